/*
 * Shared base for Robolectric tests: each test gets a freshly started Backend, a rebuilt Api and
 * empty MMKV stores, and afterwards the backend stops and ARouter is torn down. The tests drive
 * screens directly and then poll with waitFor, which pumps the main looper; the other helpers
 * build on it.
 */
package com.galvolia.housekeeper

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.backend.Backend
import com.galvolia.basemodule.api.Api
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the tests: a fresh backend stand-in for each test, the app started as the launcher
 * starts it (Robolectric creates HousekeeperApp), and waits for the answers to come back.
 */
abstract class AppTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        // the app's Api singleton keeps the first test's Application and MMKV: build it anew
        Api.api = null
        // Clearing both MMKV stores keeps values such as userType or openId written by one test
        // out of the next.
        MMKV.defaultMMKV().clearAll()
        MMKV.mmkvWithID("mmkv_user", MMKV.MULTI_PROCESS_MODE).clearAll()
    }

    @After
    fun stopBackend() {
        backend.stop()
        // ARouter keeps its tables and the first test's Application in static fields: let the
        // next test's HousekeeperApp initialise it again
        ARouter.openDebug()
        // ARouter's destroy only acts in debug mode, which is why openDebug runs just before it.
        ARouter.getInstance().destroy()
    }

    /**
     * Runs the main looper, its clock moving on 50 ms a turn, until the condition holds (the
     * backend answers on other threads).
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock on 50 ms and runs every task due by then, so
            // delayed posts fire without real waiting; the real sleep after it lets the backend's
            // threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Pulls the list to refresh, again while it is idle (a late answer's finishRefresh can cancel a pull), until the condition holds. */
    fun pull(layout: SmartRefreshLayout, what: String, condition: () -> Boolean) {
        layout.autoRefresh()
        // The second operand is only for its side effect: when the layout is back to idle,
        // autoRefresh starts another pull, and the trailing false means that branch never ends the
        // wait.
        waitFor(what) { condition() || (layout.state == RefreshState.None && layout.autoRefresh() && false) }
    }

    /** The activity that the app started last, created and resumed. */
    fun <T : Activity> nextActivity(from: Activity, type: Class<T>): T {
        var started: android.content.Intent? = null
        waitFor("an activity started from ${from.javaClass.simpleName}") {
            // nextStartedActivity takes the intent off Robolectric's recorded queue, so each
            // started intent is seen once.
            started = shadowOf(from.application).nextStartedActivity
            started != null
        }
        if (started!!.component?.className != type.name) fail("started ${started!!.component}, not ${type.name}")
        // Passing the recorded intent keeps its extras; setup takes the activity through create,
        // start and resume.
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Runs the block and gives what was thrown uncaught on the main thread meanwhile (an answer's
     * handler failing, say), which on a device would end the app.
     */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            block()
        } finally {
            // The previous handler is put back even when the block throws.
            thread.uncaughtExceptionHandler = before
        }
        return crashes
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The texts shown in a view tree, in order. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
