/*
 * Shows the page after the last page of a paged catalog. It is tinted with the catalog's branding,
 * or with the app primary colour in night mode, and shows how long the catalog runs, with
 * subscribe, rewind and close buttons that forward to the action listener. The first
 * setCatalogAndPage call that finds the suggestion list empty requests suggested catalogs. The
 * callback drops any catalog that already has a stored page, then refills the list the
 * RecyclerView adapter shares. While attached, the view listens on the bus for subscription
 * changes to refresh the bell and subscribe button, and on detach it cancels pending requests with
 * its tag.
 */
package com.norvera.android.norvera.pagedpublication;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;
import com.norvera.android.materialcolorcreator.Shade;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.bus.SgnBus;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.NorveRaError;
import com.norvera.android.sdk.requests.LoaderRequest;
import com.norvera.android.sdk.requests.impl.CatalogListRequest;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.bus.SubscriptionEvent;
import com.norvera.android.norvera.colors.BrandingButtonGradient;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.databinding.CatalogOutroViewBinding;
import com.norvera.android.norvera.drawable.SubscriptionBellDrawable;
import com.norvera.android.norvera.model.SubscriptionWrapper;
import com.norvera.android.norvera.recyclerview.SgnLayoutManager;
import com.norvera.android.norvera.typefaces.CustomTypefaceSpan;
import com.norvera.android.norvera.typefaces.IonSpan;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.norvera.utils.Icon;
import com.norvera.android.norvera.utils.MaterialUtils;
import com.norvera.android.utils.CompatUtils;
import com.norvera.android.utils.UnitUtils;
import com.norvera.android.verso.VersoPageView;
import com.norvera.android.verso.VersoPageViewFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class CatalogOutroView extends FrameLayout implements VersoPageView {

    public static final String TAG = CatalogOutroView.class.getSimpleName();
    /**
     * Called from the button click lambdas without a null check, so it must be set before the user
     * can tap a button.
     */
    private PublicationFragment.OnCatalogAction mListener;
    private Catalog mCatalog;
    private CatalogOutroViewBinding binding;
    private int mPage;
    private VersoPageViewFragment.OnLoadCompleteListener mLoadCompleteListener;

    private SubscriptionBellDrawable mBellDrawable;

    public CatalogOutroView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Catalog list
     */
    private List<Catalog> mCatalogs = new ArrayList<>();

    /**
     * The adapter gets the same mCatalogs instance. CatalogListener later fills that list in place
     * and notifies the adapter, so the list must never be replaced. Field initialisers run before
     * the constructor body, so mCatalogs already exists here.
     */
    private void init(Context context) {
        inflate(context, R.layout.catalog_outro_view, this);
        binding = CatalogOutroViewBinding.bind(this);
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);

        SgnLayoutManager layoutManager = new SgnLayoutManager(getContext());
        layoutManager.setSpanCountFromResource(R.dimen.catalog_suggested_width);
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new SuggestedCatalogAdapter(mCatalogs);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requires a non-null catalog. It sets up every colour, label and click handler from it, and
     * it can be called again when the view is reused.
     */
    public void setCatalogAndPage(Catalog catalog, int page) {
        if (binding == null) return;

        mPage = page;
        mCatalog = catalog;

        MaterialColor mc;
        // In night mode the branding colour is ignored, and the Shade700 variant of the branding
        // colour is used otherwise.
        if (MaterialUtils.isNightModeOn()) {
            mc = new MaterialColorImpl(getResources().getColor(R.color.primary));
        } else {
            mc = mCatalog.getBranding().getMaterialColor().getColor(Shade.Shade700);
        }

        Context ctx = getContext();

        setBackgroundColor(mc.getValue());
        BrandingButtonGradient bbg = new BrandingButtonGradient(mc);

        DurationState durationState = new DurationState(mCatalog);
        // INVISIBLE hides the countdown but keeps its space, so the rest of the layout does not
        // shift. The text is still set below.
        if (durationState.isInactive() || durationState.isInactiveRush()) {
            binding.catalogEndFragDurationToGO.setVisibility(View.INVISIBLE);
        }

        binding.catalogEndFragDurationToGO.setText(durationState.getDaysToGoString(ctx));
        binding.catalogEndFragDurationToGO.setTextColor(mc.getPrimaryText());
        binding.catalogEndFragDuration.setText(durationState.getFromToLabel());
        binding.catalogEndFragDuration.setTextColor(mc.getPrimaryText());
        binding.catalogEndTitleSuggested.setTextColor(mc.getPrimaryText());


        bbg.setCornerRadius(UnitUtils.dpToPx(8, ctx));
        CompatUtils.setBackground(binding.catalogEndFragSubscribeContainer, bbg.getButtonBackgroundDrawable());
        binding.catalogEndFragSubscribe.setText(R.string.subscribe);
        binding.catalogEndFragSubscribe.setTextColor(bbg.getButtonTextColor());
        binding.catalogEndFragSubscribeContainer.setOnClickListener(v -> {
            mListener.onSubscribe();
        });
        // The subscription is looked up by the catalog's dealer id. The subscribe button is hidden
        // when the dealer is already subscribed, and the bell still shows the state.
        SubscriptionWrapper subscription = App.getInstance().getSubscriptionService().getSubscription(mCatalog.getDealerId());
        mBellDrawable = Icon.getActionBarSubscriptionBell(ctx, subscription);
        mBellDrawable.setTextColor(mc.getPrimaryText());
        binding.catalogEndFragBell.setImageDrawable(mBellDrawable);
        int visibility = subscription.isSubscribed() ? GONE : VISIBLE;
        binding.catalogEndFragSubscribeContainer.setVisibility(visibility);

        CustomTypefaceSpan ionSpan = new IonSpan();
        ionSpan.setProportion(1.1f);
        ionSpan.setColor(mc.getPrimaryText());

        CompatUtils.setBackground(binding.catalogEndFragBtnRewindContainer, bbg.getButtonBackgroundDrawable());
        binding.catalogEndFragBtnRewindText.setTextColor(bbg.getButtonTextColor());
        binding.catalogEndFragBtnRewindContainer.setOnClickListener(v -> {
            mListener.onRewind();
        });

        CompatUtils.setBackground(binding.catalogEndFragBtnCloseContainer, bbg.getButtonBackgroundDrawable());
        binding.catalogEndFragBtnCloseText.setTextColor(bbg.getButtonTextColor());
        binding.catalogEndFragBtnCloseContainer.setOnClickListener(v -> {
            mListener.onClose();
        });

        // Only fetches when no suggestions are held, so reusing the view with a filled list does
        // not request again. If the last result was empty, or failed, the next call requests
        // again.
        if (mCatalogs.isEmpty()) {
            Request<JSONArray> request = new CatalogListRequest("/v2/catalogs/suggest", new CatalogListener());
            // The current catalog id goes with the suggest request. The tag lets
            // onDetachedFromWindow cancel the request.
            request.getParameters().put("catalog_id", mCatalog.getId());
            request.setTag(TAG);
            NorveRa.getInstance().add(request);
        }

    }

    public void setOnCatalogActionListener(PublicationFragment.OnCatalogAction listener) {
        mListener = listener;
    }

    @Subscribe
    public void onEvent(SubscriptionEvent event) {
        if (binding == null) return;
        SubscriptionWrapper subscription = App.getInstance().getSubscriptionService().getSubscription(mCatalog.getDealerId());
        mBellDrawable.setSubscription(subscription);
        int visibility = subscription.isSubscribed() ? GONE : VISIBLE;
        binding.catalogEndFragSubscribeContainer.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children get exactly the full width and at most the full height.
        int width = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        measureChildren(width, height);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so only attached
        // views receive SubscriptionEvent.
        SgnBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        SgnBus.getInstance().unregister(this);
        // TAG is the class's simple name, which every instance shares, so this also cancels
        // suggest requests started by other instances of this view.
        NorveRa.getInstance().getRequestQueue().cancelAll(TAG);
        super.onDetachedFromWindow();
    }

    /**
     * Reacts only to the final result, and the intermediate callback does nothing.
     */
    private class CatalogListener implements LoaderRequest.Listener<List<Catalog>> {

        @Override
        public void onRequestIntermediate(List<Catalog> response, List<NorveRaError> errors) {

        }

        @Override
        public void onRequestComplete(List<Catalog> response, List<NorveRaError> errors) {
            // On any error the current suggestions and title stay as they were.
            if (errors.isEmpty()) {
                EtaDb db = EtaDb.getInstance();
                Iterator<Catalog> itt = response.iterator();
                while (itt.hasNext()) {
                    Catalog c = itt.next();
                    // Removes in place through the iterator every catalog for which EtaDb reports
                    // a page above -1, so the response list must be modifiable.
                    if (db.getCatalogPage(c) > -1) {
                        itt.remove();
                    }
                }
                mCatalogs.clear();
                mCatalogs.addAll(response);
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Hides the heading when nothing is left to suggest. This view does not make it
                // visible again.
                if (mCatalogs.isEmpty()) {
                    binding.catalogEndTitleSuggested.setVisibility(INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void setOnLoadCompleteListener(VersoPageViewFragment.OnLoadCompleteListener listener) {
        mLoadCompleteListener = listener;
        if (mLoadCompleteListener != null) {
            mLoadCompleteListener.onPageLoadComplete(true, this);
        }
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onVisible() {

    }

    /**
     * Returning false means this page handles no zoom.
     */
    @Override
    public boolean onZoom(float factor) {
        return false;
    }
}
