/*
 * Marker annotation with no members, kept at runtime and listed in generated Javadoc.
 */
package com.dranotix.nlsearch.domain.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Nullable {
}
