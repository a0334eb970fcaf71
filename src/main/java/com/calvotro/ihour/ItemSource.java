/*
 * Item contract that adds visibility, option strings and a layout resource id.
 */
package com.calvotro.ihour;

public interface ItemSource extends ItemBase<Object> {
    public boolean isVisible();

    public String[] getOptions();

    public abstract int getLayoutId();
}
