/*
 * Shows the user's past feedback and any replies, and opens FeedbackActivity to write a new one.
 * onCreate builds the loader, binds the adapter to the shared feedbacks list, and starts the first
 * load. loadFeedbackList replaces that list's contents in place and notifies the adapter. When
 * FeedbackActivity returns RESULT_OK under REQUEST_FEEDBACK, the list loads again. Each row shows
 * up to three thumbnails, and tapping one opens a full-screen preview of all of that item's
 * images.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.FeedbackBean;
import com.torvanex.jingyeunion.bean.FeedbackListBean;
import com.torvanex.jingyeunion.databinding.ActivityFeedbackListBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ServerConfig;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.ImagePreview;

import java.util.ArrayList;
import java.util.List;

public class FeedbackList extends BaseActivity<ActivityFeedbackListBinding> {
    private static final String TAG = "FeedbackList";

    /**
     * Uses startActivity rather than startActivityForResult, so the opener gets no result back.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, FeedbackList.class);
        context.startActivity(starter);
    }

    /**
     * Passed to FeedbackActivity.start and checked in onActivityResult to know when to reload.
     */
    private static final int REQUEST_FEEDBACK = 1;

    private PublicLoader loader;

    /**
     * The same list instance is given to the adapter, so clear/addAll here is what the adapter
     * sees. Replacing the field with a new list would leave the adapter showing stale data.
     */
    private List<FeedbackBean> feedbacks = new ArrayList<>();
    private FeedbackAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful submit triggers a reload; cancelling the editor keeps the current
        // list.
        if (requestCode == REQUEST_FEEDBACK) {
            if (resultCode == Activity.RESULT_OK) {
                // 重新获取列表
                loadFeedbackList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader must exist before loadFeedbackList runs, and initView must create the adapter
        // before onSuccess calls notifyDataSetChanged.
        initLoader();
        initView();
        loadFeedbackList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initLoader() {
        loader = new PublicLoader(this);
    }

    private void loadFeedbackList() {
        loader.getFeedbackList().subscribe(new BaseObserver<FeedbackListBean>(FeedbackList.this){
            @Override
            public void onSuccess(BaseReponse<FeedbackListBean> res) {
                // The old entries are cleared before adding, so a reload replaces the list instead
                // of appending duplicates.
                feedbacks.clear();
                feedbacks.addAll(res.getData().getFkdata());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCodeError(BaseReponse res) {

            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }

    private void initView() {
        getBinding().vTitleBar.setAppTitle("意见反馈");

        adapter = new FeedbackAdapter(this, feedbacks);
        getBinding().contentLv.setAdapter(adapter);

        getBinding().editFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start(FeedbackList.this, REQUEST_FEEDBACK);
            }
        });
    }

    /**
     * Adapter reading FeedbackList's outer list directly. Every row shows the current user's
     * avatar and nickname from UserPrefs, not data from the item.
     */
    public class FeedbackAdapter extends BaseAdapter {
        /**
         * Refers to the activity's feedbacks list passed in the constructor, not a copy.
         */
        private List<FeedbackBean> feedbacks;
        private Context context;

        private LayoutInflater inflater;

        public FeedbackAdapter(Context context, List<FeedbackBean> feedbacks) {
            this.context = context;
            this.feedbacks = feedbacks;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return feedbacks.size();
        }

        @Override
        public Object getItem(int position) {
            return feedbacks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        /**
         * Caches the row's views so a recycled row skips the findViewById calls.
         */
        public class FeedbackViewHolder {
            public ImageView avatarImage;
            public TextView nicknameText;
            public TextView timeText;
            public TextView messageText;
            public ImageView image1;
            public ImageView image2;
            public ImageView image3;
            public LinearLayout replyLayout;
            public TextView replyTimeText;
            public TextView replyMessageText;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FeedbackBean bean = feedbacks.get(position);

            FeedbackViewHolder viewHolder = new FeedbackViewHolder();
            // A new row is inflated and its holder is stored as the tag. A recycled row gets its
            // holder back from the tag, and the holder created just above is dropped.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_feedback, null);

                viewHolder.avatarImage = convertView.findViewById(R.id.avatar_im);
                viewHolder.nicknameText = convertView.findViewById(R.id.nickname_show);
                viewHolder.timeText = convertView.findViewById(R.id.feedback_time_show);
                viewHolder.messageText = convertView.findViewById(R.id.feedback_message_show);
                viewHolder.image1 = convertView.findViewById(R.id.feedback_img1);
                viewHolder.image2 = convertView.findViewById(R.id.feedback_img2);
                viewHolder.image3 = convertView.findViewById(R.id.feedback_img3);

                viewHolder.replyLayout = convertView.findViewById(R.id.feedback_reply_ll);
                viewHolder.replyTimeText = convertView.findViewById(R.id.feedback_reply_time_show);
                viewHolder.replyMessageText = convertView.findViewById(R.id.feedback_reply_message_show);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FeedbackViewHolder) convertView.getTag();
            }

            try {
                // Builds the drawable name from the stored portrait number; for example "3"
                // becomes img_default_portrait3. If that lookup throws, the row falls back to
                // img_default_portrait1.
                viewHolder.avatarImage.setImageResource(ImageUtils.getDrawableId(context, "img_default_portrait" + UserPrefs.getInstance(context).getStringValue("head_portrait_number")));
            } catch (Exception e) {
                LogUtils.errorTagged(TAG, e.toString());
                viewHolder.avatarImage.setImageResource(ImageUtils.getDrawableId(context, "img_default_portrait1"));
            }
            viewHolder.nicknameText.setText(UserPrefs.getInstance(context).getStringValue("nickName"));
            viewHolder.timeText.setText(bean.getFktime());
            viewHolder.messageText.setText(bean.getFkinfo());

            List<FeedbackBean.FeedbackImgBean> imgBeanList = bean.getFktudata();
            if (imgBeanList != null) {
                int imgListSize = imgBeanList.size();
                // With one or two images the unused slots are INVISIBLE, so they keep their space
                // and the filled thumbnails stay in place. With zero images all three are GONE.
                // Counts above three match no case and leave the visibility from a recycled row as
                // it was.
                switch (imgListSize) {
                    case 0:
                        viewHolder.image1.setVisibility(View.GONE);
                        viewHolder.image2.setVisibility(View.GONE);
                        viewHolder.image3.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        loadImage(convertView, imgBeanList, 0, viewHolder.image1);

                        viewHolder.image2.setVisibility(View.INVISIBLE);
                        viewHolder.image3.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        loadImage(convertView, imgBeanList, 0, viewHolder.image1);

                        viewHolder.image2.setVisibility(View.VISIBLE);
                        loadImage(convertView, imgBeanList, 1, viewHolder.image2);

                        viewHolder.image3.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        loadImage(convertView, imgBeanList, 0, viewHolder.image1);

                        viewHolder.image2.setVisibility(View.VISIBLE);
                        loadImage(convertView, imgBeanList, 1, viewHolder.image2);

                        viewHolder.image3.setVisibility(View.VISIBLE);
                        loadImage(convertView, imgBeanList, 2, viewHolder.image3);

                        break;
                    default:
                        break;
                }
            } else {
                viewHolder.image1.setVisibility(View.GONE);
                viewHolder.image2.setVisibility(View.GONE);
                viewHolder.image3.setVisibility(View.GONE);
            }

            String replyMessage = bean.getHfinfo();
            // The reply block is shown only when there is reply text; otherwise it is GONE so
            // recycled rows don't keep an old reply.
            if (!TextUtils.isEmpty(replyMessage)) {
                viewHolder.replyLayout.setVisibility(View.VISIBLE);

                viewHolder.replyTimeText.setText(bean.getHftime());
                viewHolder.replyMessageText.setText(replyMessage);
            } else {
                viewHolder.replyLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Builds the full URL list for the whole item each time it is called, so the preview can
         * page through every image starting at position. The thumbnail itself loads only
         * imgBeanList[position], prefixed with the server base URL.
         */
        private void loadImage(View convertView, List<FeedbackBean.FeedbackImgBean> imgBeanList, final int position, ImageView imageView) {
            final ArrayList<String> urls = new ArrayList<>();

            for(FeedbackBean.FeedbackImgBean imgBean : imgBeanList) {
                urls.add(ServerConfig.getInstance(context).getBaseUrl() + imgBean.getTuurl());
            }

            Glide.with(convertView)
                    .load(ServerConfig.getInstance(context).getBaseUrl() + imgBeanList.get(position).getTuurl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.drawable.img_err).error(R.drawable.img_err))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter's context to be an Activity, which holds here
                    // because initView passes the activity itself.
                    ImagePreview.launch((Activity) context, urls, position);
                }
            });
        }

    }
}
