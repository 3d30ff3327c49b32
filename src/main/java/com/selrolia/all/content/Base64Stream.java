package com.selrolia.all.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Lets an Image be written as an inline base64 data URI
 * when inline images are enabled
 */
final class Base64Stream
extends OutputStream
{
   /**
    * Adapts the byte output of Base64OutputStream to an Appendable.
    */
   private Image owner;
   private Appendable out;

   Base64Stream(Image img, Appendable out)
   {
      owner = img;
      this.out = out;
   }

   /**
    * Base64 output is ASCII, so each byte maps to exactly one char.
    */
   @Override public final void write(int i) throws IOException
   {
      out.append((char)i);
   }

   /**
    * Appends sz bytes starting at pos.
    */
   @Override public final void write(byte[] buf, int pos, int sz) throws IOException
   {
      for ( int i = pos ; sz > 0 ; sz--, i++ )
         out.append((char)buf[i]);
   }
}
