package common.base.util.device

typealias DebugLog = lib.core.util.log.LogUtils
