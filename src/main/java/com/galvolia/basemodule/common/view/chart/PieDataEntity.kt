/*
 * A mutable holder whose value and colour default to 0, so an unset entity adds nothing to the
 * ring's total.
 */
package com.galvolia.basemodule.common.view.chart

/** One slice of HollowPieNewChart: its name, its value (share of the total) and its colour. */
class PieDataEntity {
    var name: String? = null
    var value: Number = 0
    var color: Int = 0

    override fun toString(): String = "PieDataEntity(name=$name, value=$value, color=$color)"
}
