/*
 * Builds its screen in initAfterCreate, then hands the intent extras and every later lifecycle
 * event to a connector that relays them to the objects bound to it. Most events are forwarded
 * after the framework's own handling; destruction is forwarded before it.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that builds itself in initAfterCreate right after onCreate and passes its lifecycle to
 * its MvpConnector.
 */
public abstract class MvpActivity extends AppCompatActivity implements IMvpView {

    /**
     * Created on first use by getMvpConnector; the lifecycle methods read it only through that
     * getter, so it is never used while null.
     */
    public MvpConnector mvpConnector;

    @Override
    public final MvpConnector getMvpConnector() {
        if (mvpConnector == null) {
            mvpConnector = MvpConnector.newInstance();
        }
        return mvpConnector;
    }

    /**
     * Creates the presenters; empty by default. Called from initAfterCreate.
     */
    public void initPresenter() {

    }

    /**
     * Sets the screen up; presenters created here are started with the intent's extras
     * afterwards.
     */
    public abstract void initAfterCreate(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initParam and onCreate so that lifecycles bound while setting up receive
        // both calls; anything bound after onCreate misses them.
        initAfterCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The extras may be null: initParam swaps in an empty Bundle, but the connector's onCreate
        // passes them on unchanged, possibly null.
        getMvpConnector().initParam(savedInstanceState, extras);
        getMvpConnector().onCreate(savedInstanceState, extras);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpConnector().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpConnector().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpConnector().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpConnector().onStop();
    }

    @Override
    public void onDestroy() {
        // Forwarded before super so bound objects tear down while the activity is still intact;
        // the connector then forgets them.
        getMvpConnector().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After super, so outState already holds the framework's saved view state when bound
        // objects add theirs.
        getMvpConnector().onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getMvpConnector().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getMvpConnector().onNewIntent(intent);
    }
}
