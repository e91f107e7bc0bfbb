/*
 * Shows a no-results message for a query. newInstance stores the query in the arguments bundle and
 * onCreate reads it back. onCreateView inflates the layout and fills the result text with a
 * formatted string resource, rendered as HTML.
 */
package com.norvera.android.norvera.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.TextUtils;

public class EmptySearchFragment extends Fragment {

    private String query;

    public static EmptySearchFragment newInstance(String query) {

        EmptySearchFragment fragment = new EmptySearchFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments give an empty query, while a bundle without the key gives null, which
        // then skips the escaping below.
        query = getArguments() != null ? getArguments().getString("query") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_empty_state_layout,container,false);
        TextView result = view.findViewById(R.id.result);
        // The query is HTML-escaped before it is inserted, so its characters show literally
        // instead of being read as markup by fromHtml.
        result.setText(TextUtils.fromHtml(getString(R.string.no_results_for_search,
                query == null ? null : android.text.TextUtils.htmlEncode(query))));

        return view;
    }
}
