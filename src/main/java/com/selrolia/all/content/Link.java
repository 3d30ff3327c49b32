/*
 * Records a link as a character range within its owning Text, together with a target URL.
 */
package com.selrolia.all.content;

public final class Link
{
   private Text owner;

   public final int start;
   public final int end;
   public final String url;
   private int flags;

   Link(Text owner, int start, int end, String url, int flags)
   {
      this.owner = owner;
      this.start = start;
      this.end = end;
      this.url = ( url.indexOf("://") > 0 ) ? url : ("http://" + url);
      this.flags = flags;
   }

   public final CharSequence getText()
   {
      return owner.text.subSequence(start, end);
   }
}
