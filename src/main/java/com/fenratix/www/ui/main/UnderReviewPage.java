/*
 * Supplies the layout for a tab fragment; all other behaviour comes from BaseFragment.
 */
package com.fenratix.www.ui.main;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseFragment;

/**
 * 主入口 Tab 2
 */
public class UnderReviewPage extends BaseFragment {

    /**
     * A static tab with no bound views or listeners. It only supplies its layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.main_tab2_1;
    }
}
