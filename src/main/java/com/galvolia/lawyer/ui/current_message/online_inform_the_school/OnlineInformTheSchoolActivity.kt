/*
 * Screen for filling in a notice to a school. init sets up the title-bar save label and three
 * lists, each shown through its own adapter over a list the activity holds. initListener opens a
 * question-level picker with request code 1000 and validates three text fields on submit.
 * Presenter results arrive in IsSuccess or showError, and both close the loading dialog first.
 */
package com.galvolia.lawyer.ui.current_message.online_inform_the_school

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.galvolia.basemodule.HousekeeperApp
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.basemodule.common.view.BaseContract
import com.galvolia.basemodule.domino.Data
import com.galvolia.basemodule.domino.lawyer.InForm1
import com.galvolia.basemodule.domino.lawyer.InForm2
import com.galvolia.basemodule.domino.lawyer.InForm3
import com.galvolia.lawyer.R
import com.galvolia.lawyer.ui.current_message.CurrentMessagePresenter
import com.galvolia.lawyer.ui.current_message.adapter.ReferenceCaseAdapter
import com.galvolia.lawyer.ui.current_message.adapter.RiskFocusAdapter
import com.galvolia.lawyer.ui.current_message.adapter.SuggestedDecisionAdapter
import kotlinx.android.synthetic.main.activity_inform_the_school.*

/**
 * 描述：在线告知学校
 */
class OnlineInformTheSchoolActivity : BaseActivity<CurrentMessagePresenter>(), BaseContract.BaseView {
    // Created in init, so these stay null until init has run.
    var riskFocusAdapter: RiskFocusAdapter? =null
    var referenceCaseAdapter: ReferenceCaseAdapter? =null
    var suggestedDecisionAdapter: SuggestedDecisionAdapter? =null
    // The adapters are built on these same list objects, so they show whatever these lists hold.
    var list1: MutableList<InForm1> = ArrayList()
    var list2: MutableList<InForm2> = ArrayList()
    var list3: MutableList<InForm3> = ArrayList()

    override fun rootView(): Int  = R.layout.activity_inform_the_school

    override fun getPresenter(): CurrentMessagePresenter = CurrentMessagePresenter()




    override fun init() {
        title_right.visibility = View.VISIBLE
        title_right.text = "保存"
        title_right.setTextColor(resources.getColor(R.color.view_666666))
        title_right.textSize=14F

        riskFocusAdapter=RiskFocusAdapter(R.layout.item_risk_focus,list1)
        risk_focus_recyclerview.adapter=riskFocusAdapter
        risk_focus_recyclerview.layoutManager= LinearLayoutManager(this)

        referenceCaseAdapter=ReferenceCaseAdapter(R.layout.item_reference_case,list2)
        reference_case_recyclerview.adapter=referenceCaseAdapter
        reference_case_recyclerview.layoutManager= LinearLayoutManager(this)

        suggestedDecisionAdapter=SuggestedDecisionAdapter(R.layout.item_suggested_decision,list3)
        suggested_decision_recyclerview.adapter=suggestedDecisionAdapter
        suggested_decision_recyclerview.layoutManager= LinearLayoutManager(this)

    }



    override fun initListener() {
        // The save tap has no action.
        title_right.setOnClickListener {

        }


        question_type.setOnClickListener{
            // Request code 1000 is matched in onActivityResult to handle the picker's return.
            ARouter.getInstance().build("/lawyer/consultation_square/question_level/QuestionlevelActivity")
                    .navigation(this, 1000)
        }

        submit_event.setOnClickListener{
            /**
             * 触及法律
             */
            val affectedLaw = please_enter_the_law.text.toString()
            // Trimming with it <= ' ' strips spaces and control characters at both ends, so input
            // made only of blanks counts as empty and shows the toast.
            if (TextUtils.isEmpty(affectedLaw.trim { it <= ' ' })){
                HousekeeperApp.showToast("请输入触及法律")
                // Fields are checked in the order law, description, loss, and the first blank one
                // ends the handler, so each tap shows at most one toast.
                return@setOnClickListener
            }

            /**
             * 触及法律描述
             */
            val lawDescribe = please_enter_a_description.text.toString()
            if (TextUtils.isEmpty(lawDescribe.trim { it <= ' ' })){
                HousekeeperApp.showToast("请输入触及法律描述")
                return@setOnClickListener
            }

            /**
             * 学校的损失判决
             */
            val schoolDescider = loss_judgment.text.toString()
            // When all three fields pass, the click ends with no further action.
            if (TextUtils.isEmpty(schoolDescider.trim { it <= ' ' })){
                HousekeeperApp.showToast("请填写针对这个事情，学校的损失情况")
                return@setOnClickListener
            }




        }
    }

    override fun IsSuccess(flag: Int, o: Any?) {
        // The !! throws if dialog is null, so a dialog must exist before any result arrives.
        dialog!!.dismiss()
        when(flag){
            0->{
                // Results with flag 0 are cast to Data, and any other type throws a
                // ClassCastException here.
                val bean = o as Data
                if (bean.code == 200){
                    // On code 200 the header is reset: an empty Glide load goes into include_icon
                    // and the texts are blanked.
                    Glide.with(this).load("").into(include_icon)
                    school_name.text = ""
                    risk_level.text = ""
                    people_involved.text = ""
                    people_involved.text = ""

                }
            }
        }
    }

    override fun showError(flag: Int, e: Throwable?) {
        // Same requirement as IsSuccess: dialog must be non-null here.
        dialog!!.dismiss()
    }


    override fun complete(flag: Int) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 1000 is handled, and resultCode is not checked, so a cancelled picker also
        // blanks question_type.
        when (requestCode) {
            /**
             * 问题级别返回
             */
            1000 -> {
                question_type.text = ""
            }
        }
    }
}
