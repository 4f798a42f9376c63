/*
 * Hands back search results as a list of strings plus a has flag.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

import java.util.ArrayList;

public interface IRecodeSearchListener {
    void onSearchComplete(ArrayList<String> data, boolean has);
}
