/*
 * Full-window dialog fragment that shows one image, taken either from a Bitmap or from a URL.
 * Builder.show creates the fragment, attaches itself as `builder` and commits it through the
 * activity's fragment manager under the fixed tag. bindView caches the image view and wires the
 * close button. afterViewBind fills the image, preferring the bitmap, and onActivityCreated writes
 * the display size into the window's layout params.
 */
package com.lc.base.view.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.lc.btl.lf.helper.ImgHelper;
import com.lc.stl.util.DisplayUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ImagePreviewDialog extends BaseDialogFragment {


    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    /**
     * Used as the fragment manager tag in Builder.show.
     */
    public final static String tag = "图片预览弹框";

    /**
     * 构建参数
     */
    public Builder builder;
    public ImageView imageView;

    public static class Builder {
        public String imgUrl;
        public Bitmap bitmap;
        public FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }


        /**
         * The builder is attached before show commits the fragment, so the views bound later can
         * read it.
         */
        public ImagePreviewDialog show() {
            ImagePreviewDialog dialog = new ImagePreviewDialog();
            dialog.builder = this;

            dialog.show(activity.getSupportFragmentManager(), tag);
            dialog.setCancelable(true);

            return dialog;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_image_show;
    }

    @Override
    public void bindView(View contentView) {
        imageView = contentView.findViewById(R.id.bigimage);
        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        // When the system recreates the fragment through its no-argument constructor, the builder
        // is null and the image is left empty.
        if (null == builder) {
            return;
        }

        // A bitmap takes precedence; the URL is used only when no bitmap is set, and may itself be
        // null.
        if (null != builder.bitmap) {
            imageView.setImageBitmap(builder.bitmap);
        } else {
            ImgHelper.displayImage(imageView,
                    builder.imgUrl);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Copies the display width and height from DisplayUtil into the window's layout params;
        // getDialog is assumed non-null at this stage.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = DisplayUtil.getWidth(getActivity()) ;
        params.height = DisplayUtil.getHeight(getActivity()) ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate, so the dialog created afterwards uses this
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }
}
