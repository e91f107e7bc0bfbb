// Stand-in for the maker's sign-in service (not rebuilt): accounts live in this device's preferences.
package com.norvera.android.sdk.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SessionEvent;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * A plain stand-in for the sign-in service. Accounts made by createUser are kept in shared
 * preferences with a salted SHA-256 hash of their password, as is the email of the logged-in
 * user. Answers reach the listener on the main thread; every change of user posts a
 * {@link SessionEvent}. No account is built in.
 */
public class SessionManager {

    public static final int ERROR_INVALID_LOGIN = 1501;
    public static final int ERROR_EMAIL_EXISTS = 1530;
    public static final int ERROR_UNKNOWN_EMAIL = 1502;

    private static final String PREFS = "sgn_session", KEY_USER = "session_user", ACCOUNT = "account:";

    private final NorveRa mNorveRa;
    private final SharedPreferences mPrefs;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Session mSession;

    public SessionManager(NorveRa norveRa) {
        mNorveRa = norveRa;
        mPrefs = norveRa.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONObject account = account(mPrefs.getString(KEY_USER, null));
        mSession = new Session(User.fromJSON(account));
    }

    public Session getSession() { return mSession; }

    public void login(String email, String password, Response.Listener<JSONObject> listener) {
        JSONObject account = account(email);
        if (account == null || password == null || !account.optString("password").equals(hash(account.optString("salt"), password))) {
            answer(listener, null, new NorveRaError(ERROR_INVALID_LOGIN, "Invalid email or password", "The email or the password is wrong"), null);
        } else {
            User user = User.fromJSON(account);
            answer(listener, user.toJSON(), null, user);
        }
    }

    public void createUser(String email, String password, String name, int birthYear, String gender, String locale,
                           String successRedirect, String errorRedirect, Response.Listener<JSONObject> listener) {
        if (account(email) != null) {
            answer(listener, null, new NorveRaError(ERROR_EMAIL_EXISTS, "Email already exists", "A user with this email exists"), null);
            return;
        }
        String salt = UUID.randomUUID().toString();
        User user = new User(UUID.randomUUID().toString(), email.trim(), name);
        JSONObject account = user.toJSON();
        try {
            account.put("password", hash(salt, password)).put("salt", salt).put("birth_year", birthYear)
                    .put("gender", gender).put("locale", locale);
        } catch (JSONException ignored) {
        }
        mPrefs.edit().putString(ACCOUNT + key(email), account.toString()).apply();
        answer(listener, user.toJSON(), null, null);
    }

    /** No mail is sent here: a known email answers success, an unknown one an error. */
    public void forgotPassword(String email, String successRedirect, String errorRedirect, Response.Listener<JSONObject> listener) {
        if (account(email) == null) {
            answer(listener, null, new NorveRaError(ERROR_UNKNOWN_EMAIL, "Unknown email", "No user has this email"), null);
        } else {
            JSONObject o = new JSONObject();
            try {
                o.put("email", email);
            } catch (JSONException ignored) {
            }
            answer(listener, o, null, null);
        }
    }

    public void signout(Response.Listener<JSONObject> listener) {
        answer(listener, new JSONObject(), null, new User(null, null, null));
    }

    private void answer(Response.Listener<JSONObject> listener, JSONObject response, NorveRaError error, User newUser) {
        mHandler.post(() -> {
            if (newUser != null) setUser(newUser);
            if (listener != null) listener.onComplete(response, error);
        });
    }

    private void setUser(User user) {
        User old = mSession.getUser();
        mSession.setUser(user);
        mPrefs.edit().putString(KEY_USER, user.getEmail()).apply();
        if (user.isLoggedIn()) mNorveRa.getSettings().setSessionUser(user.getEmail());
        mNorveRa.getSyncManager().onUserChanged(user);
        SgnBus.getInstance().post(new SessionEvent(old, user));
        mNorveRa.getSyncManager().firstSync();
    }

    private JSONObject account(String email) {
        String s = email == null ? null : mPrefs.getString(ACCOUNT + key(email), null);
        try {
            return s == null ? null : new JSONObject(s);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String key(String email) { return email.trim().toLowerCase(); }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
