/*
 * Finds, by reflection, the ViewModel class given as a concrete generic argument to a superclass
 * of obj. It walks up the chain one level at a time until the superclass is null. For example, a
 * MainActivity extending BaseActivity<MainViewModel> returns MainViewModel.
 */
package com.fendato.core.ext

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 根据Java反射拿到 ViewModel 实例的 Class 类
 */
fun <VM> getVmClazz(obj: Any): Class<VM> {
    var clazz: Class<*> = obj.javaClass
    var genericSuperclass: Type? = clazz.genericSuperclass
    var genericSuperClass: Class<*>? = clazz.superclass
    while (genericSuperClass != null) {
        if (genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            for (type in actualTypeArguments) {
                try {
                    // Type variables and wildcards are not Class instances, so an unresolved
                    // argument is skipped and the walk goes on to higher levels.
                    if ((type is Class<*>) && ViewModel::class.java.isAssignableFrom(type)) {
                        return type as Class<VM>
                    }
                } catch (e: ClassCastException) { }
                  catch (e: ArrayIndexOutOfBoundsException) {
                }
            }
        }
        // The generic form of the next level must be read before genericSuperClass itself moves
        // up.
        genericSuperclass = genericSuperClass.genericSuperclass
        genericSuperClass = genericSuperClass.superclass
    }
    // Reached only when no level has a ViewModel argument.
    throw IllegalArgumentException("There is no generic of ViewModel in ${obj.javaClass.simpleName}")
}
