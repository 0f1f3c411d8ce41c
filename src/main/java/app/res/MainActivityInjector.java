/*
 * Hilt entry point installed in the activity component; InjectableActivity casts its generated
 * component to this type and calls injectMainActivity once.
 */
package app.res;

import com.fendato.days.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
