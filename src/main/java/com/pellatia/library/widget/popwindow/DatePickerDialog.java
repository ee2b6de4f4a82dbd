/*
 * Shows a dialog pinned to the bottom of the screen where the user picks a day, hour and minute on
 * three wheels, counted from the moment the wheels were built. onCreate sets the layout and window
 * size, then initView builds a DatePickerHelper from the current time, fills the wheels and
 * registers this class as their change and scroll listener. Each wheel change runs onChanged,
 * which swaps the shared hour and minute adapters between lists built from the current hour and
 * minute and full lists, and keeps the fields hour and minut current. The confirm button either
 * rebuilds the wheels through reset when the start time is five minutes old or more, or parses the
 * chosen day label and passes a Date and a text label to OnSureLisener.
 */
package com.pellatia.library.widget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellatia.library.R;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.widget.datadialog.DatePickerHelper;
import com.pellatia.library.widget.datadialog.GenWheelText;
import com.pellatia.library.widget.datadialog.WheelGeneralAdapter;
import com.pellatia.library.widget.wheelView.OnDateChangeLisener;
import com.pellatia.library.widget.wheelView.OnWheelChangedListener;
import com.pellatia.library.widget.wheelView.OnWheelScrollListener;
import com.pellatia.library.widget.wheelView.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own change and scroll listener for every wheel set up through setWheelListener, so
 * all selection logic lives in onChanged.
 */
public class DatePickerDialog extends Dialog implements OnDateChangeLisener, OnWheelChangedListener, OnWheelScrollListener {

    private TextView cancel, sure;

    /**
     * The moment the wheels were built from; the confirm button measures its age and it is passed
     * back as the first onSure argument.
     */
    private Date startDate = new Date();

    /**
     * Values read from datePicker when it is built; onChanged compares the chosen hour and minute
     * with HOUR_START and MINUTE_START to decide whether the minute wheel must use the list built
     * from the current minute.
     */
    private int DAY_START, HOUR_START, MINUTE_START;
    private DatePickerHelper datePicker;

    private GenWheelText genView;

    private WheelView yearView, monthView, dayView, hourView, minuteView;

    /**
     * hourArr and minutArr are the full lists, makerHourArr and makerMinutArr are built from the
     * current hour and minute, and minArr is loaded instead of minutArr for hour 23 on the last
     * day; onChanged tells which list an adapter holds by comparing lengths.
     */
    private Integer[] yearArr, mothArr, dayArr, hourArr, minutArr, minArr;
    /**
     * Day labels shown on the day wheel; the confirm handler parses the month and day out of the
     * chosen label.
     */
    private String[] moth_day_Arr, weekArr;

    private Integer[] makerHourArr, makerMinutArr;

    private int width, height;

    private OnSureLisener onSureLisener;

    private OnDateChangeLisener onChangeLisener;

    private Context mContext;

    /**
     * Passed to every GenWheelText and, with selectColor, to each wheel's setSelectTextColor.
     */
    protected int textColor = 0xffDDDDDD;

    protected int  selectColor = 0xff444444;

    /**
     * Number of days handed to DatePickerHelper; onChanged reads the raw field, so with the
     * default 3 the last day is the one at index 2.
     */
    private int makerDay = 3;

    /**
     * Constant fourth argument to every DatePickerHelper built here.
     */
    public int getMakerMin() {
        return 10;
    }

    public int getMakerDay() {
        // Zero is mapped to 1 before it reaches DatePickerHelper, so the helper never gets a zero
        // day count from this getter.
        return makerDay == 0 ? 1 : makerDay;
    }

    /**
     * The new value is only used the next time datePicker is built, in initView or reset, so set
     * it before the dialog is first shown.
     */
    public void setMakerDay(int makerDay) {
        this.makerDay = makerDay;
    }

    /**
     * Receives the dialog's start time, the Date built from the selected wheels and the label text
     * shown to the user.
     */
    public interface OnSureLisener {
        void onSure(Date startDate, Date selectedDate, String selectedString);
    }

    /**
     * The context is kept because getDisplay and every adapter created later need it.
     */
    public DatePickerDialog(Context context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }

    public DatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected DatePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public OnSureLisener getOnSureLisener() {
        return onSureLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    public void onChanged(Date date) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker_layout);
        getDisplay();
        initParas();
        initView();
    }

    /**
     * Rebuilds the helper, arrays and the three adapters from the given date, moves every wheel
     * back to its first entry and shows the dialog. It relies on initView having run, because it
     * reuses the wheels and the listeners registered there, and it does not register them again.
     */
    public void reset(Date date) {
        startDate = date;
        datePicker = new DatePickerHelper(startDate, 1, getMakerDay(), getMakerMin());
        DAY_START = datePicker.getToady(DatePickerHelper.Type.DAY);
        HOUR_START = datePicker.getToady(DatePickerHelper.Type.HOUR);
        MINUTE_START = datePicker.getToady(DatePickerHelper.Type.MINUTE);

        yearArr = datePicker.getYear();
        mothArr = datePicker.genMonth();
        dayArr = datePicker.genDay();
        moth_day_Arr = datePicker.genStringDay();
        weekArr = datePicker.getWeekArr();

        hourArr = datePicker.genHour();
        makerHourArr = datePicker.genHour(datePicker.getToady(DatePickerHelper.Type.HOUR));
        minutArr = datePicker.genMinut();
        makerMinutArr = datePicker.genMinut(datePicker.getToady(DatePickerHelper.Type.MINUTE));
        minArr = datePicker.genMin();

        hourAdapter = new WheelGeneralAdapter(mContext, new GenWheelText(textColor));
        hourAdapter.setData(convertData(hourView, makerHourArr));
        hourView.setViewAdapter(hourAdapter);
        minutAdapter = new WheelGeneralAdapter(mContext, genView);
        minutAdapter.setData(convertData(minuteView, makerMinutArr));
        minuteView.setViewAdapter(minutAdapter);
        WheelGeneralAdapter dayAdapter = new WheelGeneralAdapter(mContext, genView);
        dayAdapter.setData(moth_day_Arr);
        dayView.setViewAdapter(dayAdapter);
        // All three wheels start non-cyclic because the first day uses the lists built from the
        // start time, which onChanged never makes cyclic.
        dayView.setCyclic(false);
        hourView.setCyclic(false);
        minuteView.setCyclic(false);
        dayView.setCurrentItem(0);
        hourView.setCurrentItem(0);
        minuteView.setCurrentItem(0);

        // Seeds hour and minut from the first entries, so a confirm with no wheel movement reports
        // the first hour and minute of the starting lists.
        hour = makerHourArr[hourView.getCurrentItem()];
        minut = makerMinutArr[minuteView.getCurrentItem()];
        show();
    }

    /**
     * Runs once from onCreate; it builds everything from the current time, attaches the hour and
     * minute adapters before their listeners and wires the two buttons.
     */
    private void initView() {
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);
        minuteView = (WheelView) findViewById(R.id.minute);
        hourView = (WheelView) findViewById(R.id.hour);
        dayView = (WheelView) findViewById(R.id.day);
        monthView = (WheelView) findViewById(R.id.month);
        yearView = (WheelView) findViewById(R.id.year);

        genView = new GenWheelText(textColor);
        startDate = new Date();
        datePicker = new DatePickerHelper(startDate, 1, getMakerDay(), getMakerMin());
        DAY_START = datePicker.getToady(DatePickerHelper.Type.DAY);
        HOUR_START = datePicker.getToady(DatePickerHelper.Type.HOUR);
        MINUTE_START = datePicker.getToady(DatePickerHelper.Type.MINUTE);

        yearArr = datePicker.getYear();
        mothArr = datePicker.genMonth();
        dayArr = datePicker.genDay();
        moth_day_Arr = datePicker.genStringDay();
        weekArr = datePicker.getWeekArr();

        hourArr = datePicker.genHour();
        makerHourArr = datePicker.genHour(datePicker.getToady(DatePickerHelper.Type.HOUR));
        minutArr = datePicker.genMinut();
        makerMinutArr = datePicker.genMinut(datePicker.getToady(DatePickerHelper.Type.MINUTE));
        minArr = datePicker.genMin();

        hourAdapter = new WheelGeneralAdapter(mContext, genView);
        hourAdapter.setData(convertData(hourView, makerHourArr));
        hourView.setViewAdapter(hourAdapter);
        minutAdapter = new WheelGeneralAdapter(mContext, genView);
        minutAdapter.setData(convertData(minuteView, makerMinutArr));
        minuteView.setViewAdapter(minutAdapter);
        // The day labels are strings, so setWheelListener uses them as they are instead of passing
        // them through convertData; if the array were empty the day wheel would get no adapter and
        // no listeners.
        setWheelListener(dayView, moth_day_Arr, false);
        // Hour and minute already have adapters, so this overload only sets colors, cyclic mode
        // and listeners.
        setWheelListener(hourView, false);
        setWheelListener(minuteView, false);
        dayView.setCurrentItem(0);
        hourView.setCurrentItem(0);
        minuteView.setCurrentItem(0);

        hour = makerHourArr[hourView.getCurrentItem()];
        minut = makerMinutArr[minuteView.getCurrentItem()];

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection older than 5 minutes: rebuild the wheels from the current time
                if (System.currentTimeMillis() - startDate.getTime() >= 5*60*1000) {
                    // 5*60*1000 is 300000 ms; in this branch no callback fires and the dialog
                    // stays open with fresh wheels, so the user has to confirm again.
                    startDate = new Date();
                    reset(startDate);
                } else {
                    dismiss();
                    if (onSureLisener != null) {
                        int year = datePicker.getToady(DatePickerHelper.Type.YEAR);
                        // Only the text before the first space is parsed: the month is the number
                        // before the month character and the day is the text after it without its
                        // last character, so a first token of 3月15日 gives month 3 and day 15.
                        String moth_day = moth_day_Arr[dayView.getCurrentItem()].split(" ")[0];
                        int moth = 0;
                        int day = 0;
                        try {
                            moth = Integer.parseInt(moth_day.split("月")[0]);
                            int mothIndex = moth_day.indexOf("月");
                            day = Integer.parseInt(moth_day.substring(mothIndex + 1, moth_day.length() - 1));
                            // The adapter length shows which list is loaded: if it equals the
                            // starting-hour list length, the wheel position indexes makerHourArr,
                            // otherwise hourArr; the same check applies to minutes.
                            int hourLength = ((Object[]) hourAdapter.getData()).length;
                            int minutLength = ((Object[]) minutAdapter.getData()).length;
                            if (hourLength == makerHourArr.length && hourView.getCurrentItem() < makerHourArr.length) {
                                hour = makerHourArr[hourView.getCurrentItem()];
                            } else {
                                hour = hourArr[hourView.getCurrentItem()];
                            }
                            if (minutLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                                minut = makerMinutArr[minuteView.getCurrentItem()];
                            } else {
                                minut = minutArr[minuteView.getCurrentItem()];
                            }
                        } catch (Exception e) {
                            // The year comes from yearArr at the day wheel's position, so yearArr
                            // is read per day entry rather than as a year list.
                            onSureLisener.onSure(startDate, TimeUtils.getDate(yearArr[dayView.getCurrentItem()], moth, day, hour, minut), moth_day + hour + ":" + minut);
                            return;
                        }
                        // The label joins numbers without padding, so hour 9 and minute 5 give the
                        // day text followed by 9:5.
                        onSureLisener.onSure(startDate, TimeUtils.getDate(yearArr[dayView.getCurrentItem()], moth, day, hour, minut), moth_day + hour + ":" + minut);
                    }
                }
            }
        });
    }

    /**
     * Reads the screen size in pixels through the window service; initParas uses width.
     */
    private void getDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        this.height = dm.heightPixels;
        this.width = dm.widthPixels;
    }

    /**
     * Anchors the dialog window to the bottom edge and stretches it to the full screen width read
     * by getDisplay.
     */
    private void initParas() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = width;
        getWindow().setAttributes(params);
    }

    /**
     * Shared by reset, initView and onChanged; onChanged replaces their data in place and calls
     * notifyDataInvalidatedEvent so the wheels redraw.
     */
    WheelGeneralAdapter hourAdapter, minutAdapter;

    /**
     * For wheels whose adapter is already set; it only adds colors, cyclic mode and this class as
     * change and scroll listener.
     */
    protected void setWheelListener(WheelView wheelView, boolean isCyclic) {
        wheelView.setSelectTextColor(textColor, selectColor);
        wheelView.setCyclic(isCyclic);
        wheelView.addChangingListener(this);
        wheelView.addScrollingListener(this);
    }

    /**
     * Builds a new adapter from the data; a null or empty array leaves the wheel untouched, with
     * no adapter and no listeners added.
     */
    protected void setWheelListener(WheelView wheelView, Object[] data, boolean isCyclic) {
        WheelGeneralAdapter viewAdapter = new WheelGeneralAdapter(mContext, genView);
        if (data != null && data.length > 0) {
            if (data[0] instanceof Integer) {
                viewAdapter.setData(convertData(wheelView, (Integer[]) data));
            } else {
                viewAdapter.setData(data);
            }
            wheelView.setSelectTextColor(textColor, selectColor);
            wheelView.setCyclic(isCyclic);
            wheelView.setViewAdapter(viewAdapter);
            wheelView.addChangingListener(this);
            wheelView.addScrollingListener(this);
        }
    }

    /**
     * Picks the unit suffix by wheel identity: year, month, hour and minute wheels get their own
     * suffix, the day wheel none, and any other wheel gets an empty array. datePicker must already
     * be built.
     */
    protected String[] convertData(WheelView wheelView, Integer[] data) {
        return wheelView == yearView ? datePicker.getDisplayValue(data, "年") :
                wheelView == monthView ? datePicker.getDisplayValue(data, "月") :
                        wheelView == dayView ? datePicker.getDisplayValue(data, "") :
                                wheelView == hourView ? datePicker.getDisplayValue(data, "点") :
                                        wheelView == minuteView ? datePicker.getDisplayValue(data, "分") : new String[0];
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }

    /**
     * The last resolved hour and minute values, written by reset, initView, onChanged and the
     * confirm handler, and read when building the Date.
     */
    int hour, minut;

    /**
     * Only day and hour changes swap the lists; every change, minute included, ends by reporting a
     * Date. Indexes into full lists are found with halfSearch so the chosen value survives a list
     * swap.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int year = datePicker.getToady(DatePickerHelper.Type.YEAR);
        int moth = datePicker.getToady(DatePickerHelper.Type.MOTH);
        // Year and month are always today's values from the helper, while the day comes from
        // dayArr at the day wheel's position.
        int day = dayArr[dayView.getCurrentItem()];
        if (wheel.getId() == R.id.day) {//条目改变日期
            int valueHour, valueMinut;
            int hourLength = ((Object[]) hourAdapter.getData()).length;
            int minutLength = ((Object[]) minutAdapter.getData()).length;
            if (hourLength == makerHourArr.length && hourView.getCurrentItem() < makerHourArr.length) {
                hour = makerHourArr[hourView.getCurrentItem()];
            } else {
                hour = hourArr[hourView.getCurrentItem()];
            }
            if (minutLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                minut = makerMinutArr[minuteView.getCurrentItem()];
            } else {
                minut = minutArr[minuteView.getCurrentItem()];
            }
            // Day index 0 brings back the starting-hour list; for example, with HOUR_START 14 and
            // a chosen hour of 14 or less, the hour jumps to the first entry and the minute list
            // is rebuilt from the current minute.
            if (newValue == 0) {//选择的是今天
                hourAdapter.setData(convertData(hourView, makerHourArr));
                hourAdapter.notifyDataInvalidatedEvent();
                hourView.setCyclic(false);
                if (hour <= HOUR_START) {
                    minutAdapter.setData(convertData(minuteView, makerMinutArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(false);
                    hourView.setCurrentItem(0);
                    if (minut <= MINUTE_START) {
                        minuteView.setCurrentItem(0);
                    } else {//minut > MINUTE_START
                        // Reads minutArr at the old position because the minute list loaded before
                        // the swap was the full one.
                        minuteView.setCurrentItem(datePicker.halfSearch(makerMinutArr, minutArr[minuteView.getCurrentItem()]));
                    }
                } else {//hour > HOUR_START
                    hourView.setCurrentItem(datePicker.halfSearch(makerHourArr, hourArr[hourView.getCurrentItem()]));
                }
            } else if (newValue == makerDay - 1) {//选择的是最后一天
                hourLength = ((Object[]) hourAdapter.getData()).length;
                if (hourLength == makerHourArr.length && hourView.getCurrentItem() < makerHourArr.length) {
                    valueHour = makerHourArr[hourView.getCurrentItem()];
                } else {
                    valueHour = hourArr[hourView.getCurrentItem()];
                }
                minutLength = ((Object[]) minutAdapter.getData()).length;
                if (minutLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                    valueMinut = makerMinutArr[minuteView.getCurrentItem()];
                } else {
                    valueMinut = minutArr[minuteView.getCurrentItem()];
                }
                // On the last day hour 23 loads minArr without wrapping, and any minute above 50
                // is moved to position 50.
                if (valueHour == 23) {//换到最后一天23点点,分钟不循环
                    minutAdapter.setData(convertData(minuteView, minArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(false);
                    if (valueMinut <= 50) {
                        minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                    } else {
                        minuteView.setCurrentItem(50);
                    }
                } else {
                    minutAdapter.setData(convertData(minuteView, minutArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(true);
                    // The position is only remapped when the old list was the starting-minute
                    // list; if the full list was already loaded, the same position still means the
                    // same minute.
                    if (minutLength == makerMinutArr.length) {
                        minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                    }
                }
            } else {//选择的是其他日期
                hourLength = ((Object[]) hourAdapter.getData()).length;
                minutLength = ((Object[]) minutAdapter.getData()).length;
                // Values default to 0 when the old list was already full; they are only used when
                // a remap is needed, which happens only after a starting list.
                valueHour = 0;
                valueMinut = 0;
                if (hourLength == makerHourArr.length && hourView.getCurrentItem() < makerHourArr.length) {
                    valueHour = makerHourArr[hourView.getCurrentItem()];
                }
                if (minutLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                    valueMinut = makerMinutArr[minuteView.getCurrentItem()];
                }
                hourAdapter.setData(convertData(hourView, hourArr));
                hourAdapter.notifyDataInvalidatedEvent();
                hourView.setCyclic(true);
                minutAdapter.setData(convertData(minuteView, minutArr));
                minutAdapter.notifyDataInvalidatedEvent();
                minuteView.setCyclic(true);
                // Remaps the position only when the wheel held the starting-hour list, for the
                // same reason as the minute wheel.
                if (hourLength == makerHourArr.length) {
                    hourView.setCurrentItem(datePicker.halfSearch(hourArr, valueHour));
                }
                if (minutLength == makerMinutArr.length) {
                    minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                }
            }

        } else if (wheel.getId() == R.id.hour) {//条目改变小时
            int valueHour, valueMinut;
            int hoursLength = ((Object[]) hourAdapter.getData()).length;
            if (hoursLength == makerHourArr.length && hourView.getCurrentItem() < makerHourArr.length) {
                hour = makerHourArr[hourView.getCurrentItem()];
            } else {
                hour = hourArr[hourView.getCurrentItem()];
            }
            int minLength = ((Object[]) minutAdapter.getData()).length;
            if (minLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                minut = makerMinutArr[minuteView.getCurrentItem()];
            } else {
                minut = minutArr[minuteView.getCurrentItem()];
            }
            if (newValue == 0) {//选择的是第0个小时
                // The starting-minute list applies only when the first hour entry is the current
                // hour and the first day is chosen; every other first hour gets the full cyclic
                // minute list.
                if (hour == HOUR_START && dayView.getCurrentItem() == 0) {//当前小时是第0个,也是当前小时，不循环,分钟要判断
                    minutAdapter.setData(convertData(minuteView, makerMinutArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(false);
                    if (minut <= MINUTE_START) {
                        minuteView.setCurrentItem(0);
                    } else {
                        minuteView.setCurrentItem(datePicker.halfSearch(makerMinutArr, minutArr[minuteView.getCurrentItem()]));
                    }
                } else {
                    valueMinut = 0;
                    minLength = ((Object[]) minutAdapter.getData()).length;
                    if (minLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                        valueMinut = makerMinutArr[minuteView.getCurrentItem()];
                    }
                    minutAdapter.setData(convertData(minuteView, minutArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(true);
                    if (minLength == makerMinutArr.length) {
                        minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                    }
                }
            } else if (newValue == 23) {//选择的是第23个小时;最后一天分钟不循环
                valueMinut = 0;
                int minutLength = ((Object[]) minutAdapter.getData()).length;
                if (minutLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                    valueMinut = makerMinutArr[minuteView.getCurrentItem()];
                } else {
                    valueMinut = minutArr[minuteView.getCurrentItem()];
                }
                if (dayView.getCurrentItem() == makerDay - 1) {//选择的是最后一天
                    minutAdapter.setData(convertData(minuteView, minArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(false);
                    if (valueMinut <= 50) {
                        minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                    } else {
                        minuteView.setCurrentItem(50);
                    }
                } else {
                    minutAdapter.setData(convertData(minuteView, minutArr));
                    minutAdapter.notifyDataInvalidatedEvent();
                    minuteView.setCyclic(true);
                    if (minutLength == makerMinutArr.length) {
                        minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                    }
                }
            } else {//选择的不是第0个小时, 分钟要循环
                valueMinut = 0;
                minLength = ((Object[]) minutAdapter.getData()).length;
                if (minLength == makerMinutArr.length && minuteView.getCurrentItem() < makerMinutArr.length) {
                    valueMinut = makerMinutArr[minuteView.getCurrentItem()];
                }
                minutAdapter.setData(convertData(minuteView, minutArr));
                minutAdapter.notifyDataInvalidatedEvent();
                minuteView.setCyclic(true);
                if (minLength == makerMinutArr.length) {
                    minuteView.setCurrentItem(datePicker.halfSearch(minutArr, valueMinut));
                }
            }
        }
        // Sends the combined date built from today's year and month, the chosen day and the
        // resolved hour and minute.
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(TimeUtils.getDate(year, moth, day, hour, minut));
        }
    }

    /**
     * The same labels as TimeUtils.getMDHm, which compares calendar days, year included.
     */
    public static String getMDHm(Date date) {
        return TimeUtils.getMDHm(date);
    }

    /**
     * Returns 0 for null, otherwise the day of the month, 1 to 31, in the default time zone.
     */
    public static int getDay(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
