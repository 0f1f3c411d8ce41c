/*
 * Abstract base for the activity-level component. It joins the main activity injector, Hilt's
 * activity component, and the entry points through which Hilt gets view model factories and
 * fragment and view component builders from an activity. ActivityComponentImpl supplies the
 * methods.
 */
package app.di;

import app.res.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityEntryPoint implements MainActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
