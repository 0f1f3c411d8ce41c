/*
 * An abstract class with no members, so it cannot be instantiated directly.
 */
package com.fendato.days.module.detail;

public abstract class DetailBase {
}
