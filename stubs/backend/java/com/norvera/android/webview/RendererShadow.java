// Stand-in for the web engine that runs the Incito renderer page (Robolectric's WebView runs no
// script): a WebView shadow that does in Java what the bundled page src/main/assets/incito/webview
// does: it lays the document's views out as plain nested blocks, calls the page's bridge
// (initDone, viewClicked, progress) and answers getElementIdsAtPoint and goToView. The remote
// renderer's host can't be reached here, so it fails to load as it would offline. Used by the start.
package com.norvera.android.webview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class RendererShadow extends ShadowWebView {

    private static final Pattern POINT = Pattern.compile("javascript:getElementIdsAtPoint\\(([-\\d.]+),([-\\d.]+)\\)");
    private static final Pattern GO_TO = Pattern.compile("javascript:goToView\\('(.*)'\\)");

    /** A laid-out view of the document, in CSS pixels of the page. */
    public static class Block {
        public final String id;
        public final String text;
        final Block parent;
        final RectF box = new RectF();
        int background = Color.TRANSPARENT;
        int textColor;
        float textSize = 16;

        Block(String id, String text, Block parent) {
            this.id = id;
            this.text = text;
            this.parent = parent;
        }
    }

    @RealObject
    private WebView web;
    private final List<Block> blocks = new ArrayList<>();
    private GestureDetector gestures;

    /** The blocks that show text, in the order of the document. */
    public List<Block> texts() {
        List<Block> texts = new ArrayList<>();
        for (Block b : blocks) if (b.text != null) texts.add(b);
        return texts;
    }

    /** A block's box on the view in pixels, scroll included. */
    public RectF onView(Block b) {
        float d = density();
        return new RectF(b.box.left * d, b.box.top * d - web.getScrollY(), b.box.right * d, b.box.bottom * d - web.getScrollY());
    }

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        web.post(() -> {
            WebViewClient client = getWebViewClient();
            if (client == null) return;
            // Only onPageFinished is called for a bundled page, while a real WebView calls
            // onPageStarted first, so a client that relies on that callback never hears it here.
            if (url.startsWith("file:///android_asset/")) {
                client.onPageFinished(web, url);
            } else {
                // Only the older four-argument onReceivedError is called, while a real WebView
                // calls the request-based overload, whose default passes main-frame errors on to
                // this one, so a client that overrides just the newer overload sees no error here.
                client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
            }
        });
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // Any script other than these three gives "null" and does nothing, where a real WebView
        // would run it on the page.
        String result = "null";
        Matcher point = POINT.matcher(script);
        Matcher goTo = GO_TO.matcher(script);
        if (script.startsWith("javascript:init(")) {
            init(script.substring("javascript:init(".length(), script.length() - 1));
            result = "true";
        } else if (point.matches()) {
            result = new JSONArray(idsAt(Float.parseFloat(point.group(1)), Float.parseFloat(point.group(2)))).toString();
        } else if (goTo.matches()) {
            for (Block b : blocks) {
                if (goTo.group(1).equals(b.id)) scrollTo(b.box.top * density());
            }
        }
        String value = result;
        if (callback != null) web.post(() -> callback.onReceiveValue(value));
    }

    private void init(String document) {
        blocks.clear();
        try {
            JSONObject doc = new JSONObject(document);
            JSONObject theme = doc.optJSONObject("theme");
            Block page = new Block(null, null, null);
            page.background = color(theme, "background_color", Color.WHITE);
            page.textColor = color(theme, "text_color", Color.BLACK);
            blocks.add(page);
            float bottom = layout(doc.getJSONObject("root_view"), page, 0, 0, web.getWidth() / density());
            page.box.set(0, 0, web.getWidth() / density(), bottom);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an Incito document", e);
        }
        web.post(() -> bridge("initDone", new Class<?>[0]));
        web.setWillNotDraw(false);
        web.invalidate();
    }

    /** Lays a view and its children out as a column from (x, y); returns the bottom of its box. */
    private float layout(JSONObject view, Block parent, float x, float y, float width) throws JSONException {
        Block b = new Block(view.optString("id", null), view.optString("text", null), parent);
        b.background = color(view, "background_color", Color.TRANSPARENT);
        b.textColor = color(view, "text_color", parent.textColor);
        b.textSize = (float) view.optDouble("text_size", parent.textSize);
        blocks.add(b);
        float pad = (float) view.optDouble("padding", 0) + (b.text != null ? 4 : 0);
        float bottom = y + pad + (b.text != null ? b.textSize * 1.4f : 0);
        JSONArray children = view.optJSONArray("child_views");
        for (int i = 0; children != null && i < children.length(); i++) {
            bottom = layout(children.getJSONObject(i), b, x + pad, bottom, width - 2 * pad);
        }
        bottom = Math.max(bottom + pad, y + (float) view.optDouble("layout_height", 0));
        b.box.set(x, y, x + width, bottom);
        return bottom;
    }

    private static int color(JSONObject o, String key, int fallback) {
        return o != null && o.has(key) && !o.isNull(key) ? Color.parseColor(o.optString(key)) : fallback;
    }

    /** The ids of the innermost block at (x, y) and of its parents, innermost first. */
    private List<String> idsAt(float x, float y) {
        List<String> ids = new ArrayList<>();
        for (int i = blocks.size() - 1; i > 0; i--) {
            if (!blocks.get(i).box.contains(x, y)) continue;
            for (Block b = blocks.get(i); b != null; b = b.parent) {
                if (b.id != null) ids.add(b.id);
            }
            break;
        }
        return ids;
    }

    private float density() {
        return web.getResources().getDisplayMetrics().density;
    }

    private void scrollTo(float y) {
        float max = blocks.isEmpty() ? 0 : Math.max(0, blocks.get(0).box.bottom * density() - web.getHeight());
        web.scrollTo(0, Math.round(Math.max(0, Math.min(y, max))));
        float p = max > 0 ? web.getScrollY() / max : 1;
        bridge("progress", new Class<?>[]{float.class, float.class}, p, web.getScrollY() / density());
    }

    private void bridge(String method, Class<?>[] types, Object... args) {
        Object bridge = getJavascriptInterface("androidJSInterface");
        if (bridge == null) return;
        try {
            bridge.getClass().getMethod(method, types).invoke(bridge, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page fills the space that the layout gives it. */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        // wrap_content gets all the space the parent offers, since the default size takes the size
        // of an AT_MOST spec, while a real WebView sizes itself to its content.
        ReflectionHelpers.callInstanceMethod(View.class, web, "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(0, widthSpec)), ClassParameter.from(int.class, View.getDefaultSize(0, heightSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.<Boolean, View>directlyOn(web, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }

    /** Touches that the app's touch listener leaves go to the page: taps, long presses, scrolls. */
    @Implementation(methodName = "onTouchEvent")
    protected boolean touch(MotionEvent event) {
        if (gestures == null) {
            gestures = new GestureDetector(web.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    List<String> ids = idsAt(e.getX() / density(), (e.getY() + web.getScrollY()) / density());
                    if (!ids.isEmpty()) bridge("viewClicked", new Class<?>[]{String[].class}, (Object) ids.toArray(new String[0]));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // WebView's own performLongClick goes to the missing engine; View's calls the app's listener
                    Shadow.directlyOn(web, View.class, "performLongClick");
                }

                // No fling is handled, so the page stops as soon as the finger lifts, unlike a
                // real WebView, which keeps scrolling.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    scrollTo(web.getScrollY() + dy);
                    return true;
                }
            });
        }
        return gestures.onTouchEvent(event);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float d = density();
        for (Block b : blocks) {
            RectF box = new RectF(b.box.left * d, b.box.top * d, b.box.right * d, b.box.bottom * d);
            if (b.background != Color.TRANSPARENT) {
                paint.setColor(b.background);
                canvas.drawRect(box, paint);
            }
            if (b.text != null) {
                paint.setColor(b.textColor);
                paint.setTextSize(b.textSize * d);
                canvas.drawText(b.text, box.left + 4 * d, box.top + 4 * d + b.textSize * d, paint);
            }
        }
    }
}
