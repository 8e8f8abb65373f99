/*
 * Parcelable settings for one object, whose source chooses the provider in LuckCore.
 */
package com.app.usage

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class LuckParam(var source: String, val luckId: String, val luckTypeId: LuckTypeId, val positionId: String): Parcelable {
    companion object {
        /**
         * Throws NullPointerException when luckSource or positionId is null; source stays mutable,
         * so changing it later changes the provider.
         */
        fun create(bean: JPBean): LuckParam {
            return LuckParam(bean.luckSource!!, bean.luckId, bean.mluckTypeId, bean.positionId!!)
        }
    }
}
