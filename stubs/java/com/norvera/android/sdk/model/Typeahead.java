// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/** A search suggestion: a subject with the matched part (offset, length) to highlight. */
public class Typeahead {

    private String mSubject;
    private int mOffset = -1;
    private int mLength;

    public Typeahead(String subject) {
        mSubject = subject;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setLength(int length) {
        mLength = length;
    }

    /** The subject with the matched part in bold; plain when the match lies outside it. */
    public Spanned getHtml() {
        String s = mSubject == null ? "" : mSubject;
        String html = TextUtils.htmlEncode(s);
        if (mOffset >= 0 && mLength > 0 && mOffset + mLength <= s.length()) {
            html = TextUtils.htmlEncode(s.substring(0, mOffset)) + "<b>"
                    + TextUtils.htmlEncode(s.substring(mOffset, mOffset + mLength)) + "</b>"
                    + TextUtils.htmlEncode(s.substring(mOffset + mLength));
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Typeahead)) return false;
        Typeahead t = (Typeahead) o;
        return ModelUtils.same(mSubject, t.mSubject) && mOffset == t.mOffset && mLength == t.mLength;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (mSubject == null ? 0 : mSubject.hashCode()) + mOffset) + mLength;
    }
}
