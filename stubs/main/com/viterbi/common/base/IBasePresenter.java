package com.viterbi.common.base;

/**
 * Stand-in for the app's base-class library (not served by any registry): the presenter marker.
 */
public interface IBasePresenter {
}
