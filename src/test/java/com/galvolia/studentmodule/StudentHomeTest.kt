package com.galvolia.studentmodule

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvolia.studentmodule.ui.home.hot_news.HotNewsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The student home tab and the screens it opens (issue 6). */
@RunWith(RobolectricTestRunner::class)
class StudentHomeTest : StudentAreaTest() {

    @Test
    fun hotNewsCommentLikeCollectAndReplyAreStoredAndShownOnReopening() {
        login()
        val news = open(HotNewsActivity::class.java, "id" to "she1")
        waitFor("the event") { news.findViewById<TextView>(R.id.title_content).text == "新学期开学典礼" }
        val comment = news.findViewById<EditText>(R.id.hot_comment)
        comment.setText("好消息")
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val comments = news.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the comment listed") { rows(comments).any { it.contains("好消息") } }
        news.findViewById<View>(R.id.ic_give_the).performClick()
        waitFor("the like") { news.byIdData?.agreeResult == 1 }
        news.findViewById<View>(R.id.ic_collection_one).performClick()
        waitFor("the collection") { news.byIdData?.careResult == 1 }

        rowView(comments, "好消息").findViewById<View>(R.id.item_reply).performClick()
        val reply = news.popupWindow!!.contentView.findViewById<EditText>(R.id.hot_comment_expression)
        reply.setText("同意")
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the reply stored") { ops("hotEventsCommentOperation", 1).size == 1 }

        val again = open(HotNewsActivity::class.java, "id" to "she1")
        waitFor("the like and collection shown") { again.byIdData?.agreeResult == 1 && again.byIdData?.careResult == 1 }
        again.findViewById<View>(R.id.ic_give_the).performClick()
        waitFor("the refusal") { lastToast() == "已经点赞" }
        val list = again.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the comment with its reply count") { rows(list).any { it.contains("好消息") && it.contains("1 回复") } }
        rowView(list, "好消息").findViewById<View>(R.id.item_reply).performClick()
        val replies = again.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.pop_recyclerView)
        waitFor("the reply shown") { rows(replies).any { it.contains("同意") } }
    }
}
