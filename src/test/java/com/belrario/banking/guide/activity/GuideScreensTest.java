/*
 * Drives the deal guide screens under Robolectric against the StandIn server, with worker 100231
 * signed in before each test and the screens opened through screens closed afterwards. The add
 * test walks AddBaseActivity through its three steps, reads the new guide back from the server's
 * list, and follows the started intent into WebViewActivity. Another test rebuilds the add screen
 * part way through. The modify tests open ModifyGuideActivity on a copy of a seed guide, wait
 * until its fields are filled, change them and check what the server stored. Each submit is
 * observed by awaiting a DealBaseEvent on a StandIn.Events made just before the submit click.
 */
package com.belrario.banking.guide.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.widget.GuideSuccessPopupWindow;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.testing.GuideScreens;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import static com.belrario.testing.GuideScreens.edit;
import static com.belrario.testing.GuideScreens.idle;
import static com.belrario.testing.GuideScreens.pick;
import static com.belrario.testing.GuideScreens.popup;
import static com.belrario.testing.GuideScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deal guide jobs: adding one through the three steps, and changing one. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    private Application app;
    /**
     * Record returned by Seed.signIn; its workerId is what a saved guide must carry as its insert
     * or update worker.
     */
    private JSONObject worker;
    /**
     * Holds the screens opened through it, plus controllers added to its opened list by hand, so
     * that tearDown can close them all.
     */
    private final GuideScreens screens = new GuideScreens();

    @Before
    public void setUp() {
        // Called before sign-in so the server is up before any request is sent.
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        worker = Seed.signIn(app, "100231");
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void addsAGuideThroughTheThreeSteps() {
        final AddBaseActivity add = screens.open(AddBaseActivity.class, new Intent(app, AddBaseActivity.class));
        // Count taken before the add, so the check after the submit expects exactly one more
        // stored guide.
        int before = StandIn.server().guides().size();

        // Step 0: property, building and room, prices.
        GuideScreens.pickProperty(add, "香蜜湖", "香蜜湖花园");
        // The label joins the city and the property name with a full-width space.
        assertEquals("深圳市　香蜜湖花园", text(add, R.id.tv_lp_name));
        add.findViewById(R.id.tv_fh).performClick();
        screens.pickRoom(add, "A栋", "1202");
        assertEquals("A栋　1202", text(add, R.id.tv_fh));
        // Area and yfczj are filled from the picked room's data, with nothing typed.
        assertEquals("68.50", text(add, R.id.edit_mj));
        assertEquals("319.1", text(add, R.id.edit_yfczj));
        edit(add, R.id.edit_cjj, "500");
        edit(add, R.id.edit_ghj, "52000");
        // idle() runs before the next step's views are read.
        add.findViewById(R.id.btn_next).performClick();
        idle();

        // Step 1: one individual seller, with the date the picker offers (today).
        GuideScreens.pickToday(add.findViewById(R.id.select_time_seller));
        String bought = text(add, R.id.tv_register_time);
        // The text is the failure message, so a mismatch shows what was there. The pattern checks
        // only a yyyy-MM-dd shape, because the day depends on when the test runs.
        assertTrue(bought, bought.matches("\\d{4}-\\d{2}-\\d{2}"));
        add.findViewById(R.id.btn_next).performClick();
        idle();
        // On step 2 the button shows the submit label instead of 下一步.
        assertEquals("提　交", text(add, R.id.btn_next));

        // Step 2: the buyer from the customer search, 4成 down, commercial loan at 9折 of the Shenzhen rate.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "最新商贷基准利率为：5.2%".equals(text(add, R.id.tv_loan_interest_tishi));
            }
        });
        add.findViewById(R.id.tv_buyer_name).performClick();
        idle();
        GuideScreens.type(R.id.edt_searchinfo, "刘");
        popup().getContentView().findViewById(R.id.btn_ok).performClick();
        // Picks the search result row whose phone column matches, by clicking that row's main
        // layout.
        GuideScreens.clickRow(R.id.listview_search, R.id.tv_customer_tel, "13700000011", R.id.layout_main);
        assertEquals("刘晓明", text(add, R.id.tv_buyer_name));
        // Option index 2 is 4成. On a price of 500万元, 500 × 0.4 = 200 is the down payment and 500 −
        // 200 = 300 is left as the commercial loan.
        pick(add, add.findViewById(R.id.tv_down_payment), 2);
        assertEquals("200万元", text(add, R.id.tv_down_payment_count));
        assertEquals("300万元", text(add, R.id.tv_commercial_loan_count));
        add.findViewById(R.id.text_buyer_commercial_loan_interest).performClick();
        idle();
        // 9折 of the 5.2% base rate gives 5.2 × 0.9 = 4.68.
        GuideScreens.dialog(add).mView.findViewById(R.id.zhekou_90).performClick();
        idle();
        assertEquals("4.68%", text(add, R.id.tv_commercial_loan_interest));

        // Made before the submit click, then awaited for the DealBaseEvent that the submit
        // produces.
        StandIn.Events events = new StandIn.Events();
        add.findViewById(R.id.btn_next).performClick();
        events.await(DealBaseEvent.class);
        idle();
        // The add screen finishes once the save is reported.
        assertTrue(add.isFinishing());

        List<JSONObject> guides = StandIn.server().guides();
        assertEquals(before + 1, guides.size());
        // The new guide is the last entry in the server's list.
        JSONObject g = guides.get(guides.size() - 1);
        assertEquals("香蜜湖花园", g.getString("lpName"));
        assertEquals("A栋", g.getString("dgName"));
        assertEquals("1202", g.getString("fhName"));
        assertEquals("500", g.getString("cjj"));
        assertEquals(worker.getString("workerId"), g.getString("insertWorkerId"));
        // First owner row of the first seller group. It must carry the date picked on step 1 and a
        // share of "100".
        JSONObject owner = g.getJSONArray("dealInfoSellers").getJSONObject(0).getJSONArray("sellerJsons").getJSONObject(0);
        assertEquals(bought, owner.getString("djrq"));
        assertEquals("100", owner.getString("fe"));
        JSONObject buys = g.getJSONArray("dealInfoBuys").getJSONObject(0);
        // buyFkfs 2, sfcs 4 for the 4成 pick, a loan of 300 matching the label, the rate stored as
        // "4.68" without a % sign, and a discount of "9.0" for 9折.
        assertEquals(2, buys.getIntValue("buyFkfs"));
        assertEquals(4, buys.getIntValue("sfcs"));
        assertEquals(300.0, buys.getDoubleValue("buyMfsydk"), 0.001);
        assertEquals("4.68", buys.getString("yearRateSydk"));
        assertEquals("9.0", buys.getJSONObject("sydkbd").getString("zk"));

        // The web host opens the guide's page with the success popup until the page has loaded.
        Intent opened = shadowOf(add).getNextStartedActivity();
        assertEquals(HttpUtil.BASE_DEAL_URL + "/jjstax/deal/guideDetail?id=" + g.getString("id"), opened.getStringExtra("url"));
        WebViewActivity page = screens.open(WebViewActivity.class, opened);
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(opened.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // At progress 30 the page is still loading, so the success popup shows. At 100 it is
        // dismissed.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        GuideSuccessPopupWindow success = (GuideSuccessPopupWindow) popup();
        assertTrue(success.isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(success.isShowing());
    }

    @Test
    public void aRecreatedAddScreenKeepsItsStepAndRequest() {
        // Built by hand instead of through screens.open so that recreate can be called. Adding it
        // to opened still lets tearDown close it.
        ActivityController<AddBaseActivity> controller = Robolectric.buildActivity(AddBaseActivity.class, new Intent(app, AddBaseActivity.class)).setup();
        screens.opened.add(controller);
        AddBaseActivity add = controller.get();
        GuideScreens.pickProperty(add, "香蜜湖", "香蜜湖花园");
        add.findViewById(R.id.tv_fh).performClick();
        screens.pickRoom(add, "A栋", "1202");
        edit(add, R.id.edit_cjj, "500");
        edit(add, R.id.edit_ghj, "52000");
        add.findViewById(R.id.btn_next).performClick();
        idle();

        add = controller.recreate().get();    // e.g. the phone is turned
        idle();
        // After recreate there are still two fragments and the button still reads 下一步. The request
        // still holds the picked property, so both the step and its data survive.
        assertEquals(2, add.getSupportFragmentManager().getFragments().size());
        assertEquals("下一步", text(add, R.id.btn_next));
        assertEquals("香蜜湖花园", add.addGuideRequest.getLpName());
    }

    @Test
    public void modifiesAStoredGuide() {
        // Returns the id of the guide copy that the test edits.
        String id = GuideScreens.addSeedGuideCopy(app);
        final ModifyGuideActivity modify = screens.open(ModifyGuideActivity.class,
                new Intent(app, ModifyGuideActivity.class).putExtra("id", id));
        // Polls until the loaded guide has filled the property label.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "深圳市　香蜜湖花园".equals(text(modify, R.id.tv_lp_name));
            }
        });
        assertEquals("A栋　1202", text(modify, R.id.tv_fh));
        assertEquals("520", text(modify, R.id.edit_cjj));
        assertEquals("2016-05-20", text(modify, R.id.tv_register_time));
        assertEquals("担保赎楼", text(modify, R.id.tv_slfs));

        // A new price, and 商业 as the property type: the individual seller keeps his fee rows.
        edit(modify, R.id.edit_cjj, "530");
        // Option index 1 is 商业. The stored wylx is 2, one more than the index.
        pick(modify, modify.findViewById(R.id.tv_wylx), 1);
        // With an individual seller, both fee layouts stay visible after the type change.
        assertEquals(View.VISIBLE, modify.findViewById(R.id.qthf_layout).getVisibility());
        assertEquals(View.VISIBLE, modify.findViewById(R.id.fcs_layout).getVisibility());

        StandIn.Events events = new StandIn.Events();
        modify.findViewById(R.id.btn_next).performClick();
        events.await(DealBaseEvent.class);
        idle();
        assertTrue(modify.isFinishing());
        JSONObject g = StandIn.server().guide(id);
        assertEquals("530", g.getString("cjj"));
        // The index 1 picked above arrives at the server as 2.
        assertEquals(2, g.getIntValue("wylx"));
        assertEquals(worker.getString("workerId"), g.getString("updateWorkerId"));
        // The modify screen opens the same detail page, with the id unchanged.
        Intent page = shadowOf(modify).getNextStartedActivity();
        assertEquals(HttpUtil.BASE_DEAL_URL + "/jjstax/deal/guideDetail?id=" + id, page.getStringExtra("url"));
    }

    @Test
    public void aFeeTypedBeforeTheSellerBecomesACompanyIsNotSent() {
        ModifyGuideActivity modify = screens.openSeedGuideCopy(app);
        // The copy's id is read back from the intent that opened the screen.
        String id = modify.getIntent().getStringExtra("id");
        // The fee is typed while its row is still visible, before the seller type changes.
        edit(modify, R.id.edit_qthf, "3");
        View type = modify.findViewById(R.id.tv_sellers_type);    // 个人 | 单位: the right half
        long t = SystemClock.uptimeMillis();
        // The touch lands at three quarters of the width and half the height. On a 200×40 view
        // that is (150, 20), which is inside the right half.
        float x = type.getWidth() * 3 / 4f, y = type.getHeight() / 2f;
        // DOWN, then UP 10 ms later at the same point, makes a tap on the control.
        type.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        type.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Once the seller is a company, the fee row is hidden.
        assertEquals(View.GONE, modify.findViewById(R.id.qthf_layout).getVisibility());

        StandIn.Events events = new StandIn.Events();
        modify.findViewById(R.id.btn_next).performClick();
        events.await(DealBaseEvent.class);
        JSONObject sellers = StandIn.server().guide(id).getJSONArray("dealInfoSellers").getJSONObject(0);
        // sellerLx 2 is the type picked by the tap. The 3 typed earlier must be absent from what
        // was sent.
        assertEquals(2, sellers.getIntValue("sellerLx"));
        assertNull(sellers.get("sellerQthf"));
    }

    @Test
    public void hidingTheKeyboardBeforeTheBaseRateArrivesKeepsTheModifyScreen() {
        String id = GuideScreens.addSeedGuideCopy(app);
        ActivityController<ModifyGuideActivity> controller = Robolectric.buildActivity(ModifyGuideActivity.class,
                new Intent(app, ModifyGuideActivity.class).putExtra("id", id)).create();
        screens.opened.add(controller);
        final ModifyGuideActivity modify = controller.get();
        // The keyboard goes down while the guide and its base rate are still on their way.
        modify.onKeyboardChange(false, 0);
        // The rest of the lifecycle runs only after the keyboard call.
        controller.start().postCreate(null).resume().visible();
        // Polls until the base rate arrives. The guide's fields must then be loaded and the screen
        // must still be open.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "最新商贷基准利率为：5.2%".equals(text(modify, R.id.tv_loan_interest_tishi));
            }
        });
        assertEquals("深圳市　香蜜湖花园", text(modify, R.id.tv_lp_name));
        assertEquals("520", text(modify, R.id.edit_cjj));
        assertFalse(modify.isFinishing());
    }
}
