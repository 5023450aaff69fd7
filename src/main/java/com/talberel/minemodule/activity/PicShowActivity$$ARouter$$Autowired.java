package com.talberel.minemodule.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the @Autowired fields of PicShowActivity from its intent extras; a missing extra keeps the
 * field's current value. ARouter.inject finds this class by its name.
 */
public class PicShowActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PicShowActivity substitute = (PicShowActivity)target;
    substitute.picUrl = substitute.getIntent().getExtras() == null ? substitute.picUrl : substitute.getIntent().getExtras().getString("picUrl", substitute.picUrl);
    substitute.picTitle = substitute.getIntent().getExtras() == null ? substitute.picTitle : substitute.getIntent().getExtras().getString("picTitle", substitute.picTitle);
  }
}
