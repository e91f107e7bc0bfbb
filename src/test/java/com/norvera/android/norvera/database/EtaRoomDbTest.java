/*
 * Tests the Room database EtaRoomDb in two ways. The first test checks that the search history of
 * an old version 7 eta.db moves into Room at start. The second checks the use counts behind
 * shopping list suggestions and search queries. The first seeds the old file through
 * EtaDbTest.seedOldDb, then checks both the search screen and the old file. The second runs the
 * CommonTasks and SearchCommonTasks tasks on the app's executor and reads the results through the
 * DAOs on that same executor.
 */
package com.norvera.android.norvera.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.search.SearchCommonTasks;
import com.norvera.android.norvera.database.shoppinglist.CommonTasks;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class EtaRoomDbTest extends AppTest {

    /** J55 (with J54's v7 upgrade): the search history of an eta.db v7 moves into Room at start and the search screen lists it. */
    @Test
    public void oldSearchHistoryMovesIntoRoom() throws Exception {
        // The counts 2 and 9 are chosen so that ordering by use puts 'mælk' before 'kaffe'; the
        // version 7 notifications schema, already with seen, is created alongside.
        EtaDbTest.seedOldDb(7,
                "create table queries(query text not null primary key collate nocase, type text not null, count integer not null default 0)",
                "create table notifications(id integer primary key autoincrement not null, payload_id integer not null, dismissed integer not null default 0, "
                        + "seen integer not null default 0, recieved_date integer not null, expire_date integer not null, ern text, json text not null)",
                "insert into queries values('kaffe', 'search', 2)",
                "insert into queries values('mælk', 'search', 9)");
        // Launching runs the move of the old history into Room.
        MainActivity activity = launch();
        apply(activity, "click:navigation_search");
        settle(800);
        ViewGroup list = activity.findViewById(R.id.search_history_list);
        List<String> shown = new ArrayList<>();
        // Collects the query text of each history row in child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.search_query_text)).getText().toString());
        }
        assertEquals(Arrays.asList("mælk", "kaffe"), shown);
        // Reopened read-only, apart from the app's own helpers, to check that the queries table
        // was dropped from the old file after the move.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getContext().getDatabasePath("eta.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(0, EtaDbTest.count(db, "select count(*) from sqlite_master where name='queries'"));
        db.close();
    }

    /** J55: a word or query used again counts once more; suggestions come most frequent first, without those already listed. */
    @Test
    public void usesAreCountedAndListedByFrequency() throws Exception {
        // Each task is submitted and waited for with get(), so each write finishes before the next
        // starts and the reads see all of them.
        ExecutorService ex = App.getInstance().getExecutor();
        // 'Brød' is used twice, giving it 2 uses against 1 each for 'Bananer' and 'Smør'.
        for (String w : new String[]{"Bananer", "Brød", "Smør", "Brød"}) ex.submit(CommonTasks.InsertOrUpdateSuggestion(w)).get();
        for (String q : new String[]{"kaffe", "te", "te"}) ex.submit(SearchCommonTasks.InsertOrUpdateSearch(q)).get();
        EtaRoomDb room = EtaRoomDb.getDatabase(App.getContext());
        // 'Smør' is passed as already listed and is left out; 'Brød' (2 uses) comes before
        // 'Bananer' (1).
        assertEquals(Arrays.asList("Brød", "Bananer"), ex.submit(() -> room.shoppinglistSuggestionDao().getMostFrequent(new String[]{"Smør"})).get());
        // The lower-case prefix 'b' matches both Brød and Bananer; Brød is already listed, which
        // leaves only Bananer.
        assertEquals(Arrays.asList("Bananer"), ex.submit(() -> room.shoppinglistSuggestionDao().getStartingWith(new String[]{"Brød"}, "b")).get());
        // An empty prefix returns every query: te (2 uses) before kaffe (1).
        assertEquals(Arrays.asList("te", "kaffe"), ex.submit(() -> room.searchQueryDao().getStartingWith("")).get());
        // Deleting removes the query whatever its count.
        ex.submit(SearchCommonTasks.DeleteSearch("te")).get();
        assertEquals(Arrays.asList("kaffe"), ex.submit(() -> room.searchQueryDao().getStartingWith("")).get());
    }
}
