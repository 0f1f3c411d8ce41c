/*
 * Declares SearchResultFragmentVM as a class with no members or body.
 */
package com.fendato.days.module.search

class SearchResultFragmentVM
