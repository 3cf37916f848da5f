/*
 * Holds one chat message as a flat, mutable record. It covers the sender, recipient and group
 * details, the text and media fields, an event, a quote, coordinates and two date strings.
 */
package com.galvolia.basemodule.domino.wechat

/**
 * Every parameter has a default, so a no-argument constructor exists. Int fields start at -1 and
 * String fields at null, so -1 rather than 0 marks an unset number. Equality, hashCode and copy()
 * cover every field.
 */
data class CreateUser(
        var id: Int = -1,
        var groupId: Int = -1,
        var type: String? = null,
        var createUserId: Int = -1,
        var isBack: Int = -1,
        var text: String? = null,
        var mediaId: String? = null,
        var mediaName: String? = null,
        var mediaCover: String? = null,
        var width: Int = -1,
        var height: Int = -1,
        var fsize: String? = null,
        var format: String? = null,
        var duration: Int = -1,
        var imgUrl: String? = null,
        var imgThumbnail: String? = null,
        var voiceUrl: String? = null,
        var videoUrl: String? = null,
        var videoCover: String? = null,
        var createUserName: String? = null,
        var createUserAvatar: String? = null,
        var createUserGroupNickname: String? = null,
        var toUserId: Int = -1,
        var toUserName: String? = null,
        var toUserAvatar: String? = null,
        var groupName: String? = null,
        var groupAvatar: String? = null,
        var eventId: Int = -1,
        var eventTitle: String? = null,
        var quoteName: String? = null,
        var longitude: String? = null,
        var latitude: String? = null,
        var previousDate: String? = null,
        var createDate: String? = null
)
