/*
 * Shows the progress and details of one consultation order. init injects the route extras, shows
 * the loading dialog and asks ConsultationPresenter for the order by id_2. The answers come back
 * through IsSuccess: flag 4 carries the order detail and flag 10 the lawyer evaluation, while
 * showError only closes the dialog. The order state decides which of the three steps is
 * highlighted and which extra layouts are visible. State 7 sends a second request for the
 * evaluation, and state 4 replaces the click handlers from initListener with ones that pass order
 * data along.
 */
package com.galvolia.studentmodule.ui.steward.consultation.accept_work_order

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.common.view.RatingBar
import com.galvolia.basemodule.domino.lawyer.consultation_square.OrederDetailById
import com.galvolia.basemodule.domino.student.steward.SelectEvaluateLawyer
import com.galvolia.studentmodule.R
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationPresenter
import kotlinx.android.synthetic.main.activity_accept_work_order.*

class AcceptWorkOrderActivity : BaseActivity<ConsultationPresenter>(), BaseContract.BaseView {
    override fun rootView(): Int = R.layout.activity_accept_work_order
    override fun getPresenter(): ConsultationPresenter = ConsultationPresenter()

    /**
     * 订单 id
     */
    @JvmField
    var id_2: String = ""

    // Filled from the "lawyerId" extra and sent as "toUserId" when the chat page is opened.
    @JvmField
    var lawyerId: String = ""

    // Filled from the "lawyerName" extra and sent as "toName" to the chat page.
    @JvmField
    var lawyerName: String = ""
    // Body of the evaluation request. It is cleared before each use, so only the key
    // studentOrderId is sent.
    var hashMap: HashMap<String, Any> = HashMap<String, Any>()
    override fun init() {
        // This must run before the request below; otherwise id_2 still holds its empty default
        // when passed to getOrederDetailById.
        ARouter.getInstance().inject(this)
        title_content.setTextColor(resources.getColor(R.color.black))
        // The dialog is closed again by IsSuccess or showError, whichever the presenter calls.
        dialog.show()
        presenter.getOrederDetailById(id_2)
    }

    override fun initListener() {
        // These default handlers open their pages without any order data. When the state is 4,
        // IsSuccess replaces both of them.
        to_evaluate.setOnClickListener {
            ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/appraisal_lawyer/AppraisalLawyerActivity")
                .navigation()
        }
        online_consultation.setOnClickListener {
            // The "type" value of 1 is sent only by this handler; the replacement set for state 4
            // leaves it out.
            ARouter.getInstance().build("/wechat/WeChatActivity")
                .withInt("type",1)
                .withString("toUserId",lawyerId.toString())
                .withString("toName",lawyerName.toString())
                .navigation()
        }
    }

    override fun IsSuccess(flag: Int, data: Any?) {
        dialog.dismiss()
        // Flag 4 carries an OrederDetailById and flag 10 a SelectEvaluateLawyer, matching the two
        // requests this screen sends. Any other flag is ignored.
        when (flag) {
            4 -> {
                val orderDetailById = data as OrederDetailById
                // For any other code, the screen stays as it is, including the summary rows below.
                if (orderDetailById.code == 200) {
                    // Each listed state sets all three steps, so no colour is left over from an
                    // earlier call. Any other state changes no step and fills only the summary
                    // rows.
                    when (orderDetailById.result.state) {
                        3 -> {
                            // In state 3, only the pending step uses the 5cb3ff selector and
                            // colour.
                            pending_one.background = resources.getDrawable(R.drawable.selector_fillet_5cb3ff)
                            pending.setTextColor(resources.getColor(R.color.view_5CB3FF))
                            pending.text = "待处理"
                            processed_one.background = resources.getDrawable(R.drawable.selector_fillet_dbdbdb)
                            processed.setTextColor(resources.getColor(R.color.view_DBDBDB))
                            processed.text = "已处理"
                            complete_one.background = resources.getDrawable(R.drawable.selector_fillet_dbdbdb)
                            complete.setTextColor(resources.getColor(R.color.view_DBDBDB))
                            complete.text = "完成"
                            /**回复受理律师布局*/
                            reply_ccepting_lawyer_linear.visibility = View.GONE
                            /**发起用户评价布局布局*/
                            initiate_user_evaluation_linear.visibility = View.GONE
                        }
                        4 -> {
                            pending_one.background = resources.getDrawable(R.drawable.selector_fillet_dbdbdb)
                            pending.setTextColor(resources.getColor(R.color.view_DBDBDB))
                            pending.text = "待处理"
                            // In state 4, the processed step is highlighted, and the reply layout
                            // shows the legal topic and the lawyer's reply.
                            processed_one.background = resources.getDrawable(R.drawable.selector_fillet_5cb3ff)
                            processed.setTextColor(resources.getColor(R.color.view_5CB3FF))
                            processed.text = "已处理"
                            complete_one.background = resources.getDrawable(R.drawable.selector_fillet_dbdbdb)
                            complete.setTextColor(resources.getColor(R.color.view_DBDBDB))
                            complete.text = "完成"
                            /**回复受理律师布局*/
                            reply_ccepting_lawyer_linear.visibility = View.VISIBLE
                            /**发起用户评价布局布局*/
                            initiate_user_evaluation_linear.visibility = View.GONE
                            legal_touch.text = orderDetailById.result.lawAbout
                            legal_analysis.text = orderDetailById.result.lawyerReplay
                            // This replaces the handler from initListener, so the evaluation page
                            // receives this order's id and lawyerId.
                            to_evaluate.setOnClickListener {
                                ARouter.getInstance().build("/studnet/home/consultationandnews/fragment/appraisal_lawyer/AppraisalLawyerActivity")
                                    .withString("id",orderDetailById.result.id)
                                    .withString("lawyerId",orderDetailById.result.lawyerId)
                                    .navigation()
                            }
                            // This replaces the chat handler from initListener. The ids still come
                            // from the extras, not from the order.
                            online_consultation.setOnClickListener {
                                ARouter.getInstance().build("/wechat/WeChatActivity")
                                    .withString("toUserId",lawyerId.toString())
                                    .withString("toName",lawyerName.toString())
                                    .navigation()
                            }
                        }
                        7 -> {
                            pending_one.background = resources.getDrawable(R.drawable.selector_fillet_dbdbdb)
                            pending.setTextColor(resources.getColor(R.color.view_DBDBDB))
                            pending.text = "待处理"
                            processed_one.background = resources.getDrawable(R.drawable.selector_fillet_dbdbdb)
                            processed.setTextColor(resources.getColor(R.color.view_DBDBDB))
                            processed.text = "已处理"
                            // In state 7, the complete step is marked with the fe9c03 selector and
                            // colour.
                            complete_one.background = resources.getDrawable(R.drawable.selector_fillet_fe9c03)
                            complete.setTextColor(resources.getColor(R.color.view_FE9C03))
                            complete.text = "完成"
                            hashMap.clear()
                            hashMap.put("studentOrderId",id_2.toString())
                            // Its answer returns to this method with flag 10 and fills the rating
                            // and the evaluation text.
                            presenter.getSelectEvaluateLawyer(hashMap)
                            /**回复受理律师布局*/
                            reply_ccepting_lawyer_linear.visibility = View.GONE
                            /**发起用户评价布局布局*/
                            initiate_user_evaluation_linear.visibility = View.VISIBLE
                            // In this state, the completed area only closes the screen.
                            completed_linear.setOnClickListener {
                                finish()
                            }
                        }
                    }
                    // The initiating user is read from local MMKV storage under "userName", not
                    // from the order response.
                    initiating_user.setRightString(mmkv.decodeString("userName"))
                    user_name.setRightString(orderDetailById.result.username.toString())
                    school.setRightString(orderDetailById.result.schoolName.toString())
                    accepting_lawyer.setRightString(orderDetailById.result.lawyerName.toString())
                    start_time.setRightString(orderDetailById.result.createTime)
                    types_of_cases.setRightString(orderDetailById.result.typeName)
                }
            }
            10 -> {
                val selectEvaluateLawyer = data as SelectEvaluateLawyer
                if (selectEvaluateLawyer.code == 200) {
                    /**关闭点击事件*/
                    rgb_ping.isClickable = false
                    rgb_ping.setStar(selectEvaluateLawyer.result.score.toFloat())
                    evaluate_context.text = selectEvaluateLawyer.result.context
                }
            }
        }
    }

    // A failed request only closes the dialog; no message is shown and the fields keep their
    // current values.
    override fun showError(flag: Int, throwable: Throwable) {
        dialog.dismiss()
    }

    override fun complete(flag: Int) {

    }

}
