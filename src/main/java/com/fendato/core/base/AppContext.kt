package com.fendato.core.base

import android.content.Context
import com.fendato.days.app.App

/**
 * The application context, the same one App keeps in its companion.
 */
val appContext: Context
    get() = App.appContext
