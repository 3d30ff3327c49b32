/*
 * Marks a line break, which HtmlWriter renders as a br tag.
 */
package com.selrolia.all.content;

public final class LineBreak  extends Content
{
}
