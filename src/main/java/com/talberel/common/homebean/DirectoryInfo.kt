/*
 * A directory entry in which only the name can change after construction.
 */
package com.talberel.common.homebean

import java.util.ArrayList

data class DirectoryInfo(
  val id: Int,
  val countryCode: String,
  var directoryName: String,
  val subDirectories: ArrayList<Any>,
)
