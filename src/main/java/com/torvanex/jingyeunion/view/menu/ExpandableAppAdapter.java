/*
 * Adapts a list of app groups to an ExpandableListView. Each group header shows the group name,
 * and its single child row holds a grid of the group's apps. The editMode flag is shared by this
 * adapter and the inner grid adapters. enterEditMode and exitEditMode flip it and call
 * notifyDataSetChanged, which rebuilds the child rows and gives them new grid adapters that read
 * the flag. Clicks go to the owning AllHomeApp: openApp, its static addApp, or removeApp after the
 * app is found in the static selected list.
 */
package com.torvanex.jingyeunion.view.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.torvanex.jingyeunion.bean.AppBean;
import com.torvanex.jingyeunion.databinding.ItemCateChildBinding;
import com.torvanex.jingyeunion.databinding.ItemCateGridChildBinding;
import com.torvanex.jingyeunion.databinding.ItemCateParentBinding;
import com.torvanex.jingyeunion.ui.home.AllHomeApp;
import com.torvanex.jingyeunion.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表页的分组列表：每个分组（AppBean，getChilds()为组内应用）下面是一个网格，列出组内全部应用。
 * 普通模式下点击应用打开它；编辑模式下点击未添加的应用把它加入首页应用区块，已添加的应用显示删除角标，点击角标将其移出。
 */
public class ExpandableAppAdapter extends BaseExpandableListAdapter {

    private final AllHomeApp activity;
    private final ArrayList<AppBean> groups;
    /**
     * Read only when grid cells are bound, so a change shows only after the rows are rebuilt.
     */
    private boolean editMode = false;

    public ExpandableAppAdapter(AllHomeApp activity, ArrayList<AppBean> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    /**
     * notifyDataSetChanged makes the list call getChildView again, which gives each grid a fresh
     * adapter that sees the new mode.
     */
    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 每个分组只有一个子项：放组内全部应用的网格
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The single child is the group's whole list of apps, which the grid adapter displays.
        return groups.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so the list keeps no row identity
        // across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemCateParentBinding binding;
        if (convertView == null) {
            // The binding is kept in the view tag so that recycled rows skip inflation; child rows
            // and grid cells use the same pattern.
            binding = ItemCateParentBinding.inflate(LayoutInflater.from(activity), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCateParentBinding) convertView.getTag();
        }
        binding.tvItemCateName.setText(groups.get(groupPosition).getAppName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemCateGridChildBinding binding;
        if (convertView == null) {
            binding = ItemCateGridChildBinding.inflate(LayoutInflater.from(activity), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCateGridChildBinding) convertView.getTag();
        }
        // A new grid adapter is set on every bind, recycled rows included, so the grid always
        // shows the current group and edit mode.
        binding.gvToolbar.setAdapter(new AppGridAdapter(groups.get(groupPosition).getChilds()));
        return convertView;
    }

    /**
     * 子项内的网格自己处理点击
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false stops the outer list from treating the grid row as a clickable child, so
        // taps are left to the cells' own listeners.
        return false;
    }

    private class AppGridAdapter extends BaseAdapter {

        private final List<AppBean> apps;

        AppGridAdapter(List<AppBean> apps) {
            this.apps = apps;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCateChildBinding binding;
            if (convertView == null) {
                binding = ItemCateChildBinding.inflate(LayoutInflater.from(activity), parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ItemCateChildBinding) convertView.getTag();
            }
            AppBean appBean = apps.get(position);
            // The bean's icon value is turned into a drawable resource id through
            // ImageUtils.getDrawableId.
            binding.iconImg.setImageResource(ImageUtils.getDrawableId(activity, appBean.getAppIcon()));
            binding.tvItemCateChildName.setText(appBean.getAppName());
            // The delete badge shows only in edit mode, and only for apps that isSelect marks as
            // already added.
            binding.deleteImg.setVisibility(editMode && appBean.isSelect() ? View.VISIBLE : View.GONE);
            // Both listeners are set again on every bind, because a recycled cell may still hold a
            // listener for a previous app; each one captures the bean at this position.
            binding.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSelectedApp(appBean);
                }
            });
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode, any tap opens the app. In edit mode, tapping an app that
                    // is already added does nothing, and such an app can be removed only through
                    // its badge.
                    if (!editMode) {
                        activity.openApp(appBean);
                    } else if (!appBean.isSelect()) {
                        AllHomeApp.addApp(appBean, activity);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 按yyid在首页应用区块中找到该应用的位置后移出
     */
    private void removeSelectedApp(AppBean appBean) {
        // Matches by yyid rather than by object identity, so a different AppBean instance for the
        // same app is still found. The index is passed so that removeApp knows the position. If
        // nothing matches, nothing happens.
        List<?> selectedApps = AllHomeApp.getSelectedApps();
        for (int i = 0; i < selectedApps.size(); i++) {
            // getYyid on each selected entry must not be null, since equals is called on it.
            if (((AppBean) selectedApps.get(i)).getYyid().equals(appBean.getYyid())) {
                activity.removeApp((AppBean) selectedApps.get(i), i);
                return;
            }
        }
    }
}
