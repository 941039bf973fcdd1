/*
 * Drives the three-step flow on SfJsqBaseActivity through real clicks: choose estate and room and
 * enter prices, then the seller step, then the buyer step. Each step's fragment is added to the
 * support FragmentManager, so the count goes 1, 2, 3. GuideScreens opens and closes every screen.
 * The helpers wrap the repeated moves: next() clicks btn_next and idles, awaitRates waits for the
 * buyer step's rate, and computeAndGetResultUrl presses the final button and returns the url given
 * to WebViewActivity. The tests read the stored record back from the StandIn server by that url's
 * last segment, covering the full path, recreation mid-flow, share and price checks, the 70% loan
 * cap and a lone decimal point.
 */
package com.belrario.banking.sfjsq.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.sfjsq.fragment.SfJsqAddBuyerInfoFragment;
import com.belrario.banking.sfjsq.fragment.SfJsqAddSellersInfoFragment;
import com.belrario.testing.AppShell;
import com.belrario.testing.GuideScreens;
import com.belrario.testing.Seed;
import com.belrario.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 新增税费 (SfJsqBaseActivity): the three steps through the real screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SfJsqBaseActivityTest {

    /**
     * Tracks every screen opened so tearDown can close them all; opened.get(0) is the calculator
     * itself.
     */
    private final GuideScreens screens = new GuideScreens();
    /**
     * Reassigned after recreation, because the old instance is no longer the live screen.
     */
    private SfJsqBaseActivity screen;

    @Before
    public void setUp() {
        AppShell.freshProcess();
        StandIn.server();
        Seed.signIn(RuntimeEnvironment.getApplication(), "100231");
        screen = screens.open(SfJsqBaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), SfJsqBaseActivity.class));
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void newCalculationIsComputedAndItsResultPageOpens() {
        chooseEstateAndRoom();
        // Choosing the room fills its number, area and price fields, checked here before any price
        // is typed.
        assertEquals("A栋　301", text(R.id.tv_fh));
        assertEquals("89.20", text(R.id.edit_mj));
        assertEquals("461.5", text(R.id.edit_yfczj));
        enterPrices();
        next();    // 录卖方信息: one individual seller, the defaults
        next();    // 录买方信息
        // Rates are awaited before the last click so the buyer step is filled in when it is sent.
        awaitRates();

        String url = computeAndGetResultUrl();
        JSONObject stored = StandIn.server().sfMain(Uri.parse(url).getLastPathSegment());
        assertEquals("香蜜湖花园", stored.getString("lpmc"));
        assertEquals("301", stored.getString("fhmc"));
        assertEquals("620", stored.getString("cjj"));
        // syr is the worker id of the account signed in with "100231", which is "2001".
        assertEquals("2001", stored.getString("syr"));
        assertNotNull(stored.getJSONObject("result"));

        Intent result = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        // Opening the page as the calculator would checks that the web host loads the address
        // unchanged.
        WebViewActivity page = screens.open(WebViewActivity.class, result);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRecreatedScreenGoesOnFromItsStep() {
        chooseEstateAndRoom();
        enterPrices();
        next();
        // recreate rebuilds the first opened screen from its saved state, and the new instance is
        // read from the controller.
        screen = (SfJsqBaseActivity) screens.opened.get(0).recreate().get();    // e.g. the phone is turned
        idle();
        // Two fragments after recreation mean the seller step was restored rather than the flow
        // restarting at step 0.
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());
        next();
        awaitRates();
        // The data chosen before recreation must still reach the stored record.
        JSONObject stored = StandIn.server().sfMain(Uri.parse(computeAndGetResultUrl()).getLastPathSegment());
        assertEquals("香蜜湖花园", stored.getString("lpmc"));
        assertEquals("620", stored.getString("cjj"));
    }

    @Test
    public void stepsRefuseAMissingPriceAndSharesThatDoNotAddUp() {
        chooseEstateAndRoom();
        next();
        assertEquals("请输入成交价", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the flow on its first fragment.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());

        enterPrices();
        next();
        View sellers = fragment(SfJsqAddSellersInfoFragment.class).getView();
        sellers.findViewById(R.id.imgAdd_sellers).performClick();    // two owners, 50 + 50
        idle();
        // The first row's add raises that owner by ten, giving 110 in all, which the step refuses.
        row(sellers, R.id.listview_cqrrs).findViewById(R.id.imgAdd_sellers).performClick();  // 60 + 50
        next();
        assertEquals("产权人份额总和必须是100%", ShadowToast.getTextOfLatestToast());
        // The count stays at 2, so the buyer step was not added.
        assertEquals(2, screen.getSupportFragmentManager().getFragments().size());

        // Reducing the same row brings the sum back to exactly 100, and the same next() now
        // passes.
        row(sellers, R.id.listview_cqrrs).findViewById(R.id.imgReduce_sellers).performClick();  // 50 + 50
        next();
        awaitRates();
        View buyers = fragment(SfJsqAddBuyerInfoFragment.class).getView();
        buyers.findViewById(R.id.imgAdd_buyer).performClick();
        idle();
        row(buyers, R.id.listview_buyer_count).findViewById(R.id.imgAdd_buyer).performClick();  // 60 + 50
        next();
        // Buyers get their own message: their rule is a sum of at most 100, where the sellers'
        // must be exactly 100.
        assertEquals("购买人份额总和不能大于100%", ShadowToast.getTextOfLatestToast());
        // Not finishing shows that nothing was sent for computation.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loanIsCappedAt70PercentAndFollowsTheDownPaymentRatio() {
        chooseEstateAndRoom();
        enterPrices();
        next();
        next();
        awaitRates();
        View buyers = fragment(SfJsqAddBuyerInfoFragment.class).getView();

        GuideScreens.pick(screen, buyers.findViewById(R.id.tv_down_payment), 8);    // 其他: the loan is typed
        EditText loan = (EditText) buyers.findViewById(R.id.edit_buyer_commercial_loan);
        assertEquals(View.VISIBLE, buyers.findViewById(R.id.buyer_commercial_loan_layout).getVisibility());
        loan.setText("450");                                                        // over 70% of 620 = 434
        next();
        assertEquals("贷款金额超过贷款最高限额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // With 4成 the loan is filled in by the screen: 40% of 620 is 248 down, so the loan is 372,
        // and the 450 typed before is not used.
        GuideScreens.pick(screen, buyers.findViewById(R.id.tv_down_payment), 2);    // 4成: loan = 620 - 248
        String url = computeAndGetResultUrl();
        JSONObject stored = StandIn.server().sfMain(Uri.parse(url).getLastPathSegment());
        // sfcsBuyer keeps the picked ratio as "4", and the loan is stored with one decimal place.
        assertEquals("4", stored.getString("sfcsBuyer"));
        assertEquals("372.0", stored.getString("sydkjeBuyer"));
    }

    @Test
    public void aLonePointInTheOwedAmountIsClearedAndTheSellerStepGoesOn() {
        chooseEstateAndRoom();
        enterPrices();
        next();
        EditText owed = (EditText) fragment(SfJsqAddSellersInfoFragment.class).getView().findViewById(R.id.edit_yzqkye);
        // The field clears a lone point at once, as the next line checks, so next() meets an empty
        // amount instead.
        owed.setText(".");
        assertEquals("", owed.getText().toString());
        next();
        awaitRates();
        // Three fragments mean the seller step accepted the cleared amount and the buyer step
        // opened.
        assertEquals(3, screen.getSupportFragmentManager().getFragments().size());
    }

    // ------------------------------------------------------------------ steps

    /** Step 0: 香蜜湖花园 through the search popup, then A栋 / 301 through the two building list screens. */
    private void chooseEstateAndRoom() {
        GuideScreens.pickProperty(screen, "香蜜湖", "香蜜湖花园");
        assertEquals("深圳市　香蜜湖花园", text(R.id.tv_lp_name));
        screen.findViewById(R.id.tv_fh).performClick();
        screens.pickRoom(screen, "A栋", "301");    // → BuildHouseEvent
        // Idling lets the room choice reach the screen before its fields are read.
        idle();
    }

    private void enterPrices() {
        ((EditText) screen.findViewById(R.id.edit_cjj)).setText("620");
        ((EditText) screen.findViewById(R.id.edit_ghj)).setText("61000");
    }

    /** Waits for the base rates (getRate) the buyer step shows. */
    private void awaitRates() {
        // The rate field lives in the buyer fragment, so this runs only after the seller step has
        // passed; otherwise fragment() throws.
        final View buyers = fragment(SfJsqAddBuyerInfoFragment.class).getView();
        // The rate text ends in % only once the rates have been filled in.
        StandIn.waitFor(() -> ((TextView) buyers.findViewById(R.id.tv_commercial_loan_interest)).getText().toString().endsWith("%"));
    }

    /** 开始计算: waits for the stand-in's answer and returns the address the screen hands to the web host. */
    private String computeAndGetResultUrl() {
        next();
        // The screen finishes after handing the url on, so finishing marks that the compute answer
        // has been handled.
        StandIn.waitFor(() -> screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    // ------------------------------------------------------------------ helpers

    private void next() {
        screen.findViewById(R.id.btn_next).performClick();
        // Idling after each click runs what the click posted, so the next step's fragment exists
        // when it is looked up.
        idle();
    }

    private static void idle() {
        GuideScreens.idle();
    }

    private String text(int id) {
        return GuideScreens.text(screen, id);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the given type from the list of every step added so far.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails with the missing step's name instead of a later NullPointerException.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first row of a step's list of owners or buyers. */
    private static View row(View step, int listId) {
        // Row 0 is the first owner or buyer, the one whose share the add and reduce clicks change.
        return GuideScreens.row((ListView) step.findViewById(listId), 0);
    }
}
