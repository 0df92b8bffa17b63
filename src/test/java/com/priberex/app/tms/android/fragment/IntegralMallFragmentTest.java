/*
 * Robolectric tests drive the points-mall tab of the task screen against the test servers. They
 * exchange goods through the goods, order-submit and success screens, get refused when points fall
 * short, find an order in the points record and the orders tab, see the empty views of a new
 * account and open the rules dialog. The Screens rule opens each screen and destroys it after the
 * test, and next() follows the intent a screen just started. row() binds one adapter row directly,
 * and api() gives the network interface, through which tests read or change server state with
 * blocking calls and compare it with what the screens show.
 */
package com.priberex.app.tms.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.mine.Integralmall.ui.GoodsInfoActivity;
import com.priberex.app.tms.android.mine.Integralmall.ui.OrderListActivity;
import com.priberex.app.tms.android.mine.Integralmall.ui.SubmitOrdersActivity;
import com.priberex.app.tms.android.mine.Integralmall.ui.SuccessOrderActivity;
import com.priberex.app.tms.android.network.INetInterface;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyOrIntegralActivity;
import com.priberex.app.tms.android.sduty.message.entity.OrderListBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exchanging goods, the points record, the orders and the rules, through the points-mall tab of the task screen. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallFragmentTest {

    /**
     * The screens a test opens, destroyed after it; the main looper is run first, so that
     * ButterKnife's click guard (static, re-enabled by a posted task) is on again for the next test.
     */
    public static class Screens extends ExternalResource {
        /**
         * Newest first: open() adds at the front, so after() destroys screens in the reverse order
         * they were opened.
         */
        private final List<ActivityController<?>> opened = new ArrayList<>();

        public <T extends Activity> T open(Class<T> screen, Intent intent) {
            // setup() brings the screen to resumed, so its requests have started by the time it is
            // returned.
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            opened.add(0, controller);
            return controller.get();
        }

        /** Opens the screen that from started last, which must be of the class given. */
        public <T extends Activity> T next(Activity from, Class<T> screen) {
            // The started intent is removed from the queue; if nothing was started this is null
            // and the test fails with an exception.
            Intent intent = shadowOf(from).getNextStartedActivity();
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            return open(screen, intent);
        }

        @Override
        protected void after() {
            shadowOf(Looper.getMainLooper()).idle();
            // Screens are destroyed only after the looper has run, as the class comment requires.
            for (ActivityController<?> controller : opened) {
                controller.destroy();
            }
        }
    }

    /** The row the adapter binds at a position, as the list would show it. */
    public static View row(RecyclerView list, int position) {
        // A fresh holder is created and bound rather than taking a laid-out child, so any position
        // can be reached without layout or scrolling.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // The view is not attached to the list, but the click listeners bound in onBind still run
        // when it is clicked.
        return holder.itemView;
    }

    public static INetInterface api() {
        // Goes through the same interface the app uses, so tests see the same server and logged-in
        // account as the screens.
        return NetWorkUtils.getInstance().getInterfaceService();
    }

    @Rule
    public final Screens screens = new Screens();
    /**
     * Set by openMall; tests pass it to screens.next to follow the intent the mall tab started.
     */
    private StudyOrIntegralActivity host;

    @Before
    public void setUp() {
        TestServers.start();
    }

    /** Opens the mall tab; returns the tab's view (the study tab next to it has ids of the same names). */
    private View openMall() {
        // A null intent lets Robolectric build a default one for the screen.
        host = screens.open(StudyOrIntegralActivity.class, null);
        // Tapping the points tab shows the fragment tagged "mall", which is then looked up by that
        // tag.
        host.findViewById(R.id.tv_integral).performClick();
        View mall = host.getSupportFragmentManager().findFragmentByTag("mall").getView();
        RecyclerView goods = mall.findViewById(R.id.change_course_mRecycler);
        // The goods list gets its adapter only once the server answers, so the tab is usable only
        // after this wait.
        TestServers.idleUntil(() -> goods.getAdapter() != null);
        return mall;
    }

    private static int stock(int id) {
        Map<String, Integer> map = Collections.singletonMap("id", id);
        // Stock comes as a string and is parsed, so a non-numeric stock ends the test with
        // NumberFormatException.
        return Integer.parseInt(api().getProduct2(map).toBlocking().first().getStock());
    }

    @Test
    public void exchangingGoodsDeductsPointsAndStockAndShowsTheOrderNumber() {
        TestServers.logIn("13800000000");
        // Points and stock are read before the exchange so the checks at the end can compare the
        // differences.
        int points = api().getAllProduct2().toBlocking().first().getPoint();
        int stock = stock(2);
        View mall = openMall();
        // Row 1 is the product with id 2, whose stock is checked at the end.
        row(mall.findViewById(R.id.change_course_mRecycler), 1).performClick();

        GoodsInfoActivity goods = screens.next(host, GoodsInfoActivity.class);
        TextView total = goods.findViewById(R.id.goodsIntegralNumber);
        // The total starts at the unit price of 100 once the goods details are loaded.
        TestServers.idleUntil(() -> "100".equals(total.getText().toString()));
        ((ViewGroup) goods.findViewById(R.id.amountView)).getChildAt(2).performClick();
        // Child 2 of the amount view raises the quantity: 1 becomes 2, and the total becomes 2 ×
        // 100 = 200.
        assertEquals("200", total.getText().toString());
        goods.findViewById(R.id.mExchangeBtn).performClick();

        SubmitOrdersActivity submit = screens.next(goods, SubmitOrdersActivity.class);
        TextView name = submit.findViewById(R.id.personalName);
        TestServers.idleUntil(() -> name.getText().length() > 0);
        submit.findViewById(R.id.mSubmit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation message opens with the cost, 200, taken from the total above.
        assertTrue(((TextView) confirm.findViewById(R.id.message)).getText().toString().startsWith("是否花费200"));
        confirm.findViewById(R.id.exchangeText).performClick();
        // The submit screen finishes once the order is placed, so the success screen's intent is
        // read only after that.
        TestServers.idleUntil(submit::isFinishing);

        SuccessOrderActivity success = screens.next(submit, SuccessOrderActivity.class);
        // The order number comes from the "number" extra the submit screen passed on.
        String orderNo = success.getIntent().getStringExtra("number");
        assertEquals("订单编号：" + orderNo, ((TextView) success.findViewById(R.id.orderNumber)).getText().toString());
        success.findViewById(R.id.orderText).performClick();
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());

        // Points drop by the 200 spent, and the product's stock by the quantity of 2.
        assertEquals(points - 200, api().getAllProduct2().toBlocking().first().getPoint());
        assertEquals(stock - 2, stock(2));
        // Taking row 0 of the first page assumes the newest order is listed first.
        OrderListBean.RowsBean order = api().getOrdersList2(1, 20).toBlocking().first().getRows().get(0);
        assertEquals(orderNo, order.getOrderNo());
        assertEquals("2", order.getQuantity());
    }

    @Test
    public void tooFewPointsAreRefusedBeforeTheOrderScreen() {
        TestServers.logIn("13800000000");
        View mall = openMall();
        row(mall.findViewById(R.id.change_course_mRecycler), 2).performClick();
        GoodsInfoActivity goods = screens.next(host, GoodsInfoActivity.class);
        TextView total = goods.findViewById(R.id.goodsIntegralNumber);
        // Row 2 costs 1200, which this account cannot pay.
        TestServers.idleUntil(() -> "1200".equals(total.getText().toString()));
        goods.findViewById(R.id.mExchangeBtn).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // Nothing may be started after the refusal: the order screen is never reached.
        assertNull(shadowOf(goods).getNextStartedActivity());
    }

    /** The order shows in the points record and in the orders tab, once. */
    @Test
    public void recordAndOrderTabsListTheOrder() throws Exception {
        TestServers.logIn("13800000000");
        Map<String, Object> map = new HashMap<>();
        map.put("productId", 2);
        map.put("quantity", 1);
        map.put("totalPrice", 100.0);
        // The order is placed straight through the API (product 2, one item, 100 points); the body
        // text is its order number.
        String orderNo = api().addOrder2(map).toBlocking().first().string();
        View mall = openMall();

        mall.findViewById(R.id.mall_my_integral_tv).performClick();
        RecyclerView records = mall.findViewById(R.id.mRecycler);
        TestServers.idleUntil(() -> records.getAdapter().getItemCount() > 0);
        View change = row(records, 0);
        assertEquals("兑换商品：卡通铅笔套装", ((TextView) change.findViewById(R.id.content)).getText().toString());
        // The record shows the order as a deduction of the 100 points it cost.
        assertEquals("-100", ((TextView) change.findViewById(R.id.goldIconsNumber)).getText().toString());

        mall.findViewById(R.id.mall_integral_order_tv).performClick();
        RecyclerView orders = mall.findViewById(R.id.order_mRecycler);
        TestServers.idleUntil(() -> orders.getAdapter().getItemCount() > 0);
        List<OrderListBean.RowsBean> rows = api().getOrdersList2(1, 20).toBlocking().first().getRows();
        // The orders tab lists exactly as many orders as the server returns on its first page of
        // 20.
        assertEquals(rows.size(), orders.getAdapter().getItemCount());
        assertEquals("订单编号:" + orderNo,
                ((TextView) row(orders, 0).findViewById(R.id.orderNumber)).getText().toString());
        // The row shows the product's picture, which the server sends 32 pixels wide.
        ImageView picture = row(orders, 0).findViewById(R.id.goodsPicture);
        // The picture is set asynchronously, so the test waits for a BitmapDrawable that is 32
        // pixels wide.
        TestServers.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 32);
    }

    @Test
    public void aNewAccountSeesTheEmptyViews() {
        // A new account has no orders and no point records, so both tabs should show their empty
        // views.
        TestServers.logInNewAccount();
        View mall = openMall();
        mall.findViewById(R.id.mall_integral_order_tv).performClick();
        View noOrders = mall.findViewById(R.id.order_mLinearLayout);
        TestServers.idleUntil(() -> noOrders.getVisibility() == View.VISIBLE);
        // The empty view replaces the list: while it shows, the order list is GONE.
        assertEquals(View.GONE, mall.findViewById(R.id.order_mRecycler).getVisibility());
        mall.findViewById(R.id.mall_my_integral_tv).performClick();
        View noRecords = mall.findViewById(R.id.mLinearLayout);
        TestServers.idleUntil(() -> noRecords.getVisibility() == View.VISIBLE);
    }

    /** The points rules. */
    @Test
    public void rulesOpenInADialog() {
        TestServers.logIn("13800000000");
        View mall = openMall();
        mall.findViewById(R.id.mall_integral_rules_tv).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        // The rules dialog opens at once on the tap, with no server request to wait for.
        assertTrue(rules.isShowing());
        assertEquals(host.getString(R.string.integral_rules_text),
                ((TextView) rules.findViewById(R.id.ruleText)).getText().toString());
        rules.findViewById(R.id.ic_close).performClick();
        assertFalse(rules.isShowing());
    }
}
