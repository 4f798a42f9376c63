/*
 * A single-method callback that receives the query's items and a result code.
 */
package com.talrirex.minenavi.map;

import java.util.List;

/**
 * 影像检索 (SiweiEathQueryAsyncTask) 的结果回调
 */
public interface OnSiweiEathQueryListener {
    void onSiweiEathQueryed(List<SiweiEathItem> siweiEathItems, int result);
}
