/*
 * Keeps a form's views in step with a view model's LiveData fields and sends typed text and button
 * clicks back to it. The form has current and new phone inputs with hints and errors, six code
 * cells, a title, and a resend button with a countdown. Fourteen LiveData fields each own one bit
 * of a dirty mask, the view model itself owns bit 14 and a full refresh owns bit 15. Change
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the mask,
 * fetches only the values whose bits are set, and pushes them into the matching views. After
 * construction, every read and write of the mask happens under the binding's own monitor.
 */
package com.fendato.days.databinding;

import callback.ClickCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.ColorRes;

import app.res.ViewResIds;

/**
 * Binds the views found by mapBindings to a BindPhoneFragmentVM and acts as the click listener for
 * both buttons. It tells the buttons apart by the numeric source id that each ClickCallback was
 * built with.
 */
public class FragmentBindPhoneBindingImpl extends FragmentBindPhoneBinding implements ClickCallback.ClickListener {

    /**
     * No included layouts carry bindings of their own, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no bound expressions, so they still get an array slot. They
     * take slots 14 to 19, after slots 0 to 13, which belong to the fourteen bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put fixes a slot that the constructor casts. For example, slot 14 is read back as
        // bindings[14] and cast to ConstraintLayout, so these numbers must stay in line with the
        // cast list in the private constructor.
        sViewsWithIds.put(ViewResIds.cl_top, 14);
        sViewsWithIds.put(ViewResIds.iv_icon, 15);
        sViewsWithIds.put(ViewResIds.cl_second_panel, 16);
        sViewsWithIds.put(ViewResIds.cl_first_panel, 17);
        sViewsWithIds.put(ViewResIds.et_input, 18);
        sViewsWithIds.put(ViewResIds.tv_label, 19);
    }
    /**
     * Click handler for the resend button. It carries source id 2, and it is attached in
     * executeBindings together with the button's clickable flag.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click handler for the send-code button. It carries source id 1 and is attached once, on a
     * full refresh.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated tree and fills a 20-entry array: fourteen tagged bound views
     * plus the six entries of sViewsWithIds. The private constructor then unpacks that array.
     */
    public FragmentBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed up is the count of local field ids, 0 to 13, that updateLiveDataRegistration
     * and onFieldChange use. Each bindings[n] is cast to the view type expected at that position,
     * so a slot that points at the wrong view fails here with a ClassCastException.
     */
    private FragmentBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[7]
            , (net.csdn.roundview.RoundButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        // Clears the layout tags that mapBindings used to locate the fourteen bound views; they
        // are not needed once each view sits in its own field.
        this.btnResend.setTag(null);
        this.btnSendCode.setTag(null);
        this.container.setTag(null);
        this.etCurrentPhone.setTag(null);
        this.etNewPhone.setTag(null);
        this.tilCurrentPhone.setTag(null);
        this.tilNewPhone.setTag(null);
        this.tvCode1.setTag(null);
        this.tvCode2.setTag(null);
        this.tvCode3.setTag(null);
        this.tvCode4.setTag(null);
        this.tvCode5.setTag(null);
        this.tvCode6.setTag(null);
        this.tvToolbarTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 2);
        // Source ids 2 and 1 are exactly the case labels that _internalCallbackOnClick switches
        // on. A new clickable view needs a fresh id and a matching case there.
        mCallback4 = new ClickCallback(this, 1);
        // Field initializers have already run at this point, so both inverse listeners exist
        // before the first pass attaches them. Bit 15 makes every block of that first pass run.
        invalidateAll();
    }

    /**
     * Assigns bit 15 instead of OR-ing it in. No pending change is lost, because every mask tested
     * in executeBindings includes 0x8000, so all blocks run anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // requestRebind schedules executeBindings rather than running it inline. Several changes
        // that arrive close together therefore OR their bits into one mask and are handled in one
        // pass.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including bit 15 left over from construction, until
     * executeBindings has taken and cleared the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one accepted and goes to setViewModel. A null value is allowed and
     * simply clears the view model, while an object of another type throws ClassCastException at
     * the cast. Any other id returns false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fendato.days.module.account.BindPhoneFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 14, which is part of every per-field mask. The next pass therefore re-reads all
     * fourteen LiveData fields from the new view model and moves each observer registration from
     * the old LiveData to the new one.
     */
    @Override
    public void setViewModel(@Nullable com.fendato.days.module.account.BindPhoneFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Property id 1 is the same id that setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot number that
     * executeBindings passed to updateLiveDataRegistration, so case n must stay paired with the
     * registration that uses n. Unknown ids return false and request no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewPhoneError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelResendEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCode3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCode5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCode1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCountdownText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentPhoneError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCode6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCurrentPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCurrentPhoneHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCode2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelCode4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelNewPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the fourteen handlers below follows one rule. For fieldId 0, the whole-value change
     * a LiveData reports, it ORs its own bit into the mask and returns true, so a rebind is
     * requested. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelNewPhoneError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) drives three things on the resend button at once: its enabled state, its
     * clickability and its text colour.
     */
    private boolean onChangeViewModelResendEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The code cells are not in bit order: code3 is bit 2, code5 bit 3, code1 bit 4, code6 bit 8,
     * code2 bit 11 and code4 bit 12. The bit, not the digit in the name, decides which block in
     * executeBindings runs and which cell it writes.
     */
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
    /**
     * Bit 5 feeds only the resend button's text. The countdown label can therefore change on a
     * pass that leaves the enabled state and colour alone.
     */
    private boolean onChangeViewModelCountdownText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPhoneError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Typed as plain LiveData. Unlike currentPhone and newPhone, it has no inverse listener, so
     * nothing here writes to it.
     */
    private boolean onChangeViewModelTitleText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode6(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 is also set when the user types into etCurrentPhone, because the inverse listener
     * writes the typed text into this same LiveData.
     */
    private boolean onChangeViewModelCurrentPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPhoneHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentPhoneHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * newPhone's bit is 0x2000, so its mask in executeBindings is 0xe000 (0x8000 | 0x4000 |
     * 0x2000). Likewise code4's bit 0x1000 gives 0xd000, unlike the 0xc0.. form of the lower bits.
     */
    private boolean onChangeViewModelNewPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, then works only from the local copy. A change
     * that arrives during the pass sets a fresh bit and requests another pass instead of being
     * wiped out.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, and a skipped block leaves its value at that
        // default. That default is never written to a view, because each view write is guarded by
        // the same mask as the block that fills its value.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPhoneError = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResendEnabled = null;
        java.lang.String viewModelCode3Value = null;
        java.lang.String viewModelCode5Value = null;
        java.lang.String viewModelCode1Value = null;
        java.lang.String viewModelCountdownTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPhoneError = null;
        java.lang.String viewModelTitleTextValue = null;
        java.lang.String viewModelCode6Value = null;
        java.lang.String viewModelCurrentPhoneValue = null;
        int viewModelResendEnabledViewColorEnabledViewColorDisabled = 0;
        java.lang.String viewModelCurrentPhoneHintValue = null;
        java.lang.String viewModelNewPhoneValue = null;
        java.lang.String viewModelCode2Value = null;
        boolean viewModelResendEnabledValue = false;
        java.lang.String viewModelCode4Value = null;
        // The view model is read once into a local, so the whole pass works against one object
        // even if setViewModel is called meanwhile.
        com.fendato.days.module.account.BindPhoneFragmentVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPhone = null;
        java.lang.Boolean viewModelResendEnabledGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode5 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountdownText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode6 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPhoneHint = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode4 = null;
        java.lang.String viewModelNewPhoneErrorGet = null;
        java.lang.String viewModelCurrentPhoneErrorGet = null;

        // 0xffff covers bits 0 to 15, so the whole read phase is skipped when no bit is set.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Each mask joins one field's bit with bits 14 and 15. For example, 0xc001 is 0x8000 |
            // 0x4000 | 0x1, so newPhoneError is re-read when it changed, when the view model was
            // replaced, or on a full refresh. If only code2 fires, the mask is 0x800: just the
            // 0xc800 block and its tvCode2 write run, and nothing else.
            if ((dirtyFlags & 0xc001L) != 0) {
                    // read viewModel.newPhoneError
                    viewModelNewPhoneError = null;
                // With no view model the LiveData stays null. Passing null to
                // updateLiveDataRegistration then drops any observer that an earlier view model's
                // LiveData still had on slot 0.
                if (viewModel != null) {
                    // read viewModel.newPhoneError
                    viewModelNewPhoneError = viewModel.getNewPhoneError();
                }
                // Registers slot 0 on the current LiveData so its later changes reach
                // onFieldChange case 0. Every slot number used here matches a case label there.
                updateLiveDataRegistration(0, viewModelNewPhoneError);


                // A missing LiveData or a null value leaves the error string null, and a null
                // error clears the error shown on tilNewPhone.
                if (viewModelNewPhoneError != null) {
                    // read viewModel.newPhoneError.get()
                    viewModelNewPhoneErrorGet = viewModelNewPhoneError.getValue();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                        // read viewModel.resendEnabled
                        viewModelResendEnabled = null;

                if (viewModel != null) {
                    // read viewModel.resendEnabled
                    viewModelResendEnabled = viewModel.getResendEnabled();
                }
                updateLiveDataRegistration(1, viewModelResendEnabled);


                        // read viewModel.resendEnabled.get()
                        viewModelResendEnabledGet = null;

                // safeUnbox below turns a missing LiveData or a null Boolean into false. The
                // resend button then falls back to disabled, not clickable, and colorDisabled.
                if (viewModelResendEnabled != null) {
                    // read viewModel.resendEnabled.get()
                    viewModelResendEnabledGet = viewModelResendEnabled.getValue();
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resendEnabled.get())
                        viewModelResendEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResendEnabledGet);
                if((dirtyFlags & 0xc002L) != 0) {
                    if(viewModelResendEnabledValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.resendEnabled.get()) ? colorEnabled : colorDisabled
                        viewModelResendEnabledViewColorEnabledViewColorDisabled = viewModelResendEnabledValue ? getColorFromResource(btnResend, ColorRes.colorEnabled) : getColorFromResource(btnResend, ColorRes.colorDisabled);
            }
            // Same three steps as the blocks around it, here on slot 2. It fetches the LiveData
            // from the view model, re-registers it on its slot, then reads its value. The value
            // stays null when either link is missing.
            if ((dirtyFlags & 0xc004L) != 0) {

                        // read viewModel.code3
                        viewModelCode3 = null;

                if (viewModel != null) {
                    // read viewModel.code3
                    viewModelCode3 = viewModel.getCode3();
                }
                updateLiveDataRegistration(2, viewModelCode3);


                        // read viewModel.code3.get()
                        viewModelCode3Value = null;

                if (viewModelCode3 != null) {
                    // read viewModel.code3.get()
                    viewModelCode3Value = viewModelCode3.getValue();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                        // read viewModel.code5
                        viewModelCode5 = null;

                if (viewModel != null) {
                    // read viewModel.code5
                    viewModelCode5 = viewModel.getCode5();
                }
                updateLiveDataRegistration(3, viewModelCode5);


                        // read viewModel.code5.get()
                        viewModelCode5Value = null;

                if (viewModelCode5 != null) {
                    // read viewModel.code5.get()
                    viewModelCode5Value = viewModelCode5.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                        // read viewModel.code1
                        viewModelCode1 = null;

                if (viewModel != null) {
                    // read viewModel.code1
                    viewModelCode1 = viewModel.getCode1();
                }
                updateLiveDataRegistration(4, viewModelCode1);


                        // read viewModel.code1.get()
                        viewModelCode1Value = null;

                if (viewModelCode1 != null) {
                    // read viewModel.code1.get()
                    viewModelCode1Value = viewModelCode1.getValue();
                }
            }
            // Slot 5 holds the countdown text, which is written to btnResend further down.
            if ((dirtyFlags & 0xc020L) != 0) {

                        // read viewModel.countdownText
                        viewModelCountdownText = null;

                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelCountdownText = viewModel.getCountdownText();
                }
                updateLiveDataRegistration(5, viewModelCountdownText);


                        // read viewModel.countdownText.get()
                        viewModelCountdownTextValue = null;

                if (viewModelCountdownText != null) {
                    // read viewModel.countdownText.get()
                    viewModelCountdownTextValue = viewModelCountdownText.getValue();
                }
            }
            // Slot 6 feeds tilCurrentPhone's error. A null result clears any error shown there.
            if ((dirtyFlags & 0xc040L) != 0) {

                    // read viewModel.currentPhoneError
                    viewModelCurrentPhoneError = null;
                if (viewModel != null) {
                    // read viewModel.currentPhoneError
                    viewModelCurrentPhoneError = viewModel.getCurrentPhoneError();
                }
                updateLiveDataRegistration(6, viewModelCurrentPhoneError);


                if (viewModelCurrentPhoneError != null) {
                    // read viewModel.currentPhoneError.get()
                    viewModelCurrentPhoneErrorGet = viewModelCurrentPhoneError.getValue();
                }
            }
            // Slot 7 feeds the toolbar title.
            if ((dirtyFlags & 0xc080L) != 0) {

                        // read viewModel.titleText
                        viewModelTitleText = null;

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                updateLiveDataRegistration(7, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleTextValue = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                        // read viewModel.code6
                        viewModelCode6 = null;

                if (viewModel != null) {
                    // read viewModel.code6
                    viewModelCode6 = viewModel.getCode6();
                }
                updateLiveDataRegistration(8, viewModelCode6);


                        // read viewModel.code6.get()
                        viewModelCode6Value = null;

                if (viewModelCode6 != null) {
                    // read viewModel.code6.get()
                    viewModelCode6Value = viewModelCode6.getValue();
                }
            }
            // Slot 9 feeds etCurrentPhone. It is also the LiveData that typing into that field
            // updates, through the inverse listener.
            if ((dirtyFlags & 0xc200L) != 0) {

                        // read viewModel.currentPhone
                        viewModelCurrentPhone = null;

                if (viewModel != null) {
                    // read viewModel.currentPhone
                    viewModelCurrentPhone = viewModel.getCurrentPhone();
                }
                updateLiveDataRegistration(9, viewModelCurrentPhone);


                        // read viewModel.currentPhone.get()
                        viewModelCurrentPhoneValue = null;

                if (viewModelCurrentPhone != null) {
                    // read viewModel.currentPhone.get()
                    viewModelCurrentPhoneValue = viewModelCurrentPhone.getValue();
                }
            }
            // Slot 10 feeds the hint of tilCurrentPhone.
            if ((dirtyFlags & 0xc400L) != 0) {

                        // read viewModel.currentPhoneHint
                        viewModelCurrentPhoneHint = null;

                if (viewModel != null) {
                    // read viewModel.currentPhoneHint
                    viewModelCurrentPhoneHint = viewModel.getCurrentPhoneHint();
                }
                updateLiveDataRegistration(10, viewModelCurrentPhoneHint);


                        // read viewModel.currentPhoneHint.get()
                        viewModelCurrentPhoneHintValue = null;

                if (viewModelCurrentPhoneHint != null) {
                    // read viewModel.currentPhoneHint.get()
                    viewModelCurrentPhoneHintValue = viewModelCurrentPhoneHint.getValue();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                        // read viewModel.code2
                        viewModelCode2 = null;

                if (viewModel != null) {
                    // read viewModel.code2
                    viewModelCode2 = viewModel.getCode2();
                }
                updateLiveDataRegistration(11, viewModelCode2);


                        // read viewModel.code2.get()
                        viewModelCode2Value = null;

                if (viewModelCode2 != null) {
                    // read viewModel.code2.get()
                    viewModelCode2Value = viewModelCode2.getValue();
                }
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000, combining code4's bit 12 with the view model and
            // full-refresh bits.
            if ((dirtyFlags & 0xd000L) != 0) {

                        // read viewModel.code4
                        viewModelCode4 = null;

                if (viewModel != null) {
                    // read viewModel.code4
                    viewModelCode4 = viewModel.getCode4();
                }
                updateLiveDataRegistration(12, viewModelCode4);


                        // read viewModel.code4.get()
                        viewModelCode4Value = null;

                if (viewModelCode4 != null) {
                    // read viewModel.code4.get()
                    viewModelCode4Value = viewModelCode4.getValue();
                }
            }
            // 0xe000 is 0x8000 | 0x4000 | 0x2000, combining newPhone's bit 13 with the view model
            // and full-refresh bits.
            if ((dirtyFlags & 0xe000L) != 0) {

                        // read viewModel.newPhone
                        viewModelNewPhone = null;

                if (viewModel != null) {
                    // read viewModel.newPhone
                    viewModelNewPhone = viewModel.getNewPhone();
                }
                updateLiveDataRegistration(13, viewModelNewPhone);


                        // read viewModel.newPhone.get()
                        viewModelNewPhoneValue = null;

                if (viewModelNewPhone != null) {
                    // read viewModel.newPhone.get()
                    viewModelNewPhoneValue = viewModelNewPhone.getValue();
                }
            }
        }
        // Write phase. Each view is touched only when the same mask that filled its value in the
        // read phase is set again in the local copy.
        if ((dirtyFlags & 0xc002L) != 0) {

            // Enabled state, text colour and clickability all follow the one unboxed flag.
            // setOnClick attaches mCallback5 and sets clickable to the same value.
            this.btnResend.setEnabled(viewModelResendEnabledValue);
            this.btnResend.setTextColor(viewModelResendEnabledViewColorEnabledViewColorDisabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnResend, mCallback5, viewModelResendEnabledValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // btnResend's text comes from countdownText, while its enabled state comes from
            // resendEnabled. The two bits change on their own, so either can update without the
            // other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnResend, viewModelCountdownTextValue);
        }
        // Only bit 15 reaches this block. The click listener and the two text watchers do not
        // depend on view-model data, so they are attached once and kept when the view model is
        // swapped; the listeners read mViewModel at call time.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.btnSendCode.setOnClickListener(mCallback4);
            // After each text change the watcher calls the inverse listener, which writes the text
            // into viewModel.currentPhone. That sets bit 9, and the next pass writes the text
            // back. TextViewBindingAdapter.setText leaves the field alone when its text is already
            // equal, so the round trip ends there.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentPhone, viewModelCurrentPhoneValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // Second half of the newPhone round trip. The text comes back from the LiveData that
            // etNewPhone's inverse listener just set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPhone, viewModelNewPhoneValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // The hint goes on the TextInputLayout, not on the EditText inside it.
            this.tilCurrentPhone.setHint(viewModelCurrentPhoneHintValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.tilCurrentPhone.setError(viewModelCurrentPhoneErrorGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // A null string clears the error on tilNewPhone, so an error disappears as soon as the
            // view model sets it back to null.
            this.tilNewPhone.setError(viewModelNewPhoneErrorGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // Code cells are written one by one, each guarded by its own mask, so changing one
            // digit re-renders only that cell.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode1, viewModelCode1Value);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode2, viewModelCode2Value);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode3, viewModelCode3Value);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode4, viewModelCode4Value);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode5, viewModelCode5Value);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode6, viewModelCode6Value);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // The title is a plain one-way binding; no listener in this binding ever writes it
            // back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarTitle, viewModelTitleTextValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids end in sendVerificationCode: id 2 comes from the resend button and id 1
        // from the send-code button. The view model is read into a local once, and a click while
        // no view model is set does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fendato.days.module.account.BindPhoneFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.sendVerificationCode();
                }
                break;
            }
            // Id 1, from btnSendCode through mCallback4. It performs the same call as id 2.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fendato.days.module.account.BindPhoneFragmentVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.sendVerificationCode();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener etCurrentPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text and stores it in viewModel.currentPhone. With no view
        // model, or a null LiveData, the typed text is dropped and the field simply keeps showing
        // it.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPhone.get()
            //         is viewModel.currentPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCurrentPhone);
            // localize variables for thread safety
            // viewModel.currentPhone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPhone = null;
            // viewModel
            com.fendato.days.module.account.BindPhoneFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentPhone != null
            boolean viewModelCurrentPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurrentPhone = viewModel.getCurrentPhone();

                viewModelCurrentPhoneJavaLangObjectNull = (viewModelCurrentPhone) != (null);
                if (viewModelCurrentPhoneJavaLangObjectNull) {



                    // setValue is the main-thread LiveData setter, which fits here because text
                    // watchers fire on the UI thread. The new value triggers onFieldChange case 9
                    // and bit 0x200.
                    viewModelCurrentPhone.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the current-phone listener, but for etNewPhone. It writes into viewModel.newPhone,
     * which lands in slot 13 and sets bit 0x2000.
     */
    private androidx.databinding.InverseBindingListener etNewPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPhone.get()
            //         is viewModel.newPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNewPhone);
            // localize variables for thread safety
            // viewModel.newPhone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPhone = null;
            // viewModel
            com.fendato.days.module.account.BindPhoneFragmentVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPhone != null
            boolean viewModelNewPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPhone = viewModel.getNewPhone();

                viewModelNewPhoneJavaLangObjectNull = (viewModelNewPhone) != (null);
                if (viewModelNewPhoneJavaLangObjectNull) {



                    // The new value comes back through onFieldChange case 13. The following pass
                    // re-reads it under mask 0xe000 and finds the field's text already equal.
                    viewModelNewPhone.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newPhoneError
        flag 1 (0x2L): viewModel.resendEnabled
        flag 2 (0x4L): viewModel.code3
        flag 3 (0x8L): viewModel.code5
        flag 4 (0x10L): viewModel.code1
        flag 5 (0x20L): viewModel.countdownText
        flag 6 (0x40L): viewModel.currentPhoneError
        flag 7 (0x80L): viewModel.titleText
        flag 8 (0x100L): viewModel.code6
        flag 9 (0x200L): viewModel.currentPhone
        flag 10 (0x400L): viewModel.currentPhoneHint
        flag 11 (0x800L): viewModel.code2
        flag 12 (0x1000L): viewModel.code4
        flag 13 (0x2000L): viewModel.newPhone
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): invalidateAll
    flag mapping end*/
}
