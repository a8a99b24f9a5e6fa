/*
 * Shows one invited visitor's details and lets the user attach a face photo for them and upload
 * it. The screen reads the visitor id from the launching intent and fetches the detail through the
 * loader. It then shows either the stored face image or a one-slot picker grid, and hides the
 * clear and submit buttons once the end date has passed. Picking a photo first needs storage
 * permission and then camera permission, and only then opens the gallery. The chosen image comes
 * back through onActivityResult into the grid. Submit encodes it as Base64, asks for confirmation,
 * uploads it with the record id, and reloads the detail so the new face record shows.
 */
package com.torvanex.jingyeunion.ui.business.visitor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.bean.VisitorListBean.VisitorBean;
import com.torvanex.jingyeunion.databinding.ActivityInvitedVisitorBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.FileUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.FullyGridLayoutManager;
import com.torvanex.jingyeunion.view.GridImageAdapter;
import com.torvanex.jingyeunion.view.GlideImageEngine;
import com.torvanex.jingyeunion.view.ImagePreview;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvitedVisitor extends BaseActivity<ActivityInvitedVisitorBinding> implements View.OnClickListener {
    private static final String TAG = "InvitedVisitor";
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private String visitorId;
    private String recordId;

    private String facePath;
    private GridImageAdapter imageAdapter;

    public PublicLoader loader;

    private Dialog dialog;

    private String faceUrl;

    /**
     * Fetches the visitor detail and fills the screen from it; onCreate runs it at startup and a
     * successful upload runs it again. Either the stored face image or the picker grid is made
     * visible, never both.
     */
    private void loadVisitorDetail() {
        loader.getInvitedVisitorDetail(visitorId).subscribe(new BaseObserver<VisitorBean>(InvitedVisitor.this) {
            @Override
            public void onSuccess(BaseReponse<VisitorBean> response) {
                VisitorBean visitorBean = response.getData();
                // A null rlid is stored as an empty string, so the upload call always gets a
                // non-null record id.
                recordId = visitorBean.getRlid();
                if (recordId == null) {
                    recordId = "";
                }
                getBinding().visitorNameShow.setText(visitorBean.getYfr());
                getBinding().gateShow.setText(visitorBean.getMengang());
                getBinding().startTiemShow.setText(visitorBean.getBdate());
                getBinding().endTimeShow.setText(visitorBean.getEdate());

                // The end date decides if the visitor can still be edited: once it is past, or if
                // it cannot be parsed, the clear and submit buttons are hidden.
                if (isExpired(visitorBean.getEdate())) {
                    getBinding().faceClearBtn.setVisibility(View.GONE);
                    getBinding().submitBtn.setVisibility(View.GONE);
                } else {
                    getBinding().faceClearBtn.setVisibility(View.VISIBLE);
                    getBinding().submitBtn.setVisibility(View.VISIBLE);
                }

                getBinding().peopleShow.setText(visitorBean.getRenshu());

                faceUrl = visitorBean.getRltuurl();

                // With no stored face URL the picker grid is shown so a photo can be chosen;
                // otherwise the stored image is loaded with 15px rounded corners, and the grid is
                // hidden until the clear button is pressed.
                if (TextUtils.isEmpty(faceUrl)) {
                    getBinding().faceRecordLl.setVisibility(View.GONE);
                    getBinding().recycler.setVisibility(View.VISIBLE);
                } else {
                    getBinding().faceRecordLl.setVisibility(View.VISIBLE);
                    getBinding().recycler.setVisibility(View.GONE);
                    Glide.with(InvitedVisitor.this)
                            .load(faceUrl)
                            .apply(RequestOptions
                                    .bitmapTransform(new RoundedCorners(15))
                                    .placeholder(R.drawable.img_err)
                                    .error(R.drawable.img_err))
                            .into(getBinding().faceRecordImg);

                }

            }

            @Override
            public void onCodeError(BaseReponse response) {

            }

            @Override
            public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {

            }
        });
    }

    private void initData() {
        loader = new PublicLoader(this);
        // The extra key "id" must match the key written by start().
        visitorId = getIntent().getStringExtra("id");
    }

    private void initView() {
        getBinding().vTitleBar.setAppTitle("受邀访客");
        // A 4-column grid with 8dp gaps, but setSelectMax(1) limits it to a single face photo.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        getBinding().recycler.setLayoutManager(layoutManager);
        getBinding().recycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        imageAdapter = new GridImageAdapter(this, addPicListener);
        imageAdapter.setSelectMax(1);
        getBinding().recycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((v, position) -> {
            previewPicture(v, position);
        });

        getBinding().submitBtn.setOnClickListener(this);
        getBinding().faceClearBtn.setOnClickListener(this);
        getBinding().faceRecordImg.setOnClickListener(this);
    }

    /**
     * Opens a full-screen preview of the picked photos starting at the tapped one. The size check
     * guards an empty grid, and only items whose MIME type maps to an image are previewed.
     */
    private void previewPicture(View v, int position) {
        List<LocalMedia> images = imageAdapter.getData();
        if (images.size() > 0) {
            LocalMedia media = images.get(position);
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            if (pictureType == PictureConfig.TYPE_IMAGE) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .imageEngine(GlideImageEngine.getInstance())
                        .cropCompressQuality(50)
                        .compress(true)
                        .selectionMedia(images)
                        .openExternalPreview(position, images);
            }
        }
    }

    /**
     * Runs when the grid's add slot is tapped. Permissions are checked in order, storage first and
     * then camera, and the gallery opens only when both are held. Each branch either shows a
     * rationale dialog or shows an explanation and requests one group.
     */
    private final GridImageAdapter.OnAddPicClickListener addPicListener =
            new GridImageAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    if (!PermissionUtils.hasStoragePermission(InvitedVisitor.this)) {//读写权限
                        // When the rationale should be shown, the request is not repeated here and
                        // showPermissionDialog handles it instead.
                        if (PermissionUtils.shouldShowStorageRationale(InvitedVisitor.this)) {
                            showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                        } else {
                            // The explanation shown here stays up until onRequestPermissionsResult
                            // hides it.
                            showPermissionExplanation("权限说明", "用于上传访客面部信息场景。");
                            String permissions[] = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                            ActivityCompat.requestPermissions(InvitedVisitor.this, permissions, REQUEST_STORAGE_PERMISSION);
                        }

                    } else if (!PermissionUtils.hasCameraPermission()) {//相机权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(InvitedVisitor.this, Manifest.permission.CAMERA)) {
                            showPermissionDialog(R.string.permission_camera_alert1, R.string.permission_camera_alert2, false);
                        } else {
                            showPermissionExplanation("权限说明", "用于上传访客面部信息场景。");
                            String permissions[] = new String[]{
                                    Manifest.permission.CAMERA
                            };
                            ActivityCompat.requestPermissions(InvitedVisitor.this, permissions, REQUEST_CAMERA_PERMISSION);
                        }
                    } else {
                        openGallery();
                    }
                }
            };

    /**
     * The request code must match the check in onActivityResult. Passing the current selection
     * keeps a reopened gallery in sync with the grid.
     */
    private void openGallery(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .isPreviewImage(true)
                .cutOutQuality(90)
                .minimumCompressSize(200)
                .isAndroidQTransform(true)
                .cropCompressQuality(50)
                .compress(true)
                .selectionMedia(imageAdapter.getData())// 传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds and shows the confirm dialog at 80% of the screen width, for example 864px on a
     * 1080px-wide screen. Confirm uploads facePath, which onClick must have filled, and the dialog
     * is then dismissed at once, without waiting for the upload result.
     */
    private void showSubmitDialog(){
        dialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm_btn:
                        try {
                            loader.uploadVisitorFaceImg(visitorId, recordId, facePath).subscribe(new BaseObserver<BaseResultBean>(InvitedVisitor.this) {
                                @Override
                                public void onSuccess(BaseReponse<BaseResultBean> response) {
                                    ToastUtils.show(InvitedVisitor.this, response.getMessage());
                                    loadVisitorDetail();
                                }

                                @Override
                                public void onCodeError(BaseReponse response) {

                                }

                                @Override
                                public void onFailure(Throwable t, boolean isNetWorkError) throws Exception {

                                }
                            });
                        } catch (Exception ex) {
                            LogUtils.debugTagged(TAG, ex.toString());
                        }
                        dialog.dismiss();
                        break;
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                }
            }
        }, "确定提交？");

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Opens the detail screen for a result, so the caller can refresh when RESULT_OK comes back.
     */
    public static void start(Activity activity, String visitorId, int requestCode) {
        Intent intent = new Intent(activity, InvitedVisitor.class);
        intent.putExtra("id", visitorId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when the "yyyy-MM-dd HH:mm:ss" time is before now. For example, an end time of
     * yesterday at 18:00:00 is expired. A null or malformed string throws, is caught, and also
     * counts as expired.
     */
    private boolean isExpired(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date visitorDate = sdf.parse(dateStr);
            Date curDate = new Date();
            return visitorDate.before(curDate);
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first: initView's listeners and loadVisitorDetail both use the loader
        // and visitor id that it sets.
        initData();
        initView();
        loadVisitorDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed gallery pick replaces the grid contents; a cancelled pick leaves the
        // current photo in place.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            imageAdapter.setList(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // facePath is reset on each submit so an earlier photo's Base64 is never sent
                // again. The first grid item's compressed file is read, and an empty result stops
                // with a toast.
                facePath = "";
                List<LocalMedia> images = imageAdapter.getData();
                if (images != null && images.size() > 0) {
                    LocalMedia media = images.get(0);
                    String path = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? media.getCompressPath() : media.getCompressPath();
                    facePath = FileUtils.readFileAsBase64(path);
                }

                if (TextUtils.isEmpty(facePath)) {
                    ToastUtils.show(this, "请选择人脸图片");
                    return;
                }
                showSubmitDialog();
                break;
            // Hides the stored face image and empties the grid slot, so a new photo can be picked
            // and submitted in its place.
            case R.id.face_clear_btn:
                getBinding().faceRecordLl.setVisibility(View.GONE);
                imageAdapter.delete(0);
                imageAdapter.notifyDataSetChanged();
                getBinding().recycler.setVisibility(View.VISIBLE);
                break;
            case R.id.face_record_img:
                // Previewing the stored image needs a non-empty URL, which loadVisitorDetail sets.
                if (!TextUtils.isEmpty(faceUrl)) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(faceUrl);
                    ImagePreview.launch(InvitedVisitor.this, urls, 0);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        hidePermissionExplanation();
        if (requestCode == REQUEST_STORAGE_PERMISSION || requestCode == REQUEST_CAMERA_PERMISSION) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_CAMERA_PERMISSION) {
                        openGallery();
                    }
                } else {
                    if (requestCode == REQUEST_STORAGE_PERMISSION) {
                        ToastUtils.show(InvitedVisitor.this, R.string.permission_filestorage_alert2);
                    } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
                        ToastUtils.show(InvitedVisitor.this, R.string.permission_camera_alert2);
                    }
                    return;
                }
            }
        }
    }
}
