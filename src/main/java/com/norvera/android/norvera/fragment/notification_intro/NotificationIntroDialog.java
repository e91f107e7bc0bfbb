/*
 * Shows a three-page notification intro in a dialog, paging through a ViewPager whose adapter
 * builds a counter page, a bell page and an embedded subscribe page. onCreateView clears the
 * show-intro setting, inflates the layout, keeps the pager, buttons and dots in fields, and
 * attaches the adapter. onResume then attaches the back-key and page-change listeners and calls
 * setPosition to sync the dots and button labels, and onPause removes the page listener again. The
 * previous button and the back key step back one page, or dismiss on the first page. The next
 * button steps forward, and on the last page checkDismiss picks a follow-up dialog before
 * dismissing.
 */
package com.norvera.android.norvera.fragment.notification_intro;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.drawable.SubscriptionBellDrawable;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.fragment.dialog.SubscribeDialog;
import com.norvera.android.norvera.fragment.dialog.SubscriptionFeedbackDialog;
import com.norvera.android.norvera.notification.SubscriptionService;
import com.norvera.android.norvera.profile.authentication.UserRequiredDialog;
import com.norvera.android.utils.ColorUtils;
import com.norvera.android.utils.UnitUtils;

public class NotificationIntroDialog extends EtaDialogFragment {

    /**
     * Kept so isLast can read the page count that this adapter reports.
     */
    private IntroPagerAdapter mAdapter;

    private ViewPager mPager;

    private TextView mNext;
    private TextView mPrev;

    private View mDot1;
    private View mDot2;
    private View mDot3;

    public static final String TAG = NotificationIntroDialog.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The setting is cleared as soon as the view is built, before the user has seen any page
        // or closed the dialog.
        App.getInstance().getSettings().setShowNotificationIntro(false);
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns the view.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getActivity();
        // Inflated with no parent, so no container layout params are applied; the dialog then
        // hosts the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_intro_dialog, null);

        mPager = (ViewPager) view.findViewById(R.id.view_pager);
        // textView3 acts as the next button and textView1 as the previous button, as the click
        // listeners below show.
        mNext = (TextView) view.findViewById(R.id.textView3);
        mPrev = (TextView) view.findViewById(R.id.textView1);

        mDot1 = view.findViewById(R.id.dot1);
        mDot2 = view.findViewById(R.id.dot2);
        mDot3 = view.findViewById(R.id.dot3);

        mNext.setOnClickListener((v) -> forward());
        mPrev.setOnClickListener((v) -> back());

        // The child fragment manager makes this dialog the owner of the page fragments, so they
        // are removed along with it.
        mAdapter = new IntroPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A key listener only gets key events while its view can hold focus, so the view is made
        // focusable in touch mode first.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().setOnKeyListener(mKeyListener);
        }
        // Added here and removed in onPause, so a single registration exists per resume.
        // setPosition then matches the dots and labels to whatever page the pager is already on,
        // not just page 0.
        mPager.addOnPageChangeListener(mPageListener);
        setPosition();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPager.removeOnPageChangeListener(mPageListener);
    }

    /**
     * Only page selection matters. The scroll callbacks stay empty, and each settled page change
     * re-runs setPosition.
     */
    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            setPosition();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * On page 0 this dismisses the dialog. Otherwise, for example from page 2, it smooth-scrolls
     * to page 1, and the page listener then updates the labels.
     */
    private void back() {
        if (isFirst()) {
            dismiss();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
        }
    }

    /**
     * A logged-in user counts only the service's subscriptions, while a logged-out user also
     * counts OFFLINE_SUBSCRIPTIONS. With subscriptions, a logged-in user gets the feedback dialog
     * and a logged-out user gets UserRequiredDialog. With none, the dialog just closes.
     */
    private void checkDismiss() {
        boolean loggedIn = NorveRa.getInstance().getSessionManager().getSession().getUser().isLoggedIn();
        SubscriptionService subscriptionService = App.getInstance().getSubscriptionService();
        boolean hasSubscriptions = !subscriptionService.getSubscriptions(false).isEmpty();
        if (!loggedIn) {
            hasSubscriptions = hasSubscriptions || !SubscriptionService.OFFLINE_SUBSCRIPTIONS.isEmpty();
        }

        // Follow-ups go through the parent fragment manager before dismiss(), so they are not tied
        // to this dialog's child manager and stay once it closes.
        if (hasSubscriptions && loggedIn) {
            // Subscriptions were made
            SubscriptionFeedbackDialog.newInstance().show(getParentFragmentManager(), SubscriptionFeedbackDialog.TAG);
        } else if (hasSubscriptions) {
            new UserRequiredDialog().show(getParentFragmentManager(), UserRequiredDialog.TAG);
        }
        dismiss();
    }

    /**
     * On the last page the next button finishes the flow through checkDismiss instead of paging.
     */
    private void forward() {
        if (isLast()) {
            checkDismiss();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Acts on ACTION_UP only, so each back press calls back() once. Other keys and the down event
     * return false and fall through to the default handling.
     */
    private View.OnKeyListener mKeyListener = (v, keyCode, event) -> {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    back();
                    return true;
            }
        }
        return false;
    };

    private boolean isFirst() {
        return mPager.getCurrentItem() == 0;
    }

    /**
     * With getCount() returning 3, the last index is 2.
     */
    private boolean isLast() {
        return mPager.getCurrentItem() == (mAdapter.getCount() - 1);
    }

    private void setPosition() {
        int index = mPager.getCurrentItem();
        setIndicatorState(index);
        setButtonText(index);
    }

    /**
     * Indices 0 and 2 are hard-coded as first and last, matching the adapter's three pages. Page 0
     * shows next and later, page 1 shows next and back, and page 2 shows done and back.
     */
    private void setButtonText(int index) {
        int nextText = R.string.next;
        int prevText = R.string.back;
        if (index == 2) {
            nextText = R.string.done;
        }
        if (index == 0) {
            prevText = R.string.later;
        }
        mNext.setText(getString(nextText));
        mPrev.setText(getString(prevText));
    }

    /**
     * Selects exactly one dot for indices 0 to 2. Any other index leaves all three unselected.
     */
    private void setIndicatorState(int index) {
        mDot1.setSelected(index == 0);
        mDot2.setSelected(index == 1);
        mDot3.setSelected(index == 2);
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state;
     * the other pages stop at started.
     */
    public static class IntroPagerAdapter extends FragmentPagerAdapter {

        IntroPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new NotificationIntroCounter();
                case 1:
                    return new NotificationIntroBell();
                // Every index from 2 up lands here, so the third page is the subscribe page
                // created with false.
                default:
                    return SubscribeDialog.newInstance(false);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

    /**
     * Sets the bell drawable's text size to 60dp converted to pixels, in the intro icon colour.
     * That same colour, as an RGB string, is formatted into the styled message, which is then
     * parsed as HTML.
     */
    public static class NotificationIntroBell extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.notification_intro_bell, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.bell);
            SubscriptionBellDrawable drawable = new SubscriptionBellDrawable(getActivity());
            drawable.setTextSize(UnitUtils.dpToPx(60, requireActivity()));
            drawable.setTextColor(requireActivity().getResources().getColor(R.color.notification_intro_icon_color));
            imageView.setImageDrawable(drawable);

            TextView textView = (TextView) view.findViewById(R.id.message);
            String color = ColorUtils.toRGBString(getResources().getColor(R.color.notification_intro_icon_color));
            String source = getString(R.string.just_tap_the_bell_styled, color);
            textView.setText(Html.fromHtml(source));

            return view;
        }
    }

    /**
     * The count drawable is tinted with a MULTIPLY colour filter. If the drawable lookup returns
     * null, the icon is left without an image and the header text is still set.
     */
    public static class NotificationIntroCounter extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.notification_intro_count, container, false);
            int color = getResources().getColor(R.color.notification_intro_icon_color);
            ImageView icon = (ImageView) view.findViewById(R.id.notification_count);

            Drawable drawable = requireActivity().getResources().getDrawable(R.drawable.notification_intro_notification_count);
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                icon.setImageDrawable(drawable);
            }

            TextView headerIcon = (TextView) view.findViewById(R.id.headerIcon);
            String source = getString(R.string.get_notified_styled, ColorUtils.toRGBString(color));
            headerIcon.setText(Html.fromHtml(source));
            return view;
        }
    }
}
