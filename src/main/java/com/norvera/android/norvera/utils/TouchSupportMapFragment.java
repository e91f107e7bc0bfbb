/*
 * A Maps SupportMapFragment that lays a transparent, full-size FrameLayout over its map view and
 * notifies a listener on each press and release, while still passing every touch on to the map.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class TouchSupportMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // Added last, the wrapper sits on top and sees touches first through dispatchTouchEvent;
        // the cast assumes the map's view is a ViewGroup.
        FrameLayout frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(Color.TRANSPARENT);

        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {

        public void onTouch();

    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int what = event.getAction();
            if (what == MotionEvent.ACTION_DOWN || what == MotionEvent.ACTION_UP) {
                // Only down and up notify, not moves; setListener must run before the first touch,
                // since mListener isn't checked for null.
                mListener.onTouch();
            }
            // Passing the event on keeps the map panning and zooming normally.
            return super.dispatchTouchEvent(event);
        }

    }

}
