package com.seldemex.luck.annotation

/** The scene name an activity reports its ads under (the class name otherwise). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Scene(val value: String)
