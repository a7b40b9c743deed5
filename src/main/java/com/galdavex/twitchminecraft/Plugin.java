/*
 * Runtime qualifier that marks bindings supplied from the plugin instance.
 */
package com.galdavex.twitchminecraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {}
