package com.galvolia.basemodule.domino.student.mine

/**
 * @property arrtibuteList List<AppIntegeralProductByIdArrtibute>
 * @property createBy String
 * @property createTime String
 * @property delFlag String
 * @property detailList List<AppIntegeralProductByIdDetail>
 * @property exchangeNum Int
 * @property id String
 * @property imgUrl String
 * @property integeral Int
 * @property postage Double
 * @property productIntroduction String
 * @property productName String
 * @property recommend Int
 * @property stock Int
 * @property updateBy String
 * @property updateTime String
 */
data class AppIntegeralProductByIdResult(
    val arrtibuteList: MutableList<AppIntegeralProductByIdArrtibute> = mutableListOf(),
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: String = "",
    val detailList: MutableList<AppIntegeralProductByIdDetail> = mutableListOf(),
    val exchangeNum: Int = -1,
    val id: String = "",
    val imgUrl: String = "",
    val integeral: Int = -1,
    val postage: Double = 0.0,
    val productIntroduction: String = "",
    val productName: String = "",
    val recommend: Int = -1,
    val stock: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""

)
