package com.solrato.base.data

/** Reply of user/v1/loginById; no field of it is read. */
class TokenBean
