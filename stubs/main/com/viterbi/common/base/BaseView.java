package com.viterbi.common.base;

/**
 * Stand-in for the app's base-class library (not served by any registry): a screen that a
 * presenter drives.
 */
public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
