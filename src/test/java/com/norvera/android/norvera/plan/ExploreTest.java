package com.norvera.android.norvera.plan;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.norvera.android.norvera.AppTest;
import com.norvera.android.norvera.MainActivity;
import com.norvera.android.norvera.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExploreTest extends AppTest {
    static void dlg(MainActivity a, String what) {
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("== dialog " + what + ": " + d + " showing=" + (d != null && d.isShowing()));
        if (d != null) print(a, d.getWindow().getDecorView(), "  ");
    }
    static View row(MainActivity a, String title) {
        View t = findText(a.getWindow().getDecorView(), title);
        while (t.getId() != R.id.itemLayout) t = (View) t.getParent();
        return t;
    }
    static Dialog addItems(MainActivity a, String... names) throws Exception {
        apply(a, "click:add_item");
        settle(800);
        Dialog d = ShadowDialog.getLatestDialog();
        View r = d.getWindow().getDecorView();
        for (String n : names) {
            ((EditText) findShown(r, R.id.text)).setText(n);
            findShown(r, R.id.addItemGo).performClick();
            settle(300);
        }
        d.dismiss();
        settle(500);
        return d;
    }
    static void touch(View root, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }
    static int[] center(View v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return new int[]{l[0] + v.getWidth() / 2, l[1] + v.getHeight() / 2};
    }
    @Test
    public void explore3() throws Exception {
        MainActivity a = launch();
        apply(a, "click:navigation_plan");
        settle(800);
        addItems(a, "A", "B", "C");
        View root = a.getWindow().getDecorView();
        int[] c = center(row(a, "C"));
        int h = row(a, "C").getHeight();
        touch(root, 0, c[0], c[1]);
        settle(800);
        for (int k = 1; k <= 10; k++) { touch(root, 2, c[0], c[1] + k * h * 2 / 10); settle(50); }
        touch(root, 1, c[0], c[1] + 2 * h);
        settle(3000);
        show(a, 20, "dragged");
        System.out.println("DB " + com.norvera.android.sdk.NorveRa.getInstance().getListManager().getItems(com.norvera.android.sdk.NorveRa.getInstance().getListManager().getLists().get(0)));
        c = center(row(a, "B"));
        int w = row(a, "B").getWidth();
        touch(root, 0, c[0], c[1]);
        for (int k = 1; k <= 10; k++) { touch(root, 2, c[0] - k * w * 0.08f, c[1]); settle(20); }
        touch(root, 1, c[0] - w * 0.8f, c[1]);
        settle(2000);
        show(a, 21, "swiped");
    }

    @Test
    public void explore2() throws Exception {
        MainActivity a = launch();
        apply(a, "click:navigation_plan");
        settle(800);
        addItems(a, "Kaffe");
        findShown(row(a, "Kaffe"), R.id.itemInfo).performClick();
        settle(800);
        Dialog d = ShadowDialog.getLatestDialog();
        View r = d.getWindow().getDecorView();
        findShown(r, R.id.item_find_offer).performClick();
        settle(1500);
        show(a, 10, "find offer");
        findShown(a.getWindow().getDecorView(), R.id.offer_add_to_shoppinglist).performClick();
        settle(1000);
        dlg(a, "edit after find");
        d = ShadowDialog.getLatestDialog();
        r = d.getWindow().getDecorView();
        findShown(r, R.id.item_save_btn).performClick();
        settle(1000);
        show(a, 11, "with offer");
        apply(a, "back");
        settle(800);
        show(a, 12, "plan");
        apply(a, "click:add_item");
        settle(500);
        dlg(a, "create");
        d = ShadowDialog.getLatestDialog();
        r = d.getWindow().getDecorView();
        ((EditText) findShown(r, R.id.text)).setText("Weekend");
        ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(800);
        show(a, 13, "created");
        a.findViewById(1876).performClick();
        settle(800);
        show(a, 14, "editor");
    }

    @Test
    public void explore() throws Exception {
        MainActivity a = launch();
        apply(a, "click:navigation_plan");
        settle(800);
        apply(a, "click:add_item");
        settle(800);
        Dialog d = ShadowDialog.getLatestDialog();
        View r = d.getWindow().getDecorView();
        for (String n : new String[]{"Milk", "Bread", "Eggs"}) {
            ((EditText) findShown(r, R.id.text)).setText(n);
            findShown(r, R.id.addItemGo).performClick();
            settle(300);
        }
        d.dismiss();
        settle(500);
        show(a, 2, "after add");
        findShown(row(a, "Milk"), R.id.itemCheckbox).performClick();
        settle(500);
        show(a, 3, "ticked milk");
        findShown(row(a, "Bread"), R.id.itemInfo).performClick();
        settle(800);
        dlg(a, "edit");
        d = ShadowDialog.getLatestDialog();
        r = d.getWindow().getDecorView();
        ((EditText) findShown(r, R.id.item_name)).setText("Rye bread");
        ((EditText) findShown(r, R.id.item_comment)).setText("sliced");
        findText(r, "3").performClick();
        settle(300);
        findShown(r, R.id.item_save_btn).performClick();
        settle(800);
        show(a, 4, "edited");
        apply(a, "click:Delete");
        settle(800);
        show(a, 5, "removed ticked");
    }
}
