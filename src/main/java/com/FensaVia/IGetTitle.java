/*
 * Gives a host one call to read a page's title.
 */
package com.FensaVia;

public interface IGetTitle {
    public String getTitle();
}
