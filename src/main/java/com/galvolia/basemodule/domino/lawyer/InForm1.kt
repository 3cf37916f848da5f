package com.galvolia.basemodule.domino.lawyer

//文件格式
data class InForm1(
    var context : String?=null,  //单词完整上下文
    var hint :String?=null,   //hint描述
    var hinturl :String?=null,  //hint资源链接
    var url : String?=null,   //单词资源链接
    var id : Int = 0,      //单词id
    var hinteffect :String?=null,  //未闯关时候hint出现方式
    var effect : String?=null ,    //未闯关时候单词出现方式
    var success : Boolean = false  //是否闯关成功
)
