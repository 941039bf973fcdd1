/*
 * Robolectric tests that drive two widgets inside a real FragmentActivity. SelectBottomFragment is
 * shown as a bottom list: its row and cancel clicks are checked against events caught on RxBus and
 * against what it reports to its listener. LockPatternView is fed made-up touch sequences, and the
 * patterns it detects are checked, then saved and compared through LockPatternUtils. setUp builds
 * the activity and subscribes to QRCodeEvent before each test, and tearDown unsubscribes and
 * destroys the activity. Work the widgets schedule, such as dismissal, runs only when idleFor
 * moves the main looper's clock forward.
 */
package com.belrario.widget;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belrario.banking.utils.LockPatternUtils;
import com.belrario.common.R;
import com.belrario.qRCode.QRCodeEvent;
import com.belrario.rx.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom select list and the gesture lock pattern. */
@RunWith(RobolectricTestRunner.class)
public class BottomSelectAndLockPatternTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    /**
     * Holds every QRCodeEvent the bus delivers during one test; JUnit makes a new test instance
     * per test method, so it starts empty each time.
     */
    private final List<QRCodeEvent> posted = new ArrayList<QRCodeEvent>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        // Keying the subscription on this lets tearDown drop it with unSubscribe(this). The error
        // action rethrows any bus error as an AssertionError instead of swallowing it.
        RxBus.getDefault().addSubscription(this, RxBus.getDefault().doSubscribe(QRCodeEvent.class,
                new Action1<QRCodeEvent>() {
                    @Override
                    public void call(QRCodeEvent event) {
                        posted.add(event);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        throw new AssertionError(error);
                    }
                }));
    }

    @After
    public void tearDown() {
        RxBus.getDefault().unSubscribe(this);
        // setup() left the activity resumed, so it is taken down in lifecycle order: pause, stop,
        // then destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void bottomSelectRowPostsTheSaveEventOnRxBus() {
        SelectBottomFragment<String> select = showSelect();
        ListView list = (ListView) host.findViewById(R.id.listview);
        // The SELECT_SAVE_QRCODE type passed in showSelect gives a list with exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("保存二维码", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        // Runs whatever the click scheduled on the main looper within the next 300 ms, including
        // the dismissal checked below.
        idleFor(300);

        assertEquals(1, posted.size());
        assertEquals(QRCodeEvent.SELECT_SAVE_QRCODE, posted.get(0).TAG);
        assertFalse(select.isAdded());
        // Once dismissed, the fragment's list is no longer in the window, so the lookup gives
        // null.
        assertNull(host.findViewById(R.id.listview));
    }

    @Test
    public void bottomSelectCancelReportsMinusOneAndPostsNothing() {
        SelectBottomFragment<String> select = showSelect();
        final List<Integer> reported = new ArrayList<Integer>();
        select.setOnListItemClickListener(new SelectBottomFragment.OnListItemClickListener() {
            @Override
            public void onItem(int pos) {
                reported.add(pos);
            }
        });
        host.findViewById(R.id.select_cancel).performClick();
        idleFor(300);
        // Cancel reports the position -1, which is no row index, so a listener can tell it apart
        // from a row click.
        assertEquals(Arrays.asList(-1), reported);
        assertFalse(select.isAdded());

        // The dimmed background closes it too, even when not cancelable outside.
        select = showSelect();
        select.setCancelableOnTouchOutside(false);
        host.findViewById(BaseDialogFragment.BG_VIEW_ID).performClick();
        idleFor(300);
        assertFalse(select.isAdded());
        // Neither the cancel button nor the background click posts a QRCodeEvent.
        assertTrue(posted.isEmpty());
    }

    @Test
    public void drawnPatternIsReportedAndOnlyTheSavedOneIsAccepted() {
        LockPatternView view = layOut();
        final List<List<LockPatternView.Cell>> detected = listen(view);

        // An L: down the left column, then along the bottom row.
        draw(view, 0, 0, 1, 0, 2, 0, 2, 1, 2, 2);

        assertEquals(1, detected.size());
        List<LockPatternView.Cell> pattern = detected.get(0);
        // Cells come back in drawn order, each given as a row and column pair.
        assertEquals(cells(0, 0, 1, 0, 2, 0, 2, 1, 2, 2), pattern);
        LockPatternUtils utils = new LockPatternUtils(host);
        // Nothing has been saved yet, so even the pattern just drawn is rejected.
        assertFalse(utils.checkPattern(pattern));
        utils.saveLockPattern(pattern);
        // A second LockPatternUtils on the same context accepts the pattern, so the saved pattern
        // lives outside the instance that stored it.
        assertTrue(new LockPatternUtils(host).checkPattern(cells(0, 0, 1, 0, 2, 0, 2, 1, 2, 2)));
        assertFalse(utils.checkPattern(cells(0, 0, 1, 0, 2, 0, 2, 1)));
        // A prefix of the saved pattern and the same cells in reverse order are both rejected, so
        // length and order both count.
        assertFalse(utils.checkPattern(cells(2, 2, 2, 1, 2, 0, 1, 0, 0, 0)));
    }

    @Test
    public void patternRulesSkippedCellsRepeatsAndStartsOutsideCells() {
        LockPatternView view = layOut();
        List<List<LockPatternView.Cell>> detected = listen(view);

        // Jumping from a corner to the next corner takes the cell between; passing a cell again
        // adds nothing.
        draw(view, 0, 0, 0, 2, 0, 1, 1, 1);
        // Trace: down on (0,0); the move to (0,2) adds (0,1) and then (0,2); the move back over
        // (0,1) adds nothing; (1,1) follows. That makes four cells.
        assertEquals(cells(0, 0, 0, 1, 0, 2, 1, 1), detected.get(0));

        // A touch between cells starts nothing until the finger reaches a cell.
        long t = SystemClock.uptimeMillis();
        // (100,100) lies on the border between cells, whose centres are at 50, 150 and 250, so
        // nothing starts here. The pattern begins at the move onto (2,2)'s centre and then takes
        // (1,1).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, 150, 0));
        assertEquals(cells(2, 2, 1, 1), detected.get(1));

        // Disabled, the view ignores touches.
        view.setEnabled(false);
        draw(view, 0, 0, 1, 1);
        // The count stays at two, so the disabled view reported no third pattern.
        assertEquals(2, detected.size());
    }

    /** Shows the list as QRCodeCreatActivity.showSelectView does. */
    private SelectBottomFragment<String> showSelect() {
        SelectBottomFragment<String> select = new SelectBottomFragment<String>();
        Bundle bundle = new Bundle();
        bundle.putInt("type", SelectBottomFragment.SELECT_SAVE_QRCODE);
        select.setArguments(bundle);
        select.setView2(null, null);
        select.show(host.getSupportFragmentManager(), "fragment");
        // show() only commits a fragment transaction; running the looper applies it, so the views
        // exist when this returns.
        idleFor(0);
        return select;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A 300 x 300 pattern view: cell centres at 50, 150 and 250. */
    private LockPatternView layOut() {
        LockPatternView view = new LockPatternView(host);
        // EXACTLY fixes the size at 300 whatever the view would ask for. With the layout at 0,0,
        // this matches draw's cell centres of 50 + 100 * index.
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 300, 300);
        return view;
    }

    private static List<List<LockPatternView.Cell>> listen(LockPatternView view) {
        final List<List<LockPatternView.Cell>> detected = new ArrayList<List<LockPatternView.Cell>>();
        // Only a finished gesture is recorded, so the list grows by one per completed pattern.
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                detected.add(pattern);
            }
        });
        return detected;
    }

    /** Down on the first cell, a move over each further cell's centre, up on the last. */
    private static void draw(LockPatternView view, int... rowsAndColumns) {
        long t = SystemClock.uptimeMillis();
        // Values are read as row, column pairs, and last is the index of the final row value. For
        // example, draw(view, 0, 0, 1, 1) has length 4 and last 2: DOWN at (50,50) at t, MOVE at
        // (150,150) at t+20, then UP there at t+30.
        int last = rowsAndColumns.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The column sets x and the row sets y, both at cell centres.
            float x = 50 + 100 * rowsAndColumns[i + 1];
            float y = 50 + 100 * rowsAndColumns[i];
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
            if (i == last) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static List<LockPatternView.Cell> cells(int... rowsAndColumns) {
        List<LockPatternView.Cell> cells = new ArrayList<LockPatternView.Cell>();
        for (int i = 0; i < rowsAndColumns.length; i += 2) {
            // Pairs are read as in draw; an odd count of values throws
            // ArrayIndexOutOfBoundsException on the last one.
            cells.add(LockPatternView.Cell.of(rowsAndColumns[i], rowsAndColumns[i + 1]));
        }
        return cells;
    }
}
