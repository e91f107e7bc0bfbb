/*
 * Holds the message stub layout's variables: the bottom spacing flag, dismiss visibility, two
 * click handlers, the message and the action label. A generated subclass stores them in these
 * protected fields and binds them onto the views. Only four of them get abstract setters here.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DiscoveryMessageviewStubBinding extends ViewDataBinding {

    protected boolean mAdditionalBottomSpace;

    protected boolean mDismissIsVisible;

    protected View.OnClickListener mAction;

    protected View.OnClickListener mDismiss;

    protected String mMessage;

    protected String mActionText;

    protected DiscoveryMessageviewStubBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAction(View.OnClickListener action);

    public abstract void setActionText(String actionText);

    public abstract void setDismissIsVisible(boolean dismissIsVisible);

    public abstract void setMessage(String message);
}
