/*
 * Base activity that ties Hilt field injection into its lifecycle. The constructor registers a
 * context-available listener that calls inject(). inject() takes the component from a lazily
 * created ActivityComponentManager and injects the activity as a MainActivity. onCreate then pulls
 * a SavedStateHandleHolder from the same manager, onDestroy clears it, and the default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package app.res;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.fendato.core.base.BaseViewModel;
import com.fendato.days.MainActivity;
import com.fendato.days.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseActivity<VM, VB>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in componentManager() publishes a fully built manager
   * to every thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * This flag is set before the injection call, so inject() injects at most once for each
   * instance.
   */
  public boolean injected = false;

  /** Constructs a new {@link InjectableActivity} instance. */
  public InjectableActivity() {
    super();
    // The listener is registered in the constructor so that it exists before onCreate, which is
    // when the context becomes available and the listener fires.
    registerInjectionListener();
  }

  public final void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check, made under the lock, lets only the first of several racing callers
      // build the manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void initSavedStateHandle() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder is given the default creation extras before any ViewModel uses it.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /** Injects the Activity once. */
  public void inject() {
    // This path requires the instance to be a MainActivity at run time, because the argument is
    // cast to that type.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The holder is still null if the activity is destroyed before initSavedStateHandle has run.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
