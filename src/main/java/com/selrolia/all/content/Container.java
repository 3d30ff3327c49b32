/*
 * Keeps an ordered list of child content elements and builds them in place: each add method
 * creates a new element, appends it and returns it so the caller can configure it. Children are
 * read back by index or by iteration in insertion order, and HtmlWriter renders them in that
 * order.
 */
package com.selrolia.all.content;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A handy utility for building Content elements with.
 */
public class Container  extends Content implements Iterable
{
   private final ArrayList children = new ArrayList();

   public final Table addTable(int ncol)
   {
      final Table table = new Table(ncol);
      children.add(table);
      return table;
   }

   public final Content getChild(int i)
   {
      return (Content)children.get(i);
   }

   public final int childCount()
   {
      return children.size();
   }

   public final Divider addDivider()
   {
      final Divider div = new Divider();
      children.add(div);
      return div;
   }

   @Override public Iterator iterator() { return children.iterator(); }

   public final Text addText()
   {
      final Text txt = new Text();
      children.add(txt);
      return txt;
   }

   public final Image addImage()
   {
      final Image img = new Image();
      children.add(img);
      return img;
   }
}
