/*
 * Tests the child's profile screen PersonalDataActivity2 for a new account. Names are changed
 * through DataEditActivity, gender through an option picker, the birthday through a date dialog,
 * and the avatar through the image picker. Each change is polled on screen, and the final state is
 * read from the server with Ui.profile. The second test hands parent data back as a
 * ParentDataActivity result and checks that it is on the server after back is tapped.
 */
package com.priberex.app.tms.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.entity.PersonalBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The child's profile (from MineActivity's avatar): avatar, names, gender, birthday. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivity2Test {

    @Rule
    public final Ui.Screens screens = new Ui.Screens();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row that opens the field editor, types value and submits; the editor answers. */
    private void edit(PersonalDataActivity2 a, int row, String field, String value) {
        Ui.tap(a, row);
        Intent request = Ui.started(a, DataEditActivity.class);
        // The row tells the editor which field it edits through the "msg" extra, so this checks
        // the field name before anything is typed.
        assertEquals(field, request.getStringExtra("msg"));
        DataEditActivity editor = screens.open(DataEditActivity.class, request);
        ((EditText) editor.findViewById(R.id.change_et)).setText(value);
        Ui.tap(editor, R.id.submit_btn);
        // The editor's result exists only once it is finishing, so it is polled for before being
        // handed back.
        TestServers.idleUntil(editor::isFinishing);
        shadowOf(a).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void avatarNamesGenderAndBirthdayAreSavedOnTheServer() throws Exception {
        TestServers.logInNewAccount();
        PersonalDataActivity2 a = screens.open(PersonalDataActivity2.class);
        // The new account's child name showing means the profile has loaded.
        TestServers.idleUntil(() -> "托马斯".equals(text(a, R.id.userName)));
        assertEquals("非会员", text(a, R.id.user_status));

        edit(a, R.id.name_change, "kidName", "小刚");
        TestServers.idleUntil(() -> "小刚".equals(text(a, R.id.userName)));
        edit(a, R.id.englishName_change, "englishName", "Tim");
        TestServers.idleUntil(() -> "Tim".equals(text(a, R.id.englishName)));

        Ui.tap(a, R.id.sex_change);
        // Row 1 shows 女 and is stored as gender 2, as the final check asserts.
        Ui.pick(1);
        TestServers.idleUntil(() -> "女".equals(text(a, R.id.sex)));

        Ui.tap(a, R.id.birthday_change);
        // DatePicker months count from 0, so updateDate(2016, 4, 20) is 20 May 2016, shown as
        // 2016-05-20.
        Ui.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).get(0).updateDate(2016, 4, 20);
        Ui.tapInDialog("确定");
        TestServers.idleUntil(() -> "2016-05-20".equals(text(a, R.id.birthday)));

        Ui.tap(a, R.id.icon_change);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_camera_pop_album).performClick();
        Intent gallery = Ui.started(a, ImageGridActivity.class);
        // No avatar exists before picking, so the later non-null value shows that the picked
        // picture was saved.
        assertNull(Ui.profile().getHeadimg());
        shadowOf(a).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS, Ui.gallery(1));
        TestServers.idleUntil(() -> Ui.profile().getHeadimg() != null);

        PersonalBean saved = Ui.profile();
        assertEquals("小刚", saved.getKidName());
        assertEquals("Tim", saved.getEnglishName());
        assertEquals(2, saved.getGender());
        // The birthday is stored as a number in a string; parsed with Long.parseLong and formatted
        // by the screen's own getDateToString, it must give back the chosen date.
        assertEquals("2016-05-20", PersonalDataActivity2.getDateToString(Long.parseLong(saved.getBirthday()), "yyyy-MM-dd"));
        assertNotNull(saved.getHeadimg());
    }

    @Test
    public void parentDataBroughtBackIsKeptWhenTheProfileCloses() {
        TestServers.logInNewAccount();
        PersonalDataActivity2 a = screens.open(PersonalDataActivity2.class);
        TestServers.idleUntil(() -> "托马斯".equals(text(a, R.id.userName)));

        Ui.tap(a, R.id.parent_change);
        Intent parent = Ui.started(a, ParentDataActivity.class);
        // Plays ParentDataActivity's answer: RESULT_OK with the four fields that screen returns.
        shadowOf(a).receiveResult(parent, Activity.RESULT_OK, new Intent()
                .putExtra("parentName", "李雷").putExtra("parentIdentity", "爸爸")
                .putExtra("region", "北京市海淀区").putExtra("address", "中关村1号"));
        Ui.tap(a, R.id.back);
        // Region is polled as the sign that the save has landed, then the other three fields are
        // read from the same profile.
        TestServers.idleUntil(() -> "北京市海淀区".equals(Ui.profile().getRegion()));
        PersonalBean saved = Ui.profile();
        assertEquals("李雷", saved.getParentName());
        assertEquals("爸爸", saved.getParentIdentity());
        assertEquals("中关村1号", saved.getAddress());
    }
}
