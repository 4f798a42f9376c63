/*
 * Lays out up to five photos as image tiles, followed by an add tile while fewer than five are
 * shown. getItemCount and getItemViewType share one rule: the slot at index photos.size() is the
 * add tile (type 1) and all earlier slots are photos (type 0). onCreateViewHolder inflates a
 * layout for each type, and onBindViewHolder loads each photo with Glide and wires the delete and
 * add buttons to listeners built with this adapter. The photo list is held by reference, so
 * changes made elsewhere appear only after the adapter is notified.
 */
package com.telnodor.offroadearth.business.markpoint.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.DialogClickListener;
import androidx.navigation.PhotoDeleteClickListener;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * desc: 照片适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final boolean debug = AppConfig.DEBUG;

    public final ArrayList photos;


    public int maxPhotos;
    public final boolean editable;
    /**
     * The activity given to the constructor, used both for inflating tiles and as the context for
     * Glide requests.
     */
    public final Context context;

    public PhotoAdapter(FragmentActivity activity, ArrayList photos) {
        this.context = activity;
        this.photos = photos;
        this.maxPhotos = 5;
        this.editable = false;
    }


    @Override
    public int getItemCount() {
        // For 3 photos the count is 4 (three tiles plus add); for 5 it stays 5, so no add tile
        // appears; for 0 it is 1, the add tile alone.
        int count = photos.size();
        // one extra slot for the "add" item while fewer than 5 photos
        if (count < 5) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getItemCount: with 3 photos, position 3 is type 1 and positions 0 to 2 are type
        // 0; with 5 photos no position reaches 5, so every slot is a photo.
        boolean current = position == (photos.size() == 0 ? 0 : photos.size());
        return current ? 1 : 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = PhotoAdapter.this.context;
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            final View view = LayoutInflater.from(context).inflate(R.layout.business_add_mark_point_recycler_item_photo, parent, false);
            holder = new PhotoViewHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.business_add_mark_point_recycler_item_photo_add, parent, false);
            holder = new PhotoAddViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            // Photo holders only occur at positions below photos.size(), so this get stays in
            // range.
            Photo photo = (Photo) photos.get(position);
            if (photo == null) {
                return;
            }
            PhotoViewHolder mHolder = (PhotoViewHolder) holder;
            // A non-null, non-empty url takes priority; otherwise the local uri is loaded. Both
            // are center-cropped, with the default placeholder shown until the image arrives.
            if (!"".equals(photo.url) && photo.url != null) {
                Glide.with(context).load(photo.url)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.dialog_fragment_add_mark_point_iv_default)
                        .into(mHolder.picture);
            } else {
                Glide.with(context).load(photo.uri)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.dialog_fragment_add_mark_point_iv_default)
                        .into(mHolder.picture);
            }
            mHolder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
        } else if (holder instanceof PhotoAddViewHolder) {
            PhotoAddViewHolder mHolder = (PhotoAddViewHolder) holder;
            // The add listener is given 5, the same cap that getItemCount uses.
            mHolder.addButton.setOnClickListener(new DialogClickListener(this, 5));
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_pic);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }

        public final ImageView picture;
        public final ImageView deleteButton;
    }

    public class PhotoAddViewHolder extends RecyclerView.ViewHolder {
        public PhotoAddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.iv_add_pic);
        }

        public final ImageView addButton;
    }

}
