/*
 * Shows one image from a URL, with its title, in a zoomable view. start() puts the URL and title
 * into the intent, and onCreate calls loadBigPhoto, which reads them back. Glide downloads the
 * image as a file, and the file is handed to the subsampling image view.
 */
package com.torvanex.jingyeunion.ui.home.lookjy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityPhotoBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;

import java.io.File;

public class PhotoActivity extends BaseActivity<ActivityPhotoBinding> {

    private String photoUrl,photoTitle;


    public static void start(Activity activity, String picUrl, String picTitle) {
        Intent starter = new Intent(activity, PhotoActivity.class);
        starter.putExtra("photo",picUrl);
        starter.putExtra("title",picTitle);
        activity.startActivity(starter);
    }

    public void loadBigPhoto() {
        getBinding().vTitleBar
                .setTitleStyle(true, false, false, false, true, getResources().getColor(R.color.black));
        StatusBarUtils.setStatusBar(this, true, this.getResources().getColor(R.color.black), true);
        // If there is no intent, both fields stay null. setText(null) then shows an empty title,
        // and the empty-URL toast below appears.
        if (getIntent() != null) {
            photoUrl = getIntent().getStringExtra("photo");
            photoTitle = getIntent().getStringExtra("title");
        }
        getBinding().picTitle.setText(photoTitle);


        // The toast does not stop the method. The Glide request below still runs with the empty or
        // null URL.
        if(TextUtils.isEmpty(photoUrl)){
            ToastUtils.showCenterShort(this,"暂无大图");
        }
        // download() returns the fetched image as a File instead of a decoded bitmap, so imageBig
        // can decode it in tiles itself. Only onResourceReady is overridden, so a failed download
        // leaves imageBig empty.
        Glide.with(this)
                .download(photoUrl)
                .transform(new RoundedCorners(2))
                .error(R.drawable.img_err)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        getBinding().imageBig.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        // Lets the user zoom in up to 15 times. A double tap jumps to 3 times.
                        getBinding().imageBig.setMaxScale(15.f);
                        getBinding().imageBig.setDoubleTapZoomScale(3.f);
                    }
                });






    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBigPhoto();
    }


}
