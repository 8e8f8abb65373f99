package com.solrato.base.mode

import com.google.gson.annotations.SerializedName

/**
 * Gson cannot call this constructor, so fields missing from the JSON come back null or 0 instead
 * of these defaults.
 */
class JPBean(mluckTypeId: LuckTypeId, luckId: String="") {

    //设备输入参数
    @SerializedName("mluckTypeId")
    var mluckTypeId:LuckTypeId = mluckTypeId//设备类型ID

    @SerializedName("luckId")
    var luckId:String = luckId//设备ID

    /**
     * Both the enum and this number are serialized.
     */
    @SerializedName("luckTypeId")
    var luckTypeId:Int = -1

    /**
     * Runs after the -1 initializer above, so luckTypeId always starts as the constructor
     * argument's typeId. Later changes to mluckTypeId do not update it.
     */
    init {
        luckTypeId = mluckTypeId.typeId
    }

    @SerializedName("luckSource")
    var luckSource:String? = ""//设备来源

    @SerializedName("weight")
    var weight:String? = ""//重量

    @SerializedName("height")
    var height:Int? = 0//身高

    @SerializedName("positionId")
    var positionId:String? = ""//位置ID

    @SerializedName("positionName")
    var positionName:String? = ""//位置名称

    @SerializedName("luckSize")
    var luckSize:String? = ""//设备尺寸

    @SerializedName("luckTypeName")
    var luckTypeName:String? = ""//线程类型

    @SerializedName("luckAppId")
    var luckAppId:String? = ""

    @SerializedName("extLuckTypeId")
    var extLuckTypeId:Int = -1 //第三方设备类型ID

    @SerializedName("extLuckTypeName")
    var extLuckTypeName:String? = "" //第三方设备类型名称

    @SerializedName("extLuckId")
    var extLuckId:String? = "" //设备ID

    @SerializedName("extLuckAppId")
    var extLuckAppId:String? = "" //第三方应用ID

    @SerializedName("ext1")
    var ext1:String? = "" //应用内设备名称

    @SerializedName("ext2")
    var ext2:String? = "" //应用内设备ID

    @SerializedName("ext3")
    var ext3:String? = "" //其它

    @SerializedName("adScene")
    var adScene:String? = ""

    @SerializedName("adIfInner")
    var adIfInner:Boolean? = false
}
