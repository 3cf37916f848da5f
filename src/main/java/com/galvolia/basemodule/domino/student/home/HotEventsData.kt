/*
 * Mutable item with id, text, title, value and an isCheck flag that starts false.
 */
package com.galvolia.basemodule.domino.student.home

data class HotEventsData (
    var id: String = "",
    var text: String = "",
    var title: String = "",
    var isCheck: Boolean = false,
    var value: String = ""
)
