/*
 * Feeds the public items list into a list view, inflating one data-bound row per position or
 * reusing a recycled row whose tag holds its FolderItemHolder. Item ids equal positions, and a
 * null list counts as empty.
 */
package app.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.ObservableBoolean;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.databinding.ItemFolderListBinding;

import java.util.List;

public final class FolderListAdapter extends BaseAdapter {
    public List<FolderItemEntity> items;

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public FolderItemEntity getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FolderItemHolder holder;

        // A new row inflates its binding without attaching it to the parent, because the list view
        // adds the returned view itself.
        if (convertView == null) {
            ItemFolderListBinding binding = com.telnodor.offroadearth.business.folder.core.databinding.ItemFolderListBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);

            convertView = binding.getRoot();

            holder = new FolderItemHolder(binding);
            convertView.setTag(holder);

        } else {
            holder = (FolderItemHolder) convertView.getTag();
        }
        FolderItemEntity item = this.items.get(position);
        // Each bind replaces the item's observable with one seeded from the stored visible flag,
        // so changes made only to the earlier observable are not carried over.
        item.observableVisible = new ObservableBoolean(item.visible);

        holder.binding.setItem(item);

        // this is important to notify the new model data
        holder.binding.executePendingBindings();
        return convertView;
    }

}
