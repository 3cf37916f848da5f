package com.galvolia.wechat

import android.app.Activity
import android.view.View

/** The view of this screen with that id, as the type the caller asks for (WeChatActivity's find<T>(id)). */
inline fun <reified T : View> Activity.find(id: Int): T = findViewById(id)
