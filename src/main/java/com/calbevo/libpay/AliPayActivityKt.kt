/*
 * Defines the log tag shared by the libpay package.
 */
@file:JvmName("AliPayActivityKt")

package com.calbevo.libpay

const val TAG = "libpay"
