/*
 * Pops up wheel pickers for year, month and day, plus hour and minute when asked, all starting at
 * the current time. Whenever a wheel stops, the day wheel is resized for the chosen month and the
 * chosen value is rebuilt as a string. On submit the choice is checked against today, a start date
 * or an end time, depending on type, msgWhat and status. It is then sent to the handler with what
 * set to msgWhat and obj set to the string, or an alert is shown and the popup stays open. Cancel
 * closes the popup without sending anything.
 */
package com.belrario.banking.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belrario.banking.R;
import com.belrario.banking.utils.LogUtil;
import com.belrario.banking.widget.WheelView.OnWheelScrollListener;
import com.belrario.banking.widget.WheelView.WheelView;
import com.belrario.banking.widget.WheelView.adapter.NumericWheelAdapter;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Sent back as msg.what and used in onClick to choose between start-time and end-time
     * validation.
     */
    public final static int TIME_START = 0x6e;
    public final static int TIME_END = 0x6f;     
    private WheelView yearView, monthView, dayView, minView, hourView;
    private Button btn_submit, btn_cancel;
    private View dateView;
    private LayoutInflater mInflater;
    private Context context;
    private Handler handler = null;
    //选择日期的类型type
    //  0 和 DEAL_TIME 按天比较，其他按分钟比较
    private int type;
    /**
     * The type value that adds the not-later-than-today check and makes isRightTime compare whole
     * days.
     */
    private final int DEAL_TIME = 178;
    
    private String selectDate;
    
    //此控件是否显示时间
    private boolean hourIsShow;
    //哪个时间的选择控件 用来区分从哪进来的 因为有开始时间 选择 结束时间 选择 
    private int msgWhat;
    private String today;
    private Date date;
    
    private String endTime;
    
    /**
     * Only the value 4 makes a start-time choice get checked against endTime; other values send it
     * unchecked.
     */
    private int status;
    
    /**
     * 
     * @param context     上下文对象
     * @param hourIsShow  是否显示时、分
     * @param type        0 表示日期控件，178 (DEAL_TIME) 表示选择的时间不能晚于今天
     * @param handler     选择结果通过 handler 发送，msg.what 为 msgWhat，msg.obj 为所选时间
     * @param msgWhat     TIME_START 或 TIME_END
     * @param startDate   开始时间，结束时间不能早于它
     */
    public DatePickerPopWindow(Context context, boolean hourIsShow, int type,
			Handler handler, int msgWhat, String startDate) {
    	// Fields must be set before setStartTime and initWindow, because initWindow reads
    	// hourIsShow and the wheels read timeInt. This form leaves endTime null and status 0, so
    	// start-time choices go out unchecked.
    	super();
    	this.context = context;
    	this.type = type;
    	this.handler = handler;
    	this.msgWhat = msgWhat;
    	this.hourIsShow = hourIsShow;
    	this.startDate = startDate;
    	setStartTime();
    	initWindow();
	}
	
    /**
     * Like the constructor above but also takes endTime and status, which turns on the
     * start-not-after-end check when status is 4.
     */
    public DatePickerPopWindow(Context context, boolean hourIsShow, int type, Handler handler, int msgWhat, String startDate, String endTime, int status) {
		super();
		this.context = context;
		this.type = type;
		this.handler = handler;
		this.msgWhat = msgWhat;
		this.hourIsShow = hourIsShow;
		this.startDate = startDate;
		this.endTime = endTime;
		this.status = status;
		setStartTime();
		initWindow();
	}
	
    private String startDate;

    
    /**
     * 设置初始时间
     */
    private String startTime;
    private int[] timeInt;
	/**
	 * Formats the current time as 14 digits, yyyyMMddHHmmss, and slices fixed positions:
	 * characters 0-3 are the year, 4-5 month, 6-7 day, 8-9 hour, 10-11 minute and 12-13 second.
	 * Only month, day, hour and minute seed the wheels.
	 */
	private void setStartTime() {
		Date date = new Date();
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		startTime = df.format(date);
		timeInt = new int[6];
		timeInt[0] = Integer.valueOf(startTime.substring(0, 4));
		timeInt[1] = Integer.valueOf(startTime.substring(4, 6));
		timeInt[2] = Integer.valueOf(startTime.substring(6, 8));
		timeInt[3] = Integer.valueOf(startTime.substring(8, 10));
		timeInt[4] = Integer.valueOf(startTime.substring(10, 12));
		timeInt[5] = Integer.valueOf(startTime.substring(12, 14));
	}
    /**
     * Year wheel index 0 is 2000 and index 50 is 2050; every year value equals index plus minYear.
     */
    private int minYear = 2000; // 年控件 可视的最小年
    private int maxYear = 2050; // 年控件 可视的最大年

    private void initWindow() {
    	mInflater = LayoutInflater.from(context);
    	dateView = mInflater.inflate(R.layout.wheel_date_picker, null);
    	yearView = (WheelView) dateView.findViewById(R.id.year);
    	monthView = (WheelView) dateView.findViewById(R.id.month);
    	dayView = (WheelView) dateView.findViewById(R.id.day);
        // Hour and minute wheels are looked up only when shown; otherwise hourView and minView
        // stay null, and each later use of them is behind the same hourIsShow check.
        if(hourIsShow) {
        	hourView = (WheelView) dateView.findViewById(R.id.time);
        	minView = (WheelView) dateView.findViewById(R.id.min);
        	minView.setVisibility(View.VISIBLE);
        	hourView.setVisibility(View.VISIBLE);
        }
        btn_submit = (Button) dateView.findViewById(R.id.submit);
        btn_cancel = (Button) dateView.findViewById(R.id.cancel);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        initWheel();
    }

    private void initWheel() {
    	Calendar calendar = Calendar.getInstance();
    	int year = calendar.get(Calendar.YEAR);
    	// curYear and curMonth only size the first day wheel; scrolling passes fresh values
    	// straight to initDay.
    	curYear = year;
    	int month = calendar.get(Calendar.MONTH) + 1;
    	curMonth = month;
    	NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, minYear, maxYear);
    	numericWheelAdapter1.setLabel("年");
    	yearView.setViewAdapter(numericWheelAdapter1);
    	yearView.setCyclic(true);
    	// Converts a year to an index, so a year of 2000+k gives index k.
    	yearView.setCurrentItem(year - minYear);
    	yearView.addScrollingListener(scrollListener);
    	NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d");
    	numericWheelAdapter2.setLabel("月");
    	monthView.setViewAdapter(numericWheelAdapter2);
    	monthView.setCyclic(true);
    	// Month and day wheels start at 1, so their index is the value minus 1; the hour and
    	// minute wheels start at 0, so their index equals the value.
    	monthView.setCurrentItem(timeInt[1] - 1);
    	monthView.addScrollingListener(scrollListener);
    	// The day wheel is sized for the current month, so the starting day index stays in range.
    	int day = getDay(curYear, curMonth);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 1, day, "%02d");
        numericWheelAdapter3.setLabel("日");
        dayView.setViewAdapter(numericWheelAdapter3);
        dayView.setCyclic(true);
        dayView.setCurrentItem(timeInt[2] - 1);
        dayView.addScrollingListener(scrollListener);
        if(hourIsShow) {
	        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(context, 0, 23, "%02d");
	        numericWheelAdapter4.setLabel("时");
	        hourView.setViewAdapter(numericWheelAdapter4);
	        hourView.setCyclic(true);
	        hourView.setCurrentItem(timeInt[3]);
	        hourView.addScrollingListener(scrollListener);
	        NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(context, 0, 59, "%02d");
	        numericWheelAdapter5.setLabel("分");
	        minView.setViewAdapter(numericWheelAdapter5);
	        minView.setCyclic(true);
	        minView.setCurrentItem(timeInt[4]);
	        minView.addScrollingListener(scrollListener);
	        hourView.setVisibleItems(7);
	        minView.setVisibleItems(7);
        }
        yearView.setVisibleItems(7);
        monthView.setVisibleItems(7);
        dayView.setVisibleItems(7);
        setContentView(dateView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        this.setFocusable(true);
        // Seeds selectDate from the starting wheel values, so a submit without scrolling sends the
        // current date.
        selectDate = getTime();
    }
    
    /**
     * Builds yyyy-MM-dd, plus " HH:mm" when hours are shown, padding values under 10. For example,
     * month index 2 and day index 4 give -03-05, and hour 9 with minute 5 gives 09:05.
     */
    private String getTime() {
    	StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((yearView.getCurrentItem()+minYear)).append("-").append((monthView.getCurrentItem() + 1) < 10 ? "0"+ (monthView.getCurrentItem() + 1) : (monthView.getCurrentItem() + 1)).append("-").append(((dayView.getCurrentItem()+1)) < 10 ? "0" + (dayView.getCurrentItem() + 1) : (dayView.getCurrentItem() + 1));
        if(hourIsShow) {
        	String hour = hourView.getCurrentItem() < 10 ?"0" + hourView.getCurrentItem() : "" + hourView.getCurrentItem();
        	String min = minView.getCurrentItem() < 10 ? "0" + minView.getCurrentItem() : "" + minView.getCurrentItem();
        	stringBuilder.append(" ").append(hour).append(":").append(min);
        }
        return stringBuilder.toString();
    }
    
    private int curYear;
    private int curMonth;
    /**
     * Swaps in a new day adapter sized for the given year and month; the day wheel's current index
     * is not changed here.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel("日");
        dayView.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for 4, 6, 9, 11 and any other value.
     * Month 2 gives 29 when the year divides by 4, else 28.
     */
    private int getDay(int arg1, int arg2) {
        int day = 30;
        boolean flag = false;
        switch (arg1 % 4) {
        case 0:
            flag = true;
            break;
        default:
            flag = false;
            break;
        }
        switch (arg2) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            day = 31;
            break;
        case 2:
            day = flag ? 29 : 28;
            break;
        default:
            day = 30;
            break;
        }
        return day;
    }
    
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        // All five wheels share this listener, so the day range and selectDate follow the latest
        // year, month, day and time after any wheel stops.
        public void onScrollingFinished(WheelView wheel) {
            int n_year = yearView.getCurrentItem() + minYear;//年  
            int n_month = monthView.getCurrentItem() + 1;//月    
            initDay(n_year,n_month);
    		selectDate = getTime();
        }
    };
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
		{
			// today is rebuilt from the clock on each submit and zero-padded to fit the yyyy-MM-dd
			// pattern that isRightTime1 parses.
			Calendar calendar = Calendar.getInstance();
			String maon="";
			if((calendar.get(Calendar.MONTH) + 1)<10){
				maon="0"+(calendar.get(Calendar.MONTH) + 1);
			}else{
				maon = ""+(calendar.get(Calendar.MONTH) + 1);
			}
			String day="";
			if(calendar.get(Calendar.DAY_OF_MONTH) <10){
				day="0"+calendar.get(Calendar.DAY_OF_MONTH);
			}else{
				day =""+ calendar.get(Calendar.DAY_OF_MONTH) ;
			}
			
			// With type 0 the choice must fall strictly after today, so picking today itself shows
			// an alert and the popup stays open.
			if(type == 0){
			today = calendar.get(Calendar.YEAR) + "-" + maon + "-" + day;
			if(isRightTime1(today, selectDate)) {
				Message msg = handler.obtainMessage();
				msg.obj = selectDate;
				msg.what = msgWhat;
				handler.sendMessage(msg);
				dismiss();
			} else {
				CommonUtil.alert(context, "速效时间已过期，请重新选择");
			}
				
			}else{
				
				today = calendar.get(Calendar.YEAR) + "-" + maon + "-" + day+
					" "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
				// A start choice with status 4 must pass the today check when type is DEAL_TIME
				// and must then be no later than endTime; with any other status it is sent without
				// checks.
				if(msgWhat == TIME_START) {
					if(status==4){
						
						// isRightTime(selectDate, currentDate) is true when the current date is on
						// or after the choice, so a future day fails and returns without sending.
						if(type == DEAL_TIME) {
							//获取系统时间
							if(isRightTime(selectDate,TimeUtils.getCurrentTime("yyyy-MM-dd"))) {
								
							}else{
								CommonUtil.alert(context, "开始时间不能晚于今天");
								return ;
							}
						}
						if(isRightTime(selectDate,endTime)) {
						Message msg = handler.obtainMessage();
						msg.obj = selectDate;
						msg.what = msgWhat;
						handler.sendMessage(msg);
						dismiss();
						} else {
							CommonUtil.alert(context, "开始时间不能晚于结束时间");
						}
						
						
						}else{
							Message msg = handler.obtainMessage();
							msg.obj = selectDate;
							msg.what = msgWhat;
							handler.sendMessage(msg);
							dismiss();
						}
				}else if(msgWhat == TIME_END){
					if(type == DEAL_TIME) {
						//获取系统时间
						if(isRightTime(selectDate ,TimeUtils.getCurrentTime("yyyy-MM-dd"))) {
							
						}else{
							CommonUtil.alert(context, "时间不能晚于今天");
							return ;
						}
					}
					if(isRightTime(startDate, selectDate)) {
						Message msg = handler.obtainMessage();
						msg.obj = selectDate;
						msg.what = msgWhat;
						handler.sendMessage(msg);
						dismiss();
					} else {
						CommonUtil.alert(context, "结束时间不能早于开始时间");
					}
				}
			}	
			
		
		}
		break;
		// Any other clicked view, which here can only be the cancel button, closes the popup
		// without sending a message.
		default:
			{
				dismiss();
			}
			break;
		}
	}

	//小于源时间，返回false;
		private boolean isRightTime(String today,String selectDay) {
			// Returns true when either string is null or parses to null, or when selectDay is the
			// same as or later than today. Type 0 and DEAL_TIME compare whole days; other types
			// compare to the minute.
			LogUtil.i("today = " + today +"; selectDay = " + selectDay);
			if(today == null || selectDay == null) {
				return true;
			} else {
			boolean isShow = true;		
			Date date1,date2;
			if(type==0 || type == DEAL_TIME) {
				date1 = TimeUtils.stringToDate(today, "yyyy-MM-dd");
				date2 = TimeUtils.stringToDate(selectDay, "yyyy-MM-dd");
			} else {
				date1 = TimeUtils.stringToDate(today, "yyyy-MM-dd HH:mm");
				date2 = TimeUtils.stringToDate(selectDay, "yyyy-MM-dd HH:mm");
			}
			if(date1 ==  null || date2 == null) {
				return true;
			}
			if(date2.after(date1) || date2.equals(date1)) {
			} else {
				isShow = false;
			}		
			return isShow;
			}
		}
	    //不晚于源时间或无法解析，返回false;
		private boolean isRightTime1(String today,String selectDay) {
			// Stricter than isRightTime: equal days give false, so selecting today is rejected and
			// only a later day returns true.
			boolean isShow = true;		
			Date date1,date2;
				date1 = TimeUtils.stringToDate(today, "yyyy-MM-dd");
				date2 = TimeUtils.stringToDate(selectDay, "yyyy-MM-dd");
			if(date1 ==  null || date2 == null) {
				return false;
			}
			if(date2.after(date1) ) {
			} else {
				isShow = false;
			}		
			return isShow;
		}
		
}
