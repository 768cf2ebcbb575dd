/*
 * Reacts to the bottom radio tabs on MainActivity by switching the ViewPager page and updating the
 * tab icons. The second tab's id selects page 0 and hands icon work to selectTab2. The third tab's
 * id selects page 1 and swaps both icons itself. Any other id is ignored.
 */
package app.ui.main.listener;

import android.graphics.drawable.Drawable;
import android.widget.RadioGroup;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.main.MainActivity;

import app.util.AppUtil;

public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_tab2_rb:
                // Passing false jumps straight to the page without a smooth scroll.
                activity.mVpContent.setCurrentItem(0, false);
                activity.selectTab2();
                break;
            case R.id.main_tab3_rb:
                activity.mVpContent.setCurrentItem(1, false);

                Drawable tab3Icon = activity.getResources().getDrawable(R.mipmap.main_tab3_press);
                // setCompoundDrawables needs explicit bounds; 19 dp at density 2.0 gives 19 * 2 +
                // 0.5 = 38.5, truncated to 38 px.
                tab3Icon.setBounds(0, 0, AppUtil.dpToPx(19), AppUtil.dpToPx(19));
                activity.mMainTab3Rb.setCompoundDrawables(null, tab3Icon, null, null);


                //maintab2
                Drawable tab2Icon = activity.getResources().getDrawable(R.mipmap.main_tab2_normal);
                tab2Icon.setBounds(0, 0, AppUtil.dpToPx(19), AppUtil.dpToPx(19));
                // Resets the other tab to its normal image, so only one tab looks pressed.
                activity.mMainTab2Rb.setCompoundDrawables(null, tab2Icon, null, null);

                break;
        }
    }
}
