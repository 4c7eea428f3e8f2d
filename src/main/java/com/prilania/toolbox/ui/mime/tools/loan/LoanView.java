package com.prilania.toolbox.ui.mime.tools.loan;

import com.viterbi.common.base.BaseView;
import com.prilania.toolbox.bean.LoanItem;

import java.util.List;

public interface LoanView extends BaseView {
    /**
     * Receives one item per year, a last partial year included. This can be called with null.
     */
    void showList(List<LoanItem> list);
}
