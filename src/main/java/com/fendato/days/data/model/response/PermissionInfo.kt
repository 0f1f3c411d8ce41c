/*
 * Holds a username, avatar URL and permission type as a parcelable value.
 */
package com.fendato.days.data.model.response

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * permissionsType defaults to 3, and both strings default to empty.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class PermissionInfo(
    val avatarUrl: String = "",
    val permissionsType: Int = 3,
    val username: String = ""
) : Parcelable
