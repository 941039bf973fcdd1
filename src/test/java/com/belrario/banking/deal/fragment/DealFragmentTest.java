/*
 * Drives the deal tab through MainActivity on Robolectric and checks what DealFragment asks the
 * StandIn server for and shows. The events collector, made in setUp before the tab button is
 * clicked, keeps every reply from the first page on; replies() picks out the DealListEvents,
 * reload() returns the first refresh reply that follows an action, and scrollPast() scrolls until
 * enough rows are loaded. deals() rebuilds from the Seed data the order the server is expected to
 * sort into, so whole row lists can be compared. Each UI action is followed by a wait on replies
 * or DealScreens.idle before views are read.
 */
package com.belrario.banking.deal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.deal.entity.DealInfo;
import com.belrario.banking.deal.event.DealListEvent;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The deal tab (DealFragment, 流程) of MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DealFragmentTest {

    /**
     * Drives the activity lifecycle; tearDown runs it through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;
    /**
     * The main deal list; its adapter counts a footer row after the deals, which scrollPast allows
     * for.
     */
    private RecyclerView list;
    /** Every deal list reply since the tab opened. */
    private StandIn.Events events;

    @Before
    public void setUp() {
        controller = DealScreens.start();
        activity = controller.get();
        // Made before the tab is clicked so the page 1 reply is caught; it stays subscribed to the
        // default EventBus until tearDown removes it.
        events = new StandIn.Events();
        activity.findViewById(R.id.deal_btn).performClick();
        // The fragment's view is read only after the first reply has arrived and the UI has
        // settled.
        awaitReplies(1);
        root = DealScreens.fragment(activity, DealFragment.class).getView();
        list = (RecyclerView) root.findViewById(R.id.listView);
    }

    @After
    public void tearDown() {
        // Removes the collector from the default EventBus so it stops receiving once the test
        // ends.
        EventBus.getDefault().unregister(events);
        controller.pause().stop().destroy();
    }

    private List<DealListEvent> replies() {
        List<DealListEvent> out = new ArrayList<>();
        // events.all can hold other event types; only deal list replies are kept, in arrival
        // order.
        for (Object o : events.all) {
            if (o instanceof DealListEvent) {
                out.add((DealListEvent) o);
            }
        }
        return out;
    }

    private void awaitReplies(final int count) {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses >= so a reply that arrives early still ends the wait.
                return replies().size() >= count;
            }
        });
        DealScreens.idle();
    }

    /** Runs the action and returns the reload (refresh) reply it brings; a page appended meanwhile is passed over. */
    private DealListEvent reload(Runnable action) {
        // Only replies after this count belong to the action; earlier ones, including page 1, are
        // ignored.
        final int before = replies().size();
        action.run();
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refreshAfter(before) != null;
            }
        });
        // Searched again after the wait; it finds the same first refresh reply the wait saw.
        return refreshAfter(before);
    }

    private DealListEvent refreshAfter(int before) {
        List<DealListEvent> all = replies();
        // Walks the new replies in arrival order and takes the first with isRefresh; while none
        // has come the slice is empty, and null keeps the wait going.
        for (DealListEvent e : all.subList(before, all.size())) {
            if (e.isRefresh) {
                return e;
            }
        }
        return null;
    }

    /** Scrolls to the end until the list holds more than count rows (plus the footer), and no further. */
    private void scrollPast(final int count) {
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // count + 1 allows for the footer: scrollPast(10) ends once 12 items, 11 deals and
                // the footer, are present, which means page 2 was appended.
                if (list.getAdapter().getItemCount() > count + 1) {
                    return true;
                }
                // Each unmet poll scrolls to the end again, which is what makes the fragment ask
                // for the next page.
                DealScreens.scrollToEnd(list);
                return false;
            }
        });
        DealScreens.idle();
    }

    private static List<String> gzdh(List<DealInfo> deals) {
        List<String> out = new ArrayList<>();
        for (DealInfo d : deals) {
            out.add(d.getGzdh());
        }
        return out;
    }

    /**
     * gzdh of worker 2001's deals with this jyzt (null = any), in the stand-in's order: sortCol 1 cjrq, 2 cjj,
     * 3 node order, ties by id; descending unless asc.
     */
    private static List<String> deals(final Integer jyzt, final String col, final boolean asc) {
        final List<String> nodes = new ArrayList<>();
        for (JSONObject n : Seed.list("taskNodes")) {
            nodes.add(n.getString("key"));
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject d : Seed.list("deals")) {
            // jyzt is an Integer, so == against getIntValue unboxes it and compares numbers; the
            // null check comes first because unboxing null would throw.
            if ("2001".equals(d.getString("workerId")) && (jyzt == null || jyzt == d.getIntValue("jyzt"))) {
                hits.add(d);
            }
        }
        Collections.sort(hits, (a, b) -> {
            // Column "2" compares cjj, "3" the position of currTaskKey in the node list (an
            // unknown key gives -1 and sorts first), anything else cjrq.
            int r = "2".equals(col) ? Double.compare(a.getDoubleValue("cjj"), b.getDoubleValue("cjj"))
                    : "3".equals(col) ? Integer.compare(nodes.indexOf(a.getString("currTaskKey")), nodes.indexOf(b.getString("currTaskKey")))
                    : Long.compare(a.getLongValue("cjrq"), b.getLongValue("cjrq"));
            // Equal keys fall back to id, compared as strings, so no two deals tie.
            r = r != 0 ? r : a.getString("id").compareTo(b.getString("id"));
            // Negating the whole result reverses the id tie-break too: with asc false, cjj 300
            // against 200 gives r = 1, returned as -1, so 300 comes first.
            return asc ? r : -r;
        });
        List<String> out = new ArrayList<>();
        for (JSONObject d : hits) {
            out.add(d.getString("gzdh"));
        }
        return out;
    }

    /** Opens the 状态 panel and picks the entry with this label. */
    private DealListEvent status(final String label) {
        root.findViewById(R.id.layoutDistrict).performClick();
        // A layout pass is needed before the panel's ListView has child rows to search by label.
        DealScreens.layout(root);
        final ListView entries = (ListView) root.findViewById(R.id.viewFlipper).findViewById(R.id.listview);
        return reload(new Runnable() {
            @Override
            public void run() {
                // Only rows the ListView has laid out as children are searched.
                for (int i = 0; i < entries.getChildCount(); i++) {
                    if (label.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                        entries.getChildAt(i).performClick();
                        return;
                    }
                }
                // Thrown inside the action, so reload fails at once instead of waiting for a reply
                // that never comes.
                throw new AssertionError("no entry " + label);
            }
        });
    }

    /** Opens the sort window and taps the column. */
    private DealListEvent sort(final int column) {
        return reload(new Runnable() {
            @Override
            public void run() {
                root.findViewById(R.id.title_more).performClick();
                // The column is looked up in the popup that the title_more click just opened.
                DealScreens.popup().getContentView().findViewById(column).performClick();
            }
        });
    }

    @Test
    public void firstPageShowsTenDealsAndScrollingAppendsTheNextPages() {
        // Default order: every deal of the worker, newest cjrq first.
        List<String> all = deals(null, "1", false);
        assertEquals("成交列表", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals(all.subList(0, 10), gzdh(replies().get(0).list));
        // The first ten adapter rows show exactly the reply's deals in that order.
        assertEquals(all.subList(0, 10), DealScreens.rows(list, R.id.id_content).subList(0, 10));
        // The list opens at its top, with the newest deal, and asks for nothing more until scrolled.
        DealScreens.layout(list);
        DealScreens.idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertFalse(DealScreens.fragment(activity, DealFragment.class).isLoading);

        // all.size() - 1 makes the wait end once all.size() deals plus the footer are in the
        // adapter, that is, every page.
        scrollPast(all.size() - 1);

        assertEquals(all, DealScreens.rows(list, R.id.id_content));
        List<Integer> pages = new ArrayList<>();
        for (DealListEvent reply : replies()) {
            assertEquals(pages.isEmpty(), reply.isRefresh); // page 1 replaces, the others append
            pages.add(reply.list.size());
        }
        // 22 deals in all: two full pages and a last page of 2, after which the footer reports no
        // more data.
        assertEquals(Arrays.asList(10, 10, 2), pages);
        assertEquals("没有更多数据了！", DealScreens.footer(list));

        // The last row is the oldest deal; its info page URL carries its cjId and the worker id.
        DealScreens.tap(list, all.size() - 1);

        DealScreens.assertOpened(activity, HttpUtil.BASE_DEAL_URL + "/jjscj/redirect/info?cjId=5001&workerId=2001");
    }

    @Test
    public void statusFilterAndSortReloadFromPageOne() {
        // Page 2 is loaded first, so the filter has to reset the page counter rather than go on
        // from page 3.
        scrollPast(10); // page 2 is shown

        status("进行中");

        assertEquals("进行中", ((TextView) root.findViewById(R.id.tvDistrict)).getText().toString());
        // Picking an entry closes the status panel.
        assertEquals(View.GONE, root.findViewById(R.id.viewFlipper).getVisibility());
        assertEquals(deals(1, "1", false), DealScreens.rows(list, R.id.id_content));
        // One page of ten: the page counter is back on 1, so this is the last page.
        assertEquals("没有更多数据了！", DealScreens.footer(list));

        sort(R.id.add_sp);
        // add_sp sorts by cjrq descending, the order the list already had.
        assertEquals(deals(1, "1", false), DealScreens.rows(list, R.id.id_content));
        sort(R.id.add_zp);
        assertEquals(deals(1, "2", false), DealScreens.rows(list, R.id.id_content));
        sort(R.id.add_zsp);
        assertEquals(deals(1, "3", false), DealScreens.rows(list, R.id.id_content));
        // A second tap on the column already in use turns the order to ascending and leaves the
        // sort window closed.
        DealListEvent turned = sort(R.id.add_zsp);
        assertFalse(DealScreens.popup().isShowing());
        assertTrue(turned.isRefresh);
        assertEquals(deals(1, "3", true), DealScreens.rows(list, R.id.id_content));

        // Back to every status, still sorted by node ascending: page 1, then scrolling asks for page 2.
        List<String> all = deals(null, "3", true);
        DealListEvent first = status("不限");
        // The 不限 entry drops the status filter but keeps the ascending node sort.
        assertEquals(all.subList(0, 10), gzdh(first.list));
        int before = replies().size();
        scrollPast(10);
        // The first reply after scrolling must append page 2 rather than replace the list.
        DealListEvent next = replies().get(before);
        assertFalse(next.isRefresh);
        assertEquals(all.subList(10, 20), gzdh(next.list));
        // The first twenty rows are page 1 followed by page 2, in the same order.
        assertEquals(all.subList(0, 20), DealScreens.rows(list, R.id.id_content).subList(0, 20));
    }

    @Test
    public void searchInThePopupFindsADealAndOpensItsInfoPage() {
        root.findViewById(R.id.title_search).performClick();
        DealScreens.idle();
        PopupWindow popup = DealScreens.popup();
        assertTrue(popup.isShowing());
        RecyclerView results = (RecyclerView) popup.getContentView().findViewById(R.id.listview_search);
        // Records the positions the search adapter reports as changed.
        DealScreens.Changes changes = new DealScreens.Changes();
        results.getAdapter().registerAdapterDataObserver(changes);
        final EditText keyword = (EditText) popup.getContentView().findViewById(R.id.edt_searchinfo);

        // Typing the keyword alone starts the search; no button is pressed.
        DealListEvent reply = reload(new Runnable() {
            @Override
            public void run() {
                keyword.setText("CJ20241017011");
            }
        });

        // The search reply is marked isSearch, and since reload returned it, it also has isRefresh
        // set.
        assertTrue(reply.isSearch);
        // Only the matching deal is listed, in the popup's own RecyclerView.
        assertEquals(Collections.singletonList("CJ20241017011"), DealScreens.rows(results, R.id.id_content));
        // The footer sits right after the rows, and that is the position the adapter refreshes.
        assertEquals(Collections.singletonList(1), changes.positions);
        assertEquals("没有更多数据了！", DealScreens.footer(results));

        // Tapping the result opens that deal's info page, as a tap on the main list does.
        DealScreens.tap(results, 0);

        DealScreens.assertOpened(activity, HttpUtil.BASE_DEAL_URL + "/jjscj/redirect/info?cjId=5011&workerId=2001");
    }

    @Test
    public void afterASearchScrollingStillAppendsTheNextPage() {
        root.findViewById(R.id.title_search).performClick();
        DealScreens.idle();
        View search = DealScreens.popup().getContentView();
        final EditText keyword = (EditText) search.findViewById(R.id.edt_searchinfo);
        reload(new Runnable() {
            @Override
            public void run() {
                keyword.setText("CJ20241017011");
            }
        });
        // Cancelling closes the search popup; the main list keeps its own paging.
        search.findViewById(R.id.btn_cancel).performClick();

        int before = replies().size();
        scrollPast(10);

        // The next reply after scrolling is page 2 of the default newest-first order, so the
        // search did not change the main list's request.
        assertEquals(deals(null, "1", false).subList(10, 20), gzdh(replies().get(before).list));
    }
}
