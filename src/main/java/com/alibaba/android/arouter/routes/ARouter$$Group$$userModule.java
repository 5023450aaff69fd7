/*
 * Fills the atlas with the thirteen userModule routes, all of type ACTIVITY. Each is keyed by its
 * mixed-case path, while RouteMeta holds the lowercase path and the group usermodule. Every entry
 * uses priority -1 and Integer.MIN_VALUE in the extra slot, and only one entry declares
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talberel.usermodule.EmptyPageView;
import com.talberel.usermodule.NetErrorPageView;
import com.talberel.usermodule.activity.ChoseAddressActivity;
import com.talberel.usermodule.activity.ChoseRoleTypeActivity;
import com.talberel.usermodule.activity.FindBackActivity;
import com.talberel.usermodule.activity.ForgetPasswordFirstActivity;
import com.talberel.usermodule.activity.ForgetPasswordSecondActivity;
import com.talberel.usermodule.activity.LoginActivity;
import com.talberel.usermodule.activity.RegistrationFirstActivity;
import com.talberel.usermodule.activity.RegistrationInstallerActivity;
import com.talberel.usermodule.activity.RegistrationRetailerActivity;
import com.talberel.usermodule.activity.SettingPasswordActivity;
import com.talberel.usermodule.activity.UserPhoneLoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$userModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/userModule/ChoseAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ChoseAddressActivity.class, "/usermodule/choseaddressactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/ChoseRoleTypeActivity", RouteMeta.build(RouteType.ACTIVITY, ChoseRoleTypeActivity.class, "/usermodule/choseroletypeactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    // EmptyPageView and NetErrorPageView are registered with RouteType.ACTIVITY, like the screens
    // around them, so the router handles their paths the same way.
    atlas.put("/userModule/EmptyPageView", RouteMeta.build(RouteType.ACTIVITY, EmptyPageView.class, "/usermodule/emptypageview", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/FindBackActivity", RouteMeta.build(RouteType.ACTIVITY, FindBackActivity.class, "/usermodule/findbackactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/ForgetPasswordFirstActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordFirstActivity.class, "/usermodule/forgetpasswordfirstactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    // This entry declares two extras, validCode and phone, both with type code 8. A caller opening
    // this route passes them under these exact keys.
    atlas.put("/userModule/ForgetPasswordSecondActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordSecondActivity.class, "/usermodule/forgetpasswordsecondactivity", "usermodule", new HashMap<String, Integer>() {{put("validCode", 8); put("phone", 8); }}, -1, Integer.MIN_VALUE));
    // This key is in the userModule group, so it does not collide with /activity/LoginActivity,
    // which points at a different class.
    atlas.put("/userModule/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/usermodule/loginactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/NetErrorPageView", RouteMeta.build(RouteType.ACTIVITY, NetErrorPageView.class, "/usermodule/neterrorpageview", "usermodule", null, -1, Integer.MIN_VALUE));
    // The key ends in PhoneLoginActivity while the class is UserPhoneLoginActivity, so the route
    // name and the class name differ.
    atlas.put("/userModule/PhoneLoginActivity", RouteMeta.build(RouteType.ACTIVITY, UserPhoneLoginActivity.class, "/usermodule/phoneloginactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/RegistrationFirstActivity", RouteMeta.build(RouteType.ACTIVITY, RegistrationFirstActivity.class, "/usermodule/registrationfirstactivity", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/RegistrationInstallerActivity", RouteMeta.build(RouteType.ACTIVITY, RegistrationInstallerActivity.class, "/usermodule/registrationinstalleractivity", "usermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/userModule/RegistrationRetailerActivity", RouteMeta.build(RouteType.ACTIVITY, RegistrationRetailerActivity.class, "/usermodule/registrationretaileractivity", "usermodule", null, -1, Integer.MIN_VALUE));
    // Each put overwrites any earlier value under the same key. Adding a route with an existing
    // path here replaces that entry in the shared atlas.
    atlas.put("/userModule/SettingPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPasswordActivity.class, "/usermodule/settingpasswordactivity", "usermodule", null, -1, Integer.MIN_VALUE));
  }
}
