/*
 * Holds a single chat message as mutable properties: group and community details, sender and
 * recipient names and avatars, text, image, voice, video or file media with sizes and covers,
 * location as strings, and timing and send state. The class has no logic of its own.
 */
package com.galvolia.basemodule.domino.wechat

/**
 * Every property has a default: -1 for integers, an empty string for nullable text, 0L for
 * sentTime and SENT for sentStatus. Kotlin therefore also generates a no-argument constructor. The
 * generated equals and hashCode compare all properties, so copies that differ only in sentStatus
 * are unequal.
 */
data class ChatUserMsgDto(
    var id:Int=-1,
    var groupId:Int=-1,
    var groupAvatar:String? ="",
    var createUserAvatar:String? ="",
    var groupName:String? ="",
    var toUserAvatar:String? ="",
    var chatuserid:Int=-1,
    var createUserName:String? ="",
    var duration:String? ="",
    var format:String? ="",
    var fsize:Int=-1,
    var height:Int=-1,
    var imgUrl:String? ="",
    var mediaId:String? ="",
    var text:String? ="",
    var toUserId:String? ="",
    var type:String? ="",
    var voiceUrl:String? ="",
    var videoUrl:String? ="",
    var avatar:String? ="",
    var width:Int=-1,
    var sentTime:Long=0L,
    var sentStatus:MsgSendStatus?=MsgSendStatus.SENT,
    var measgeRight:String?="",
    var measgeLeft:String?="",

    var displayName:String? ="",
    var fileSize:String? ="",
    var createUserGroupNickname:String? ="",
    var createUserId:String? ="",
    var eventId:Int = -1,//社群ID
    var eventTitle:String? = "",//社群名称
    var imgThumbnail:String? = "",//图片缩略图
    var isBack:Int = -1,//是否可撤回
    var latitude:String? = "",//纬度
    var longitude:String? = "",//经度
    var mediaCover:String? = "",//文件封面
    var mediaName:String? = "",//文件名称
    var previousDate:String? = "",//创建前的时间
    var quoteName:String? = "",//转发消息
    var toUserName:String? = "",
    var videoCover:String? = "",//视频封面
    var createDate:String? = ""//创建时间
)
