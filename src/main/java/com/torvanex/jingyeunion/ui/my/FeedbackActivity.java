/*
 * Collects a feedback text of at least 10 characters plus up to three images, and submits them
 * after a confirmation dialog. Tapping the add tile first makes sure storage and then camera
 * permission are granted, and only then opens the PictureSelector gallery. The chosen images come
 * back through onActivityResult into imageAdapter. On confirm, each image's compressed file is
 * read as Base64, the list is padded to exactly three entries, and loader.feedback sends the
 * encrypted text with the three file/name pairs. On success the activity finishes with RESULT_OK,
 * and FeedbackList reloads its list when it sees that.
 */
package com.torvanex.jingyeunion.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityFeedbackBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.FileUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.FullyGridLayoutManager;
import com.torvanex.jingyeunion.view.GridImageAdapter;
import com.torvanex.jingyeunion.view.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding>
        implements View.OnClickListener {
    private static final String TAG = "FeedbackActivity";

    /**
     * Request codes for ActivityCompat.requestPermissions; onRequestPermissionsResult uses them to
     * tell which prompt was answered.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1;
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    /**
     * Network loader built in initLoader before initView; the confirm handler calls feedback on
     * it.
     */
    public PublicLoader loader;
    /**
     * Kept in a field so the click listener that was created along with it can dismiss it.
     */
    private Dialog confirmDialog;

    /**
     * The caller gets RESULT_OK only after a successful submit, which FeedbackList uses to refresh
     * its list.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLoader();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initLoader() {
        loader = new PublicLoader(this);
    }

    /**
     * Owns the selected LocalMedia list. The preview, the gallery preselection and the submit step
     * all read it through getData.
     */
    private GridImageAdapter imageAdapter;

    private void initView() {
        getBinding().vTitleBar.setAppTitle("意见反馈");

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        getBinding().recycler.setLayoutManager(manager);
        // The 4 here must match the span count of the layout manager so the 8dp gaps line up with
        // the columns.
        int spacingPixels = ScreenUtils.dip2px(this, 8);
        getBinding().recycler.addItemDecoration(new GridSpacingItemDecoration(4, spacingPixels, false));
        imageAdapter = new GridImageAdapter(FeedbackActivity.this, addPicClickListener);
        // Caps the grid at three images, which matches maxSelectNum(3) in openGallery and the
        // three image slots the request sends.
        imageAdapter.setSelectMax(3);
        getBinding().recycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((v, position) -> {
            onImageItemClick(v, position);
        });

        getBinding().feedbackEdit.addTextChangedListener(wordsCountWatcher);
        getBinding().submitBtn.setOnClickListener(this);
    }

    private void onImageItemClick(View v, int position) {
        List<LocalMedia> selectList = imageAdapter.getData();
        // Guards against an empty list before get(position). Only items whose MIME type resolves
        // to an image open the external preview; any other type is ignored.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getMimeType();
            int mediaType = PictureMimeType.getMimeType(pictureType);
            if (mediaType == PictureConfig.TYPE_IMAGE) {
                PictureSelector.create(FeedbackActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .imageEngine(GlideImageEngine.getInstance())
                        .cropCompressQuality(50)
                        .compress(true)
                        .selectionMedia(selectList)
                        .openExternalPreview(position, selectList);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PictureSelector results with RESULT_OK replace the adapter's list. Cancelling the
        // picker keeps the images chosen earlier.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                imageAdapter.setList(selectList);
                // A full refresh is needed because setList swaps in the whole list, which can be
                // longer or shorter than before.
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    private final GridImageAdapter.OnAddPicClickListener addPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Storage is checked before camera, and each failed check returns early, so the user
            // may need to tap the add tile once per missing permission. If Android says a
            // rationale should be shown, a dialog explains it; otherwise an explanation banner is
            // shown and the system prompt is requested.
            if (!PermissionUtils.hasStoragePermission(FeedbackActivity.this)) {
                if (PermissionUtils.shouldShowStorageRationale(FeedbackActivity.this)) {
                    showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                } else {
                    showPermissionExplanation("权限说明", "用于在提交意见反馈功能中上传需要反馈问题的截图或照片");
                    ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
                }
                return;
            }
            // The gallery opens straight from here only when both permissions are already held.
            if (!PermissionUtils.hasCameraPermission()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity.this, Manifest.permission.CAMERA)) {
                    showPermissionDialog(R.string.permission_camera_alert1, R.string.permission_camera_alert2, false);
                } else {
                    showPermissionExplanation("权限说明", "用于在提交意见反馈功能中上传需要反馈问题的截图或照片");
                    ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                }
                return;
            }

            launchGallery(FeedbackActivity.this);
        }
    };

    /**
     * selectionMedia passes the current adapter data, so images already picked stay ticked. The
     * result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openGallery() {
        // 进入相册
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎，必传项
                .maxSelectNum(3)// 最大图片选择数量
                .isPreviewImage(true)// 是否可预览图片
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                .cropCompressQuality(50)//压缩后的质量，压缩率0~100
                .compress(true)
                .selectionMedia(imageAdapter.getData())// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * A static wrapper around the instance method, called from the anonymous listener with the
     * activity passed in explicitly.
     */
    private static void launchGallery(FeedbackActivity context) {
        context.openGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation banner shown before requesting is hidden whatever the outcome.
        hidePermissionExplanation();
        if ((requestCode == STORAGE_PERMISSION_REQUEST)
                || (requestCode == CAMERA_PERMISSION_REQUEST)) {
            // The first denied entry shows the matching toast and returns. A camera grant opens
            // the gallery, and because only one permission is requested with that code, it opens
            // once. A storage grant does nothing further here, so the user taps the add tile again
            // and the camera check follows.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == CAMERA_PERMISSION_REQUEST) {
                        openGallery();
                    }
                } else {
                    if (requestCode == STORAGE_PERMISSION_REQUEST) {
                        ToastUtils.showCenterShort(this, R.string.permission_filestorage_alert2);
                    } else if (requestCode == CAMERA_PERMISSION_REQUEST) {
                        ToastUtils.showCenterShort(this, R.string.permission_camera_alert2);
                    }
                    return;
                }
            }
        }
    }

    public TextWatcher wordsCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against 1000, for example "37/1000". It runs on
            // each edit, including deletions.
            getBinding().wordsNumberShow.setText(s.length() + "/1000");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * content is the text already checked by onClick to be non-empty and at least 10 characters
     * long.
     */
    private void showConfirmDialog(final String content) {
        confirmDialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        confirmDialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        try {
                            List<LocalMedia> localMediaList = imageAdapter.getData();
                            List<String> imageList = new ArrayList<>();
                            // Initial capacity 3 matches the three image slots the request sends.
                            List<Map<String, String>> imgInfoList = new ArrayList<>(3);
                            if (localMediaList != null) {
                                for (LocalMedia media : localMediaList) {
                                    Map<String, String> map = new HashMap<>();
                                    String fileEntity;
                                    // Both branches send the compressed path's file as Base64.
                                    // Only the path written to the debug log differs between
                                    // Android Q and other versions.
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        String path = media.getCompressPath();
                                        LogUtils.debugTagged(TAG, "imgAndroidQToPath:" + media.getAndroidQToPath());
                                        fileEntity = FileUtils.readFileAsBase64(path);
                                    } else {
                                        String path = media.getCompressPath();
                                        LogUtils.debugTagged(TAG, "imgRealPath:" + media.getRealPath());
                                        fileEntity = FileUtils.readFileAsBase64(path);
                                    }

                                    map.put("fileEntity", fileEntity);
                                    map.put("fileName", media.getFileName());
                                    imgInfoList.add(map);
                                }
                                // 不足三张时用空项补齐
                                Map<String, String> map = new HashMap<>();
                                map.put("fileEntity", "");
                                map.put("fileName", "");

                                // With three images the list already has three entries and nothing
                                // is added. If getData returned null, this block is skipped, the
                                // list stays empty, get(0) throws, and the catch shows the request
                                // error toast.
                                if (imgInfoList.size() == 0) {
                                    imgInfoList.add(0, map);
                                    imgInfoList.add(1, map);
                                    imgInfoList.add(2, map);
                                } else if (imgInfoList.size() == 1) {
                                    imgInfoList.add(1, map);
                                    imgInfoList.add(2, map);
                                } else if (imgInfoList.size() == 2) {
                                    imgInfoList.add(2, map);
                                }
                            }

                            // The text goes through DesCipher.encrypt before sending; the image
                            // data and file names go as they are.
                            loader.feedback(
                                    DesCipher.encrypt(content),
                                    imgInfoList.get(0).get("fileEntity"),
                                    imgInfoList.get(0).get("fileName"),

                                    imgInfoList.get(1).get("fileEntity"),
                                    imgInfoList.get(1).get("fileName"),

                                    imgInfoList.get(2).get("fileEntity"),
                                    imgInfoList.get(2).get("fileName"))
                                    .subscribe(new BaseObserver<BaseResultBean>(FeedbackActivity.this) {
                                        @Override
                                        public void onSuccess(BaseReponse<BaseResultBean> result) {
                                            // Shows the server's message, then returns RESULT_OK
                                            // so the calling list refreshes.
                                            ToastUtils.showCenterShort(FeedbackActivity.this, result.getMessage());

                                            Intent intent = new Intent();
                                            FeedbackActivity.this.setResult(Activity.RESULT_OK, intent);
                                            FeedbackActivity.this.finish();
                                        }

                                        // A server error code or a transport failure leaves the
                                        // activity open with no extra handling here; any messages
                                        // come from BaseObserver.
                                        @Override
                                        public void onCodeError(BaseReponse result) {

                                        }

                                        @Override
                                        public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                                        }
                                    });


                        } catch (Exception ex) {
                            // Catches errors from reading files, building the request or padding
                            // lookups, and shows a generic request error toast.
                            LogUtils.errorTagged(TAG, ex.toString());
                            ToastUtils.showCenterShort(FeedbackActivity.this, R.string.request_err);
                        }
                        // Runs right after subscribing, so the dialog closes before the network
                        // reply arrives, on both the success and the exception paths.
                        confirmDialog.dismiss();
                        break;
                }
            }
        }, "确定提交？");
        // The window size must be set after the dialog is created; the width is 80% of
        // screenWidth, which is inherited from BaseActivity.
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                String feedbackContent = getBinding().feedbackEdit.getText().toString();
                if (TextUtils.isEmpty(feedbackContent)) {
                    ToastUtils.showCenterShort(this, "请输入要反馈的内容");
                    return;
                }

                // String.length counts UTF-16 units, so nine characters are rejected and ten pass.
                // An empty field is checked first so it gets its own message.
                if (feedbackContent.length() < 10) {
                    ToastUtils.showCenterShort(this, "请描述的再详细一点（10字以上）");
                    return;
                }

                showConfirmDialog(feedbackContent);
                break;
            default:
                break;
        }
    }

}
