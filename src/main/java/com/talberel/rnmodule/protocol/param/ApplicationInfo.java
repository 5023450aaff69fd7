/*
 * Carries a single language string as a DataInfo parameter object.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;

public class ApplicationInfo extends DataInfo {

	public String language;

}
