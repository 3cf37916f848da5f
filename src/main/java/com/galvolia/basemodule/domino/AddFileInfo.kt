/*
 * Mutable record of one file entry; size defaults to -1, check flag false.
 */
package com.galvolia.basemodule.domino

data class AddFileInfo(var name:String="",var size:Long=-1,var time:String="",var isCheck:Boolean=false,var path:String="")
