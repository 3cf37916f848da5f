/*
 * Robolectric tests for the lawyer's current-message tab and the screens reached from it, all run
 * after loginLawyer. The first test reads the chat list on tab 2, opens the more menu and follows
 * its tag item to SelectTagActivity. The second drives OnlineInformTheSchoolActivity's submit
 * button through its field checks.
 */
package com.galvolia.lawyer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.lawyer.ui.current_message.CurrentMessageFragment
import com.galvolia.lawyer.ui.current_message.online_inform_the_school.OnlineInformTheSchoolActivity
import com.galvolia.lawyer.ui.current_message.processing_progress.ProcessingProgressActivity
import com.galvolia.lawyer.ui.current_message.select_tag.SelectTagActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowApplication

/** Issue 14, job 3: current messages, informing the school online, processing progress, tags. */
@RunWith(RobolectricTestRunner::class)
class CurrentMessageTest : LawyerTest() {

    @Test
    fun chatRecordsAreListedAndTheMenuOpensTheTags() {
        loginLawyer()
        val messages = tab<CurrentMessageFragment>(2)
        val list = messages.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The rows are read only after waitFor sees at least two, because the list fills after the
        // fragment's view exists. The two asserts below then look for particular students among
        // those rows.
        waitFor("the lawyer's chat records") { rows(list).size >= 2 }
        assertTrue(rows(list).any { it.contains("王同学") && it.contains("实习工资") })
        assertTrue(rows(list).any { it.contains("赵同学") })

        messages.requireView().findViewById<View>(R.id.ic_more).performClick()
        // The popup field is read right after the click, so that click must have created and shown
        // the menu; !! fails the test if it is still null.
        val menu = messages.newlyMorePopupWindow!!
        assertTrue(menu.isShowing)
        menu.contentView.findViewById<View>(R.id.pop_sign).performClick()
        nextActivity(messages.requireActivity(), SelectTagActivity::class.java)
        // Choosing the tag item both starts SelectTagActivity and dismisses the menu.
        assertTrue(!menu.isShowing)

        // The activity is built on its own with no extras, so only its title text is checked.
        val progress = Robolectric.buildActivity(ProcessingProgressActivity::class.java).setup().get()
        assertTrue(texts(progress.window.decorView).contains("处理进度"))
    }

    @Test
    fun informingTheSchoolChecksEachField() {
        loginLawyer()
        val inform = Robolectric.buildActivity(OnlineInformTheSchoolActivity::class.java).setup().get()
        val submit = inform.findViewById<View>(R.id.submit_event)
        // Each submit reports only the first empty field: the law, then its description, then the
        // school's loss. Filling one field per round therefore moves the toast on to the next
        // check.
        submit.performClick()
        toast("请输入触及法律")
        inform.findViewById<EditText>(R.id.please_enter_the_law).setText("民法典")
        submit.performClick()
        toast("请输入触及法律描述")
        inform.findViewById<EditText>(R.id.please_enter_a_description).setText("合同违约")
        submit.performClick()
        toast("请填写针对这个事情，学校的损失情况")
        assertTrue(inform.findViewById<TextView>(R.id.title_right).text == "保存")
    }
}
