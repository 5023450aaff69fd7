/*
 * Lists this module's twenty-eight protocol executors as ProtocolInfo entries, each built from an
 * executor class and two strings, with both decode flags set to true on every entry. Entries
 * follow the ASCII order of the simple class names, which is why GetphotoAlbumExecute comes after
 * GetUserInfoExecute. The constructor fills the list once, and provideProtocols returns it.
 */
package com.lc.lf.configs;

import com.talberel.rnmodule.protocol.CopyInfoExecute;
import com.talberel.rnmodule.protocol.DecodeImgExecute;
import com.talberel.rnmodule.protocol.DownloadFileExecute;
import com.talberel.rnmodule.protocol.ExitRnContainerExecute;
import com.talberel.rnmodule.protocol.GetAliPayResultExecute;
import com.talberel.rnmodule.protocol.GetApplicationInfoExecute;
import com.talberel.rnmodule.protocol.GetCameraExecute;
import com.talberel.rnmodule.protocol.GetHostNewExecute;
import com.talberel.rnmodule.protocol.GetLocationExecute;
import com.talberel.rnmodule.protocol.GetPayAuthInfoExecute;
import com.talberel.rnmodule.protocol.GetPayInfoExecute;
import com.talberel.rnmodule.protocol.GetUserInfoExecute;
import com.talberel.rnmodule.protocol.GetphotoAlbumExecute;
import com.talberel.rnmodule.protocol.GoPointTaskExecute;
import com.talberel.rnmodule.protocol.OpenPdfExecute;
import com.talberel.rnmodule.protocol.PushAppSettingExecute;
import com.talberel.rnmodule.protocol.PushBrowserExecute;
import com.talberel.rnmodule.protocol.PushHomeExecute;
import com.talberel.rnmodule.protocol.PushRNContainerExecute;
import com.talberel.rnmodule.protocol.PushWebContainerExecute;
import com.talberel.rnmodule.protocol.RNCheckThirdAppIsInstallExecute;
import com.talberel.rnmodule.protocol.RNShareWeChatFriendsExecute;
import com.talberel.rnmodule.protocol.RNShareWeChatMomentsExecute;
import com.talberel.rnmodule.protocol.RequestPermissionExecute;
import com.talberel.rnmodule.protocol.ShareNewsExecute;
import com.talberel.rnmodule.protocol.ShowPhotoViewExecute;
import com.talberel.rnmodule.protocol.StartScanExecute;
import com.talberel.rnmodule.protocol.WXOpenMiniExecute;
import com.lc.annotation.api.IProtocolContainer;
import com.lc.annotation.model.ProtocolInfo;

import java.util.ArrayList;
import java.util.Collection;

public final class Lf$$Container$$Protocol$$rnmodule implements IProtocolContainer {

    private Collection<ProtocolInfo> protocols = new ArrayList<>();

    public Lf$$Container$$Protocol$$rnmodule() {
        // Second strings often differ from class names, so search by both; CopyInfoExecute is
        // registered as "copyData".
        protocols.add(ProtocolInfo.buildProtocol(CopyInfoExecute.class, "common", "copyData").setDecodeEnable(true).setMultiDecode(true));
        // DecodeImgExecute is registered as "decodeQRCodeImg".
        protocols.add(ProtocolInfo.buildProtocol(DecodeImgExecute.class, "common", "decodeQRCodeImg").setDecodeEnable(true).setMultiDecode(true));
        // The name is spelled "downLoadFile", with a capital L that the class name lacks.
        protocols.add(ProtocolInfo.buildProtocol(DownloadFileExecute.class, "common", "downLoadFile").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(ExitRnContainerExecute.class, "common", "exitRnContainer").setDecodeEnable(true).setMultiDecode(true));
        // The AliPay entries are named apart from their classes: GetAliPayResultExecute is
        // "aliPayResult", GetPayAuthInfoExecute is "getAliPayAuth" and GetPayInfoExecute is
        // "getAliPayData".
        protocols.add(ProtocolInfo.buildProtocol(GetAliPayResultExecute.class, "common", "aliPayResult").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(GetApplicationInfoExecute.class, "common", "getApplicationInfo").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(GetCameraExecute.class, "common", "getCamera").setDecodeEnable(true).setMultiDecode(true));
        // GetHostNewExecute registers the short name "host".
        protocols.add(ProtocolInfo.buildProtocol(GetHostNewExecute.class, "common", "host").setDecodeEnable(true).setMultiDecode(true));
        // GetLocationExecute is registered as "getLocationInfo".
        protocols.add(ProtocolInfo.buildProtocol(GetLocationExecute.class, "common", "getLocationInfo").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(GetPayAuthInfoExecute.class, "common", "getAliPayAuth").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(GetPayInfoExecute.class, "common", "getAliPayData").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(GetUserInfoExecute.class, "common", "getUserInfo").setDecodeEnable(true).setMultiDecode(true));
        // GetphotoAlbumExecute is registered as "photoAlbum", without a get prefix.
        protocols.add(ProtocolInfo.buildProtocol(GetphotoAlbumExecute.class, "common", "photoAlbum").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(GoPointTaskExecute.class, "common", "goPointTask").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(OpenPdfExecute.class, "common", "openPdf").setDecodeEnable(true).setMultiDecode(true));
        // Among the Push executors, "goSetting", "goBrowser" and "pushWebviewContainer" differ
        // from their class names, while "pushHome" and "pushRNContainer" follow them.
        protocols.add(ProtocolInfo.buildProtocol(PushAppSettingExecute.class, "common", "goSetting").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(PushBrowserExecute.class, "common", "goBrowser").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(PushHomeExecute.class, "common", "pushHome").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(PushRNContainerExecute.class, "common", "pushRNContainer").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(PushWebContainerExecute.class, "common", "pushWebviewContainer").setDecodeEnable(true).setMultiDecode(true));
        // The RN prefix of these three classes is not in their names: "checkThirdAppIsInstall",
        // "wechatFriends" and "wechatMoments".
        protocols.add(ProtocolInfo.buildProtocol(RNCheckThirdAppIsInstallExecute.class, "common", "checkThirdAppIsInstall").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(RNShareWeChatFriendsExecute.class, "common", "wechatFriends").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(RNShareWeChatMomentsExecute.class, "common", "wechatMoments").setDecodeEnable(true).setMultiDecode(true));
        // The only entry whose first string is "permission" rather than "common"; its name is
        // "request".
        protocols.add(ProtocolInfo.buildProtocol(RequestPermissionExecute.class, "permission", "request").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(ShareNewsExecute.class, "common", "shareNews").setDecodeEnable(true).setMultiDecode(true));
        // ShowPhotoViewExecute is registered as "showPics".
        protocols.add(ProtocolInfo.buildProtocol(ShowPhotoViewExecute.class, "common", "showPics").setDecodeEnable(true).setMultiDecode(true));
        protocols.add(ProtocolInfo.buildProtocol(StartScanExecute.class, "common", "startScan").setDecodeEnable(true).setMultiDecode(true));
        // The only name here that starts with a capital letter.
        protocols.add(ProtocolInfo.buildProtocol(WXOpenMiniExecute.class, "common", "WXOpenMiniProgram").setDecodeEnable(true).setMultiDecode(true));
    }

    @Override
    public Collection<ProtocolInfo> provideProtocols() {
        // Returns the list built in the constructor itself, not a copy.
        return protocols;
    }
}
