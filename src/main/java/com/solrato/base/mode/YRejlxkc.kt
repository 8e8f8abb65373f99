package com.solrato.base.mode

typealias YRejlxkc = PayOrderRequest

typealias PayChannelTypeId = RejlxkcTypeId
