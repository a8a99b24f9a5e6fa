/*
 * Collects the education, salary, school, major, graduation month, email, free-text experience and
 * skills parts of a resume, plus a profile photo and an attached Word or PDF document, and submits
 * them through PublicLoader.saveResume. A ResumeBean passed in the launching intent prefills the
 * views in fillResumeData and supplies the personal fields that are forwarded unchanged. Pickers
 * for education level, graduation month, photo and document write their results into the public
 * fields and views. onActivityResult receives the photo and document results. On commit, onClick
 * reads every input back into those fields, validates them, and replaces most of them with
 * DesCipher output before sending. initViews must run before any click or picker result, because
 * it finds the views and creates imageAdapter that the other methods use.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.documentfile.provider.DocumentFile;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.databinding.ActivityCompleteResumeBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.FileUtils;
import com.torvanex.jingyeunion.utils.KeyboardUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UriPathUtils;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.GlideImageEngine;
import com.torvanex.jingyeunion.view.GridImageAdapter;
import com.torvanex.jingyeunion.view.MyChooseView;
import com.torvanex.jingyeunion.view.MyInputView;
import com.torvanex.jingyeunion.view.MySelectView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements View.OnClickListener itself, so every button registered with setOnClickListener(this)
 * is routed through the single onClick switch by view id.
 */
public class CompleteResumeActivity extends BaseActivity<ActivityCompleteResumeBinding> implements View.OnClickListener {

    public static final String LOG_TAG = "CompleteResumeActivity";
    //文件类型
    public static final String MIME_DOC = "application/msword";//doc
    public static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";//docx
    public static final String MIME_XLS = "application/vnd.ms-excel application/x-excel";
    public static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    /**
     * Only MIME_DOC, MIME_DOCX and MIME_PDF are passed to the document picker in openFilePicker.
     */
    public static final String MIME_PDF = "application/pdf";
    /**
     * Content Uri of the document picked through ACTION_GET_CONTENT. Commit reads it as Base64,
     * and the file_name click opens it when the bean has no server-side file name.
     */
    public Uri fileUri;
    /**
     * Wraps fileUri so that its display name can be read into docName, and is handed to
     * FileUtils.readUriAsBase64 together with fileUri at commit.
     */
    public DocumentFile documentFile;
    public String docPath = "";//临时文件路径
    /**
     * Holds the Base64 content of the picked document, or an empty string when docName is empty.
     * It is the last argument to saveResume.
     */
    public String docUploadPath = "";//上传的文件路径
    /**
     * Display name of the picked document. Its emptiness at commit decides whether the file is
     * read and sent. remove_btn resets it to an empty string.
     */
    public String docName = "";
    public String unusedValue, unusedText, unusedNote;
    /**
     * docName after DesCipher.encrypt, sent to saveResume as the file name argument.
     */
    public String encryptedDocName = "";
    /**
     * Request code for the ACTION_GET_CONTENT intent, matched in onActivityResult to tell a
     * document result apart from a photo result.
     */
    private int fileRequestCode = 11;
    /**
     * photoFile points at a fixed jyResumeJpg.jpg in the app's external pictures directory.
     * oldPhotoFile wraps the path the picker returned. Both are set only in onActivityResult.
     */
    public File photoFile,oldPhotoFile;
    /**
     * When this request returns RESULT_OK, onActivityResult forwards RESULT_OK to this activity's
     * caller and closes.
     */
    private static final int REQUEST_CODE_FINISH = 1;

    /**
     * Separate codes let onRequestPermissionsResult choose the denial toast, and decide whether a
     * grant should go straight on to openImagePicker.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 2;
    private static final int PERMISSION_REQUEST_STORAGE = 3;


    /**
     * Read from the "resumeBean" intent extra and null if the extra is absent. Commit passes its
     * getEnFname, getFgender, getFbirthday, getMarriage, getOnjob, getEnNativeplace and
     * getEnAddress values to saveResume as they are.
     */
    public ResumeBean resumeBean;


    /**
     * These value fields are overwritten from the views at each commit. money, school, profession,
     * email and the three description texts are then replaced by their encrypted form.
     */
    public String education = "";

    public String graduationTime = "";

    public String email = "";

    public String fullStudy = "";

    public String money = "";

    public String school = "";

    public String profession = "";

    public String learnExperience = "";

    public String workExperience = "";

    public String skills = "";

    /**
     * View references are assigned in initViews by findViewById. They are null before that runs.
     */
    public MyChooseView highEducationChoose;
    public MySelectView fullStudySelect;

    public MyInputView moneyInput;
    public MyInputView schoolInput;
    public MyInputView professionInput;
    public MyChooseView gradTimeChoose;
    public MyInputView emailInput;
    public MyInputView educationDescInput;
    public MyInputView workDescInput;
    public MyInputView skillDescInput;

    //头像照片
    public String oldPhotoPath = "";
    /**
     * Set to "jyResumeJpg.jpg" after a photo pick, or to the bean's getFphotoname. A non-empty
     * value makes the photo buttons delete rather than pick.
     */
    public String photoFileName = "";
    public String encryptedPhotoFileName = "";

    /**
     * A new pick sets "0", and deleting the photo sets "1". At commit, "0" empties photoFileName
     * before it is encrypted.
     */
    public String photoChanged = "0";//0:未删除照片,1：已删除照片

    /**
     * Filled in initViews with eight levels. The first-column index from the education picker is
     * used directly as an index into this list.
     */
    private ArrayList<String> educationOptions = new ArrayList<>();

    /**
     * 图片上传
     */
    private GridImageAdapter imageAdapter;

    /**
     * 时间选择器
     */
    private TimePickerView timePicker;


    /**
     * Kept in a field so that the dialog's own click listener can dismiss it.
     */
    private Dialog exitDialog;

    private PublicLoader publicLoader;

    /**
     * Taken from the "isCommit" extra. It only switches the commit button's label between commit
     * and save.
     */
    private boolean isCommit = false;

    /**
     * Starts this activity with the extras "resumeBean" and "isCommit", which onCreate and
     * initViews read back. The bean must be Serializable, because it is read with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, ResumeBean resumeBean, boolean isCommit) {
        Intent intent = new Intent(activity, CompleteResumeActivity.class);
        intent.putExtra("resumeBean", resumeBean);
        intent.putExtra("isCommit", isCommit);
        activity.startActivity(intent);
    }

    /**
     * Used by imageAdapter for its add tile. Storage permission is checked first and then camera
     * permission. A missing one either shows the rationale dialog or requests it, then returns, so
     * the picker opens only when both are already granted.
     */
    private final GridImageAdapter.OnAddPicClickListener addPicClickListener = new GridImageAdapter.OnAddPicClickListener() {

        @Override
        public void onAddPicClick() {

            if (!PermissionUtils.hasStoragePermission(CompleteResumeActivity.this)) {
                if (PermissionUtils.shouldShowStorageRationale(CompleteResumeActivity.this)) {
                    showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                } else {
                    // Both storage permissions go in one request. The result arrives in
                    // onRequestPermissionsResult under PERMISSION_REQUEST_STORAGE.
                    ActivityCompat.requestPermissions(CompleteResumeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                }
                return;
            }

            if (!PermissionUtils.hasCameraPermission()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(CompleteResumeActivity.this, Manifest.permission.CAMERA)) {
                    showPermissionDialog(R.string.permission_camera_alert1, R.string.permission_camera_alert2, false);
                } else {
                    // When this is granted, onRequestPermissionsResult opens the picker itself, so
                    // the user does not have to tap again.
                    ActivityCompat.requestPermissions(CompleteResumeActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                }
                return;
            }

            CompleteResumeActivity.this.openImagePicker();
        }
    };

    /**
     * 选择图片
     */
    private void openImagePicker() {
        // Opens a gallery limited to one image with compression on. The adapter's current list is
        // preselected, and the choice returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(CompleteResumeActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .isPreviewImage(true)
                .cutOutQuality(90)
                .minimumCompressSize(200)
                .isAndroidQTransform(true)
                .cropCompressQuality(50)
                .compress(true)
                .selectionMedia(imageAdapter.getData())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shared setup for the three long free-text inputs: title, hidden marker, taller edit box,
     * visible character counter, and a hard cap of 1500 characters.
     */
    private void setupInputView(MyInputView myInputView, int titleRes, int hintRes) {
        myInputView.setTvDesc(titleRes);
        myInputView.setTvXinVisibily(View.INVISIBLE);
        myInputView.setEditTextHeight(this);
        myInputView.setTvNumVisibily(View.VISIBLE);
        myInputView.setEditTextHint(hintRes);
        myInputView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
    }

    /**
     * Marks the first option when value equals the text of option1Res. Any other value, including
     * one that matches neither option, marks the second option. For example, a getIsqrz equal to
     * the R.string.t text focuses tv1 and unfocuses tv2.
     */
    private void setupSelectView(String value, int option1Res, MySelectView selectView) {
        if (value.equals(getResources().getString(option1Res))) {
            selectView.setTv1Foc(true);
            selectView.setTv2Foc(false);
        } else {
            selectView.setTv2Foc(true);
            selectView.setTv1Foc(false);
        }
        LogUtils.debugTagged(LOG_TAG, "fgender:" + value + "str:" + getResources().getString(option1Res));

    }

    /**
     * 显示选择学历弹窗对话框
     */
    private void showEducationPicker() {
        // The picker has one column built from educationOptions, so options1 is the chosen level's
        // position, from 0 to 7.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String education = "";
                if (educationOptions.size() > 0) {
                    education = educationOptions.get(options1);
                }

                // Commit reads the education value back from this text view, not from the field.
                // Setting the text is what makes the choice count.
                CompleteResumeActivity.this.education = educationOptions.get(options1);
                highEducationChoose.textView.setText(CompleteResumeActivity.this.education);

            }
        })
                .setTitleText(getResources().getString(R.string.high_education))
                .setDividerColor(getResources().getColor(R.color.item_click_bg_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color_red))
                .setSubmitColor(getResources().getColor(R.color.main_color_red))
                .setCancelColor(getResources().getColor(R.color.main_color_red))
                .setContentTextSize(20)
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();


        pvOptions.setPicker(educationOptions);
        pvOptions.show();
    }

    /**
     * Confirming finishes the activity, and cancel only closes the dialog. Both buttons dismiss
     * the dialog.
     */
    private void showExitDialog() {
        exitDialog = DialogUtils.createConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.commit_btn:
                        finish();
                        exitDialog.dismiss();
                        break;
                    case R.id.cancel_btn:
                        exitDialog.dismiss();
                        break;
                }
            }
        }, "确定要返回吗？");
        // Width is 80% of screenWidth, for example 864 px when screenWidth is 1080. Height wraps
        // the content.
        exitDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.show();
    }

    /**
     * Builds a fresh year-and-month picker on each call. It ranges from 1900 to the current date
     * in GMT+8, starts on the current date, and cannot be dismissed by tapping outside.
     */
    private void showTimePicker() {
        // 开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months are zero-based, so this sets 1 February 1900 as the earliest date.
        startDate.set(1900, 1, 1);
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Sets year, month and day to their own current values, so endDate stays at the present
        // moment and caps the selectable range there.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));


        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps only year and month. A selection in June 2020, for example, becomes
                // "2020-06", which is also the value commit reads from the text view.
                graduationTime = formatDate(date, "yyyy-MM");

                gradTimeChoose.textView.setText(graduationTime);

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(getString(R.string.cancel_btn))
                .setSubmitText(getString(R.string.confirm_btn))
                .setTitleText(getString(R.string.grad_time))
                .setTitleColor(getResources().getColor(R.color.main_color_red))
                .setSubmitColor(getResources().getColor(R.color.main_color_red))
                .setCancelColor(getResources().getColor(R.color.main_color_red))
                .setDate(endDate)
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .setLabel(getString(R.string.year), getString(R.string.month), "", "", "", "")
                .isAlphaGradient(false)
                .isCyclic(false)
                .setRangDate(startDate, endDate)
                .build();
        timePicker.show();
    }

    /**
     * Returns true, after showing toast messageRes, when input is empty. The name reads inversely: true
     * means validation failed.
     */
    private boolean validateRequired(String input, int messageRes) {
        boolean validateResult = false;
        // TextUtils.isEmpty is true for both null and "", so a null input also shows the toast and
        // fails.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(this, messageRes);
            validateResult = true;
        }
        return validateResult;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity is started without the extra. initViews then skips
        // fillResumeData.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("resumeBean");
        // The loader is created before the views get their click listeners, so any onClick that
        // uses publicLoader finds it set.
        initLoader();

        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks each result in order. The first denied permission shows its toast and stops the
        // loop. A storage grant does nothing further, so the user taps again to reach the camera
        // check.
        if (requestCode == PERMISSION_REQUEST_STORAGE
                || requestCode == PERMISSION_REQUEST_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == PERMISSION_REQUEST_CAMERA) {
                        // The camera request asks for one permission, so a grant opens the picker
                        // once.
                        openImagePicker();
                    }
                } else {
                    if (requestCode == PERMISSION_REQUEST_STORAGE) {
                        ToastUtils.show(this, R.string.permission_filestorage_alert2);
                    } else if (requestCode == PERMISSION_REQUEST_CAMERA) {
                        ToastUtils.show(this, R.string.permission_camera_alert2);
                    }
                    return;
                }
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces any existing file at path with the bytes decoded from str. Invalid Base64 or a
     * write error is thrown to the caller.
     */
    public void saveBase64ToFile(String str, String path) throws Exception {

        File file = new File(path);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        byte[] decodeStr = Base64.decode(str, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(decodeStr);
        fos.close();
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE returns a content Uri to onActivityResult under
     * fileRequestCode. If no app can handle the intent, the exception is caught and nothing
     * happens.
     */
    private void openFilePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|application/pdf");

            // EXTRA_MIME_TYPES limits the choice to doc, docx and pdf on API 19 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                String[] mimeTypes = {
                        MIME_DOC,
                        MIME_DOCX,
                        MIME_PDF
                };
                //仅使用于KITKAT及以上
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            startActivityForResult(intent, fileRequestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FINISH) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else {
            // Every RESULT_CANCELED result other than REQUEST_CODE_FINISH
            // returns here.
            if (resultCode == RESULT_CANCELED) {
                // onCancel Backhandling
                return;
            }

            // Photo result. The list replaces the adapter's data, and the first item drives the
            // round avatar shown on imageBtn.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setList(selectList);
                    imageAdapter.notifyDataSetChanged();

                    LocalMedia media = imageAdapter.getData().get(0);
                    String path = "";
                    // Path choice: cut without compression uses the cut path, and neither cut nor
                    // compressed uses the original path. Any compressed result, with or without a
                    // cut, uses the compress path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (!media.isCut() && !media.isCompressed()) {
                        // 原图
                        path = media.getPath();
                    } else {
                        // 不管是单独压缩还是开启裁剪都走这里
                        path = media.getCompressPath();
                    }

                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        Glide.with(this).load(Uri.parse(path))
                                .centerCrop()
                                .placeholder(R.color.app_color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(getBinding().imageBtn);
                        getBinding().imageDelBtn.setVisibility(View.VISIBLE);
                    } else {
                        Glide.with(this).load(path)
                                .centerCrop()
                                .placeholder(R.color.app_color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(getBinding().imageBtn);
                        getBinding().imageDelBtn.setVisibility(View.VISIBLE);
                    }
                    oldPhotoPath = path;

                    oldPhotoFile = new File(path);
                    String oldPhotoName = oldPhotoFile.getName();
                    // A fresh pick resets the deleted flag. Since commit empties photoFileName
                    // when this is "0", a newly picked photo name is not sent.
                    photoChanged = "0";
                    LogUtils.debugTagged(LOG_TAG, "old photoFilePath:" + oldPhotoPath + ";oldPhotoName:" + oldPhotoName);
                    // Only a File object is created here. Nothing is written to jyResumeJpg.jpg in
                    // this method.
                    photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "jyResumeJpg.jpg");
                    photoFileName = photoFile.getName();
                    LogUtils.debugTagged(LOG_TAG, "photoFilePath:" + oldPhotoPath + ";photoFileName:" + photoFileName);
                }
            } else if (requestCode == fileRequestCode) {

                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("files");

                    String fileName = data.getStringExtra("paras");
                    fileUri = data.getData();

                    // The DocumentFile gives the provider's display name for docName. docPath is
                    // the Uri's path part, not a file system path.
                    documentFile = DocumentFile.fromSingleUri(this, data.getData());
                    docName = documentFile.getName();
                    docPath = documentFile.getUri().getPath();

                    LogUtils.debugTagged(LOG_TAG, "文件名：=" + fileName + ";文件路径：=" + path + ";\ndocPath：=" + docPath + ";\n文件Uri：=" + data.getData() + ";\ndocName:" + docName);

                    // Shows the file row with its name and hides the upload button and hint.
                    // remove_btn reverses these three visibility changes.
                    getBinding().rlFiled.setVisibility(View.VISIBLE);
                    getBinding().fileName.setText(docName);
                    getBinding().fileUploadBtn.setVisibility(View.GONE);
                    getBinding().textFile.setVisibility(View.GONE);
                }

            }
        }


    }

    /**
     * yyyy 年，MM 月，dd 日，HH 时，mm 分，ss 秒，例如：2017-05-22 10:29:00
     */
    private String formatDate(final Date date, final String format) {
        LogUtils.debugTagged(LOG_TAG, "date:" + date);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        LogUtils.debugTagged(LOG_TAG, "转换前:" + date.toString());
        LogUtils.debugTagged(LOG_TAG, "转换后:" + sdf.format(date));
        return sdf.format(date);
    }

    /**
     * Copies the bean into the fields and views. Each text view is set only when its value is
     * non-empty, so existing view text stays for empty values. Must run after the input views have
     * been found.
     */
    private void fillResumeData() {
        education = resumeBean.getXueli();
        // highEducation in the binding is the same high_education view that initViews stores as
        // highEducationChoose, so commit reads this text back as education.
        getBinding().highEducation.textView.setText(education);

        if (!TextUtils.isEmpty(resumeBean.getIsqrz())) {

            setupSelectView(resumeBean.getIsqrz(), R.string.t, fullStudySelect);

        }



        if (!TextUtils.isEmpty(resumeBean.getWage().toString())) {

            moneyInput.editText.setText(resumeBean.getWage());

        }

        if (!TextUtils.isEmpty(resumeBean.getSchool().toString())) {

            schoolInput.editText.setText(resumeBean.getSchool());

        }

        if (!TextUtils.isEmpty(resumeBean.getMajor().toString())) {

            professionInput.editText.setText(resumeBean.getMajor());
        }

        if (!TextUtils.isEmpty(resumeBean.getGraduationtime().toString())) {

            graduationTime = resumeBean.getGraduationtime();
            gradTimeChoose.textView.setText(graduationTime);
        }

        if (!TextUtils.isEmpty(resumeBean.getEmail().toString())) {

            email = resumeBean.getEmail();
            emailInput.editText.setText(email);
        }

        if (!TextUtils.isEmpty(resumeBean.getLearnexperience().toString())) {

            learnExperience = resumeBean.getLearnexperience();
            educationDescInput.editText.setText(learnExperience);
        }

        if (!TextUtils.isEmpty(resumeBean.getWorkexperience().toString())) {

            workDescInput.editText.setText(resumeBean.getWorkexperience());
        }

        if (!TextUtils.isEmpty(resumeBean.getSkills().toString())) {

            skillDescInput.editText.setText(resumeBean.getSkills());
        }


        // Only the name is taken here. The image comes from the Base64 getFphoto value further
        // down.
        if (!TextUtils.isEmpty(resumeBean.getFphotoname())) {
            photoFileName = resumeBean.getFphotoname();

        }

        // A server-side file name shows the file row, with the upload controls hidden, exactly as
        // a newly picked document does.
        if (!TextUtils.isEmpty(resumeBean.getTalenfilename())) {
            String fileName = resumeBean.getTalenfilename();
            getBinding().rlFiled.setVisibility(View.VISIBLE);
            getBinding().textFile.setVisibility(View.GONE);
            getBinding().fileUploadBtn.setVisibility(View.GONE);
            getBinding().fileName.setText(fileName);//设置文件名
        }
        // Registered whether or not a file name is present. The file_name case chooses between the
        // server file and the picked Uri.
        getBinding().fileName.setOnClickListener(this);
        if (!TextUtils.isEmpty(resumeBean.getFphoto())) {
            String photoBase64 = resumeBean.getFphoto();

            //  将base64字符解码
            Bitmap bm = null;
            // If decoding fails, bm stays null and is still passed to Glide below.
            try {
                byte[] bytes = Base64.decode(photoBase64, Base64.DEFAULT); //将字符串转字节数组
                bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);  //将字节数组转bitmap
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(this)
                    .load(bm)
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(getBinding().imageBtn);
            getBinding().imageDelBtn.setVisibility(View.VISIBLE);
        }

    }

    private void initLoader() {
        publicLoader = new PublicLoader(this);
    }


    /**
     * Order matters here. Views are found and configured first, fillResumeData then fills them,
     * and the picker listeners and imageAdapter are set up last.
     */
    private void initViews() {
        isCommit = getIntent().getBooleanExtra("isCommit", false);
        if(isCommit){
            getBinding().commitBtn.setText(R.string.commit);
        }else{
            getBinding().commitBtn.setText(R.string.save);
        }
        StatusBarUtils.setStatusBar(this, false, 0, true);
        getBinding().vTitleBar.setTitleStyle(true, true, false, true, false, getResources().getColor(R.color.transparent));

        getBinding().vTitleBar.setAppTitle(R.string.resume_input);
        // Eight entries in the order shown to the picker. Position 0 is the lowest level and
        // position 7 the highest.
        String education[] = {"初中", "中专", "高中", "大专", "普通本科", "本科一批", "硕士研究生", "博士"};
        Collections.addAll(educationOptions, education);
        getBinding().commitBtn.setOnClickListener(this);
        getBinding().imageBtn.setOnClickListener(this);
        getBinding().imageDelBtn.setOnClickListener(this);
        getBinding().fileUploadBtn.setOnClickListener(this);
        getBinding().removeBtn.setOnClickListener(this);
        getBinding().rlFiled.setVisibility(View.GONE);

        highEducationChoose = findViewById(R.id.high_education);
        // The view stays invisible but keeps its text. Commit validates that text, and
        // fillResumeData fills it from getXueli.
        highEducationChoose.setVisibility(View.INVISIBLE);

        // This view carries the full-study label (R.string.full_study). Its selectedValue is what
        // commit sends as fullStudy.
        fullStudySelect = findViewById(R.id.select_education);


        moneyInput = findViewById(R.id.input_money);
        moneyInput.setTvXinVisibily(View.INVISIBLE);
        moneyInput.setTvDesc(R.string.money);
        // Length caps: salary 50, school 90, major 45 and email 50 characters, each enforced as
        // the user types.
        moneyInput.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        schoolInput = findViewById(R.id.input_school);
        schoolInput.setTvXinVisibily(View.INVISIBLE);
        schoolInput.setTvDesc(R.string.school);
        schoolInput.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(90)});

        professionInput = findViewById(R.id.input_profess);
        professionInput.setTvXinVisibily(View.INVISIBLE);
        professionInput.setTvDesc(R.string.profess);
        professionInput.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45)});


        emailInput = findViewById(R.id.input_email);
        emailInput.setTvXinVisibily(View.INVISIBLE);
        emailInput.setTvDesc(R.string.email);
        emailInput.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});


        highEducationChoose.setTvDesc(R.string.high_education);
        fullStudySelect.setTvDesc(R.string.full_study);

        educationDescInput = findViewById(R.id.input_education_desc);
        setupInputView(educationDescInput, R.string.education_desc, R.string.no_full_education_desc);

        workDescInput = findViewById(R.id.input_work_desc);

        setupInputView(workDescInput, R.string.work_desc, R.string.work_desc);
        skillDescInput = findViewById(R.id.input_skill_desc);

        setupInputView(skillDescInput, R.string.skill_title, R.string.skill_desc);
        gradTimeChoose = findViewById(R.id.choose_gradetime);
        gradTimeChoose.setTvXinVisibily(View.INVISIBLE);
        gradTimeChoose.setTvDesc(R.string.grad_time);


        // Skipped when there is no bean, which leaves every view at its layout default.
        if (resumeBean != null) {

            fillResumeData();
        }

        gradTimeChoose.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(CompleteResumeActivity.this, getCurrentFocus());
                showTimePicker();
            }
        });

        highEducationChoose.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(CompleteResumeActivity.this, getCurrentFocus());
                showEducationPicker();
            }
        });

        // Limited to one image, which matches maxSelectNum(1) in openImagePicker.
        imageAdapter = new GridImageAdapter(this, addPicClickListener);
        imageAdapter.setSelectMax(1);

        imageAdapter.setOnItemClickListener((v, position) -> {
            previewSelectedImage(v, position);
        });

    }

    /**
     * 预览 选择的图片
     */
    private void previewSelectedImage(View v, int position) {
        List<LocalMedia> selectList = imageAdapter.getData();
        // Preview runs when the list holds an item. Otherwise the toast is shown.
        if (selectList.size() > 0) {
            // 如果有图片就预览
            LocalMedia media = selectList.get(position);
            // Only image media opens the external preview. Other types do nothing.
            int mediaType = PictureMimeType.getMimeType(media.getMimeType());

            if (mediaType == PictureConfig.TYPE_IMAGE) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .imageEngine(GlideImageEngine.getInstance())
                        .cropCompressQuality(50)
                        .compress(true)
                        .selectionMedia(selectList)
                        .openExternalPreview(position, selectList);
            }
        } else {
            ToastUtils.show(this, "只能选择一张照片");
        }
    }

    /**
     * Resolves name inside baseDir and throws IOException when its canonical path leaves that
     * directory. For example, baseDir "/data/files" with name "../x" resolves to "/data/x" and is
     * rejected. An empty name resolves to "/data/files" itself, which lacks the trailing separator
     * and is also rejected.
     */
    private File resolveInDir(String baseDir, String name) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        File file = new File(baseDir + "/" + name);
        if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Returns null when either argument is empty. Otherwise it returns the target File, without
     * checking the result of renameTo.
     */
    private File renameFile(String currentname, String save_path) {
        if (TextUtils.isEmpty(currentname)) {
            return null;
        }
        if (TextUtils.isEmpty(save_path)) {
            return null;
        }
        // 文件原名
        File currentfile = new File(currentname);
        // 文件新名
        File new_path = new File(save_path);
        // 重命名文件
        currentfile.renameTo(new_path);
        return new_path;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:


                // Re-reads every input at each tap, so the encryption below always starts from
                // plain text.
                money = moneyInput.getEditText();
                school = schoolInput.getEditText();

                profession = professionInput.getEditText();

                graduationTime = gradTimeChoose.textView.getText().toString();

                email = emailInput.getEditText();
                education = highEducationChoose.textView.getText().toString();
                fullStudy = fullStudySelect.selectedValue;
                learnExperience = educationDescInput.getEditText();
                workExperience = workDescInput.getEditText();
                skills = skillDescInput.getEditText();

                if (validateRequired(education, R.string.input_education)) {
                    return;
                }

                // When no file name is shown, school, major, graduation month and a well-formed
                // email are all required. With a file attached, only education is checked.
                if (TextUtils.isEmpty(getBinding().fileName.getText().toString())) {
                    if (validateRequired(school, R.string.input_school)) {
                        return;
                    }

                    if (validateRequired(profession, R.string.input_profess)) {
                        return;
                    }

                    if (validateRequired(graduationTime, R.string.input_grade_time)) {
                        return;
                    }

                    if (validateRequired(email, R.string.input_email)) {
                        return;
                    } else if (!CommonUtils.isEmail(email)) {
                        ToastUtils.show(this, R.string.input_email_fs);
                        return;
                    }
                }


                try {

                    // The fields are overwritten with their encrypted form. A second commit
                    // re-reads them from the inputs above, so values are never encrypted twice.
                    // education, fullStudy and graduationTime are sent unencrypted.
                    money = DesCipher.encrypt(money);
                    school = DesCipher.encrypt(school);
                    profession = DesCipher.encrypt(profession);
                    email = DesCipher.encrypt(email);
                    learnExperience = DesCipher.encrypt(learnExperience);
                    workExperience = DesCipher.encrypt(workExperience);
                    skills = DesCipher.encrypt(skills);

                    // The length check runs after the fields are encrypted, and returning here
                    // skips the request.
                    if (photoFileName.length() > 280) {
                        ToastUtils.show(this, "文件名过长");
                        return;
                    }
                    if (photoChanged.equals("0")) {
                        photoFileName = "";

                    } else {
                        LogUtils.debugTagged(LOG_TAG, "photoFileName:" + photoFileName + "\n photo file name size:" + photoFileName.length());
                    }

                    encryptedPhotoFileName = DesCipher.encrypt(photoFileName);
                    LogUtils.debugTagged(LOG_TAG, "photoFileName encrypt:" + "\n" + encryptedPhotoFileName);
                    LogUtils.debugTagged(LOG_TAG, "docName no:" + "\n" + docName);
                    encryptedDocName = DesCipher.encrypt(docName);
                    LogUtils.debugTagged(LOG_TAG, "docName encrypt:" + "\n" + encryptedDocName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.debugTagged(LOG_TAG, "onjob:" + resumeBean.getOnjob());
                try {
                    // A file known only from the server leaves docName empty. Such a commit
                    // therefore sends an empty file body, plus the encrypted form of an empty
                    // name.
                    if (TextUtils.isEmpty(docName)) {
                        docUploadPath = "";
                    } else {
                        docUploadPath = FileUtils.readUriAsBase64(this, documentFile, fileUri);
                    }
                    // Arguments are positional, in the order the loader's saveResume declares
                    // them. education, fullStudy and graduationTime go as plain text, and the rest
                    // of this form's fields go encrypted.
                    publicLoader.saveResume(resumeBean.getEnFname(),
                            resumeBean.getFgender(),
                            resumeBean.getFbirthday(),
                            resumeBean.getMarriage(),
                            money,
                            resumeBean.getOnjob(),
                            education,  //高职称
                            fullStudy, //是否全日制学习
                            school,
                            profession,
                            graduationTime,
                            resumeBean.getEnNativeplace(),
                            resumeBean.getEnAddress(),//常驻地址
                            email,
                            learnExperience,
                            workExperience,
                            skills,
                            encryptedDocName, //文件名称
                            docUploadPath)  //文件路径
                            .subscribe(new BaseObserver<ResumeBean>(this) {
                                @Override
                                public void onSuccess(BaseReponse<ResumeBean> baseReponse) {
                                    ToastUtils.show(CompleteResumeActivity.this, baseReponse.getMessage());
                                    // Posts ResumeInputActivity.FINISH_ACTIVITY_EVENT on the
                                    // default EventBus before this activity finishes.
                                    EventBus.getDefault().post(ResumeInputActivity.FINISH_ACTIVITY_EVENT);
                                    finish();
                                }

                                @Override
                                public void onCodeError(BaseReponse baseReponse) {
                                }

                                @Override
                                public void onFailure(Throwable e, boolean isRequestError) throws Exception {

                                }
                            });
                } catch (Exception e) {
                    // Reached when reading the document as Base64 or starting the request throws.
                    // The user sees the code_err toast, and nothing is sent.
                    LogUtils.errorTagged(LOG_TAG, e.toString());
                    ToastUtils.show(CompleteResumeActivity.this, R.string.code_err);
                }
                break;
            // Both buttons act as a toggle. With a photo name set, a tap clears the photo,
            // restores the upload icon, marks photoChanged "1" and returns. For example, right
            // after a pick the name is "jyResumeJpg.jpg", so the next tap deletes instead of
            // opening the picker.
            case R.id.image_btn:
            case R.id.image_del_btn:
                if (!TextUtils.isEmpty(photoFileName)) {
                    photoFileName = "";
                    oldPhotoPath = "";
                    photoChanged = "1";
                    try {
                        if (imageAdapter != null)
                            imageAdapter.getData().clear();
                    }catch (Exception e){

                    }
                    Glide.with(this).load(R.drawable.icon_upload_63)
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(getBinding().imageBtn);
                    getBinding().imageDelBtn.setVisibility(View.GONE);
                    return;
                }

                // Same permission chain as addPicClickListener. Storage is checked first, then
                // camera, and the picker opens only when both are held.
                if (!PermissionUtils.hasStoragePermission(CompleteResumeActivity.this)) {

                    if (PermissionUtils.shouldShowStorageRationale(CompleteResumeActivity.this)) {
                        showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                    } else {
                        ActivityCompat.requestPermissions(CompleteResumeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                    }
                    return;
                }

                if (!PermissionUtils.hasCameraPermission()) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CompleteResumeActivity.this, Manifest.permission.CAMERA)) {
                        showPermissionDialog(R.string.permission_camera_alert1, R.string.permission_camera_alert2, false);
                    } else {
                        ActivityCompat.requestPermissions(CompleteResumeActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                    }
                    return;
                }

                openImagePicker();

                break;
            // Picking a document needs storage permission only. The camera is not checked.
            case R.id.file_upload_btn:
                if (!PermissionUtils.hasStoragePermission(CompleteResumeActivity.this)) {
                    if (PermissionUtils.shouldShowStorageRationale(CompleteResumeActivity.this)) {
                        showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                    } else {
                        ActivityCompat.requestPermissions(CompleteResumeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE);
                    }
                    return;
                }
                openFilePicker();
                break;
            case R.id.file_name:
                // When the bean names a server file, the file is fetched by getJid, written under
                // that name into the app's external files directory, and opened.
                if (!TextUtils.isEmpty(resumeBean.getTalenfilename())) {
                    LogUtils.debugTagged(LOG_TAG, "look getFilename:" + resumeBean.getTalenfilename());
                    publicLoader.lookResumeFile(resumeBean.getJid())
                            .subscribe(new BaseObserver<ResumeBean>(this) {


                                @Override
                                public void onSuccess(BaseReponse<ResumeBean> baseReponse) {
                                    LogUtils.debugTagged(LOG_TAG, "lookResume msg:" + baseReponse.getMessage());

                                    String fileBase64 = "";
                                    try {

                                        fileBase64 = baseReponse.getData().getTalenfile();//Base64File
                                        if (fileBase64.length() > 0) {
                                            // resolveInDir throws for a name that would land
                                            // outside that directory. The catch below only logs
                                            // it, and no file is opened.
                                            File file = resolveInDir(getExternalFilesDir(null) + "", resumeBean.getTalenfilename());
                                            saveBase64ToFile(fileBase64, file.getPath());
                                            LogUtils.debugTagged(LOG_TAG, "fileName:" + resumeBean.getTalenfilename());
                                            openFile(file);
                                        } else {
                                            ToastUtils.show(CompleteResumeActivity.this, "文件长度为0");
                                        }
                                    } catch (Exception e) {
                                        LogUtils.debugTagged(LOG_TAG, "fileUtils e" + e.toString());
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onCodeError(BaseReponse baseReponse) {

                                }

                                @Override
                                public void onFailure(Throwable e, boolean isRequestError) throws Exception {

                                }
                            });


                } else {
                    // Without a server file, the picked document's Uri is turned into a path by
                    // UriPathUtils and opened from there.
                    File file = new File(UriPathUtils.getPath(CompleteResumeActivity.this, fileUri));//获取当前路径文件
                    openFile(file);
                }
                break;
            case R.id.remove_btn:
                // Asks the server to delete the attached file. The success callback clears docName
                // and the file name label again.
                publicLoader.delResumeFile()
                        .subscribe(new BaseObserver<ResumeBean>(this) {


                            @Override
                            public void onSuccess(BaseReponse<ResumeBean> baseReponse) {

                                docName = "";
                                getBinding().fileName.setText("");

                                ToastUtils.show(CompleteResumeActivity.this, baseReponse.getMessage());

                            }

                            @Override
                            public void onCodeError(BaseReponse baseReponse) {

                            }

                            @Override
                            public void onFailure(Throwable e, boolean isRequestError) throws Exception {

                            }
                        });

                // The UI switches back to the upload state right after subscribing, without
                // waiting for the server, and the picked file is dropped (docName); the label is
                // cleared only on success.
                docName = "";
                getBinding().rlFiled.setVisibility(View.GONE);
                getBinding().textFile.setVisibility(View.VISIBLE);
                getBinding().fileUploadBtn.setVisibility(View.VISIBLE);
                break;
        }
    }
}
