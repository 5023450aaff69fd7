/*
 * Handles the "request" method of the "permission" module by turning a JSON-array-like string of
 * permission names into an array and requesting them through LCPermissionUtil on a
 * FragmentActivity. The outcome goes back through the callback as an object with an "enable" flag.
 * Invalid input returns without answering the callback: null, empty, brackets only, or a host that
 * is not a FragmentActivity. Any exception is printed and swallowed.
 */
package com.talberel.rnmodule.protocol;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.talberel.rnmodule.protocol.param.RequestPermissionParams;
import com.lc.annotation.Protocol;
import com.lc.base.permissions.IPermission;
import com.lc.base.permissions.LCPermissionUtil;
import com.lc.lib.dispatch.callback.ICallBack;
import com.lc.lib.dispatch.protocol.BaseProtocolInstance;

import java.util.List;

/*
 * 权限请求
 **/
@Protocol(method = "request", module = "permission")
public class RequestPermissionExecute extends BaseProtocolInstance<RequestPermissionParams> {
    @Override
    public void doExecute(Activity activity, ICallBack callBack, RequestPermissionParams para) {
        try {
            if (para == null || TextUtils.isEmpty(para.permission)) {
                return;
            }

            // Removing brackets, splitting on commas and dropping quotes parses simple input by
            // hand, so "[\"android.permission.CAMERA\",\"android.permission.RECORD_AUDIO\"]" gives
            // two names. Spaces after commas are kept: "[\"a\", \"b\"]" yields "a" and " b" with a
            // leading space.
            String permissionPara = para.permission.replace("[", "").replace("]", "");
            if(permissionPara.length()<=0){
                return;
            }
            if (!(activity instanceof FragmentActivity)) {
                return;
            }

            String[] permissionSourceParas = permissionPara.split(",");
            // A string of only commas, such as ",", splits into zero elements, so this guard can
            // fire even though the string is not empty.
            if (permissionSourceParas.length == 0) {
                return;
            }
            final String[] permissionParas = new String[permissionSourceParas.length];
            for (int index = 0; index < permissionSourceParas.length; index++) {
                String permissionSource = permissionSourceParas[index];
                permissionParas[index] = permissionSource.replace("\"", "");
            }

            // All granted answers {enable:true}; any denial answers {enable:false}. onDenied also
            // runs with an empty list when all are granted, which is not answered again.
            LCPermissionUtil.lcRequestPermissions((FragmentActivity) activity, permissionParas, new IPermission() {
                @Override
                public void onAllGranted() {
                    JSONObject object = new JSONObject();
                    object.put("enable", true);
                    success(callBack, object);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    if (permissions.isEmpty()) return;
                    JSONObject object = new JSONObject();
                    object.put("enable", false);
                    success(callBack, object);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
