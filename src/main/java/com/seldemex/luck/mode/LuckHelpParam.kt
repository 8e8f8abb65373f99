/*
 * Mutable holder for a Context together with an app id and key.
 */
package com.seldemex.luck.mode

import android.content.Context

class LuckHelpParam(var context: Context, var appId: String, var appKey: String) {
}
