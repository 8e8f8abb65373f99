package network

import com.google.gson.annotations.SerializedName

/** Reply of the log host; an upload counts only when it says success. */
class SlsUploadResult<T>(
    @SerializedName("success")
    val isSuccess: Boolean = false,
)
