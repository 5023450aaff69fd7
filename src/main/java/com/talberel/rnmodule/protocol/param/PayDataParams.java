/*
 * Carries a single orderInfo string as a DataInfo with plain accessors, and nothing is parsed or
 * checked.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class PayDataParams extends DataInfo {

	public String orderInfo;

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}
}
