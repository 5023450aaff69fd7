/*
 * Builds OkHttp JSON request bodies from a parameter map. Both methods wrap the map under a "data"
 * key and serialize it with Gson. The second one then RSA-encrypts that JSON with an embedded
 * public key and Base64-encodes the result before sending it.
 */
package com.talberel.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description:用来封装请求体
 */
public class RequestBodyUtils {

    public static RequestBody toRequestBody(Map<String, ?> parameters) {
        JSONObject jsonObject = new JSONObject((Map<String, Object>) parameters);
        JSONObject newJobj = new JSONObject();
        // Nesting gives the body the shape {"data":{...}}; for example, the map {a=1} becomes
        // {"data":{"a":1}}.
        newJobj.put("data", jsonObject);
        String json = new Gson().toJson(newJobj);
        Logger.json(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return requestBody;
    }

    public static RequestBody toRequestBodyWithEncryption(Map<String,Object> parameters) {
        JSONObject jsonObject = new JSONObject(parameters);
        JSONObject newJobj = new JSONObject();
        newJobj.put("data", jsonObject);
        String json = new Gson().toJson(newJobj);
        String publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwjDm1HXDw8QH5ZtGMQIl2h/I8E+chOQA8a" +
                "Q8xCR/+aHnROaN/ZU5Vmd2Zz7g6cAacR9BSm60+iSCYtvEGJKl0WqvbPGJkc8tedjNF1QqgWqkku" +
                "E6Udgw2OkEKJCxDg6PrAniR7Cc0io9G8bW4P8JDJjSbbafvMPDDFbVVUWJxxwIDAQAB";
        try {
            // The body then carries the Base64 text of the RSA ciphertext rather than readable
            // JSON, though the media type below still says application/json.
            json= Base64Utils.encodeToString(RSAUtil.encryptByPublicKey(json,publickey));
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return requestBody;
    }

}
