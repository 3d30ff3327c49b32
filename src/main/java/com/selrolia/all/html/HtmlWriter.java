/*
 * Renders a Content tree as an HTML document built up in an Appendable, which getOutput returns.
 * write wraps the output in a fixed html and body shell and calls writeContent, which dispatches
 * on the runtime type. Table is tested before Container because Table extends Container.
 * Containers and tables recurse through writeContent, and tableDepth tracks nesting so that text
 * inside a table is written as td cells. The public constructor buffers into a new StringBuilder
 * and turns inline images off, so images are saved to their files and referenced by cid: name.
 */
package com.selrolia.all.html;

import android.util.Log;

import com.selrolia.all.content.Content;
import com.selrolia.all.content.Container;
import com.selrolia.all.content.Divider;
import com.selrolia.all.content.Image;
import com.selrolia.all.content.LineBreak;
import com.selrolia.all.content.Link;
import com.selrolia.all.content.SpanIterator;
import com.selrolia.all.content.Table;
import com.selrolia.all.content.Text;

import java.io.IOException;

/**
 * Very simple HTML writer
 */
public final class HtmlWriter
{
   private Appendable out;
   private boolean inlineImages = true;
   /**
    * Counts open tables; above zero, Text opens a td instead of a div, and nested tables open a td
    * of their own.
    */
   private int tableDepth = 0;
   private StringBuilder styleBuffer = new StringBuilder();

   private HtmlWriter(Appendable out)
   {
      this.out = out;
   }

   public HtmlWriter()
   {
      this(new StringBuilder());
      inlineImages = false;
   }

   private void writeContainer(Container cont)
   throws IOException
   {
      // Only a padded container gets a wrapper div; otherwise its children are written straight
      // into the parent.
      final boolean padded = cont.hasPadding();
      if ( padded )
      {
         out.append("<div style=\"");
         writePadding(out, cont);
         out.append("\">");
      }

      for ( Object elt: cont )
         writeContent((Content)elt);

      if ( padded )
         out.append("</div>");
   }

   private void writeImage(Image img)
   throws IOException
   {
      out.append("<").append("div").append(">");
      out.append("<img src=\"");
      if ( inlineImages )
      {
         out.append("data:image/png;base64,\n");
         img.writeBase64(out);
      }
      else
      {
         img.save();
         out.append("cid:").append(img.getFileName());
      }
      // The alt text is the file name, so an Image needs a file set even when it is embedded.
      out.append("\" alt=\"").append(escapeHtml(img.getFileName())).append("\"");
      if ( img.height > 0 )
         out.append(" style=\"height:").append(""+img.height).append("pt").append(";\"");
      out.append("/></").append("div").append(">\n");
   }

   private void writeTable(Table tbl)
   throws IOException
   {
      final int NCOL = tbl.columnCount;
      Log.d("acmeapp", "printTable: NCOL=" + NCOL + " size=" + tbl.childCount() );

      // A table nested in another table takes a cell of the outer row.
      if ( tableDepth > 0 )
         out.append("<td>\n");
      out.append("<div><table cellspacing=\"0\"").append( tbl.bordered ? " border=\"1\" bordercolor=\"#000000\"" : " border=\"0\"" ).append(" cellpadding=\"").append(""+tbl.cellPadding).append("\">\n<tbody>");

      tableDepth++;
      final int sz = tbl.childCount();
      int index = 0;
      while ( index < sz )
      {
         out.append("<tr>");
         // the last row may be incomplete
         final int rowEnd = Math.min(index + NCOL, sz);
         while ( index < rowEnd )
         {
            final Content child = tbl.getChild(index);
            writeContent(child);
            // A non-positive span is stored back as 1, so the row always advances.
            if ( child.span <= 0 ) child.span = 1;
            // With NCOL 3, six children and a span of 2 on child 0, child 0 is written, index
            // jumps to 2, child 2 is written, and the row ends at 3.
            index += child.span;
            if ( index >= rowEnd ) index = rowEnd;
         }
      }
      
      out.append("</tbody></table></div>\n");
      tableDepth--;
   }

   private static void writePadding(Appendable os, Content cont)
   throws IOException
   {
      // Only the top value comes from the content, so padding 8 gives padding:8px 0px 0px 0px;.
      os.append("padding:").append(""+cont.padding).append("px ").append(""+/*paddingRight*/0).append("px ").append(""+/*paddingBottom*/0).append("px ").append(""+/*paddingLeft*/0).append("px;");
   }

   private boolean writeTextStyle(Text t)
   throws IOException
   {
      final StringBuilder td = styleBuffer;
      td.setLength(0);

      // The default 0xFFFFFFFF is -1 as an int, so it emits no background. %06x pads the hex
      // value, for example 0xFF00 becomes #00ff00.
      if ( t.backgroundColor >= 0 )
         td.append("background-color:#").append(String.format("%06x", t.backgroundColor)).append(";");
      if ( t.bold )
         td.append("font-weight:bold;");
      if ( t.smallText )
         td.append("font-size:smaller;");
      if ( t.height > 0 )
         td.append("line-height:").append(""+t.height).append("px;").append("vertical-align:top;");
      if ( t.hasPadding() )
         writePadding(td, t);

      // Reports whether a style attribute was written; writeText ignores the result.
      if ( td.length() > 0 )
      {
         out.append(" style=\"").append(td).append("\"");
         return true;
      }

      return false;
   }

   private void writeContent(Content cont)
   throws IOException
   {
      if ( cont instanceof Table )
      {
         writeTable((Table)cont);
         return;
      }

      if ( cont instanceof Container )
      {
         writeContainer((Container)cont);
         return;
      }

      if ( cont instanceof Text )
      {
         writeText((Text)cont);
         return;
      }

      if ( cont instanceof Image )
      {
         writeImage((Image)cont);
         return;
      }

      if ( cont instanceof Divider )
      {
         out.append("<div");
         boolean padded = cont.hasPadding();
         // A divider with no padding but with a height uses that height as its top padding, and
         // stores it in the Divider's padding field.
         if ( !padded && cont.height > 0 )
         {
            cont.padding = cont.height;
            padded = true;
         }
         if ( padded )
         {
            out.append(" style=\"");
            writePadding(out, cont);
            out.append("\"");
         }
         out.append("></div>\n");
         return;
      }

      if ( cont instanceof LineBreak )
      {
         out.append("<br>\n");
         return;
      }

      throw new IllegalArgumentException("Unknown content type: " + cont.getClass().getSimpleName());
   }

   private void writeText(Text txt)
   throws IOException
   {
      final String tag = tableDepth > 0 ? "td" : "div";
      out.append("<").append(tag);
      writeTextStyle(txt);
      out.append(">");

      final SpanIterator span = txt.segments();
      // Plain runs are escaped and their newlines become br tags; link URL and text are escaped
      // separately inside an anchor.
      for ( Object v = null ; (v = span.next()) != null ; )
      {
         if ( v instanceof Link )
         {
            final Link lnk = (Link)v;
            out.append("<a href=\"").append(escapeHtml(lnk.url)).append("\">").append(escapeHtml(lnk.getText())).append("</a>");
         }
         else
            out.append(escapeHtml(v.toString()).replace("\n", "<br>"));
      }

      // Text written as a div is closed here and followed by a newline, while a td cell is left
      // open.
      if ( !tag.equals("td") )
         out.append("</").append(tag).append(">\n");
   }

   private static String escapeHtml(CharSequence s)
   {
      // Replaces the five HTML-special characters with entities, so a<b & "c" becomes a&lt;b &amp;
      // &quot;c&quot;.
      final StringBuilder sb = new StringBuilder(s.length());
      for ( int i = 0 ; i < s.length() ; i++ )
      {
         final char c = s.charAt(i);
         switch ( c )
         {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   public final HtmlWriter write(Content c)
   throws IOException
   {
      out.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"></head><body><div style=\"width:600pt\">\n");
      writeContent(c);
      out.append("</div></body></html>\n");
      return this;
   }

   public final Appendable getOutput()
   {
      // With the public constructor, this is the StringBuilder that holds the written document.
      return out;
   }
}
