/*
 * Shows mark-point pictures as center-cropped, rounded thumbnails loaded with Glide. Each entry is
 * a path string. A path starting with "/" is loaded as a local file. Any other path gets an https
 * prefix, and its thumbnail request adds a resize parameter. Each picture gets a click handler
 * built from the adapter, the image view, the position and the full-size path.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnodor.offroadearth.business.search.core.R;

import app.ui.holder.SearchMarkViewHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * 搜索标记点图片列表的适配器
 */
public class SearchSelectMarkPicAdapter extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;

    /**
     * Kept by reference. Elements must be non-null Strings, because onBindViewHolder casts each
     * one and calls startsWith on it.
     */
    public final ArrayList paths;

    public final Context context;

    public SearchSelectMarkPicAdapter(Context context, ArrayList paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SearchMarkViewHolder markViewHolder = (SearchMarkViewHolder) holder;
        // The holder's layout position, not the position argument, picks the path and is also
        // passed to the click handler.
        int layoutPosition = markViewHolder.getLayoutPosition();
        String path = (String) paths.get(layoutPosition);
        String cropPath = null;
        String originPath = path;
        if (!path.startsWith("/")) {
            cropPath = "https://" + path + "?x-image-process=image/resize,l_100";
            originPath = "https://" + path;
        }
        ImageView markPicture = markViewHolder.markPicture;
        if (path.startsWith("/")) {
            File file = new File(path);
            // RoundedCorners(16) runs after CenterCrop, so the corners are rounded on the cropped
            // image rather than on the source.
            Glide.with(context).load(file)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(markPicture);
        } else {
            Glide.with(context).load(cropPath)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(markPicture);
        }
        markPicture.setOnClickListener(
                new SearchMarkPicClickListener(this, markPicture, layoutPosition, originPath));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item_search_mark_pic = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_search_mark_pic, viewGroup, false);
        return new SearchMarkViewHolder(item_search_mark_pic);
    }


    public interface OnItemClickListener {

        /**
         * 点击位置处理
         */
        void onItemClick(ImageView view, int position, String originPath);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
