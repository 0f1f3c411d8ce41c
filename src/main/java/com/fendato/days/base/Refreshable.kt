package com.fendato.days.base

/**
 * A screen whose tabs can be reloaded from outside.
 */
interface Refreshable {
    fun refreshTabs()
}
