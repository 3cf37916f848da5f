package com.galvolia.basemodule.common.view.chart

/** One bar of BarChartNew: the label under it and its value. */
class BarChartEntity(val xLabel: String, val value: Number)
