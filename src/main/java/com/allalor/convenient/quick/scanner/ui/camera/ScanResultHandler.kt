/*
 * Routes a scan's string result to the view model call that matches the activity's current mode
 * index, wrapping the string in the request type that call takes.
 */
package com.allalor.convenient.quick.scanner.ui.camera

import com.allalor.convenient.quick.scanner.bean.CarIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.ImgToDecumentRequestSI
import com.allalor.convenient.quick.scanner.bean.IngredientIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.PlantRequestSI
import com.allalor.convenient.quick.scanner.bean.QrcodeRequestSI
import com.allalor.convenient.quick.scanner.ui.alltool.CameraIndex

class ScanResultHandler(val activity: CameraNew2Activity): (String) -> Unit {
    override fun invoke(it: String) {
        // The index is read at call time, so a tab switch changes where later results go; an index
        // outside these six cases drops the string without sending any request.
        when(activity.index){
            CameraIndex.qrCode->{
                activity.mViewModel.qrcodeIdenty(QrcodeRequestSI(it))//二维码解析
            }
            CameraIndex.cspz->{
                activity.mViewModel.text_recognition(ImgToDecumentRequestSI(it))
            }
            CameraIndex.ppsb->{
                // Logo recognition reuses the text recognition request type.
                activity.mViewModel.logoIdenty(ImgToDecumentRequestSI(it))
            }
            CameraIndex.clsb ->{
                activity.mViewModel.carIdenty(CarIdentyRequestSI(it))
            }
            CameraIndex.gssb->{
                activity.mViewModel.ingredientIdenty(IngredientIdentyRequestSI(it))
            }
            CameraIndex.zwsb->{
                activity.mViewModel.plantIdenty(PlantRequestSI(it))
            }
        }
    }
}
