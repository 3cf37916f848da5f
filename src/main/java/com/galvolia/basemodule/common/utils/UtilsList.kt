package com.galvolia.basemodule.common.utils

object UtilsList {

    // Strips the brackets and returns the remaining text as a single-element list
    fun ToList(strs: String): List<String> {
        // Each bracket is removed wherever it occurs, not only at the ends, so "[a, b]" becomes
        // the one element "a, b".
        return listOf(strs.replace("\\[".toRegex(), "").replace("\\]".toRegex(), ""))
    }
}
