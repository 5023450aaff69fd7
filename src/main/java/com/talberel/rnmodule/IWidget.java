/*
 * Stores a width and height per widget type, and reads them back as a string.
 */
package com.talberel.rnmodule;

public interface IWidget extends IBaseProvider {
    void setWidgetSize(String widgetType, Integer width, Integer height);
    String getWidgetSize(String widgetType);
}
