/*
 * Passes the request straight to the repository's ingredientIdenty call and returns its
 * ResultDataSR, adding no dispatcher switch or handling of its own.
 */
package com.allalor.convenient.quick.scanner.vm

import com.allalor.convenient.quick.scanner.bean.CarIdentyResponse
import com.allalor.convenient.quick.scanner.bean.IngredientIdentyRequestSI
import com.allalor.convenient.quick.scanner.bean.base.ResultDataSR

suspend fun CameraViewModel.ingredientIdentyResult(map: IngredientIdentyRequestSI): ResultDataSR<CarIdentyResponse> {
    return cameraRepository.ingredientIdenty(map)

}
