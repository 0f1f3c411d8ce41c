/*
 * Abstract base for fragment components. It adds the fragment view model factory entry point and
 * the builder for views inside fragments, and FragmentComponentImpl implements it.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentEntryPoint implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
