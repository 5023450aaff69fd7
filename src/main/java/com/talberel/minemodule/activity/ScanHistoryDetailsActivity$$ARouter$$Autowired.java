package com.talberel.minemodule.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the @Autowired fields of ScanHistoryDetailsActivity from its intent extras; a missing extra keeps the
 * field's current value. ARouter.inject finds this class by its name.
 */
public class ScanHistoryDetailsActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ScanHistoryDetailsActivity substitute = (ScanHistoryDetailsActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
  }
}
