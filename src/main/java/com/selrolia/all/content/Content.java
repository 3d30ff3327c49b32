package com.selrolia.all.content;

/**
 * Base class for content elements: Text, Images, Tables and Containers.
 */
public class Content
{
   /**
    * The default 0xFFFFFFFF is the int -1, so HtmlWriter writes no background colour for it.
    */
   public int backgroundColor = 0xFFFFFFFF;
   public int margin = 0;
   public int border = 0;
   public int height = 0;
   public int width = 0;
   public int padding = 0;
   public int span = 1;
   public boolean block = false;
   public boolean hidden = false;
   private int alignment = Alignment.START;

   /**
    * Any nonzero value counts, negative ones too.
    */
   public final boolean hasPadding()
   {
      return padding != 0;
   }
}
