/*
 * Helpers shared by the trips tests, under Robolectric. They sign in as the seeded user, reach
 * screens through real clicks, and start each next screen from the intent its parent recorded.
 * They also read what is visible by walking view trees. Every wait moves the main looper while
 * sleeping in real time, so background requests to the test backend can answer. finish must run
 * after each test, because it drains the last requests before stopping that test's backend.
 */
package com.cydania.cydania.trips;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.CacheInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the trips screens as the app reaches them, and what the user sees there. */
final class TripsSupport {
    private TripsSupport() {
    }

    /** Signs in, starts the home screen and opens "my orders" from its drawer. */
    static Activity openMyTrips(Backend backend) throws Exception {
        Activity main = startHome();
        main.findViewById(R.id.menu_my_order).performClick();
        Activity travel = startNext(main, "MyTravelActivity");
        // The wait needs both the orders request and a visible row reading "已完成", so the list is
        // drawn and not merely loaded.
        AppTestSupport.idleUntil(() -> backend.answered.contains("EVCOrderBills/GetEVCOrder_V20") && rowWith(travel, "已完成") != null);
        return travel;
    }

    /** Signs in as the seed's first user and starts the home screen. */
    static Activity startHome() throws Exception {
        signIn();
        return AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static void signIn() throws Exception {
        AppTestSupport.signIn("13800000001", "123456");
    }

    /** Lets the screens' last requests end against this test's backend, then stops it. */
    static void finish(Backend backend) throws Exception {
        // For 500 ms of real time, the main looper is idled every 20 ms. This lets the screens'
        // last requests land before the backend stops. CacheInfo.setInitUserInfo runs only after
        // the stop.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        backend.stop();
        CacheInfo.setInitUserInfo();
    }

    /** Waits for the screen that the activity starts next, checks its class and starts it. */
    static Activity startNext(Activity from, String simpleName) throws Exception {
        Intent next = null;
        // The looper clock moves on too, for screens that open the next one after a delay.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("passed over " + next);
                next = null;
            }
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Everything up to the last dot is stripped, so the name matches whether the short class
        // name is relative or full.
        assertEquals(simpleName, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return AppTestSupport.start(next);
    }

    /** Scrolls the list until a row shows this text, and returns that text's view. */
    static View scrollTo(Activity a, int listId, String text) throws Exception {
        android.support.v7.widget.RecyclerView list = a.findViewById(listId);
        // Before scanning, this waits until the text shows or the adapter holds more than one
        // item.
        AppTestSupport.idleUntil(() -> find(list, text) != null || list.getAdapter().getItemCount() > 1);
        // The item count is read again on every turn, so rows added while scrolling are scanned
        // too. Each position is scrolled to and settled before the tree is searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.settle();
            View v = find(list, text);
            if (v != null) return v;
        }
        // The failure lists every visible text of the list, to show what was there instead.
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The shown view holding a TextView with exactly this text, or null. */
    static View rowWith(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * The search is depth-first in child order and returns the first exact match. A view that is
     * not VISIBLE hides its whole subtree, even if a child is visible.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Every text of a view tree, joined with "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // The walk is pre-order with the same visibility rule as find. Every text gets a trailing
        // "|", so TextViews reading "a" and "b" give "a|b|".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** The texts of the dialog shown last (the app's toasts are dialogs too). */
    static String lastDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog, the empty string makes any contains or startsWith check fail.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** Taps the "add photo" cell of a photo screen and picks a picture from the gallery. */
    static void addPhotoFromGallery(Activity a) throws Exception {
        View add = null;
        ViewGroup grid = a.findViewById(R.id.gridview_picture);
        // The loop never breaks, so the last cell whose clear icon is absent or not visible
        // becomes the add cell.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View clear = grid.getChildAt(i).findViewById(R.id.iv_clear_img);
            if (clear == null || clear.getVisibility() != View.VISIBLE) add = grid.getChildAt(i);
        }
        assertNotNull("no add-photo cell", add);
        add.findViewById(R.id.rl_single_img_layout).performClick();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Item 1 of the chooser dialog must lead to a pick request, which the assertion below
        // checks.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The nanoTime suffix gives each call its own content URI, so a second photo never reuses
        // a registered stream.
        Uri picture = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 30 bitmap is compressed to JPEG at quality 90. It is registered as the URI's
        // stream before the result is delivered, so the screen can read it when handling the
        // result.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(a.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        AppTestSupport.settle();
    }
}
