/*
 * Header with a title, an optional subtitle and an optional button, inflated from widget_header
 * into this layout and bound through view binding. The subtitle and button setters hide their view
 * when its text is empty, while the title stays visible.
 */
package com.norvera.android.norvera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.WidgetHeaderBinding;

public class WidgetHeader extends RelativeLayout {

    private TextView mTitle;
    private TextView mSubtitle;
    private TextView mButton;

    public WidgetHeader(Context context) {
        this(context, null);
    }

    public WidgetHeader(Context context, AttributeSet attrs) {
        // Uses no style attribute and the light list header style as default style resource. The
        // three-argument form passes style resource 0 instead.
        this(context, attrs, 0, R.style.Widget_Eta_List_Header_Light);
    }

    public WidgetHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WidgetHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument RelativeLayout constructor needs API 21 or newer.
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as root attaches the layout's views here before binding looks them
        // up.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_header, this);
        final WidgetHeaderBinding binding = WidgetHeaderBinding.bind(this);
        this.mTitle = binding.listHeaderTxtTitle;
        this.mSubtitle = binding.listHeaderTxtDescription;
        this.mButton = binding.listHeaderBtn;
        init();
    }

    private void init() {
        // Null picks the String overloads for title and subtitle, as String is more specific than
        // CharSequence. Subtitle and button start hidden.
        setTitle(null);
        setSubtitle(null);
        setButtonText(null);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getSubtitle() {
        return mSubtitle;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitle.setText(subtitle);
        toggleVisibility(mSubtitle);
    }

    public void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
        toggleVisibility(mSubtitle);
    }

    public void setSubtitle(int resId) {
        mSubtitle.setText(resId);
        toggleVisibility(mSubtitle);
    }

    public void setButtonText(CharSequence text) {
        mButton.setText(text);
        toggleVisibility(mButton);
    }

    public void setButtonText(int resId) {
        mButton.setText(resId);
        toggleVisibility(mButton);
    }

    public void setButtonClickListener(View.OnClickListener clickListener) {
        mButton.setOnClickListener(clickListener);
    }

    private void toggleVisibility(TextView textView) {
        CharSequence text = textView.getText();
        // GONE for null or empty text, so the hidden view takes no space.
        int visibility = text != null && text.length() > 0 ? VISIBLE : GONE;
        textView.setVisibility(visibility);
    }

}
