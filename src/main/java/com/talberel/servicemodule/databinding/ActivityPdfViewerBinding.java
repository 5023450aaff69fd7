/*
 * Typed view holder for the activity_pdf_viewer layout, exposing its PDF view and title bar as
 * final fields. The static inflate overloads create the layout and bind it in one step, while bind
 * wraps a view that is already inflated. The overloads without a binding component pass
 * DataBindingUtil's default one. A concrete subclass supplies the two views through the
 * constructor.
 */
package com.talberel.servicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talberel.common.widget.CommonTitleView;
import com.talberel.servicemodule.R;
import com.github.barteksc.pdfviewer.PDFView;

@SuppressWarnings("unchecked")
public abstract class ActivityPdfViewerBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CommonTitleView pdfViewTitle;

  /**
   * Both views are stored exactly as the subclass passes them, so a mismatched argument order
   * would give the fields the wrong views.
   */
  public ActivityPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView, CommonTitleView pdfViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.pdfViewTitle = pdfViewTitle;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated root detached from any view
    // group.
    return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Forwards root and attachToRoot unchanged; when attachToRoot is true the inflated view is
    // added to root.
    return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, root, attachToRoot, bindingComponent);
  }

  public static ActivityPdfViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfViewerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from activity_pdf_viewer, the layout id
    // passed here.
    return (ActivityPdfViewerBinding)bind(bindingComponent, view, R.layout.activity_pdf_viewer);
  }
}
