/*
 * Defines integer alignment codes, with only START visible outside the class.
 */
package com.selrolia.all.content;

public final class Alignment
{
   public static final int
   START = 1;
   private static final int
   CENTER= START+1,
   END   = CENTER+1;
}
