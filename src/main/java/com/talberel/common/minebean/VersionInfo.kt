/*
 * Holds nine mutable, non-null string fields describing a version, and can be serialized through
 * java.io.Serializable.
 */
package com.talberel.common.minebean

import java.io.Serializable

/**
 * Equality and hashCode cover all nine fields, so changing any field changes the object's hash.
 */
data class VersionInfo(
        var version: String,
        var type: String,
        var remark: String,
        var description: String,
        var url: String,
        var upMinVersion: String,
        var upMaxVersion: String,
        var forcedUpMinVersion: String,
        var forcedUpMaxVersion: String
) : Serializable
