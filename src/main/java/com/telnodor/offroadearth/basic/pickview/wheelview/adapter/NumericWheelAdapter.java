package com.telnodor.offroadearth.basic.pickview.wheelview.adapter;

/**
 * The whole numbers from min to max (both included), e.g. the years, months or days of a date
 * wheel.
 */
public final class NumericWheelAdapter implements WheelAdapter {

    public final int min;
    public final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return min + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object item) {
        try {
            return (int) item - min;
        } catch (Exception e) {
            return -1;
        }
    }
}
