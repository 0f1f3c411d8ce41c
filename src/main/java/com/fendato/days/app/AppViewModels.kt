package com.fendato.days.app

import com.fendato.days.app.event.AppViewModel

/**
 * The process-wide AppViewModel, as Kotlin callers read it.
 */
val appViewModel: AppViewModel
    get() = AppViewModelHolder.getAppViewModel()
