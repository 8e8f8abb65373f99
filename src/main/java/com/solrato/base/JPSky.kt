package com.solrato.base

/**
 * The base library's public entry. JPSkyBuild holds its members; this is the name callers use.
 */
typealias JPSky = JPSkyBuild
