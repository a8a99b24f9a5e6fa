/*
 * Banner adapter that shows one full-size, center-cropped ImageView per HomeImageBean, loading
 * each bean's image through Glide. onCreateHolder builds the view in code with no layout file, and
 * onBindView fills it for each position.
 */
package com.torvanex.jingyeunion.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvanex.jingyeunion.bean.HomeImageBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<HomeImageBean, ImageAdapter.ImageHolder> {

    public ImageAdapter(List<HomeImageBean> data) {
        super(data);
    }

    /**
     * Replaces the list contents in place rather than swapping the list, then redraws every page.
     */
    public void updateData(List<HomeImageBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ImageHolder holder, HomeImageBean bean, int position, int size) {
        // Glide is tied to the item view, so loads follow that view's lifecycle.
        Glide.with(holder.itemView).load(bean.getTupian()).into(holder.imageView);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    /**
     * The holder's view is the ImageView itself, so the cast in the constructor only holds for
     * views made by onCreateHolder.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
