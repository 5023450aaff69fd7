/*
 * Plain holder for five location text fields, from street up to province, each with a getter and a
 * setter. It does not extend DataInfo.
 */
package com.talberel.rnmodule.protocol.entity;

public class LocationRnInfo {
	/**
	 * 本地街道
	 */
	public String localStreet;
	/**
	 * 本地地址
	 */
	public String localAddress;
	/**
	 * 本地地区
	 */
	public String localArea;
	/**
	 * 本地城市
	 */
	public String localCity;
	/**
	 * 本地省份
	 */
	public String localProvince;

	/**
	 * The fields are public, so these getters and direct field access read the same value.
	 */
	public String getLocalAddress() {
		return localAddress;
	}

	public String getLocalArea() {
		return localArea;
	}

	public String getLocalCity() {
		return localCity;
	}

	public String getLocalProvince() {
		return localProvince;
	}

	public String getLocalStreet() {
		return localStreet;
	}

	/**
	 * Setters store the value as passed, null included, with no trimming or checks.
	 */
	public void setLocalAddress(String localAddress) {
		this.localAddress = localAddress;
	}

	public void setLocalArea(String localArea) {
		this.localArea = localArea;
	}

	public void setLocalCity(String localCity) {
		this.localCity = localCity;
	}

	public void setLocalProvince(String localProvince) {
		this.localProvince = localProvince;
	}

	public void setLocalStreet(String localStreet) {
		this.localStreet = localStreet;
	}
}
