/*
 * Abstract base for components of views that belong to a fragment.
 */
package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentEntryPoint implements ViewWithFragmentComponent, GeneratedComponent {
}
