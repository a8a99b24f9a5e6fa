/*
 * Shows a two-column grid of honor images loaded from the server, and opens PhotoActivity when a
 * tile is tapped. onCreate first makes a loader, then initViews sets up the grid, the adapter and
 * the tap handler before it requests the data. The activity and ContentAdapter share one list
 * object, honorImgs: a successful load clears and refills it, then tells the adapter to redraw.
 * The tap handler reads the same list by position. Because both sides use the same list, positions
 * in the grid and indexes in honorImgs match.
 */
package com.torvanex.jingyeunion.ui.home.lookjy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.ImgDataBean;
import com.torvanex.jingyeunion.databinding.ActivityHonorBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;
import com.littlejerk.rvdivider.builder.XGridBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HonorActivity extends BaseActivity<ActivityHonorBinding> {
    private static final String TAG = "HonorActivity";
    private LinearLayoutManager layoutManager;
    private boolean isRefreshing,isLoading,hasMore;
    private int count;

    private ContentAdapter adapter;

    /**
     * Set by initLoader, then replaced by each call to loadHonorPics, which builds a new
     * PublicLoader with the one-argument constructor.
     */
    private PublicLoader loader;
    public enum ItemType {
        ITEM_TYPE_SHUTU, ITEM_TYPE_HENGTU,
    }

    private ArrayList<ImgDataBean> honorImgs = new ArrayList<>();
    private ArrayList<ImgDataBean> shutuImgs = new ArrayList<>();
    private ArrayList<ImgDataBean> hengtuImgs = new ArrayList<>();


    /**
     * 静态启动本类
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, HonorActivity.class);
        activity.startActivity(starter);
    }



    /**
     * isRefresh is not read, so every call does a full reload. Only onSuccess changes anything. On
     * a code error or a failure the callbacks are empty, so the grid keeps whatever it showed
     * before.
     */
    private void loadHonorPics(boolean isRefresh) {
        loader = new PublicLoader(this);
        loader.getHonorPic()
                .subscribe(new BaseObserver<ImgDataBean>(this) {
                    @Override
                    public void onSuccess(BaseReponse<ImgDataBean> response) {
                        // honorImgs is the same object the adapter holds, so clearing it also
                        // empties the grid's data until setImgList below redraws it.
                        shutuImgs.clear();
                        hengtuImgs.clear();
                        honorImgs.clear();
                        // Each kjyrydata entry becomes one ImgDataBean, built from its tupian,
                        // xiaotu and title in that order. The grid therefore keeps the server's
                        // order. An empty kjyrydata leaves an empty grid.
                        for (int i=0; i < response.getData().getKjyrydata().size(); i++) {
                            ImgDataBean imgBean = new ImgDataBean(response.getData().getKjyrydata().get(i).getTupian(),response.getData().getKjyrydata().get(i).getXiaotu(),response.getData().getKjyrydata().get(i).getTitle());
                            honorImgs.add(imgBean);
                        }

                        // This passes the same list the adapter already holds, so what matters
                        // here is the notifyDataSetChanged inside setImgList, which rebinds every
                        // tile.
                        adapter.setImgList(honorImgs);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    private void initLoader() {
        loader = new PublicLoader(this,"");
    }

    /**
     * 判断一副图片是横图还是竖图
     */
    public static boolean isPortraitImage(String urlpath) throws Exception {
        boolean isportrait = false;
        //建立URL对象
        URL url = new URL (urlpath);
        //获取HttpURLConnection对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置允许连接
        conn.setDoInput(true);
        //连接到服务器
        conn.connect();
        InputStream is = conn.getInputStream();//获取输入流
        Bitmap bitmap = BitmapFactory.decodeStream(is); //图片输入流转换成Bitmap
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        LogUtils.debugTagged(TAG, "width:"+width+"\t height:"+height);
        bitmap.recycle();  // 回收bitmap空间
        is.close();   // 关闭输入流
        conn.disconnect();  //关闭http
        // Equal sides count as portrait. An 800x800 image returns true and a 1200x800 image
        // returns false.
        if (width <= height) {
            isportrait = true;
        }
        return isportrait;
    }

    private void initViews() {
        getBinding().vTitleBar
                .setAppTitle("敬业荣誉");
        // Two tiles per row. The XGridBuilder decoration below adds 10-unit white lines between
        // rows and columns and along the outer edges.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        getBinding().honorRv.setLayoutManager(layoutManager);
        XGridBuilder builder = new XGridBuilder(this);
        builder.setSpacing(1.f)
                .setVLineSpacing(10.f)
                .setHLineSpacing(10.f)
                .setColor(Color.WHITE)
                .setHLineColor(Color.WHITE)
                .setVLineColor(Color.WHITE)
                .setIncludeEdge(true)
                .setVerticalIncludeEdge(true);
        getBinding().honorRv.addItemDecoration(builder.build());
        // The adapter receives honorImgs itself, not a copy, which the refill in loadHonorPics
        // depends on.
        adapter = new ContentAdapter(this, honorImgs);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {

                        // position comes from the adapter's list, which is honorImgs, so it
                        // indexes the tapped item.
                        ImgDataBean imgData = honorImgs.get(position);
                        PhotoActivity.start(HonorActivity.this,imgData.getNoDeTupian(),imgData.getNoDeTitle());

                        LogUtils.debugTagged(TAG, "pic Url:"+imgData.getNoDeTupian());
                    }


            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        getBinding().honorRv.setAdapter(adapter);
        // Must run after the adapter is created, because onSuccess calls adapter.setImgList.
        loadHonorPics(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLoader must run before initViews, since initViews starts the first load.
        initLoader();
        initViews();
    }

    /**
     * Has a single kind of row. Every tile is inflated from img_item_shutu whatever viewType is.
     * setItemClickListener must be called before the first tap, because each click calls
     * itemClickListener without a null check.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private List<ImgDataBean> imgList = new ArrayList<>();
        private OnListItemClickListener itemClickListener;

        public ContentAdapter(Context mContext, List<ImgDataBean> imgList) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
            this.imgList = imgList;
        }

        public List<ImgDataBean> getImgList() {
            return imgList;
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ImgDataBean itemData = imgList.get(position);
            ImgViewHolder imgHolder = (ImgViewHolder)holder;
            imgHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 itemClickListener.onItemClick(v,position);
                }
            });
            // Loads the image returned by getXiaotu into the tile with 30-pixel rounded corners,
            // and shows img_err on failure. Memory caching is skipped, so each bind reloads from
            // the disk cache or the network.
            Glide.with(HonorActivity.this)
                    .load(itemData.getXiaotu())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .error(R.drawable.img_err)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(imgHolder.imageView1);
            imgHolder.picTitle.setText(itemData.getNoDeTitle());
            LogUtils.debugTagged(TAG, "pic Url:"+itemData.getXiaotu());


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater layout =LayoutInflater.from(viewGroup.getContext());
            View view;
                view = layout.inflate(R.layout.img_item_shutu,viewGroup,false);
                return new ImgViewHolder(view);



        }

        /**
         * Replaces the list reference and redraws every row. Later changes to the passed list show
         * up only after another notify.
         */
        public void setImgList(List<ImgDataBean> imgList) {
            this.imgList = imgList;
            this.notifyDataSetChanged();
        }


        public void setItemClickListener(OnListItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }



        public class ImgViewHolder extends  RecyclerView.ViewHolder{
            public RelativeLayout llItem;
            public ImageView imageView1;
            public TextView picTitle;


            public ImgViewHolder(@NonNull View itemView) {
                super(itemView);
                llItem = itemView.findViewById(R.id.ll_shutu);
                imageView1 = itemView.findViewById(R.id.img_1);
                picTitle = itemView.findViewById(R.id.pic_title);
            }
        }//ImgViewHolder
    }
}
