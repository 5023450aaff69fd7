/*
 * Pages a list of image URLs in a ViewPager, creating one ImageView per page and loading its URL
 * with Glide. The page view itself serves as the key object, which is why isViewFromObject
 * compares by identity.
 */
package com.talberel.common.utils.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyImageAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private Activity activity;
    /**
     * Holds only the most recently created page view, because each instantiateItem call overwrites
     * it.
     */
    private ImageView photoView;

    public MyImageAdapter(ArrayList<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        ((View) object).destroyDrawingCache();
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position);

        photoView = new ImageView(activity);
        Glide.with(activity).load(url).into(photoView);
        container.addView(photoView);
        return photoView;
    }

}
