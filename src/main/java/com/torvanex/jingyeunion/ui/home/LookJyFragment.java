/*
 * Shows a screen with an image banner and a six-row history timeline, both filled from one network
 * response. onCreateView fills fixed description lists from string resources, sets up the list and
 * its adapter, then starts the load. A successful load rebuilds the banner's parallel lists and
 * the history rows, which the adapter shares by reference. Tapping a banner page opens a video
 * screen for that index, tapping a row opens its URL in a web view, and the gallery button opens
 * the history page or, if no URL has arrived yet, loads again. The load also runs each time the
 * fragment is shown after being hidden.
 */
package com.torvanex.jingyeunion.ui.home;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.DataBean;
import com.torvanex.jingyeunion.bean.ImgDataBean;
import com.torvanex.jingyeunion.bean.JyHistoryUrlBean;
import com.torvanex.jingyeunion.bean.LookJyHomeBean;
import com.torvanex.jingyeunion.databinding.FragmentLookJyBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseFragment;
import com.torvanex.jingyeunion.ui.base.BaseWebView;
import com.torvanex.jingyeunion.ui.home.lookjy.FullVideoViewActivity;
import com.torvanex.jingyeunion.ui.home.lookjy.HonorActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.view.OnListItemClickListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LookJyFragment extends BaseFragment<FragmentLookJyBinding> implements View.OnClickListener {

    private static final String TAG = "LookJyFragment";

    /**
     * Set from getMk0 on each successful load and stays empty until then.
     */
    public String historyUrl = "";
    public String weixinArticleUrl1 = "https://mp.weixin.qq.com/s/article-example-1";
    public String weixinArticleUrl2 = "https://mp.weixin.qq.com/s/article-example-2";
    public String weixinArticleUrl3 = "https://mp.weixin.qq.com/s/article-example-3";
    public String weixinArticleUrl4 = "https://mp.weixin.qq.com/s/article-example-4";
    public String weixinArticleUrl5 = "https://mp.weixin.qq.com/s/article-example-5";
    public String weixinArticleUrl6 = "https://mp.weixin.qq.com/s/article-example-6";


    /**
     * Description lists for the six history rows, filled in initInfo. Each holds two or three
     * entries, because the adapter always reads indexes 0 and 1 and shows a third line only when
     * there are exactly three.
     */
    public ArrayList<String> giantsRiseDescs = new ArrayList<>();
    public ArrayList<String> newWorldDescs = new ArrayList<>();
    public ArrayList<String> manageDescs = new ArrayList<>();
    public ArrayList<String> talentDescs = new ArrayList<>();
    public ArrayList<String> serviceDescs = new ArrayList<>();
    public ArrayList<String> charityDescs = new ArrayList<>();

    /**
     * This same list object is handed to ContentAdapter, so updateHistoryList can refill it in
     * place and then only needs notifyDataSetChanged.
     */
    private ArrayList<JyHistoryUrlBean> historyList = new ArrayList<>();

    private String pageId = "1";
    public PublicLoader loader;

    /**
     * bannerImgs and the four lists below are parallel: index i in each refers to the same banner
     * page, and onBannerClick depends on this when it reads them by the banner position.
     */
    private List<ImgDataBean> bannerImgs = new ArrayList<>();
    private ArrayList<DataBean> bannerData = new ArrayList<>(); // 承载 Banner 数据
    private ArrayList<String> bannerImageUrls = new ArrayList<>(); // Banner 图片链接
    private ArrayList<String> bannerTitles = new ArrayList<>(); // Banner 数据的文字信息
    private ArrayList<String> bannerLinks = new ArrayList<>(); // Banner 链接

    private static final int VERTICAL_ORIENTATION = RecyclerView.VERTICAL;
    private LinearLayoutManager layoutManager;
    private ContentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs first so getBinding() is ready for initView. initView comes
        // before loadHomeData so the adapter exists by the time updateHistoryList calls
        // notifyDataSetChanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initInfo();
        initView();
        loadHomeData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each list is cleared before it is filled, so repeated calls leave the same entries instead
     * of appending duplicates.
     */
    private void initInfo() {
        giantsRiseDescs.clear();
        giantsRiseDescs.add(getString(R.string.first_text));
        giantsRiseDescs.add(getString(R.string.second_text));

        newWorldDescs.clear();
        newWorldDescs.add(getString(R.string.third_text));
        newWorldDescs.add(getString(R.string.fourth_text));
        newWorldDescs.add(getString(R.string.fifth_text));

        manageDescs.clear();
        manageDescs.add(getString(R.string.manage_first));
        manageDescs.add(getString(R.string.manage_second));
        manageDescs.add(getString(R.string.manage_third));

        talentDescs.clear();
        talentDescs.add(getString(R.string.manage_fourth));
        talentDescs.add(getString(R.string.manage_fifth));

        serviceDescs.clear();
        serviceDescs.add(getString(R.string.manage_sixth));
        serviceDescs.add(getString(R.string.manage_seventh));

        charityDescs.clear();
        charityDescs.add(getString(R.string.manage_eighth));
        charityDescs.add(getString(R.string.manage_ninth));

    }

    private void initView()
    {

        getBinding().jyGalleries.setOnClickListener(this);
        getBinding().jyHonor.setOnClickListener(this);

        getBinding().vTitleBar.setAppTitle("看远航");
        getBinding().vTitleBar.setTitleStyle(false, true, false, false, true, getResources().getColor(R.color.transparent));

        layoutManager = new LinearLayoutManager(getActivity(), VERTICAL_ORIENTATION, false);
        getBinding().lookJyRv.setLayoutManager(layoutManager); // 设置列表管理器 LinearLayoutManager

        adapter = new ContentAdapter(getActivity(), historyList); //构造适配器
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // position is the index of the tapped row in the adapter's list, which is
                // historyList itself. The rows' URLs are getMk1 through getMk6, as set in
                // updateHistoryList.
                String historyPath = historyList.get(position).getUrl();
                BaseWebView.launch(getActivity(), getResources().getString(R.string.look_jy), historyPath);
            }
        });

        getBinding().lookJyRv.setAdapter(adapter);
    }


    /**
     * Binds JyHistoryUrlBean rows to history_item views as a vertical timeline. A tap on a row
     * goes to the listener given through setItemClickListener, which must be set before any row is
     * tapped.
     */
    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private OnListItemClickListener itemClickListener;
        private Context mContext;
        private LayoutInflater inflater;
        private List<JyHistoryUrlBean> jyHistoryBeanList = new ArrayList<>();

        public ContentAdapter(Context context, List<JyHistoryUrlBean> contentBeans) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.jyHistoryBeanList = contentBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder created here is a HistoryViewHolder, which is why onBindViewHolder can
            // cast without checking the view type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);

            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // Each item needs at least two descriptions, since indexes 0 and 1 are read on every
            // bind.
            final JyHistoryUrlBean item = jyHistoryBeanList.get(position);
            ((HistoryViewHolder) holder).tvTitle.setText(item.getTitle());
            ((HistoryViewHolder) holder).tvDesc1.setText(item.getDescList().get(0));
            ((HistoryViewHolder) holder).tvDesc2.setText(item.getDescList().get(1));

            // With three descriptions the third line is shown. With fewer it is set to GONE so the
            // row closes up. Visibility is set in both branches because a recycled holder keeps
            // the state from the row it showed before.
            if (item.getDescList().size() == 3) {
                ((HistoryViewHolder) holder).tvDesc3.setVisibility(View.VISIBLE);
                ((HistoryViewHolder) holder).tvDesc3.setText(item.getDescList().get(2));
            } else if (item.getDescList().size() < 3) {
                ((HistoryViewHolder) holder).tvDesc3.setVisibility(View.GONE);
            }

            // The connector above the first row and the one below the last row are set to
            // INVISIBLE, so they keep their space. With six rows, row 0 loses its top line and row
            // 5 loses its bottom line.
            if (position == 0) {
                ((HistoryViewHolder) holder).topLineView.setVisibility(View.INVISIBLE);
            } else {
                ((HistoryViewHolder) holder).topLineView.setVisibility(View.VISIBLE);
            }

            if (position == jyHistoryBeanList.size() - 1) {
                ((HistoryViewHolder) holder).lineView.setVisibility(View.INVISIBLE);
            } else {
                ((HistoryViewHolder) holder).lineView.setVisibility(View.VISIBLE);
            }

            // 设置Item点击事件
            ((HistoryViewHolder) holder).rlHistoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is passed on, and it indexes
                    // jyHistoryBeanList.
                    itemClickListener.onItemClick(view, position);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // The base implementation returns RecyclerView.NO_ID, so rows have no stable ids.
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return jyHistoryBeanList.size();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout rlHistoryItem;
            public ImageView topLineView;
            public ImageView lineView;
            public TextView tvTitle;
            public TextView tvDesc1;
            public TextView tvDesc2;
            public TextView tvDesc3;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                rlHistoryItem = itemView.findViewById(R.id.rl_history_item);
                topLineView = itemView.findViewById(R.id.iv_line_top);
                lineView = itemView.findViewById(R.id.iv_line);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDesc1 = itemView.findViewById(R.id.tv_desc1);
                tvDesc2 = itemView.findViewById(R.id.tv_desc2);
                tvDesc3 = itemView.findViewById(R.id.tv_desc3);
            }
        }

        // 注册点击事件
        public void setItemClickListener(OnListItemClickListener listener) {
            this.itemClickListener = listener;
        }

        // 数据更新时用到
        public void setJyHistoryList(List<JyHistoryUrlBean> contentBeans) {
            // This replaces the reference, not the contents, so after this call the fragment's
            // historyList is no longer the list being shown.
            this.jyHistoryBeanList = contentBeans;
            notifyDataSetChanged();
        }

        public List<JyHistoryUrlBean> getJyHistoryList() {
            return this.jyHistoryBeanList;
        }
    }


    private void loadHomeData()
    {
        // Every load, including the reloads from onClick and onHiddenChanged, makes a new
        // PublicLoader.
        loader = new PublicLoader(cnt);

        loader.getImgPath().subscribe(new BaseObserver<LookJyHomeBean>(cnt, false) {
            @Override
            public void onFailure(Throwable e, boolean netWorkError) throws Exception {

            }

            @Override
            public void onSuccess(BaseReponse<LookJyHomeBean> response) {
                // An answer with no body leaves the banner and the history rows as they are.
                if (response.getData() == null) return;
                // bannerImgs is cleared before it is replaced by the response list, so the old
                // list object is emptied too.
                bannerImgs.clear();
                bannerImageUrls.clear();
                bannerTitles.clear();
                bannerLinks.clear();
                bannerData.clear();

                // From here on bannerImgs is the response's own list, and the loop builds the
                // other four lists from it in the same order.
                bannerImgs = response.getData().getKjydata();

                for (int i = 0; i < bannerImgs.size(); i++) {
                    bannerImageUrls.add(bannerImgs.get(i).getTupian());
                    bannerTitles.add(bannerImgs.get(i).getTitle());
                    bannerLinks.add(bannerImgs.get(i).getSpurl());
                    bannerData.add(new DataBean(bannerImgs.get(i).getTupian(), bannerImgs.get(i).getTitle(), 0));
                }

                // setupBanner has to follow the loop because it hands the finished bannerData to a
                // new banner adapter.
                setupBanner(); // 更新Banner

                updateHistoryList(response.getData());
            }

            @Override
            public void onCodeError(BaseReponse response) {
            }
        });
    }


    /**
     * 设置 Banner样式
     */
    public void setupBanner() {
        getBinding().ivPlay.setEnabled(false);
        getBinding().ivPlay.setFocusable(false);

        // 设置图片加载器，图片轮播效果
        getBinding().banner.setBannerRound2(20f)
                .setAdapter(new BannerImageAdapter<DataBean>(bannerData) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        // 图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data.imageUrl)
                                .apply(bitmapTransform(new RoundedCorners(30)))//圆角
                                .into(holder.imageView);
                    }
                })
                .setCurrentItem(0, false) // 设置指定显示的页面
                .setIndicator(new CircleIndicator(cnt));

        // 设置Banner 监听
        getBinding().banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    /**
     * Banner 点击监听
     */
    private void onBannerClick(Object data, int position)
    {
        // The data argument is not used. position indexes the parallel lists, so tapping page 2
        // opens bannerLinks[2] with bannerTitles[2] and the getJieshao text of bannerImgs[2].
        LogUtils.debug("position：" +position);

        FullVideoViewActivity.start(getActivity(),
                bannerLinks.get(position),
                bannerTitles.get(position),
                bannerImgs.get(position).getJieshao());
    }

    private void updateHistoryList(LookJyHomeBean data)
    {
        if (data == null) return;

        historyUrl = data.getMk0(); // 获取历程页面路径

        // The list is cleared first, so each load gives exactly six rows in a fixed order,
        // giants_rise through charity, with URLs getMk1 to getMk6.
        historyList.clear();
        historyList.add(new JyHistoryUrlBean(getString(R.string.giants_rise), data.getMk1(), giantsRiseDescs));
        historyList.add(new JyHistoryUrlBean(getString(R.string.new_world), data.getMk2(), newWorldDescs));
        historyList.add(new JyHistoryUrlBean(getString(R.string.manage), data.getMk3(), manageDescs));
        historyList.add(new JyHistoryUrlBean(getString(R.string.talent), data.getMk4(), talentDescs));
        historyList.add(new JyHistoryUrlBean(getString(R.string.service), data.getMk5(), serviceDescs));
        historyList.add(new JyHistoryUrlBean(getString(R.string.charity), data.getMk6(), charityDescs));

        // The adapter holds historyList itself, so notifying is all it needs to show the new rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.jy_galleries:
                // historyUrl stays empty until a load succeeds, and is null if the response
                // carries no getMk0 value. In those cases the data is fetched again instead of
                // opening the page.
                if (!TextUtils.isEmpty(historyUrl)) {
                    // cnt is cast to Activity, so this needs the fragment's context to be an
                    // Activity. The same cast is made for HonorActivity below.
                    BaseWebView.launch(((Activity) cnt), getResources().getString(R.string.jy_history), historyUrl);
                } else {
                    loadHomeData();
                }

                break;
            case R.id.jy_honor:
                HonorActivity.start(((Activity) cnt));
                break;
            default:
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again, the data is loaded anew, which rebuilds both the
        // banner and the rows.
        if (!hidden) { // 重新显示该 Fragment 时
            loadHomeData();
        }
    }
}
