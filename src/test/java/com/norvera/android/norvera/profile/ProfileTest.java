/*
 * Exercises the Profile screen and its login, signup and password-reset dialogs under Robolectric,
 * checking views, SDK session state and stored settings. Tests find dialog views by key in the
 * topmost showing dialog (dialog, on), fill them with type, press them with tap and close pages
 * with backKey; tap and backKey both let the looper run afterwards. account registers the user
 * with the SDK session manager before tests that need a known email, and openProfile enters
 * Profile through the user_area click.
 */
package com.norvera.android.norvera.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.fragment.dialog.SubscriptionFeedbackDialog;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.sdk.NorveRa;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTest {

    /**
     * Used by account, the forms and the prefill checks, so the created user and the typed email
     * always match.
     */
    static final String EMAIL = "ann@example.com";

    /** J33: Discovery's user icon opens Profile (and Settings) under its title, with the login buttons, the version and its rows. */
    @Test
    public void userIconOpensProfile() throws Exception {
        // openProfile returns the activity it was given, so launching and opening chain in one
        // call.
        MainActivity a = openProfile(launch());
        assertEquals("Profile", title(a));
        assertNotNull(find(a, a.getWindow().getDecorView(), "btnSignup"));
        assertEquals("5.5.3", text(a.findViewById(R.id.profile_version)));
        apply(a, "click:profile_privacy");
        // getNextStartedActivity pops the intent that the privacy row fired; it must carry the URL
        // from LocaleUtils.
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(LocaleUtils.getPrivacyUrl(), privacy.getDataString());
        apply(a, "click:profile_settings");
        settle(500);
        assertNotNull(findShown(a.getWindow().getDecorView(), R.id.settings_license));
        assertEquals("Settings", title(a));
    }

    /** The title of the toolbar on screen. */
    static String title(MainActivity a) {
        // Reads the toolbar currently shown, so after moving to Settings the new title is read;
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(((androidx.appcompat.widget.Toolbar) findShown(a.getWindow().getDecorView(), R.id.toolbar)).getTitle());
    }

    /** J34: logout from the Profile menu brings the login buttons back and drops the last list id; login is prefilled. */
    @Test
    public void logoutShowsLoginButtons() throws Exception {
        MainActivity a = launch();
        account("secret");
        // Logs in directly through the session manager, so Profile opens already signed in without
        // going through the dialog.
        NorveRa.getInstance().getSessionManager().login(EMAIL, "secret", null);
        settle(300);
        // A last used list id is set here so the logout can be seen to reset it to an empty
        // string.
        App.getInstance().getSettings().setLastUsedShoppingListId("l1");
        openProfile(a);
        assertEquals(EMAIL, text(a.findViewById(R.id.profile_user_email)));
        assertNull(find(a, a.getWindow().getDecorView(), "btnLogin"));

        apply(a, "click:Log out");
        settle(500);
        assertNotNull(find(a, a.getWindow().getDecorView(), "btnLogin"));
        assertEquals("", text(a.findViewById(R.id.profile_user_name)));
        assertEquals("", App.getInstance().getSettings().getLastUsedShoppingListId());
        assertFalse(NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn());
        apply(a, "click:btnLogin");
        settle(300);
        // The login form opened after logout is prefilled with the email of the session that
        // ended.
        assertEquals(EMAIL, text(on(a, "editEmail")));
    }

    /** J35: login from Profile; a wrong password shows the error, back returns to the form, then the user is greeted. */
    @Test
    public void loginShowsErrorThenGreetsUser() throws Exception {
        MainActivity a = launch();
        account("secret");
        openProfile(a);
        apply(a, "click:btnLogin");
        settle(300);
        type(a, "editEmail", EMAIL);
        type(a, "editPassword", "wrong");
        // tap waits 300 ms after the click, which gives the reply time to reach the dialog before
        // its title and message are read.
        tap(a, "btnLogin");
        assertEquals("Error", text(on(a, "title")));
        assertEquals("Email or password is invalid", text(on(a, "message")));

        // Back on the error page returns to the login form instead of closing the dialog, so the
        // password can be typed again.
        backKey();
        type(a, "editPassword", "secret");
        tap(a, "btnLogin");
        assertEquals("Hello Ann", text(on(a, "title")));
        backKey();
        assertFalse(dialog().isShowing());
        assertEquals("Ann Lee", text(a.findViewById(R.id.profile_user_name)));
        // A successful login also records privacy acceptance in the settings.
        assertTrue(App.getInstance().getSettings().isPrivacyAccepted());
    }

    /** J36: signup from Profile creates the user, who stays logged out; the same email again answers 1530. */
    @Test
    public void signupCreatesUserAndRefusesKnownEmail() throws Exception {
        MainActivity a = openProfile(launch());
        apply(a, "click:btnSignup");
        settle(300);
        fillSignup(a, "Ann Lee", EMAIL);
        tap(a, "privacyCheckBox");
        tap(a, "buttonSignup");
        // Signup reports success, yet the user stays logged out: after back, Profile still offers
        // the login button.
        assertEquals("User created", text(on(a, "title")));
        assertTrue(App.getInstance().getSettings().isPrivacyAccepted());
        backKey();
        assertNotNull(find(a, a.getWindow().getDecorView(), "btnLogin"));

        apply(a, "click:btnSignup");
        settle(300);
        fillSignup(a, "Ann Lee", EMAIL);
        // The second attempt with the same email ends on an error message, and back returns to the
        // signup form, not to Profile.
        tap(a, "buttonSignup");
        assertEquals("The email " + EMAIL + " is already in use", text(on(a, "message")));
        backKey();
        assertNotNull(on(a, "editTextName"));
    }

    /** J35, J36: login needs a valid email and a password; signup also a name and the privacy box, whose text links the policy. */
    @Test
    public void authButtonsFollowInputRules() throws Exception {
        MainActivity a = openProfile(launch());
        apply(a, "click:btnLogin");
        settle(300);
        // An email without a top-level domain keeps the button disabled even with a password;
        // surrounding spaces on a valid email are accepted, but an empty password still disables
        // it.
        type(a, "editEmail", "ann@example");
        type(a, "editPassword", "x");
        assertFalse(on(a, "btnLogin").isEnabled());
        type(a, "editEmail", " " + EMAIL + " ");
        type(a, "editPassword", "");
        assertFalse(on(a, "btnLogin").isEnabled());
        type(a, "editPassword", "x");
        assertTrue(on(a, "btnLogin").isEnabled());
        backKey();

        apply(a, "click:btnSignup");
        settle(300);
        fillSignup(a, "Ann", EMAIL);
        // Signup stays disabled until the privacy box is ticked, and clearing the name disables it
        // again.
        assertFalse(on(a, "buttonSignup").isEnabled());
        tap(a, "privacyCheckBox");
        assertTrue(on(a, "buttonSignup").isEnabled());
        type(a, "editTextName", "");
        assertFalse(on(a, "buttonSignup").isEnabled());
        TextView privacy = (TextView) on(a, "privacyText");
        assertEquals("I accept the privacy policy", privacy.getText().toString());
        // Takes the first URLSpan and its bounds to prove that only the words "privacy policy"
        // link, and that they point to the locale's privacy URL.
        URLSpan[] spans = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        assertEquals(LocaleUtils.getPrivacyUrl(), spans[0].getURL());
        assertEquals("privacy policy", privacy.getText().subSequence(
                ((Spanned) privacy.getText()).getSpanStart(spans[0]), ((Spanned) privacy.getText()).getSpanEnd(spans[0])).toString());
    }

    /** J37: "Forgot password" in Login opens the reset form; a known email gets the reset message. */
    @Test
    public void forgotPasswordSendsReset() throws Exception {
        MainActivity a = launch();
        account("secret");
        openProfile(a);
        apply(a, "click:btnLogin");
        settle(300);
        // The reset page replaces the login page inside the same dialog, so on still finds its
        // fields.
        tap(a, "textForgot");
        assertEquals("Reset your password", text(on(a, "resetTitle")));
        type(a, "resetEmail", EMAIL);
        tap(a, "btnReset");
        // Compared with the app's own string resource rather than a literal.
        assertEquals(a.getString(R.string.reset_password_desc), text(on(a, "message")));
    }

    /** J37: an invalid email sends nothing, back on the form reopens Login, an unknown email shows the error. */
    @Test
    public void forgotPasswordErrorPaths() throws Exception {
        MainActivity a = openProfile(launch());
        apply(a, "click:btnLogin");
        settle(300);
        // textFacebook opens the same reset form, only with another explanation as its title.
        tap(a, "textFacebook");
        assertEquals(a.getString(R.string.facebook_remove_explanation), text(on(a, "resetTitle")));
        type(a, "resetEmail", "ann");
        tap(a, "btnReset");
        // An email with no domain sends nothing: the reset field is still on screen after the tap.
        assertNotNull(on(a, "resetEmail"));
        backKey();
        assertNotNull(on(a, "editPassword"));

        tap(a, "textForgot");
        // No account exists in this test, so the backend treats this email as unknown.
        type(a, "resetEmail", "bob@example.com");
        tap(a, "btnReset");
        assertEquals("Error", text(on(a, "title")));
        assertEquals(View.VISIBLE, on(a, "title").getVisibility());
    }

    /** J35, J36, J37: back on the progress page closes the dialog before the reply, which is then dropped; the login still holds. */
    @Test
    public void replyAfterClosingIsDropped() throws Exception {
        MainActivity a = openProfile(launch());
        apply(a, "click:btnLogin");
        settle(300);
        tap(a, "textForgot");
        type(a, "resetEmail", EMAIL);
        // Each closeBeforeReply leaves Profile showing, so the next form is reopened from its
        // button.
        closeBeforeReply(a, "btnReset");
        apply(a, "click:btnSignup");
        settle(300);
        fillSignup(a, "Ann Lee", EMAIL);
        tap(a, "privacyCheckBox");
        closeBeforeReply(a, "buttonSignup");
        apply(a, "click:btnLogin");
        settle(300);
        type(a, "editEmail", EMAIL);
        type(a, "editPassword", "secret");
        closeBeforeReply(a, "btnLogin");
        assertFalse(dialog().isShowing());
        // The signup request sent before its dialog closed still created the account, so the later
        // login, although its dialog was also closed early, leaves the user's name on Profile.
        assertEquals("Ann Lee", text(a.findViewById(R.id.profile_user_name)));
    }

    /** Sends the form and presses back at once; the dialog goes before the reply is handled, as with a slow network. */
    static void closeBeforeReply(MainActivity a, String button) throws InterruptedException {
        on(a, button).performClick();
        // Back is sent before the looper runs, so the dialog closes while the reply is still
        // queued.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the dismissal's fragment transactions at once in every nested manager, so the
        // dialog fragment is gone before settle delivers the reply.
        runTransactions(a.getSupportFragmentManager());
        settle(300);
    }

    /**
     * Depth-first: each manager's pending commits run before its fragments' child managers are
     * visited.
     */
    static void runTransactions(androidx.fragment.app.FragmentManager fm) {
        fm.executePendingTransactions();
        for (androidx.fragment.app.Fragment f : fm.getFragments()) runTransactions(f.getChildFragmentManager());
    }

    /** J38: following a store in the notification intro while logged out asks for login; login moves the subscription. */
    @Test
    public void subscribingLoggedOutAsksForLogin() throws Exception {
        MainActivity a = launch();
        account("secret");
        apply(a, "click:Get started");
        settle(800);
        tap(a, "textView3");
        tap(a, "textView3");
        settle(500);
        tap(a, "subscription_bell");
        // Following while logged out stores the subscription in the service's offline set.
        assertEquals(1, SubscriptionService.OFFLINE_SUBSCRIPTIONS.size());
        tap(a, "textView3");
        // A further tap on the store while logged out opens the auth dialog offering signup.
        assertNotNull(on(a, "btnSignup"));

        tap(a, "btnLogin");
        type(a, "editEmail", EMAIL);
        type(a, "editPassword", "secret");
        tap(a, "btnLogin");
        settle(300);
        backKey();
        settle(1000);
        // After login the offline set is emptied and the service holds at least one subscription,
        // showing that the follow moved to the account.
        assertTrue(SubscriptionService.OFFLINE_SUBSCRIPTIONS.isEmpty());
        assertTrue(App.getInstance().getSubscriptionService().getSubscriptions(false).size() > 0);
        // The feedback dialog may sit in a child fragment manager, hence the recursive search by
        // tag.
        assertTrue(shows(a.getSupportFragmentManager(), SubscriptionFeedbackDialog.TAG));
    }

    /**
     * Returns true at the first fragment with this tag, searching each fragment's children before
     * moving to its sibling.
     */
    static boolean shows(androidx.fragment.app.FragmentManager fm, String tag) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (tag.equals(f.getTag()) || shows(f.getChildFragmentManager(), tag)) return true;
        }
        return false;
    }

    static void account(String password) throws InterruptedException {
        // Registers the account through the SDK; the short settle lets the call complete before
        // the test logs in.
        NorveRa.getInstance().getSessionManager().createUser(EMAIL, password, "Ann Lee", 0, "none", "en_US", null, null, null);
        settle(200);
    }

    static void fillSignup(MainActivity a, String name, String email) {
        type(a, "editTextName", name);
        type(a, "editTextEmail", email);
        // The password matches the one the login steps in these tests type.
        type(a, "editTextPassword", "secret");
    }

    public static MainActivity openProfile(MainActivity a) throws Exception {
        apply(a, "click:user_area");
        settle(500);
        return a;
    }

    /** The dialog on top: the last shown one still showing. */
    public static Dialog dialog() {
        // Walks shown dialogs from newest to oldest; if none is showing, the latest one is
        // returned anyway, so callers can still read it or check isShowing after it closed.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return ShadowDialog.getLatestDialog();
    }

    public static View on(MainActivity a, String key) {
        // Searches only the top dialog's window and fails with the key's name when the view is
        // absent.
        View v = find(a, dialog().getWindow().getDecorView(), key);
        assertNotNull("no " + key + " in the dialog", v);
        return v;
    }

    public static void tap(MainActivity a, String key) throws InterruptedException {
        View v = on(a, key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(300);
    }

    public static void type(MainActivity a, String key, String text) {
        ((EditText) on(a, key)).setText(text);
    }

    public static void backKey() throws InterruptedException {
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(300);
    }

    /**
     * Throws ClassCastException for a view that is not a TextView.
     */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
