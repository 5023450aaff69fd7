/*
 * Request describing which React Native bundle and module to open. It implements IRnAppWithWay by
 * answering the app id, module name and unpack flag from its own fields. Availability, comparison,
 * bundle version, gray flag, unique id and language go to RnAppDefaults static helpers, with this
 * object passed in.
 */
package com.talberel.rnmodule.protocol.param;

import com.talberel.rnmodule.utils.DataInfo;
import com.lc.lib.rn.dispatch.IRnApp;
import com.lc.lib.rn.dispatch.IRnAppWithWay;

import unnamed.RnAppDefaults;

public class PushRNContainerParams extends DataInfo implements IRnAppWithWay {
	/**
	 * Has no accessor in this class, so callers read the public field directly.
	 */
	public String bundle;

	/**
	 * moduleKey 其实就是 appId。
	 */
	public String moduleKey;
	public String moduleName;
	/**
	 * Props arrive here as one raw string, unlike the structured Props in RNContainer.
	 */
	public String props;

	public boolean unpack;

	/**
	 * Has no setter, so callers write the public field; it starts false.
	 */
	public boolean debug = false;

	@Override
	public boolean available(IRnApp app) {
		return RnAppDefaults.isAvailable(this, app);
	}

	@Override
	public int compareTo(IRnApp app) {
		return RnAppDefaults.compareToApp(this, app);
	}

	@Override
	public String getAppId() {
		// Reads the same field as getModuleKey, so setModuleKey changes both results.
		return moduleKey;
	}

	@Override
	public String getBundleVersion() {
		return RnAppDefaults.getBundleVersion(this);
	}

	@Override
	public String getGrayFlag() {
		return RnAppDefaults.getGrayFlag(this);
	}

	public String getModuleKey() {
		return moduleKey;
	}

	@Override
	public String getModuleName() {
		return moduleName;
	}

	public String getProps() {
		return props;
	}

	@Override
	public String getUniId() {
		return RnAppDefaults.getUniId(this);
	}

	@Override
	public String getWay() {
		// Returns null, so this request carries no way value.
		return null;
	}

	public boolean isDebug() {
		return debug;
	}

	@Override
	public boolean isUnpack() {
		return unpack;
	}

	@Override
	public String language() {
		return RnAppDefaults.getLanguage(this);
	}

	public void setModuleKey(String moduleKey) {
		this.moduleKey = moduleKey;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setProps(String props) {
		this.props = props;
	}
}
