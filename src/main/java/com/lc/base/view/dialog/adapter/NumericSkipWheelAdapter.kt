/*
 * Maps wheel positions to integers spaced skip apart from minValue, and maps values back to
 * positions.
 */
package com.lc.base.view.dialog.adapter

import com.contrarywind.adapter.WheelAdapter

/**
 * 固定间距数值
 */
class NumericSkipWheelAdapter(val minValue: Int, val maxValue: Int, val skip: Int): WheelAdapter<Int> {

	override fun getItem(index: Int): Int {
		// Out-of-range indexes yield 0.
		return if (index in 0 until itemsCount)
			 minValue + index * skip else 0
	}
	
	override fun getItemsCount(): Int {
		// Integer division: min 0, max 59, skip 5 gives 59 / 5 + 1 = 12 items, 0 to 55.
		return (maxValue - minValue) / skip + 1
	}
	
	fun indexOf(o: Int): Int {
		// Values between steps round down, so min 0, skip 5 and value 7 give 1; a zero skip
		// returns -1.
		return try {
			(o - minValue) / skip
		} catch (e: Exception) {
			-1
		}
	}
	
	override fun indexOf(o: Any?): Int {
		return indexOf((o as Number).toInt())
	}
}
