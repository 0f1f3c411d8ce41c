/*
 * Keeps the phone login views in step with PhoneCodeFragmentVM through a bit mask of dirty flags.
 * Each LiveData the layout reads has a local field id and its own bit: a change in it sets that
 * bit, setViewModel sets bit 13 and invalidateAll sets bit 14, and each then leads to a rebind
 * request. executeBindings takes and clears the mask under the lock, re-reads only the properties
 * whose bit, or the model or full-rebind bit, is set, re-registers their observers, then writes
 * the values into the views. In the other direction, a text watcher on etPhone copies typed text
 * into phoneNumber, and two click callbacks route taps on tvCode and btnResend to the view model.
 */
package com.fendato.days.databinding;

import callback.ClickCallback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fendato.days.module.login.PhoneCodeFragmentVM;

import app.theme.ColorRes;

import app.res.ViewResIds;
import app.res.StringResources;

/**
 * Implementing the click listener lets the ClickCallback objects built in the constructor report
 * clicks to _internalCallbackOnClick with their source id.
 */
public class FragmentPhoneLoginBindingImpl extends FragmentPhoneLoginBinding implements ClickCallback.ClickListener {

    /**
     * Null because the layout includes no nested bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 to 19 of the bindings array for views that carry no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source id 1, attached to tvCode on a full rebind; a tap calls sendVerificationCode.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Source id 2, attached to btnResend on a full rebind; a tap calls resendCode.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    // listeners
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etPhone's text changes and copies the text into viewModel.phoneNumber. It
        // reads mViewModel once into a local, and does nothing if either the model or its
        // phoneNumber LiveData is null, so typing before a model is set changes nothing.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            String phoneNumberText__etPhone = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel.phoneNumber
            MutableLiveData<String> viewModelPhoneNumber = null;
            // viewModel
            PhoneCodeFragmentVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {



                    // LiveData.setValue must run on the main thread. The new value fires local
                    // field 2, sets bit 0x4 and so leads to a rebind that writes the text back
                    // into etPhone.
                    viewModelPhoneNumber.setValue(((String) (phoneNumberText__etPhone)));
                }
            }
        }
    };

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll. Every read and write of it holds the lock on this binding.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 0 to 14 of the bindings array are found through the views' binding tags; these
        // five plain views fill 15 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.layoutToolbar, 15);
        sViewsWithIds.put(ViewResIds.ivClose, 16);
        sViewsWithIds.put(ViewResIds.ivLogo, 17);
        sViewsWithIds.put(ViewResIds.verificationCodeContainer, 18);
        sViewsWithIds.put(ViewResIds.etVerificationCode, 19);
    }

    public FragmentPhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array, one slot per view index 0 to 19, which the private
        // constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of LiveData properties watched, local field ids 0 to 12 in
        // onFieldChange. Each bindings index must match the view the superclass parameter expects,
        // for example slot 0 is the root container and slot 3 is etPhone.
        super(bindingComponent, root, 13
            , (net.csdn.roundview.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (net.csdn.roundview.RoundButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the tags that were used to find these bound views, so the tag is free again on
        // each of them.
        this.btnPassword.setTag(null);
        this.btnResend.setTag(null);
        this.container.setTag(null);
        this.etPhone.setTag(null);
        this.textInputLayout.setTag(null);
        this.tvCode.setTag(null);
        this.tvCode1.setTag(null);
        this.tvCode2.setTag(null);
        this.tvCode3.setTag(null);
        this.tvCode4.setTag(null);
        this.tvCode5.setTag(null);
        this.tvCode6.setTag(null);
        this.tvHint.setTag(null);
        this.tvToolbarTitle.setTag(null);
        this.verificationLayout.setTag(null);
        // Ties this binding to the root view so a later lookup from that view can find it.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback(this, 1);
        mCallback7 = new ClickCallback(this, 2);
        // Forces the first executeBindings to write every view and attach the listeners, which
        // only happens when bit 0x4000 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings includes 0x4000,
                // so this single bit already refreshes everything.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that executeBindings has not yet cleared, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.fendato.days.module.login.PhoneCodeFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fendato.days.module.login.PhoneCodeFragmentVM ViewModel) {
        // The field is written before the lock is taken. Bit 0x2000 is part of every property
        // mask, so the next pass re-reads every property from the new model, or clears them all
        // when it is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners of bindable property 1 on this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids here must match the first argument of each
        // updateLiveDataRegistration call in executeBindings. An unknown id returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResendEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCode3((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCode5((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCode1((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCountdownText((MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMaskedPhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTitleText((LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCode6((MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCode2((MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCode4((MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelShowPhoneLayout((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPhoneError((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeViewModelResendEnabled(MutableLiveData<Boolean> ViewModelResendEnabled, int fieldId) {
        // Returning true makes the base class request a rebind, and bit 0x1 later refreshes
        // btnResend's enabled state and colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler sets bit 1 shifted by its local field id; code3 has id 1, so its bit is 0x2.
     */
    private boolean onChangeViewModelCode3(MutableLiveData<java.lang.String> ViewModelCode3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * code5 has local field id 3, so it marks bit 0x8, which executeBindings maps to tvCode5.
     */
    private boolean onChangeViewModelCode5(MutableLiveData<java.lang.String> ViewModelCode5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode1(MutableLiveData<java.lang.String> ViewModelCode1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownText(MutableLiveData<java.lang.String> ViewModelCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaskedPhoneNumber(MutableLiveData<java.lang.String> ViewModelMaskedPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Takes a read-only LiveData, since the title is only read; id 7 gives bit 0x80.
     */
    private boolean onChangeViewModelTitleText(LiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode6(MutableLiveData<java.lang.String> ViewModelCode6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode2(MutableLiveData<java.lang.String> ViewModelCode2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode4(MutableLiveData<java.lang.String> ViewModelCode4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the visibility of four views at once: btnPassword, textInputLayout, tvCode
     * and verificationLayout.
     */
    private boolean onChangeViewModelShowPhoneLayout(MutableLiveData<Boolean> ViewModelShowPhoneLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * phoneError is id 12, bit 0x1000, the highest per-property bit; 0x2000 and 0x4000 above it
     * are the model and full-rebind bits.
     */
    private boolean onChangeViewModelPhoneError(MutableLiveData<java.lang.String> ViewModelPhoneError, int fieldId) {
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
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.resendEnabled.getValue()
        boolean viewModelResendEnabledGetValue = false;
        // viewModel.resendEnabled ? @color/colorEnabled : @color/colorDisabled
        int viewModelResendEnabledBtnResendColorEnabledBtnResendColorDisabled = 0;
        // viewModel.showPhoneLayout ? View.VISIBLE : View.INVISIBLE
        int viewModelShowPhoneLayoutViewVISIBLEViewINVISIBLE = 0;
        // viewModel.showPhoneLayout ? View.GONE : View.VISIBLE
        int viewModelShowPhoneLayoutViewGONEViewVISIBLE = 0;
        MutableLiveData<java.lang.Boolean> viewModelResendEnabled = null;
        MutableLiveData<java.lang.Boolean> viewModelShowPhoneLayout = null;
        MutableLiveData<java.lang.String> viewModelCode1 = null;
        MutableLiveData<java.lang.String> viewModelCode2 = null;
        MutableLiveData<java.lang.String> viewModelCode3 = null;
        MutableLiveData<java.lang.String> viewModelCode4 = null;
        MutableLiveData<java.lang.String> viewModelCode5 = null;
        MutableLiveData<java.lang.String> viewModelCode6 = null;
        MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        MutableLiveData<java.lang.String> viewModelCountdownText = null;
        MutableLiveData<java.lang.String> viewModelMaskedPhoneNumber = null;
        MutableLiveData<java.lang.String> viewModelPhoneError = null;
        LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelCode1GetValue = null;
        java.lang.String viewModelCode2GetValue = null;
        java.lang.String viewModelCode3GetValue = null;
        java.lang.String viewModelCode4GetValue = null;
        java.lang.String viewModelCode5GetValue = null;
        java.lang.String viewModelCode6GetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        java.lang.String viewModelCountdownTextGetValue = null;
        java.lang.String viewModelMaskedPhoneNumberGetValue = null;
        java.lang.String viewModelTitleTextGetValue = null;
        java.lang.String viewModelPhoneErrorGetValue = null;
        java.lang.String hINTMASKEDPHONEMaskedPhoneNumberGetValue = null;
        PhoneCodeFragmentVM viewModel = mViewModel;

        // 0x7fff covers bits 0 to 14, that is every property bit plus the model and full-rebind
        // bits.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask is the property bit plus 0x2000 and 0x4000; 0x6001 is resendEnabled's 0x1
            // plus those two.
            if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resendEnabled
                        viewModelResendEnabled = viewModel.getResendEnabled();
                    }
                    // Registers an observer on the current LiveData under id 0, replacing any
                    // registration on an earlier one; passing null drops the observation.
                    updateLiveDataRegistration(0, viewModelResendEnabled);

                    if (viewModelResendEnabled != null) {
                        // read viewModel.resendEnabled.getValue()
                        viewModelResendEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelResendEnabled.getValue());
                    }
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelResendEnabledGetValue) {
                            // These branch bits are set only in the local copy; no write step
                            // below tests them.
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read viewModel.resendEnabled ? @color/colorEnabled : @color/colorDisabled
                    viewModelResendEnabledBtnResendColorEnabledBtnResendColorDisabled = getColorFromResource(btnResend, viewModelResendEnabledGetValue ? ColorRes.colorEnabled : ColorRes.colorDisabled);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code3
                        viewModelCode3 = viewModel.getCode3();
                    }
                    updateLiveDataRegistration(1, viewModelCode3);

                    if (viewModelCode3 != null) {
                        // read viewModel.code3.getValue()
                        viewModelCode3GetValue = viewModelCode3.getValue();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    // Id 2 is the same LiveData that etPhone's text watcher writes, so typing and
                    // model updates meet here.
                    updateLiveDataRegistration(2, viewModelPhoneNumber);

                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code5
                        viewModelCode5 = viewModel.getCode5();
                    }
                    updateLiveDataRegistration(3, viewModelCode5);

                    if (viewModelCode5 != null) {
                        // read viewModel.code5.getValue()
                        viewModelCode5GetValue = viewModelCode5.getValue();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code1
                        viewModelCode1 = viewModel.getCode1();
                    }
                    updateLiveDataRegistration(4, viewModelCode1);

                    if (viewModelCode1 != null) {
                        // read viewModel.code1.getValue()
                        viewModelCode1GetValue = viewModelCode1.getValue();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelCountdownText = viewModel.getCountdownText();
                    }
                    updateLiveDataRegistration(5, viewModelCountdownText);

                    if (viewModelCountdownText != null) {
                        // read viewModel.countdownText.getValue()
                        viewModelCountdownTextGetValue = viewModelCountdownText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.maskedPhoneNumber
                        viewModelMaskedPhoneNumber = viewModel.getMaskedPhoneNumber();
                    }
                    updateLiveDataRegistration(6, viewModelMaskedPhoneNumber);

                    if (viewModelMaskedPhoneNumber != null) {
                        // read viewModel.maskedPhoneNumber.getValue()
                        viewModelMaskedPhoneNumberGetValue = viewModelMaskedPhoneNumber.getValue();
                    }
                    // format the masked phone number into the hint text
                    hINTMASKEDPHONEMaskedPhoneNumberGetValue = tvHint.getResources().getString(StringResources.HINT_MASKED_PHONE, viewModelMaskedPhoneNumberGetValue);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(7, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code6
                        viewModelCode6 = viewModel.getCode6();
                    }
                    updateLiveDataRegistration(8, viewModelCode6);

                    if (viewModelCode6 != null) {
                        // read viewModel.code6.getValue()
                        viewModelCode6GetValue = viewModelCode6.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code2
                        viewModelCode2 = viewModel.getCode2();
                    }
                    updateLiveDataRegistration(9, viewModelCode2);

                    if (viewModelCode2 != null) {
                        // read viewModel.code2.getValue()
                        viewModelCode2GetValue = viewModelCode2.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code4
                        viewModelCode4 = viewModel.getCode4();
                    }
                    updateLiveDataRegistration(10, viewModelCode4);

                    if (viewModelCode4 != null) {
                        // read viewModel.code4.getValue()
                        viewModelCode4GetValue = viewModelCode4.getValue();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showPhoneLayout
                        viewModelShowPhoneLayout = viewModel.getShowPhoneLayout();
                    }
                    updateLiveDataRegistration(11, viewModelShowPhoneLayout);

                    // Defaults to false when the model or the LiveData is null or has no value
                    // yet.
                    boolean viewModelShowPhoneLayoutGetValue = false;
                    if (viewModelShowPhoneLayout != null) {
                        // read viewModel.showPhoneLayout.getValue()
                        viewModelShowPhoneLayoutGetValue = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) viewModelShowPhoneLayout.getValue());
                    }
                    if((dirtyFlags & 0x6800L) != 0) {
                        if(viewModelShowPhoneLayoutGetValue) {
                                dirtyFlags |= 0x50000L;
                        }
                        else {
                                dirtyFlags |= 0x28000L;
                        }
                    }

                    // read viewModel.showPhoneLayout ? View.GONE : View.VISIBLE
                    viewModelShowPhoneLayoutViewGONEViewVISIBLE = viewModelShowPhoneLayoutGetValue ? View.GONE : View.VISIBLE;
                    // read viewModel.showPhoneLayout ? View.VISIBLE : View.INVISIBLE
                    viewModelShowPhoneLayoutViewVISIBLEViewINVISIBLE = viewModelShowPhoneLayoutGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x7000 is phoneError's 0x1000 plus the model and full-rebind bits.
            if ((dirtyFlags & 0x7000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneError
                        viewModelPhoneError = viewModel.getPhoneError();
                    }
                    updateLiveDataRegistration(12, viewModelPhoneError);

                    if (viewModelPhoneError != null) {
                        // read viewModel.phoneError.getValue()
                        viewModelPhoneErrorGetValue = viewModelPhoneError.getValue();
                    }
            }
        }
        // Writes use the locals computed above, which keep their defaults (false, 0 or null) when
        // the model is null; with no model the verification layout shows.
        if ((dirtyFlags & 0x6800L) != 0) {

            this.btnPassword.setVisibility(viewModelShowPhoneLayoutViewVISIBLEViewINVISIBLE);
            this.textInputLayout.setVisibility(viewModelShowPhoneLayoutViewVISIBLEViewINVISIBLE);
            this.tvCode.setVisibility(viewModelShowPhoneLayoutViewVISIBLEViewINVISIBLE);
            this.verificationLayout.setVisibility(viewModelShowPhoneLayoutViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.btnResend.setEnabled(viewModelResendEnabledGetValue);
            this.btnResend.setTextColor(viewModelResendEnabledBtnResendColorEnabledBtnResendColorDisabled);
        }
        // Attached only on a full rebind because they do not depend on the model; they read
        // mViewModel at click or change time instead.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.btnResend.setOnClickListener(mCallback7);
            // Only the after-change slot is filled, with the inverse listener, so every edit of
            // etPhone is pushed back to phoneNumber.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            this.tvCode.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnResend, viewModelCountdownTextGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // Writes the model value into etPhone; a model change caused by typing returns here
            // with the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // A null phoneError clears any error shown on the input layout.
            this.textInputLayout.setError(viewModelPhoneErrorGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode1, viewModelCode1GetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode2, viewModelCode2GetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode3, viewModelCode3GetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode4, viewModelCode4GetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode5, viewModelCode5GetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode6, viewModelCode6GetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // tvHint shows the formatted string built from maskedPhoneNumber, not the raw value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, hINTMASKEDPHONEMaskedPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // titleText is a read-only LiveData, so the title only follows the model and is never
            // written back from the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarTitle, viewModelTitleTextGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelGetValueJavaLangObjectNull = false;
        // viewModel
        PhoneCodeFragmentVM viewModel = mViewModel;



        // Source ids come from the constructor: 2 is btnResend and 1 is tvCode. A click while no
        // model is set is ignored.
        switch(sourceId) {
            case 2: {
                viewModelGetValueJavaLangObjectNull = (viewModel) != (null);
                if (viewModelGetValueJavaLangObjectNull) {


                    viewModel.resendCode();
                }
                break;
            }
            case 1: {
                viewModelGetValueJavaLangObjectNull = (viewModel) != (null);
                if (viewModelGetValueJavaLangObjectNull) {


                    viewModel.sendVerificationCode();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.resendEnabled
        flag 1 (0x2L): viewModel.code3
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.code5
        flag 4 (0x10L): viewModel.code1
        flag 5 (0x20L): viewModel.countdownText
        flag 6 (0x40L): viewModel.maskedPhoneNumber
        flag 7 (0x80L): viewModel.titleText
        flag 8 (0x100L): viewModel.code6
        flag 9 (0x200L): viewModel.code2
        flag 10 (0x400L): viewModel.code4
        flag 11 (0x800L): viewModel.showPhoneLayout
        flag 12 (0x1000L): viewModel.phoneError
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): full rebind
        flags 15-18 (0x8000L-0x40000L): branches of viewModel.showPhoneLayout
        flags 19-20 (0x80000L-0x100000L): branches of viewModel.resendEnabled
    flag mapping end*/
}
