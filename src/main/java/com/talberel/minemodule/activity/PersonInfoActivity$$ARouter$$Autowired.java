package com.talberel.minemodule.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the @Autowired fields of PersonInfoActivity from its intent extras; a missing extra keeps the
 * field's current value. ARouter.inject finds this class by its name.
 */
public class PersonInfoActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PersonInfoActivity substitute = (PersonInfoActivity)target;
    substitute.taskMark = substitute.getIntent().getIntExtra("taskMark", substitute.taskMark);
  }
}
