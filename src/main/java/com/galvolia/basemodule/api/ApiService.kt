/*
 * Declares, as one Retrofit interface, the client side of every HTTP endpoint the app calls under
 * the /jeecg-boot path. Each method gives its verb, its path, where each argument goes in the
 * request, and the model class the reply is read into. Calling a method only builds an Observable;
 * with Retrofit's RxJava adapter the request is sent when that Observable is subscribed to, and
 * failures reach the subscriber through onError. Most writes take a RequestBody the caller has
 * already encoded, so its content and media type are the caller's. Lookups mostly pass plain
 * strings or ints through @Query, and many replies share the generic Data model.
 */
package com.galvolia.basemodule.api

import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.FileData
import com.galvolia.basemodule.domino.lawyer.WXRewardLawyer
import com.galvolia.basemodule.domino.lawyer.consultation_square.LawyerSignList
import com.galvolia.basemodule.domino.lawyer.consultation_square.LevelToTypeAll
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.basemodule.domino.lawyer.consultation_square.StudentOrderAll
import com.galvolia.basemodule.domino.lawyer.home.JudicialMediationList
import com.galvolia.basemodule.domino.lawyer.mine.RewardLawyerList
import com.galvolia.basemodule.domino.lawyer.mine.WithdrawalList
import com.galvolia.basemodule.domino.lawyer.news.ChatRecord
import com.galvolia.basemodule.domino.leader.home.LevelNum
import com.galvolia.basemodule.domino.leader.home.NeedHandleLeaderTaskAllocation
import com.galvolia.basemodule.domino.leader.workbench.LawyerOrderTeacher
import com.galvolia.basemodule.domino.leader.workbench.LawyerReportByTeacherId
import com.galvolia.basemodule.domino.leader.workbench.RoleselectTeacherReport
import com.galvolia.basemodule.domino.leader.workbench.SelectStudentOrderTeacher
import com.galvolia.basemodule.domino.leader.workbench.SelectTaskAssignor
import com.galvolia.basemodule.domino.leader.workbench.SelectTeacher
import com.galvolia.basemodule.domino.leader.workbench.TaskAssignorDetail
import com.galvolia.basemodule.domino.leader.workbench.TeacherRoleOrderType
import com.galvolia.basemodule.domino.psychology.Pyscholist
import com.galvolia.basemodule.domino.student.AppConfig
import com.galvolia.basemodule.domino.student.AppUpdateRE
import com.galvolia.basemodule.domino.student.chooseaschool.Chooseaschool
import com.galvolia.basemodule.domino.student.home.AppNoticeMsgList
import com.galvolia.basemodule.domino.student.home.ById
import com.galvolia.basemodule.domino.student.home.CommentList
import com.galvolia.basemodule.domino.student.home.CommentReplay
import com.galvolia.basemodule.domino.student.home.HomeBanner
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsList
import com.galvolia.basemodule.domino.student.home.ListByUser
import com.galvolia.basemodule.domino.student.home.TopicCircleToStudentNumber
import com.galvolia.basemodule.domino.student.login.Login
import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductById
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportList
import com.galvolia.basemodule.domino.student.mine.ComplaintsReportListById
import com.galvolia.basemodule.domino.student.mine.FansAndCareNum
import com.galvolia.basemodule.domino.student.mine.IntegeralByUser
import com.galvolia.basemodule.domino.student.mine.IntegeralLogs
import com.galvolia.basemodule.domino.student.mine.IntegeralProduct
import com.galvolia.basemodule.domino.student.mine.JudicialMediationByHandleUser
import com.galvolia.basemodule.domino.student.mine.JudicialMediationById
import com.galvolia.basemodule.domino.student.mine.OfferRewardById
import com.galvolia.basemodule.domino.student.mine.StudentExchangeDetailListByUser
import com.galvolia.basemodule.domino.student.mine.StudentInfo
import com.galvolia.basemodule.domino.student.mine.TopicCircleByUser
import com.galvolia.basemodule.domino.student.mine.TopicCircleLebalList
import com.galvolia.basemodule.domino.student.mine.UserAddressList
import com.galvolia.basemodule.domino.student.steward.ContractFileList
import com.galvolia.basemodule.domino.student.steward.EvaluateLawyerList
import com.galvolia.basemodule.domino.student.steward.LawyerData
import com.galvolia.basemodule.domino.student.steward.LawyerDetailById
import com.galvolia.basemodule.domino.student.steward.LawyerListData
import com.galvolia.basemodule.domino.student.steward.SaveOrder
import com.galvolia.basemodule.domino.student.steward.SelectEvaluateLawyer
import com.galvolia.basemodule.domino.student.steward.StudentOrderByUserId
import com.galvolia.basemodule.domino.student.topic_circle.TOpicCircleById
import com.galvolia.basemodule.domino.student.topic_circle.TopicCircleForward
import com.galvolia.basemodule.domino.teacher.mine.TeacherById
import com.galvolia.basemodule.domino.teacher.workbench.SchoolTeacherRoleList
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReport
import com.galvolia.basemodule.domino.teacher.workbench.SelectTeacherReportDetail

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {


    /**
     * Sends the caller's RequestBody unchanged as the POST body, with whatever media type that
     * body carries; the interface adds no encoding of its own. The Login model is shared with both
     * register calls below and with getMessageLogin, so a change to its fields touches all four
     * replies. Here the parameter is non-null. Most POST methods below take RequestBody? instead,
     * and for those Retrofit rejects a null body while building the request rather than sending an
     * empty one; with the RxJava adapter that rejection arrives at the subscriber as onError.
     */
    @POST("/jeecg-boot/sys/commonLogin")
    fun getLogin(@Body map: RequestBody): Observable<Login>

    /**
     * Same request shape as getLogin: the caller supplies the whole encoded body. The reply is
     * read into Login as well, so this endpoint and the login endpoint must both answer in a shape
     * that class can hold.
     */
    @POST("/jeecg-boot/sys/commonTeacherRegist")
    fun getRegisterTeacher(@Body map: RequestBody): Observable<Login>

    /**
     * Student counterpart of getRegisterTeacher. It posts a caller-built body and reads the reply
     * into the shared Login model. A separate GET, getStudentSearchRegist, takes the student's
     * details as query strings.
     */
    @POST("/jeecg-boot/sys/commonStudentRegist")
    fun getRegister(@Body map: RequestBody): Observable<Login>

    /**
     * A POST with no parameters. OkHttp needs a body for POST, so Retrofit sends an empty one with
     * zero bytes and no media type. getTopicCircleToStudentNumber, getSelectTeacherRole,
     * getChatRecord and getSelectTeacher rely on the same rule. getTakeOrder also has no body, but
     * it carries its id in the query string. The reply here is read into the shared Data model.
     */
    @POST("/jeecg-boot/sys/order/tpye/select")
    fun getSelectType(): Observable<Data>

    //获取学校列表
    @GET("/jeecg-boot/sys/school/shoolList")
    fun getSchool(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("schoolName") schoolName: String
    ): Observable<Chooseaschool>

    //学生注册
    @GET("/jeecg-boot/sys/commonStudentSearchRegist")
    fun getStudentSearchRegist(
        @Query("mp") mp: String,
        @Query("schoolId") schoolId: String,
        @Query("studentNum") studentNum: String
    ): Observable<Data>


    //老师注册
    @GET("/jeecg-boot/sys/commonTeacherSearchRegist")
    fun getTeacherSearchRegist(
        @Query("jobNum") jobNum: String,
        @Query("phone") phone: String,
        @Query("schoolId") schoolId: String
    ): Observable<Data>


    //意见反馈
    @POST("/jeecg-boot/sys/student/suggest/publishStudetSuggest")
    fun getPublishStudetSuggest(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    //获取验证码
    @GET("/jeecg-boot/sys/sendMessage/send")
    fun getSend(
        @Query("phone") type: String?,
        @Query("msgType") phone: Int
    ): Observable<Data>

    /**
     * 获取学生个人信息
     */
    @GET("/jeecg-boot/sys/student/studentInfo")
    fun getStudentInfo(): Observable<StudentInfo>

    /**
     * A form-encoded call. Each map entry becomes one form field, and its value is
     * sent as the value's string form. Retrofit rejects a map that holds a null key or a null
     * value before anything is sent.
     */
    @FormUrlEncoded
    @POST("/jeecg-boot/sys/tacher/report/RoleselectTeacherReport")
    fun getRoleselectTeacherReport(@FieldMap hasMap: HashMap<String, Any>): Observable<RoleselectTeacherReport>

    @GET("/jeecg-boot/sys/app/appConfig")
    fun getAppConfig(): Observable<AppConfig>

    /**
     * 热点列表
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/list")
    fun getSchoolHotEventsList(@Body ru_add_shopping_cart: RequestBody?): Observable<HotEventsList>

    /**
     * 按条件查询热点列表
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/listByParam")
    fun getlistByParam(@Body ru_add_shopping_cart: RequestBody?): Observable<HotEventsList>

    /**
     * 热点评论列表
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/getCommentList")
    fun getCommentList(@Body ru_add_shopping_cart: RequestBody?): Observable<CommentList>

    /**
     * 评论回复列表
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/getCommentReplayList")
    fun getCommentReplayList(@Body ru_add_shopping_cart: RequestBody?): Observable<CommentReplay>

    /**
     * Posts the caller's body to the hot-events audit path and reads the reply into Data, like the
     * other hot-event writes around it. The parameter is nullable, so passing null fails the
     * request when Retrofit builds it instead of posting an empty body.
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/auditReport")
    fun getAuditReport(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 获取配置列表
     */
    @GET("/jeecg-boot/sys/dict/getDictItems/{dictCode}")
    fun getDictItems(
        @Path("dictCode") dictCode: String
    ): Observable<HotEvents>

    /**
     * 查看热点详情
     */
    @GET("/jeecg-boot/sys/student/schoolHotEvents/getById")
    fun getById(
        @Query("id") id: String
    ): Observable<ById>


    /**
     * 上传文件
     */
    @Multipart
    @POST("/jeecg-boot/sys/oss/file/upload")
    // Kotlin's Map<String, RequestBody> reads as Map<String, ? extends RequestBody> in Java, which
    // Retrofit refuses ("must not include a type variable or wildcard"): keep the plain type.
    fun getUpload(
        @PartMap map: Map<String, @JvmSuppressWildcards okhttp3.RequestBody>?
    ): Observable<FileData>

    @DELETE("/jeecg-boot/sys/oss/file/delete")
    fun getDelete(
        @Query("id") id: String
    ): Observable<Data>

    /**
     * 申请人改状态
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/operationStudents")
    fun getOperationStudents(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 学生取消热点操作
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/cancleHotEvents")
    fun getCancleHotEvents(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 学生操作热点
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/operationEvents")
    fun getOperationEvents(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 转发热点事件
     */
    @POST("/jeecg-boot/sys/student/schoolHotEvents/forwardHotEvents")
    fun getForwardHotEvents(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 推荐他人
     */
    @GET("/jeecg-boot/sys/student/schoolHotEvents/recommendOthers")
    fun getRecommendOthers(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("schoolHotEventsId") schoolHotEventsId: String
    ): Observable<HotEventsList>

    /**
     * 学生关注话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/operationTopicCircle")
    fun getOperationTopicCircle(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 行政关注话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/operationStudentTopicCircle")
    fun getOperationStudentTopicCircle(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 学生取消关注话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/cancleOperationTopicCircle")
    fun getCancleOperationTopicCircle(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 获取学生操作话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/getTOpicCircleByUser")
    fun getTOpicCircleByUser(@Body ru_add_shopping_cart: RequestBody?): Observable<TopicCircleByUser>

    /**
     * 获取行政操作话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/getTopicCircleBySchoolId")
    fun getTopicCircleBySchoolId(@Body ru_add_shopping_cart: RequestBody?): Observable<TopicCircleByUser>

    /**
     * 修改个人签名
     */
    @POST("/jeecg-boot/sys/student/updateAutograph")
    fun getUpdateAutograph(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 修改密码
     */
    @POST("/jeecg-boot/sys/updatePassWord")
    fun getUpdatePassWord(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 心理咨询接口
     */
    @POST("/jeecg-boot/sys/school/handdlePyschologicalCounseling")
    fun getHanddlePyschologicalCounseling(@Body ru_add_shopping_cart: RequestBody?): Observable<Data>

    /**
     * 心理咨询列表
     */
    @POST("/jeecg-boot/sys/school/list")
    fun getPyscholist(@Body ru_add_shopping_cart: RequestBody?): Observable<Pyscholist>

    /**
     * 获取用户的心理咨询
     */
    // The answer is a page of requests (read as Pyscholist), not a plain Data string.
    @POST("/jeecg-boot/sys/school/getPyschologicalCounselingByUser")
    fun getPyschologicalCounselingByUser(@Body ru_add_shopping_cart: RequestBody?): Observable<Pyscholist>

    /**
     * 获取用户处理的心理咨询
     */
    @POST("/jeecg-boot/sys/school/getHanddlePyschologicalCounselingByUser")
    fun getHanddlePyschologicalCounselingByUser(@Body ru_add_shopping_cart: RequestBody?): Observable<Pyscholist>

    /**
     * 学校关联列表
     */
    @POST("/jeecg-boot/sys/schoolRelation/getSchoolRelationList")
    fun getSchoolRelationList(@Body ru_add_shopping_cart: RequestBody?): Observable<Chooseaschool>

    /**
     * 获取关注数以及粉丝数
     */
    @GET("/jeecg-boot/sys/student/getFansAndCareNum")
    fun getFansAndCareNum(): Observable<FansAndCareNum>

    /**
     * 热门话题
     */
    @POST("/jeecg-boot/sys/student/topicCircle/getTopicCircleToStudentNumber")
    fun getTopicCircleToStudentNumber(): Observable<TopicCircleToStudentNumber>


    /**
     * 获取关注
     */
    @POST("/jeecg-boot/sys/student/topicCircle/getCareTopicCircle")
    fun getCareTopicCircle(@Body ru_add_shopping_cart: RequestBody?): Observable<TopicCircleByUser>

    /**
     * 话题圈标签列表
     */
    @POST("/jeecg-boot/sys/student/topicCircleLebal/getTopicCircleLebalList")
    fun getTopicCircleLebalList(@Body map: RequestBody?): Observable<TopicCircleLebalList>

    /**
     * 获取待处理事项
     */
    @GET("/jeecg-boot/sys/student/getNeedHandle")
    fun getNeedHandle(): Observable<Data>

    /**
     * 获取关注数
     */
    @GET("/jeecg-boot/sys/student/getCareNum")
    fun getCareNum(): Observable<Data>

    /**
     * 发布话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/publishTopicCircle")
    fun getPublishTopicCircle(@Body map: RequestBody?): Observable<Data>


    //法院相关
    /**
     * 司法调解列表
     */
    @POST("/jeecg-boot/sys/student/judicialMediation/judicialMediationList")
    fun getJudicialMediationList(@Body map: RequestBody?): Observable<JudicialMediationList>

    /**
     * 申请调解
     */
    @POST("/jeecg-boot/sys/student/judicialMediation/publishJudicialMediation")
    fun getPublishJudicialMediation(@Body map: RequestBody?): Observable<Data>

    /**
     * 进度查询
     */
    @POST("/jeecg-boot/sys/student/judicialMediation/getJudicialMediationByUser")
    fun getJudicialMediationByUser(@Body map: RequestBody?): Observable<JudicialMediationByHandleUser>

    /**
     * 进度查询详情
     */
    @GET("/jeecg-boot/sys/student/judicialMediation/getJudicialMediationById")
    fun getJudicialMediationById(@Query("id") id: String): Observable<JudicialMediationById>


    /**
     * 投诉举报
     */
    @POST("/jeecg-boot/sys/complaintsReport/publishComplaintsReport")
    fun getPublishComplaintsReport(@Body map: RequestBody?): Observable<Data>

    /**
     * 投诉举报进度查询
     */
    @POST("/jeecg-boot/sys/complaintsReport/complaintsReportList")
    fun getComplaintsReportList(@Body map: RequestBody?): Observable<ComplaintsReportList>

    /**
     * 投诉举报进度查询详情
     */
    @GET("/jeecg-boot/sys/complaintsReport/getComplaintsReportListById")
    fun getComplaintsReportListById(@Query("id") id: String): Observable<ComplaintsReportListById>

    /**
     * 投诉举报进度查询详情（数字id）
     */
    @GET("/jeecg-boot/sys/complaintsReport/getComplaintsReportListById")
    fun getComplaintsReportListById(@Query("id") id: Int): Observable<Data>

    /**
     * 下载图片
     */
    @Streaming
    @GET
    fun downloadImg(@Url imgUrl: String): Observable<ResponseBody>

    /**
     * 登录
     */
    @POST("/jeecg-boot/sys/commonMessageLogin")
    fun getMessageLogin(@Body map: RequestBody?): Observable<Login>

    /**
     * 获取处理人的调解
     */
    @POST("/jeecg-boot/sys/student/judicialMediation/getJudicialMediationByHandleUser")
    fun getJudicialMediationByHandleUser(@Body map: RequestBody?): Observable<JudicialMediationByHandleUser>

    /**
     * 律师签约
     */
    @POST("/jeecg-boot/sys/lawyer/sign/lawyerSign")
    fun getLawyerSign(@Body map: RequestBody?): Observable<Data>

    /**
     * 律师签约列表
     */
    @POST("/jeecg-boot/sys/lawyer/sign/getLawyerSignList")
    fun getLawyerSignList(@Body map: RequestBody?): Observable<LawyerSignList>

    /**
     * 学生订单
     */
    @POST("/jeecg-boot/sys/student/order/getStudentOrderAll")
    fun getStudentOrderAll(@Body map: RequestBody?): Observable<StudentOrderAll>

    /**
     * 订单详情
     */
    @GET("/jeecg-boot/sys/student/order/getOrederDetailById")
    fun getOrederDetailById(@Query("id") id: String): Observable<OrederDetailById>

    /**
     * 律师报道
     */
    @POST("/jeecg-boot/sys/lawyer/report/getLawyerReportByTeacherId")
    fun getLawyerReportByTeacherId(@Body map: RequestBody?): Observable<LawyerReportByTeacherId>

    /**
     * 接单
     */
    @POST("/jeecg-boot/sys/student/order/takeOrder")
    fun getTakeOrder(@Query("id") id: String): Observable<Data>

    /**
     * 导师转发话题圈
     */
    @POST("/jeecg-boot/sys/student/topicCircle/getTopicCircleForward")
    fun getTopicCircleForward(@Body map: RequestBody?): Observable<TopicCircleForward>

    /**
     * 账户信息
     */
    @GET("/jeecg-boot/sys/lawyer/account/getLawyerWithdrawalList")
    fun getBalance(@Query("lawyerId") lawyerId: String): Observable<WithdrawalList>

    /**
     * 支付宝配置
     */
    @GET("jeecg-boot/sys/app/alipay/getALlipayConfig")
    fun getALlipayConfig(): Observable<Data>

    /**
     * 我的打赏榜和反馈榜
     */
    @POST("/jeecg-boot/sys/lawyer/reward/getRewardLawyerList")
    fun getRewardLawyerList(@Body map: RequestBody?): Observable<RewardLawyerList>

    /**
     *
     * 确认导师身份
     */
    @POST("/jeecg-boot/sys/selectTeacherRole")
    fun getSelectTeacherRole(): Observable<Data>

    /**
     * 聊天记录
     */
    @POST("/jeecg-boot/chatRecord/select")
    fun getChatRecord(): Observable<ChatRecord>

    /**
     * 律师报告
     */
    @POST("/jeecg-boot/sys/lawyer/report/lawyer_report")
    fun getLawyerreport(@Body map: RequestBody?): Observable<Data>

    /**
     * 学生打赏
     */
    @POST("/jeecg-boot/sys/app/alipay/rewardLawyer")
    fun getRewardLawyer(@Body map: RequestBody?): Observable<Data>

    /**
     * app发布信息
     */
    @POST("/jeecg-boot/sys/app/notice/getAppNoticeMsgList")
    fun getApp(@Body map: RequestBody?): Observable<AppUpdateRE>

    /**
     * 积分记录
     */
    @POST("/jeecg-boot/sys/student/integeral/getIntegeralLogs")
    fun getIntegeralLogs(@Body map: RequestBody?): Observable<IntegeralLogs>

    /**
     * 积分商城
     */
    @POST("/jeecg-boot/sys/integeralProduct/getIntegeralProductList")
    fun getIntegeralProduct(@Body map: RequestBody?): Observable<IntegeralProduct>

    /**
     * 积分兑换
     */
    @POST("/jeecg-boot/sys/integeralProduct/exchangeIntegeralProduct")
    fun getExchangeIntegeralProduct(@Body map: RequestBody?): Observable<Data>

    /**
     * 用户积分
     */
    @GET("/jeecg-boot/sys/student/integeral/getIntegeralByUser")
    fun getIntegeralByUser(): Observable<IntegeralByUser>


    /**
     * 积分商品
     */
    @GET("/jeecg-boot/sys/integeralProduct/geAppIntegeralProductById")
    fun getAppIntegeralProductById(@Query("id") id: String): Observable<AppIntegeralProductById>

    /**
     * 兑换记录
     */
    @POST("/jeecg-boot/sys/integeralProductStudent/getStudentExchangeDetailListByUser")
    fun getStudentExchangeDetailListByUser(@Body map: RequestBody?): Observable<StudentExchangeDetailListByUser>

    /**
     * 签收
     */
    @POST("/jeecg-boot/sys/integeralProduct/updateStateArrive")
    fun getUpdateStateArrive(@Body map: RequestBody?): Observable<Data>

    /**
     * 地址
     */
    @POST("/jeecg-boot/sys/student/userAddress/getUserAddressList")
    fun getUserAddressList(@Body map: RequestBody?): Observable<UserAddressList>

    /**
     * 删除地址
     */
    @POST("/jeecg-boot/sys/student/userAddress/removeUserAddress")
    fun getRemoveUserAddress(@Body map: RequestBody?): Observable<Data>

    /**
     * 更新地址
     */
    @POST("/jeecg-boot/sys/student/userAddress/updateUserAddress")
    fun getUpdateUserAddress(@Body map: RequestBody?): Observable<Data>

    /**
     * 推荐律师
     */
    @GET("/jeecg-boot/sys/lawyer/recommendLawyerList")
    fun getLawyer(): Observable<LawyerData>

    /**
     * 律师详情
     */
    @GET("/jeecg-boot/sys/lawyer/getLawyerDetail")
    fun getLawyerDetail(): Observable<LawyerDetailById>

    /**
     * 律师详情
     */
    @GET("/jeecg-boot/sys/lawyer/getLawyerDetailById")
    fun getLawyerDetailById(@Query("id") id: String): Observable<LawyerDetailById>

    /**
     * 悬赏详情
     */
    @GET("/jeecg-boot/sys/student/offerReWard/getOfferRewardById")
    fun getOfferRewardById(@Query("id") id: String): Observable<OfferRewardById>

    /**
     * 用户悬赏列表
     */
    @POST("/jeecg-boot/sys/student/offerReWard/getListByUser")
    fun getListByUser(@Body map: RequestBody?): Observable<ListByUser>

    /**
     * 待处理调解数量
     */
    @GET("/jeecg-boot/sys/student/judicialMediation/getNeedHandleJudicialMediationListNum")
    fun getNeedHandleJudicialMediationListNum(): Observable<Data>

    /**
     * 待处理订单
     */
    @POST("/jeecg-boot/sys/student/order/pendingStudentOrder")
    fun getPendingStudentOrder(@Body map: RequestBody?): Observable<Data>

    /**
     * 获取统计数据
     */
    @GET("/jeecg-boot/sys/student/publishNum")
    fun getPublishNum(): Observable<Data>

    /**
     * 保存悬赏
     */
    @POST("/jeecg-boot/sys/student/offerReWard/saveOfferReward")
    fun getSaveOfferReward(@Body map: RequestBody?): Observable<Data>


    /**
     * 更新订单状态
     */
    @POST("/jeecg-boot/sys/student/order/handleOrder")
    fun getHandleOrder(@Body map: RequestBody?): Observable<Data>

    /**
     * 提交订单
     */
    @POST("/jeecg-boot/sys/student/order/submit")
    fun getSubmit(@Body map: RequestBody?): Observable<Data>

    /**
     * 话题圈详情
     */
    @GET("/jeecg-boot/sys/student/topicCircle/getTOpicCircleById")
    fun getTOpicCircleById(@Query("id") id: String): Observable<TOpicCircleById>


    /**
     * 处理调解
     */
    @POST("/jeecg-boot/sys/student/judicialMediation/handleJudicialMediation")
    fun getHandleJudicialMediation(@Body map: RequestBody?): Observable<Data>

    /**
     * 律师标签列表
     */
    @GET("/jeecg-boot/sys/lawyer/getLawyerLabelList")
    fun getLawyerLabelList(@Query("lawyerId") lawyerId: String): Observable<Data>

    /**
     * 微信转账
     */
    @POST("/jeecg-boot/sys/app/pay/wx/transferAccounts")
    fun getTransferAccounts(@Body map: RequestBody?): Observable<Data>

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("/jeecg-boot/sys/teacher/updateByTeacher")
    fun getUpdateByTeacher(
        @Query("avatar") avatar: String,
        @Query("birthday") birthday: String,
        @Query("id") id: String,
        @Query("name") name: String,
        @Query("nickName") nickName: String,
        @Query("openid") openid: String,
        @Field("passwd") passwd: String,
        @Query("phone") phone: String,
        @Query("roleName") roleName: String,
        @Query("roleType") roleType: String,
        @Query("schoolId") schoolId: String,
        @Query("schoolName") schoolName: String,
        @Query("sex") sex: String,
        @Query("teacherType") teacherType: String
    ): Observable<Data>


    /**
     * 修改个人信息
     */
    @POST("/jeecg-boot/sys/teacher/updateByTeacher")
    fun getUpdateByTeacher(@Body map: RequestBody?): Observable<Data>

    /**
     * 所有等级类型
     */
    @GET("/jeecg-boot/sys/levelToType/getLevelToTypeAll")
    fun getLevelToTypeAll(): Observable<LevelToTypeAll>

    /**
     * 保存等级类型
     */
    @POST("/jeecg-boot/sys/leader/taskAllocatiom/saveLevelToType")
    fun getSaveLevelToType(@Body map: RequestBody?): Observable<Data>

    /**
     * 等级类型列表
     */
    @POST("/jeecg-boot/sys/levelToType/getLevelToTypeList")
    fun getLevelToTypeList(@Body map: RequestBody?): Observable<Data>

    /**
     * app通知消息列表
     */
    @POST("/jeecg-boot/sys/app/notice/getAppNoticeMsgList")
    fun getAppNoticeMsgList(@Body map: RequestBody?): Observable<AppNoticeMsgList>

    /**
     * 忘记密码
     */
    @POST("/jeecg-boot/sys/commonResestPassWord")
    fun getForget(@Body map: RequestBody?): Observable<Data>

    /**
     * 生成唯一的编码
     */
    @POST("/jeecg-boot/sys/app/alipay/generateNum")
    fun getGenerateNum(@Body map: RequestBody?): Observable<Data>

    /**
     * 律师提现记录
     */
    @POST("/jeecg-boot/sys/lawyer/withdrawal/getLawyerWithdrawalList")
    fun getLawyerWithdrawalList(@Body map: RequestBody?): Observable<RewardLawyerList>

    /**
     * 提现验证
     */
    @POST("/jeecg-boot/sys/app/alipay/lawyerWithdrawalValid")
    fun getLawyerWithdrawalValid(@Body map: RequestBody?): Observable<Data>

    /**
     * 等级数量统计
     */
    @GET("/jeecg-boot/sys/tacher/report/getLevelNum")
    fun getLevelNum(@Query("startTime") startTime: String,@Query("endTime") endTime: String): Observable<LevelNum>

    /**
     * Query parameters are appended in the order they are declared. For example, startTime "s",
     * levelId "2" and endTime "e" give ?startTime=s&levelId=2&endTime=e. The reply uses the same
     * LevelNum model as getLevelNum, which takes only the two time bounds, so both endpoints must
     * answer in a shape that class can hold. The time strings are passed through as given, and
     * their format is not checked here.
     */
    @GET("/jeecg-boot/sys/tacher/report/getLevelTypeNum")
    fun getLevelTypeNum(@Query("startTime") startTime: String,@Query("levelId") levelId: String,@Query("endTime") endTime: String): Observable<LevelNum>

    /**
     * Posts a caller-built body and reads the reply into NeedHandleLeaderTaskAllocation. Unlike
     * the single-record lookup below, this is a POST, so any filter or paging values must be
     * inside the body the caller encodes; nothing is added to the URL. A null body is rejected
     * when the request is built, as with the other nullable bodies.
     */
    @POST("/jeecg-boot/sys/leader/taskAllocatiom/getNeedHandleLeaderTaskAllocation")
    fun getNeedHandleLeaderTaskAllocation(@Body josn: RequestBody?): Observable<NeedHandleLeaderTaskAllocation>

    /**
     * The single allocation looked up by id is read into LawyerReportByTeacherId, the same model
     * getLawyerReportByTeacherId uses. Changing that class therefore changes how both replies are
     * parsed. The id goes into the query string like the other single-record GETs, and an empty
     * string still sends "id=".
     */
    @GET("/jeecg-boot/sys/leader/taskAllocatiom/getLeaderTaskAllocationById")
    fun getLeaderTaskAllocationById(@Query("id") id:String): Observable<LawyerReportByTeacherId>

    /**
     * 老师详情
     */
    @GET("/jeecg-boot/sys/teacher/getTeacherById")
    fun getTeacherById(@Query("id") id:String): Observable<TeacherById>

    /**
     * 微信打赏律师
     */
    @POST("/jeecg-boot/sys/app/pay/wx/rewardLawyer")
    fun getWXRewardLawyer(@Body josn: RequestBody?): Observable<WXRewardLawyer>

    /**
     * 老师角色切换
     */
    @POST("/jeecg-boot/sys/tacher/role/getSchoolTeacherRoleList")
    fun getSchoolTeacherRoleList(@Body josn: RequestBody?): Observable<SchoolTeacherRoleList>

    /**
     * 首页配置
     */
    @GET("/jeecg-boot/sys/student/config/homePageConfig")
    fun gethomePageConfig(@Query("type") type:Int): Observable<HomeBanner>

    /**
     * 选择老师报道
     */
    @POST("/jeecg-boot/sys/tacher/report/selectTeacherReport")
    fun getSelectTeacherReport(@Body josn: RequestBody?): Observable<SelectTeacherReport>

    /**
     * 订单审核老师选择类型
     */
    @POST("/jeecg-boot/sys/tacherRole/orderType/getTeacherRoleOrderType")
    fun getTeacherRoleOrderType(@Body josn: RequestBody?): Observable<TeacherRoleOrderType>

    /**
     * 更新老师报道状态
     */
    @GET("/jeecg-boot/sys/tacher/report/uptateTeacherReportIdType")
    fun getUptateTeacherReportIdType(@Query("id") id:String): Observable<Data>

    /**
     * 选择老师报道详情
     */
    @GET("/jeecg-boot/sys/tacher/report/selectTeacherReportDetail")
    fun getSelectTeacherReportDetail(@Query("id") id:String): Observable<SelectTeacherReportDetail>

    /**
     * 更新订单老师类型
     */
    @POST("/jeecg-boot/sys/tacherRole/orderType/updateStudentOrderTeacherType")
    fun getUpdateStudentOrderTeacherType(@Body josn: RequestBody?): Observable<Data>

    /**
     * 报道
     */
    @POST("/jeecg-boot/sys/tacher/report/saveTeacherReport")
    fun getSaveTeacherReport(@Body josn: RequestBody?): Observable<Data>

    /**
     * 报道搜索老师
     */
    @POST("/jeecg-boot/sys/tacher/report/selectTeacher")
    fun getSelectTeacher(): Observable<SelectTeacher>

    /**
     * 发布安排任务分配新增/修改
     */
    @POST("/jeecg-boot/sys/task/assignor/saveTaskAssignor")
    fun getSaveTaskAssignor(@Body josn: RequestBody?): Observable<Data>

    /**
     * 发布安排任务分配删除
     */
    @GET("/jeecg-boot/sys/task/assignor/AssignorUpdate")
    fun getAssignorUpdate(@Query("id") id:String): Observable<Data>

    /**
     * 发布安排任务详情
     */
    @GET("/jeecg-boot/sys/task/assignor/TaskAssignorDetail")
    fun getTaskAssignorDetail(@Query("id") id:String): Observable<TaskAssignorDetail>

    /**
     * 安排任务列表
     */
    @GET("/jeecg-boot/sys/task/assignor/AssignorSelect")
    fun getAssignorSelect(@Query("pageNo") pageNo:Int,@Query("pageSize") pageSize:Int,@Query("type") type:Int): Observable<SelectTaskAssignor>

    /**
     * 查询安排任务
     */
    @POST("/jeecg-boot/sys/task/assignor/selectTaskAssignor")
    fun getSelectTaskAssignor(@Body josn: RequestBody?): Observable<SelectTaskAssignor>

    /**
     * 选择导师
     */
    @POST("/jeecg-boot/sys/tacher/report/selectStudentOrderTeacher")
    fun getSelectStudentOrderTeacher(@Body josn: RequestBody?): Observable<SelectStudentOrderTeacher>

    /**
     * 选择导师
     */
    @GET("/jeecg-boot/sys/lawyer/report/selectStudentOrderTeacher")
    fun getSelectlawyer(@Query("Id") Id:String): Observable<LawyerOrderTeacher>

    /**
     * 保存订单
     */
    @POST("/jeecg-boot/sys/student/order/saveOrder")
    fun getSaveOrder(@Body josn: RequestBody?): Observable<SaveOrder>

    /**
     * 律师列表
     */
    @POST("/jeecg-boot/sys/lawyer/lawyerList")
    fun getLawyerList(@Body josn: RequestBody?): Observable<LawyerListData>

    /**
     * 律师评价列表
     */
    @POST("/jeecg-boot/sys/lawyer/getEvaluateLawyerList")
    fun getEvaluateLawyerList(@Body josn: RequestBody?): Observable<EvaluateLawyerList>

    /**
     * 查询律师评价
     */
    @POST("/jeecg-boot/sys/student/order/SelectEvaluateLawyer")
    fun getSelectEvaluateLawyer(@Body josn: RequestBody?): Observable<SelectEvaluateLawyer>

    /**
     * 评价律师
     */
    @POST("/jeecg-boot/sys/student/order/evaluateLawyer")
    fun getEvaluateLawyer(@Body josn: RequestBody?): Observable<Data>

    /**
     * 合同列表
     */
    @POST("/jeecg-boot/sys/contractFile/contractFileList")
    fun getContractFileList(@Body josn: RequestBody?): Observable<ContractFileList>

    /**
     * 申请心理咨询
     */
    @POST("/jeecg-boot/sys/school/publishPsychologicalCounseling")
    fun getPublishPsychologicalCounseling(@Body josn: RequestBody?): Observable<Data>

    /**
     * 用户订单列表
     */
    @POST("/jeecg-boot/sys/student/order/getStudentOrderByUserId")
    fun getStudentOrderByUserId(@Body josn: RequestBody?): Observable<StudentOrderByUserId>

    /**
     * 保存地址
     */
    @POST("/jeecg-boot/sys/student/userAddress/saveUserAddress")
    fun getSaveUserAddress(@Body josn: RequestBody?): Observable<Data>

    /**
     * 律师报道
     */
    @POST("/jeecg-boot/sys/lawyer/report/saveReporting")
    fun getSaveReporting(@Body josn: RequestBody?): Observable<Data>

    /**
     * 学校订单
     */
    @POST("/jeecg-boot/sys/student/order/getStudentOrderBySchoolId")
    fun getStudentOrderBySchoolId(@Body josn: RequestBody?): Observable<HotEventsList>

    /**
     * 完善学生信息
     */
    @POST("/jeecg-boot/sys/student/perfectStudentInfo")
    fun getPerfectStudentInfo(@Body josn: RequestBody?): Observable<Data>

    /**
     * 完善律师信息
     */
    @POST("/jeecg-boot/sys/lawyer/lawyerPerfect")
    fun getLawyerPerfect(@Body josn: RequestBody?): Observable<Data>

    /**
     * 学生订单操作
     */
    @POST("/jeecg-boot/sys/student/order/studentHandleOrder")
    fun getStudentHandleOrder(@Body josn: RequestBody?): Observable<Data>


    /**
     * 修改手机号
     */
    @POST("/jeecg-boot/sys/updateUserPhone")
    fun getUpdateUserPhone(@Body josn: RequestBody?): Observable<Data>


}
