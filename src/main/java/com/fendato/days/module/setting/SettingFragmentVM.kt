/*
 * Holds no state beyond what BaseViewModel supplies.
 */
package com.fendato.days.module.setting

import com.fendato.core.base.BaseViewModel

class SettingFragmentVM : BaseViewModel() {

}
