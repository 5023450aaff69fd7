/*
 * Carries one download description string as a DataInfo data object.
 */
package com.talberel.rnmodule.protocol.entity;

import com.talberel.rnmodule.utils.DataInfo;

public class DownloadResult extends DataInfo {
	public String downloadDesc;
}
