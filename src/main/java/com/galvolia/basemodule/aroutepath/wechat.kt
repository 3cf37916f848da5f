/*
 * Single route in group wechat. The object name is lowercase as declared.
 */
package com.galvolia.basemodule.aroutepath

object wechat {
    const val WECHAT="/wechat/WeChatActivity"//资讯回答
}
