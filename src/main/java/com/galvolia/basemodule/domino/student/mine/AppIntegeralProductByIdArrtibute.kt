package com.galvolia.basemodule.domino.student.mine

/**
 * @property attributeName String
 * @property attributeValue String
 */
data class AppIntegeralProductByIdArrtibute(
    val attributeName: String = "",
    val attributeValue: String = ""
)
