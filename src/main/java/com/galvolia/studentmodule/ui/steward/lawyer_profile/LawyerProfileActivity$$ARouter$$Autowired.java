/*
 * Copies intent extras into LawyerProfileActivity's fields when ARouter injects it. The id extra
 * goes into id_2, name into name, and type into type. The target has to be a
 * LawyerProfileActivity, or the cast throws ClassCastException.
 */
package com.galvolia.studentmodule.ui.steward.lawyer_profile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills LawyerProfileActivity's @Autowired fields from its extras ("id", "name", "type"), as
 * ARouter's inject(this) expects; absent extras leave the field's default.
 */
public class LawyerProfileActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LawyerProfileActivity substitute = (LawyerProfileActivity) target;
        String id = substitute.getIntent().getStringExtra("id");
        if (id != null) substitute.id_2 = id;
        String name = substitute.getIntent().getStringExtra("name");
        if (name != null) substitute.name = name;
        // getIntExtra uses the field's current value as its default. For example, a type of 0
        // stays 0 when the intent carries no type extra.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
