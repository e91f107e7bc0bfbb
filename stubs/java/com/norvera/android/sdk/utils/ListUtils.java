// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.utils;

import com.norvera.android.sdk.model.ShoppinglistItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Helpers for the previous-id chain that orders shopping list items. */
public class ListUtils {

    private ListUtils() {
    }

    /** The newest modified time among the items, 0 for none. */
    public static long getLargestTimeStamp(List<ShoppinglistItem> items) {
        long max = 0;
        for (ShoppinglistItem i : items) if (i != null && i.getModified() > max) max = i.getModified();
        return max;
    }

    /**
     * Sorts the items in place along their previous-id chain. Items whose previous id is
     * FIRST_ITEM, unknown or missing start a run, in their current order; items on a cycle go last.
     */
    public static void sortItems(List<ShoppinglistItem> items) {
        Set<String> ids = new HashSet<>();
        for (ShoppinglistItem i : items) ids.add(i.getId());
        Map<String, List<ShoppinglistItem>> next = new HashMap<>();
        List<ShoppinglistItem> roots = new ArrayList<>();
        for (ShoppinglistItem i : items) {
            String prev = i.getPreviousId();
            if (prev == null || !ids.contains(prev) || prev.equals(i.getId())) {
                roots.add(i);
            } else {
                List<ShoppinglistItem> l = next.get(prev);
                if (l == null) next.put(prev, l = new ArrayList<>());
                l.add(i);
            }
        }
        List<ShoppinglistItem> out = new ArrayList<>(items.size());
        Set<String> seen = new HashSet<>();
        Deque<ShoppinglistItem> stack = new ArrayDeque<>();
        for (int r = roots.size() - 1; r >= 0; r--) stack.push(roots.get(r));
        while (!stack.isEmpty()) {
            ShoppinglistItem i = stack.pop();
            if (!seen.add(i.getId())) continue;
            out.add(i);
            List<ShoppinglistItem> l = next.get(i.getId());
            if (l != null) for (int k = l.size() - 1; k >= 0; k--) stack.push(l.get(k));
        }
        for (ShoppinglistItem i : items) if (seen.add(i.getId())) out.add(i);
        items.clear();
        items.addAll(out);
    }

    /** Moves the item at position from to position to, and returns the items whose previous id changed. */
    public static List<ShoppinglistItem> setPrevious(List<ShoppinglistItem> items, int to, int from) {
        items.add(to, items.remove(from));
        return chain(items);
    }

    /** Links the items in their list order and returns those whose previous id changed. */
    public static List<ShoppinglistItem> chain(List<ShoppinglistItem> items) {
        List<ShoppinglistItem> changed = new ArrayList<>();
        String prev = ShoppinglistItem.FIRST_ITEM;
        for (ShoppinglistItem i : items) {
            if (!prev.equals(i.getPreviousId())) {
                i.setPreviousId(prev);
                changed.add(i);
            }
            prev = i.getId();
        }
        return changed;
    }
}
