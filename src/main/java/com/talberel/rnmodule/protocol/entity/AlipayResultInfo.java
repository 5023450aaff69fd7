/*
 * Carries a single result code string as a DataInfo data object.
 */
package com.talberel.rnmodule.protocol.entity;

import com.talberel.rnmodule.utils.DataInfo;

public class AlipayResultInfo extends DataInfo {
	public String code;
}
