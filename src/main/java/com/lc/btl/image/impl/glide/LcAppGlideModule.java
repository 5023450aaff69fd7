/*
 * Registers the app's own Glide loaders. GlideUrl-to-InputStream loading is handed entirely to
 * OkHttpDecodeLoader, and LCByteArray models get ByteArrayDecodeLoader ahead of other loaders for
 * that type. Each factory builds a new loader on every build call and holds nothing, so both
 * teardown methods have nothing to release.
 */
package com.lc.btl.image.impl.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.lc.btl.image.impl.glide.entity.LCByteArray;
import com.lc.btl.image.impl.glide.loader.ByteArrayDecodeLoader;
import com.lc.btl.image.impl.glide.loader.OkHttpDecodeLoader;

import java.io.InputStream;

/**
 * The app's Glide module (GlideApp is generated from it): urls are fetched through OkHttp with
 * progress and optional decoding, LCByteArray data through ByteArrayDecodeFetcher.
 */
@GlideModule
public final class LcAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace removes every loader already registered for GlideUrl to InputStream, including
        // Glide's default network one, so all url loads go through OkHttpDecodeLoader.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new OkHttpDecodeLoader();
            }

            @Override
            public void teardown() {
            }
        });
        // prepend puts this factory first for LCByteArray, so it is tried before any factory
        // appended for the same model and data classes.
        registry.prepend(LCByteArray.class, InputStream.class, new ModelLoaderFactory<LCByteArray, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<LCByteArray, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new ByteArrayDecodeLoader();
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * Returning false stops Glide from reading GlideModule entries from the manifest, so only
     * annotated modules such as this one configure it.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
