/*
 * An overlay over the paged publication that a floating button opens with a circular reveal,
 * showing catalog colors, validity dates, action buttons and a grid of page thumbnails. expand()
 * refreshes everything through updateUI, grows the reveal from the button's center, and when it
 * completes fades in the thumbnails and slides the footer up. collapse() shrinks the reveal back
 * toward the button, hides the thumbnails and fades the button in again. The fields mAnim and
 * mContentAnim hold the running reveal and footer slide, and catalogInfoContainer's visibility is
 * the expanded flag. setButton must be called before any expand, collapse or fab slide, because
 * mButton is used without a null check.
 */
package com.norvera.android.norvera.pagedpublication;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.sdk.pagedpublicationkit.impl.apiv2.CatalogConfiguration;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.PublicationOverlayBinding;
import com.norvera.android.norvera.drawable.SubscriptionBellDrawable;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.recyclerview.RecyclerViewAutofitter;
import com.norvera.android.norvera.typefaces.CustomTypefaceSpan;
import com.norvera.android.norvera.typefaces.FontAwesomeSpan;
import com.norvera.android.norvera.typefaces.IonSpan;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.utils.ColorUtils;
import com.norvera.android.utils.recyclerview.RecyclerViewObserver;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * When the user scrolls through the PagedPublication this Overlay hides/shows itself to display
 * catalog info and page navigation
 */
public class PublicationOverlay extends FrameLayout implements View.OnTouchListener,
        PublicationThumbAdapter.PublicationThumbViewHolder.OnThumbPageListener {

    // custom reveal animation duration
    private int mContentAnimationDuration = 250;
    // fade out and fade in duration for grid layout
    private int mContentGridAnimationDuration = mContentAnimationDuration / 2;
    // fade out and slide out the toolbar action
    private int mFABAnimationDuration = 250;
    /**
     * The circular reveal started by expand or collapse. Their end listeners set it back to null,
     * and cancelAnimations cancels it while it is still running.
     */
    private Animator mAnim;
    /**
     * The footer slide in progress. While it is non-null, slideInContent and slideOutContent
     * return at once, so two slides never overlap; each slide's end listener resets it to null.
     */
    private ViewPropertyAnimator mContentAnim;

    /**
     * Bound to the layout that init inflates into this view.
     */
    private PublicationOverlayBinding overlayBinding;

    // the fab that triggers the reveal
    private View mButton;
    /**
     * Supplies the catalog, publication and pages that updateUI reads. Once set it cannot be
     * cleared, because setConfiguration ignores null.
     */
    private CatalogConfiguration mConfig;
    /**
     * Page index that the thumbnail adapter marks as selected and that the list scrolls to. It
     * only takes effect on the next updateUI, which expand and collapse run.
     */
    private int currentItem;
    /**
     * Receives the share, offers, store, subscribe and page actions. When it is null the four
     * action buttons do nothing, not even collapse, but a thumbnail click still collapses.
     */
    private PublicationFragment.OnCatalogAction mOnCatalogActionListener;
    /**
     * Created lazily by ensureOnRevealStateChangedListeners, so it can be null until the first add
     * or dispatch.
     */
    private List<OnRevealStateChangedListener> mRevealStateChangedListeners;

    public PublicationOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates with this FrameLayout as the root, which must happen before bind() so the
        // binding finds the child views.
        FrameLayout.inflate(getContext(), R.layout.publication_overlay, this);
        overlayBinding = PublicationOverlayBinding.bind(this);
        // Derives the grid's column count from the mini card width and recomputes it when the view
        // size changes.
        RecyclerViewAutofitter autofitter = RecyclerViewAutofitter.with(overlayBinding.list);
        autofitter.setColumnWidthFromResource(R.dimen.card_catalog_mini_width);
        autofitter.setHandleViewChanges(true);

        // onTouch returns false, so touches on the overlay are not consumed here.
        setOnTouchListener(this);

        // Both containers start INVISIBLE, so isExpanded() is false until the first expand.
        overlayBinding.catalogInfoContainer.setVisibility(INVISIBLE);
        overlayBinding.thumbnailContainer.setVisibility(INVISIBLE);

        overlayBinding.share.setOnClickListener(this::onShare);
        overlayBinding.offers.setOnClickListener(this::onOffers);
        overlayBinding.store.setOnClickListener(this::onStore);
        overlayBinding.subscribe.setOnClickListener(this::onSubscribe);
    }

    /**
     * The fab that starts the reveal animation
     *
     * @param startButton
     */
    public void setButton(View startButton) {
        this.mButton = startButton;
    }

    public void setConfiguration(CatalogConfiguration config) {
        // A null config is ignored and the previous one is kept.
        if (config != null) {
            this.mConfig = config;
        }
    }

    /**
     * Slides the fab back into view, or collapses the overlay if it is expanded
     */
    public void slideInFab() {

        // Cancels a fade still running on the button before it is moved.
        cancelAnimationButton();

        // While the overlay is open, collapse() is run instead, and collapse makes the button
        // visible itself.
        if (isExpanded()) {
            collapse();
            return;
        }

        MarginLayoutParams startButtonLp = (MarginLayoutParams) mButton.getLayoutParams();
        // The hidden offset is the button's height plus its bottom margin; a 56 px button with a
        // 16 px margin hides at translationY 72.
        float startTranslationHide = mButton.getHeight() + startButtonLp.bottomMargin;
        float startTranslationShow = 0;
        // Slides in only from exactly the hidden offset. At any other offset, such as resting or
        // partway through a slide, it just makes an INVISIBLE button VISIBLE and returns.
        if (mButton.getTranslationY() != startTranslationHide) {
            if (mButton.getVisibility() == View.INVISIBLE) {
                mButton.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Made visible before the slide so the button is drawn while it moves up to translationY
        // 0.
        mButton.setVisibility(View.VISIBLE);
        mButton.animate().setStartDelay(0).setDuration(mFABAnimationDuration).setInterpolator(new
                FastOutLinearInInterpolator()).translationY(startTranslationShow).setListener(
                new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                mButton.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    public void hideButton() {

        mButton.setVisibility(View.INVISIBLE);
        // The Handler attaches to the calling thread's looper, so this must be called on a looper
        // thread such as the UI thread.
        new Handler().post(() -> {

            // The offset is applied only if nothing made the button visible again in the meantime.
            // It places the button at the hidden offset that slideInFab requires as its starting
            // point.
            if (mButton.getVisibility() == View.INVISIBLE) {
                MarginLayoutParams startButtonLp = (MarginLayoutParams) mButton.getLayoutParams();
                float startTranslationHide = mButton.getHeight() + startButtonLp.bottomMargin;
                mButton.setTranslationY(startTranslationHide);
            }
        });
    }

    public void slideOutFab() {

        cancelAnimationButton();

        // While expanded the button is already hidden by the overlay, so this collapses the
        // overlay instead.
        if (isExpanded()) {
            collapse();
            return;
        }

        MarginLayoutParams startButtonLp = (MarginLayoutParams) mButton.getLayoutParams();
        float startTranslationHide = mButton.getHeight() + startButtonLp.bottomMargin;
        float startTranslationShow = 0;
        // Slides out only from the resting position, translationY 0. A button that is already
        // hidden or still moving is left alone.
        if (mButton.getTranslationY() != startTranslationShow) {
            return;
        }
        mButton.animate().setStartDelay(0).setDuration(mFABAnimationDuration).setInterpolator(new
                FastOutLinearInInterpolator()).translationY(startTranslationHide).setListener(new
                AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);

                // Ends INVISIBLE, which is the state hideButton checks and slideInFab restores.
                mButton.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    public void setCurrentItem(int position) {
        currentItem = position;
    }

    /**
     * Rebuilds colors, date labels, thumbnails and button styling from mConfig. Both expand and
     * collapse call it first, so the content reflects the latest config and currentItem.
     */
    private void updateUI() {

        // Quietly does nothing until a configuration with a publication is set.
        if (mConfig == null || mConfig.getPublication() == null || overlayBinding == null) {
            return;
        }

        boolean night = MaterialUtils.isNightModeOn();
        Context context = getContext();

        MaterialColor mc;
        // Night mode uses the app's primary color. Otherwise it uses the 700 shade of the catalog
        // branding, and that color then drives every other derived value.
        if (night){
            mc = new MaterialColorImpl(getResources().getColor(R.color.primary));
        } else {
            mc = mConfig.getCatalog().getBranding().getMaterialColor().getColor(Shade.Shade700);
        }

        // the dynamic ui values
        int statusBarColor = mc.getValue();
        // In day mode the divider takes the 700 shade of mc, which is itself already a 700 shade.
        int dividerColor = night ? getResources().getColor(R.color.list_divider) : mc.getColor(Shade.Shade700).getValue();
        int listBackgroundColor = night ? getResources().getColor(R.color.windowBackground) : statusBarColor;

        // set ui based on the above colors
        overlayBinding.catalogInfoContainer.setBackgroundColor(statusBarColor);
        overlayBinding.divider.setBackgroundColor(dividerColor);
        // Alpha is forced to 255 so the list background is fully opaque.
        overlayBinding.list.setBackgroundColor(ColorUtils.setAlphaComponent(listBackgroundColor, 255));

        DurationState durationState = new DurationState(mConfig.getCatalog());
        overlayBinding.duration.setText(durationState.getFromToLabel());
        overlayBinding.durationTogo.setText(durationState.getDaysToGoString(getContext()));
        // The "days to go" label is hidden for inactive and inactive-rush catalogs.
        if (durationState.isInactive() || durationState.isInactiveRush()) {
            overlayBinding.durationTogo.setVisibility(View.INVISIBLE);
        }

        // set the page info
        if (mConfig.hasPages()) {
            // The adapter is created only once, with the pages, selected index, colors and this
            // overlay as click listener. Later calls move the selection and rebind every item,
            // because setSelected does not notify the list.
            if (overlayBinding.list.getAdapter() == null) {
                overlayBinding.list.setAdapter(new PublicationThumbAdapter(mConfig.getPages(), currentItem, getResources()
                        .getColor(R.color.catalog_thumbnail_selected_page_text), mc.getPrimaryText(), this));
            } else {
                ((PublicationThumbAdapter) overlayBinding.list.getAdapter()).setSelected(currentItem);
                overlayBinding.list.getAdapter().notifyDataSetChanged();
            }
        }
        // Scrolls to currentItem whether or not the config has pages.
        overlayBinding.list.scrollToPosition(currentItem);

        new FontAwesomeSpan().setColor(mc.getPrimaryText());

        CustomTypefaceSpan ionSpan = new IonSpan();
        ionSpan.setProportion(1.1f);
        ionSpan.setColor(mc.getPrimaryText());

        // The subscription is looked up by the publication's owner id. It decides both the bell
        // icon's state and whether the button reads subscribe or unsubscribe.
        SubscriptionWrapper sw = App.getInstance().getSubscriptionService().getSubscription(mConfig
                .getPublication().getOwnerId());
        SubscriptionBellDrawable dr = Icon.getActionBarSubscriptionBell(context, sw);
        dr.setTextColor(mc.getPrimaryText());

        // start style buttons
        overlayBinding.subscribe.setMaterialColor(mc);
        overlayBinding.subscribe.setIcon(dr);
        int subscribeStringRes = sw.isSubscribed() ? R.string.unsubscribe : R.string.subscribe;
        overlayBinding.subscribe.setText(subscribeStringRes);

        overlayBinding.offers.setMaterialColor(mc);
        overlayBinding.offers.setText(R.string.offers);
        overlayBinding.offers.setIcon(getContext().getString(R.string.fa_star));

        overlayBinding.share.setMaterialColor(mc);
        overlayBinding.share.setText(R.string.share);
        overlayBinding.share.setIcon(getContext().getString(R.string.fa_share_alt));

        overlayBinding.store.setMaterialColor(mc);
        overlayBinding.store.setText(R.string.stores);
        overlayBinding.store.setIcon(getContext().getString(R.string.fa_store_alt));
        // end styling buttons
    }

    public void onShare(View view) {
        if (mOnCatalogActionListener != null) {
            // Each action collapses the overlay before it is forwarded to the listener.
            collapse();
            mOnCatalogActionListener.onShare();
        }
    }

    public void onOffers(View view) {
        if (mOnCatalogActionListener != null) {
            collapse();
            mOnCatalogActionListener.onOffers();
        }
    }

    public void onStore(View view) {
        if (mOnCatalogActionListener != null) {
            collapse();
            mOnCatalogActionListener.onStore();
        }
    }

    public void onSubscribe(View view) {
        if (mOnCatalogActionListener != null) {
            collapse();
            mOnCatalogActionListener.onSubscribe();
        }
    }

    public void setOnCatalogActionListener(PublicationFragment
                                                         .OnCatalogAction onCatalogActionListener) {
        this.mOnCatalogActionListener = onCatalogActionListener;
    }

    public boolean isExpanded() {
        // Any visibility other than INVISIBLE counts as expanded. This includes the whole collapse
        // animation, because collapse keeps the container VISIBLE until its end listener runs.
        return overlayBinding.catalogInfoContainer.getVisibility() != INVISIBLE;
    }

    /**
     * Expands the overlay if it is collapsed, otherwise collapses it
     */
    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Expands the list of catalog pages (thumbnails) and starts the reveal animation
     */
    public void expand() {

        // The UI is refreshed before the reveal so that the revealed content is current.
        updateUI();

        // Cancelling a running expand triggers its cancel branch, which hides the thumbnails and
        // skips its end work.
        cancelAnimations();

        // The scroll observer is attached only while expanded; collapse removes it.
        overlayBinding.list.addOnScrollListener(mRecyclerViewObserver);

        // find the reveal center in current view coordinates
        Point p = getAnimationCenter(overlayBinding.catalogInfoContainer, mButton);
        // The final radius is the distance from the center to the farthest corner. For a 1080x1920
        // container with the center at (980, 1800), it is hypot(980, 1800), about 2049.5, so the
        // circle covers the whole container.
        float finalRadius = (float) Math.hypot(
                Math.max(p.x, overlayBinding.catalogInfoContainer.getWidth() - p.x),
                Math.max(p.y, overlayBinding.catalogInfoContainer.getHeight() - p.y));
        // The circle starts at the button's size; a 56x56 button gives a start radius of 28.
        float startRadius = Math.min(mButton.getWidth(), mButton.getHeight()) / 2.0f;

        // make sure list is visible and create reveal animation
        overlayBinding.catalogInfoContainer.setVisibility(VISIBLE);
        dispatchRevealStateChanged(OnRevealStateChangedListener.STATE_EXPAND);
        mAnim = ViewAnimationUtils.createCircularReveal(overlayBinding.catalogInfoContainer, p.x, p.y, startRadius, finalRadius);
        mAnim.setDuration(mContentAnimationDuration);
        mAnim.addListener(new SimpleAnimatorListener() {

            // Set on cancel so that the end callback, which fires after a cancel too, skips the
            // expanded-state work.
            boolean mCancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {

                hideThumbnailContainer();

                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Only a reveal that finishes normally slides the footer in, shows the grid, hides
                // the button and reports STATE_EXPANDED.
                if (!mCancelled) {
                    slideInContent();

                    showThumbnailContainer();

                    mButton.setVisibility(INVISIBLE);
                    mAnim = null;

                    dispatchRevealStateChanged(OnRevealStateChangedListener.STATE_EXPANDED);
                }
            }

        });

        mAnim.start();

        // start fade out animation on the button
        Animation startButtonFadeOut = new AlphaAnimation(1.0f, 0.0f);
        startButtonFadeOut.setDuration(mContentAnimationDuration);
        mButton.setAnimation(startButtonFadeOut);
    }

    private void showThumbnailContainer() {

        // The container is made visible and then given an alpha animation lasting
        // mContentGridAnimationDuration, which is 125 ms with the defaults (250 / 2).
        overlayBinding.thumbnailContainer.setVisibility(VISIBLE);
        // start the list animation
        overlayBinding.thumbnailContainer.animate().alpha(0f).alphaBy(1f).setStartDelay(0).setDuration
                (mContentGridAnimationDuration).setInterpolator(new AccelerateInterpolator()).start();
    }

    private void hideThumbnailContainer() {

        // Clears any earlier animation, then hides the container at once.
        overlayBinding.thumbnailContainer.clearAnimation();
        boolean hasAnim = overlayBinding.thumbnailContainer.getVisibility() == VISIBLE;
        overlayBinding.thumbnailContainer.setVisibility(INVISIBLE);
        // A fade-out is attached only when the container was visible, so an already hidden grid
        // gets no animation.
        if (hasAnim) {
            Animation gridFadeOut = new AlphaAnimation(1f, 0f);
            gridFadeOut.setDuration(mContentGridAnimationDuration);
            overlayBinding.thumbnailContainer.setAnimation(gridFadeOut);
        }
    }

    private void cancelAnimationButton() {

        // Cancels the button's view animation only while it is in progress.
        Animation startAnim = mButton.getAnimation();
        if (startAnim != null &&
                startAnim.hasStarted() &&
                !startAnim.hasEnded()) {
            startAnim.cancel();
        }
    }

    private void cancelAnimations() {

        cancelAnimationButton();

        if (mAnim != null && mAnim.isRunning()) {
            mAnim.cancel();
        }
    }

    /**
     * Collapses the list of catalog pages (thumbnails) and starts the reveal animation
     */
    public void collapse() {

        // Refreshes first so that a pending page selection is applied to the list before it is
        // hidden.
        updateUI();

        cancelAnimations();

        // find the reveal center in current view coordinates
        Point p = getAnimationCenter(overlayBinding.catalogInfoContainer, mButton);
        // Uses the same corner distance as expand, but the reveal shrinks from that radius to 0
        // toward the button.
        float finalRadius = (float) Math.hypot(
                Math.max(p.x, overlayBinding.catalogInfoContainer.getWidth() - p.x),
                Math.max(p.y, overlayBinding.catalogInfoContainer.getHeight() - p.y));

        // make sure list is visible and create reveal animation
        overlayBinding.catalogInfoContainer.setVisibility(VISIBLE);
        dispatchRevealStateChanged(OnRevealStateChangedListener.STATE_COLLAPSE);
        mAnim = ViewAnimationUtils.createCircularReveal(overlayBinding.catalogInfoContainer, p.x, p.y, finalRadius, 0);
        mAnim.setDuration(mContentAnimationDuration);
        mAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                overlayBinding.catalogInfoContainer.setVisibility(INVISIBLE);
                mAnim = null;

                dispatchRevealStateChanged(OnRevealStateChangedListener.STATE_COLLAPSED);
            }
        });

        mAnim.start();

        // finish and remove observer
        overlayBinding.list.removeOnScrollListener(mRecyclerViewObserver);

        // The grid is hidden at once, with a fade only if it was visible, while the reveal is
        // still shrinking.
        hideThumbnailContainer();

        // The button is made visible again and fades in alongside the shrinking reveal.
        mButton.setVisibility(VISIBLE);

        // start fade in animation on the button
        Animation buttonFadeIn = new AlphaAnimation(0.0f, 1.0f);
        buttonFadeIn.setDuration(mContentAnimationDuration);
        mButton.setAnimation(buttonFadeIn);
    }

    /**
     * Slide out animation
     */
    private void slideOutContent() {

        // A slide already in progress blocks a new one.
        if (mContentAnim != null) {
            return;
        }

        // Slides out only from the fully shown position, translationY 0.
        if (overlayBinding.catalogInfoContainerReveal.getTranslationY() != 0) {
            return;
        }

        // set padding on list when reveal is hidden
        overlayBinding.list.setPadding(overlayBinding.list.getPaddingLeft(),
                overlayBinding.list.getPaddingTop(),
                overlayBinding.list.getPaddingRight(),
                overlayBinding.list.getPaddingTop());

        // Slide out downwards animation
        ViewPropertyAnimator slideOutAnim = overlayBinding.catalogInfoContainerReveal.animate();
        mContentAnim = slideOutAnim;
        // Moves the footer down to its hidden position, height plus bottom margin; a 120 px footer
        // with a 16 px margin ends at translationY 136.
        MarginLayoutParams revealLp = (MarginLayoutParams) overlayBinding.catalogInfoContainerReveal.getLayoutParams();
        slideOutAnim.setStartDelay(0).setDuration(mContentAnimationDuration)
                .setInterpolator(new FastOutLinearInInterpolator())
                .translationY(overlayBinding.catalogInfoContainerReveal.getHeight() + revealLp.bottomMargin)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        overlayBinding.catalogInfoContainerReveal.setVisibility(INVISIBLE);
                        mContentAnim = null;
                    }
                }).start();
    }

    /**
     * Slide in animation
     */
    private void slideInContent() {

        // A slide already in progress blocks a new one.
        if (mContentAnim != null) {
            return;
        }

        // only slide in when the reveal is fully hidden below
        MarginLayoutParams revealLp = (MarginLayoutParams)overlayBinding.catalogInfoContainerReveal.getLayoutParams();
        float revealTranslationHide = overlayBinding.catalogInfoContainerReveal.getHeight() + revealLp.bottomMargin;

        // Slides in only from exactly the hidden offset. A footer at translationY 0, as after
        // init, is left as is, so both expand's end and scroll-down calls do nothing until a
        // slide-out has happened.
        if (overlayBinding.catalogInfoContainerReveal.getTranslationY() != revealTranslationHide) {
            return;
        }

        overlayBinding.catalogInfoContainerReveal.setVisibility(VISIBLE);

        // Slide in from below animation
        ViewPropertyAnimator slideInAnim = overlayBinding.catalogInfoContainerReveal.animate();
        mContentAnim = slideInAnim;
        slideInAnim.setStartDelay(0).setDuration(mContentAnimationDuration)
                .setInterpolator(new FastOutLinearInInterpolator())
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mContentAnim = null;

                        // set padding on list when reveal is shown
                        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.pagedpublication_overlay_footer_height);
                        overlayBinding.list.setPadding(overlayBinding.list.getPaddingLeft(),
                                overlayBinding.list.getPaddingTop(),
                                overlayBinding.list.getPaddingRight(),
                                bottomPadding);
                    }
                }).start();
    }

    public void addOnRevealStateChangedListener(OnRevealStateChangedListener listener) {
        ensureOnRevealStateChangedListeners();
        // Duplicates are not filtered out, and no method removes a listener.
        mRevealStateChangedListeners.add(listener);
    }

    private void ensureOnRevealStateChangedListeners() {

        if (mRevealStateChangedListeners == null) {
            mRevealStateChangedListeners = new ArrayList<>();
        }

    }

    private void dispatchRevealStateChanged(int state) {

        ensureOnRevealStateChangedListeners();

        // Listeners are called in the order they were added, synchronously on the caller's thread.
        for (OnRevealStateChangedListener listener : mRevealStateChangedListeners) {
            listener.onStateChanged(state);
        }

    }

    @Override
    public void onThumbPageClick(int position) {

        if (mOnCatalogActionListener != null) {
            mOnCatalogActionListener.onPage(position);
        }

        collapse();
    }

    /**
     * Find the center of the focused view relative to a parent view
     *
     * @param parent
     * @param view focused view of interest
     *
     * @return the center of the view relative to the parent's position on screen
     */
    public static Point getAnimationCenter(View parent, View view) {

        Point parentLoc = getLocationOnScreen(parent);

        Point center = absCenter(view);

        // Math.abs keeps both coordinates non-negative. With the parent at (0, 200) and the button
        // centered at (980, 1900), the result is (980, 1700).
        int x = Math.abs(center.x - parentLoc.x);
        int y = Math.abs(center.y - parentLoc.y);

        return new Point(x, y);
    }

    /**
     * Find the center of the view in screen coordinates
     *
     * @param view
     *
     * @return
     */
    private static Point absCenter(View view) {

        Point loc = getLocationOnScreen(view);

        // Shifts the top-left corner by half the width and height, using integer division, so a 57
        // px wide view is offset by 28.
        loc.offset(view.getWidth() / 2, view.getHeight() / 2);

        return loc;
    }

    private static Point getLocationOnScreen(View view) {

        int loc[] = new int[2];

        // Fills loc with the view's top-left x and y in screen coordinates.
        view.getLocationOnScreen(loc);

        return new Point(loc[0], loc[1]);
    }

    /**
     * Slides the catalog info content in or out as the thumbnail list is scrolled
     */
    RecyclerViewObserver mRecyclerViewObserver = new RecyclerViewObserver(new
        RecyclerViewObserver.OnRecyclerViewScroller() {

        // Scrolling down slides the footer in and scrolling up slides it out. mContentAnim and the
        // position checks drop any event that arrives while a slide is running or while the footer
        // is already in place.
        @Override
        public void onScrollDown() {
            slideInContent();
        }

        @Override
        public void onScrollUp() {
            slideOutContent();
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Never consumes touch events.
        return false;
    }

    /**
     * During expand, EXPAND is sent when the reveal starts and EXPANDED is sent only if that
     * reveal is not cancelled. collapse sends COLLAPSE at the start and COLLAPSED from the end
     * listener.
     */
    public interface OnRevealStateChangedListener {

        int STATE_EXPAND = 1;
        int STATE_EXPANDED = 2;
        int STATE_COLLAPSE = 3;
        int STATE_COLLAPSED = 4;

        void onStateChanged(int state);

    }


}
