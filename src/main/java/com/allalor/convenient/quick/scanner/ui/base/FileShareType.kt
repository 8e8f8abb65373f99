/*
 * MIME types a shared file is sent as; FILE sends it as any type.
 */
package com.allalor.convenient.quick.scanner.ui.base

/**
 * What a shared file is sent as, by its MIME type.
 */
enum class FileShareType(val mimeType: String) {
    FILE("*/*"),
}
