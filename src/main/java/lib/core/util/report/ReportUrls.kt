package lib.core.util.report

typealias ReportUrls = lib.core.util.log.LogUtils
