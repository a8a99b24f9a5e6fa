/*
 * Shows a grid of thirteen default avatars and lets the user pick one. loadPortraits builds the
 * list and marks the saved choice, initViews hands that same list to PortraitAdapter, and a tap
 * moves the mark, returns the 1-based number as "select_number" with RESULT_OK and finishes.
 * EditAccountInfo reads that extra in its onActivityResult.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.HeadPortraitBean;
import com.torvanex.jingyeunion.databinding.ActivityEditHeadPortraitBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class EditHeadPortrait extends BaseActivity<ActivityEditHeadPortraitBinding> {
    private static final String TAG="EditHeadPortrait";
    /**
     * The same list instance is passed to the adapter, so setSelect changes appear after
     * notifyDataSetChanged.
     */
    private List<HeadPortraitBean> portraits=new ArrayList<>();
    private PortraitAdapter adapter;
    /**
     * Zero-based position of the marked avatar, i.e. the stored number minus one.
     */
    private int selectedIndex=0;

    private void loadPortraits(){
        // Builds entries 1..13, each with its number as text and the matching drawable name, e.g.
        // 4 gives "img_default_portrait4".
        for (int i=1;i<=13;i++){
            portraits.add(new HeadPortraitBean(String.valueOf(i),"img_default_portrait"+i,false));
        }
        //获取被选中的头像
        try {
            // E.g. stored "5" gives index 4; a missing or non-numeric value, or one outside 1..13,
            // throws and the catch marks the first avatar instead.
            selectedIndex = Integer.valueOf(UserPrefs.getInstance(this).getStringValue("head_portrait_number"))-1;
            portraits.get(selectedIndex).setSelect(true);
        }catch (Exception e){
            selectedIndex = 0;
            portraits.get(0).setSelect(true);
            LogUtils.errorTagged(TAG,e.toString());
        }
    }

    private void initViews(){
        getBinding().vTitleBar.setAppTitle("选择头像");
        adapter=new PortraitAdapter(this, portraits);
        getBinding().headPortraitGv.setAdapter(adapter);
        getBinding().headPortraitGv.setOnItemClickListener(new PortraitClickListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be filled before initViews builds the adapter.
        loadPortraits();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动更改头像页面
     */
    public static void start(Activity activity,int requestCode){
        activity.startActivityForResult(new Intent(activity,EditHeadPortrait.class),requestCode);
    }

    public class PortraitClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears the old mark before setting the new one, so at most one entry is flagged;
            // position 0 returns "1".
            portraits.get(selectedIndex).setSelect(false);
            portraits.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("select_number",String.valueOf((position+1)));
            setResult(RESULT_OK, intent);
            EditHeadPortrait.this.finish();
        }
    }

    /**
     * 头像适配器
     */
    public class PortraitAdapter extends BaseAdapter {
        private Context context;
        private List<HeadPortraitBean> portraits;
        private LayoutInflater inflater;

        public PortraitAdapter(Context context, List<HeadPortraitBean> portraits){
            this.context=context;
            this.portraits=portraits;
            this.inflater=LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return portraits.size();
        }

        @Override
        public Object getItem(int position) {
            return portraits.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on every call but replaced by the tagged one when a view is
            // recycled.
            ViewHolder holder = new ViewHolder();
            HeadPortraitBean bean=portraits.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_head_portrait, null);
                holder.icon= convertView.findViewById(R.id.icon_iv);
                holder.flag= convertView.findViewById(R.id.flag_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Visibility is set in both branches because a recycled view keeps the flag state of
            // the item it last showed.
            if (bean.isSelect()){
                holder.flag.setVisibility(View.VISIBLE);
            }else {
                holder.flag.setVisibility(View.GONE);
            }
            // The drawable is looked up by name each time the row is bound.
            holder.icon.setImageResource(ImageUtils.getDrawableId(context,portraits.get(position).getImgPath()));
            return convertView;
        }

        public class ViewHolder {
            public ImageView icon;
            public ImageView flag;
        }
    }
}
