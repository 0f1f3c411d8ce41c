/*
 * Pairs membership plans with their benefits; unlike its sibling models it is not parcelable.
 */
package com.fendato.days.data.model.response

import com.fendato.days.data.model.MembershipBenefit
import com.fendato.days.data.model.MembershipPlan

data class MembershipPageRes(
    val planList: List<MembershipPlan> = listOf(),
    val benefitList: List<MembershipBenefit> = listOf()
)
