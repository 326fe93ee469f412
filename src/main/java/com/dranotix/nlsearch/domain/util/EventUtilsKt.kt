/*
 * Shared anonymous JDK logger that EventUtils writes its filter messages through.
 */
@file:JvmName("EventUtilsKt")

package com.dranotix.nlsearch.domain.util

import java.util.logging.Logger

val logger = Logger.getAnonymousLogger()
