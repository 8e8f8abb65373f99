package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * One previewed sheet: its name and its cells as text, one row a line.
 */
class ExcelpreviewResponsSI(val sheet: String?, val text: String?) : Serializable
