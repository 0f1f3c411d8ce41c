/*
 * Builds the app's Dagger component through a Hilt ApplicationComponentManager, using an
 * ApplicationContextModule that wraps this Application. It then injects the Application into that
 * component once, from onCreate. generatedComponent delegates to the manager, and inject casts the
 * result to AppInjector.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 兼容的 Application 基类。
 *
 * 提供了 Hilt 框架所需的 ComponentManager 和 Injector 存根，
 * 使 App 类在 Hilt 架构下可以正常继承并启用 Hilt 注入。
 */
public abstract class BaseApplication extends Application
        implements GeneratedComponentManagerHolder {

    /**
     * Set before injectApp runs, so later calls to inject do nothing, even if the first injection
     * threw.
     */
    public boolean injected = false;

    // 1. 实例化 ApplicationComponentManager 对象
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                // The manager calls this supplier to create the component; BaseApplication.this
                // provides the application context.
                @Override
                public Object get() {
                    // 使用 ApplicationContextModule 配置构建组件
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            }
    );

    // 2. 实现 GeneratedComponentManagerHolder 接口
    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    // 注入组件（只执行一次）
    public void inject() {
        if (!injected) {
            injected = true;
            // 3. 注入组件，关键注入代码
            ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // 4. 返回生成的应用组件
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so a subclass that calls super.onCreate first
        // already sees its injected fields.
        inject();
        super.onCreate();
    }
}
