/*
 * Runs the app and replays a comma-separated action script from the start.actions property,
 * printing what the screen shows after each step. run launches MainActivity, then for each action
 * calls act, runs the app's clock with play, brings the activity stack up to date with
 * followActivities and prints the step with show. Because Robolectric records started activities
 * instead of launching them, this class keeps its own stack in activities and top() is its last
 * entry. Actions reach views through lookup and point (an id, a text, ID:TEXT, a NAME@FX;FY point
 * or an Incito page text) and act on the window on top with performClick calls or synthesised
 * touch and key events. show prints that window's view tree, hand-offs to other apps, toasts and
 * notifications, and saves a screenshot.
 */
package com.norvera.android.norvera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.norvera.android.norvera.notification.SgnFirebaseMessagingServiceTest;
import com.norvera.android.webview.RendererShadow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches App and MainActivity against the backend stand-in, applies the actions of
 * -Dstart.actions (comma separated, see README) to the window on top (a dialog, menu or popup, else
 * the activity on top), and after each step prints that window's ids and texts, what the app handed
 * to other apps and its toasts, and saves target/start/step-N.png. Not a test (surefire skips it).
 */
@Config(shadows = {RendererShadow.class, StartApp.TaskShadow.class})
public class StartApp extends AppTest {

    /** The app's clock moves on this much after an action: within a multi-tap window, before a snackbar ends. */
    private static final long PACE_MS = 300;
    /** A point on a view, NAME@FX;FY, as fractions of its width and height. */
    private static final java.util.regex.Pattern AT = java.util.regex.Pattern.compile("@([\\d.]+);([\\d.]+)$");

    // The activity stack, bottom to top, each entry already set up; followActivities pushes and
    // pops it, and end destroys what leaves it.
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    // How many toasts had been shown at the last step, so show prints only when a new one
    // appeared.
    private int toastsShown;
    /** The system's permission dialog that waits for allow or deny. */
    private Intent permissionRequest;
    // Permissions the user has denied once; Set.add returns true only for the first denial of a
    // name, which drives the rationale flag in answerPermissions.
    private final java.util.Set<String> refused = new java.util.HashSet<>();
    /** What the app handed to other apps since the last step. */
    private final List<String> handedOn = new ArrayList<>();
    /** The notifications as last printed, by id. */
    private final java.util.Map<Integer, String> notified = new java.util.HashMap<>();

    @Test
    public void run() throws Exception {
        // Prints the backend's base URL that the run talks to.
        System.out.println("Backend stand-in at " + TestApp.server().getBaseUrl());
        activities.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle(1500);
        show(0, "start");
        int step = 1;
        // Splits on commas not preceded by a backslash, and the next line turns "\," back into
        // ",": "type:query=a\,b,back" gives "type:query=a,b" and "back".
        for (String action : System.getProperty("start.actions", "").split("(?<!\\\\),")) {
            action = action.trim().replace("\\,", ",");
            if (action.isEmpty()) continue;
            act(action);
            // A wait action already runs the clock inside act, so only other actions get the extra
            // pace.
            if (!action.startsWith("wait:")) play(PACE_MS, 1200);
            // Follows started and finished activities before printing, so the step shows the
            // activity that is now on top.
            followActivities();
            show(step++, action);
        }
    }

    // --- the screen: activities and windows ---

    private Activity top() {
        // The controller at the end of the stack; an empty stack throws IndexOutOfBoundsException,
        // so act and show check for emptiness first.
        return activities.get(activities.size() - 1).get();
    }

    /** The windows on screen, bottom to top: activities, then their dialogs, menus and popups. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws ReflectiveOperationException {
        // WindowManagerGlobal's private mViews holds the root of every added window in order of
        // adding, which is read by reflection and filtered to those shown.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (View v : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
            if (v.isShown()) shown.add(v);
        }
        return shown;
    }

    private View topWindow() throws ReflectiveOperationException {
        List<View> windows = windows();
        // With no shown window, the top activity's decor view counts as the window on top.
        return windows.isEmpty() ? top().getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    /** Starts the app's own activities that were asked for, prints what went to other apps, and ends finished ones. */
    private void followActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every intent recorded since the last call, one at a time, in the order they were
        // started.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            ComponentName c = intent.getComponent();
            // A permission request is not an activity to start: it is kept until an allow or deny
            // action answers it.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                permissionRequest = intent;
                handedOn.add("   the system asks for " + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow or deny");
                continue;
            }
            // An intent without a component, or aimed at another package, is only recorded for
            // printing, as it would leave the app.
            if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                handedOn.add("   to another app: " + describe(intent));
                continue;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
            // CLEAR_TASK ends the whole stack, then falls through to start the new activity below,
            // with no continue.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                endAll();
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && contains(cls)) {
                while (!cls.isInstance(top())) end(activities.remove(activities.size() - 1));
                // The loop above popped until an instance of cls is on top, which contains
                // guaranteed exists; that instance gets the intent through newIntent and is
                // restarted and resumed instead of being recreated.
                activities.get(activities.size() - 1).newIntent(intent).restart().resume();
                continue;
            } else if (!activities.isEmpty() && cls == top().getClass() && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app.getPackageManager().getActivityInfo(c, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
                // A single-top launch onto the same class reuses the top instance: pause, deliver
                // the new intent, resume.
                activities.get(activities.size() - 1).pause().newIntent(intent).resume();
                continue;
            }
            // Otherwise the normal start order: pause the current top, set up and resume the new
            // one, then stop the one now beneath it.
            if (!activities.isEmpty()) activities.get(activities.size() - 1).pause();
            activities.add(Robolectric.buildActivity(cls, intent).setup());
            if (activities.size() > 1) activities.get(activities.size() - 2).stop();
            // Gives the new activity time to load before the next recorded intent or the printout.
            play(PACE_MS, 1200);
        }
        // Only the top is checked, so a finished activity beneath a live one is popped only once
        // it surfaces; each pop restarts and resumes the one beneath.
        while (!activities.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
            end(activities.remove(activities.size() - 1));
            if (!activities.isEmpty()) activities.get(activities.size() - 1).restart().resume();
            play(PACE_MS, 1200);
        }
    }

    private boolean contains(Class<?> cls) {
        // isInstance also counts subclasses of cls as matches.
        for (ActivityController<? extends Activity> a : activities) if (cls.isInstance(a.get())) return true;
        return false;
    }

    private void endAll() {
        while (!activities.isEmpty()) end(activities.remove(activities.size() - 1));
    }

    private static void end(ActivityController<? extends Activity> c) {
        // An already destroyed activity is left alone; otherwise it is finished if needed and
        // taken down through pause, stop and destroy.
        if (c.get().isDestroyed()) return;
        if (!c.get().isFinishing()) c.get().finish();
        c.pause().stop().destroy();
    }

    private static String describe(Intent intent) {
        // Prints action, data, type and extras; a nested Intent extra is described recursively in
        // brackets, as in a chooser, and arrays through Arrays.toString.
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) s.append(" ").append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Intent) value = "[" + describe((Intent) value) + "]";
                if (value instanceof Object[]) value = java.util.Arrays.toString((Object[]) value);
                s.append(" ").append(key).append("=").append(value);
            }
        }
        return s.toString();
    }

    /** The system's part of up navigation, which Robolectric leaves out: back to the parent activity of the task. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Robolectric injects the Activity this shadow belongs to.
         */
        @RealObject
        private Activity activity;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            // Starting the parent with CLEAR_TOP and finishing lets followActivities pop back to
            // the parent and hand it the intent; true reports the navigation as done.
            activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
            return true;
        }
    }

    // --- actions ---

    private void act(String action) throws Exception {
        // restart keeps the stored app data but rebuilds the stack from a fresh MainActivity.
        if (action.equals("restart")) {
            // the user leaves the app and starts it again from the launcher; its data stays
            endAll();
            activities.add(Robolectric.buildActivity(MainActivity.class).setup());
            settle(1500);
            return;
        }
        if (action.startsWith("push:")) {
            // The text after push: becomes the value of key i in the JSON payload handed to
            // deliver, as a push message carries it.
            SgnFirebaseMessagingServiceTest.deliver("{\"i\":\"" + action.substring(5) + "\"}");
            return;
        }
        if (action.startsWith("open:")) {
            // a link opened on the phone goes to the app whose manifest claims it
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(action.substring(5))).addCategory(Intent.CATEGORY_BROWSABLE);
            // resolveActivity matches the link against the manifests' intent filters; null means
            // no activity claims it.
            ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
            if (app == null) throw new IllegalArgumentException("No app opens " + link.getData());
            // The explicit class and NEW_TASK let the application context start it;
            // followActivities then puts it on the stack.
            RuntimeEnvironment.getApplication().startActivity(link.setClassName(app.activityInfo.packageName, app.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // The actions below all need a window, so an ended app must be restarted first.
        if (activities.isEmpty()) throw new IllegalArgumentException("The app has ended; restart starts it again");
        // Every action below works on the window on top: a dialog, menu or popup before the
        // activity itself.
        View root = topWindow();
        // "type:query=milk" gives name "query" and arg "milk"; without ':' the name is empty, and
        // without '=' arg stays null; only the first '=' splits, so arg may contain '='.
        String name = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
        String arg = name.contains("=") ? name.substring(name.indexOf('=') + 1) : null;
        if (arg != null) name = name.substring(0, name.indexOf('='));
        if (action.equals("back")) {
            // Back on the activity's own window goes to onBackPressed; on a dialog or popup it is
            // a key event to that window.
            if (root == top().getWindow().getDecorView()) {
                top().onBackPressed();
            } else {
                key(root, KeyEvent.KEYCODE_BACK);
            }
        } else if (action.equals("outside")) {
            // a tap beside the dialog or menu on top
            touch(root, MotionEvent.ACTION_DOWN, -50, -50);
            // -50;-50 lies left of and above the window's origin, outside its content, where a tap
            // dismisses a dialog or menu that allows it.
            touch(root, MotionEvent.ACTION_UP, -50, -50);
        } else if (action.startsWith("location:")) {
            device(name);
        } else if (action.equals("allow") || action.equals("deny")) {
            answerPermissions(action.equals("allow"));
        } else if (action.startsWith("wait:")) {
            // wait:N runs N ms of app time over N ms of real time, so backend answers arrive on
            // the way.
            play(Long.parseLong(name), Long.parseLong(name));
        } else if (action.startsWith("click:")) {
            click(root, name);
        } else if (action.startsWith("longpress:")) {
            // Presses at the named point and holds 200 ms past the long press timeout before
            // lifting, so the long press fires.
            float[] p = point(root, name);
            touch(root, MotionEvent.ACTION_DOWN, p[0], p[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
            touch(root, MotionEvent.ACTION_UP, p[0], p[1]);
        } else if (action.startsWith("type:")) {
            View v = view(root, name);
            if (!(v instanceof EditText)) throw new IllegalArgumentException("No field for " + action);
            // Focus first, then the text, with the cursor at its end as typing would leave it;
            // type needs NAME=TEXT, since arg is null otherwise.
            v.requestFocus();
            ((EditText) v).setText(arg);
            ((EditText) v).setSelection(arg.length());
        } else if (action.startsWith("enter:")) {
            enter(view(root, name));
        } else if (action.startsWith("scroll:")) {
            scrollTo(root, name);
        } else if (action.startsWith("drag:")) {
            // The hold before moving exceeds the long press timeout, so a draggable row is lifted
            // before the finger moves.
            float[] from = point(root, name), to = point(root, arg);
            drag(root, from[0], from[1], to[0], to[1], ViewConfiguration.getLongPressTimeout() + 200);
        } else if (action.startsWith("swipe:")) {
            swipe(root, view(root, name), arg);
        } else if (action.startsWith("slide:")) {
            // slide:NAME=N parses N as an integer progress value.
            slide(root, view(root, name), Integer.parseInt(arg));
        } else {
            throw new IllegalArgumentException("Unknown action " + action);
        }
    }

    /** The device's location: off (no provider), or a fix at LAT;LNG. */
    private static void device(String location) {
        // "off" disables every provider; any other value is LAT;LNG, which becomes a GPS fix with
        // 10 m accuracy.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (location.equals("off")) {
            for (String provider : lm.getAllProviders()) shadowOf(lm).setProviderEnabled(provider, false);
            return;
        }
        String[] latLng = location.split(";");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latLng[0]));
        fix.setLongitude(Double.parseDouble(latLng[1]));
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // The fix carries the current wall time and elapsed realtime.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
    }

    /** The user's answer to the system's permission dialog for the last request. */
    private void answerPermissions(boolean allow) throws ReflectiveOperationException {
        // Allow or deny without a pending request is rejected.
        if (permissionRequest == null) throw new IllegalArgumentException("No permission was asked for");
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every permission in the request gets the same answer.
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Application app = RuntimeEnvironment.getApplication();
        // Only an allow grants the permissions in the shadow, so later permission checks see them.
        if (allow) shadowOf(app).grantPermissions(names);
        // as the system does, after a first refusal the app may explain before it asks again; after a second, not
        for (String name : names) {
            // On allow the short circuit skips refused.add and the flag is false; denying a name
            // twice gives true, then false.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, !allow && refused.add(name));
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Cleared before delivery, so each request takes exactly one answer.
        permissionRequest = null;
        // the platform's own delivery, which also ends the request in progress
        java.lang.reflect.Method deliver = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        deliver.setAccessible(true);
        // dispatchRequestPermissionsResult is a hidden Activity method reached by reflection; the
        // request code comes from the shadow's last recorded permission request.
        deliver.invoke(top(), shadowOf(top()).getLastRequestedPermission().requestCode, answer);
    }

    /** The view that NAME names: an id, a text or description, or ID:TEXT for that text inside the view of that id. */
    private View view(View root, String name) {
        // The strict form of lookup: a missing view is an error naming what was asked for.
        View v = lookup(root, name);
        if (v == null) throw new IllegalArgumentException("No view for " + name);
        return v;
    }

    private View lookup(View root, String name) {
        // Drops a trailing @FX;FY so only the view's name is searched.
        String key = AT.matcher(name).replaceFirst("");
        // "ID:TEXT" is split only when the part before ':' is an id name; otherwise getIdentifier
        // gives 0 and the whole key, colon included, is searched as one id or text.
        int id = key.contains(":") ? top().getResources().getIdentifier(key.substring(0, key.indexOf(':')), "id", top().getPackageName()) : 0;
        // With an id, the text must lie inside a view of that id, which tells apart equal texts in
        // different containers.
        return id != 0 ? withText(root, id, key.substring(key.indexOf(':') + 1)) : find(top(), root, key);
    }

    /** A text of the Incito page on screen, at its centre in window coordinates, or null. */
    private float[] pageText(View root, String name) {
        // Takes the first block, over the shown pages in tree order, whose text equals name
        // exactly.
        for (WebView web : pages(root, new ArrayList<>())) {
            RendererShadow page = Shadow.extract(web);
            for (RendererShadow.Block b : page.texts()) {
                if (!b.text.equals(name)) continue;
                int[] l = new int[2];
                web.getLocationInWindow(l);
                // onView maps the block into the WebView's coordinates; adding the view's window
                // position gives window coordinates.
                RectF box = page.onView(b);
                return new float[]{l[0] + box.centerX(), l[1] + box.centerY()};
            }
        }
        return null;
    }

    private static List<WebView> pages(View v, List<WebView> found) {
        // Collects shown WebViews depth-first into found and returns it.
        if (v instanceof WebView && v.isShown()) found.add((WebView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) pages(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    private static View withText(View v, int id, String text) {
        if (!v.isShown()) return null;
        // A view of that id is searched for the text; if it has none, the search goes on through
        // its children, so nested views with the same id are tried too.
        View found = v.getId() == id ? findText(v, text) : null;
        if (found != null) return found;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The point that NAME or NAME@FX;FY (fractions of the view's size) names, in window coordinates; else an Incito page's text NAME. */
    private float[] point(View root, String name) {
        View v = lookup(root, name);
        // With no view of that name, an Incito page text of that name is used; only if neither
        // exists is it an error.
        if (v == null) {
            float[] text = pageText(root, name);
            if (text != null) return text;
            throw new IllegalArgumentException("No view for " + name);
        }
        float fx = 0.5f, fy = 0.5f;
        java.util.regex.Matcher at = AT.matcher(name);
        if (at.find()) {
            fx = Float.parseFloat(at.group(1));
            fy = Float.parseFloat(at.group(2));
        }
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return new float[]{l[0] + fx * v.getWidth(), l[1] + fy * v.getHeight()};
    }

    /** Taps as a user: the view or its nearest clickable parent, a list row through its list, else a touch at the point; a disabled view takes no tap. */
    private void click(View root, String name) {
        View v = lookup(root, name);
        // A name with an @ point skips the view search and always becomes a real touch at that
        // point.
        if (v != null && !AT.matcher(name).find()) {
            // Climbs from the view towards the window root and taps the first clickable ancestor.
            for (View c = v; c != null && c != root; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.isClickable()) {
                    // A clickable but disabled view absorbs the tap without acting, as on a
                    // device.
                    if (c.isEnabled()) c.performClick();
                    return;
                }
                // Rows of an AdapterView are usually not clickable themselves; the list receives
                // the item click with the row's position and id.
                if (c.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) c.getParent();
                    int position = list.getPositionForView(c);
                    if (c.isEnabled()) list.performItemClick(c, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        // No clickable ancestor or row: a real down and up 50 ms apart, far shorter than a long
        // press.
        float[] p = point(root, name);
        touch(root, MotionEvent.ACTION_DOWN, p[0], p[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        touch(root, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    // Time of the last ACTION_DOWN, shared by every touch call, so later MOVE and UP events carry
    // the start of their gesture as MotionEvent requires.
    private static long downTime;

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        // Event and down times come from the uptime clock the looper runs on; meta state is 0.
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        // Recycled after dispatch because obtain takes it from the shared pool.
        e.recycle();
    }

    private static void key(View root, int code) {
        // A full press, down then up, as views act on the key release.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** The keyboard's action key (search, done, …) as the field asks the keyboard for it; Enter on a multi-line field. */
    private static void enter(View v) {
        if (!(v instanceof TextView)) throw new IllegalArgumentException("No field " + v);
        TextView field = (TextView) v;
        EditorInfo info = new EditorInfo();
        info.imeOptions = field.getImeOptions();
        // onCreateInputConnection fills info as the field would tell a keyboard; a multi-line
        // TextView adds IME_FLAG_NO_ENTER_ACTION.
        field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            key(field, KeyEvent.KEYCODE_ENTER);
        } else {
            // Otherwise only the action bits are passed on, as in IME_ACTION_SEARCH for a search
            // field.
            field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** A finger drawn across the view, DIR or DIR;FRACTION of its size (0.8 if not given), as a swipe or a page turn. */
    private static void swipe(View root, View v, String direction) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        // The swipe is centred on the view's centre.
        float x = l[0] + v.getWidth() / 2f, y = l[1] + v.getHeight() / 2f;
        // The fraction after ';' overrides 0.8, as in "up;0.5".
        float f = direction.contains(";") ? Float.parseFloat(direction.substring(direction.indexOf(';') + 1)) : 0.8f;
        float dx = 0, dy = 0;
        switch (direction.replaceAll(";.*", "")) {
            case "left": dx = -f * v.getWidth(); break;
            case "right": dx = f * v.getWidth(); break;
            case "up": dy = -f * v.getHeight(); break;
            case "down": dy = f * v.getHeight(); break;
            default: throw new IllegalArgumentException("Swipe left, right, up or down, not " + direction);
        }
        // Runs from half the distance before the centre to half after, with no hold: "left" on a
        // 360-wide view at x 0 goes from 324 to 36.
        drag(root, x - dx / 2, y - dy / 2, x + dx / 2, y + dy / 2, 0);
    }

    /** Drags the slider's thumb to the given progress. */
    private static void slide(View root, View v, int progress) {
        // Only seek bars can be slid.
        if (!(v instanceof AbsSeekBar)) throw new IllegalArgumentException("No slider " + v);
        AbsSeekBar bar = (AbsSeekBar) v;
        int[] l = new int[2];
        bar.getLocationInWindow(l);
        float y = l[1] + bar.getHeight() / 2f;
        // From the thumb's current place to the target's, along the bar's vertical middle.
        drag(root, l[0] + thumbX(bar, bar.getProgress()), y, l[0] + thumbX(bar, progress), y, 0);
    }

    private static float thumbX(AbsSeekBar bar, int progress) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Maps progress onto the padded track: padding 16 on both sides of a 360 bar with range
        // 0-100 puts progress 25 at 16 + 328 × 25 / 100 = 98.
        return bar.getPaddingLeft() + width * (progress - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
    }

    /** A finger put down, held for holdMs (a long press lifts a row to drag it), moved and lifted. */
    private static void drag(View root, float x0, float y0, float x1, float y1, long holdMs) {
        touch(root, MotionEvent.ACTION_DOWN, x0, y0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        // a held drag moves slowly, so that rows it passes make way; a swipe is quick
        int steps = holdMs > 0 ? 30 : 10;
        for (int k = 1; k <= steps; k++) {
            // Each move waits 50 ms in a held drag and 16 ms in a swipe, so the held drag takes
            // 1.5 s of app time and a swipe 160 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs > 0 ? 50 : 16));
            touch(root, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / steps, y0 + (y1 - y0) * k / steps);
        }
        touch(root, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Scrolls the lists and pages of the window, down then back up, until NAME shows on screen. */
    private void scrollTo(View root, String name) {
        // Tries down first, then up, at most 60 half-page scrolls in each direction.
        for (int dir : new int[]{1, -1}) {
            for (int i = 0; i < 60; i++) {
                View v = lookup(root, name);
                Rect shown = new Rect();
                // its middle shows: not only an edge under a bar or header
                if (v != null && v.getGlobalVisibleRect(shown) && shown.height() * 2 >= Math.min(v.getHeight(), root.getHeight() / 2)) return;
                View list = scroller(root, dir);
                // No scroller can go further this way, so the other direction is tried.
                if (list == null) break;
                // Half the scroller's own height per step, so a target is not skipped past unseen.
                int by = dir * list.getHeight() / 2;
                // Each kind scrolls by its own method; plain scroll containers use View.scrollBy.
                if (list instanceof RecyclerView) ((RecyclerView) list).scrollBy(0, by);
                else if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(by);
                else list.scrollBy(0, by);
                // Lets layout and binding of newly visible rows run before the next lookup.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        // Reached only if the view never showed enough in either direction.
        throw new IllegalArgumentException("Nothing to scroll to " + name);
    }

    private static View scroller(View v, int dir) {
        if (!v.isShown()) return null;
        // The first shown vertical scroller that can still move in dir, outer before inner,
        // depth-first.
        boolean list = v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView;
        if (list && !(v instanceof HorizontalScrollView) && v.canScrollVertically(dir)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = scroller(((ViewGroup) v).getChildAt(i), dir);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Runs the app's clock on by appMs while wallMs of real time pass, so the backend's answers come in on the way. */
    public static void play(long appMs, long wallMs) throws InterruptedException {
        // Steps of about 10 ms of app time with matching sleeps; play(300, 1200) runs 30 steps of
        // 10 ms app time and 40 ms real time, and wait:25 runs 2 steps of 12 ms, since integer
        // division drops the remainder.
        int steps = (int) Math.max(1, appMs / 10);
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(appMs / steps));
            Thread.sleep(wallMs / steps);
        }
        // Runs whatever became due at the final time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // --- what the user sees ---

    private void show(int step, String action) throws Exception {
        System.out.println("== step " + step + ": " + action);
        handedOn.forEach(System.out::println);
        // Hand-offs are printed once, for the step in which they happened.
        handedOn.clear();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only the newest toast's text is printed, even if several appeared since the last step.
        if (toastsShown < toasts.size()) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toastsShown = toasts.size();
        printNotifications();
        // With an empty stack there is nothing to draw or print.
        if (activities.isEmpty()) {
            System.out.println("   no activity is left: the app has ended");
            return;
        }
        // the screenshot first: drawing moves what scrolls on (a pager's page) to where it shows now
        File png = screenshot(step);
        View root = topWindow();
        System.out.println("   window: " + windowName(root));
        print(root, "");
        if (png != null) System.out.println("   screenshot: " + png.getPath());
    }

    /** Prints the notifications that are new or changed since the last step, as the shade shows them. */
    private void printNotifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.Map<Integer, String> now = new java.util.HashMap<>();
        for (android.service.notification.StatusBarNotification sbn : nm.getActiveNotifications()) {
            Bundle e = sbn.getNotification().extras;
            StringBuilder text = new StringBuilder("   notification " + sbn.getId() + ": " + e.getCharSequence(Notification.EXTRA_TITLE));
            if (e.getCharSequence(Notification.EXTRA_TEXT) != null) text.append(" | ").append(e.getCharSequence(Notification.EXTRA_TEXT));
            CharSequence[] lines = e.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (lines != null) for (CharSequence line : lines) text.append("\n      ").append(line);
            if (e.getCharSequence(Notification.EXTRA_SUMMARY_TEXT) != null) text.append("\n      ").append(e.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));
            now.put(sbn.getId(), text.toString());
            // Only notifications new or changed since the last printout are printed.
            if (!text.toString().equals(notified.get(sbn.getId()))) System.out.println(text);
        }
        // The map is replaced with the current set, so a removed notification that returns is
        // printed again.
        notified.clear();
        notified.putAll(now);
    }

    /** Draws the windows on screen, dimmed behind a dialog, into target/start/step-N.png. */
    private File screenshot(int step) throws Exception {
        List<View> windows = windows();
        View screen = top().getWindow().getDecorView();
        // Before layout the decor has no size and no screenshot is made; show then prints no path.
        if (screen.getWidth() <= 0 || screen.getHeight() <= 0) return null;
        Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Starts at the top activity's own window, so older activities beneath are not drawn; if
        // it is not among the shown windows, indexOf is -1 and all windows are drawn.
        for (View w : windows.subList(Math.max(0, windows.indexOf(screen)), windows.size())) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
            // A dialog that dims behind darkens what is drawn so far with black at dimAmount: 0.6
            // gives alpha 153.
            if (w != screen && (p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
            }
            int[] l = new int[2];
            // Each window is drawn at its screen position, so a centred dialog lands where it
            // shows.
            w.getLocationOnScreen(l);
            canvas.save();
            canvas.translate(l[0], l[1]);
            w.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/start");
        // The folder lies under the working directory; mkdirs leaves an existing one as it is.
        dir.mkdirs();
        File png = new File(dir, "step-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The activity, dialog fragment, dialog or popup that the window belongs to. */
    private String windowName(View root) {
        // The activity's own window is named by its class, a dialog fragment's by its fragment
        // class.
        if (root == top().getWindow().getDecorView()) return top().getClass().getSimpleName();
        if (top() instanceof FragmentActivity) {
            String name = dialogFragment(((FragmentActivity) top()).getSupportFragmentManager(), root);
            if (name != null) return name;
        }
        // Any other window counts as a popup menu when its root's class name contains "Popup",
        // else as a dialog.
        return root.getClass().getSimpleName().contains("Popup") ? "popup menu" : "dialog";
    }

    private static String dialogFragment(FragmentManager fm, View root) {
        // Searches fragments and, recursively, their child fragment managers for the dialog
        // fragment whose dialog owns this window.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().getWindow().getDecorView() == root) {
                return f.getClass().getSimpleName();
            }
            String name = dialogFragment(f.getChildFragmentManager(), root);
            if (name != null) return name;
        }
        return null;
    }

    /** The markers of the map stand-in's view, where each stands, with the point to tap it at, as fractions of the map. */
    private static void printMarkers(View v, String indent) {
        try {
            // Only a view whose own class declares mMap and bounds(Marker) is the map; any other
            // view throws NoSuch and is skipped below.
            Field field = v.getClass().getDeclaredField("mMap");
            field.setAccessible(true);
            java.lang.reflect.Method bounds = v.getClass().getDeclaredMethod("bounds", Marker.class);
            bounds.setAccessible(true);
            for (Marker m : ((GoogleMap) field.get(v)).getMarkers()) {
                Rect r = (Rect) bounds.invoke(v, m);
                if (m.isVisible()) {
                    // The fractions match the NAME@FX;FY form, so a printed point can be tapped as
                    // it stands.
                    System.out.printf(java.util.Locale.US, "%smarker%s (%.3f, %.3f) at @%.2f;%.2f of the map%n", indent,
                            m.getTitle() != null ? " \"" + m.getTitle() + "\"" : "", m.getPosition().latitude, m.getPosition().longitude,
                            r.exactCenterX() / v.getWidth(), r.exactCenterY() / v.getHeight());
                }
            }
        } catch (NoSuchFieldException | NoSuchMethodException e) {
            // not the map
        } catch (ReflectiveOperationException e) {
            // Other reflection failures on the map are turned into an unchecked error instead of
            // being skipped.
            throw new IllegalStateException(e);
        }
    }

    /** Prints the views that show on screen: not those scrolled or paged out of sight. */
    private void print(View v, String indent) {
        // Views not shown or fully clipped are skipped along with their children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        String id = "";
        // The top byte of an id names its resource package: 0x7f the app, 0x01 the platform;
        // generated ids have another top byte and no entry name, so they are not looked up.
        int pkg = v.getId() >>> 24;
        if (v.getId() != View.NO_ID && (pkg == 0x7f || pkg == 0x01)) {
            id = "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
        }
        String text = v instanceof TextView ? shown(((TextView) v).getText()) : "";
        // Adds checked state for compound buttons, and disabled and selected marks for any view.
        String state = (v instanceof CompoundButton ? ((CompoundButton) v).isChecked() ? " (checked)" : " (not checked)" : "")
                + (v.isEnabled() ? "" : " (disabled)") + (v.isSelected() ? " (selected)" : "");
        // Prints the first of: visible text, an edit field's hint, a slider's position, a content
        // description, or a bare class name for views with an id.
        if (!text.isEmpty()) {
            System.out.println(indent + id + "\"" + text + "\"" + state);
        } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
            System.out.println(indent + id + "hint \"" + ((EditText) v).getHint() + "\"" + state);
        } else if (v instanceof AbsSeekBar) {
            System.out.println(indent + id + "at " + ((AbsSeekBar) v).getProgress() + " of " + ((AbsSeekBar) v).getMin() + "-" + ((AbsSeekBar) v).getMax());
        } else if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            System.out.println(indent + id + v.getClass().getSimpleName() + " \"" + v.getContentDescription() + "\"" + state);
        } else if (!id.isEmpty()) {
            System.out.println(indent + id + v.getClass().getSimpleName() + state);
        }
        printMarkers(v, indent + "  ");
        // An Incito page's texts are printed under its WebView, since they are not views.
        if (v instanceof WebView && Shadow.extract(v) instanceof RendererShadow) {
            for (RendererShadow.Block b : ((RendererShadow) Shadow.extract(v)).texts()) {
                System.out.println(indent + "  \"" + b.text + "\"");
            }
        }
        // Children are printed one level deeper, after their parent.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
