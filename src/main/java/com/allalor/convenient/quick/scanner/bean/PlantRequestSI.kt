package com.allalor.convenient.quick.scanner.bean

import java.io.Serializable

/**
 * Request body of the app server: one image as Base64.
 */
class PlantRequestSI(val image: String) : Serializable
