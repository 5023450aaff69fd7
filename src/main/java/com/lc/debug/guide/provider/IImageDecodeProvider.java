package com.lc.debug.guide.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Image decode tool of the debug plug-in, obtained through ARouter at Paths.debugImageDecode.
 * DebugPluginHelper only holds and hands out the provider, so it declares no member of its own.
 */
public interface IImageDecodeProvider extends IProvider {
}
