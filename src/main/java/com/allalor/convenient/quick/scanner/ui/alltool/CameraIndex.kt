/*
 * Tab positions of the camera's tools. CameraNew2Activity selects the tab at its index extra,
 * names the tool from the same position in camera_tabs and switches its capture handling on these
 * values, so they must follow that array's order.
 */
package com.allalor.convenient.quick.scanner.ui.alltool

/**
 * The camera screen's tools, by tab position.
 */
object CameraIndex {
    const val qrCode = 0
    const val ppsb = 1
    const val clsb = 2
    const val zwsb = 3
    const val gssb = 4
    const val cspz = 5
    const val cardID = 6
    const val scanFile = 7
    const val wztq = 8
    const val sjcc = 9
    const val kspg = 10
    const val tpys = 11
    const val zjsb = 12
}
