/*
 * Shows five channel cards and a skip link, and routes through ARouter by the integer stored under
 * "userType". A value of 0 sends each card to its own login screen. Values 1 through 6 open the
 * same role main screen from every card, and any other value opens nothing. The skip link ignores
 * userType and always opens the student main screen. Only the student card calls removeActivity
 * after routing.
 */
package com.galvolia.housekeeper.appui.main.select

import android.widget.TextView

import androidx.cardview.widget.CardView

import com.alibaba.android.arouter.launcher.ARouter
import com.galvolia.basemodule.common.base.BaseActivity
import com.galvolia.housekeeper.R
import com.galvolia.housekeeper.appui.main.login.LoginPresenter

class SelectLandingChannelActivity : BaseActivity<LoginPresenter>() {
    override fun rootView(): Int {
        return R.layout.activity_select_landing_channel
    }

    /**
     * The five card handlers differ only in their 0 branch and, for the student card, the final
     * removeActivity call. The 1 to 6 branches are identical in all five, so a change to one
     * role's destination has to be repeated in each.
     */
    override fun initListener() {
        findViewById<CardView>(R.id.student_access).setOnClickListener {
            // userType is read on each click, not once at setup, so a value stored after the
            // screen opens still takes effect.
            when(mmkv.decodeInt("userType")){
                // 0 leads to the student login screen, with no extra.
                0 -> { ARouter.getInstance().build("/mainpath/student/login/StudentLoginActivity").navigation()}
                1 -> { ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()}
                2  -> { ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()}
                // Types 3 and 4 both open TeacherMainActivity with type 2, so that extra does not
                // tell them apart.
                3  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                4  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                // Type 5 opens PsychologyMainActivity with type 3.
                5  -> { ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").withInt("type",3).navigation()}
                6  -> { ARouter.getInstance().build("/mainpath/lawyer/LawyerMainActivity").navigation()}
            }
            // Runs after whichever branch matched, and also when none did, so a userType outside 0
            // to 6 still reaches this call.
            removeActivity()
        }
        findViewById<CardView>(R.id.school_leadership_channel).setOnClickListener {
            when(mmkv.decodeInt("userType")){
                // The three school cards share TeacherLoginActivity and are told apart by the type
                // extra: 1 here, 2 for the teacher card, 3 for the counselor card. For example,
                // userType 0 and a tap on the counselor card open TeacherLoginActivity with type
                // 3.
                0 -> { ARouter.getInstance().build("/mainpath/teacher/login/TeacherLoginActivity").withInt("type",1).navigation()}
                1 -> { ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()}
                2  -> { ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()}
                3  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                4  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                5  -> { ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").withInt("type",3).navigation()}
                6  -> { ARouter.getInstance().build("/mainpath/lawyer/LawyerMainActivity").navigation()}
            }
        }
        findViewById<CardView>(R.id.school_teacher_channel).setOnClickListener {
            when(mmkv.decodeInt("userType")){
                0 -> { ARouter.getInstance().build("/mainpath/teacher/login/TeacherLoginActivity").withInt("type",2).navigation()}
                1 -> { ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()}
                2  -> { ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()}
                3  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                4  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                5  -> { ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").withInt("type",3).navigation()}
                6  -> { ARouter.getInstance().build("/mainpath/lawyer/LawyerMainActivity").navigation()}
            }
        }
        findViewById<CardView>(R.id.school_counselor_channel).setOnClickListener {
            when(mmkv.decodeInt("userType")){
                0 -> { ARouter.getInstance().build("/mainpath/teacher/login/TeacherLoginActivity").withInt("type",3).navigation()}
                1 -> { ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()}
                2  -> { ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()}
                3  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                4  -> { ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                5  -> { ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").withInt("type",3).navigation()}
                6  -> { ARouter.getInstance().build("/mainpath/lawyer/LawyerMainActivity").navigation()}
            }
        }
        findViewById<CardView>(R.id.school_lawyer_channel).setOnClickListener {
            when(mmkv.decodeInt("userType")){
                // The lawyer card's 0 branch opens LawyerLoginActivity with no extra.
                0 -> {ARouter.getInstance().build("/mainpath/lawyer/login/LawyerLoginActivity").navigation()}
                1 -> {ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()}
                2  -> {ARouter.getInstance().build("/mainpath/leader/LeaderMainActivity").navigation()}
                3  -> {ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                4  -> {ARouter.getInstance().build("/mainpath/teachermodule/teacher/TeacherMainActivity").withInt("type",2).navigation()}
                5  -> {ARouter.getInstance().build("/mainpath/psychology/PsychologyMainActivity").withInt("type",3).navigation()}
                6  -> {ARouter.getInstance().build("/mainpath/lawyer/LawyerMainActivity").navigation()}
            }
        }
        // Opens the student main screen whatever userType holds, and unlike the student card does
        // not call removeActivity.
        findViewById<TextView>(R.id.not_login).setOnClickListener {
            ARouter.getInstance().build("/mainpath/student/StudentMainActivity").navigation()
        }
    }

    override fun init() {

    }

    /**
     * Supplies the same LoginPresenter type that the login screen uses.
     */
    override fun getPresenter(): LoginPresenter {
        return LoginPresenter()
    }
}
