package com.fendato.days.common.util

import com.fendato.days.data.model.response.UserData
import com.tencent.mmkv.MMKV

/**
 * User preferences storage using MMKV.
 * This class handles the storage of user data using MMKV.
 */
object UserPrefs {

    private const val FIELD_OBJECT_ID = "user_objectId"
    private const val FIELD_AVATAR_URL = "user_avatar_url"
    private const val FIELD_NICKNAME = "user_nickname"
    private const val FIELD_ID = "user_id"
    private const val FIELD_TOKEN = "user_token"
    private const val FIELD_IS_PRO = "user_is_pro"
    private const val FIELD_CREATED_TIME = "user_created_time"
    private const val FIELD_PHONE_NUM = "user_phone_num"
    private const val FIELD_IS_BIND_PHONE = "user_is_bind_phone"

    /** The default MMKV instance. */
    val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    /**
     * Save user info from [UserData] and call [onSaved] after persistence completes.
     *
     * @param user User data model
     * @param onSaved Callback executed after user info is saved
     */
    fun saveUser(user: UserData, onSaved: () -> Unit) {
        // Each field is written separately. onSaved runs on the caller's thread only after all
        // nine writes.
        mmkv.encode(FIELD_OBJECT_ID, user.objectId)
        mmkv.encode(FIELD_AVATAR_URL, user.avatarUrl)
        mmkv.encode(FIELD_NICKNAME, user.nickname)
        mmkv.encode(FIELD_ID, user.id)
        mmkv.encode(FIELD_TOKEN, user.token)
        mmkv.encode(FIELD_IS_PRO, user.isPro)
        mmkv.encode(FIELD_CREATED_TIME, user.createdTime)
        mmkv.encode(FIELD_PHONE_NUM, user.phoneNum)
        mmkv.encode(FIELD_IS_BIND_PHONE, user.isBindPhone)

        onSaved.invoke()
    }

    /**
     * Remove all stored user info from MMKV.
     */
    fun clearUser() {
        // Removes the same nine keys that saveUser writes. A new field must be added to both
        // methods, or it outlives logout.
        mmkv.removeValueForKey(FIELD_OBJECT_ID)
        mmkv.removeValueForKey(FIELD_NICKNAME)
        mmkv.removeValueForKey(FIELD_PHONE_NUM)
        mmkv.removeValueForKey(FIELD_AVATAR_URL)
        mmkv.removeValueForKey(FIELD_ID)
        mmkv.removeValueForKey(FIELD_TOKEN)
        mmkv.removeValueForKey(FIELD_IS_PRO)
        mmkv.removeValueForKey(FIELD_CREATED_TIME)
        mmkv.removeValueForKey(FIELD_IS_BIND_PHONE)
    }

    /**
     * Check whether there is login information in MMKV.
     * Current login decision is based on [FIELD_OBJECT_ID] only.
     *
     * @return true if stored `objectId` exists and is non-empty
     */
    fun isLoggedIn(): Boolean {
        // Login state depends only on objectId; the token may still be empty.
        return !mmkv.decodeString(FIELD_OBJECT_ID, null).isNullOrEmpty()
    }

    /** Get stored object ID used as the primary user identifier. */
    fun getObjectId(): String = mmkv.decodeString(FIELD_OBJECT_ID, "") ?: ""

    /** Update previously stored avatar URL. */
    fun setAvatarUrl(url: String) {
        mmkv.encode(FIELD_AVATAR_URL, url)
    }

    /** Get previously stored avatar URL. */
    fun getAvatarUrl(): String = mmkv.decodeString(FIELD_AVATAR_URL, "") ?: ""

    /** Update previously stored nickname. */
    fun setNickname(nickname: String) {
        mmkv.encode(FIELD_NICKNAME, nickname)
    }

    /** Get previously stored nickname. */
    fun getNickname(): String = mmkv.decodeString(FIELD_NICKNAME, "") ?: ""

    /** Get user id (default 0). */
    fun getUserId(): Int = mmkv.decodeInt(FIELD_ID, 0)

    /** Get stored authentication token. */
    fun getToken(): String = mmkv.decodeString(FIELD_TOKEN, "") ?: ""

    /** Check whether current login user is Pro. */
    fun isPro(): Boolean = mmkv.decodeBool(FIELD_IS_PRO, false)

    /** Get stored user creation time. */
    fun getCreatedTime(): String = mmkv.decodeString(FIELD_CREATED_TIME, "") ?: ""

    /** Get stored user phone number. */
    fun getPhoneNum(): String = mmkv.decodeString(FIELD_PHONE_NUM, "") ?: ""

    /** Update previously stored phone number. */
    fun setPhoneNum(phoneNum: String) {
        mmkv.encode(FIELD_PHONE_NUM, phoneNum)
    }

    /** Check whether current login user has bound phone. */
    fun isBindPhone(): Boolean = mmkv.decodeBool(FIELD_IS_BIND_PHONE, false)
}
