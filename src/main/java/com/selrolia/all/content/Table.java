package com.selrolia.all.content;

/**
 * A Container that will arrange content in a set number of columns
 */
public final class Table  extends Container
{
   /**
    * Fixed at construction. Children fill rows left to right, columnCount per row.
    */
   public final int columnCount;
   private int pending = 0;
   public boolean bordered = false;
   private int innerSpacing = 4;
   private int outerSpacing = 8;
   public int cellPadding = 6;

   public Table(int col)
   {
      columnCount = col;
      pending = 0;
   }
}
