/*
 * Handles a tap in the address picker list. It reads the tapped name from the activity's current
 * name array and clears the model's choices below the active level. It then refreshes the first
 * three level buttons from the model and records the new choice at the active level. For levels 1
 * to 3 it selects that level's tab, sets the confirm view's visibility and starts a SubAreaLoader
 * for the chosen name. A level-4 pick only sets the town and its tab.
 */
package d.f.a.m.address;

import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.widget.cityPicker.SelectAddressActivity;

public class AddressItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectAddressActivity activity;

    public AddressItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position indexes the activity's current name array, so that array has to match
        // what the list is showing.
        String selectedItem = SelectAddressActivity.getCurrentNames(activity)[position];
        // Clearing happens before the new value is stored, and the buttons are refreshed right
        // after. For example, a new province pick blanks the city and district labels left over
        // from an earlier choice.
        SelectAddressActivity.getAddressModel(activity).clearFromLevel(SelectAddressActivity.getIndex(activity));
        SelectAddressActivity.getFirstButton(activity).setText(SelectAddressActivity.getAddressModel(activity).getProvince());
        SelectAddressActivity.getSecondButton(activity).setText(SelectAddressActivity.getAddressModel(activity).getCity());
        SelectAddressActivity.getThirdButton(activity).setText(SelectAddressActivity.getAddressModel(activity).getDistrict());

        if (SelectAddressActivity.getIndex(activity) == 1) {
            SelectAddressActivity.getAddressModel(activity).setProvince(selectedItem);
            SelectAddressActivity.getFirstButton(activity).setText(selectedItem);
            SelectAddressActivity.getGroupSelect(activity).check(SelectAddressActivity.getFirstButton(activity).getId());
            // The confirm view stays hidden while a province or city is picked, because the
            // address is not yet complete.
            SelectAddressActivity.getConfirmView(activity).setVisibility(View.GONE);
            activity.new SubAreaLoader(selectedItem, SelectAddressActivity.getAddressModel(activity).getCityMap()).invoke();
        } else if (SelectAddressActivity.getIndex(activity) == 2) {
            SelectAddressActivity.getAddressModel(activity).setCity(selectedItem);
            SelectAddressActivity.getSecondButton(activity).setText(selectedItem);
            SelectAddressActivity.getGroupSelect(activity).check(SelectAddressActivity.getSecondButton(activity).getId());
            SelectAddressActivity.getConfirmView(activity).setVisibility(View.GONE);
            activity.new SubAreaLoader(selectedItem, SelectAddressActivity.getAddressModel(activity).getCityMap()).invoke();
        } else if (SelectAddressActivity.getIndex(activity) == 3) {
            SelectAddressActivity.getAddressModel(activity).setDistrict(selectedItem);
            SelectAddressActivity.getThirdButton(activity).setText(selectedItem);
            SelectAddressActivity.getGroupSelect(activity).check(SelectAddressActivity.getThirdButton(activity).getId());
            // Picking a district is the first point at which the confirm view is shown.
            SelectAddressActivity.getConfirmView(activity).setVisibility(View.VISIBLE);
            activity.new SubAreaLoader(selectedItem, SelectAddressActivity.getAddressModel(activity).getCityMap()).invoke();
        } else if (SelectAddressActivity.getIndex(activity) == 4) {
            SelectAddressActivity.getAddressModel(activity).setTown(selectedItem);
            SelectAddressActivity.getFourthButton(activity).setText(selectedItem);
            SelectAddressActivity.getGroupSelect(activity).check(SelectAddressActivity.getFourthButton(activity).getId());
        }
    }
}
