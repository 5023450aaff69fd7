/*
 * Copies the "pdf_url" and "file_name" intent extras into a PdfViewerActivity's url and fileName
 * fields when ARouter injects that activity.
 */
package com.talberel.servicemodule.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PdfViewerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PdfViewerActivity substitute = (PdfViewerActivity)target;
    // getStringExtra returns null for an absent key, which replaces the field's empty-string
    // default.
    substitute.url = substitute.getIntent().getStringExtra("pdf_url");
    substitute.fileName = substitute.getIntent().getStringExtra("file_name");
  }
}
