/*
 * Carries a single host string; the constructor does nothing beyond defaults.
 */
package com.talberel.rnmodule.protocol.entity;

import com.talberel.rnmodule.utils.DataInfo;

public class HostInfo extends DataInfo{
	public HostInfo() {
	}
	public String host;
}
