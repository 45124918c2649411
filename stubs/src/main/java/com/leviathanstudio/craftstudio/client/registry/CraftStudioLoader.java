package com.leviathanstudio.craftstudio.client.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for CraftStudio's CraftStudioLoader (another mod, a small working replacement): marks a static method that registers resources. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CraftStudioLoader
{
}
