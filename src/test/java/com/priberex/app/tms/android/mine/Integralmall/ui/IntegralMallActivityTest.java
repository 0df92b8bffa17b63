/*
 * Robolectric tests for the points-mall screens against the test backend. For a seeded account,
 * the expected points, order count and list heads are fetched first through the same API the
 * screens use. Each screen opened from the mall is then compared with those values. The screens
 * rule opens activities and follows the intents they start. The first test ends with a real
 * exchange and checks that the server's balance drops by the item's price. The other tests cover a
 * new account's empty lists and the second mall layout.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.fragment.IntegralMallFragmentTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.api;
import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.row;
import static org.junit.Assert.assertEquals;

/** Exchanging goods, the points record, the orders and the rules, through the mall screen that the order screens lead back to. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallActivityTest {

    @Rule
    public final IntegralMallFragmentTest.Screens screens = new IntegralMallFragmentTest.Screens();

    @Before
    public void setUp() {
        TestServers.start();
    }

    /**
     * Reads a TextView's text by id. It works for an activity's decor view and for a list row
     * alike.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMallLeadsToGoodsRecordOrdersAndRules() throws Exception {
        TestServers.logIn("13800000000");
        // The server's values are read before the screen opens, so the assertions below compare
        // the screen with what it should have loaded.
        IntegralExchangeGoodsBean mine = api().getAllProduct2().toBlocking().first();
        IntegralMallActivity mall = screens.open(IntegralMallActivity.class, null);
        View root = mall.getWindow().getDecorView();
        TestServers.idleUntil(() -> text(root, R.id.intergralText).length() > 0);
        // The mall shows the balance with "分" appended, while the record screen below shows the
        // bare number.
        assertEquals(mine.getPoint() + "分", text(root, R.id.intergralText));
        assertEquals(mine.getOrderCount() + "单", text(root, R.id.orderText));
        RecyclerView goods = mall.findViewById(R.id.mRecycler);
        assertEquals(mine.getList().size(), goods.getAdapter().getItemCount());

        mall.findViewById(R.id.mIntegral).performClick();
        IntegralRecordActivity record = screens.next(mall, IntegralRecordActivity.class);
        assertEquals(String.valueOf(mine.getPoint()), text(record.getWindow().getDecorView(), R.id.intergralText));
        RecyclerView changes = record.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> changes.getAdapter().getItemCount() > 0);
        // Parses the first page of the points history and compares the newest entry's moduleName
        // with the first row.
        String latest = api().getIntergralList2(Collections.singletonMap("page", 1)).toBlocking().first().string();
        assertEquals(new JsonParser().parse(latest).getAsJsonArray().get(0).getAsJsonObject().get("moduleName").getAsString(),
                text(row(changes, 0), R.id.content));

        mall.findViewById(R.id.mOrder).performClick();
        OrderListActivity orders = screens.next(mall, OrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The row text starts with "订单编号:", which is stripped before comparing it with the
        // server's first order number.
        assertEquals(api().getOrdersList(1, 20).toBlocking().first().getRows().get(0).getOrderNo(),
                text(row(list, 0), R.id.orderNumber).substring("订单编号:".length()));

        mall.findViewById(R.id.rule).performClick();
        RuleActivity rules = screens.next(mall, RuleActivity.class);
        assertEquals(rules.getString(R.string.integral_rules_text), text(rules.getWindow().getDecorView(), R.id.ruleText));

        // An item the user can afford is exchanged from this screen: the server's points go down.
        row(goods, 1).performClick();
        GoodsInfoActivity info = screens.next(mall, GoodsInfoActivity.class);
        TextView total = info.findViewById(R.id.goodsIntegralNumber);
        TestServers.idleUntil(() -> "100".equals(total.getText().toString()));
        info.findViewById(R.id.mExchangeBtn).performClick();
        SubmitOrdersActivity submit = screens.next(info, SubmitOrdersActivity.class);
        TextView name = submit.findViewById(R.id.personalName);
        TestServers.idleUntil(() -> name.getText().length() > 0);
        submit.findViewById(R.id.mSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exchangeText).performClick();
        TestServers.idleUntil(submit::isFinishing);
        // The balance must fall by exactly the price. For example, 350 points before the exchange
        // must become 250.
        assertEquals(mine.getPoint() - 100, api().getAllProduct2().toBlocking().first().getPoint());
    }

    @Test
    public void withoutOrdersOrPointsTheListsShowTheirEmptyViews() {
        // A new account has no orders and no points history, so both screens must reveal their
        // empty-state layout once loading ends.
        TestServers.logInNewAccount();
        OrderListActivity orders = screens.open(OrderListActivity.class, null);
        View noOrders = orders.findViewById(R.id.mLinearLayout);
        TestServers.idleUntil(() -> noOrders.getVisibility() == View.VISIBLE);
        IntegralRecordActivity record = screens.open(IntegralRecordActivity.class, null);
        View noRecords = record.findViewById(R.id.mLinearLayout);
        TestServers.idleUntil(() -> noRecords.getVisibility() == View.VISIBLE);
    }

    /** The second mall screen (header row + goods grid) and the two layout-only screens start. */
    @Test
    public void theOtherMallScreensStart() {
        TestServers.logIn("13800000000");
        int points = api().getAllProduct2().toBlocking().first().getPoint();
        IntegralMallActivity2 mall = screens.open(IntegralMallActivity2.class, null);
        RecyclerView rows = mall.findViewById(R.id.mRecycler);
        // The adapter is only set once the data arrives, so the rows cannot be read before then.
        TestServers.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(points + "分", text(row(rows, 0), R.id.intergralText));
        // Goods opened from the grid carry the user's balance.
        row(row(rows, 1).findViewById(R.id.mRecycler), 0).performClick();
        // The balance travels to the goods screen in the "integr" extra. The 0 default would fail
        // the check if the extra were missing.
        assertEquals(points, screens.next(mall, GoodsInfoActivity.class).getIntent().getIntExtra("integr", 0));
        row(rows, 0).findViewById(R.id.mOrder).performClick();
        screens.next(mall, OrderListActivity.class);
        screens.open(AddressInformationActivity.class, null);
        screens.open(OrderMessgeActivity.class, null);
    }
}
