package com.talberel.minemodule.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the @Autowired fields of ScanBossCodeActivity from its intent extras; a missing extra keeps the
 * field's current value. ARouter.inject finds this class by its name.
 */
public class ScanBossCodeActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ScanBossCodeActivity substitute = (ScanBossCodeActivity)target;
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString("from", substitute.from);
  }
}
