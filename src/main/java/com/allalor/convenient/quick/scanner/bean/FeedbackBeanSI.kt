package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * A feedback message and how to reach its writer.
 */
class FeedbackBeanSI(val content: String, val contact: String? = null) : Serializable
