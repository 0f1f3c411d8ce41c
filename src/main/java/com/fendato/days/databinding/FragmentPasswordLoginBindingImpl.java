/*
 * Implements the login layout's binding: phone and password LiveData from PasswordLoginFragmentVM
 * fill two TextInputEditTexts, the error LiveData fill the TextInputLayouts' errors, and edits
 * flow back into phone and password through two InverseBindingListeners. setViewModel, LiveData
 * changes routed through onFieldChange, and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and updates just the views whose
 * bits are set. The confirm button's click reaches _internalCallbackOnClick, which calls
 * login(false) on the current model.
 */
package com.fendato.days.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;

import com.fendato.days.module.login.PasswordLoginFragmentVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.csdn.roundview.RoundButton;

import app.res.ViewResIds;

/**
 * Also serves as the listener passed to the ClickCallback built in the constructor.
 */
public class FragmentPasswordLoginBindingImpl extends FragmentPasswordLoginBinding implements ClickCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to fixed slots 6 to 9 of the bindings array,
     * so mapBindings places them for the superclass constructor; slots 0 to 5 hold the views that
     * carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.tv_toolbar_title, 6);
        sViewsWithIds.put(ViewResIds.layout_toolbar, 7);
        sViewsWithIds.put(ViewResIds.iv_close, 8);
        sViewsWithIds.put(ViewResIds.iv_logo, 9);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.password
            String callbackArg0 = TextViewBindingAdapter.getTextString(etPassword);
            PasswordLoginFragmentVM viewModel = mViewModel;
            // mViewModel is read at edit time, so text typed while no model is set, or while its
            // getter returns null, is stored nowhere.
            if (viewModel != null) {
                MutableLiveData<String> passwordValue = viewModel.getPassword();
                if (passwordValue != null) {
                    // setValue comes back through onFieldChange as bit 3, and executeBindings then
                    // calls setText with the same text, which TextViewBindingAdapter skips when
                    // unchanged, so the loop ends there.
                    passwordValue.setValue(callbackArg0);
                }
            }
        }
    };
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.phone
            String callbackArg0 = TextViewBindingAdapter.getTextString(etPhone);
            PasswordLoginFragmentVM viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> phoneValue = viewModel.getPhone();
                if (phoneValue != null) {
                    // Same round trip as for the password, through bit 1 and the etPhone setText.
                    phoneValue.setValue(callbackArg0);
                }
            }
        }
    };
    // bit 0: phoneError, bit 1: phone, bit 2: passwordError, bit 3: password,
    // bit 4: viewModel, bit 5: full rebind
    private long mDirtyFlags = -1L;
    public FragmentPasswordLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one slot for each indexed view 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData tracked by local index 0 to 3, matching the cases of
        // onFieldChange.
        super(bindingComponent, root, 4
            , (RoundButton) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[7]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[6]
            );
        // Clears the tags that marked these views for mapBindings once they have been located.
        this.btnConfirm.setTag(null);
        this.container.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.tilPassword.setTag(null);
        this.tilPhone.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Replaces the initial all-ones mDirtyFlags with the full-rebind bit and schedules the
        // first executeBindings, which installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 5 is in every mask of executeBindings and
                // so alone covers all pending work.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a LiveData change, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for viewModel, the same id notified in setViewModel; other ids
        // return false so callers know the variable is not in this layout.
        if (1 == variableId) {
            setViewModel((PasswordLoginFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PasswordLoginFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in each LiveData mask, so a new model makes executeBindings reread all four
            // LiveData and move observers to them; bit 5 stays clear, so the text watchers and
            // click listener are not reinstalled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, so case 0 is phoneError,
        // 1 phone, 2 passwordError and 3 password.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneError((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordError((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneError(MutableLiveData<String> ViewModelPhoneError, int fieldId) {
        // fieldId 0 stands for a change to the whole observed value, which is how a LiveData
        // update is reported; returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(MutableLiveData<String> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes arriving while views are
            // updated set new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.password
        LiveData<String> viewModelPassword = null;
        // viewModel.phoneError
        LiveData<String> viewModelPhoneError = null;
        // viewModel.phone
        LiveData<String> viewModelPhone = null;
        // viewModel.password.getValue()
        String viewModelPasswordValue = null;
        // viewModel.phone.getValue()
        String viewModelPhoneValue = null;
        // viewModel
        PasswordLoginFragmentVM viewModel = mViewModel;
        // viewModel.passwordError
        LiveData<String> viewModelPasswordError = null;
        // viewModel.passwordError.getValue()
        String viewModelPasswordErrorValue = null;
        // viewModel.phoneError.getValue()
        String viewModelPhoneErrorValue = null;

        // 0x3f covers bits 0 to 5; with none set, no LiveData is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is bit 0 (phoneError), bit 4 (new model) or bit 5 (full rebind). Example: a
            // phone change sets only 0x2, so this branch and both password branches are skipped
            // and only the phone text is rebound.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelPhoneError = viewModel.getPhoneError();
                }
                // Called even with null so the observer moves off any LiveData from a previous
                // model; the index is the localFieldId later seen in onFieldChange.
                updateLiveDataRegistration(0, viewModelPhoneError);
                if (viewModelPhoneError != null) {
                    viewModelPhoneErrorValue = viewModelPhoneError.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordError = viewModel.getPasswordError();
                }
                updateLiveDataRegistration(2, viewModelPasswordError);
                if (viewModelPasswordError != null) {
                    viewModelPasswordErrorValue = viewModelPasswordError.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = viewModelPassword.getValue();
                }
            }
        }
        // Only on full rebind: the click listener and both text watchers are installed once and
        // kept, since the listeners read mViewModel at event time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnConfirm.setOnClickListener(mCallback1);
            // Only the after-change inverse listener is given; the three null callbacks add no
            // other text-change hooks.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no model or a null LiveData the value is null and the field shows empty text;
            // TextViewBindingAdapter.setText skips the call when the text already matches.
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null error value clears any error shown on tilPassword.
            this.tilPassword.setError(viewModelPasswordErrorValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.tilPhone.setError(viewModelPhoneErrorValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id is ignored because only one click callback exists; with no model set, the
        // click does nothing.
        PasswordLoginFragmentVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.login(false);
        }
    }
}
