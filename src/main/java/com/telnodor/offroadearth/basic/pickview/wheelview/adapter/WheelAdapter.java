package com.telnodor.offroadearth.basic.pickview.wheelview.adapter;

/**
 * The items a WheelView shows, by position.
 */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object item);
}
