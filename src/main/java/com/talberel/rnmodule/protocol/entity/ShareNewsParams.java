/*
 * Builds a shared news link by adding an access key id and a signature as query parameters to a
 * base URL. getNewsUrl refills one map held by the object on each call and hands it to
 * UrlUtil.buildUrl.
 */
package com.talberel.rnmodule.protocol.entity;

import com.talberel.rnmodule.utils.DataInfo;
import com.lc.lib.dispatch.util.UrlUtil;

import java.util.HashMap;

public class ShareNewsParams extends DataInfo {
	/**
	 * Cleared at the start of every getNewsUrl call, so values from an earlier call do not carry
	 * over.
	 */
	private HashMap<String, String> param = new HashMap<>();

	public String newsUrl;
	public String OSSAccessKeyId;
	public String Signature;

	/**
	 * Unlike the other getters, this returns a built URL, not the stored newsUrl field; how null
	 * values are joined is up to UrlUtil.buildUrl.
	 */
	public String getNewsUrl() {
		param.clear();
		param.put("OSSAccessKeyId", getOSSAccessKeyId());
		param.put("Signature", getSignature());

		return UrlUtil.buildUrl(newsUrl, param);
	}

	public String getOSSAccessKeyId() {
		return OSSAccessKeyId;
	}

	public String getSignature() {
		return Signature;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public void setOSSAccessKeyId(String OSSAccessKeyId) {
		this.OSSAccessKeyId = OSSAccessKeyId;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}
}
