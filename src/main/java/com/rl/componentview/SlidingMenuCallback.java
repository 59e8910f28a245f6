/*
 * Receives the id of a clicked menu item.
 */
package com.rl.componentview;

public interface SlidingMenuCallback {
    public void RibbonMenuItemClick(int itemId);
}
