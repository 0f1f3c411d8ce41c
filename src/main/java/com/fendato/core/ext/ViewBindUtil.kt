/*
 * Creates a ViewBinding for an activity or fragment from the binding class named as a generic
 * argument of its superclass. withGenericBindingClass finds that class and passes it to a block.
 * The two inflateWithGeneric extensions then call the class's static inflate method by reflection.
 * When the result is a ViewDataBinding, they set a lifecycle owner so that LiveData-backed
 * bindings update.
 */
package com.fendato.core.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 根据反射拿到ViewBind
 */
@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> withGenericBindingClass(any: Any, block: (Class<VB>) -> VB): VB {
    // Same superclass walk as getVmClazz, but matches type arguments assignable to ViewBinding.
    var clazz: Class<*> = any.javaClass
    var genericSuperclass: Type? = clazz.genericSuperclass
    var genericSuperClass: Class<*>? = clazz.superclass

    while (genericSuperClass != null) {
        if (genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            for (type in actualTypeArguments) {
                try {
                    // The safe cast yields null for type variables, wildcards and parameterized
                    // types, which are then skipped.
                    val superType = type as? Class<VB>
                    if (superType != null && ViewBinding::class.java.isAssignableFrom(superType)) {
                        // The block runs inside the try, so a missing inflate signature is
                        // swallowed and the search continues with later arguments and
                        // superclasses.
                        return block(superType)
                    }
                } catch (e: NoSuchMethodException) {
                } catch (e: ClassCastException) {
                } catch (e: InvocationTargetException) {
                    // Rethrows the exception raised inside inflate itself, so the caller sees the
                    // real cause rather than the reflection wrapper.
                    throw e.targetException
                } catch (e: ArrayIndexOutOfBoundsException) {
                }
            }
        }
        genericSuperclass = genericSuperClass.genericSuperclass
        genericSuperClass = genericSuperClass.superclass
    }
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> AppCompatActivity.inflateWithGeneric(layoutInflater: LayoutInflater): VB {
    // Needs the one-argument inflate(LayoutInflater) and ties a data binding to the activity's
    // lifecycle.
    return (withGenericBindingClass<VB>(this) { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    } as ViewBinding).also {
        (it as? ViewDataBinding)?.setLifecycleOwner(this)
    } as VB
}

/**
 * Fragment
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Fragment.inflateWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
    // Uses inflate(LayoutInflater, ViewGroup, boolean) with a primitive boolean.
    // viewLifecycleOwner throws when no view lifecycle exists, so this must run while the view is
    // being created, such as in onCreateView.
    return (withGenericBindingClass<VB>(this) { clazz ->
        clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            java.lang.Boolean.TYPE
        ).invoke(null, layoutInflater, parent, attachToParent) as VB
    } as ViewBinding).also {
        (it as? ViewDataBinding)?.setLifecycleOwner(viewLifecycleOwner)
    } as VB
}
