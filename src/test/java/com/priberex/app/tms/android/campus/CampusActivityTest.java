/*
 * Checks CampusActivity and StudyGardenActivity as the HomeActivity2 tiles open them.
 * HomeActivity2Test.tapUntil taps a view until the named activity is started and returns that
 * intent, and each intent is then built into the next screen. The first test follows a logged-in
 * user through the tiles. The second starts both screens with no class and no login.
 */
package com.priberex.app.tms.android.campus;

import android.content.Intent;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.happaySchool.ui.HappaySchoolActivity;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.sduty.homework.ui.ReadPictureBookActivity;
import com.priberex.app.tms.android.sduty.homework.ui.StudyGardenActivity;
import com.priberex.app.tms.android.sduty.homework.ui.WordCardActivity;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.priberex.app.tms.android.home.ui.HomeActivity2Test.tapUntil;
import static org.junit.Assert.assertEquals;

/** The campus area and the study garden, opened from the hub. */
@RunWith(RobolectricTestRunner.class)
public class CampusActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        // Clearing the saved user makes each test start logged out; the first test logs in itself.
        UserInfoSaveUtils.clearInfo();
    }

    @Test
    public void tilesOpenTheAreasAndTheirEntriesStartTheirScreens() {
        TestServers.logIn("13800000000");
        ActivityController<HomeActivity2> hub = Robolectric.buildActivity(HomeActivity2.class).setup();
        ActivityController<CampusActivity> campus = Robolectric.buildActivity(CampusActivity.class,
                tapUntil(hub.get(), R.id.home_campus_ll, CampusActivity.class)).setup();
        assertEquals("启蒙英语A班", ((TextView) campus.get().findViewById(R.id.titleName)).getText().toString());
        // The default of 0 would show up if the tap sent no classId; the class of this account
        // gives 1.
        assertEquals(1, tapUntil(campus.get(), R.id.campus_learn_task, LearnTaskActivity.class).getIntExtra("classId", 0));
        tapUntil(campus.get(), R.id.campus_works, WorksDemoActivity.class);

        Intent gardenIntent = tapUntil(hub.get(), R.id.home_paradise_ll, StudyGardenActivity.class);
        // The default is 6, so reading 1 proves the hub set the identity extra.
        assertEquals(1, gardenIntent.getIntExtra("identity", 6));
        ActivityController<StudyGardenActivity> garden = Robolectric.buildActivity(StudyGardenActivity.class, gardenIntent).setup();
        assertEquals(1, tapUntil(garden.get(), R.id.garden_picture_book, ReadPictureBookActivity.class).getIntExtra("identity", 6));
        assertEquals("home", tapUntil(garden.get(), R.id.garden_word_card, WordCardActivity.class).getStringExtra("from"));
        tapUntil(garden.get(), R.id.garden_happy_school, HappaySchoolActivity.class);
        // Screens are destroyed in the reverse order of their creation.
        garden.destroy();
        campus.destroy();
        hub.destroy();
    }

    @Test
    public void withoutAClassOrALoginTheEntriesSayWhy() {
        // An empty className stands for a user without a class.
        Intent noClass = new Intent(RuntimeEnvironment.getApplication(), CampusActivity.class).putExtra("className", "");
        ActivityController<CampusActivity> campus = Robolectric.buildActivity(CampusActivity.class, noClass).setup();
        campus.get().findViewById(R.id.campus_learn_task).performClick();
        // The toast is read at once, with no looper run, so it comes straight from the click.
        assertEquals("暂未给您分配班级，请耐心等候！", ShadowToast.getTextOfLatestToast());
        campus.destroy();

        // Built with no intent and, after clearInfo, no login, so both entries below must lead to
        // LoginActivity2.
        ActivityController<StudyGardenActivity> garden = Robolectric.buildActivity(StudyGardenActivity.class).setup();
        tapUntil(garden.get(), R.id.garden_word_card, LoginActivity2.class);
        tapUntil(garden.get(), R.id.garden_happy_school, LoginActivity2.class);
        garden.destroy();
    }
}
