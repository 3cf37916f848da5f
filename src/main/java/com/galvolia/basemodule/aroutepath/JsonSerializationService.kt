/*
 * Lets ARouter turn objects passed with withObject, or injected by @Autowired, into JSON and back,
 * with fastjson doing both directions. json2Object takes a Class, while parseObject takes a Type,
 * so it can also describe a parameterized type such as a list of a given element.
 */
package com.galvolia.basemodule.aroutepath

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

@Route(path = Base.OBJECT_CUSTOM_JSON)
class JsonSerializationService : SerializationService {
    override fun init(context: Context) = Unit

    override fun <T : Any?> json2Object(input: String, clazz: Class<T>): T {
        return JSON.parseObject(input, clazz)
    }

    override fun object2Json(instance: Any): String {
        return JSON.toJSONString(instance)
    }

    override fun <T : Any?> parseObject(input: String, clazz: Type): T {
        return JSON.parseObject(input, clazz)
    }


}
