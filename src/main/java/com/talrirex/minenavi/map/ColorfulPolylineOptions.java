/*
 * Holds the colouring settings for a ColorfulPolyline: a byte array of per-segment colour indices,
 * an int palette of colours, and a merge mode taken from `ColorMergeMode`. The fields are
 * package-private, and ColorfulPolyline reads them directly when it creates the native line.
 */
package com.talrirex.minenavi.map;


import java.util.Arrays;

/**
 * 可变颜色折线类
 */
public class ColorfulPolylineOptions extends PolylineOptions {
    /**
     * 折线颜色合并模式
     */
    public class ColorMergeMode {
        /**
         * 不合并段颜色
         */
        public final static int noMerge = 0;

        /**
         * 按颜色RGBA合并
         */
        public final static  int byRGBA = 1;

        /**
         * 按段颜色索引合并
         */
        public final static int byIndex = 2;
    };

    /**
     * 段颜色索引
     */
    byte[] segColorIndices;

    /**
     * 颜色表
     */
    int[] pallette;

    /**
     * 颜色合并块模式
     */
    int mergeMode;

	/**
	 * 可变颜色折线
	 * 参数：
	 * segColorIndices——段颜色信息
	 * pallette——颜色表
	 * mergeMode——合并模式，参考ColorMergeMode
	 */
    public ColorfulPolylineOptions(byte[] segColorIndices, int[] pallette, int mergeMode)
    {
    	// The arrays are stored by reference, so later changes to them by the caller show through
    	// this object.
    	this.segColorIndices = segColorIndices;
    	this.pallette = pallette;
    	this.mergeMode = mergeMode;
    }

	@Override
	public String toString() {
		// `Arrays.toString` prints each array's elements, or "null" for a null array.
		return new StringBuilder("ColorfulPolylineOptions [segColorIndices=")
				.append(Arrays.toString(segColorIndices)).append(", pallette=").append(Arrays.toString(pallette))
				.append(", mergeMode=").append(mergeMode).append("]").toString();
	}
}
