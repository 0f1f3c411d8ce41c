/*
 * Keeps an account password screen in sync with an AccountPasswordFragmentVM, whose thirteen
 * LiveData fields feed the toolbar title, two password inputs and their error texts, six code
 * digit labels, and the resend button's enabled state, color and countdown text. Observers and
 * setViewModel set bits in mDirtyFlags and request a rebind; executeBindings then takes and clears
 * those bits, re-reads only the values behind them and pushes them to the views. Two inverse
 * listeners copy edited password text back into the view model. Both buttons' click callbacks end
 * in sendVerificationCode. The constructor calls invalidateAll, so the first pass installs every
 * listener and fills every view.
 */
package com.fendato.days.databinding;

import callback.ClickCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.ColorRes;

import app.res.ViewResIds;

/**
 * ClickCallback objects are built with this as listener and an id (1 or 2); those ids are the
 * cases that _internalCallbackOnClick handles.
 */
public class FragmentAccountPasswordBindingImpl extends FragmentAccountPasswordBinding implements ClickCallback.ClickListener {

    /**
     * Null because the layout has no included layouts that need binding of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses this table to place id-only views in slots 14 to 21 of the 22-slot
        // array. For example, ivClose goes into slot 15, and the private constructor passes
        // bindings[15] on as its ImageView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewResIds.layoutToolbar, 14);
        sViewsWithIds.put(ViewResIds.ivClose, 15);
        sViewsWithIds.put(ViewResIds.tvCodeTitle, 16);
        sViewsWithIds.put(ViewResIds.tvCodeLabel, 17);
        sViewsWithIds.put(ViewResIds.viewPassword, 18);
        sViewsWithIds.put(ViewResIds.viewCode, 19);
        sViewsWithIds.put(ViewResIds.etCode, 20);
        sViewsWithIds.put(ViewResIds.tvCodeHint, 21);
    }
    /**
     * Click listener for btnSendCode, built with id 1; installed only in the full-invalidation
     * pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listener for btnResend, built with id 2; it is also passed a clickable flag that
     * follows resendEnabled.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etConfirmPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires after each edit of etConfirmPassword and does nothing when there is no view model
        // or its confirmPassword is null. The setValue call triggers slot 8's observer, which sets
        // bit 0x100. The rebind then writes the same string back, and
        // TextViewBindingAdapter.setText skips it because the contents are unchanged, so the loop
        // ends there.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.confirmPassword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etConfirmPassword);
            // localize variables for thread safety
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel
            com.fendato.days.module.account.AccountPasswordFragmentVM viewModel = mViewModel;
            // viewModel.confirmPassword
            androidx.lifecycle.MutableLiveData viewModelConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the confirm listener, for etNewPassword: a null view model or null newPassword
     * leaves the edit unrecorded. A stored value comes back through bit 0x1000 as an unchanged
     * setText.
     */
    private androidx.databinding.InverseBindingListener etNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.newPassword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPassword);
            // localize variables for thread safety
            // viewModel
            com.fendato.days.module.account.AccountPasswordFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData viewModelNewPassword = null;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x1000 mean "LiveData slot n changed" (slot n is bit 1<<n), 0x2000 means the
     * view model was replaced, and 0x4000 means everything is stale. The initial -1 is replaced by
     * invalidateAll in the constructor. Reads and writes happen under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 22-entry array: tagged views at their
        // own index, and id-only views at the indexes in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAccountPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings
    ) {
        // The 13 tells the base class how many LiveData observer slots to allocate, matching cases
        // 0 to 12 in onFieldChange and the slot numbers used with updateLiveDataRegistration. Each
        // cast must match the view actually found at that index, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[7]
            , (net.csdn.roundview.RoundButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // mapBindings found these views through their tags; clearing the tags leaves them free.
        // setRootTag then ties this binding to the root view.
        this.btnResend.setTag(null);
        this.btnSendCode.setTag(null);
        this.container.setTag(null);
        this.etConfirmPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.tilConfirmPassword.setTag(null);
        this.tilNewPassword.setTag(null);
        this.tvCode1.setTag(null);
        this.tvCode2.setTag(null);
        this.tvCode3.setTag(null);
        this.tvCode4.setTag(null);
        this.tvCode5.setTag(null);
        this.tvCode6.setTag(null);
        this.tvToolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 2);
        // Must follow the callback assignments, because the 0x4000 pass it schedules installs
        // mCallback2 and both text watchers and evaluates every expression once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings has taken and zeroed the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing because 0x4000 alone already selects every block: every
                // update mask in executeBindings contains it (0x6xxx or 0x7000).
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((com.fendato.days.module.account.AccountPasswordFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fendato.days.module.account.AccountPasswordFragmentVM ViewModel) {
        // Bit 0x2000 is in every update mask. The next pass therefore re-reads all thirteen
        // LiveData fields from the new model and moves each observer slot onto the new model's
        // objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPasswordError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelResendEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCode3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCode5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCode1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelCountdownText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNewPasswordError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelCode6((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelCode2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelCode4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: a change (fieldId 0) in slot n ORs bit 1<<n into
     * mDirtyFlags and returns true; any other fieldId is ignored. Slot 0, confirmPasswordError,
     * therefore sets 0x1.
     */
    private boolean onChangeViewModelConfirmPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode5(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * titleText is read-only LiveData, so it has no inverse listener; a change sets bit 0x40 and
     * only refreshes tvToolbarTitle.
     */
    private boolean onChangeViewModelTitleText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode6(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.resendEnabled.invoke()
        java.lang.Boolean viewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse = null;
        // viewModel.resendEnabled
        androidx.lifecycle.MutableLiveData viewModelResendEnabledGetValueBooleanValue = null;
        // viewModel.code3
        androidx.lifecycle.MutableLiveData viewModelCode3 = null;
        // viewModel.code5
        androidx.lifecycle.MutableLiveData viewModelCode5 = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resendEnabled.invoke())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse = false;
        // viewModel.countdownText
        androidx.lifecycle.MutableLiveData viewModelCountdownText = null;
        // viewModel.titleText
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        // viewModel.titleText.invoke()
        java.lang.String viewModelTitleTextGetValue1 = null;
        // viewModel
        com.fendato.days.module.account.AccountPasswordFragmentVM viewModel = mViewModel;
        // viewModel.code1
        androidx.lifecycle.MutableLiveData viewModelCode1 = null;
        // viewModel.newPasswordError.invoke()
        java.lang.String viewModelNewPasswordErrorGetValue = null;
        // viewModel.confirmPasswordError.invoke()
        java.lang.String viewModelConfirmPasswordErrorGetValue = null;
        // viewModel.countdownText.invoke()
        java.lang.String viewModelCountdownTextGetValue = null;
        // viewModel.confirmPassword
        androidx.lifecycle.MutableLiveData viewModelConfirmPassword = null;
        // viewModel.code6
        androidx.lifecycle.MutableLiveData viewModelCode6 = null;
        // viewModel.confirmPassword.invoke()
        java.lang.String viewModelConfirmPasswordGetValue = null;
        // viewModel.code4
        androidx.lifecycle.MutableLiveData viewModelCode4 = null;
        // viewModel.code2
        androidx.lifecycle.MutableLiveData viewModelCode2 = null;
        // viewModel.newPassword
        androidx.lifecycle.MutableLiveData viewModelNewPassword1 = null;
        // viewModel.confirmPasswordError
        androidx.lifecycle.MutableLiveData viewModelConfirmPasswordError = null;
        // viewModel.code1.invoke()
        java.lang.String viewModelCode1GetValue = null;
        // viewModel.newPasswordError
        androidx.lifecycle.MutableLiveData viewModelNewPasswordError = null;
        // viewModel.code5.invoke()
        java.lang.String viewModelCode5GetValue = null;
        // viewModel.code2.invoke()
        java.lang.String viewModelCode2GetValue = null;
        // viewModel.newPassword.invoke()
        java.lang.String viewModelNewPasswordGetValue = null;
        // viewModel.code3.invoke()
        java.lang.String viewModelCode3GetValue1 = null;
        // viewModel.code6.invoke()
        java.lang.String viewModelCode6GetValue = null;
        // androidx.databinding.ViewDataBinding.getColorFromResource(resendEnabled ? ColorRes.colorEnabled : ColorRes.colorDisabled)
        int androidxDatabindingViewDataBindingGetColorFromResourceViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalseColorEnabledColorDisabled = 0;
        // viewModel.code4.invoke()
        java.lang.String viewModelCode4GetValue = null;

        // Each block runs when its own slot bit, the view model bit 0x2000, or the full bit 0x4000
        // is set. A resendEnabled change (0x2) reruns only this block and its view updates; a
        // code3 change (0x4) does not touch it.
        if ((dirtyFlags & 0x6002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendEnabled
                    viewModelResendEnabledGetValueBooleanValue = viewModel.getResendEnabled();
                }
                // Observes the current resendEnabled object in slot 1, replacing whatever slot 1
                // watched before. When there is no view model the value is null and the slot is
                // left unobserved.
                updateLiveDataRegistration(1, viewModelResendEnabledGetValueBooleanValue);


                if (viewModelResendEnabledGetValueBooleanValue != null) {
                    // read viewModel.resendEnabled.invoke()
                    viewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse = (java.lang.Boolean) viewModelResendEnabledGetValueBooleanValue.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resendEnabled.invoke())
                androidxDatabindingViewDataBindingSafeUnboxViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse);
            if((dirtyFlags & 0x6002L) != 0) {
                // safeUnbox turns a null Boolean into false. With no view model, or before
                // resendEnabled has a value, the button is disabled, not clickable and colored
                // with ColorRes.colorDisabled.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.getColorFromResource(resendEnabled ? ColorRes.colorEnabled : ColorRes.colorDisabled)
                androidxDatabindingViewDataBindingGetColorFromResourceViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalseColorEnabledColorDisabled = androidx.databinding.ViewDataBinding.getColorFromResource(btnResend, androidxDatabindingViewDataBindingSafeUnboxViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse ? ColorRes.colorEnabled : ColorRes.colorDisabled);
        }
        // The code digit blocks are not in slot order; code3 is slot 2, bit 0x4, and only tvCode3
        // depends on it.
        if ((dirtyFlags & 0x6004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code3
                    viewModelCode3 = viewModel.getCode3();
                }
                updateLiveDataRegistration(2, viewModelCode3);


                if (viewModelCode3 != null) {
                    // read viewModel.code3.invoke()
                    viewModelCode3GetValue1 = (java.lang.String) viewModelCode3.getValue();
                }
        }
        if ((dirtyFlags & 0x6008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code5
                    viewModelCode5 = viewModel.getCode5();
                }
                updateLiveDataRegistration(3, viewModelCode5);


                if (viewModelCode5 != null) {
                    // read viewModel.code5.invoke()
                    viewModelCode5GetValue = (java.lang.String) viewModelCode5.getValue();
                }
        }
        // countdownText (slot 5) only sets btnResend's text, so countdown updates leave the
        // button's enabled state and color as they are.
        if ((dirtyFlags & 0x6020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelCountdownText = viewModel.getCountdownText();
                }
                updateLiveDataRegistration(5, viewModelCountdownText);


                if (viewModelCountdownText != null) {
                    // read viewModel.countdownText.invoke()
                    viewModelCountdownTextGetValue = (java.lang.String) viewModelCountdownText.getValue();
                }
        }
        if ((dirtyFlags & 0x6040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                updateLiveDataRegistration(6, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.invoke()
                    viewModelTitleTextGetValue1 = viewModelTitleText.getValue();
                }
        }
        // confirmPassword (slot 8) is two-way: this read feeds etConfirmPassword, and the listener
        // built at the top writes the edited text back to it.
        if ((dirtyFlags & 0x6100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(8, viewModelConfirmPassword);


                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.invoke()
                    viewModelConfirmPasswordGetValue = (java.lang.String) viewModelConfirmPassword.getValue();
                }
        }
        if ((dirtyFlags & 0x6200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code6
                    viewModelCode6 = viewModel.getCode6();
                }
                updateLiveDataRegistration(9, viewModelCode6);


                if (viewModelCode6 != null) {
                    // read viewModel.code6.invoke()
                    viewModelCode6GetValue = (java.lang.String) viewModelCode6.getValue();
                }
        }
        if ((dirtyFlags & 0x6800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code4
                    viewModelCode4 = viewModel.getCode4();
                }
                updateLiveDataRegistration(11, viewModelCode4);


                if (viewModelCode4 != null) {
                    // read viewModel.code4.invoke()
                    viewModelCode4GetValue = (java.lang.String) viewModelCode4.getValue();
                }
        }
        if ((dirtyFlags & 0x6400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code2
                    viewModelCode2 = viewModel.getCode2();
                }
                updateLiveDataRegistration(10, viewModelCode2);


                if (viewModelCode2 != null) {
                    // read viewModel.code2.invoke()
                    viewModelCode2GetValue = (java.lang.String) viewModelCode2.getValue();
                }
        }
        if ((dirtyFlags & 0x6080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPasswordError
                    viewModelNewPasswordError = viewModel.getNewPasswordError();
                }
                updateLiveDataRegistration(7, viewModelNewPasswordError);


                if (viewModelNewPasswordError != null) {
                    // read viewModel.newPasswordError.invoke()
                    viewModelNewPasswordErrorGetValue = (java.lang.String) viewModelNewPasswordError.getValue();
                }
        }
        // confirmPasswordError is slot 0, hence mask 0x6001; its value becomes
        // tilConfirmPassword's error.
        if ((dirtyFlags & 0x6001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPasswordError
                    viewModelConfirmPasswordError = viewModel.getConfirmPasswordError();
                }
                updateLiveDataRegistration(0, viewModelConfirmPasswordError);


                if (viewModelConfirmPasswordError != null) {
                    // read viewModel.confirmPasswordError.invoke()
                    viewModelConfirmPasswordErrorGetValue = (java.lang.String) viewModelConfirmPasswordError.getValue();
                }
        }
        if ((dirtyFlags & 0x6010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code1
                    viewModelCode1 = viewModel.getCode1();
                }
                updateLiveDataRegistration(4, viewModelCode1);


                if (viewModelCode1 != null) {
                    // read viewModel.code1.invoke()
                    viewModelCode1GetValue = (java.lang.String) viewModelCode1.getValue();
                }
        }
        // newPassword is slot 12; 0x7000 is 0x4000, 0x2000 and 0x1000 combined.
        if ((dirtyFlags & 0x7000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword1 = viewModel.getNewPassword();
                }
                updateLiveDataRegistration(12, viewModelNewPassword1);


                if (viewModelNewPassword1 != null) {
                    // read viewModel.newPassword.invoke()
                    viewModelNewPasswordGetValue = (java.lang.String) viewModelNewPassword1.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6002L) != 0) {

            // Uses the same unboxed flag as the color: false disables the button, and setOnClick
            // with a false clickable flag leaves btnResend not clickable.
            this.btnResend.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse);
            this.btnResend.setTextColor(androidxDatabindingViewDataBindingGetColorFromResourceViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalseColorEnabledColorDisabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnResend, mCallback3, androidxDatabindingViewDataBindingSafeUnboxViewModelResendEnabledJavaLangObjectNullViewModelResendEnabledGetValueBooleanValueFalse);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnResend, viewModelCountdownTextGetValue);
        }
        // Only the full-invalidation bit installs these listeners. They read mViewModel when
        // fired, so replacing the view model does not require installing them again.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.btnSendCode.setOnClickListener(mCallback2);
            // The listener passed as the last argument is called by the adapter's TextWatcher
            // after every text change; the other three hooks are left unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etConfirmPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // When the value came from the user's own typing it equals the current text and
            // setText leaves the field alone, so the cursor does not jump.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirmPassword, viewModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, viewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // A null error value, including when there is no view model, clears the error shown on
            // the TextInputLayout.
            this.tilConfirmPassword.setError(viewModelConfirmPasswordErrorGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            this.tilNewPassword.setError(viewModelNewPasswordErrorGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Each digit label has its own slot, so typing one digit rebinds one label; code1 is
            // slot 4, bit 0x10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode1, viewModelCode1GetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode2, viewModelCode2GetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode3, viewModelCode3GetValue1);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode4, viewModelCode4GetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode5, viewModelCode5GetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode6, viewModelCode6GetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarTitle, viewModelTitleTextGetValue1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from mCallback2 (btnSendCode) and id 2 from mCallback3 (btnResend). Both call
        // sendVerificationCode, and both do nothing when no view model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fendato.days.module.account.AccountPasswordFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendVerificationCode();
                }
                break;
            }
            // btnResend only gets here while resendEnabled is true, because setOnClick makes it
            // unclickable otherwise.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.fendato.days.module.account.AccountPasswordFragmentVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendVerificationCode();
                }
                break;
            }
        }
    }

}
