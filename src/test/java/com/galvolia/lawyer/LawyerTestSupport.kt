package com.galvolia.lawyer

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.basemodule.api.Api
import com.galvolia.housekeeper.AppTest
import com.tencent.mmkv.MMKV
import org.junit.Before
import org.robolectric.Robolectric

/** What the lawyer tests share: the state lawyer login leaves, and reading lists. */
abstract class LawyerTest : AppTest() {

    /**
     * Api is built once per process and its interceptor keeps the MMKV store of the app it was
     * built in; each test has a new app (and MMKV store), so let this test's calls build it again.
     */
    @Before
    fun freshApi() {
        Api.api = null
    }

    /** Stores what LawyerLoginActivity stores after the backend accepts lawyer1 (userId u6). */
    fun loginLawyer() {
        val user = backend.store.find("users", "userName", "lawyer1")
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("token", backend.store.login(user))
        mmkv.encode("userId", "u6")
        mmkv.encode("phone", "13800000006")
        mmkv.encode("nickName", "刘律师")
        mmkv.encode("userType", 6)
        mmkv.encode("ROLE", 2)
    }

    /** Shows one tab fragment of the lawyer's main screen in an activity of its own. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The texts of a list's rows, laid out as a user sees them. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /** Waits for the toast the app posts (HousekeeperApp.showToast posts it to the main looper). */
    fun toast(text: String) = waitFor("the toast \"$text\"") { lastToast() == text }

    /** A backend row by id. */
    fun row(table: String, id: String) = backend.store.find(table, "id", id)!!
}
