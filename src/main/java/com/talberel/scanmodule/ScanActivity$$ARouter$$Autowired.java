/*
 * Copies the "scanType" string extra into a ScanActivity's scanType field, keeping the field's
 * current value when the intent has no extras or no such key. target must be a ScanActivity, or
 * the cast throws ClassCastException.
 */
package com.talberel.scanmodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanActivity substitute = (ScanActivity)target;
    substitute.scanType = substitute.getIntent().getExtras() == null ? substitute.scanType : substitute.getIntent().getExtras().getString("scanType", substitute.scanType);
  }
}
