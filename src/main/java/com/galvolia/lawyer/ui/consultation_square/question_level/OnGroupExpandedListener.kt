/*
 * Callback receiving the position of a group the adapter just expanded.
 */
package com.galvolia.lawyer.ui.consultation_square.question_level

interface OnGroupExpandedListener {
    fun onGroupExpanded(groupPosition: Int)
}
