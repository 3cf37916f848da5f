package com.galvolia.studentmodule.ui.home.hot_news

import com.galvolia.basemodule.common.utils.MyUtils
import com.galvolia.basemodule.common.view.CostInterface
import com.galvolia.basemodule.common.view.WxShareUtils

/**
 * Handles a tap in the share pop-up by sharing the loaded article's title through WxShareUtils
 * with a bitmap built from an image string. Positions 1 and 2 differ only in the int argument
 * passed before the bitmap.
 */
class ShareCostListener(private val activity: HotNewsActivity): CostInterface {
    override fun OnItemClickListener(position: Int, string: String) {
        when(position){
            1->{
                val bitmap = MyUtils.stringToBitmap("https://assets.example/img/ic_launcher.png")
                WxShareUtils.shareWeb(activity,
                    "YOUR_WX_APP_ID", "www.baidu.com", activity.byIdData!!.title, activity.byIdData!!.title.toString(), 1,bitmap)
            }

            2->{
                val bitmap = MyUtils.stringToBitmap("https://assets.example/img/ic_launcher.png")
                WxShareUtils.shareWeb(activity,
                    "YOUR_WX_APP_ID", "www.baidu.com", activity.byIdData!!.title, activity.byIdData!!.title.toString(), 2,bitmap)
            }
        }
        // The pop-up is dismissed after any position, including positions that share nothing.
        activity.shareToPopupWindow!!.dismiss()
    }
}
