/*
 * Holds app-wide configuration in one object: the server and chat socket addresses (both can be
 * overridden through JVM system properties), external web pages, activity request codes,
 * dictionary keys, user type and role numbers, MMKV names and paging defaults. The var entries can
 * be reassigned at runtime for the whole app. The const vals are fixed at compile time.
 */
package com.galvolia.basemodule.api

object Constant {
    /**
     * 服务器地址
     */
     var url: String = System.getProperty("housekeeper.url") ?: "http://203.0.113.10:7070/"
    // the chat socket; the backend stand-in serves it on a port of its own (housekeeper.ws)
    var ws: String = System.getProperty("housekeeper.ws") ?: (url.replaceFirst("http", "ws") + "jeecg-boot/webSocketSend/")


    /**
     * 图片最大选择
     */
    var MAXSELECTNUM:Int = 9

    /**
     * 诉讼费计算器
     */
    var LEGAL_COSTS:String = "https://www.cnado.com/"

    /**
     * 民间借贷利息计算器
     */
    var  LOAN_INTEREST:String = "http://www.ant2.cn/"

    /**
     * 民事纠纷律师费计算器
     */
    var ATTORNEYS_FEES:String = "http://www.maxlaw.cn/tools/lawyer_fee"
    /**
     * 违约金计算器
     */
    var LIQUIDATED_DAMAGES:String = "http://www.hnchangyan.com/cytools/tools/wyj.php?btwaf=15759921"

    /**
     * 支付请求码
     */
    const val CODEPAY = 3

    /**
     * 登录请求码
     */
    const val CODELOGIN = 2

    /**
     * 注册请求码
     */
    const val CODEREGISTER = 1

    /**
     * 忘记密码请求码
     */
    const val CODEFORGET = 4

    /**
     * app安全校验码
     */
    const val SDK_AUTH_FLAG = 1

    /**
     * 法律法规
     */
    var LAWS_AND_REGULATIONS:String = "https://flk.npc.gov.cn/"

    /**
     * 变更资料
     */
    var INFORMATION_CHANGE:String = "INFORMATION_CHANGE"

    /**
     * 退出申请
     */
    var WITHDRAW:String = "WITHDRAW"

    /**
     * 用户协议
     */
    var USER_AGREEMENT:String = "https://www.app-portal.example/#/wechat/useragreement"

    /**
     * 隐私协议
     */
    var PRIVCY_POLICY:String = "https://www.app-portal.example/#/wechat/privacypolicy"

    /**
     *  APP下载
     */
    var DOWNLOAD:String = "https://ch.vendor-site.example/#/appDownload"

    /*
    *  纠纷调处
    * */
    const val CJUDICIAL_MEDIATION="judicial_mediation"

    /*
    *  隐患排查
    * */
    const val CHIDDEN_TROUBLE_INVESTIGATION="hidden_trouble_investigation"
    /*
    *  应急上报
    * */
    const val CEMERGENCY_REORT="emergency_reort"
    /*
    *  投诉举报
    * */
    const val CCOMPLAINTS_REPORT="complaints_report"

    /*
    *  合同文件
    * */
    const val CCONTRACT_FILE="contract_file"
    /**
     * Dictionary keys passed as strings, like the C-prefixed keys above.
     */
    const val CTYPES_OF_HOT_EVENTS="hot_events"
    const val CQUESTION_LEVEL="question_level"
    const val CWORK_ORDER_TYPE="work_order_type"
    const val CSUGGEST_TYPE="suggest_type"
    /**
     * Type numbers do not match role numbers for the same kind of user: a lawyer is type 6 but
     * role 2, and a teacher is type 3 but role 4.
     */
    const val PSYCHOLOGYTYPE = 5
    const val LAWYERTYPE = 6
    const val LEADERTYPE = 2
    const val TEACHERTYPE = 3
    const val STUDENTTYPE = 1


    /*
 *  角色
 * */
    const val PSYCHOLOGYROLE = 5
    /**
     * MyIntercepter.InsertLogin switches on the stored "ROLE" value using these numbers: 1 opens
     * student login, 2 opens lawyer login, and 3, 4 and 5 open teacher login with type 1, 2 and 3.
     */
    const val LAWYERROLE = 2
    const val LEADERROLE = 3
    const val TEACHERROLE = 4
    const val STUDENTROLE = 1


    /**
     * user_dao
     */
    const val USER_DAO = "mmkv_user"

    /**
     * 微信静默
     */
    var WXSTATIC = 1
    /**
     * 微信登录Appid
     */
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * 页码
     */
    const val PAGE = 1

    /**
     * Mutable paging values, so a change made by one caller affects every later reader.
     */
    var PAGEADD = 1

    var SIZE = 30

    const val ZFB_APP_ID = "YOUR_ZFB_APP_ID"
}
