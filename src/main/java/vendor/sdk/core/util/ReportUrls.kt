package vendor.sdk.core.util

typealias ReportUrls = lib.core.util.log.LogUtils
