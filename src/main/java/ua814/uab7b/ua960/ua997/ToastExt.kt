package ua814.uab7b.ua960.ua997

/** Shows this text as a short toast. */
fun String.抖音() = ToastUtil.show(this)
