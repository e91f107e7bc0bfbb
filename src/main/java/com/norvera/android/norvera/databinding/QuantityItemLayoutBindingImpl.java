/*
 * Keeps a quantity item row in step with three variables: a click listener for the root
 * LinearLayout, a number shown as text, and a selected flag that picks the text color and shows or
 * hides a second view. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views that depend on them. invalidateAll sets a separate bit that forces every view to
 * update, and the constructor uses it for the first pass.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.R;

public class QuantityItemLayoutBindingImpl extends QuantityItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public QuantityItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array indexed 0 to 2, which the
        // private constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuantityItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero count means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called last, after all three view fields are assigned, so the first rebind can touch
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 clickListener, 0x2 number, 0x4 selected, 0x8 everything. This
                // assigns rather than ORs because 0x8 alone passes every mask tested in
                // executeBindings (0x9, 0xa, 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any variable bit or the full-rebind bit is still set, that is, until
            // executeBindings has cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows the variable was not taken. The int and boolean casts
        // unbox, so a null number or selected throws NullPointerException, and a value of the
        // wrong type throws ClassCastException.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setNumber((int) variable);
        }
        else if (14 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The field is written before the bit is set, so a rebind that sees bit 0x1 reads the
            // new listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setNumber(int Number) {
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        int number = mNumber;
        java.lang.String numberJavaLangObjectNull = null;
        boolean selected = mSelected;
        int roidTextColorSelectedTextSecondary = 0;
        java.lang.String numberInt = null;
        int viewVISIBLEViewINVISIBLE = 0;

        // 0xa is number or full rebind. For example, after setNumber(3) only 0x2 is set: this
        // block sets the text to "3", while the 0xc and 0x9 blocks are skipped, so the color,
        // visibility and listener stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {



                // read Integer.toString(number)
                numberInt = java.lang.Integer.toString(number);


                // read (Integer.toString(number))
                numberJavaLangObjectNull = (numberInt);
        }
        // 0xc is selected or full rebind. With selected true the text gets the
        // quantity_carousel_selected color and the second view is VISIBLE; with false it gets
        // text_secondary and INVISIBLE, which hides the view but keeps its space in the layout.
        if ((dirtyFlags & 0xcL) != 0) {



                if((dirtyFlags & 0xcL) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read selected ? @color/quantity_carousel_selected : @color/text_secondary
                roidTextColorSelectedTextSecondary = getColorFromResource(mboundView1, selected ? R.color.quantity_carousel_selected : R.color.text_secondary);
                // read selected ? View.VISIBLE : View.INVISIBLE
                viewVISIBLEViewINVISIBLE = selected ? View.VISIBLE : View.INVISIBLE;
        }
        // 0x9 is clickListener or full rebind; a null listener passed here clears any listener
        // previously set on the root.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setTextColor(roidTextColorSelectedTextSecondary);
            this.mboundView2.setVisibility(viewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, numberJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
