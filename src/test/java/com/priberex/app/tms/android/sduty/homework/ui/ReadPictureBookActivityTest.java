/*
 * Walks the picture-book flow under Robolectric: from the shelf to a book's cover and into the
 * follow-read pages. There it records one page and swipes to the next. A second test checks that,
 * for one account, an upward push at the end of the shelf still leaves ten books. setUp starts the
 * test servers and calls Device.prepare before each test. The server's stored reading of a page is
 * fetched by reading() and compared with what the page shows.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.TestServers;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.home.picturebooks.ui.Device;
import com.priberex.app.tms.android.network.NetWorkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The book shelf: choose a book, follow-read a page and turn to the next one. */
@RunWith(RobolectricTestRunner.class)
public class ReadPictureBookActivityTest {

    @Before
    public void setUp() {
        TestServers.start();
        Device.prepare();
    }

    /**
     * Fetches the book's pages with type 1 and returns the reading log of the page at zero-based
     * index page. It is a blocking call, so each poll sees the server's current state.
     */
    private static PictureBookViewBean.PictureBookResultsBean.PictureBookLogResultBean reading(int pbId, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", pbId);
        params.put("type", 1);
        return NetWorkUtils.getInstance().getInterfaceService().getPictureView2(params).toBlocking().first()
                .getPictureBookResults().get(page).getPictureBookLogResult();
    }

    @Test
    public void aFollowReadPageIsScoredAndUploadedAndThePageTurnsToTheNext() {
        TestServers.logInNewAccount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadPictureBookActivity.class).putExtra("identity", 6);
        ActivityController<ReadPictureBookActivity> shelf = Robolectric.buildActivity(ReadPictureBookActivity.class, intent).setup();
        RecyclerView books = shelf.get().findViewById(R.id.recyclerView);
        // Polls until the shelf has at least one bound child view to click.
        Device.waitUntil(() -> books.getChildCount() > 0);
        books.getChildAt(0).findViewById(R.id.rl).performClick();
        // The cover screen is built from the intent the shelf just started, so it receives the
        // extras the shelf put in, pbId among them.
        ActivityController<PictureDetailActivity> cover = Robolectric.buildActivity(PictureDetailActivity.class,
                shadowOf(shelf.get()).getNextStartedActivity()).setup();
        int pbId = cover.get().getIntent().getIntExtra("pbId", 0);
        cover.get().findViewById(R.id.iv_picture_detail_image_1).performClick();
        Intent next = shadowOf(cover.get()).getNextStartedActivity();
        assertEquals(SomeReadPictureBookDetailActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SomeReadPictureBookDetailActivity> c = Robolectric.buildActivity(SomeReadPictureBookDetailActivity.class, next).setup();
        SomeReadPictureBookDetailActivity book = c.get();
        TextView number = book.findViewById(R.id.picture_num);
        // the pages are loaded and the page-flip view is shown
        Device.waitUntil(() -> ((ViewGroup) book.findViewById(R.id.framelayout)).getChildCount() > 0);
        // Idles the main looper once more so work queued while the page view appeared has run
        // before recording starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The record button is clicked twice around Device.speak(1000): once to start a take and
        // once to stop it.
        book.findViewById(R.id.mRecord).performClick();
        Device.speak(1000);
        book.findViewById(R.id.mRecord).performClick();
        TextView grade = book.findViewById(R.id.tv_grade);
        // Waits for both the shown grade and the server's stored grade of page 0, then requires
        // them to be equal.
        Device.waitUntil(() -> grade.getText().length() > 0 && reading(pbId, 0).getGrade().length() > 0);
        assertEquals(reading(pbId, 0).getGrade(), grade.getText().toString());

        // a drag to the left turns the page
        long t = SystemClock.uptimeMillis();
        // A synthetic leftward swipe sharing downTime t: down at x 300, moves from x 280 to 40 in
        // steps of 20 at t+20 to t+260, then up at x 10 at t+400. Meanwhile y drifts from 200 to
        // 220.
        book.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x > 20; x -= 20) {
            book.onTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 210, 0));
        }
        book.onTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 10, 220, 0));
        // The counter reading "2/2" shows that the second of two pages is now current.
        Device.waitUntil(() -> "2/2".equals(number.getText().toString()));
        // Screens are destroyed in reverse order of creation.
        c.destroy();
        cover.destroy();
        shelf.destroy();
    }

    @Test
    public void aNonMemberPushingTheShelfUpStillSeesOnlyTenBooks() {
        TestServers.logIn("13900000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadPictureBookActivity.class).putExtra("identity", 6);
        ActivityController<ReadPictureBookActivity> shelf = Robolectric.buildActivity(ReadPictureBookActivity.class, intent).setup();
        RecyclerView books = shelf.get().findViewById(R.id.recyclerView);
        // The first answer fills the list with ten books before the observer is added, so the
        // observer sees only later changes.
        TestServers.idleUntil(() -> books.getAdapter().getItemCount() == 10);
        boolean[] redrawn = {false};
        // The flag flips on a full data refresh, which tells the test the load-more answer was
        // handled even though the count stays the same.
        books.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        // pushing the list up at its end asks for the next page
        books.scrollToPosition(9);
        // canScrollVertically(1) being false means the list cannot move further down, so its end
        // is reached.
        TestServers.idleUntil(() -> !books.canScrollVertically(1));
        View refresh = shelf.get().findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A down at y 600 and an up at y 100 with no moves in between make a 500-pixel upward drag
        // on the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        TestServers.idleUntil(() -> redrawn[0]);
        // After the refresh has been handled the list must still hold ten items.
        assertEquals(10, books.getAdapter().getItemCount());
        shelf.destroy();
    }
}
