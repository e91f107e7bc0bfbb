// Stand-in for the maker's centred view pager (not served by any registry): written from the app's call sites.
package com.norvera.android.viewpager;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The pager under Verso: one spread per item, each spread centred on the pager. */
public class CenteredViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public CenteredViewPager(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
