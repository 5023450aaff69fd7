// Stand-in for com.contrarywind:wheelview's WheelAdapter (not served by a registry): the data of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(Object o);
}
