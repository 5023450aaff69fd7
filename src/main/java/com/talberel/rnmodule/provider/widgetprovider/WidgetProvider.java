/*
 * Remembers a width and a height for two named fragments, "production_fragment" and
 * "order_fragment", and reports them back as text. setWidgetSize stores the pair for a matching
 * name and ignores any other name. getWidgetSize formats the stored pair, and init and uninit do
 * nothing.
 */
package com.talberel.rnmodule.provider.widgetprovider;

import android.content.Context;

import com.talberel.rnmodule.IWidget;

public class WidgetProvider implements IWidget {

	/**
	 * Each of these stays null until setWidgetSize is called for its fragment, and getWidgetSize
	 * then prints "null".
	 */
	public Integer orderWidth;
	public Integer orderHeight;
	public Integer productionWidth;
	public Integer productionHeight;

	@Override
	public void init(Context context) {

	}

	@Override
	public void setWidgetSize(String fragment, Integer width, Integer height) {
		// Calling equals on the constant means a null fragment does not throw and simply matches
		// neither branch.
		if ("production_fragment".equals(fragment)) {
			productionWidth = width;
			productionHeight = height;
		} else if ("order_fragment".equals(fragment)) {
			orderWidth = width;
			orderHeight = height;
		}
	}

	@Override
	public String getWidgetSize(String fragment) {
		if ("production_fragment".equals(fragment)) {
			// For example, width 320 and height 180 give "width:320\nheight:180".
			return "width:" + productionWidth + "\nheight:" + productionHeight;
		} else if ("order_fragment".equals(fragment)) {
			return "width:" + orderWidth + "\nheight:" + orderHeight;
		} else {
			// Any other name, including null, gives an empty string.
			return "";
		}
	}

	@Override
	public void uninit() {

	}
}
