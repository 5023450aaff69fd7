/*
 * Carries an optional key and a non-null value for an uploaded picture.
 */
package com.talberel.common.event

class UploadPicEvent (val key:String?,val value:String)
