/*
 * Lets a student pick a suggestion category and send written feedback. On start it shows the
 * loading dialog and asks the presenter for the "suggest_type" dictionary. That reply comes back
 * through IsSuccess with flag 1 and refills topicList, which the category popup is built from.
 * Choosing a category stores "title" in hashMap. Submit adds the text and a fixed "titleType" and
 * sends the map; a 200 reply under flag 0 closes the screen, and every reply or error dismisses
 * the dialog.
 */
package com.galvolia.studentmodule.ui.mine.give_suggestion

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.allen.library.SuperButton
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.popupwindow.TopicTypePopupWindow
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.student.home.HotEvents
import com.galvolia.basemodule.domino.student.home.HotEventsData
import com.galvolia.studentmodule.R

class GiveMeASuggestionActivity : BaseActivity<GiveMeASuggestionPresenter>(), BaseContract.BaseView {

    /**
     * Built on the first tap of the category view and reused on later taps.
     */
    var topicTypePopupWindow: TopicTypePopupWindow? = null
    /**
     * Request body shared by the popup callback and the submit button; if no category was picked,
     * it has no "title" key when sent.
     */
    var hashMap = HashMap<String,Any>()
    /**
     * Refilled in place by clear and addAll, so this list object stays the one handed to the
     * popup.
     */
    var topicList : MutableList<HotEventsData> = ArrayList()

    override fun rootView(): Int = R.layout.activity_give_me_a_suggestion

    override fun getPresenter(): GiveMeASuggestionPresenter = GiveMeASuggestionPresenter()

    override fun init(){
        // The dialog stays up until IsSuccess or showError dismisses it.
        dialog.show()
        presenter.getDictItems("suggest_type")
    }

    override fun initListener() {
        findViewById<TextView>(R.id.common_problem).setOnClickListener {
            if (topicTypePopupWindow == null) {
                topicTypePopupWindow =
                    TopicTypePopupWindow(this, topicList, object : CostInterface {
                        override fun OnItemClickListener(position: Int, string: String) {
                            if (position == position) {
                                hashMap.put("title",string)
                                // The chosen text is both stored for the request and shown on the
                                // category view.
                                findViewById<TextView>(R.id.common_problem).text = string
                            }
                            // The popup closes after each selection.
                            topicTypePopupWindow!!.dismiss()
                        }
                    })
            }
            topicTypePopupWindow!!.showAtScreenBottom(findViewById<TextView>(R.id.common_problem))
        }
        findViewById<SuperButton>(R.id.suggestion_submit).setOnClickListener {
            // Text made only of whitespace counts as empty, because trim drops every char <= ' '.
            // For example, "   " becomes "", so the toast shows and nothing is sent.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.please_input_the_feedback).getText().toString().trim { it <= ' ' })) {
                HousekeeperApp.showToast("请输入反馈内容，我们将不断改进")
                return@setOnClickListener
            }
            // The untrimmed text is stored, so leading and trailing spaces are sent as typed.
            hashMap.put("context",findViewById<EditText>(R.id.please_input_the_feedback).getText().toString())
            hashMap.put("titleType",4)
            dialog.show()
            // The reply arrives in IsSuccess with flag 0.
            presenter.getPublishStudetSuggest(hashMap)
        }
    }

    override fun complete(flag: Int) {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Flags match the presenter: 0 carries Data from a submit, and 1 carries HotEvents from the
     * dictionary call. A mismatched flag would make the cast throw. A code other than 200 leaves
     * the screen and topicList unchanged.
     */
    override fun IsSuccess(flag: Int, o: Any?) {
        dialog.dismiss()
        when(flag){
            0 ->{
                val data = o as Data
                if (data.code == 200){
                    removeActivity()
                }
            }
            1 ->{
                val hotEvents = o as HotEvents
                if (hotEvents.code == 200){
                    topicList.clear()
                    topicList.addAll(hotEvents.result)
                }
            }
        }
    }

    /**
     * Errors from either call only close the dialog, so the screen stays open and the user can
     * submit again.
     */
    override fun showError(flag: Int, e: Throwable?) {
        dialog.dismiss()
    }
}
