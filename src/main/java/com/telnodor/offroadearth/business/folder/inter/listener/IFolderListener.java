/*
 * Callback pair: success carries no result, while failure hands over the error as a Throwable.
 */
package com.telnodor.offroadearth.business.folder.inter.listener;

public interface IFolderListener {

    void success();

    void failure(Throwable error);

}
