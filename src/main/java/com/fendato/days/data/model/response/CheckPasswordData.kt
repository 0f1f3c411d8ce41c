/*
 * Carries a single password-check flag as a parcelable Android value.
 */
package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code, so the lint warning about a missing CREATOR
 * is suppressed; the flag is mutable and defaults to true.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CheckPasswordData(
    var needCreatePassword: Boolean = true
) : Parcelable
