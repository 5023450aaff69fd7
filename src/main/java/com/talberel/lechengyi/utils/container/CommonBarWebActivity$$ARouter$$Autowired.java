/*
 * Fills the routed activity's url and title fields from the intent extras of the same names when
 * ARouter runs this injector through inject.
 */
package com.talberel.lechengyi.utils.container;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonBarWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonBarWebActivity substitute = (CommonBarWebActivity)target;
    // A missing extra leaves the field null, which the activity then uses to hide its title bar.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
