/*
 * Returns the view model stored under a key, creating and storing one when the slot is empty or
 * holds an instance of another class. Lookup and creation both happen while this provider's lock
 * is held, so two threads on the same provider cannot each create an instance for one key.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.internal.ViewModelHelper
import app.viewmodel.internal.ViewModelLock
import kotlin.reflect.KClass

class ViewModelProviderImpl(val store: ViewModelStore, val factory: ViewModelProvider.Factory, val defaultExtras: CreationExtras) {
    private val lock = ViewModelLock()
    fun <VM : ViewModel> getViewModel(modelClass: KClass<VM>, key: String = ViewModelHelper.getDefaultKey<VM>(modelClass)): VM {
        synchronized(this.lock) {
            val viewModel = store[key]
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) factory.onRequery(viewModel!!)
                @Suppress("UNCHECKED_CAST")
                return viewModel as VM
            } else {
                // Copies the defaults so that adding VIEW_MODEL_KEY does not change defaultExtras
                // for later calls.
                val extras = MutableCreationExtras(defaultExtras)
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                return ViewModelCreator.createViewModel<VM>(factory, modelClass, extras).apply {
                    store.put(key, this)
                }
            }
        }
    }
}
