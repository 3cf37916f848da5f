package com.galvolia.basemodule.aroutepath

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers the generated route tables at start. In an APK, ARouter finds them by scanning the
 * dex files or by the arouter-register Gradle plugin; this build has neither, so the program
 * hands ARouter the class names itself, as that plugin would, before ARouter.init.
 */
object RouteRegister {

    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter$$"

    /** The route tables of every module. */
    val tables = listOf(
        "Root\$\$basemodule", "Providers\$\$basemodule", "Interceptors\$\$basemodule",
        // ARouter's own tables: its interceptor and autowired services are found by route
        "Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app",
        "Root\$\$wechatmodule", "Providers\$\$wechatmodule",
        "Root\$\$lawyermodule", "Providers\$\$lawyermodule",
        "Root\$\$mainmodule",
        "Root\$\$studentmodule", "Providers\$\$studentmodule",
        "Root\$\$teachermodule", "Providers\$\$teachermodule",
        "Root\$\$leadermodule", "Providers\$\$leadermodule",
        "Root\$\$psychologymodule", "Providers\$\$psychologymodule"
    )

    fun registerAll() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in tables) {
            register.invoke(null, ROUTES + table)
        }
    }
}
