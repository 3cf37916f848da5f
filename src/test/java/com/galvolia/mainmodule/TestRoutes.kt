package com.galvolia.mainmodule

import android.app.Activity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.galvolia.mainmodule.chooseaschool.ChooseASchoolActivity
import com.galvolia.mainmodule.student.forget.ForgetPasswordActivity
import com.galvolia.mainmodule.student.login.StudentLoginActivity
import com.galvolia.mainmodule.student.register.StudentRegisterActivity
import com.galvolia.mainmodule.teacher.login.TeacherLoginActivity
import com.galvolia.mainmodule.teacher.register.TeacherRegisterActivity
import com.galvolia.studentmodule.ui.webview.WebViewActivity

/**
 * Routes the tests hand ARouter while the generated groups that hold them cannot be built: the
 * mainpath group names the role main screens, which host other areas' fragments. A role main
 * screen is stood for by its probe, so a test sees that route asked for.
 */
object TestRoutes {

    fun add(path: String, type: Class<out Activity>) {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        val field = warehouse.getDeclaredField("routes").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val routes = field.get(null) as MutableMap<String, RouteMeta>
        routes[path] = RouteMeta.build(RouteType.ACTIVITY, type, path.lowercase(), path.split("/")[1], null, -1, Int.MIN_VALUE)
    }

    fun addAll() {
        add("/mainpath/chooseaschool/ChooseASchoolActivity", ChooseASchoolActivity::class.java)
        add("/mainpath/student/forget/ForgetPasswordActivity", ForgetPasswordActivity::class.java)
        add("/mainpath/student/login/StudentLoginActivity", StudentLoginActivity::class.java)
        add("/mainpath/student/register/StudentRegisterActivity", StudentRegisterActivity::class.java)
        add("/mainpath/teacher/login/TeacherLoginActivity", TeacherLoginActivity::class.java)
        add("/mainpath/teacher/register/TeacherRegisterActivity", TeacherRegisterActivity::class.java)
        add("/studnet/webview/WebViewActivity", WebViewActivity::class.java)
        add("/mainpath/student/StudentMainActivity", StudentMainProbe::class.java)
        add("/mainpath/leader/LeaderMainActivity", LeaderMainProbe::class.java)
        add("/mainpath/teachermodule/teacher/TeacherMainActivity", TeacherMainProbe::class.java)
        add("/mainpath/psychology/PsychologyMainActivity", PsychologyMainProbe::class.java)
        add("/mainpath/lawyer/LawyerMainActivity", LawyerMainProbe::class.java)
    }
}

/** Stands for a role main screen that is not built yet. */
open class RouteProbe : Activity()
class StudentMainProbe : RouteProbe()
class LeaderMainProbe : RouteProbe()
class TeacherMainProbe : RouteProbe()
class PsychologyMainProbe : RouteProbe()
class LawyerMainProbe : RouteProbe()
