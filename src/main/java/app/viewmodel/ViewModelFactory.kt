/*
 * Creates a view model by passing the requested class, the extras and all initializers given at
 * construction to ViewModelHelper.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.internal.ViewModelHelper

class ViewModelFactory(vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return ViewModelHelper.createViewModelFromInitializers(modelClass.kotlin, extras, *initializers)
    }
}
