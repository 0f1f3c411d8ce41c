/*
 * Abstract base for view components not tied to a fragment.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewEntryPoint implements ViewComponent, GeneratedComponent {
}
