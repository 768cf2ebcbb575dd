/*
 * Refits the day wheel when the month wheel changes. It picks a 31-, 30- or 28/29-day range from
 * the month, using the year wheel's year for February. If the selected day now falls past the end,
 * the selection moves back to the last day.
 */
package app.picker;

import com.fenratix.www.widget.pickerview.DatePickerView;

import app.picker.adapter.NumericWheelAdapter;
import app.picker.listener.OnItemSelectedListener;

public class MonthChangeListener implements OnItemSelectedListener {

    public final DatePickerView view;

    public MonthChangeListener(DatePickerView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int index) {
        int day = 0;
        // Wheel indices are zero-based, so index 1 is month 2. The month lists are compared as
        // decimal strings.
        int month = index + 1;
        if (DatePickerView.getLongMonths(view).contains(String.valueOf(month))) {
            DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 31));
            day = 31;
        } else if (DatePickerView.getShortMonths(view).contains(String.valueOf(month))) {
            DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 30));
            day = 30;
        } else {
            // Applies the Gregorian leap rule to the year wheel's item plus 1950: 2000 gives 29
            // days, while 1900 gives 28.
            if (((DatePickerView.getYearWheel(view).getCurrentItem() + 1950) % 4 == 0 && (DatePickerView.getYearWheel(
                    view).getCurrentItem() + 1950) % 100 != 0) || (DatePickerView.getYearWheel(view).getCurrentItem() + 1950) % 400 == 0) {
                DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 29));
                day = 29;
            } else {
                DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 28));
                day = 28;
            }
        }
        // For example, with day 31 selected (index 30) and a 30-day month, the selection moves to
        // index 29.
        if (DatePickerView.getDayWheel(view).getCurrentItem() > (day - 1)) {
            DatePickerView.getDayWheel(view).setCurrentItem(day - 1);
        }
    }
}
