package com.galvolia.basemodule.domino.student.mine

/**

 * 我的 话题信息发布类

 */
data class TopicCircleByUserRecord(

        /**点赞数量*/
        var agreeNum: Int = -1,

        /**浏览数量*/
        var browseNum: Int = -1,

        /**关注情况*/
        var careResult: Int = -1,

        /**评论数量*/
        var commentsNum: Int = -1,

        /**帖子内容*/
        var context: String = "",

        var createBy: String = "",

        var createTime: String = "",

        var degree: Int = -1,

        var delFlag: String = "",

        /**用户头像*/
        var avatar: String = "",

        /**转发数量*/
        var forwardNum: Int = -1,

        var id: String = "",

        /**是否被选中*/
        var isCheck: Boolean = false,

        /**图片url*/
        var imgUrl: String = "",

        var label: String = "",

        var name: String = "",

        /**学校名字*/
        var schoolName: String = "",

        /**标签名称*/
        var labelName: String = "",

        /**运营推广数量*/
        var operationNum: Int = -1,

        /**学校id*/
        var schoolId: String = "",

        /**话题类型*/
        var topicType: Int = -1,

        /**点赞结果*/
        var agreeResult: Int = -1,

        var updateBy: String = "",

        var updateTime: String = "",

        /**视频地址*/
        var vedioUrl:String = ""

)
