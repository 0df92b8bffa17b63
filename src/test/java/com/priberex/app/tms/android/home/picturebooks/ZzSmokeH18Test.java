package com.priberex.app.tms.android.home.picturebooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.follow.ui.*;
import com.priberex.app.tms.android.home.picturebooks.ui.*;
import com.priberex.app.tms.android.home.word.ui.*;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.sduty.homework.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

// TEMPORARY smoke run (helper of issues 18/19); will be deleted.
@RunWith(RobolectricTestRunner.class)
public class ZzSmokeH18Test {

    private void run(Class<? extends Activity> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("SMOKE OK " + cls.getSimpleName() + " next=" + shadowOf(c.get()).peekNextStartedActivity());
            c.destroy();
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + cls.getSimpleName());
            t.printStackTrace(System.out);
        }
    }

    private Intent pb() {
        Bundle b = new Bundle();
        b.putString("cover", "x");
        b.putString("shareUrl", "http://127.0.0.1/x?id=1");
        b.putString("title", "t");
        b.putInt("pbId", 1);
        return new Intent().putExtras(b);
    }

    @Test
    public void smoke() {
        TestServers.start();
        TestServers.logIn("13800000000");
        run(PictureBookActivity.class, new Intent());
        run(PictureDemoActivity.class, pb());
        run(PictureSecondActivity.class, pb());
        run(ReadPictureBookActivity.class, new Intent().putExtra("identity", 1));
        run(PictureDetailActivity.class, pb());
        run(PictureBookDetailActivity.class, pb());
        run(SomeReadPictureBookDetailActivity.class, pb());
        run(HomeFollowActivity.class, new Intent().putExtra("name", "home"));
        run(HomeFollowActivity.class, new Intent().putExtra("name", "list").putExtra("id", 1));
        run(HomeFollowActivity2.class, new Intent().putExtra("name", "home"));
        run(HomeFollowRankingActivity.class, new Intent().putExtra("id", 2));
        run(HomeFollowRankingActivity2.class, new Intent().putExtra("id", 2));
        run(HomeFollowListActivity.class, new Intent());
        run(VoiceActivity.class, new Intent().putExtra("name", "home"));
        run(WordListActivity.class, new Intent());
        run(WordCardActivity.class, new Intent().putExtra("from", "home"));
        Bundle b = new Bundle();
        b.putInt("ocId", 103);
        b.putString("cover", "c");
        run(TheVoiceActivity.class, new Intent().putExtras(b));
        run(SimplePlayer.class, new Intent().putExtra("path", "http://127.0.0.1/v.mp4").putExtra("title", "t"));
    }
}
