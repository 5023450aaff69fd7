/*
 * Holds the route path strings for the app's screens and providers. Each path is built at compile
 * time as a group prefix from GroupModule followed by "/" and a page name. Callers refer to these
 * constants instead of typing paths by hand. Because they are const val, Kotlin inlines the values
 * where they are used, so changing one means recompiling every module that reads it.
 */
package com.talberel.common.arouter

object AroutePathManager {
    /**
     * Every path below starts with exactly one of these prefixes, which becomes its first path
     * segment; for example, userModule gives "/userModule/LoginActivity".
     */
    object GroupModule {
        const val baseModule = "/common"
        const val appModule = "/activity"
        const val userModule = "/userModule"
        const val messageModule = "/messageModule"
        const val mineModule = "/mineModule"
        const val serviceModule = "/serviceModule"
        const val rnModule = "/rnModule"
        const val scanModule = "/scanModule"
    }

    /**
     * The empty and error page views sit in the userModule group, not in baseModule.
     */
    const val netErrorPageView = "${GroupModule.userModule}/NetErrorPageView"
    const val emptyPageView = "${GroupModule.userModule}/EmptyPageView"

    /**
     * This path ends in LoginActivity under appModule, so it is "/activity/LoginActivity".
     * loginActivity below is "/userModule/LoginActivity", and the two strings are different
     * routes.
     */
    const val mainActivity = "${GroupModule.appModule}/LoginActivity"
    const val feedBackActivity = "${GroupModule.appModule}/FeedBackActivity"
    const val commonWebActivity = "${GroupModule.appModule}/CommonWebActivity"
    const val commonBarWebActivity = "${GroupModule.appModule}/CommonBarWebActivity"
    const val pointTaskActivity = "${GroupModule.appModule}/PointTaskActivity"

    const val findBackActivity = "${GroupModule.userModule}/FindBackActivity"
    const val registrationFirstActivity = "${GroupModule.userModule}/RegistrationFirstActivity"
    const val loginActivity = "${GroupModule.userModule}/LoginActivity"
    const val phoneLoginActivity = "${GroupModule.userModule}/PhoneLoginActivity"
    const val choseAddressActivity = "${GroupModule.userModule}/ChoseAddressActivity"
    const val registrationInstallerActivity = "${GroupModule.userModule}/RegistrationInstallerActivity"
    const val choseRoleTypeActivity = "${GroupModule.userModule}/ChoseRoleTypeActivity"
    const val registrationRetailerActivity = "${GroupModule.userModule}/RegistrationRetailerActivity"
    const val forgetPasswordFirstActivity = "${GroupModule.userModule}/ForgetPasswordFirstActivity"
    const val forgetPasswordSecondActivity = "${GroupModule.userModule}/ForgetPasswordSecondActivity"
    const val settingPasswordActivity = "${GroupModule.userModule}/SettingPasswordActivity"

    const val messageActivity = "${GroupModule.messageModule}/MessageActivity"
    const val messageDetailActivity = "${GroupModule.messageModule}/MessageDetailActivity"

    /**
     * These two paths name providers rather than activities, but they share the messageModule
     * prefix with the message screens.
     */
    const val PushNotificationPath = "${GroupModule.messageModule}/PushNotificationProvider"
    const val PushConfigProvider = "${GroupModule.messageModule}/PushConfigProvider"

    /**
     * The segment here is PdfViewerActivity, which does not match the constant's name; the string
     * is what callers receive.
     */
    const val pdfViewActivity = "${GroupModule.serviceModule}/PdfViewerActivity"
    const val personInfoActivity = "${GroupModule.mineModule}/PersonInfoActivity"
    const val changePhoneAddressActivity = "${GroupModule.mineModule}/ChangePhoneAddressActivity"
    const val packageInfoActivity = "${GroupModule.mineModule}/PackageInfoActivity"
    const val picShowActivity = "${GroupModule.mineModule}/PicShowActivity"
    const val scanHistoryActivity = "${GroupModule.mineModule}/ScanHistoryActivity"
    /**
     * This resolves to "/mineModule/ScanHistoryDetailsActivity", so the constant name is shorter
     * than its path segment.
     */
    const val scanDetailsActivity = "${GroupModule.mineModule}/ScanHistoryDetailsActivity"
    const val scanBossCodeActivity = "${GroupModule.mineModule}/ScanBossCodeActivity"

    const val photoViewActivity = "${GroupModule.baseModule}/PhotoViewActivity"

    /**
     * The scanning screens use their own scanModule group, while scan history and boss-code
     * scanning use mineModule.
     */
    const val scanActivity = "${GroupModule.scanModule}/ScanActivity"
    const val scanResultActivity = "${GroupModule.scanModule}/ScanResultActivity"
    const val createCodeActivity = "${GroupModule.scanModule}/CreateCodeActivity"
    const val manualAddDeviceActivity = "${GroupModule.scanModule}/ManualAddDeviceActivity"
}
