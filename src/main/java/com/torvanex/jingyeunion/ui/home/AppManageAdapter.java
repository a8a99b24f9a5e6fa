/*
 * Backs the app-management grid: each cell shows an app's icon and name, plus a delete button that
 * appears only in edit mode and only for apps whose grade is not 0. Delete clicks and drag moves
 * are handed to the owning AllHomeApp rather than applied here. The editMode flag is switched by
 * enterEditMode and exitEditMode, and each switch redraws every cell.
 */
package com.torvanex.jingyeunion.ui.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.AppBean;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.view.menu.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

public class AppManageAdapter extends BaseAdapter implements OnItemMoveListener {
    private AllHomeApp activity;
    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter and
     * the caller share one list, and replaceApps edits that shared object in place.
     */
    private List<AppBean> appList = new ArrayList<>();
    private boolean editMode = false;

    public AppManageAdapter(AllHomeApp activity, List<AppBean> appList) {
        this.activity = activity;
        this.appList = appList;
    }

    public void resetSelection() {
        for (AppBean appBean : appList) {
        }
    }

    @Override
    public void onItemMove(int startPosition, int endPosition) {
        // Reordering goes to the activity; appList is not touched here.
        activity.moveApp(startPosition, endPosition);
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        editMode = false;
        // Redraw so that getView hides every delete button.
        notifyDataSetChanged();
    }

    /**
     * 进入此编辑模式
     */
    public void enterEditMode() {
        editMode = true;
        // Redraw so that getView shows delete buttons on eligible cells.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 替换对象
     */
    public void replaceApps(List<AppBean> appList) {
        // There is no notifyDataSetChanged here, so new contents appear only after the next redraw
        // of the adapter.
        this.appList.clear();
        this.appList.addAll(appList);
    }


    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow slots rather than apps and change when
        // items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        AppBean appBean = appList.get(position);

        // A null convertView means there is no recycled cell, so one is inflated and its child
        // views are cached in a ViewHolder kept as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_app_manage, null);
            holder.deleteImg = convertView
                    .findViewById(R.id.delete_img);
            holder.iconImg = convertView
                    .findViewById(R.id.icon_img);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.itemContainer = convertView.findViewById(R.id.item_container);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind because a recycled cell would otherwise keep the
        // position of the item it showed before.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.removeApp(appList.get(position), position);
            }
        });
        // 编辑模式下，AppGrade 为 0 的应用不显示删除按钮
        if (editMode && appBean.getAppGrade() != 0) {
            holder.deleteImg.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImg.setVisibility(View.GONE);
        }
        // The icon field holds a drawable name, which ImageUtils turns into a resource id.
        holder.iconImg.setImageResource(ImageUtils.getDrawableId(activity, appList.get(position).getAppIcon()));
        holder.nameTv.setText(appBean.getAppName());
        // The background is reset to white on every bind.
        holder.itemContainer.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    public class ViewHolder {
        public ImageView deleteImg;
        public ImageView iconImg;
        public TextView nameTv;
        public View itemContainer;
    }
}
