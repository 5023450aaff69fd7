/*
 * Holds only the customer name returned for an agent binding.
 */
package com.talberel.common.homebean

data class BindAgentBean(val customerName:String)
