package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body for the PPT calls: the presentation as Base64.
 */
class PptToImgRequestSI(val ppt: String) : Serializable
