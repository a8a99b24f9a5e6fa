/*
 * A full-screen activity that shows a list of image URLs in a ViewPager and opens at a chosen
 * page. launch packs the URLs and the start index into the Intent. onCreate reads them back in
 * initData, then builds one page per URL in initViewPager. Tapping an image closes the activity.
 */
package com.torvanex.jingyeunion.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityImagePreviewBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview extends BaseActivity<ActivityImagePreviewBinding> implements View.OnClickListener {

    private static final String TAG = "ImagePreview";
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Index of the page shown first; it stays 0 when the extra is missing.
     */
    private int currentPosition = 0;

    private void initData() {
        StatusBarUtils.setStatusBar(this, true, getResources().getColor(R.color.black), false);
        Intent intent = getIntent();
        // Requires the imageUrl extra as put by launch, since initViewPager reads its size with no
        // null check.
        imageUrls = intent.getStringArrayListExtra("imageUrl");
        currentPosition = intent.getIntExtra("currentPostion", 0);
        // The root layout also sends taps to onClick, but only content_iv finishes the activity,
        // so taps outside the image do nothing.
        getBinding().mainLl.setOnClickListener(this);
    }

    private void initViewPager() {
        List<View> lists = new ArrayList<>();
        // All pages are inflated and their loads started up front, one per URL, and the adapter
        // keeps them for the whole session.
        for (int i = 0; i < imageUrls.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.viewpager_image, null);
            PhotoView imageView = view.findViewById(R.id.content_iv);
            imageView.getParent().requestDisallowInterceptTouchEvent(true);
            // RoundedCorners takes its radius in pixels; img_err shows both while loading and on
            // failure.
            Glide.with(this).load(imageUrls.get(i))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.drawable.img_err)
                            .error(R.drawable.img_err))
                    .into(imageView);

            imageView.setOnClickListener(this);
            lists.add(view);

        }
        //设置适配器
        getBinding().vPager.setAdapter(new MyViewPagerAdapter(lists));
        // Set after the adapter so the page exists; ViewPager clamps an index past the last page
        // to the last one.
        getBinding().vPager.setCurrentItem(currentPosition);
    }

    public static void launch(Activity activity, ArrayList<String> imageUrl, int position){
        Intent intent = new Intent(activity, ImagePreview.class);
        intent.putStringArrayListExtra("imageUrl",  imageUrl);
        // The key spelling must match the one read in initData.
        intent.putExtra("currentPostion", position);
        activity.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_iv) {
            finish();
        }
    }

    /**
     * Serves the pre-built views. Each view is its own page key, so isViewFromObject is an
     * identity check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are added and removed, never recreated, so the same view returns when the
            // pager brings its page back.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initViewPager needs imageUrls and currentPosition.
        initData();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
