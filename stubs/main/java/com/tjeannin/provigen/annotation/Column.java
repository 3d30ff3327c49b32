/*
 * Stands in for ProviGen's (com.tjeannin.provigen) Column annotation, a library no registry
 * serves. Marks a contract's column name field; value() is the SQLite column type.
 */
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();
}
