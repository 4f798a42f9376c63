/*
 * Callback pair for a mark delete: failure passes a message, success passes an int markId and an
 * int position.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

public interface IDeleteUserMarkListener {
    void onMarkDeleteFailed(String msg);
    void onMarkDeleteSuccess(int markId, int position);
}
