/*
 * Opens HomeActivity through Ui.Screens, clicks the fourth child of the bottom bar, and waits
 * until the child's name shows in that tab. Each entry view is then tapped in turn, and the class
 * of the activity it started is checked. The entries and opens arrays pair by index, so they must
 * keep the same length and order.
 */
package com.priberex.app.tms.android.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.ui.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In the tab hub, the "我的" tab (MineFragment) shows the child and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final Ui.Screens screens = new Ui.Screens();

    @Test
    public void mineTabShowsTheChildAndOpensItsEntries() {
        // A static flag keeps its value between tests in the same JVM, so it is reset before the
        // hub is built.
        HomeActivity.Loginout = false;
        TestServers.logIn("13800000000");
        // As BinderOtherUserActivity opens the hub; then the fourth tab.
        HomeActivity hub = screens.open(HomeActivity.class);
        ((ViewGroup) hub.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        TestServers.idleUntil(() -> hub.findViewById(R.id.userName) != null
                && "小明".equals(((TextView) hub.findViewById(R.id.userName)).getText().toString()));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.mStudy).getVisibility());
        // Draining the started-activity queue here means each getNextStartedActivity call in the
        // loop returns what that entry's own tap started.
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // drop what the hub started before
        }

        int[] entries = {R.id.persoanl_icon, R.id.qr_code, R.id.personal_learn, R.id.personal_translate,
                R.id.personal_res, R.id.personal_info, R.id.personal_about};
        Class<?>[] opens = {PersonalDataActivity.class, QRCodeActivity.class, PersonlLearnActivity.class,
                TranslateActivity.class, MyResActivity2.class, MessageFeedback.class, SchoolActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Ui.tap(hub, entries[i]);
            // If a tap started nothing, getNextStartedActivity returns null and this line throws
            // NullPointerException instead of failing the assertion.
            assertEquals(opens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
