/*
 * Pairs an optional key with a non-null value as a modification result.
 */
package com.talberel.common.event

class ModifyResultEvent (val key:String?,val value:String)
