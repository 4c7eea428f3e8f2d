package com.viterbi.common.base;

/**
 * Stand-in for the app's base-class library (not served by any registry): keeps the view that the
 * presenter is built with.
 */
public class BasePresenter<V extends BaseView> implements IBasePresenter {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
