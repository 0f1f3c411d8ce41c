/*
 * Tab view model that adds nothing beyond BaseViewModel.
 */
package com.fendato.days.module.calendar

import com.fendato.core.base.BaseViewModel

class CalendarTabFragmentVM : BaseViewModel()
