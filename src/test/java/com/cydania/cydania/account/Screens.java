/*
 * Static helpers the account tests share for acting on Robolectric screens: typing into fields,
 * following the intent an activity starts, answering camera requests with a generated JPEG,
 * tapping dialog views, and spotting toasts or dialogs by their text. UI work runs on the main
 * looper, so each helper that triggers posted work ends by idling it. settle waits in real time so
 * background threads can post back, while later only moves the looper's clock.
 */
package com.cydania.cydania.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydania.cydania.AppTestSupport;

import java.io.FileOutputStream;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the account and verification tests share: permissions, typing, notices, following screens. */
final class Screens {
    private Screens() {
    }

    /**
     * Sets text directly instead of simulating keys; text watchers on the field still run, which
     * is what formatting and button enabling react to.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Runs the looper until the activity starts a screen of the given class; fails otherwise. */
    static Intent next(Activity a, Class<?> expected) throws Exception {
        // Waits up to 10000 for the next started intent; a null result means nothing started, and
        // the failure names the source screen.
        Intent next = AppTestSupport.awaitNextStarted(a, 10000);
        assertNotNull("no screen started from " + a.getClass().getSimpleName(), next);
        // Matches on the intent's component class name, so only an explicit intent to the expected
        // activity passes.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Follows to the next screen of the given class and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity a, Class<T> expected) throws Exception {
        // The cast is unchecked, but it holds because next has already asserted the intent targets
        // T.
        return (T) AppTestSupport.start(next(a, expected));
    }

    /** Runs the main looper for about this long (for checking that nothing happens). */
    static void settle(long millis) throws InterruptedException {
        // Wall-clock loop: idling every 20 ms lets results from other threads, such as HTTP
        // replies, be posted and run, which a clock jump with later cannot wait for.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on (for delayed posts). */
    static void later(long millis) {
        // Moves the looper's clock ahead and runs whatever falls due, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        // Only the latest dialog is searched, so the target view must be in the dialog shown last.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the camera request the activity made last: writes a small JPEG where the request
     * asked for it, then returns RESULT_OK.
     */
    static void answerCamera(Activity a) throws Exception {
        // Takes the pending start-for-result, so the activity must already have asked for the
        // camera, and its action must be image capture.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(out.getPath());
        // Result data is null, so the activity has to read the photo from the output path it
        // chose.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera request the activity made last as cancelled. */
    static void cancelCamera(Activity a) {
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a small JPEG to the path. */
    static String writePhoto(String path) throws Exception {
        // A 64 by 48 solid-colour bitmap compressed at quality 90 makes a small, valid JPEG;
        // returning the path lets a caller write the file and pass it on in one call.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 170, 140));
        try (FileOutputStream file = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        return path;
    }

    /** True once a toast or a notice dialog has shown this text. */
    static boolean noticed(String text) {
        // Checks toasts first, then every dialog shown so far; the text must match exactly.
        return ShadowToast.showedToast(text) || notices(text) > 0;
    }

    /** How many dialogs have shown this text so far. */
    static int notices(String text) {
        // Counts dialogs, not matches: a dialog holding the text twice counts once, while repeated
        // dialogs with the same text each count, which lets a test wait for its third refusal.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without a window are skipped.
            if (d.getWindow() != null && holds(d.getWindow().getDecorView(), text)) {
                n++;
            }
        }
        return n;
    }

    static boolean holds(View v, String text) {
        // Depth-first search of the view tree; a TextView matches only on its full text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
