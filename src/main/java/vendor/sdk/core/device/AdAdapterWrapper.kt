package vendor.sdk.core.device

typealias AdAdapterWrapper = common.base.util.device.DeviceFacts
