// Stand-in for the maker's SDK (not served by any registry): written from the app's call sites.
package com.norvera.android.sdk.shoppinglists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.bus.ShoppinglistEvent;
import com.norvera.android.sdk.model.Share;
import com.norvera.android.sdk.model.Shoppinglist;
import com.norvera.android.sdk.model.ShoppinglistItem;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The shopping lists of the session user, kept in a local SQLite database. Lists made while
 * logged out belong to the user "". Each change posts a {@link ShoppinglistEvent} (not from the
 * server) on {@link SgnBus}.
 */
public class ListManager {

    private static final String LISTS = "lists", ITEMS = "items", SHARES = "shares";

    private final NorveRa mNorveRa;
    private final Helper mHelper;

    public ListManager(NorveRa norveRa) {
        mNorveRa = norveRa;
        mHelper = new Helper(norveRa.getContext());
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context c) {
            super(c, "sgn_shoppinglists.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE lists (id TEXT PRIMARY KEY, user TEXT NOT NULL, name TEXT, type TEXT, access TEXT, modified INTEGER)");
            db.execSQL("CREATE TABLE items (id TEXT PRIMARY KEY, list_id TEXT NOT NULL, description TEXT, count INTEGER, "
                    + "comment TEXT, tick INTEGER, offer_id TEXT, previous_id TEXT, modified INTEGER)");
            db.execSQL("CREATE TABLE shares (list_id TEXT NOT NULL, email TEXT NOT NULL, name TEXT, access TEXT, "
                    + "accept_url TEXT, PRIMARY KEY (list_id, email))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private SQLiteDatabase db() { return mHelper.getWritableDatabase(); }

    private User user() { return mNorveRa.getSessionManager().getSession().getUser(); }

    private static String key(User u) { return u.isLoggedIn() ? u.getEmail().toLowerCase() : ""; }

    // ---- lists

    public List<Shoppinglist> getLists() {
        return queryLists("user=?", key(user()));
    }

    /** The session user's list with this id, or null. */
    public Shoppinglist getList(String id) {
        List<Shoppinglist> l = queryLists("id=? AND user=?", id, key(user()));
        return l.isEmpty() ? null : l.get(0);
    }

    private List<Shoppinglist> queryLists(String where, String... args) {
        List<Shoppinglist> out = new ArrayList<>();
        try (Cursor c = db().query(LISTS, null, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                Shoppinglist l = new Shoppinglist(c.getString(c.getColumnIndexOrThrow("id")));
                l.setName(c.getString(c.getColumnIndexOrThrow("name")));
                l.setType(c.getString(c.getColumnIndexOrThrow("type")));
                l.setAccess(c.getString(c.getColumnIndexOrThrow("access")));
                l.setModified(c.getLong(c.getColumnIndexOrThrow("modified")));
                out.add(l);
            }
        }
        for (Shoppinglist l : out) {
            try (Cursor c = db().query(SHARES, null, "list_id=?", new String[]{l.getId()}, null, null, "rowid")) {
                while (c.moveToNext()) {
                    Share s = new Share(c.getString(c.getColumnIndexOrThrow("email")), c.getString(c.getColumnIndexOrThrow("access")),
                            c.getString(c.getColumnIndexOrThrow("accept_url")));
                    s.setName(c.getString(c.getColumnIndexOrThrow("name")));
                    l.putShare(s);
                }
            }
        }
        return out;
    }

    /** Stores a new list for the session user; a logged-in user becomes its owner. */
    public void addList(Shoppinglist list) {
        User u = user();
        if (u.isLoggedIn() && list.getOwner() == null) list.putShare(ownerShare(u));
        list.setModified(System.currentTimeMillis());
        ContentValues v = listValues(list);
        v.put("id", list.getId());
        v.put("user", key(u));
        db().insertOrThrow(LISTS, null, v);
        writeShares(list);
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        e.getAddedLists().add(list);
        post(e);
    }

    /** Stores name, type, access and shares of the list. */
    public void editList(Shoppinglist list) {
        list.setModified(System.currentTimeMillis());
        if (db().update(LISTS, listValues(list), "id=?", new String[]{list.getId()}) == 0) {
            throw new IllegalArgumentException("No list " + list.getId());
        }
        writeShares(list);
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        e.getEditedLists().add(list);
        post(e);
    }

    /** Deletes the list with its items and shares. */
    public void deleteList(Shoppinglist list) {
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        e.getDeletedItems().addAll(getItems(list.getId()));
        String[] id = {list.getId()};
        inTransaction(db -> {
            db.delete(ITEMS, "list_id=?", id);
            db.delete(SHARES, "list_id=?", id);
            if (db.delete(LISTS, "id=?", id) == 0) throw new IllegalArgumentException("No list " + list.getId());
        });
        e.getDeletedLists().add(list);
        post(e);
    }

    private static ContentValues listValues(Shoppinglist l) {
        ContentValues v = new ContentValues();
        v.put("name", l.getName());
        v.put("type", l.getType());
        v.put("access", l.getAccess());
        v.put("modified", l.getModified());
        return v;
    }

    private void writeShares(Shoppinglist list) {
        db().delete(SHARES, "list_id=?", new String[]{list.getId()});
        for (Share s : list.getShares().values()) putShare(list.getId(), s);
    }

    private void putShare(String listId, Share s) {
        ContentValues v = new ContentValues();
        v.put("list_id", listId);
        v.put("email", s.getEmail().toLowerCase());
        v.put("name", s.getName());
        v.put("access", s.getAccess());
        v.put("accept_url", s.getAcceptUrl());
        db().insertWithOnConflict(SHARES, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static Share ownerShare(User u) {
        Share s = new Share(u.getEmail(), Share.ACCESS_OWNER, null);
        s.setName(u.getName());
        return s;
    }

    /** Gives the lists made while logged out to the user, who becomes their owner. */
    void migrateOfflineLists(User u) {
        List<Shoppinglist> offline = queryLists("user=?", "");
        ContentValues v = new ContentValues();
        v.put("user", key(u));
        db().update(LISTS, v, "user=?", new String[]{""});
        for (Shoppinglist l : offline) {
            if (l.getOwner() == null) putShare(l.getId(), ownerShare(u));
        }
    }

    // ---- shares

    public void insertShare(Share share) {
        if (share.getShoppinglistId() == null) throw new IllegalArgumentException("Share without list");
        putShare(share.getShoppinglistId(), share);
        postListEdited(share.getShoppinglistId());
    }

    public void deleteShare(Share share) {
        db().delete(SHARES, "list_id=? AND email=?", new String[]{share.getShoppinglistId(), share.getEmail().toLowerCase()});
        postListEdited(share.getShoppinglistId());
    }

    private void postListEdited(String listId) {
        Shoppinglist l = getList(listId);
        if (l == null) return;
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        e.getEditedLists().add(l);
        post(e);
    }

    // ---- items

    public List<ShoppinglistItem> getItems(Shoppinglist list) {
        return getItems(list.getId());
    }

    /** The items of the list, in the order of their previous-id chain. */
    public List<ShoppinglistItem> getItems(String listId) {
        List<ShoppinglistItem> out = new ArrayList<>();
        try (Cursor c = db().query(ITEMS, null, "list_id=?", new String[]{listId}, null, null, "rowid")) {
            while (c.moveToNext()) {
                ShoppinglistItem i = new ShoppinglistItem(c.getString(c.getColumnIndexOrThrow("id")));
                i.setShoppinglistId(listId);
                i.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                i.setCount(c.getInt(c.getColumnIndexOrThrow("count")));
                i.setComment(c.getString(c.getColumnIndexOrThrow("comment")));
                i.setTick(c.getInt(c.getColumnIndexOrThrow("tick")) == 1);
                i.setOfferId(c.getString(c.getColumnIndexOrThrow("offer_id")));
                i.setPreviousId(c.getString(c.getColumnIndexOrThrow("previous_id")));
                i.setModified(c.getLong(c.getColumnIndexOrThrow("modified")));
                out.add(i);
            }
        }
        ListUtils.sortItems(out);
        return out;
    }

    /** Stores a new item; without a previous id it goes first in its list. */
    public void addItem(ShoppinglistItem item) {
        if (item.getShoppinglistId() == null) throw new IllegalArgumentException("Item without list");
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        inTransaction(db -> {
            if (item.getPreviousId() == null) {
                List<ShoppinglistItem> items = getItems(item.getShoppinglistId());
                item.setPreviousId(ShoppinglistItem.FIRST_ITEM);
                if (!items.isEmpty()) {
                    ShoppinglistItem first = items.get(0);
                    first.setPreviousId(item.getId());
                    updateItem(first);
                    e.getEditedItems().add(first);
                }
            }
            item.setModified(System.currentTimeMillis());
            ContentValues v = itemValues(item);
            v.put("id", item.getId());
            db.insertOrThrow(ITEMS, null, v);
        });
        e.getAddedItems().add(item);
        post(e);
    }

    public void editItem(ShoppinglistItem item) {
        List<ShoppinglistItem> l = new ArrayList<>();
        l.add(item);
        editItems(l);
    }

    /** Stores the given items (e.g. a new order made of previous ids). */
    public void editItems(List<ShoppinglistItem> items) {
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        inTransaction(db -> {
            for (ShoppinglistItem i : items) {
                updateItem(i);
                e.getEditedItems().add(i);
            }
        });
        post(e);
    }

    public void deleteItem(ShoppinglistItem item) {
        List<ShoppinglistItem> gone = new ArrayList<>();
        gone.add(item);
        deleteItems(item.getShoppinglistId(), gone);
    }

    public void deleteItemsTicked(Shoppinglist list) {
        List<ShoppinglistItem> gone = new ArrayList<>();
        for (ShoppinglistItem i : getItems(list.getId())) if (i.isTicked()) gone.add(i);
        deleteItems(list.getId(), gone);
    }

    public void deleteItemsAll(Shoppinglist list) {
        deleteItems(list.getId(), getItems(list.getId()));
    }

    /** Deletes the items of one list and links the remaining items again. */
    private void deleteItems(String listId, List<ShoppinglistItem> gone) {
        ShoppinglistEvent e = new ShoppinglistEvent(false, false);
        List<ShoppinglistItem> rest = getItems(listId);
        inTransaction(db -> {
            for (ShoppinglistItem g : gone) {
                db.delete(ITEMS, "id=?", new String[]{g.getId()});
                for (int k = rest.size() - 1; k >= 0; k--) if (rest.get(k).getId().equals(g.getId())) rest.remove(k);
                e.getDeletedItems().add(g);
            }
            for (ShoppinglistItem i : ListUtils.chain(rest)) {
                updateItem(i);
                e.getEditedItems().add(i);
            }
        });
        post(e);
    }

    private void updateItem(ShoppinglistItem i) {
        i.setModified(System.currentTimeMillis());
        if (db().update(ITEMS, itemValues(i), "id=?", new String[]{i.getId()}) == 0) {
            throw new IllegalArgumentException("No item " + i.getId());
        }
    }

    private static ContentValues itemValues(ShoppinglistItem i) {
        ContentValues v = new ContentValues();
        v.put("list_id", i.getShoppinglistId());
        v.put("description", i.getDescription());
        v.put("count", i.getCount());
        v.put("comment", i.getComment());
        v.put("tick", i.isTicked() ? 1 : 0);
        v.put("offer_id", i.getOfferId());
        v.put("previous_id", i.getPreviousId());
        v.put("modified", i.getModified());
        return v;
    }

    /** Runs the writes in one transaction. */
    private void inTransaction(Consumer<SQLiteDatabase> writes) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            writes.accept(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void post(ShoppinglistEvent e) {
        if (e.hasChanges()) SgnBus.getInstance().post(e);
    }
}
