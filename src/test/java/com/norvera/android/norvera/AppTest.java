package com.norvera.android.norvera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app as the program starts it, for tests and the start: {@link TestApp} against the backend
 * stand-in, a phone-sized screen, real drawing. Helpers find, tap and type like a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /** Starts MainActivity and lets the first answers of the backend arrive. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        return activity;
    }

    public static void apply(MainActivity activity, String action) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (action.equals("back")) {
            activity.onBackPressed();
        } else if (action.startsWith("wait:")) {
            settle(Long.parseLong(action.substring(5)));
        } else if (action.startsWith("click:")) {
            View v = find(activity, root, action.substring(6));
            if (v == null) throw new IllegalArgumentException("No view for " + action);
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (action.startsWith("type:")) {
            String[] kv = action.substring(5).split("=", 2);
            View v = find(activity, root, kv[0]);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("No field for " + action);
            ((EditText) v).setText(kv[1]);
        } else {
            throw new IllegalArgumentException("Unknown action " + action);
        }
    }

    /** A view by id name (visible first), else the first shown view whose text (as {@link #shown}) equals it. */
    public static View find(android.app.Activity activity, View root, String key) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        if (id != 0) {
            View v = findShown(root, id);
            if (v != null) return v;
        }
        return findText(root, key);
    }

    public static View findShown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(shown(((TextView) v).getText()))) return v;
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A text as a reader names it: without icon-font glyphs (private use characters) and outer spaces. */
    public static String shown(CharSequence text) {
        return text.toString().replaceAll("\\p{Co}", "").trim();
    }

    /** Lets the main looper run the answers that background requests post to it. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Settles the main looper until the condition holds; false if it still fails after timeout ms. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            settle(100);
        }
        return true;
    }
}
