/*
 * Robolectric test of the order form's shipping address and of the server refusing an order. A new
 * account starts with no address, so the form shows its select bar and refuses to submit. The
 * address screen is opened from the intent the order screen requested, its field checks are
 * exercised through save, and its result is handed back with giveBack. That happens twice, once to
 * enter the address and once to edit it. Each save is checked against the server, and the final
 * submit is refused for lack of points.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.mine.Integralmall.entity.ShoppingAdressBean;
import com.priberex.app.tms.android.fragment.IntegralMallFragmentTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.fragment.IntegralMallFragmentTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The shipping address (none yet, entered, edited) and the server's refusal of an order. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrdersActivityTest {

    @Rule
    public final IntegralMallFragmentTest.Screens screens = new IntegralMallFragmentTest.Screens();

    @Before
    public void setUp() {
        TestServers.start();
    }

    /** Fills the form and saves; returns the toast shown (waiting for the server's answer when the form is sent). */
    private static String save(ShippingAddressActivity form, String name, String phone, String region, String detail) {
        // Resetting means the wait below only ends on the toast this save produces. Without it,
        // the previous save's toast would end the wait at once.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.mName)).setText(name);
        ((EditText) form.findViewById(R.id.mPhone)).setText(phone);
        ((EditText) form.findViewById(R.id.mProvice)).setText(region);
        ((EditText) form.findViewById(R.id.mAdress)).setText(detail);
        form.findViewById(R.id.save_btn).performClick();
        TestServers.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Takes the address screen's answer back to the order screen. */
    private static void giveBack(SubmitOrdersActivity orders, ShippingAddressActivity form) {
        // Replays the address screen's result code and intent as the answer to the request the
        // order screen started, which is how the order screen learns the address.
        ShadowActivity shadow = shadowOf(form);
        shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void theAddressIsEnteredCheckedEditedAndTheServerRefusesWithoutPoints() {
        TestServers.logInNewAccount();
        // The goods extras describe a 100-point item, which a new account cannot afford, so the
        // final submit is refused.
        Bundle goods = new Bundle();
        goods.putString("name", "卡通铅笔套装");
        goods.putInt("number", 1);
        goods.putInt("dintegral", 100);
        goods.putInt("integral", 100);
        goods.putInt("id", 2);
        goods.putInt("pont", 100);
        SubmitOrdersActivity orders = screens.open(SubmitOrdersActivity.class,
                new Intent().putExtras(goods));
        View address = orders.findViewById(R.id.adressRela);
        // Without a saved address, the address panel ends up hidden and the select bar is shown
        // instead.
        TestServers.idleUntil(() -> address.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.select_bar).getVisibility());
        orders.findViewById(R.id.mSubmit).performClick();
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        TestServers.idleUntil(() -> true);

        orders.findViewById(R.id.select_bar).performClick();
        // The form is opened from the intent the order screen started for a result, so any extras
        // it expects are present.
        ShippingAddressActivity form = screens.open(ShippingAddressActivity.class,
                shadowOf(orders).peekNextStartedActivityForResult().intent);
        // Each call blanks or breaks one field. A seven-digit phone is refused as invalid, and
        // each refusal has its own toast.
        assertEquals("请输入收货人姓名", save(form, "", "13811112222", "北京市海淀区", "中关村1号"));
        assertEquals("请输入正确的手机号", save(form, "李雷", "1381111", "北京市海淀区", "中关村1号"));
        assertEquals("请输入所在省市区", save(form, "李雷", "13811112222", "", "中关村1号"));
        assertEquals("请输入所在详细地址", save(form, "李雷", "13811112222", "北京市海淀区", ""));
        // None of the refused saves closes the form.
        assertFalse(form.isFinishing());
        assertEquals("保存成功", save(form, "李雷", "13811112222", "北京市海淀区", "中关村1号"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The save reached the server, not just the screen.
        assertEquals("李雷", api().getShappingAdress2().toBlocking().first().getReceiverName());

        giveBack(orders, form);
        TextView name = orders.findViewById(R.id.personalName);
        // The name is shown with the "收货人：" prefix, and the address line below is the region and
        // the detail joined with no separator.
        TestServers.idleUntil(() -> "收货人：李雷".equals(name.getText().toString()));
        assertEquals("北京市海淀区中关村1号", ((TextView) orders.findViewById(R.id.adressInfo)).getText().toString());

        orders.findViewById(R.id.changeText).performClick();
        ShippingAddressActivity edit = screens.open(ShippingAddressActivity.class,
                shadowOf(orders).peekNextStartedActivityForResult().intent);
        // The edit form opens filled with the saved receiver.
        assertEquals("李雷", ((EditText) edit.findViewById(R.id.mName)).getText().toString());
        assertEquals("保存成功", save(edit, "李雷", "13811112222", "北京市海淀区", "中关村2号"));
        giveBack(orders, edit);
        TestServers.idleUntil(() -> "北京市海淀区中关村2号".equals(
                ((TextView) orders.findViewById(R.id.adressInfo)).getText().toString()));
        ShoppingAdressBean saved = api().getShappingAdress2().toBlocking().first();
        assertEquals("中关村2号", saved.getReceiverAddress());

        orders.findViewById(R.id.mSubmit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.exchangeText).performClick();
        TestServers.idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the order screen open.
        assertFalse(orders.isFinishing());
    }
}
