/*
 * A LuckFactory that LuckCore registers under name() and initializes with string parameters.
 */
package com.app.usage

import android.content.Context
import androidx.annotation.Keep

@Keep
interface LuckInitAdapter: LuckFactory {
    fun name(): String
    fun init(ctx: Context, params: Map<String, String>)
}
