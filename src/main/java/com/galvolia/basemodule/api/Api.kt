/*
 * Builds one shared Retrofit client and exposes each backend endpoint as a method that returns an
 * RxJava Observable. The constructor sets up an OkHttp client with interceptors and timeouts. It
 * also builds a Gson instance with lenient adapters that fill in defaults for strings and numbers,
 * plus a factory that unwraps a "data" field, and then asks Retrofit for the ApiService
 * implementation that every endpoint method delegates to. Callers reach it through
 * Api.getInstance(), which creates the instance on first use. Outgoing bodies take a separate
 * path: getReuestBodyBean serializes any object with a plain Gson, so the custom adapters shape
 * only what comes back.
 */
package com.galvolia.basemodule.api

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galvolia.basemodule.HousekeeperApp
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

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import tech.linjiang.pandora.Pandora

/**
 * After construction it holds no per-request state. Its two instance fields, the service proxy and
 * the application context, are each set once, so one object serves every caller.
 */
class Api {
    /**
     * This is Retrofit's generated implementation of ApiService. Every endpoint method below
     * delegates to it and returns its Observable unchanged.
     */
    private val apiService: ApiService
    companion object {
        /**
         * The field is public and mutable, so assigning null makes the next getInstance call build
         * a fresh OkHttp client, Gson and service proxy.
         */
        var api: Api? = null
        /**
         * The first call creates the instance and later calls return that same object. That first
         * call runs init, so HousekeeperApp.baseApplication must already be set or the non-null
         * assertion there throws NullPointerException.
         */
        fun getInstance(): Api
            {
                if(api == null){
                    api = Api()
                }
                return api!!
            }

        /**
         * Each call builds a fresh default Gson rather than reusing the one configured in init, so
         * the date format and custom adapters do not affect outgoing JSON. Default Gson also omits
         * null fields, so an object whose name is null is sent without a name key. The body's
         * media type is application/json; charset=utf-8.
         */
        fun getReuestBodyBean(json: Any?): RequestBody {
            val gsonBuilder = GsonBuilder()
            val gson = gsonBuilder
                    .create()
            // Gson turns a null argument into the text null, so even a null json still yields a
            // body, containing just that word.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(json))
        }

        /**
         * This adapter never throws from read. A JSON null becomes "", and any exception while
         * reading, such as meeting an object where a string was expected, is printed and also
         * returned as "". On write, null is emitted as JSON null and write errors are printed and
         * swallowed.
         */
        val STRING = object : TypeAdapter<String>() {

            override fun read(reader: JsonReader): String {
                try {
                    // The null token has to be consumed before returning; otherwise the reader
                    // would still be positioned on it when the next value is read.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return ""
                    }
                    return reader.nextString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }

            }

            override fun write(writer: JsonWriter, value: String?) {
                try {
                    if (value == null) {
                        writer.nullValue()
                        return
                    }
                    writer.value(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
    private val context: Context? = HousekeeperApp.baseApplication

    init {
        val httpBuilder = OkHttpClient.Builder()
        // The non-null assertion throws if the application object is not yet set. OkHttp runs
        // application interceptors in the order they are added, so MyIntercepter handles each
        // request before the Pandora interceptor added below.
        httpBuilder.addInterceptor(MyIntercepter(HousekeeperApp.baseApplication!!))
        // This is also OkHttp's default. With it, a recoverable connection problem is retried
        // inside the same call before an error is reported.
        httpBuilder.retryOnConnectionFailure(true)
        // Connecting may take up to 15 seconds, and each read or write up to 30. A timeout reaches
        // subscribers as an IOException through onError.
        httpBuilder.connectTimeout(15, TimeUnit.SECONDS)
        httpBuilder.readTimeout(30, TimeUnit.SECONDS)
        httpBuilder.writeTimeout(30, TimeUnit.SECONDS)

        // Because it is added after MyIntercepter, this interceptor sees requests as MyIntercepter
        // left them, and on the way back it sees each response before MyIntercepter does.
        httpBuilder.addInterceptor(Pandora.get().interceptor)//日志拦截器
        //注册类型转换适配器
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")//时间装换格式注册
                .setLenient()
                .registerTypeAdapter(String::class.java, StringNullAdapter())
                .registerTypeAdapter(Int::class.java, IntegerDefaultAdapter())
                .registerTypeAdapter(Int::class.javaObjectType, IntegerDefaultAdapter())
                .registerTypeAdapter(Double::class.java, DoubleDefault0Adapter())
                .registerTypeAdapter(Double::class.javaObjectType, DoubleDefault0Adapter())
                .registerTypeAdapterFactory(Api.ItemTypeAdapterFactory())
                .create()
        // 创建Retrofit实例
        val retrofit = Retrofit.Builder()
                .client(httpBuilder.build())
                .baseUrl(Constant.url)//设置远程地址配置IP和端口
                .addConverterFactory(GsonConverterFactory.create(gson))//设置gson转换工厂
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//接口回调转换适配器
                .build()
        // The Gson handed to Retrofit parses every typed response. Int and Double are registered
        // for both the primitive class and the boxed javaObjectType, so int, Integer, double and
        // Double fields all get the empty-to-zero handling. setLenient makes its reader accept
        // relaxed JSON. ItemTypeAdapterFactory is registered last, so Gson consults it before the
        // adapters above, and it then delegates to them.
        apiService = retrofit.create(ApiService::class.java)

    }



    /**
     * json解析适配
     */
    private class ItemTypeAdapterFactory : TypeAdapterFactory {
        /**
         * Returns a wrapper around the adapter Gson would otherwise use for this type.
         * getDelegateAdapter skips this factory, so the wrapper never wraps itself. Gson asks the
         * factory again for the types of nested fields, so those get wrapped too.
         */
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            val delegate = gson.getDelegateAdapter<T>(this, type)  //获取默认的Adapter
            // The JsonElement adapter reads one complete value into a tree. That lets read inspect
            // the value before deciding what to hand to the delegate.
            val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)//获取JsonElement的Adapter
            // nullSafe on the returned wrapper writes a null value as JSON null. On read it
            // returns null for a JSON null without calling this read method.
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T) {
                    // Only reading is changed; writing is passed straight to the default adapter.
                    delegate.write(out, value)
                }

                // Example: {"code":200,"msg":"ok","data":{"id":"7"}} read as a model is reduced to
                // {"id":"7"} before the delegate sees it, so code and msg never reach the model.
                // An array, a primitive, or an object without a data key is passed on unchanged.
                override fun read(reader: JsonReader): T {
                    var element = elementTypeAdapter.read(reader)
                    if (element.isJsonObject) {
                        val jsonObject = element.asJsonObject
                        // The check runs on every object this wrapper reads, not just the
                        // outermost one. A nested object containing a data key is therefore
                        // replaced by that key's value as well. If data holds JSON null, the
                        // delegate receives a null tree.
                        if (jsonObject.has("data")) {
                            element = jsonObject.get("data")
                        }
                    }
                    // fromJsonTree lets the delegate build T from the tree, whether unwrapped or
                    // not. The delegate may be Gson's reflective adapter or one of the String, Int
                    // or Double adapters registered in init.
                    return delegate.fromJsonTree(element)
                }
            }.nullSafe()
        }
    }


    /**
     * 将字符串和NULL转为""
     */
    inner class StringNullAdapter : TypeAdapter<String>(){
        /**
         * A JSON null and the literal text "null" both come back as "". A JSON number token is
         * returned as its text, because nextString accepts numbers, so 12 becomes "12".
         */
        @Throws(IOException::class)
        override fun read(reader: JsonReader): String {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            val str = reader.nextString()
            // The comparison is exact and case-sensitive, so {"name":"null"} yields "" while
            // {"name":"Null"} keeps its text.
            if ("null" != str) {
                return str
            }
            return ""
        }

        @Throws(IOException::class)
        override fun write(writer: JsonWriter, value: String?) {
            // Writing keeps null and "" distinct: null is written as JSON null and "" as an empty
            // string.
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.value(value)
        }
    }

    /**
     * A serializer/deserializer pair for String that maps the text null to "" and returns other
     * primitives in their string form, so the number 5 becomes "5".
     */
    inner class StringDefaultConverter : JsonSerializer<String>, JsonDeserializer<String> {

                @Throws(JsonParseException::class)
                override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String {
                    try {
                        // This first check is wrapped so that an element without a single string
                        // form, such as an object, skips the "null" test and moves on to
                        // getAsJsonPrimitive.
                        if (json.getAsString() == "null") {
                            return ""
                        }
                    } catch (ignore: Exception) {
                    }

                    try {
                        // Only NumberFormatException is rewrapped as JsonSyntaxException. Any
                        // other exception thrown here, such as the one raised for a non-primitive
                        // element, propagates unchanged.
                        return json.getAsJsonPrimitive().getAsString()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                }

                /**
                 * Wraps the string as a JSON string primitive.
                 */
                override fun serialize(src: String?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                    return JsonPrimitive(src)
                }  }

    /**
     * Maps empty and placeholder numbers to zero. For example, {"count":""} and {"count":"null"}
     * give 0, {"count":"12"} gives 12, and {"count":"abc"} throws JsonSyntaxException.
     */
    inner class IntegerDefaultAdapter : JsonSerializer<Int>,
       JsonDeserializer<Int>{

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int {
            try {
                // The try lets an element whose getAsString throws, such as an object, skip this
                // check. It then fails in getAsInt with an exception that is not rewrapped.
                if (json.getAsString() == "" || json.getAsString() == "null") {//定义为int类型,如果后台返回""或者null,则返回0
                    return 0
                }
            } catch (ignore: Exception) {
            }

            try {
                // For a string primitive, getAsInt parses the text with Integer.parseInt. A parse
                // failure arrives as NumberFormatException and leaves here as JsonSyntaxException,
                // so the caller sees a parse error rather than a silent zero.
                return json.getAsInt()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }

        }

        /**
         * Wraps the value as a JSON number primitive.
         */
        override fun serialize(src: Int?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(src)
        } }

    /**
     * Works like IntegerDefaultAdapter but for doubles: "" and "null" give 0.0, "2.5" gives 2.5,
     * and unparsable text throws JsonSyntaxException.
     */
    inner class DoubleDefault0Adapter : JsonSerializer<Double>, JsonDeserializer<Double> {

                @Throws(JsonParseException::class)
                override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Double? {
                    try {
                        if (json.getAsString() == "" || json.getAsString() == "null") {//定义为double类型,如果后台返回""或者null,则返回0
                            return 0.0
                        }
                    } catch (ignore: Exception) {
                    }

                    try {
                        // For a string primitive, getAsDouble parses the text with
                        // Double.parseDouble, so "abc" raises NumberFormatException and is
                        // rethrown below.
                        return json.getAsDouble()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                }

                override fun serialize(src: Double?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
                    return JsonPrimitive(src)
                }  }

    /**
     * RxJava2CallAdapterFactory.create() runs each call synchronously on the subscribing thread,
     * so callers must subscribe on a background scheduler. The response then passes through the
     * data-unwrapping Gson before becoming AppConfig.
     */
    fun getAppConfig(): Observable<AppConfig> {
        return apiService.getAppConfig()
    }
    /**
     * 版本更改接口
     */
    fun getApp(json: Any?): Observable<AppUpdateRE> {
        // Like most methods here, this serializes the argument with getReuestBodyBean and forwards
        // it. The returned Observable is cold: nothing is sent until subscription, and each new
        // subscription sends the request again.
        return apiService.getApp(getReuestBodyBean(json))
    }

    /**
     * 登录
     */
    fun getLogin(json: Any?): Observable<Login> {
        // Login, student and teacher registration, and code login all decode into the same Login
        // type.
        return apiService.getLogin(getReuestBodyBean(json))
    }

    /**
     * 注册学生接口
     */
    fun getRegister(json: Any?): Observable<Login> {
        return apiService.getRegister(getReuestBodyBean(json))
    }

    /**
     * 修改密码接口
     */
    fun getUpdatePassWord(json: Any?): Observable<Data> {
        return apiService.getUpdatePassWord(getReuestBodyBean(json))
    }

    /**
     * 修改手机号接口
     */
    fun getUpdateUserPhone(json: Any?): Observable<Data> {
        return apiService.getUpdateUserPhone(getReuestBodyBean(json))
    }

    /**
     * 发送短信验证
     */
    fun getSend(phone: String,msgType:Int): Observable<Data> {
        // Unlike the JSON-body methods, phone and msgType go to ApiService as separate arguments
        // and are not serialized into a body.
        return apiService.getSend(phone,msgType)
    }

    /**
     * 注册教师接口
     */
    fun getRegisterTeacher(json: Any?): Observable<Login> {
        return apiService.getRegisterTeacher(getReuestBodyBean(json))
    }

    /**
     * 忘记密码
     */
    fun getForget(json: Any?): Observable<Data> {
        return apiService.getForget(getReuestBodyBean(json))
    }

    /**
     * 学校列表
     */
    fun getSchool(pageNo: Int,pageSize: Int,schoolName: String): Observable<Chooseaschool> {
        // The page number, page size and school name are forwarded as separate arguments.
        // getSchoolRelationList below sends a JSON body instead but decodes into the same
        // Chooseaschool type.
        return apiService.getSchool(pageNo,pageSize,schoolName)
    }

    fun getSchoolRelationList(json: Any?): Observable<Chooseaschool> {
        return apiService.getSchoolRelationList(getReuestBodyBean(json))
    }

    /**
     * 根据手机号查询是否注册
     */
    fun getStudentSearchRegist(mp: String?,schoolId:String?,studentNum: String?): Observable<Data> {
        // The !! assertions run before any request is built. A null mp, schoolId or studentNum
        // therefore throws NullPointerException right here, not as an Observable error.
        return apiService.getStudentSearchRegist(mp!!,schoolId!!,studentNum!!)
    }

    /**
     * 根据手机号查询是否注册
     */
    fun getTeacherSearchRegist(jobNum: String?,phone:String?,schoolId:String?): Observable<Data> {
        // Follows the same pattern with jobNum, phone and schoolId, in that order; a null in any
        // of them throws before a request exists.
        return apiService.getTeacherSearchRegist(jobNum!!,phone!!,schoolId!!)
    }

    /**
     * 短信验证码登录
     */
    fun getMessageLogin(json: Any?): Observable<Login> {
        return apiService.getMessageLogin(getReuestBodyBean(json))
    }

    /**
     * 法律顾问列表
     */
    fun getLawyer(): Observable<LawyerData> {
        return apiService.getLawyer()
    }


    /**
     * 图片上传
     */
    fun getUpload(list: MutableList<File>): Observable<FileData> {
        // Builds one map entry per file, keyed so that each part carries its own filename.
        val maps = HashMap<String, RequestBody>()
        // When the list is empty the range 0..-1 has no elements, so an empty map is sent. With
        // two files the indices are 0 and 1.
        for(i in 0..(list.size-1).toInt()){
            val multipartFile= list[i]
            // Each part gets media type multipart/form-data. OkHttp reads the file's bytes only
            // when the request is written, so a file that cannot be opened fails then, not here.
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), multipartFile);
            // The key holds the part name file, a closing quote and a filename attribute:
            // photo.jpg gives file";filename="photo.jpg. Because it is a map key, two files with
            // the same name leave only the last one.
            val fileName = ("file\";filename=\""+list[i].name);

            maps.put(fileName, requestFile);
        }
        return apiService.getUpload(maps)
    }

    /**
     * Builds the map exactly as getUpload does and sends it through the same apiService.getUpload
     * call.
     */
    fun getUpload1(list: MutableList<File>): Observable<FileData> {
        val maps = HashMap<String, RequestBody>()
        for (i in 0..(list.size-1).toInt()){
            val multipartFile= list[i]
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), multipartFile);
            val fileName = ("file\";filename=\""+list[i].name);

            maps.put(fileName, requestFile);
        }
        return apiService.getUpload(maps)
    }

    /**
     * 图片删除
     */
    fun getDelete(id: String?): Observable<Data> {
        // The id is asserted non-null, so null throws immediately instead of producing a request.
        return apiService.getDelete(id!!)
    }

    /**
     * Retrofit hands a ResponseBody back without the Gson converter, so the data unwrapping does
     * not apply and the caller reads the bytes directly.
     */
    fun downloadImg(imgUrl:String): Observable<ResponseBody> {
        return apiService.downloadImg(imgUrl)
    }

    /**
     * 律师列表
     */
    fun getLawyerList(json: Any?): Observable<LawyerListData> {
        return apiService.getLawyerList(getReuestBodyBean(json))
    }

    /**
     * 律师详情
     */
    fun getLawyerDetailById(id: String): Observable<LawyerDetailById> {
        return apiService.getLawyerDetailById(id)
    }

    /**
     * 完善律师信息
     */
    fun getLawyerPerfect(json: Any?): Observable<Data> {
        return apiService.getLawyerPerfect(getReuestBodyBean(json))
    }

    /**
     * 标签
     */
    fun getLawyerLabelList(lawyerId:String): Observable<Data> {
        return apiService.getLawyerLabelList(lawyerId)
    }

    /**
     * 个人中心显示律师信息
     */

    fun getLawyerDetail(): Observable<LawyerDetailById> {
        return apiService.getLawyerDetail()
    }

    /**
     * Unlike most body methods, this one takes a non-null Any, so Kotlin callers cannot pass null;
     * the body is still built with getReuestBodyBean.
     */
    fun getEvaluateLawyerList(json: Any): Observable<EvaluateLawyerList> {
        return apiService.getEvaluateLawyerList(getReuestBodyBean(json))
    }

    /**
     * 查询精选评价
     */
    fun getSelectEvaluateLawyer(json: Any): Observable<SelectEvaluateLawyer> {
        return apiService.getSelectEvaluateLawyer(getReuestBodyBean(json))
    }



    /**
     * 轮播图
     */
    fun gethomePageConfig(type: Int?): Observable<HomeBanner> {
        // type is asserted non-null, so a null type throws NullPointerException before the request
        // is built.
        return apiService.gethomePageConfig(type!!)
    }

    /*
    热点列表
     */
    fun getSchoolHotEventsList(json: Any?): Observable<HotEventsList> {
        return apiService.getSchoolHotEventsList(getReuestBodyBean(json))
    }

    /**
     * 判断是学校还是渠道
     */
    fun getListByUser(json: Any?): Observable<ListByUser> {
        return apiService.getListByUser(getReuestBodyBean(json))
    }

    fun getlistByParam(json: Any?): Observable<HotEventsList> {
        return apiService.getlistByParam(getReuestBodyBean(json))
    }

    /**
     * 查询学生未处理和已处理的紧急任务
     */
    fun getStudentOrderBySchoolId(json: Any?): Observable<HotEventsList> { // a page of records, as the screen reads it
        return apiService.getStudentOrderBySchoolId(getReuestBodyBean(json))
    }

    /**
     * 热点取消点赞
     */
    fun getCancleHotEvents(json: Any?): Observable<Data> {
        return apiService.getCancleHotEvents(getReuestBodyBean(json))
    }

    /**
     * 老师审核热点信息
     */
    fun getAuditReport(json: Any?): Observable<Data> {
        return apiService.getAuditReport(getReuestBodyBean(json))
    }

    /**
     * 首页热掌转发统计
     */
    fun getForwardHotEvents(json: Any?): Observable<Data> {
        return apiService.getForwardHotEvents(getReuestBodyBean(json))
    }

    /**
     * 热点评论列表
     */
    fun getCommentList(json: Any?): Observable<CommentList> {
        return apiService.getCommentList(getReuestBodyBean(json))
    }

    /**
     * 发起调解申请
     */
    fun getPublishJudicialMediation(json: Any?): Observable<Data> {
        return apiService.getPublishJudicialMediation(getReuestBodyBean(json))
    }

    fun getDictItems(dictCode: String?): Observable<HotEvents> {
        // dictCode is asserted non-null, so a null code fails here, before any request is made.
        return apiService.getDictItems(dictCode!!)
    }

    /**
     * 查询该学生底下是否有紧急求助
     */
    fun getStudentOrderByUserId(json: Any?): Observable<StudentOrderByUserId> {
        return apiService.getStudentOrderByUserId(getReuestBodyBean(json))
    }

    /**
     * 通过等级查询问题列表
     */
    fun getLevelToTypeList(json: Any?): Observable<Data> {
        return apiService.getLevelToTypeList(getReuestBodyBean(json))
    }

    /**
     * 处理法律紧急求助
     */
    fun getStudentHandleOrder(json: Any?): Observable<Data> {
        return apiService.getStudentHandleOrder(getReuestBodyBean(json))
    }


    /**
     * 保存紧急求助信息
     */
    fun getSaveOrder(json: Any?): Observable<SaveOrder> {
        return apiService.getSaveOrder(getReuestBodyBean(json))
    }

    fun getById(id: String?): Observable<ById> {
        // A null id throws here; a non-null id is forwarded as is, without any format check.
        return apiService.getById(id!!)
    }

    /**
     * 回复列表
     */
    fun getCommentReplayList(json: Any?): Observable<CommentReplay> {
        return apiService.getCommentReplayList(getReuestBodyBean(json))
    }

    /**
     * 推荐其他
     */
    fun getRecommendOthers(pageNo: Int?,pageSize: Int?,schoolHotEventsId:String?): Observable<HotEventsList> {
        // All three values are unwrapped with !!, so a null among pageNo, pageSize or
        // schoolHotEventsId throws before a request exists. They are sent as separate arguments,
        // not as a JSON body.
        return apiService.getRecommendOthers(pageNo!!,pageSize!!,schoolHotEventsId!!)
    }

    /**
     * 条形图
     */
    fun getOperationEvents(json: Any?): Observable<Data> {
        return apiService.getOperationEvents(getReuestBodyBean(json))
    }

    /**
     * 饼形图
     */
    fun getOperationStudents(json: Any?): Observable<Data> {
        return apiService.getOperationStudents(getReuestBodyBean(json))
    }

    /**
     * 合同文档列表
     */
    fun getContractFileList(json: Any?): Observable<ContractFileList> {
        return apiService.getContractFileList(getReuestBodyBean(json))
    }

    /**
     * 提交悬赏
     */
    fun getSaveOfferReward(json: Any?): Observable<Data> {
        return apiService.getSaveOfferReward(getReuestBodyBean(json))
    }

    /**
     * 举报
     */
    fun getPublishComplaintsReport(json: Any?): Observable<Data> {
        return apiService.getPublishComplaintsReport(getReuestBodyBean(json))
    }

    /**
     * 个人中心信息
     */
    fun getStudentInfo(): Observable<StudentInfo> {
        return apiService.getStudentInfo()
    }

    /**
     * 粉丝和关注量
     */
    fun getFansAndCareNum(): Observable<FansAndCareNum> {
        return apiService.getFansAndCareNum()
    }

    /**
     * 完善个人信息
     */
    fun getPerfectStudentInfo(json: Any?): Observable<Data> {
        return apiService.getPerfectStudentInfo(getReuestBodyBean(json))
    }

    /**
     * 昵称签名修改
     */
    fun getUpdateAutograph(json: Any?): Observable<Data> {
        return apiService.getUpdateAutograph(getReuestBodyBean(json))
    }

    /**
     * 待处理
     */
    fun getNeedHandle(): Observable<Data> {
        return apiService.getNeedHandle()
    }

    /**
     * 已发布
     */
    fun getPublishNum(): Observable<Data> {
        return apiService.getPublishNum()
    }

    /**
     * 已关注
     */
    fun getCareNum(): Observable<Data> {
        return apiService.getCareNum()
    }

    /**
     * 用户召集积分
     */
    fun getIntegeralByUser(): Observable<IntegeralByUser> {
        return apiService.getIntegeralByUser()
    }

    /**
     * 学生兑换记录列表
     */
    fun getStudentExchangeDetailListByUser(json: Any?): Observable<StudentExchangeDetailListByUser> {
        return apiService.getStudentExchangeDetailListByUser(getReuestBodyBean(json))
    }

    /**
     * 学生积分列表
     */
    fun getIntegeralLogs(json: Any?): Observable<IntegeralLogs> {
        return apiService.getIntegeralLogs(getReuestBodyBean(json))
    }

    /**
     * 意见反馈
     */
    fun getPublishStudetSuggest(json: Any?): Observable<Data> {
        return apiService.getPublishStudetSuggest(getReuestBodyBean(json))
    }

    /**
     * 个人中心积分
     */
    fun getIntegeralProduct(json: Any?): Observable<IntegeralProduct> {
        return apiService.getIntegeralProduct(getReuestBodyBean(json))
    }

    /**
     * 商品详情
     */
    fun getAppIntegeralProductById(id: String?): Observable<AppIntegeralProductById> {
        // The product id is asserted non-null before forwarding, with the same effect as in
        // getDelete.
        return apiService.getAppIntegeralProductById(id!!)
    }

    /**
     * 列表 调解类型
     */
    fun getJudicialMediationByHandleUser(json: Any?): Observable<JudicialMediationByHandleUser> {
        // This method and getJudicialMediationByUser send differently named requests but decode
        // into the same JudicialMediationByHandleUser type.
        return apiService.getJudicialMediationByHandleUser(getReuestBodyBean(json))
    }

    /**
     * 我的调解
     */
    fun getJudicialMediationByUser(json: Any?): Observable<JudicialMediationByHandleUser> {
        return apiService.getJudicialMediationByUser(getReuestBodyBean(json))
    }

    fun getComplaintsReportList(json: Any?): Observable<ComplaintsReportList> {
        return apiService.getComplaintsReportList(getReuestBodyBean(json))
    }


    /**
     * 举报详情
     */
    fun getComplaintsReportListById(id:String): Observable<ComplaintsReportListById> {
        return apiService.getComplaintsReportListById(id)
    }

    /**
     * 悬赏详情
     */
    fun getOfferRewardById(id:String): Observable<OfferRewardById> {
        return apiService.getOfferRewardById(id)
    }

    /**
     * 调解详情
     */
    fun getJudicialMediationById(id: String): Observable<JudicialMediationById> {
        return apiService.getJudicialMediationById(id)
    }

    fun getPublishTopicCircle(json: Any?): Observable<Data> {
        return apiService.getPublishTopicCircle(getReuestBodyBean(json))
    }

    /**
     * 题知圈不同类型的列表
     */
    fun getTOpicCircleByUser(json: Any?): Observable<TopicCircleByUser> {
        // This method, getTopicCircleBySchoolId and getCareTopicCircle all decode into
        // TopicCircleByUser.
        return apiService.getTOpicCircleByUser(getReuestBodyBean(json))
    }

    /**
     * 题知圈同校的列表
     */
    fun getTopicCircleBySchoolId(json: Any?): Observable<TopicCircleByUser> {
        return apiService.getTopicCircleBySchoolId(getReuestBodyBean(json))
    }

    /**
     * 话题圈，个人动态标签
     */
    fun getTopicCircleLebalList(json: Any?): Observable<TopicCircleLebalList> {
        return apiService.getTopicCircleLebalList(getReuestBodyBean(json))
    }


    /**
     * 话题待处理和已处理
     */
    fun getOperationStudentTopicCircle(json: Any?): Observable<Data> {
        return apiService.getOperationStudentTopicCircle(getReuestBodyBean(json))
    }

    /**
     * 待处理圆点改变
     */
    fun getOperationTopicCircle(json: Any?): Observable<Data> {
        return apiService.getOperationTopicCircle(getReuestBodyBean(json))
    }

    /**
     * 获取地址列表
     */
    fun getUserAddressList(json: Any?): Observable<UserAddressList> {
        return apiService.getUserAddressList(getReuestBodyBean(json))
    }

    /**
     * 删除地址
     */
    fun getRemoveUserAddress(json: Any?): Observable<Data> {
        return apiService.getRemoveUserAddress(getReuestBodyBean(json))
    }

    /**
     * 保存地址
     */
    fun getSaveUserAddress(json: Any?): Observable<Data> {
        return apiService.getSaveUserAddress(getReuestBodyBean(json))
    }

    /**
     * 更改地址
     */
    fun getUpdateUserAddress(json: Any?): Observable<Data> {
        return apiService.getUpdateUserAddress(getReuestBodyBean(json))
    }

    /**
     * 话题圈已关注
     */
    fun getCareTopicCircle(json: Any?): Observable<TopicCircleByUser> {
        return apiService.getCareTopicCircle(getReuestBodyBean(json))
    }

    /**
     * 话题圈取消点赞
     */
    fun getCancleOperationTopicCircle(json: Any?): Observable<Data> {
        return apiService.getCancleOperationTopicCircle(getReuestBodyBean(json))
    }

    /**
     * 话题圈 同校生
     */
    fun getTopicCircleToStudentNumber(): Observable<TopicCircleToStudentNumber> {
        return apiService.getTopicCircleToStudentNumber()
    }

    fun getTOpicCircleById(id:String): Observable<TOpicCircleById> {
        return apiService.getTOpicCircleById(id)
    }

    /**
     * 话题圈转发
     */
    fun getTopicCircleForward(json: Any?): Observable<TopicCircleForward> {
        return apiService.getTopicCircleForward(getReuestBodyBean(json))
    }

    /**
     * 我的紧急求助列表
     */
    fun getStudentOrderAll(json: Any?): Observable<StudentOrderAll> {
        return apiService.getStudentOrderAll(getReuestBodyBean(json))
    }

    /**
     * 紧急求助详情
     */
    fun getOrederDetailById(id:String): Observable<OrederDetailById> {
        return apiService.getOrederDetailById(id)
    }

    /**
     * 获取待分配任务数
     */
    fun getNeedHandleJudicialMediationListNum(): Observable<Data> {
        return apiService.getNeedHandleJudicialMediationListNum()
    }

    fun getLawyerSignList(json: Any?): Observable<LawyerSignList> {
        return apiService.getLawyerSignList(getReuestBodyBean(json))
    }

    /**
     * 律师签到
     */
    fun getLawyerSign(json: Any?): Observable<Data> {
        return apiService.getLawyerSign(getReuestBodyBean(json))
    }

    /**
     * 接单
     */
    fun getTakeOrder(id: String): Observable<Data> {
        // id is non-null by type, so no assertion is needed before forwarding it.
        return apiService.getTakeOrder(id)
    }

    /**
     * 处理完成校验
     */
    fun getHandleOrder(json: Any?): Observable<Data> {
        return apiService.getHandleOrder(getReuestBodyBean(json))
    }

    /**
     * 接单保存
     */
    fun getSubmit(json: Any?): Observable<Data> {
        return apiService.getSubmit(getReuestBodyBean(json))
    }

    /**
     * 获取下拉问题列表
     */
    fun getLevelToTypeAll(): Observable<LevelToTypeAll> {
        return apiService.getLevelToTypeAll()
    }

    /**
     * 保存汇报
     */
    fun getSaveReporting(json: Any?): Observable<Data> {
        return apiService.getSaveReporting(getReuestBodyBean(json))
    }

    /**
     * 生成的律师汇报
     */
    fun getLawyerreport(json: Any?): Observable<Data> {
        return apiService.getLawyerreport(getReuestBodyBean(json))
    }

    /**
     * 生成二维码
     */
    fun getGenerateNum(json: Any?): Observable<Data> {
        return apiService.getGenerateNum(getReuestBodyBean(json))
    }

    /**
     * 查询是否回馈
     */
    fun getWXRewardLawyer(json: Any?): Observable<WXRewardLawyer> {
        return apiService.getWXRewardLawyer(getReuestBodyBean(json))
    }

    /**
     * 回馈
     */
    fun getRewardLawyer(json: Any?): Observable<Data> {
        return apiService.getRewardLawyer(getReuestBodyBean(json))
    }

    /**
     * 评价律师
     */
    fun getEvaluateLawyer(json: Any?): Observable<Data> {
        return apiService.getEvaluateLawyer(getReuestBodyBean(json))
    }

    /**
     * 余额
     */
    fun getBalance(lawyerId: String): Observable<WithdrawalList> {
        // The balance is decoded into the WithdrawalList type.
        return apiService.getBalance(lawyerId)
    }

    /**
     * 提现列表
     */
    fun getLawyerWithdrawalList(json: Any?): Observable<RewardLawyerList> {
        // This method and getRewardLawyerList both decode into RewardLawyerList.
        return apiService.getLawyerWithdrawalList(getReuestBodyBean(json))
    }

    /**
     * 回馈列表
     */
    fun getRewardLawyerList(json: Any?): Observable<RewardLawyerList> {
        return apiService.getRewardLawyerList(getReuestBodyBean(json))
    }

    /**
     * 提现
     */
    fun getLawyerWithdrawalValid(json: Any?): Observable<Data> {
        return apiService.getLawyerWithdrawalValid(getReuestBodyBean(json))
    }

    /**
     * 提现支付
     */
    fun getALlipayConfig(): Observable<Data> {
        return apiService.getALlipayConfig()
    }

    /**
     * 司法调解列表
     */
    fun getJudicialMediationList(json: Any?): Observable<JudicialMediationList> {
        return apiService.getJudicialMediationList(getReuestBodyBean(json))
    }

    /**
     * 转接
     */
    fun getTransferAccounts(json: Any?): Observable<Data> {
        return apiService.getTransferAccounts(getReuestBodyBean(json))
    }


    /**
     * 消息列表
     */
    fun getAppNoticeMsgList(json: Any?): Observable<AppNoticeMsgList> {
        return apiService.getAppNoticeMsgList(getReuestBodyBean(json))
    }

    /**
     * 调解处理按钮
     */
    fun getHandleJudicialMediation(json: Any?): Observable<Data> {
        return apiService.getHandleJudicialMediation(getReuestBodyBean(json))
    }

    /**
     * 校长首页底下小红点
     */
    fun getLevelNum(startTime: String, endTime: String): Observable<LevelNum> {
        // Both times are forwarded as given; no format or ordering check happens here.
        return apiService.getLevelNum(startTime, endTime)
    }

    /**
     * 心理学社列表
     */
    fun getHanddlePyschologicalCounselingByUser(json: Any?): Observable<Pyscholist> {
        // This method, getPyschologicalCounselingByUser and getPyscholist all decode into
        // Pyscholist.
        return apiService.getHanddlePyschologicalCounselingByUser(getReuestBodyBean(json))
    }

    /**
     * 发起申请/预约
     */
    fun getPublishPsychologicalCounseling(json: Any?): Observable<Data> {
        return apiService.getPublishPsychologicalCounseling(getReuestBodyBean(json))
    }

    /**
     * 心理咨询申请
     */
    fun getPyschologicalCounselingByUser(json: Any?): Observable<Pyscholist> {
        return apiService.getPyschologicalCounselingByUser(getReuestBodyBean(json))
    }

    /**
     * 心理介入列表
     */
    fun getPyscholist(json: Any?): Observable<Pyscholist> {
        return apiService.getPyscholist(getReuestBodyBean(json))
    }

    /**
     * 处理
     */
    fun getHanddlePyschologicalCounseling(json: Any?): Observable<Data> {
        return apiService.getHanddlePyschologicalCounseling(getReuestBodyBean(json))
    }

    /**
     * 律师基本情况柱状图
     */
    fun getLevelTypeNum(startTime: String,levelId: String, endTime: String): Observable<LevelNum> {
        // ApiService receives the arguments in the order declared here: startTime, levelId,
        // endTime.
        return apiService.getLevelTypeNum(startTime,levelId,  endTime)
    }

    /**
     * 首页已处理与待处理
     */
    fun getNeedHandleLeaderTaskAllocation(json: Any?): Observable<NeedHandleLeaderTaskAllocation> {
        return apiService.getNeedHandleLeaderTaskAllocation(getReuestBodyBean(json))
    }

    /**
     * 律师第一阶段上传的文件列表
     */
    fun getLawyerReportByTeacherId(json: Any?): Observable<LawyerReportByTeacherId> {
        return apiService.getLawyerReportByTeacherId(getReuestBodyBean(json))
    }

    /**
     * 根据id获取老师任务分配详情
     */
    fun getLeaderTaskAllocationById(id: String): Observable<LawyerReportByTeacherId> {
        // Decodes into the same LawyerReportByTeacherId type as getLawyerReportByTeacherId, but
        // looks the record up by id instead of sending a JSON body.
        return apiService.getLeaderTaskAllocationById(id)
    }

    /**
     * 保存
     */
    fun getSaveLevelToType(json: Any?): Observable<Data> {
        return apiService.getSaveLevelToType(getReuestBodyBean(json))
    }

    /**
     * 待处理
     */
    fun getPendingStudentOrder(json: Any?): Observable<Data> {
        return apiService.getPendingStudentOrder(getReuestBodyBean(json))
    }

    /**
     * 老师角色选择
     */
    fun getSelectTeacherRole(): Observable<Data> {
        return apiService.getSelectTeacherRole()
    }



    /**
     * 校长修改订单老师
     */
    fun getSelectStudentOrderTeacher(json: Any?): Observable<SelectStudentOrderTeacher> {
        return apiService.getSelectStudentOrderTeacher(getReuestBodyBean(json))
    }

    /**
     * 查询分成律师
     */
    fun getSelectlawyer(Id:String): Observable<LawyerOrderTeacher> {
        return apiService.getSelectlawyer(Id)
    }

    /**
     * 查询老师角色列表
     */
    fun getSchoolTeacherRoleList(any: Any?): Observable<SchoolTeacherRoleList> {
        // The parameter named any is serialized with getReuestBodyBean like the json parameters
        // elsewhere; it is nullable, so null produces the body text null.
        return apiService.getSchoolTeacherRoleList(getReuestBodyBean(any))
    }

    /**
     * 注册老师时上传老师资质
     */
    fun getSaveTeacherReport(any: Any?): Observable<Data> {
        return apiService.getSaveTeacherReport(getReuestBodyBean(any))
    }

    /**
     * 下载老师文档
     */
    fun getSelectType(): Observable<Data> {
        return apiService.getSelectType()
    }

    /**
     * 修改订单老师类型
     */
    fun getUpdateStudentOrderTeacherType(any: Any): Observable<Data> {
        return apiService.getUpdateStudentOrderTeacherType(getReuestBodyBean(any))
    }

    /**
     * 校长角色修改
     */
    fun getTeacherRoleOrderType(any: Any): Observable<TeacherRoleOrderType> {
        return apiService.getTeacherRoleOrderType(getReuestBodyBean(any))
    }

    /**
     * 老师审核列表
     */
    fun getSelectTeacherReport(any: Any): Observable<SelectTeacherReport> {
        return apiService.getSelectTeacherReport(getReuestBodyBean(any))
    }

    fun getUptateTeacherReportIdType(id:String): Observable<Data> {
        return apiService.getUptateTeacherReportIdType(id)
    }

    /**
     * 签名详情
     */
    fun getSelectTeacherReportDetail(id: String): Observable<SelectTeacherReportDetail> {
        return apiService.getSelectTeacherReportDetail(id)
    }

    /**
     * 查询老师资质
     */
    fun getRoleselectTeacherReport(hashMap: HashMap<String, Any>): Observable<RoleselectTeacherReport> {
        // The HashMap is passed to ApiService directly instead of through getReuestBodyBean, so
        // how its entries are sent depends on the ApiService declaration.
        return apiService.getRoleselectTeacherReport(hashMap)
    }

    /**
     * 分配任务老师
     */
    fun getSaveTaskAssignor(any: Any): Observable<Data> {
        return apiService.getSaveTaskAssignor(getReuestBodyBean(any))
    }

    /**
     * 分配任务老师
     */
    fun getSelectTeacher(): Observable<SelectTeacher> {
        return apiService.getSelectTeacher()
    }

    /**
     * 任务分配列表
     */
    fun getSelectTaskAssignor(any: Any): Observable<SelectTaskAssignor> {
        return apiService.getSelectTaskAssignor(getReuestBodyBean(any))
    }

    /**
     * 任务分配详情
     */
    fun getTaskAssignorDetail(id: String): Observable<TaskAssignorDetail> {
        return apiService.getTaskAssignorDetail(id)
    }

    /**
     * 下拉选择
     */
    // answers a page of the teacher's assigned tasks (read as Data, whose result is text, it failed)
    fun getAssignorSelect(pageNo: Int,pageSize: Int,  type: Int): Observable<SelectTaskAssignor> {
        return apiService.getAssignorSelect(pageNo, pageSize, type)
    }

    /**
     * This overload sends fourteen values as separate String arguments, in the order listed. All
     * are positional Strings, so swapping two, such as name and nickName, still compiles but sends
     * the wrong values.
     */
    fun getUpdateByTeacher(avatar: String, birthday: String, id: String, name: String, nickName: String, openid: String, passwd: String, phone: String, roleName: String, roleType: String, schoolId: String, schoolName: String, sex: String, teacherType: String): Observable<Data> {
        return apiService.getUpdateByTeacher(avatar, birthday, id, name, nickName, openid, passwd, phone, roleName, roleType, schoolId, schoolName, sex, teacherType)
    }

    /**
     * 关闭任务分配
     */
    fun getAssignorUpdate(id: String): Observable<Data> {
        return apiService.getAssignorUpdate(id)
    }

    /**
     * 查询老师
     */
    fun getTeacherById(id: String): Observable<TeacherById> {
        return apiService.getTeacherById(id)
    }

    /**
     * 老师修改信息
     */
    fun getUpdateByTeacher(any: Any): Observable<Data> {
        // This overload serializes a single object with getReuestBodyBean; Kotlin picks between
        // the two getUpdateByTeacher overloads by argument count.
        return apiService.getUpdateByTeacher(getReuestBodyBean(any))
    }

    /**
     * 兑换积分
     */
    fun getExchangeIntegeralProduct(any: Any): Observable<Data> {
        return apiService.getExchangeIntegeralProduct(getReuestBodyBean(any))
    }


    /**
     * 查询订单状态
     */
    fun getUpdateStateArrive(any: Any): Observable<Data> {
        return apiService.getUpdateStateArrive(getReuestBodyBean(any))
    }

    /**
     * 客服聊天记录查询
     */

    fun getChatRecord(): Observable<ChatRecord> {
        // Takes no input; like the other typed methods it returns a cold Observable whose response
        // passes through the data-unwrapping Gson before becoming ChatRecord.
        return apiService.getChatRecord()
    }

}
