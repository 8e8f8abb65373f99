package com.allalor.convenient.quick.scanner.util

/** The public folder saved files go to (outputDirectory), in function form. */
fun getOutputDirectory(): String = outputDirectory
