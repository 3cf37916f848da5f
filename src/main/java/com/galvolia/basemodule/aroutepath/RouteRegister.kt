package com.galvolia.basemodule.aroutepath

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers the generated route tables at start. In an APK, ARouter finds them by scanning the
 * dex files or by the arouter-register Gradle plugin; this build has neither, so the program
 * hands ARouter the class names itself, as that plugin would, before ARouter.init.
 */
object RouteRegister {

    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter$$"

    /** The modules whose route tables are built (README: what is still left out). */
    val tables = listOf(
        "Root\$\$basemodule", "Providers\$\$basemodule", "Interceptors\$\$basemodule",
        "Root\$\$arouterapi", "Providers\$\$arouterapi",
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
