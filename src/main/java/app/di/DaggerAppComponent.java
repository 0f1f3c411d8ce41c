/*
 * Builds the app's tree of dependency-injection components by wiring Hilt's component interfaces
 * directly. builder() yields an ApplicationBuilder whose build() creates the root
 * SingletonComponentImpl. From that root, the retained, activity, fragment, view,
 * view-with-fragment, view model and service components are each made through a builder, and each
 * builder needs one or two inputs set before build(). Every component keeps final references to
 * its ancestors, so any child can reach the singleton root. The retained component holds the one
 * memoized value, an ActivityRetainedLifecycle, and every view model map and flag set returned
 * here is empty.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.fendato.days.MainActivity;
import com.fendato.days.app.App;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Only a namespace for the nested classes: the private constructor blocks instances, and builder()
 * is its one static method.
 */
public final class DaggerAppComponent {
    private DaggerAppComponent() {
    }

    /**
     * Returns a new ApplicationBuilder on each call; this is the only way in, because
     * ApplicationBuilder's constructor is private.
     */
    public static ApplicationBuilder builder() {
        return new ApplicationBuilder();
    }

    /**
     * Collects the Activity for one activity component. It is created by
     * ActivityRetainedComponentImpl.activityComponentBuilder, which gives it the singleton and
     * retained parents.
     */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public Activity activity;

        public ActivityBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            // Rejects null at once with a NullPointerException instead of waiting until build().
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityEntryPoint build() {
            // Throws IllegalStateException if activity(...) was never called, so activity() must
            // come before build().
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Per-activity component. It passes its own parents, plus itself, to the fragment, view and
     * view model builders it creates.
     */
    public static final class ActivityComponentImpl extends ActivityEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        /**
         * Always equals this; it is passed to the fragment and view builders as their activity
         * parent.
         */
        public final ActivityComponentImpl activityCImpl = this;

        public ActivityComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * Returns without setting anything on the activity.
         */
        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Creates a new factory on every call, from an empty view model key map and a new
            // ViewModelBuilder that shares this activity's singleton and retained parents;
            // FragmentComponentImpl reaches this same method.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.EMPTY_MAP, new ViewModelBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A new builder on every call. Its parents are the singleton and retained components,
            // not this activity component.
            return new ViewModelBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public Map getViewModelKeys() {
            // Returns an empty map on every call.
            return Collections.EMPTY_MAP;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // New builder per call, with this activity component as its activity parent.
            return new FragmentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // New builder per call for views attached directly to this activity, with no fragment
            // parent.
            return new ViewBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }

    /**
     * Needs a View. FragmentComponentImpl.viewWithFragmentComponentBuilder creates it and supplies
     * all four parents.
     */
    public static final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ActivityComponentImpl activityCImpl;

        public final FragmentComponentImpl fragmentCImpl;

        public View view;

        public ViewWithFragmentBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentBuilder view(View view) {
            // Null is rejected here with a NullPointerException.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentEntryPoint build() {
            // Throws IllegalStateException when view(...) was not called first.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Leaf component for a view inside a fragment; it holds all four ancestors and a self
     * reference.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ActivityComponentImpl activityCImpl;

        public final FragmentComponentImpl fragmentCImpl;

        public final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

        public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityComponentImpl activityCImpl, FragmentComponentImpl fragmentCImpl,
                View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    /**
     * Collects the Fragment for a fragment component under one activity component.
     */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ActivityComponentImpl activityCImpl;

        public Fragment fragment;

        public FragmentBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityComponentImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentEntryPoint build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Fragment-level component; it links the activity above it to views-with-fragment below it.
     */
    public static final class FragmentComponentImpl extends FragmentEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ActivityComponentImpl activityCImpl;

        public final FragmentComponentImpl fragmentCImpl = this;

        public FragmentComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityComponentImpl activityCImpl, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the host activity, so a fragment gets the same kind of empty-keyed
            // factory, built anew on each call.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Passes itself as the fragment parent of the new builder.
            return new ViewWithFragmentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
    }

    /**
     * Builds a view component whose parents are only the singleton, retained and activity
     * components.
     */
    public static final class ViewBuilder implements ViewComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ActivityComponentImpl activityCImpl;

        public View view;

        public ViewBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityComponentImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewEntryPoint build() {
            // Throws IllegalStateException if view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Leaf component for a view held by an activity; it stores its three ancestors.
     */
    public static final class ViewComponentImpl extends ViewEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ActivityComponentImpl activityCImpl;

        public final ViewComponentImpl viewCImpl = this;

        public ViewComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                ActivityComponentImpl activityCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle. They can be set in either order, but
     * build() checks the handle first, so if both are missing the error names SavedStateHandle.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            // Null is rejected at once with a NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelEntryPoint build() {
            // Each missing input throws IllegalStateException; the first missing one stops the
            // build.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * View model component whose parents are the singleton and retained components only.
     */
    public static final class ViewModelComponentImpl extends ViewModelEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        public final ViewModelComponentImpl viewModelCImpl = this;

        public ViewModelComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedComponentImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Returns an empty map on every call.
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map getHiltViewModelMap() {
            // Also always empty.
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * Service component whose only parent is the singleton root.
     */
    public static final class ServiceComponentImpl extends ServiceEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ServiceComponentImpl serviceCImpl = this;

        public ServiceComponentImpl(SingletonComponentImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;

        }
    }

    /**
     * Collects the Service; SingletonComponentImpl.serviceComponentBuilder creates a new one per
     * call.
     */
    public static final class ServiceBuilder implements ServiceComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public Service service;

        public ServiceBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceEntryPoint build() {
            // Throws IllegalStateException when service(...) was not called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(singletonCImpl, service);
        }
    }

    /**
     * Retained component, created per ActivityRetainedBuilder.build(). It holds the memoized
     * ActivityRetainedLifecycle and creates the activity builders.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedEntryPoint {
        public final SingletonComponentImpl singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

        /**
         * Assigned once in initialize. DoubleCheck makes every get() return the same lifecycle
         * instance for this component.
         */
        public Provider<ActivityRetainedLifecycle> lifecycleProvider;

        public ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;
            // Must run after singletonCImpl is assigned, because the SwitchingProvider built in
            // initialize copies that field; called earlier, the provider would hold null.
            initialize(savedStateHandleHolderParam);

        }

        public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            // Id 0 selects the ActivityRetainedLifecycle branch of SwitchingProvider.get.
            // DoubleCheck caches the first result, so the factory method runs at most once per
            // retained component.
            this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // New builder per call; each activity component built from it shares this retained
            // component.
            return new ActivityBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call creates the lifecycle, and later calls return that same object.
            return lifecycleProvider.get();
        }

        /**
         * Picks the binding to build by id. Only id 0 is defined, and the parent references are
         * kept so that branches can use them.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonComponentImpl singletonCImpl;

            public final ActivityRetainedComponentImpl activityRetainedCImpl;

            public final int id;

            public SwitchingProvider(SingletonComponentImpl singletonCImpl,
                    ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                  // Unchecked cast: it is correct only because id 0 is used solely for a
                  // Provider<ActivityRetainedLifecycle>.
                  return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                // Any other id throws; id 1, for example, gives AssertionError(1).
                default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Root of the tree. It holds only a self reference, so every builder it makes shares this
     * single instance.
     */
    public static final class SingletonComponentImpl extends SingletonEntryPoint {
        public final SingletonComponentImpl singletonCImpl = this;

        public SingletonComponentImpl() {


        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // New builder per call; a SavedStateHandleHolder must be set on it before build().
            return new ActivityRetainedBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceBuilder(singletonCImpl);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty set on every call.
            return Collections.<Boolean>emptySet();
        }

        @Override
        public void injectApp(App app) {
        }
    }

    /**
     * Collects the SavedStateHandleHolder for one retained component.
     */
    public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;

        public SavedStateHandleHolder savedStateHandleHolder;

        public ActivityRetainedBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(
                SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedEntryPoint build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * Entry point for building the root component.
     */
    public static final class ApplicationBuilder {
        private ApplicationBuilder() {
        }

        public ApplicationBuilder applicationContextModule(
                ApplicationContextModule applicationContextModule) {
            // Throws NullPointerException for a null module, then returns this for chaining.
            Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonEntryPoint build() {
            // Each call makes a new root, so two builds give two independent trees with separate
            // retained lifecycles.
            return new SingletonComponentImpl();
        }
    }
}
