/*
 * Walks a Text from start to end and returns, in order, plain CharSequence runs and Link objects,
 * then null once the text is used up.
 */
package com.selrolia.all.content;

/**
 * The aim of this iterator is to spot segments in the text where formatting attributes should be applied.
 */
public final class SpanIterator
{
   private Text owner;
   private int spanCount;
   private int position;
   private int spanIndex;
   private int end;

   SpanIterator(Text t)
   {
      owner = t;
      spanCount = t.spanCount();
      position = 0;
      spanIndex = 0;
      end = t.text.length();
   }

   public final Object next()
   {
      final Link link = spanIndex < spanCount ? (Link)owner.spans.get(spanIndex) : null;

      final int start = position;

      if ( link == null )
      {
         if ( start < end )
         {
            position = end;
            return owner.text.subSequence(start, end);
         }
         return null;
      }

      // A link that starts exactly here is returned whole, and the position jumps past its end.
      if ( link.start == position )
      {
         spanIndex++;
         position = link.end;
         return link;
      }

      // Otherwise the plain run up to the next link is returned. For a link at 5..9, the first
      // call yields 0..5 and the next call yields the link.
      position = link.start;
      return owner.text.subSequence(start, position);
   }
}
