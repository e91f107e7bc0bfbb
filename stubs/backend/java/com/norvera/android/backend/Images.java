// Stand-in for the maker's image hosting (not to be had): plain solid-colour placeholder PNGs drawn in code.
package com.norvera.android.backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Images {

    private static final Pattern LOGO = Pattern.compile("/img/logos/(\\w+)\\.png");
    private static final Pattern PAGE = Pattern.compile("/img/(catalogs|offers)/(\\w+)(?:/(\\d+))?/(thumb|view|zoom)\\.png");
    private final Data data;
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    Images(Data data) {
        this.data = data;
        System.setProperty("java.awt.headless", "true");
    }

    /** The PNG for an image path named in the served JSON, or null when the path names nothing in the data. */
    byte[] png(String path) {
        byte[] b = cache.get(path);
        if (b == null) {
            b = draw(path);
            if (b != null) cache.put(path, b);
        }
        return b;
    }

    private byte[] draw(String path) {
        Matcher m = LOGO.matcher(path);
        if (m.matches()) {
            JsonObject d = data.dealers.get(m.group(1));
            return d == null ? null : encode(96, 96, color(Data.str(d, "color"), 0), null);
        }
        m = PAGE.matcher(path);
        if (!m.matches()) return null;
        String size = m.group(4);
        int w = size.equals("thumb") ? 120 : size.equals("view") ? 480 : 960;
        JsonObject d;
        int page = 1;
        if (m.group(1).equals("catalogs")) {
            JsonObject c = data.catalogs.get(m.group(2));
            if (c == null || m.group(3) == null) return null;
            page = Integer.parseInt(m.group(3));
            if (page < 1 || page > Math.max(1, c.get("page_count").getAsInt())) return null;
            d = data.dealerOf(c);
        } else {
            JsonObject o = data.offers.get(m.group(2));
            if (o == null || m.group(3) != null) return null;
            d = data.dealerOf(data.catalogs.get(Data.str(o, "catalog_id")));
            return encode(w, w, color(Data.str(d, "color"), 2), null);
        }
        // Page background in a light tint of the brand colour, one brand-coloured block whose place tells the page apart.
        return encode(w, (int) (w * 1.414), color(Data.str(d, "color"), 3), new Object[]{color(Data.str(d, "color"), 0), page});
    }

    private static Color color(String hex, int lighten) {
        Color c = new Color(Integer.parseInt(hex, 16));
        for (int i = 0; i < lighten; i++) c = new Color((c.getRed() + 255) / 2, (c.getGreen() + 255) / 2, (c.getBlue() + 255) / 2);
        return c;
    }

    private static byte[] encode(int w, int h, Color bg, Object[] block) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        if (block != null) {
            int page = (Integer) block[1];
            g.setColor((Color) block[0]);
            int rows = 4, row = (page - 1) % rows;
            g.fillRect(w / 8, h / 16 + row * h / rows, w * 3 / 4, h / (rows * 2));
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
