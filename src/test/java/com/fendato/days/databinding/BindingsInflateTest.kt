/*
 * Loads every binding class found in this test's package and calls its static inflate by
 * reflection with an inflater themed as the app. The main looper is then drained, so work posted
 * during inflation runs too. A throw is recorded with its root cause instead of ending the loop,
 * and one assertion at the end lists every failing binding. Bindings of <merge> layouts go through
 * the two-argument inflate with a parent to merge into.
 */
package com.fendato.days.databinding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.fendato.days.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Every binding class inflates its layout and binds all its views, in the app's theme. Bindings of
 * <merge> layouts (inflate(inflater, parent)) are given a parent to merge into. A plain Application
 * keeps the app's start-up out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        val pkg = BindingsInflateTest::class.java.`package`!!.name
        val loader = BindingsInflateTest::class.java.classLoader!!
        // Lists the package's class directories on the classpath, skipping non-file URLs such as
        // jars. Nested and synthetic classes, whose names contain '$', are dropped. Classes are
        // loaded without running their initialisers, duplicates from several directories are
        // removed, and sorting keeps the failure report in a stable order.
        return loader.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}", false, loader) }
            .distinct()
            .sortedBy { it.simpleName }
    }

    private fun Class<*>.staticInflate(vararg params: Class<*>): Method? =
        declaredMethods.firstOrNull {
            // Parameter types must match exactly, so the three-argument and two-argument inflate
            // overloads are told apart.
            it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(params)
        }

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Days)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var passed = 0
        for (cls in bindingClasses()) {
            val withAttach = cls.staticInflate(
                LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!
            )
            val intoParent = cls.staticInflate(LayoutInflater::class.java, ViewGroup::class.java)
            try {
                when {
                    // The three-argument form is tried first, with false, so the view is built but
                    // not attached.
                    withAttach != null -> withAttach.invoke(null, inflater, FrameLayout(context), false)
                    // Only the two-argument form exists for merge layouts. A class with neither
                    // form is skipped and counted nowhere.
                    intoParent != null -> intoParent.invoke(null, inflater, FrameLayout(context))
                    else -> continue
                }
                shadowOf(Looper.getMainLooper()).idle() // runs what the views posted while inflating
                passed++
            } catch (e: Throwable) {
                // Reflection wraps the layout's exception in InvocationTargetException, so the
                // wrapped exception is reported instead.
                val thrown = if (e is InvocationTargetException) e.targetException else e
                val root = generateSequence(thrown) { it.cause }.last()
                // The thrown exception and its deepest cause are both shown. distinct avoids
                // listing one exception twice when it has no cause.
                failures += "${cls.simpleName}: " + listOf(thrown, root).distinct()
                    .joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
            }
        }
        // With no classes found, the next assertion would pass with nothing checked.
        assertTrue("no binding class found", passed + failures.size > 0)
        assertTrue(
            "${failures.size} of ${passed + failures.size} bindings fail:\n" + failures.joinToString("\n"),
            failures.isEmpty()
        )
    }
}
