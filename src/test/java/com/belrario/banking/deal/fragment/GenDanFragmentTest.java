/*
 * Checks GenDanFragment, the task tab inside MainActivity, against the StandIn server. setUp waits
 * until both the task list and the horizontal node strip hold more than one item before any test
 * reads them. tasks() rebuilds from the Seed data the titles the server is expected to return, and
 * reload() wraps an action with a fresh Events collector and waits for the GenDanTaskListEvent it
 * brings. The tests cover the first load, narrowing by node from the tag cloud or the strip, and
 * the search popup, each ending with a tap that opens a task URL.
 */
package com.belrario.banking.deal.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.deal.adapter.GenDanTaskAdapter;
import com.belrario.banking.deal.event.GenDanTaskListEvent;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.testing.DealScreens;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The to-do tab (GenDanFragment, 待办) of MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GenDanFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;
    private RecyclerView list;
    /**
     * Horizontal node strip; its selected index matches the tag cloud position of the chosen node.
     */
    private RecyclerView strip;

    @Before
    public void setUp() {
        controller = DealScreens.start();
        activity = controller.get();
        root = DealScreens.fragment(activity, GenDanFragment.class).getView();
        list = (RecyclerView) root.findViewById(R.id.listView);
        strip = (RecyclerView) root.findViewById(R.id.recyclerview_horizontal_task);
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one item: the list also counts a footer and the strip's first entry is
                // 所有进度, so a count of 1 means nothing has loaded yet.
                return list.getAdapter().getItemCount() > 1 && strip.getAdapter().getItemCount() > 1;
            }
        });
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Titles of the worker's tasks (assignee 2001) at the node (null = any), newest first, as queryMyTaskList gives them. */
    private static List<String> tasks(String taskKey) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : Seed.list("tasks")) {
            // taskKey.equals rather than the reverse, so a task without a taskKey is skipped when
            // filtering.
            if ("2001".equals(t.getString("assignee")) && (taskKey == null || taskKey.equals(t.getString("taskKey")))) {
                hits.add(t);
            }
        }
        // Stable sort: tasks with the same createTime keep seed order.
        Collections.sort(hits, (a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        List<String> titles = new ArrayList<>();
        for (JSONObject t : hits) {
            titles.add(t.getString("title"));
        }
        return titles;
    }

    /** Waits for the next to-do list reply. */
    private void reload(Runnable action) {
        // Made before the action so its reply cannot slip past.
        StandIn.Events events = new StandIn.Events();
        action.run();
        events.await(GenDanTaskListEvent.class);
        // Lets the screen apply the reply before assertions read its views.
        DealScreens.idle();
    }

    @Test
    public void listShowsTheWorkersTasksAndATapOpensTheTask() {
        assertEquals("待办列表", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals(tasks(null), DealScreens.rows(list, R.id.title));
        assertEquals("放款", DealScreens.text(list, 0, R.id.id_content)); // T014, node fk
        // Every task fits on the first page, so the footer already says there is no more.
        assertEquals("没有更多数据了！", DealScreens.footer(list));

        // Row 0 is the newest task; the tap opens its handle URL with taskId and workerId.
        DealScreens.tap(list, 0);

        DealScreens.assertOpened(activity, HttpUtil.BASE_DEAL_URL + "/jjscj/task/handle?taskId=T014&workerId=2001");
    }

    @Test
    public void nodeFilterFromTheTagCloudOrTheStripNarrowsTheList() {
        // open_menu swaps the top bar for the tag cloud in viewFlipper.
        root.findViewById(R.id.open_menu).performClick();
        DealScreens.idle();
        View flipper = root.findViewById(R.id.viewFlipper);
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.top_view).getVisibility());
        final ViewGroup tags = (ViewGroup) flipper.findViewById(R.id.container);
        // The first tag is 所有进度, the entry without a node filter.
        assertEquals("所有进度", ((TextView) tags.getChildAt(0)).getText().toString());
        // fk stays -1 if no tag reads 放款; getChildAt(-1) then gives null and the click below fails
        // the test.
        int fk = -1;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("放款".equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                fk = i;
            }
        }
        final View tag = tags.getChildAt(fk);

        // Clicking a tag reloads the list for that node.
        reload(new Runnable() {
            @Override
            public void run() {
                tag.performClick();
            }
        });

        assertEquals(tasks("fk"), DealScreens.rows(list, R.id.title));
        // Choosing a tag closes the cloud and brings the top bar back.
        assertEquals(View.GONE, flipper.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.top_view).getVisibility());
        // The strip's selected index equals the tag's position, so the cloud and the strip share
        // positions.
        assertEquals(fk, ((GenDanTaskAdapter) strip.getAdapter()).getSelect());
        assertEquals("所有进度", DealScreens.text(strip, 0, R.id.tvContent));

        // Node 0 of the strip, "所有进度", drops the filter again.
        reload(new Runnable() {
            @Override
            public void run() {
                DealScreens.tap(strip, 0);
            }
        });
        assertEquals(tasks(null), DealScreens.rows(list, R.id.title));
    }

    @Test
    public void searchInThePopupFindsATaskAndOpensIt() {
        root.findViewById(R.id.title_more).performClick();
        DealScreens.idle();
        PopupWindow popup = DealScreens.popup();
        assertTrue(popup.isShowing());
        final RecyclerView results = (RecyclerView) popup.getContentView().findViewById(R.id.listview_search);
        DealScreens.Changes changes = new DealScreens.Changes();
        results.getAdapter().registerAdapterDataObserver(changes);
        final EditText keyword = (EditText) popup.getContentView().findViewById(R.id.edt_searchinfo);

        reload(new Runnable() {
            @Override
            public void run() {
                keyword.setText("SQ30012");
            }
        });

        // Only the one matching task is listed, by title.
        assertEquals(Collections.singletonList("天河名都B栋302 评估"), DealScreens.rows(results, R.id.title));
        // The footer sits right after the rows, and that is the position the adapter refreshes.
        assertEquals(Collections.singletonList(1), changes.positions);
        assertEquals("没有更多数据了！", DealScreens.footer(results));
        // The results stay in the popup; the main list still shows every task.
        assertEquals(tasks(null), DealScreens.rows(list, R.id.title));

        // Tapping the found task opens its handle URL, as a tap on the main list does.
        DealScreens.tap(results, 0);

        DealScreens.assertOpened(activity, HttpUtil.BASE_DEAL_URL + "/jjscj/task/handle?taskId=T012&workerId=2001");
    }
}
