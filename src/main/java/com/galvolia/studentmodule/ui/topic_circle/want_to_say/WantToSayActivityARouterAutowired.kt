package com.galvolia.studentmodule.ui.topic_circle.want_to_say

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia

/**
 * This fills WantToSayActivity's fields from intent extras when ARouter.inject is called.
 */
class `WantToSayActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: WantToSayActivity = `object` as WantToSayActivity
    // Each getIntExtra call falls back to the field's current value, so a missing extra leaves the
    // default in place.
    substitute.topicType = substitute.getIntent().getIntExtra("topicType", substitute.topicType)
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
    // Images arrive as a serialized string. They can only be parsed when a SerializationService is
    // registered; without one, only an error is logged and the list stays empty.
    // parseObject takes no null: only an "images" extra is parsed (the topic circle tab sends none)
    if (null != serializationService && substitute.getIntent().hasExtra("images")) {
      val parsedImages = serializationService!!.parseObject(substitute.getIntent().getStringExtra("images"), object : TypeWrapper<MutableList<LocalMedia>>() {
      }.getType()) as MutableList<LocalMedia>?
      // Keep the default list when no images were passed
      if (parsedImages != null) {
        substitute.images = parsedImages
      }

    } else {
      Log.e("ARouter::", "You want automatic inject the field 'images' in class 'WantToSayActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
