/*
 * Walks the deal guide screens, AddBaseActivity and ModifyGuideActivity, through the checks they
 * make before saving, reading each refusal from the latest toast. next() presses btn_next and
 * idles, so a toast or a step change can be checked at once; toBuyerStep() fills steps 0 and 1
 * with valid input and waits for the base rate. Counting StandIn.server().guides() before and
 * after shows whether a save happened: refused input leaves the count unchanged, and an accepted
 * save adds one guide whose stored fields are then checked. tearDown closes every screen
 * GuideScreens opened.
 */
package com.belrario.banking.guide.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.R;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.guide.util.GuideUtil;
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

import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static com.belrario.testing.GuideScreens.edit;
import static com.belrario.testing.GuideScreens.idle;
import static com.belrario.testing.GuideScreens.pick;
import static com.belrario.testing.GuideScreens.text;
import static com.belrario.testing.GuideScreens.typeShare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks the deal guide screens make before they save: required fields, shares and loans. */
@RunWith(RobolectricTestRunner.class)
public class GuideRulesTest {

    private Application app;
    /**
     * Opens the guide screens and keeps track of them so tearDown can close all of them.
     */
    private final GuideScreens screens = new GuideScreens();

    @Before
    public void setUp() {
        // Server up before sign-in.
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        Seed.signIn(app, "100231");
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void addStepsCheckRequiredFieldsSharesDownPaymentAndTheLoanCap() {
        final AddBaseActivity add = screens.open(AddBaseActivity.class, new Intent(app, AddBaseActivity.class));
        // Guides stored before the test; the last check shows that none of the refused steps saved
        // one.
        int stored = StandIn.server().guides().size();

        // Step 0 stops at the first empty field.
        next(add);
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());
        GuideScreens.pickProperty(add, "香蜜湖", "香蜜湖花园");
        next(add);
        assertEquals("请选择栋阁房号", ShadowToast.getTextOfLatestToast());
        // Posting a BuildHouseEvent on the default EventBus fills the building and room; its
        // values are all strings.
        BuildHouseEvent room = new BuildHouseEvent();
        room.buildingId = "10011";
        room.buildingName = "A栋";
        room.houseNoId = "100111202";
        room.houseNoName = "1202";
        room.buildArea = "68.50";
        room.indoorArea = "53.43";
        room.yfczj = "319.1";
        EventBus.getDefault().post(room);
        next(add);
        assertEquals("请输入成交价", ShadowToast.getTextOfLatestToast());
        edit(add, R.id.edit_cjj, "500");
        edit(add, R.id.edit_ghj, "52000");
        // With every step 0 field filled, this next() moves on to step 1.
        next(add);

        // Step 1: the purchase date is required, and two owners' shares must make exactly 100%.
        next(add);
        assertEquals("请选择购买年限", ShadowToast.getTextOfLatestToast());
        // Adds a second owner row; each row needs its own purchase date.
        add.findViewById(R.id.imgAdd_sellers).performClick();
        idle();
        ListView owners = (ListView) add.findViewById(R.id.listview_cqrrs);
        GuideScreens.pickToday(GuideScreens.row(owners, 0).findViewById(R.id.tv_register_time));
        GuideScreens.pickToday(GuideScreens.row(owners, 1).findViewById(R.id.tv_register_time));
        // With owner 1's share left as it is, 60 breaks the 100% sum and 50 meets it.
        typeShare(owners, 0, "60");
        next(add);
        assertEquals("产权人份额总和必须是100%", ShadowToast.getTextOfLatestToast());
        typeShare(owners, 0, "50");
        next(add);
        // Reaching step 2 changes the button to the submit label.
        assertEquals("提　交", text(add, R.id.btn_next));

        // Step 2: buyers' shares under 100% allow only a one-time payment; over 100% is refused.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.findViewById(R.id.loan_interest_tishi_layout).getVisibility() == View.VISIBLE;
            }
        });
        add.findViewById(R.id.imgAdd_buyer).performClick();
        idle();
        ListView buyers = (ListView) add.findViewById(R.id.listview_buyer_count);
        // With a second buyer added, 40 keeps the sum under 100%, so the pay type is hidden and
        // fixed to 一次性付款; 60 pushes it over and shows the choice again.
        typeShare(buyers, 0, "40");
        assertEquals(View.GONE, add.findViewById(R.id.buyer_pay_type_layout).getVisibility());
        assertEquals("一次性付款", text(add, R.id.tv_buyer_pay_type));
        typeShare(buyers, 0, "60");
        assertEquals(View.VISIBLE, add.findViewById(R.id.buyer_pay_type_layout).getVisibility());
        next(add);
        assertEquals("购买人份额总和不能大于100%", ShadowToast.getTextOfLatestToast());
        // Removing the extra buyer brings the sum back within 100% before the loan checks.
        add.findViewById(R.id.imgReduce_buyer).performClick();
        idle();

        // A commercial loan with 5成 down: half of the price each.
        pick(add, add.findViewById(R.id.tv_buyer_pay_type), 1);
        pick(add, add.findViewById(R.id.tv_down_payment), 3);
        assertEquals("250万元", text(add, R.id.tv_down_payment_count));
        assertEquals("250万元", text(add, R.id.tv_commercial_loan_count));

        // 其他: the loan is typed in, and may be at most 70% of the price.
        pick(add, add.findViewById(R.id.tv_down_payment), 8);
        assertEquals(View.VISIBLE, add.findViewById(R.id.buyer_commercial_loan_layout).getVisibility());
        edit(add, R.id.edit_buyer_commercial_loan, "360");
        assertEquals("贷款金额超过贷款最高限额", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts proves the refusal after next() is a new one, not the toast from
        // typing.
        ShadowToast.reset();
        next(add);
        assertEquals("贷款金额超过贷款最高限额", ShadowToast.getTextOfLatestToast());
        // 350 is exactly the cap and passes; the down payment becomes 500 − 350 = 150.
        edit(add, R.id.edit_buyer_commercial_loan, "350");
        assertEquals("150万元", text(add, R.id.tv_down_payment_count));
        assertEquals("350万元", text(add, R.id.tv_commercial_loan_count));
        assertFalse(add.isFinishing());
        // No guide was saved by any step above.
        assertEquals(stored, StandIn.server().guides().size());
    }

    @Test
    public void oneTimePaymentLiftsALoanCapThatRefusedTheSave() {
        final AddBaseActivity add = screens.open(AddBaseActivity.class, new Intent(app, AddBaseActivity.class));
        int stored = StandIn.server().guides().size();
        toBuyerStep(add);

        // 其他 with a commercial loan over 70% of 500 is refused ...
        pick(add, add.findViewById(R.id.tv_down_payment), 8);
        // 360 is over the 350 cap on a price of 500.
        edit(add, R.id.edit_buyer_commercial_loan, "360");
        next(add);
        assertEquals("贷款金额超过贷款最高限额", ShadowToast.getTextOfLatestToast());

        // ... and paying at once instead has no loan to cap: the guide is saved.
        ShadowToast.reset();
        // Index 0 is the one-time payment.
        pick(add, add.findViewById(R.id.tv_buyer_pay_type), 0);
        assertEquals("一次性付款", text(add, R.id.tv_buyer_pay_type));
        // Made before the submit so the save's DealBaseEvent is caught.
        StandIn.Events events = new StandIn.Events();
        next(add);
        assertNull(ShadowToast.getTextOfLatestToast());
        events.await(DealBaseEvent.class);
        idle();
        // A successful save finishes the screen.
        assertTrue(add.isFinishing());
        List<JSONObject> guides = StandIn.server().guides();
        assertEquals(stored + 1, guides.size());
        // The new guide is last in the stored list; its first buyer's buyFkfs is 1.
        assertEquals(1, guides.get(guides.size() - 1).getJSONArray("dealInfoBuys").getJSONObject(0).getIntValue("buyFkfs"));
    }

    @Test
    public void aSellerFromHongKongChosenOnTheWayBackKeepsTheFamilyWitness() {
        final AddBaseActivity add = screens.open(AddBaseActivity.class, new Intent(app, AddBaseActivity.class));
        toBuyerStep(add);
        // Back from step 2 to step 1, where the seller's census register is chosen.
        add.findViewById(R.id.title_back).performClick();
        idle();
        // Index 1 of the register picker is 港澳台.
        pick(add, add.findViewById(R.id.sellers_census_register_layout), 1);
        assertEquals("港澳台", text(add, R.id.tv_sellers_census_register));
        next(add);
        pick(add, add.findViewById(R.id.tv_buyer_pay_type), 0);
        StandIn.Events events = new StandIn.Events();
        next(add);
        events.await(DealBaseEvent.class);
        List<JSONObject> guides = StandIn.server().guides();
        JSONObject owner = guides.get(guides.size() - 1).getJSONArray("dealInfoSellers").getJSONObject(0).getJSONArray("sellerJsons").getJSONObject(0);
        // The saved first seller has hj 2 and jtjz "1" after going back and forward again.
        assertEquals(2, owner.getIntValue("hj"));
        assertEquals("1", owner.getString("jtjz"));
    }

    @Test
    public void amountsRoundHalfUpOnTheirDecimalValue() {
        // 5成 of 100.05万: 50.025 is 50.03, though the nearest double lies just below it
        assertEquals(50.03, GuideUtil.priceFormat(100.05 * 5 / 10), 0.0);
    }

    @Test
    public void modifyScreenRefusesEmptyRequiredFields() {
        // Opens the modify screen on a copy of a seed guide; its id comes in the intent.
        ModifyGuideActivity modify = screens.openSeedGuideCopy(app);
        String id = modify.getIntent().getStringExtra("id");

        // Clearing cjj makes next() refuse with its required-field toast.
        edit(modify, R.id.edit_cjj, "");
        next(modify);
        assertEquals("请输入成交价", ShadowToast.getTextOfLatestToast());
        edit(modify, R.id.edit_cjj, "530");
        // The seller owes money under 担保赎楼, so the short-loan time is required.
        assertEquals("30", text(modify, R.id.edit_sldqdksj));
        // Clearing the short-loan time is refused even with a valid price.
        edit(modify, R.id.edit_sldqdksj, "");
        next(modify);
        assertEquals("请输入赎楼短期贷款时间", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // The stored guide still has its old cjj, so the typed 530 was not saved.
        assertEquals("520", StandIn.server().guide(id).getString("cjj"));
    }

    /** Steps 0 and 1 with plain input (香蜜湖花园 A栋 1202 at 500, one seller bought today), until the base rate is in. */
    private void toBuyerStep(final AddBaseActivity add) {
        GuideScreens.pickProperty(add, "香蜜湖", "香蜜湖花园");
        // tv_fh opens the room picker that pickRoom then drives.
        add.findViewById(R.id.tv_fh).performClick();
        screens.pickRoom(add, "A栋", "1202");
        edit(add, R.id.edit_cjj, "500");
        edit(add, R.id.edit_ghj, "52000");
        next(add);
        // With one seller, only the purchase date has to be set on step 1.
        GuideScreens.pickToday(add.findViewById(R.id.select_time_seller));
        next(add);
        assertEquals("提　交", text(add, R.id.btn_next));
        // The wait ends once the loan interest hint is shown.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.findViewById(R.id.loan_interest_tishi_layout).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void next(android.app.Activity screen) {
        screen.findViewById(R.id.btn_next).performClick();
        // Idles so the toast or the next step is in place before the caller asserts.
        idle();
    }
}
