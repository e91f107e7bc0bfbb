/*
 * Binds the end-of-catalog screen under a FrameLayout root. It holds a bell image, close and
 * rewind controls each made of a FrameLayout container and an IconTextView, two duration texts, a
 * subscribe text with its container, a suggestions title and a RecyclerView. bind looks up all
 * eleven children by id in a fixed order and builds the binding only when every one is found. The
 * first missing id stops the lookup and becomes a NullPointerException naming that resource, so a
 * returned binding has no null fields.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class CatalogOutroViewBinding {
    public final ImageView catalogEndFragBell;
    /**
     * Close is split into a FrameLayout container and an IconTextView text, and bind requires
     * both. Rewind below follows the same pattern.
     */
    public final FrameLayout catalogEndFragBtnCloseContainer;
    public final IconTextView catalogEndFragBtnCloseText;
    public final FrameLayout catalogEndFragBtnRewindContainer;
    public final IconTextView catalogEndFragBtnRewindText;
    /**
     * Two separate TextViews, catalogEndFragDuration and catalogEndFragDurationToGO, and each is
     * required on its own.
     */
    public final TextView catalogEndFragDuration;
    public final TextView catalogEndFragDurationToGO;
    public final TextView catalogEndFragSubscribe;
    public final LinearLayout catalogEndFragSubscribeContainer;
    public final TextView catalogEndTitleSuggested;
    /**
     * This is a plain androidx RecyclerView rather than an EpoxyRecyclerView, so it takes a
     * regular RecyclerView adapter.
     */
    public final RecyclerView recyclerView;

    /**
     * The constructor is private, so instances come only from bind, which passes views already
     * checked for null.
     */
    private CatalogOutroViewBinding(FrameLayout rootView, ImageView catalogEndFragBell, FrameLayout catalogEndFragBtnCloseContainer, IconTextView catalogEndFragBtnCloseText, FrameLayout catalogEndFragBtnRewindContainer, IconTextView catalogEndFragBtnRewindText, TextView catalogEndFragDuration, TextView catalogEndFragDurationToGO, TextView catalogEndFragSubscribe, LinearLayout catalogEndFragSubscribeContainer, TextView catalogEndTitleSuggested, RecyclerView recyclerView) {
        this.catalogEndFragBell = catalogEndFragBell;
        this.catalogEndFragBtnCloseContainer = catalogEndFragBtnCloseContainer;
        this.catalogEndFragBtnCloseText = catalogEndFragBtnCloseText;
        this.catalogEndFragBtnRewindContainer = catalogEndFragBtnRewindContainer;
        this.catalogEndFragBtnRewindText = catalogEndFragBtnRewindText;
        this.catalogEndFragDuration = catalogEndFragDuration;
        this.catalogEndFragDurationToGO = catalogEndFragDurationToGO;
        this.catalogEndFragSubscribe = catalogEndFragSubscribe;
        this.catalogEndFragSubscribeContainer = catalogEndFragSubscribeContainer;
        this.catalogEndTitleSuggested = catalogEndTitleSuggested;
        this.recyclerView = recyclerView;
    }

    /**
     * rootView must be a FrameLayout. The cast runs only after all eleven lookups succeed, so a
     * wrong root type gives a ClassCastException rather than the missing-view error.
     */
    public static CatalogOutroViewBinding bind(View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        missingId: {
            // id is updated before each lookup so the error path knows which one failed. For
            // example, if the bell is present but catalogEndFragBtnCloseContainer is not, id holds
            // R.id.catalogEndFragBtnCloseContainer at the break.
            id = R.id.catalogEndFragBell;
            ImageView catalogEndFragBell = rootView.findViewById(id);
            if (catalogEndFragBell == null) {
                break missingId;
            }

            id = R.id.catalogEndFragBtnCloseContainer;
            FrameLayout catalogEndFragBtnCloseContainer = rootView.findViewById(id);
            if (catalogEndFragBtnCloseContainer == null) {
                break missingId;
            }

            id = R.id.catalogEndFragBtnCloseText;
            IconTextView catalogEndFragBtnCloseText = rootView.findViewById(id);
            if (catalogEndFragBtnCloseText == null) {
                break missingId;
            }

            // findViewById searches the whole subtree and returns the first match. These views
            // need not be direct children of the root, and duplicate ids would bind whichever
            // match comes first in the tree.
            id = R.id.catalogEndFragBtnRewindContainer;
            FrameLayout catalogEndFragBtnRewindContainer = rootView.findViewById(id);
            if (catalogEndFragBtnRewindContainer == null) {
                break missingId;
            }

            id = R.id.catalogEndFragBtnRewindText;
            IconTextView catalogEndFragBtnRewindText = rootView.findViewById(id);
            if (catalogEndFragBtnRewindText == null) {
                break missingId;
            }

            id = R.id.catalogEndFragDuration;
            TextView catalogEndFragDuration = rootView.findViewById(id);
            if (catalogEndFragDuration == null) {
                break missingId;
            }

            id = R.id.catalogEndFragDurationToGO;
            TextView catalogEndFragDurationToGO = rootView.findViewById(id);
            if (catalogEndFragDurationToGO == null) {
                break missingId;
            }

            id = R.id.catalogEndFragSubscribe;
            TextView catalogEndFragSubscribe = rootView.findViewById(id);
            if (catalogEndFragSubscribe == null) {
                break missingId;
            }

            id = R.id.catalogEndFragSubscribeContainer;
            LinearLayout catalogEndFragSubscribeContainer = rootView.findViewById(id);
            if (catalogEndFragSubscribeContainer == null) {
                break missingId;
            }

            id = R.id.catalogEndTitleSuggested;
            TextView catalogEndTitleSuggested = rootView.findViewById(id);
            if (catalogEndTitleSuggested == null) {
                break missingId;
            }

            // This is the last check, and after it every local is non-null.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new CatalogOutroViewBinding((FrameLayout) rootView, catalogEndFragBell,
                    catalogEndFragBtnCloseContainer, catalogEndFragBtnCloseText,
                    catalogEndFragBtnRewindContainer, catalogEndFragBtnRewindText,
                    catalogEndFragDuration, catalogEndFragDurationToGO, catalogEndFragSubscribe,
                    catalogEndFragSubscribeContainer, catalogEndTitleSuggested, recyclerView);
        }
        // Only a break reaches this line, and id names the first missing view in the lookup order
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
