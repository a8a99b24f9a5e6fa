/*
 * A RecyclerView adapter for a grid of picked media: one tile per LocalMedia entry, plus a
 * trailing add tile while the list holds fewer than selectMax items. getItemCount and
 * getItemViewType decide each tile's kind by position. onBindViewHolder either wires the add tile
 * to OnAddPicClickListener or shows a thumbnail, a duration label and a delete button. The delete
 * button and delete() remove an entry and send the matching change notifications. The adapter
 * works on the list given to setList directly, so its removals also change the caller's list.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final String TAG = "PictureSelector";
    private final LayoutInflater mInflater;
    private final OnAddPicClickListener mOnAddPicClickListener;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    /**
     * Must be non-null while the adapter is bound, since getItemCount and isShowAddItem read its
     * size with no null check.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on entries; the add tile disappears once list.size() reaches it.
     */
    private int selectMax = 9;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg;
        public ImageView mIvDel;
        public TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    public GridImageAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Keeps the caller's list itself and sends no notification, so the caller must notify the
     * adapter afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // Falls back to a fresh empty list when list is null, so the result is never null.
        return list == null ? new ArrayList<>() : list;
    }

    public void remove(int position) {
        // Removes without notifying, so the caller must notify; positions at or past the end are
        // ignored.
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at position list.size(), one past the last entry. For example, 3
        // entries give positions 0 to 2 as pictures and 3 as the add tile.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate gv_filter_image; only the binding differs.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.btn_add_img);
            // The listener from the constructor is called with no null check.
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                int index = holder.getAbsoluteAdapterPosition();
                // 这里有时会返回-1造成数据下标越界，需先判断
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size()); // the list was full: the add tile comes back
                    }
                    // Rebinds the tiles from index onward so they show the entries that moved up.
                    notifyItemRangeChanged(index, list.size());
                }
            });
            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            final String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                // 原图
                path = media.getPath();
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            }
            // Debug logging of the stored paths; it does not change the tile.
            LogUtils.debugTagged(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                LogUtils.debugTagged(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                LogUtils.debugTagged(TAG, "压缩地址::" + media.getCompressPath());
                // Integer division truncates to whole kilobytes, so 1536 bytes logs as 1k.
                LogUtils.debugTagged(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                LogUtils.debugTagged(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                LogUtils.debugTagged(TAG, "是否开启原图功能::" + true);
                LogUtils.debugTagged(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The duration label shows for video mime types and, just below, always for audio;
            // chooseModel picks the icon beside it.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            // Audio gets a fixed placeholder image; everything else is loaded by Glide.
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Only an untouched original whose path is a content string is passed as a Uri;
                // cut or compressed results go in as plain path strings. centerCrop fills the
                // tile, and app_color_f6 shows until the image arrives.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The position is read at tap time, not bind time, so taps stay correct after
                // removals shift tiles. This listener is attached only if one was set before this
                // bind.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }

            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
            }
        }
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, 4 entries give 5 items, and 9 entries give 9 items with
        // no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    /**
     * Performs the same removal and notifications as the delete button, for callers outside the
     * adapter; any exception is caught and printed instead of thrown.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                if (list.size() == selectMax - 1) {
                    notifyItemInserted(list.size()); // the list was full: the add tile comes back
                }
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
