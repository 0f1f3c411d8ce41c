/*
 * A plain value holder for one membership benefit's title, description and id.
 */
package com.fendato.days.data.model

data class MembershipBenefit(
    val description: String ="",
    val title: String = "",
    val objectId: String = ""
)
