/*
 * Keeps the reason EditText and the view model's customReason LiveData in step in both directions,
 * using a bit set of dirty flags to decide what to refresh. setViewModel, invalidateAll and a
 * LiveData change each set a flag and request a rebind. executeBindings later clears the flags
 * under the lock, re-reads customReason and pushes its value into the EditText. Typing in the
 * EditText goes the other way, through an inverse listener that writes the text back into
 * customReason. The constructor maps nineteen view slots from the inflated root and then forces a
 * first full bind through invalidateAll.
 */
package com.fendato.days.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.fendato.days.module.account.DeleteAccountFragmentVM;

import net.csdn.roundview.RoundTextView;

import app.res.ViewResIds;

public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. container and etContentReason are not in this
     * map; they reach slots 0 and 1 another way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.layoutToolbar, 2);
        sViewsWithIds.put(ViewResIds.ivClose, 3);
        sViewsWithIds.put(ViewResIds.contentWarning, 4);
        sViewsWithIds.put(ViewResIds.tvTitle1, 5);
        sViewsWithIds.put(ViewResIds.ivWarning, 6);
        sViewsWithIds.put(ViewResIds.textView2, 7);
        sViewsWithIds.put(ViewResIds.tvHint, 8);
        sViewsWithIds.put(ViewResIds.tvTitle2, 9);
        sViewsWithIds.put(ViewResIds.reasonRadioGroup, 10);
        sViewsWithIds.put(ViewResIds.reason1, 11);
        sViewsWithIds.put(ViewResIds.reason2, 12);
        sViewsWithIds.put(ViewResIds.reason3, 13);
        sViewsWithIds.put(ViewResIds.reason4, 14);
        sViewsWithIds.put(ViewResIds.reason5, 15);
        sViewsWithIds.put(ViewResIds.checkbox, 16);
        sViewsWithIds.put(ViewResIds.tvProtocol, 17);
        sViewsWithIds.put(ViewResIds.tvNext, 18);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etContentReasonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.customReason.getValue()
            //         is viewModel.customReason.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContentReason);
            DeleteAccountFragmentVM viewModel = mViewModel;
            // viewModel.customReason != null
            boolean viewModelCustomReasonJavaLangObjectNull = false;
            // viewModel.customReason
            MutableLiveData<String> viewModelCustomReason = null;
            // viewModel.customReason.setValue((java.lang.String) callbackArg_0)
            boolean viewModelCustomReasonJavaLangObjectNullViewModelCustomReasonSetValueCallbackArg0 = false;
            viewModelCustomReasonJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCustomReasonJavaLangObjectNull) {
                viewModelCustomReason = viewModel.getCustomReason();

                viewModelCustomReasonJavaLangObjectNullViewModelCustomReasonSetValueCallbackArg0 = (viewModelCustomReason) != (null);
                if (viewModelCustomReasonJavaLangObjectNullViewModelCustomReasonSetValueCallbackArg0) {
                    viewModelCustomReason.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 19-slot array with indexes 0 to 18, which the private
     * constructor then casts into the typed fields.
     */
    public FragmentDeleteAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, which holds the customReason
        // LiveData at index 0. The array slots must match sViewsWithIds; for example, slot 16 is
        // the CheckBox because checkbox maps to 16.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[4]
            , (EditText) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (RadioGroup) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (RoundTextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        // These two views needed their tags only for mapping, and the tags are cleared now that
        // the views are held in fields.
        this.container.setTag(null);
        this.etContentReason.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings both sets the
        // text and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone covers everything, because executeBindings
                // tests 0x7 for the text and 0x4 for the watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, that is, between a change request and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is routed to setViewModel. Any other id is ignored and reported by
        // returning false.
        if (1 == variableId) {
            setViewModel((DeleteAccountFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeleteAccountFragmentVM ViewModel) {
        // The field is stored before the flag is set, so a rebind that sees flag 0x2 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers about the change before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the customReason LiveData registered in executeBindings. Any other id
        // is not observed here and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomReason((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomReason(MutableLiveData<String> ViewModelCustomReason, int fieldId) {
        // Field id 0 marks flag 0x1 and returns true, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A change that arrives during
        // this pass sets new bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCustomReasonGetValue = null;
        DeleteAccountFragmentVM viewModel = mViewModel;
        MutableLiveData<String> viewModelCustomReason = null;

        // Any of the three flags means the LiveData or its value may differ. For example, after
        // setViewModel(null) with flags 0x2, customReason stays null, the registration at slot 0
        // is dropped and the EditText is given null text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.customReason
                    viewModelCustomReason = viewModel.getCustomReason();
                }
                // Registering on every pass moves the observer to the current LiveData, even when
                // that LiveData is null.
                updateLiveDataRegistration(0, viewModelCustomReason);

                if (viewModelCustomReason != null) {
                    // read viewModel.customReason.getValue()
                    viewModelCustomReasonGetValue = viewModelCustomReason.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etContentReason, viewModelCustomReasonGetValue);
        }
        // Only a full invalidation (0x4) installs the inverse listener, so it is attached once per
        // invalidateAll and not on each text update.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etContentReason, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etContentReasonandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customReason
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
