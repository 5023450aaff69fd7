/*
 * Builds the full list of React Native packages for a React host: the core MainReactPackage, the
 * lc NativePackage, gesture, safe area, reanimated, masked view and screens packages, plus the
 * same extra view and module packages that LCDReactActivity appends.
 */
package com.talberel.rnmodule.react;

import com.BV.LinearGradient.LinearGradientPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.cmcewen.blurview.BlurViewPackage;
import com.talberel.rnmodule.RNSound.RNSoundPackage;
import com.talberel.rnmodule.analytics.RNSensorsAnalyticsPackage;
import com.talberel.rnmodule.audio.ReactNativeAudioPackage;
import com.talberel.rnmodule.charts.MPAndroidChartPackage;
import com.talberel.rnmodule.fastimage.FastImageViewPackage;
import com.talberel.rnmodule.lottie.LottiePackage;
import com.talberel.rnmodule.takephoto.LCCameraPreviewPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.lc.lib.rn.react.NativePackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.shopify.reactnativeperformance.ReactNativePerformancePackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.zyu.ReactNativeWheelPickerPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.ArrayList;
import java.util.List;

import me.hauvo.thumbnail.RNThumbnailPackage;

import org.reactnative.maskedview.RNCMaskedViewPackage;

public class RNPackageHelper {
    /**
     * Returns a new ArrayList on each call, so callers can change it without affecting other
     * callers.
     */
    public static List<ReactPackage> getReactPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        // The core package comes first; packages are registered in the order they are added.
        packages.add(new MainReactPackage());
        packages.add(new RNGestureHandlerPackage());
        packages.add(new SafeAreaContextPackage());
        packages.add(new ReanimatedPackage());
        packages.add(new RNCMaskedViewPackage());
        // Module package from the lc React Native library.
        packages.add(new NativePackage());
        packages.add(new RNScreensPackage());
        // From here on the list matches the packages LCDReactActivity appends, though the order
        // differs in places (WebView, FS, ViewShot and CameraRoll).
        packages.add(new RNCViewPagerPackage());
        packages.add(new ReactVideoPackage());
        packages.add(new BlurViewPackage());
        packages.add(new RNThumbnailPackage());
        packages.add(new PickerPackage());
        packages.add(new AsyncStoragePackage());
        packages.add(new LinearGradientPackage());
        packages.add(new RNCWebViewPackage());
        packages.add(new RNFSPackage());
        packages.add(new RNViewShotPackage());
        packages.add(new CameraRollPackage());
        packages.add(new SvgPackage());
        packages.add(new NetInfoPackage());
        packages.add(new ReactNativeWheelPickerPackage());
        packages.add(new ARTPackage());
        packages.add(new FastImageViewPackage());
        packages.add(new LottiePackage());
        packages.add(new RNSoundPackage());
        packages.add(new ReactNativeAudioPackage());
        packages.add(new RNSensorsAnalyticsPackage());
        packages.add(new MPAndroidChartPackage());
        packages.add(new LCCameraPreviewPackage());
        // The performance package goes with the ReactNativePerformance.onAppStarted calls the
        // containers make in onCreate.
        packages.add(new ReactNativePerformancePackage());
        return packages;
    }
}
