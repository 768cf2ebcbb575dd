/*
 * Refits the day wheel when the year wheel changes, using the month wheel's current month. Only
 * February depends on the year, getting 29 days in leap years and 28 otherwise. A day selection
 * beyond the new last day is clamped to that day.
 */
package app.picker;

import com.fenratix.www.widget.pickerview.DatePickerView;

import app.picker.adapter.NumericWheelAdapter;
import app.picker.listener.OnItemSelectedListener;

public class YearChangeListener implements OnItemSelectedListener {

    public final DatePickerView view;

    public YearChangeListener(DatePickerView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int index) {
        int day = 0;
        // the year wheel starts at 1950
        int year = index + 1950;

        // The month wheel's index plus one gives the month number held as a string in the lists.
        if (DatePickerView.getLongMonths(view)
                .contains(String.valueOf(DatePickerView.getMonthWheel(view).getCurrentItem() + 1))) {
            DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 31));
            day = 31;
        } else if (DatePickerView.getShortMonths(view)
                .contains(String.valueOf(DatePickerView.getMonthWheel(view).getCurrentItem() + 1))) {
            DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 30));
            day = 30;
        } else {
            // Index 50 gives 2000, which is divisible by 400, so February gets 29 days. Index 0
            // gives 1950, so it gets 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 29));
                day = 29;
            } else {
                DatePickerView.getDayWheel(view).setAdapter(new NumericWheelAdapter(1, 28));
                day = 28;
            }
        }

        // Keeps the selected day valid. For example, day 30 (index 29) in a non-leap February
        // becomes day 28 (index 27).
        if (DatePickerView.getDayWheel(view).getCurrentItem() > (day - 1)) {
            DatePickerView.getDayWheel(view).setCurrentItem(day - 1);
        }

    }
}
