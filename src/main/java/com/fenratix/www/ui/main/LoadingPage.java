/*
 * Shows layout main_tab2_x with no bound views, listeners or data loading of its own.
 */
package com.fenratix.www.ui.main;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseFragment;

public class LoadingPage extends BaseFragment {

   @Override
    public int getLayoutId() {
        return R.layout.main_tab2_x;
    }
}
