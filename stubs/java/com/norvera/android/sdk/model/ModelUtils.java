// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** JSON, date, colour and Parcel helpers shared by the models (REST v2 shapes). */
final class ModelUtils {

    interface Parser<T> {
        T parse(JSONObject o);
    }

    interface ArrayMaker<T> {
        T[] make(int size);
    }

    private ModelUtils() {
    }

    static String str(JSONObject o, String key) {
        return o == null || o.isNull(key) ? null : o.optString(key, null);
    }

    static Date date(JSONObject o, String key) {
        String s = str(o, key);
        if (s == null) return null;
        try {
            return format().parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    static String date(Date d) {
        return d == null ? null : format().format(d);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    }

    /** "d9262d" or "#d9262d" to an opaque colour int; null when absent or unreadable. */
    static Integer color(JSONObject o, String key) {
        String s = str(o, key);
        if (s == null) return null;
        try {
            return 0xFF000000 | Integer.parseInt(s.startsWith("#") ? s.substring(1) : s, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String color(int c) {
        return String.format(Locale.US, "%06x", c & 0xFFFFFF);
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static <T> List<T> list(JSONArray a, Parser<T> p) {
        List<T> list = new ArrayList<>();
        if (a == null) return list;
        for (int i = 0; i < a.length(); i++) {
            T t = p.parse(a.optJSONObject(i));
            if (t != null) list.add(t);
        }
        return list;
    }

    /** Models travel through Parcels as their JSON text. */
    static <T> Parcelable.Creator<T> creator(final Parser<T> p, final ArrayMaker<T> maker) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                try {
                    return p.parse(new JSONObject(in.readString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public T[] newArray(int size) {
                return maker.make(size);
            }
        };
    }

    static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
