// Stand-in for com.contrarywind:wheelview's IPickerViewData (not served by a registry): the text an item
// shows in a WheelView.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
