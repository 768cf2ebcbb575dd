/*
 * Shows a date picker built from three wheels for year, month and day. Each constructor reads the
 * showLabel and cyclic styled attributes, inflates the wheel layout and attaches change listeners
 * to the year and month wheels. When inflated from XML, onFinishInflate then applies the cyclic
 * flag and selects today's date, sizing the day wheel to that month. getTime turns the three wheel
 * positions back into a day-month-year string, with year position 0 meaning 1950.
 */
package com.fenratix.www.widget.pickerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.pickerview.view.WheelView;

import app.util.DateUtil;
import app.picker.MonthChangeListener;
import app.picker.YearChangeListener;
import app.picker.adapter.NumericWheelAdapter;
import app.picker.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerView extends LinearLayout {

    public WheelView yearWheel, monthWheel, dayWheel;
    /**
     * Month numbers are stored as strings because lookups pass String.valueOf of a one-based
     * month; February is in neither list and gets the leap-year check.
     */
    public final List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    public final List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

    public boolean cyclic = true;
    public boolean showLabel = true;
    /**
     * Both listeners receive this view during field initialization, before the wheels are assigned
     * by initView.
     */
    public OnItemSelectedListener yearListener = new YearChangeListener(this);
    public OnItemSelectedListener monthListener = new MonthChangeListener(this);

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the styled attributes and inflation act on a fully built
        // LinearLayout; the wheels exist only after this returns.
        initAttrs(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr);
    }

    public static WheelView getMonthWheel(DatePickerView view) {
        return view.monthWheel;
    }

    public static List<String> getLongMonths(DatePickerView view) {
        return view.longMonths;
    }

    public static WheelView getDayWheel(DatePickerView view) {
        return view.dayWheel;
    }

    public static List<String> getShortMonths(DatePickerView view) {
        return view.shortMonths;
    }

    public static WheelView getYearWheel(DatePickerView view) {
        return view.yearWheel;
    }

    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePicker, defStyleAttr, 0);
        // The current field values serve as defaults, so a missing attribute leaves showLabel and
        // cyclic true.
        showLabel = a.getBoolean(R.styleable.DatePicker_showLabel, showLabel);
        cyclic = a.getBoolean(R.styleable.DatePicker_cyclic, cyclic);
        a.recycle();
        // initView must precede bindListeners, which dereferences the wheels it assigns.
        initView();
        bindListeners();
    }

    public String getTime() {
        StringBuffer sb = new StringBuffer();

        // Wheel positions are zero-based, so position 4 becomes day 5 and is padded to "05".
        String day = String.valueOf(dayWheel.getCurrentItem() + 1);
        String month = String.valueOf(monthWheel.getCurrentItem() + 1);
        if(day.length()<2){
            day = "0" + day;
        }
        if(month.length()<2){
            month = "0"+month;
        }
        return  sb.append(day).append("-").append(month).append("-")
                .append((yearWheel.getCurrentItem() + 1950)).append("").toString();
    }

    public final void initData(){
        setCyclic(cyclic);
        setDefaultItemAdapter(null);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_picker_date, this, true);
        yearWheel = findViewById(R.id.year);
        monthWheel = findViewById(R.id.month);
        dayWheel = findViewById(R.id.day);
    }

    public final void bindListeners() {
        yearWheel.setOnItemSelectedListener(yearListener);
        monthWheel.setOnItemSelectedListener(monthListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls this only when the view comes from XML; a view built in code does
        // not reach initData through this path.
        initData();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setDefaultItemAdapter(String date) {
        Calendar calendar;
        if (TextUtils.isEmpty(date)) {
            calendar = Calendar.getInstance();
            calendar.setTime(new Date());
        } else {
            // Only the "yyyy-MM-dd" pattern is parsed; when the result is null, the current date
            // is used instead.
            Date d = DateUtil.parseDate(date, "yyyy-MM-dd");
            if (d == null) {
                d = new Date();
            }
            calendar = Calendar.getInstance();
            calendar.setTime(d);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar months are already zero-based, but days start at 1, so one is subtracted to get
        // the wheel position.
        int day = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        // Positions are set before the adapters are replaced; 1990 maps to position 40.
        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day);

        yearWheel.setAdapter(new NumericWheelAdapter(1950, 2002));
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));

        // The month is made one-based to match the lists; for February, 2000 gives 29 days
        // (divisible by 400), 1900 gives 28 and 1996 gives 29.
        if (longMonths.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

}
