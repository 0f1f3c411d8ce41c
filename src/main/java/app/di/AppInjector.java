/*
 * Singleton-component entry point that declares injectApp, which takes the App instance;
 * SingletonComponentImpl implements it through SingletonEntryPoint.
 */
package app.di;

import com.fendato.days.app.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
public interface AppInjector {
    void injectApp(App app);
}
