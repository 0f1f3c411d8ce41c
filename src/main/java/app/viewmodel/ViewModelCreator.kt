package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ViewModelCreator {
    // Falls back to the older create overloads when a factory does not implement the newer ones.
    fun <VM : ViewModel> createViewModel(factory: ViewModelProvider.Factory, modelClass: KClass<VM>, extras: CreationExtras): VM {
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // Last resort: this overload takes no extras, so the key set by the caller is not
                // passed.
                factory.create(modelClass.java)
            }
        }
    }
}
