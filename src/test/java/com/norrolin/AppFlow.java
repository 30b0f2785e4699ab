/*
 * Drives the app's activities under Robolectric as a user would: start builds an activity through
 * setup, type and click act on its views by id, and every waiting helper goes through pumpUntil,
 * which runs the main looper and polls a condition. next ties these together by taking the intent
 * a screen started and building that activity from it. login uses them on the login screen, and
 * smsCode waits for a file named after a phone in the directory given by the stub.outbox property.
 */
package com.norrolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test helpers: drive the app's own screens against the server stand-in (stubs/server). */
public final class AppFlow {
    private AppFlow() {
    }

    /** Runs the main looper (where Volley delivers) until done holds, for at most 15 seconds. */
    public static void pumpUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every task already due on the main looper, so replies that Volley's threads
            // posted there are delivered before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // The deadline is checked only after a failed poll, so a condition that has become
            // true is still reported even past the 15 seconds.
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            try {
                // Pausing between passes gives background threads, such as network dispatchers,
                // time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text is shown. */
    public static void awaitToast(String text) {
        pumpUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another activity, and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // first non-null intent for the return below.
        pumpUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and listeners
        // exist before a test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Builds the activity that this screen starts next, which must be of this type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = awaitStarted(from);
        // Compares class names, so a screen that starts a different activity fails here instead of
        // being built as the wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick is false when the view has no click listener, so this also asserts that the
        // id names a control that reacts to clicks.
        assertTrue(view.performClick());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as a user does; returns once the app holds the session. */
    public static void login(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_edtId, user);
        type(login, R.id.login_edtPwd, password);
        click(login, R.id.login_btnLogin);
        // Returns only when the login screen finishes itself; a refused login leaves it open and
        // ends in the timeout assertion.
        pumpUntil(login::isFinishing);
    }

    /** The accounts of stubs/server/accounts.json. */
    public static void loginVerified() {
        login("zhangsan", "123456");
    }

    /** The last SMS code that the stand-in sent to this phone (its SMS gateway's outbox). */
    public static String smsCode(String phone) {
        // Without the property the directory is target/sms-outbox; the file name is the phone
        // number itself.
        Path file = Paths.get(System.getProperty("stub.outbox", "target/sms-outbox"), phone);
        pumpUntil(() -> Files.exists(file));
        try {
            // trim drops whitespace and a trailing newline around the code.
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
