package com.galvolia.basemodule.domino.student.mine

/**
 * 分页逻辑集合，返回结果
 */
data class TopicCircleByUserResult(
    val countId: String = "",
    val current: Int = -1,
    val hitCount: Boolean = false,
    val maxLimit: String = "",
    val optimizeCountSql: Boolean = false,
    val orders: List<String> = arrayListOf(),
    val pages: Int = -1,
    val records: List<TopicCircleByUserRecord> = arrayListOf(),
    val searchCount: Boolean = false,
    val size: Int = -1,
    val total: Int = -1
)
