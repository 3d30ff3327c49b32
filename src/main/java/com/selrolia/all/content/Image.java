/*
 * Wraps a bitmap and the file it belongs to, and writes the bitmap as PNG either to that file or
 * base64-encoded into an Appendable. A saved flag skips rewriting the file until setBitmap
 * replaces the bitmap.
 */
package com.selrolia.all.content;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.File;
import java.io.IOException;

public final class Image  extends Content
{
   private Bitmap bitmap;
   private File file;
   private boolean saved = false;

   public final Image setBitmap(Bitmap v)
   {
      bitmap = v;
      saved = false;
      return this;
   }

   public final Image setFile(File f)
   {
      file = f;
      return this;
   }

   public final Image writeBase64(Appendable out)
   throws IOException
   {
      if ( bitmap == null )
         throw new IOException("non null bitmap expected");

      // Bytes flow from the PNG encoder through Base64OutputStream into Base64Stream, which
      // appends each encoded byte to out as a char.
      final Base64OutputStream base64 = new Base64OutputStream(new Base64Stream(this, out), Base64.DEFAULT);
      if ( !bitmap.compress(Bitmap.CompressFormat.PNG, 50, base64) )
         throw new IOException("Could not convert bitmap to base64 .png: " + file.getName());
      // Closing writes the encoder's last bytes and padding.
      base64.close();

      return this;
   }

   public final String getFileName()
   {
      return file.getName();
   }

   public final Image save()
   throws IOException
   {
      // Repeated saves write the file only once, and setFile does not reset the flag.
      if ( saved ) return this;

      try ( final java.io.FileOutputStream fos = new java.io.FileOutputStream(file) )
      {
         if ( !bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos) )
            throw new IOException("Could not save .png in " + file);
      }
      saved = true;

      return this;
   }
}
