/*
 * A plain value holder for a membership plan's name, hint, prices and id.
 */
package com.fendato.days.data.model

data class MembershipPlan(
    val oldPrice: Int = 0,
    val hint: String = "",
    val name: String = "",
    val amountCent: Int = 0,
    val objectId: String = ""
)
