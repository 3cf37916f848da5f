/*
 * Route strings for the mainpath group: the role logins, registrations and home screens. Each is a
 * const val because @Route annotation arguments must be compile-time constants. ARouter reads the
 * first segment as the group, so every route here loads with group mainpath.
 */
package com.galvolia.basemodule.aroutepath

object MainPath {
    const val  STUDENTLOGIN="/mainpath/student/login/StudentLoginActivity"//学生登录
    const val  STUDENTREGISTER="/mainpath/student/register/StudentRegisterActivity"//学生注册
    const val  FORGET="/mainpath/student/forget/ForgetPasswordActivity"//学生忘记密码
    const val  CHOOSEASCHOOL="/mainpath/chooseaschool/ChooseASchoolActivity"//学生选择学校
    const val  STUDENTMAINA="/mainpath/student/StudentMainActivity"//学生首页
    /**
     * The teacher home path sits under teachermodule, while TEACHERLOGIN and TEACHERREGISTER sit
     * under teacher.
     */
    const val  TEACHER="/mainpath/teachermodule/teacher/TeacherMainActivity"//辅导员首页
    const val  WOED="/mainpath/appui/word/WordActivity"//word
    const val  TEACHERLOGIN="/mainpath/teacher/login/TeacherLoginActivity"//辅导员登录
    const val  TEACHERREGISTER="/mainpath/teacher/register/TeacherRegisterActivity"//辅导员注册
    const val  LAWYER="/mainpath/lawyer/LawyerMainActivity"//律师首页
    const val  LAWYERLOGIN="/mainpath/lawyer/login/LawyerLoginActivity"//律师登录
    const val  LEADER="/mainpath/leader/LeaderMainActivity"//领导首页
    const val  PSYCHOLOGY="/mainpath/psychology/PsychologyMainActivity"//心理老师主页
}
