/*
 * Pairs a name with a mutable checked flag, unchecked and empty by default.
 */
package com.galvolia.basemodule.domino.student

data class CheckString(
    var isCheck:Boolean = false,
    var name:String = ""
)
