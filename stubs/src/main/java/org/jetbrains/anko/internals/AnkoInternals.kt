// Stand-in for Anko's AnkoInternals (org.jetbrains.anko is not served): starts an activity with
// the given extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun <T> internalStartActivity(ctx: Context, activity: Class<out T>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        // Anko also takes Parcelable and CharSequence values, and throws AnkoException instead.
        params.forEach { (key, value) ->
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        // Anko itself adds no new-task flag.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
