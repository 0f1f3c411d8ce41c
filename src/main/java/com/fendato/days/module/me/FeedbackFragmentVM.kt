/*
 * Declares FeedbackFragmentVM as a class with no members or behavior.
 */
package com.fendato.days.module.me

class FeedbackFragmentVM
