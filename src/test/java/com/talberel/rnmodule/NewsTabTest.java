/*
 * The test checks that the news fragment embeds its module. getInstance must point the fragment at
 * the news bundle in assets. The fragment is added to a bare FragmentActivity, and the engine is
 * then brought up with RnTestHost.engineReady. After that, the fragment must report rnAppStarted
 * and hold a ReactRootView in its content layout.
 */
package com.talberel.rnmodule;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactRootView;
import com.talberel.rnmodule.react.news.NewsUnpackRnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news tab embeds the "new" module of lcy-news and runs it once the engine is up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsTabTest {

    @Test
    public void newsTabRunsItsModule() {
        RnTestHost.start();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout tab = new FrameLayout(main);
        // A generated id gives the container a unique id that the fragment transaction can target.
        tab.setId(android.view.View.generateViewId());
        main.setContentView(tab);

        NewsUnpackRnFragment news = NewsUnpackRnFragment.getInstance();
        assertEquals("assets://news/main.jsbundle", news.getArguments().getString("bundlePath"));
        // commitNow attaches the fragment synchronously, so its view exists before the engine is
        // reported ready.
        main.getSupportFragmentManager().beginTransaction().add(tab.getId(), news).commitNow();
        RnTestHost.engineReady();

        assertTrue(news.rnAppStarted);
        FrameLayout content = news.getView().findViewById(R.id.layout_content);
        boolean root = false;
        // Every child of the content layout is checked, so root ends true if any child is a
        // ReactRootView.
        for (int i = 0; i < content.getChildCount(); i++) {
            root |= content.getChildAt(i) instanceof ReactRootView;
        }
        assertTrue(root);
    }
}
