/*
 * Empty-state screen for the offer search. It only inflates one layout and holds no state or
 * arguments, so newInstance just calls the constructor.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvera.android.norvera.R;

public class FindOfferEmptyFragment extends Fragment {

    public static FindOfferEmptyFragment newInstance() {
        return new FindOfferEmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shoppinglist_find_offer_empty_layout, container, false);
    }
}
