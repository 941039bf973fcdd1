/*
 * Robolectric tests that open the guide forms' pickers on a bare FragmentActivity and check what
 * each one posts or sends back. The option and rate pickers are dialog fragments shown through
 * showOptions and showLoan. A choice fills the given field, posts an event on the default EventBus
 * that StandIn.Events collects, and closes the fragment; its overlay leaves only after idling past
 * the exit animation. DatePickerPopWindow is a popup that checks the wheel date against its bounds
 * on submit. It either shows a toast and stays open, or sends one Message to the given handler and
 * closes. Time moves only when a test idles the main looper.
 */
package com.belrario.banking.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.guide.event.LoanEvent;
import com.belrario.banking.guide.event.SelectLpEvent;
import com.belrario.banking.guide.event.SellersInfoSelectEvent;
import com.belrario.banking.widget.WheelView.WheelView;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide forms' pickers: option list, rate factor and date, opened as the screens open them. */
@RunWith(RobolectricTestRunner.class)
public class GuidePickersTest {

    /**
     * The controller is kept so tearDown can take the host through pause, stop and destroy.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() {
        // Ends the host's lifecycle after each test, so the next test starts with a new activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void optionPickerFillsTheFieldAndPostsKeyAndValue() {
        TextView field = new TextView(host);
        TextView dependent = new TextView(host);
        field.setText("住宅");
        dependent.setText("东门花园");
        // The picker gets the field it fills and a dependent field that a new choice clears.
        GuideCommonSelectFragment picker = showOptions(GuideCommonSelectFragment.SELECT_PROPERTY_TYPES, "物业类型", field, dependent);
        assertEquals("物业类型", ((TextView) host.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) host.findViewById(R.id.list);
        // The property-type list has three options, and position 1 is 商业.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("商业", list.getAdapter().getItem(1));

        // Events is created before the click, so it is registered when the choice is posted.
        StandIn.Events events = new StandIn.Events();
        list.performItemClick(null, 1, 1);

        SelectLpEvent event = events.await(SelectLpEvent.class);
        assertEquals("propertyType", event.name);
        // In this list the key is position + 1, so position 1 gives key 2.
        assertEquals(2, event.key);
        assertEquals("商业", event.value);
        assertEquals("商业", field.getText().toString());
        // Choosing a value other than the one shown clears the dependent field.
        assertEquals("", dependent.getText().toString());
        // The key is also kept on the field as a Bundle tag under "key".
        assertEquals(2, ((Bundle) field.getTag()).getInt("key"));
        assertClosed(picker, R.id.list);
    }

    @Test
    public void optionPickerKeysClearingAndClosing() {
        // Re-picking the shown value keeps the dependent field; 满5年 is key 5, not position + 1.
        TextView field = new TextView(host);
        TextView dependent = new TextView(host);
        field.setText("满5年");
        dependent.setText("280万");
        showOptions(GuideCommonSelectFragment.SELECT_FCZNX, "非常住年限", field, dependent);
        StandIn.Events events = new StandIn.Events();
        ((ListView) host.findViewById(R.id.list)).performItemClick(null, 2, 2);
        // Position 2 in this list gives key 5, so keys come from the option list and not from the
        // position.
        SellersInfoSelectEvent years = events.await(SellersInfoSelectEvent.class);
        assertEquals("fcznx", years.name);
        assertEquals(5, years.key);
        assertEquals("280万", dependent.getText().toString());
        // Waits out the exit animation, so the next picker opens with this one gone.
        idleFor(300);

        // 其他 (the last down-payment row) is key 0; the others are 成 + 0: 2成 is key 2.
        showOptions(GuideCommonSelectFragment.SELECT_BUYER_DOWN_PAYMENT, "首付比例", field, null);
        events = new StandIn.Events();
        ((ListView) host.findViewById(R.id.list)).performItemClick(null, 8, 8);
        // Position 8 is the last row in this list, and its key is 0.
        assertEquals(0, events.await(com.belrario.banking.guide.event.BuyerInfoSelectEvent.class).key);
        assertEquals("其他", field.getText().toString());
        idleFor(300);

        // A tap on the dimmed background closes the list without a choice.
        GuideCommonSelectFragment picker = showOptions(GuideCommonSelectFragment.SELECT_TRANSFER_TYPES, "转让方式", field, null);
        events = new StandIn.Events();
        // BG_VIEW_ID is the dimmed view behind the list; clicking it dismisses the picker without
        // a choice.
        host.findViewById(BaseDialogFragment.BG_VIEW_ID).performClick();
        // Collection stops before the check, so an empty list shows that the dismiss posted
        // nothing.
        EventBus.getDefault().unregister(events);
        assertTrue(events.all.isEmpty());
        assertEquals("其他", field.getText().toString());
        assertClosed(picker, R.id.list);
    }

    @Test
    public void rateFactorPickerPostsTheChosenDiscount() {
        TextView field = new TextView(host);
        GuideLoanSelectFragment picker = showLoan(GuideLoanSelectFragment.SELECT_COMMERCIAL_LOAN, "商贷利率", field);
        // The commercial-loan type shows only its own layout, and the cpf layout stays gone.
        assertEquals(View.VISIBLE, host.findViewById(R.id.commercial_loan_interest_select_layout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.cpf_loan_interest_select_layout).getVisibility());

        StandIn.Events events = new StandIn.Events();
        host.findViewById(R.id.zhekou_85).performClick();

        LoanEvent event = events.await(LoanEvent.class);
        // Type and selectType are both 1 for the commercial list, while the cpf test below expects
        // 2 for both.
        assertEquals(1, event.type);
        assertEquals(1, event.selectType);
        assertEquals("8.5", event.select);
        assertEquals("8.5折", event.selectIntro);
        // assertClosed also checks that the clicked button has left the view tree after the exit
        // animation.
        assertClosed(picker, R.id.zhekou_85);
    }

    @Test
    public void cpfRatesUseTheMultipleScaleAndEditLeavesTheValueOpen() {
        TextView field = new TextView(host);
        showLoan(GuideLoanSelectFragment.SELECT_CPG_LOAN, "公积金利率", field);
        assertEquals(View.GONE, host.findViewById(R.id.commercial_loan_interest_select_layout).getVisibility());
        StandIn.Events events = new StandIn.Events();
        // On the cpf layout, cpf_sf_no posts select "1" with type and selectType 2.
        host.findViewById(R.id.cpf_sf_no).performClick();
        LoanEvent none = events.await(LoanEvent.class);
        assertEquals(2, none.type);
        assertEquals(2, none.selectType);
        assertEquals("1", none.select);
        idleFor(300);

        showLoan(GuideLoanSelectFragment.SELECT_CPG_LOAN, "公积金利率", field);
        events = new StandIn.Events();
        // The edit button posts intro "edit" with no value chosen, so select is null.
        host.findViewById(R.id.cpf_sf_edit).performClick();
        LoanEvent edit = events.await(LoanEvent.class);
        assertEquals("edit", edit.selectIntro);
        assertNull(edit.select);
    }

    @Test
    public void datePickerHandsBackAPastDateAndRefusesOneAfterToday() {
        // As ModifyGuideActivity opens it: "not after today" (178), the register-time message (111).
        Messages handler = new Messages();
        DatePickerPopWindow picker = new DatePickerPopWindow(host, false, 178, handler, 111, null);
        picker.showAtLocation(content(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Waits until the popup reports showing before reading its wheels.
        StandIn.waitFor(() -> picker.isShowing());
        WheelView year = (WheelView) picker.getContentView().findViewById(R.id.year);

        // Moving the year wheel up one item selects next year, which type 178 must refuse.
        drag(year, 1); // next year
        picker.getContentView().findViewById(R.id.submit).performClick();
        idleFor(0);
        assertEquals("时间不能晚于今天", ShadowToast.getTextOfLatestToast());
        // A refused date sends no message and leaves the popup open.
        assertTrue(handler.received.isEmpty());
        assertTrue(picker.isShowing());

        // Two items back from next year is last year.
        drag(year, -2); // last year
        picker.getContentView().findViewById(R.id.submit).performClick();
        idleFor(0);
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) + 1;
        // The expected day is today's day of the month, capped at the length of this month in next
        // year and in last year, because the wheel passed through both. For example, on the 29th
        // of month 2 in a leap year, month 2 of the years on either side has 28 days, so 28 is
        // expected.
        int d = Math.min(now.get(Calendar.DAY_OF_MONTH), Math.min(daysIn(y + 1, m), daysIn(y - 1, m)));
        assertEquals(1, handler.received.size());
        assertEquals(111, handler.received.get(0).what);
        // The message's obj is the date as year-month-day, with month and day padded to two
        // digits.
        assertEquals(String.format("%d-%02d-%02d", y - 1, m, d), handler.received.get(0).obj);
        assertFalse(picker.isShowing());
    }

    @Test
    public void datePickerBoundsOfStartEndAndExpiryPickers() {
        Calendar now = Calendar.getInstance();
        String today = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // lastYear and nextYear keep today's month and day and change only the year; substring(4)
        // takes a four-digit year for granted.
        String lastYear = (now.get(Calendar.YEAR) - 1) + today.substring(4);
        String nextYear = (now.get(Calendar.YEAR) + 1) + today.substring(4);
        Messages handler = new Messages();

        // DealFragment's start picker (status 4): not after the chosen end.
        submitToday(new DatePickerPopWindow(host, false, 178, handler, DatePickerPopWindow.TIME_START, null, lastYear, 4));
        // The two strings after the kind are the chosen start and end. This start picker gets end
        // lastYear, so today falls after it and is refused.
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        // DealFragment's end picker: not before the chosen start.
        submitToday(new DatePickerPopWindow(host, false, 178, handler, DatePickerPopWindow.TIME_END, nextYear, null, -1));
        // The end picker gets start nextYear, so today falls before it and is refused.
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        // Type 0 wants a date strictly after today.
        submitToday(new DatePickerPopWindow(host, false, 0, handler, DatePickerPopWindow.TIME_START, null));
        // Type 0 refuses today itself.
        assertEquals("速效时间已过期，请重新选择", ShadowToast.getTextOfLatestToast());
        // None of the three refusals sent anything.
        assertTrue(handler.received.isEmpty());

        // Today passes as an end not before a start of last year; cancel sends nothing.
        submitToday(new DatePickerPopWindow(host, false, 178, handler, DatePickerPopWindow.TIME_END, lastYear, null, -1));
        // Only this accepted pick has sent a message, and it carries today's date string.
        assertEquals(today, handler.received.get(0).obj);
        DatePickerPopWindow cancelled = new DatePickerPopWindow(host, false, 178, handler, DatePickerPopWindow.TIME_END, null);
        cancelled.showAtLocation(content(), Gravity.BOTTOM, 0, 0);
        // Cancel closes the popup without sending, so the count stays at the one from the accepted
        // date.
        cancelled.getContentView().findViewById(R.id.cancel).performClick();
        idleFor(0);
        assertFalse(cancelled.isShowing());
        assertEquals(1, handler.received.size());
    }

    /**
     * Submits without moving the wheels, so the date that is checked is today's.
     */
    private void submitToday(DatePickerPopWindow picker) {
        picker.showAtLocation(content(), Gravity.BOTTOM, 0, 0);
        picker.getContentView().findViewById(R.id.submit).performClick();
        idleFor(0);
    }

    /** Opens the option list as SfJsqBaseActivity.showSelecet does. */
    private GuideCommonSelectFragment showOptions(int type, String title, TextView field, TextView dependent) {
        GuideCommonSelectFragment picker = new GuideCommonSelectFragment();
        picker.setArguments(args(type, title));
        // setView2 hands over the field to fill and the field to clear.
        picker.setView2(field, dependent);
        picker.show(host.getSupportFragmentManager(), "fragment");
        // Idling lets the fragment transaction run and the picker's views inflate before the test
        // looks them up.
        idleFor(0);
        return picker;
    }

    /** Opens the rate picker as SfJsqBaseActivity.showLoanSelecet does. */
    private GuideLoanSelectFragment showLoan(int type, String title, TextView field) {
        GuideLoanSelectFragment picker = new GuideLoanSelectFragment();
        picker.setArguments(args(type, title));
        picker.setView2(field, null);
        picker.show(host.getSupportFragmentManager(), "fragment");
        idleFor(0);
        assertEquals(title, ((TextView) host.findViewById(R.id.title)).getText().toString());
        return picker;
    }

    private View content() {
        // The popups are anchored on the activity's content view.
        return host.findViewById(android.R.id.content);
    }

    private static Bundle args(int type, String title) {
        Bundle bundle = new Bundle();
        // The fragments read their list kind and title from the "type" and "title" arguments.
        bundle.putInt("type", type);
        bundle.putString("title", title);
        return bundle;
    }

    /** The fragment is gone and, after the exit animation, so is its overlay. */
    private void assertClosed(BaseDialogFragment picker, int viewId) {
        // Idling 300 ms lets the exit animation end, so the overlay has left the view tree before
        // the lookup.
        idleFor(300);
        assertFalse(picker.isAdded());
        assertNull(host.findViewById(viewId));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the wheel up by whole items (negative: down), slowly enough not to fling. */
    private static void drag(WheelView wheel, int items) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wheel.measure(spec, spec);
        // The wheel is taken to show seven items, so its measured height divided by 7 is one
        // item's height.
        int itemHeight = wheel.getMeasuredHeight() / 7;
        float y = wheel.getMeasuredHeight() / 2f;
        // The drag starts at the middle and moves by whole items: with items 1 and a height of
        // 700, the finger goes from 350 to 250.
        float to = y - items * itemHeight;
        // The move and the lift come one and two seconds after the press, slow enough that the
        // wheel does not fling past the target.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, to, 0));
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops today's day and time so that set() yields the first of the month, and
        // getActualMaximum then gives the month's length, for example 29 for month 2 of a leap
        // year.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The screen's handler: keeps what the picker sends. */
    private static class Messages extends Handler {
        final List<Message> received = new ArrayList<Message>();

        Messages() {
            // The handler is bound to the main looper, so messages arrive only when the test idles
            // it.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            // The message is copied because Android recycles a Message after handleMessage
            // returns, and the test reads it later.
            copy.copyFrom(msg);
            received.add(copy);
        }
    }
}
