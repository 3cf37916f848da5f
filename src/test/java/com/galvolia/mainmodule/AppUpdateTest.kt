/*
 * Checks that a role's main screen offers an update and downloads it, using the test backend. A
 * release is published by uploading an APK over HTTP and then inserting its version row straight
 * into the backend store. The lawyer main screen is opened once with nothing newer, to show that
 * no dialog appears. It is then paused and resumed so it asks for versions again. The test ends by
 * checking that the dialog's positive button saves a file byte for byte equal to the upload.
 */
package com.galvolia.mainmodule

import android.app.AlertDialog
import android.content.DialogInterface
import com.galvolia.backend.Backend
import com.galvolia.housekeeper.AppTest
import com.galvolia.mainmodule.lawyer.LawyerMainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** App update: a role's main screen offers a newer version and downloads it. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : AppTest() {

    /** A new release as its publisher puts it up: the APK uploaded, then its version listed. */
    private fun publish(versionCode: Int, versionName: String, apk: ByteArray) {
        // The APK travels as the form part named "file". The upload's answer holds result.url,
        // which the version row points at, so the app later downloads these same bytes.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "app.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build()
        // The call runs synchronously on the test thread, and `use` closes the response once its
        // body is parsed. If the response has no body, `!!` throws instead of publishing a
        // version.
        val answer = OkHttpClient().newCall(Request.Builder().url(Backend.url() + "jeecg-boot/sys/oss/file/upload").post(body).build())
            .execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
        val version = JsonObject()
        version.addProperty("type", 1)
        version.addProperty("toVoid", 0)
        version.addProperty("versionCode", versionCode)
        version.addProperty("versionName", versionName)
        version.addProperty("forceResult", 0)
        version.addProperty("remarks", "修复已知问题")
        version.addProperty("url", answer["result"].asJsonObject["url"].asString)
        // The row goes into the store directly, so the next version check can see it without
        // another request.
        backend.store.insert("appVersion", version)
    }

    @Test
    fun theMainScreenOffersOnlyANewerVersionAndDownloadsItFromTheBackend() {
        // The main screen reads userId and token from MMKV, so both are set before the activity is
        // built. The token comes from logging in the stored user u6.
        MMKV.defaultMMKV().encode("userId", "u6")
        MMKV.defaultMMKV().encode("token", backend.store.login(backend.store.find("users", "userId", "u6")))
        val screen = Robolectric.buildActivity(LawyerMainActivity::class.java).setup()
        // This waits until the check has been called and its loading dialog has closed. Otherwise
        // the null assertion could pass only because the answer had not come yet.
        waitFor("the version check") { backend.calls.any { it.path.endsWith("getAppNoticeMsgList") } && !screen.get().dialog.isShowing }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val apk = ByteArray(20000) { (it % 251).toByte() }
        publish(9, "1.0.8", apk)
        // Pausing and resuming makes the screen check again, and only this second check sees the
        // published row.
        screen.pause().resume()
        waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's title is the new version's name.
        assertEquals("1.0.8", org.robolectric.Shadows.shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // where the last config given puts it (it names no folder or file)
        val saved = File(screen.get().getExternalFilesDir(null), "update.apk")
        // The file may grow in pieces, so the test waits for the full length before comparing the
        // bytes. The bytes vary, so a truncated or shifted copy would not match.
        waitFor("the download") { saved.length() == apk.size.toLong() }
        assertArrayEquals(apk, saved.readBytes())
    }
}
