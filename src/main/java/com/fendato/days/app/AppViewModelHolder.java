/*
 * Exposes one shared AppViewModel: getAppViewModel reads a Kotlin lazy whose initializer,
 * createAppViewModel, fetches the instance from App's companion on first access and reuses it
 * afterwards.
 */
package com.fendato.days.app;

import com.fendato.days.app.event.AppViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AppViewModelHolder {

    public static final AppViewModel createAppViewModel() {
        return App.Companion.getAppViewModelInstance();
    }

    public static final AppViewModel getAppViewModel() {
        return (AppViewModel) appViewModelLazy.getValue();
    }

    // Shared AppViewModel, created on first access
    public static final Lazy appViewModelLazy = LazyKt.lazy(AppViewModelHolder::createAppViewModel);
}
