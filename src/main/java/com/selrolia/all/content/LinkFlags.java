/*
 * Integer link-type codes; any code other than NONE marks a Text as linked.
 */
package com.selrolia.all.content;

public final class LinkFlags
{
   public static final int
   NONE = 1,
   EXTERNAL = NONE+1,
   INTERNAL = EXTERNAL+1;
}
