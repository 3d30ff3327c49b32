/*
 * Holds a text buffer and an optional list of Link spans whose offsets point into that buffer.
 * Appending adds to the end, and appendLink records the range its text occupies. setText clears
 * both the buffer and the spans, so no offset outlives its text. segments() hands the result to a
 * SpanIterator for rendering.
 */
package com.selrolia.all.content;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * A block of text, possibly with links.
 */
public final class Text  extends Content
{
   final StringBuilder text = new StringBuilder();
   /**
    * Created by the first appendLink; null means there are no links.
    */
   ArrayList spans;
   private boolean hasLink = false;
   public boolean bold = false;
   public boolean smallText = false;

   public Text()
   {
      // Text defaults to block layout, unlike the Content default.
      block = true;
   }

   public final int spanCount()
   {
      return spans == null ? 0 : spans.size();
   }

   public final Text setTextFromResource(Resources rsrc, int id)
   {
      return setText(rsrc.getString(id));
   }

   public final Text appendFormatted(Resources rsrc, int id, Object ... args)
   {
      return append(String.format(rsrc.getString(id), args));
   }

   public final Text append(CharSequence v)
   {
      if ( v != null ) text.append(v);
      return this;
   }

   public final Text appendLink(CharSequence text, String url, int type)
   {
      if ( url == null ) return append(text);

      if ( type != LinkFlags.NONE )
         hasLink = true;

      // With no label, the URL itself becomes the visible text.
      if ( text == null ) text = url;

      final int start = this.text.length();
      this.text.append(text);

      if ( spans == null )
         spans = new ArrayList();
      // Links are only ever added at the end, so spans stay in ascending order, which SpanIterator
      // relies on.
      spans.add(new Link(this, start, this.text.length(), url, type));

      return this;
   }

   public final Text setFormattedText(Resources rsrc, int id, Object ... args)
   {
      return setText(String.format(rsrc.getString(id), args));
   }

   public final Text setText(CharSequence v)
   {
      if ( spans != null ) spans.clear();
      text.setLength(0);
      if ( v != null ) text.append(v);
      return this;
   }

   public final SpanIterator segments()
   {
      return new SpanIterator(this);
   }
}
