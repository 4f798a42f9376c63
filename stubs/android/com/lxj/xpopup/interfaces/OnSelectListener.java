// Stands in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces): the item picked in a list
// popup. Written from the app's calls.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
