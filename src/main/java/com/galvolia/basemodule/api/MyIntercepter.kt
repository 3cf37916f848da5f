/*
 * OkHttp interceptor that adds authorization headers, taking the token from MMKV, and logs the
 * request body and raw response. It then reads the JSON envelope's code to show a toast or send
 * the user to a role-specific login page through ARouter. The response body is read fully into a
 * string, so the interceptor rebuilds the response around that string to let later consumers read
 * it again. It must be constructed after MMKV.initialize, which HousekeeperApp.onCreate calls.
 */
package com.galvolia.basemodule.api

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.utils.MLog
import com.tencent.mmkv.MMKV

import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

class MyIntercepter(private val context: Context) : Interceptor {
    private val mmkv = MMKV.defaultMMKV()
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        MLog.e("请求地址", "url: " + request.url().toString())
        MLog.e("请求地址", "intercept: $request")
        val build = request.newBuilder().addHeader("Authorization", "authorization-text")
                .addHeader("X-Access-Token", "" + mmkv.decodeString("token"))
        MLog.e("Authorization", "" + mmkv.decodeString("token"))
        /**
         * 获取请求body
         */
        val body = build.build().body()
        if (body != null) {
            val mediaType: MediaType?
            val buffer = Buffer()
            body.writeTo(buffer)
            var charset = StandardCharsets.UTF_8
            mediaType = body.contentType()
            if (mediaType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = mediaType.charset(StandardCharsets.UTF_8)
            }
            val string = buffer.readString(charset)
            MLog.e("body", "body: $string")


        }
        val response = chain.proceed(build.build())
        val mediaType = response.body()!!.contentType()
        MLog.e("mediaType", mediaType.toString())
        // string() consumes the body and can run only once, so result is reused below to make a
        // fresh body.
        val result = response.body()!!.string()
        MLog.e("result", result)
        // A 500 or 404 HTTP status triggers the login redirect before the JSON is parsed at all.
        if (response.code() == 500 || response.code() == 404) {
            InsertLogin()
        }


        try {
            // A body that is not JSON, or one without "code" or "message", throws JSONException
            // here. The catch then returns the response unchanged, with no toast.
            val jsonObject = JSONObject(result)
            val code = jsonObject.getInt("code")
            val message = jsonObject.getString("message")
            if (code == 200) {
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, result))
                        .build()
            } else {
                when (code) {
                    404 -> InsertLogin()
                    400 -> HousekeeperApp.showLongToast(message)
                    401 -> {
                        HousekeeperApp.showLongToast("登录失效!")
                        InsertLogin()
                    }

                    500 -> HousekeeperApp.showLongToast(message.toString())
                    502 -> HousekeeperApp.showLongToast("服务器重启!")
                    else -> {
                        // Any other code reads "msg" for the toast. The thrown JSONException is
                        // caught just below, so the response is still returned.
                        HousekeeperApp.showLongToast(jsonObject.getString("msg"))
                        throw JSONException("返回不成功")
                    }
                }
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Reached for every non-200 envelope and for every parse failure, always with a body
        // rebuilt from result.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, result))
                .build()
    }
    fun InsertLogin() {

        // When no "ROLE" has been stored, decodeInt yields 0, so no branch matches and no login
        // page opens.
        when(mmkv.decodeInt("ROLE")){

            1->{
                ARouter.getInstance().build("/mainpath/student/login/StudentLoginActivity").navigation()
            }
            3->{
                ARouter.getInstance().build("/mainpath/teacher/login/TeacherLoginActivity").withInt("type",1).navigation()

            }
            4->{
                ARouter.getInstance().build("/mainpath/teacher/login/TeacherLoginActivity").withInt("type",2).navigation()

            }
            5->{
                ARouter.getInstance().build("/mainpath/teacher/login/TeacherLoginActivity").withInt("type",3).navigation()
            }
                2->{
                    ARouter.getInstance().build("/mainpath/lawyer/login/LawyerLoginActivity").navigation()
                }
        }
    }
}
