package com.belrario.testing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.activity.BuildingListActivity;
import com.belrario.banking.guide.activity.ModifyGuideActivity;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.widget.BaseDialogFragment;
import com.belrario.banking.widget.DatePickerPopWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the deal guide screens: their search popups, pickers, date picker and building list. */
public final class GuideScreens {

    /** Controllers of the screens opened here, so a test can destroy them (they stay on the EventBus until then). */
    public final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen the intent names (one of the guide screens) and keeps its controller. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys every screen opened here. */
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a screen's view shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types value into a screen's field. */
    public static void edit(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Types text into the field of the popup shown last. */
    public static void type(int fieldId, String text) {
        ((EditText) popup().getContentView().findViewById(fieldId)).setText(text);
    }

    /**
     * Waits until the popup's result list shows a row whose textId view reads text (results come
     * from the stand-in), then taps that row's clickId view.
     */
    public static void clickRow(int listId, final int textId, final String text, int clickId) {
        final RecyclerView list = (RecyclerView) popup().getContentView().findViewById(listId);
        final View[] row = new View[1];
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView t = (TextView) list.getChildAt(i).findViewById(textId);
                    if (t != null && text.equals(t.getText().toString())) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        row[0].findViewById(clickId).performClick();
        idle();
    }

    /** Searches the property popup (opened by tapping tv_lp_name) and picks the property by name. */
    public static void pickProperty(Activity screen, String keyword, String name) {
        screen.findViewById(R.id.tv_lp_name).performClick();
        idle();
        type(R.id.edt_searchinfo_lp, keyword);
        clickRow(R.id.listview_search_lp, R.id.tv_lp_name, name, R.id.layout_main);
    }

    /** Taps label, then the row at position of the bottom list picker it opens. */
    public static void pick(FragmentActivity screen, View label, int position) {
        label.performClick();
        idle();
        ListView list = (ListView) dialog(screen).mView.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The bottom dialog (picker) open on the screen. */
    public static BaseDialogFragment dialog(FragmentActivity screen) {
        return (BaseDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    /** Taps trigger, then 确定 in the date picker it opens (the wheels start at today). */
    public static void pickToday(View trigger) {
        trigger.performClick();
        idle();
        assertTrue(popup() instanceof DatePickerPopWindow);
        popup().getContentView().findViewById(R.id.submit).performClick();
        idle();
    }

    /** Row row of a list of people (sellers or buyers), laid out. */
    public static View row(ListView rows, int row) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.getChildAt(row);
    }

    /** Gives the share field of list row row the focus and types value into it, as the user does. */
    public static void typeShare(ListView rows, int row, String value) {
        EditText portion = (EditText) row(rows, row).findViewById(R.id.edit_portion);
        assertTrue(portion.requestFocus());
        idle();
        portion.setText(value);
        idle();
    }

    /**
     * Stores a copy of the stand-in's seed guide through the app's API, with the penalty and
     * short-loan time the add screens ask for when a Shenzhen seller owes money, and returns its id.
     */
    public static String addSeedGuideCopy(Context context) {
        JSONObject seed = JSON.parseObject(Seed.list("guides").get(0).toJSONString());
        seed.remove("id");
        seed.getJSONArray("dealInfoSellers").getJSONObject(0).fluentRemove("id").fluentPut("yzsllx", 1).fluentPut("sldqjksj", 30);
        seed.getJSONArray("dealInfoBuys").getJSONObject(0).remove("id");
        StandIn.Events events = new StandIn.Events();
        GuideApi.addDealGuideInfo(context, JSON.parseObject(seed.toJSONString(), DealGuideInfoEntity.class));
        DealBaseEvent added = events.await(DealBaseEvent.class);
        assertTrue(added.responseMsg, added.success);
        return Uri.parse(HttpUtil.BASE_DEAL_URL + added.data).getQueryParameter("id");
    }

    /** Opens 修改成交指引 on a new copy of the seed guide and waits until the guide has loaded (its price 520 shows). */
    public ModifyGuideActivity openSeedGuideCopy(Context context) {
        String id = addSeedGuideCopy(context);
        final ModifyGuideActivity modify = open(ModifyGuideActivity.class, new Intent(context, ModifyGuideActivity.class).putExtra("id", id));
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "520".equals(text(modify, R.id.edit_cjj));
            }
        });
        return modify;
    }

    /**
     * From the building list that tapping tv_fh opened (the next started screen of host), picks
     * the building, then the room in the room list it opens; both lists close after the pick.
     */
    public void pickRoom(Activity host, String building, String room) {
        BuildingListActivity buildings = open(BuildingListActivity.class, shadowOf(host).getNextStartedActivity());
        clickListRow(buildings, building);
        BuildingListActivity rooms = open(BuildingListActivity.class, shadowOf(buildings).getNextStartedActivity());
        clickListRow(rooms, room);
        assertTrue(buildings.isFinishing() && rooms.isFinishing());
    }

    private static void clickListRow(final Activity screen, final String text) {
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        final int[] at = {-1};
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View v = list.getAdapter().getView(i, null, (ViewGroup) list);
                    if (text.equals(((TextView) v.findViewById(R.id.tvContent)).getText().toString())) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        shadowOf(list).performItemClick(at[0]);
        idle();
    }
}
