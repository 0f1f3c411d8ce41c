/*
 * Abstract base for service components, implemented by ServiceComponentImpl.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceEntryPoint implements ServiceComponent, GeneratedComponent {
}
