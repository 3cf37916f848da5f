/*
 * Shows the details of one emergency handling order and lets the user acknowledge it. init takes
 * the routed id, opens the loading dialog and asks the presenter for the record. IsSuccess with
 * flag 3 fills the screen and keeps the order and lawyer ids that the card clicks then route with.
 * A flag 4 reply with code 200 closes the screen, and both IsSuccess and showError dismiss the
 * dialog that init opened.
 */
package com.galvolia.leadermodule.ui.workbench.event_details

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.leader.workbench.LawyerOrderTeacher
import com.galvolia.leadermodule.R
import com.galvolia.leadermodule.ui.workbench.LeaderWorkbenchPresenter

class EmergencyHandlingDetailsActivity : BaseActivity<LeaderWorkbenchPresenter>(), BaseContract.BaseView {
    /**
     * Request body for the acknowledge call; it is cleared before each fill so no earlier key is
     * sent again.
     */
    var hashMap :HashMap<String,Any> = HashMap()
    /**
     * Filled from the "id" extra by the ARouter injection in init; an absent extra leaves it
     * empty.
     */
    @JvmField
    var id : String = ""

    /**
     * orderId and lawyerId stay empty until a flag 3 reply with code 200 arrives, so clicks before
     * then route with an empty id.
     */
    var orderId : String = ""
    var lawyerId : String = ""

    override fun rootView(): Int {
        return R.layout.activity_emergency_handling_details
    }

    override fun getPresenter(): LeaderWorkbenchPresenter {
        return LeaderWorkbenchPresenter()
    }

    override fun init() {
        // Must run before the request below, because the injection is what sets id.
        ARouter.getInstance().inject(this)

        // The dialog comes from the base class and the !! throws if it is null; IsSuccess or
        // showError dismisses it.
        dialog!!.show()
        presenter.getSelectlawyer(id)
    }

    override fun initListener() {

        findViewById<CardView>(R.id.content_details).setOnClickListener {
            ARouter.getInstance().build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity").withString("id",orderId).navigation()
        }

        findViewById<View>(R.id.consulting_service).setOnClickListener {
            ARouter.getInstance().build("/studnet/steward/lawyer_profile/LawyerProfileActivity").withInt("type",0).withString("id",lawyerId).navigation()
        }

        // This text and the submit button below both open the consultation details with an empty
        // id, not orderId.
        findViewById<TextView>(R.id.laywer_consultation).setOnClickListener {
            ARouter.getInstance().build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity").withString("id","").navigation()
        }

        findViewById<SuperButton>(R.id.suggestion_submit).setOnClickListener {
            ARouter.getInstance().build("/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity").withString("id","").navigation()
        }

        findViewById<SuperButton>(R.id.already_know).setOnClickListener {
            hashMap.clear()
            hashMap.put("studentOrderId",orderId)
            // The teacher id is the userId stored in mmkv; the !! throws if none is stored.
            hashMap.put("teacherId",mmkv.decodeString("userId")!!)
            presenter.getUpdateStudentOrderTeacherType(hashMap)
        }
    }

    override fun IsSuccess(flag: Int, `object`: Any?) {
        // Dismissed before the flag is checked, so any reply closes the dialog.
        dialog!!.dismiss()

        when(flag){
            3 -> {
                // The cast throws if a flag 3 result is not a LawyerOrderTeacher; a code other
                // than 200 leaves the screen as it was.
                val lawyerOrderActivity : LawyerOrderTeacher? = `object` as LawyerOrderTeacher
                if (lawyerOrderActivity!!.code == 200){
                    orderId = lawyerOrderActivity.result.studentOrderId.toString()
                    lawyerId = lawyerOrderActivity.result.lawyerId.toString()

                    findViewById<TextView>(R.id.handling_order_title).text = lawyerOrderActivity.result.title.toString()
                    // A level of 1 to 5 gets its label beside the title; any other level leaves the
                    // label empty.
                    when(lawyerOrderActivity.result.level){
                        1 -> { findViewById<TextView>(R.id.handling_order_level).text = "一级" }
                        2 -> { findViewById<TextView>(R.id.handling_order_level).text = "二级" }
                        3 -> { findViewById<TextView>(R.id.handling_order_level).text = "三级" }
                        4 -> { findViewById<TextView>(R.id.handling_order_level).text = "四级" }
                        5 -> { findViewById<TextView>(R.id.handling_order_level).text = "五级" }
                    }

                    findViewById<TextView>(R.id.people_involved).text = "${lawyerOrderActivity.result.peopleNum}人"
                    findViewById<TextView>(R.id.legal_touch).text = lawyerOrderActivity.result.legalTouch.toString()
                    findViewById<TextView>(R.id.event_description).text = lawyerOrderActivity.result.context
                    findViewById<TextView>(R.id.loss_judgment).text = lawyerOrderActivity.result.lossPrediction.toString()

                    // Glide loads the avatar into the icon asynchronously, tied to this activity's
                    // lifecycle.
                    Glide.with(this).load(lawyerOrderActivity.result.lawyerAvatar).into(findViewById<ImageView>(R.id.include_icon))
                    findViewById<TextView>(R.id.lawyer_name).text = lawyerOrderActivity.result.lawyerName
                }
            }

            // A Data with code 200 finishes the screen and then calls removeActivity; any other
            // code keeps it open.
            4 -> (`object` as Data).let {
                if (it.code == 200){
                    finish()
                    removeActivity()
                }
            }
        }

    }

    override fun showError(flag: Int, e: Throwable?) {
        // Errors only close the dialog; the screen keeps whatever it already showed.
        dialog!!.dismiss()
    }

    override fun complete(flag: Int) {
    }
}
