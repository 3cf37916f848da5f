/*
 * Backs a RecyclerView over a LocalMedia list that it shares by reference with its caller.
 * getItemCount adds one trailing add cell while the list is under selectMax, getItemViewType marks
 * that last position, and onBindViewHolder fills the same layout either as the add cell or as a
 * media cell. The delete button removes the media from the list and notifies the RecyclerView;
 * remove() only edits the list.
 */
package com.galvolia.basemodule.common.view.pictur;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvolia.basemodule.R;
import com.galvolia.basemodule.common.utils.MyUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The picture/video grid of the publish screens: the chosen media, each with a delete button and
 * (for videos) its length, followed by an "add" cell while fewer than selectMax are chosen. The
 * add cell calls onAddPicClick; a tap on a media cell calls the item click listener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell, which sits at index list.size().
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /** Called when the add cell is tapped. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        // Stores the caller's list itself, so later changes made by either side are seen by both;
        // null becomes a new empty list.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // E.g. with selectMax 9, three media give four cells, and nine media give nine cells with
        // no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, so each bind must set the visibility of every child.
        return new ViewHolder(inflater.inflate(R.layout.item_base_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Delete and duration are hidden here because a recycled holder may still show them
            // from a media cell.
            holder.image.setImageResource(R.mipmap.ic_add_photo);
            holder.delete.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (addPicClickListener != null) addPicClickListener.onAddPicClick();
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Path choice: the compressed file first, then the Android Q copy or the real path
        // depending on MyUtils.isAndroidQ, then the plain path.
        String path = media.getCompressPath();
        if (path == null) path = MyUtils.isAndroidQ ? media.getAndroidQToPath() : media.getRealPath();
        if (path == null) path = media.getPath();
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, because the bound position is stale once an
            // earlier cell has been removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from index onward so they show the shifted list.
                notifyItemRangeChanged(index, list.size());
            }
        });
        String mime = media.getMimeType();
        if (mime != null && mime.startsWith("video")) {
            // The duration is in milliseconds; e.g. 125000 becomes 125 s, shown as 02:05.
            long seconds = media.getDuration() / 1000;
            holder.duration.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        Glide.with(holder.itemView.getContext()).load(path).apply(MyUtils.MyOptions()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and can be RecyclerView.NO_POSITION while the item
            // is being removed.
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final TextView duration;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.base_grid_image);
            delete = view.findViewById(R.id.base_grid_delete);
            duration = view.findViewById(R.id.base_grid_duration);
        }
    }
}
