package com.prinolor.newsreader.data.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation class that is used by {@link PreferenceConfig} descendants to
 * automatically store and read preferences.
 */
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PreferenceField
{
    /** 属性 key */
    String key() default "";

    /** 属性默认值 default value */
    String defaultValue() default "";
}
