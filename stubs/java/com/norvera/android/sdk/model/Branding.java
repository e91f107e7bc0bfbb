// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.model;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;

import org.json.JSONObject;

/** A dealer's look: {"name","url_name","website","description","logo","color","pageflip":{"logo","color"}}. */
public class Branding {

    private String mName;
    private String mUrlName;
    private String mWebsite;
    private String mDescription;
    private String mLogo;
    private MaterialColor mColor;
    private String mPageflipLogo;
    private MaterialColor mPageflipColor;

    public Branding() {
    }

    public static Branding fromJSON(JSONObject o) {
        if (o == null) return null;
        Branding b = new Branding();
        b.mName = ModelUtils.str(o, "name");
        b.mUrlName = ModelUtils.str(o, "url_name");
        b.mWebsite = ModelUtils.str(o, "website");
        b.mDescription = ModelUtils.str(o, "description");
        b.mLogo = ModelUtils.str(o, "logo");
        b.mColor = material(ModelUtils.color(o, "color"));
        JSONObject pageflip = o.optJSONObject("pageflip");
        if (pageflip != null) {
            b.mPageflipLogo = ModelUtils.str(pageflip, "logo");
            b.mPageflipColor = material(ModelUtils.color(pageflip, "color"));
        }
        return b;
    }

    private static MaterialColor material(Integer color) {
        return color == null ? null : new MaterialColorImpl(color);
    }

    public JSONObject toJSON() {
        JSONObject o = new JSONObject();
        ModelUtils.put(o, "name", mName);
        ModelUtils.put(o, "url_name", mUrlName);
        ModelUtils.put(o, "website", mWebsite);
        ModelUtils.put(o, "description", mDescription);
        ModelUtils.put(o, "logo", mLogo);
        ModelUtils.put(o, "color", mColor == null ? null : ModelUtils.color(mColor.getValue()));
        JSONObject pageflip = new JSONObject();
        ModelUtils.put(pageflip, "logo", mPageflipLogo);
        ModelUtils.put(pageflip, "color", mPageflipColor == null ? null : ModelUtils.color(mPageflipColor.getValue()));
        return ModelUtils.put(o, "pageflip", pageflip);
    }

    public String getName() {
        return mName;
    }

    /** The brand colour as an int, 0 when the branding has none. */
    public int getColor() {
        return mColor == null ? 0 : mColor.getValue();
    }

    public MaterialColor getMaterialColor() {
        return mColor;
    }

    public Branding setColor(MaterialColor color) {
        mColor = color;
        return this;
    }
}
