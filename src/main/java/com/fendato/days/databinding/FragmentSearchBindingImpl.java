/*
 * Binds the search screen's layout to a SearchFragmentVM in both directions. The view model's
 * searchText LiveData fills etSearch and its searchError LiveData sets the error on
 * textInputLayout, while text typed into etSearch is written back into searchText. A bit mask of
 * dirty flags ties this together: setViewModel, invalidateAll and the LiveData change callbacks
 * set bits under a lock and request a rebind. executeBindings later takes and clears the mask and
 * refreshes only the views whose bits are set. The constructor must run invalidateAll so that the
 * first pass reads both values and installs the text watcher.
 */
package com.fendato.days.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fendato.days.module.search.SearchFragmentVM;

import app.res.ViewResIds;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array. Slots 3 to 16 are found by id; slots
     * 0 to 2 (root, textInputLayout, etSearch) are not in this map and are found by mapBindings
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.layoutToolbar, 3);
        sViewsWithIds.put(ViewResIds.ivClose, 4);
        sViewsWithIds.put(ViewResIds.tvToolbarTitle, 5);
        sViewsWithIds.put(ViewResIds.searchRoundImage, 6);
        sViewsWithIds.put(ViewResIds.searchLabel5, 7);
        sViewsWithIds.put(ViewResIds.searchLabel1, 8);
        sViewsWithIds.put(ViewResIds.searchIcon4, 9);
        sViewsWithIds.put(ViewResIds.searchLabel3, 10);
        sViewsWithIds.put(ViewResIds.searchIcon1, 11);
        sViewsWithIds.put(ViewResIds.searchIcon2, 12);
        sViewsWithIds.put(ViewResIds.searchIcon3, 13);
        sViewsWithIds.put(ViewResIds.searchLabel2, 14);
        sViewsWithIds.put(ViewResIds.searchLabel4, 15);
        sViewsWithIds.put(ViewResIds.searchList, 16);
    }

    private final android.widget.FrameLayout mboundView0;

    /**
     * Passed with the text watcher in executeBindings, so each edit of etSearch copies its current
     * text into viewModel.searchText. With no view model, or a null searchText, the edit is
     * dropped.
     */
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            String viewModelSearchTextGetValue = TextViewBindingAdapter.
                    getTextString(etSearch);
            SearchFragmentVM viewModel = mViewModel;
            MutableLiveData<String> viewModelSearchText = null;
            if (viewModel != null) {
                viewModelSearchText = viewModel.getSearchText();

                if (viewModelSearchText != null) {
                    // Observers of searchText, including the registration this binding makes in
                    // executeBindings, can then be told of the new value, which sets bit 1 and
                    // schedules another pass.
                    viewModelSearchText.setValue(((java.lang.String) viewModelSearchTextGetValue));
                }
            }
        }
    };


    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 17 is the size of the bindings array, one slot for each index 0 to 16 cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 (searchError) and 1
        // (searchText) in onFieldChange and updateLiveDataRegistration. A view whose class differs
        // from the cast at its slot fails here with ClassCastException.
        super(bindingComponent, root, 2,
                (net.csdn.roundview.RoundImageView) bindings[6],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[9],
                (ImageView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[16],
                (com.google.android.material.textfield.TextInputLayout) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[15],
                (TextView) bindings[7],
                (TextView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find the tag-located views.
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mask with 0x8 before any binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 3 alone triggers everything, because each mask tested in
            // executeBindings (0xf, 0xd, 0xe, 0x8) contains it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing. An object that is
        // not a SearchFragmentVM under id 1 throws ClassCastException.
        if (1 == variableId) {
            setViewModel((SearchFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SearchFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 lies in both 0xd and 0xe, so a new view model makes the next pass re-read and
            // re-register both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for searchError, 1 for
        // searchText. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchError((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSearchText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchError(MutableLiveData<String> ViewModelSearchError, int fieldId) {
        // Only the BR._all field id sets bit 0. Returning true makes the base class request a
        // rebind. Example: with only 0x1 set, 0x1 & 0xd is nonzero and 0x1 & 0xe is zero, so the
        // next pass refreshes the error alone.
        if (fieldId == com.fendato.days.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(MutableLiveData<String> ViewModelSearchText, int fieldId) {
        if (fieldId == com.fendato.days.BR._all) {
            synchronized (this) {
                // Bit 1 is contained only in mask 0xe, so a text change skips the error update.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchErrorGetValue = null;
        MutableLiveData<java.lang.String> viewModelSearchError = null;
        MutableLiveData<java.lang.String> viewModelSearchText = null;
        SearchFragmentVM viewModel = mViewModel;
        java.lang.String viewModelSearchTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: the error changed, the view model was replaced, or a full
            // refresh was asked for.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchError
                        viewModelSearchError = viewModel.getSearchError();
                    }
                    // Runs even when viewModel is null; registering null drops any earlier
                    // observation held in slot 0.
                    updateLiveDataRegistration(0, viewModelSearchError);


                if (viewModelSearchError != null) {
                    // read viewModel.searchError.getValue()
                    viewModelSearchErrorGetValue = viewModelSearchError.getValue();
                }
            }
            // 0xe is bits 1, 2 and 3: the text changed, the view model was replaced, or a full
            // refresh was asked for.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    updateLiveDataRegistration(1, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same mask as the read above, so the value written is the one just read. It
            // is null when there is no view model or no LiveData.
            TextViewBindingAdapter.setText(this.etSearch, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on a full refresh. The three callbacks are null, so the watcher's
            // only work is calling the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value, as when there is no view model or no error, clears the error shown by
            // the layout.
            this.textInputLayout.setError(viewModelSearchErrorGetValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchError
        flag 1 (0x2L): viewModel.searchText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
