/*
 * Tests ParentDataActivity, opened with a kidId extra. Text fields go through DataEditActivity,
 * identity and region through option pickers, and the phone row refuses to change. The edit helper
 * plays the host: it opens the editor with the very intent the screen started, waits for the
 * editor to finish, then hands its result code and intent back. Saved values are checked on screen
 * and in the server profile read by Ui.profile.
 */
package com.priberex.app.tms.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.entity.UserVoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The parent's data (from the child's profile): name, identity, region, address; fixed phone. */
@RunWith(RobolectricTestRunner.class)
public class ParentDataActivityTest {

    @Rule
    public final Ui.Screens screens = new Ui.Screens();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void edit(ParentDataActivity a, int row, String value) {
        Ui.tap(a, row);
        Intent request = Ui.started(a, DataEditActivity.class);
        DataEditActivity editor = screens.open(DataEditActivity.class, request);
        ((EditText) editor.findViewById(R.id.change_et)).setText(value);
        Ui.tap(editor, R.id.submit_btn);
        // The editor's result is set when it finishes, so it is read only after isFinishing turns
        // true.
        TestServers.idleUntil(editor::isFinishing);
        shadowOf(a).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void nameIdentityRegionAndAddressAreSavedButNotThePhone() {
        UserVoModel me = TestServers.logInNewAccount();
        // As PersonalDataActivity2 opens it.
        ParentDataActivity a = screens.open(ParentDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentDataActivity.class).putExtra("kidId", me.getUserId() + ""));
        TestServers.idleUntil(() -> me.getMobile().equals(text(a, R.id.parentPhone)));
        // A new account has no parent name, so the row shows its placeholder.
        assertEquals("请填写", text(a, R.id.parentName));

        edit(a, R.id.parentName_change, "韩梅梅");
        TestServers.idleUntil(() -> "韩梅梅".equals(text(a, R.id.parentName)));
        Ui.tap(a, R.id.parentStatus_change);
        // Sets the first wheel to row 1 and presses the dialog's confirm text; the change is
        // checked on the server, not on screen.
        Ui.pick(1);
        TestServers.idleUntil(() -> "妈妈".equals(Ui.profile().getParentIdentity()));
        // The address is shown once saved, before any region is chosen.
        edit(a, R.id.parentAddressDeatil_change, "海淀路8号");
        TestServers.idleUntil(() -> "海淀路8号".equals(text(a, R.id.ParentDeatilAddress)));

        // A "市辖区" city is left out of the region.
        Ui.tap(a, R.id.parentAddress_change);
        TestServers.idleUntil(() -> Ui.dialogShows("城市选择"));
        // Province row 0, city row 0 and district row 1; the city is a 市辖区 entry, so only the
        // province and district make up the saved region.
        Ui.pick(0, 0, 1);
        TestServers.idleUntil(() -> "北京市海淀区".equals(Ui.profile().getRegion()));
        assertEquals("北京市海淀区", text(a, R.id.ParentAddress));

        Ui.tap(a, R.id.parentPhone_change);
        // The phone row shows a refusal toast at once and starts no editor.
        assertEquals("家长手机号无法更改", ShadowToast.getTextOfLatestToast());

        PersonalBean saved = Ui.profile();
        assertEquals("韩梅梅", saved.getParentName());
        assertEquals("海淀路8号", saved.getAddress());
        // The phone saved on the server is still the account's own mobile.
        assertEquals(me.getMobile(), saved.getMobile());

        // Back hands the fields to the profile screen.
        Ui.tap(a, R.id.back);
        // Tapping back sets RESULT_OK with the fields as extras for the screen that opened this
        // one.
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("妈妈", back.getStringExtra("parentIdentity"));
        assertEquals("北京市海淀区", back.getStringExtra("region"));
    }
}
