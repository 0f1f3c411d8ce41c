/*
 * Concrete binding for the main layout, with no variables or expressions to evaluate. The
 * constructor has mapBindings collect the views into an array, passes them to the base fields,
 * then marks the binding dirty. executeBindings only clears that mark.
 */
package com.fendato.days.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewResIds;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewResIds.main_viewpager, 1);
        sViewsWithIds.put(ViewResIds.main_bottom, 2);
    }

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The array slots match sViewsWithIds: 0 is the root container, 2 the
        // bottom bar and 1 the pager.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Clears the tag the inflated layout left on the root; setRootTag then ties this binding
        // to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until invalidateAll in the constructor replaces them with the single bit
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
