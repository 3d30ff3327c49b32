/*
 * Stands in for ProviGen's (com.tjeannin.provigen) Contract annotation, a library no registry
 * serves. Marks a contract class; version() is its database version.
 */
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Contract {
    int version();
}
