package com.fendato.days.app;

import com.fendato.days.app.event.AppViewModel;

import util.Lazy;
import util.LazyFactory;

public abstract class AppViewModelHolder {

    public static final AppViewModel createAppViewModel() {
        return App.Companion.getAppViewModel();
    }

    public static final AppViewModel getAppViewModel() {
        // appViewModelLazy is a raw Lazy, so the value is cast back to AppViewModel.
        return (AppViewModel) appViewModelLazy.getValue();
    }

    // Shared AppViewModel, created on first access
    public static final Lazy appViewModelLazy = LazyFactory.create(AppViewModelHolder::createAppViewModel);
}
