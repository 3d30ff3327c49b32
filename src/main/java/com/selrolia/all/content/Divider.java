/*
 * Marks an empty separator, which HtmlWriter renders as a padded empty div.
 */
package com.selrolia.all.content;

public final class Divider
   extends Content
{
}
