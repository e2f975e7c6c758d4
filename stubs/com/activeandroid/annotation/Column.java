// Small working replacement for ActiveAndroid 3.x (not served by any registry): marks a Model field stored in a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * ActiveAndroid's Column also has notNull, unique and onDelete.
     */
    String name();
}
