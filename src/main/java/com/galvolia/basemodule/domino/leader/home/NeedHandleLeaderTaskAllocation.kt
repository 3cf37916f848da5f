/*
 * Holds a single task allocation result along with a code, a message and a success flag.
 */
package com.galvolia.basemodule.domino.leader.home

/**
 * The result defaults to a new instance built with no arguments, not null.
 */
data class NeedHandleLeaderTaskAllocation(
    val code: Int = -1,
    val message: String = "",
    val result: NeedHandleLeaderTaskAllocationResult = NeedHandleLeaderTaskAllocationResult(),
    val success: Boolean = false,
)
