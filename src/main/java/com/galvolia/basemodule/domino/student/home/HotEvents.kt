/*
 * Mutable holder of code, message and HotEventsData items; success has no default, so callers must
 * pass it.
 */
package com.galvolia.basemodule.domino.student.home

data class HotEvents(
    var code: Int = -1,
    var message: String = "",
    var result: MutableList<HotEventsData> = mutableListOf(),
    var success: Boolean
)
