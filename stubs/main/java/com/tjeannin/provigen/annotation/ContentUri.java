/*
 * Stands in for ProviGen's (com.tjeannin.provigen) ContentUri annotation, a library no registry
 * serves. Marks a contract's CONTENT_URI field; its last path segment names the table.
 */
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ContentUri {
}
