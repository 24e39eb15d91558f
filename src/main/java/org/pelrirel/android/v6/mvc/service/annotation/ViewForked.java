package org.pelrirel.android.v6.mvc.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates the fork entity which is handled by the item
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewForked {
	/**
	 * Retained at runtime so the class can be looked up by reflection on the annotated type.
	 */
	Class value();
}
