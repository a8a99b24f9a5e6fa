/*
 * Runs a two-page resume form that the user can fill in, attach a Word or PDF file to, and then
 * save or submit to the server. In onCreate the loader is built, and initViews sets up both pages
 * and fetches any stored resume, whose reply fillResumeForm writes into the widgets. The Chinese
 * text fields and the file fields are shared state. They are set from the widgets only when the
 * commit button is clicked, so that click must come before submitResume, getSubmitType and
 * isFormEmpty read them. After a successful save or submit, FINISH_ACTIVITY_EVENT is posted on
 * EventBus, so this screen and any other subscriber close.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.documentfile.provider.DocumentFile;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.databinding.ActivityResumeInputBinding;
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
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.utils.StatusBarUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UriPathUtils;
import com.torvanex.jingyeunion.view.DialogUtils;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.MyChooseView;
import com.torvanex.jingyeunion.view.MyInputView;
import com.torvanex.jingyeunion.view.MySelectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each click handled by onClick comes from views registered with this as their listener: the next,
 * commit, upload, remove and file-name controls.
 */
public class ResumeInputActivity extends BaseActivity<ActivityResumeInputBinding> implements View.OnClickListener {

    private static final String TAG = "ResumeInputActivity";
    /**
     * Posted after a successful save or submit; onEvent finishes this activity when it receives
     * it, and so does any other EventBus subscriber that checks for the same string.
     */
    public static final String FINISH_ACTIVITY_EVENT = "FINISH_ACTIVITY";
    /**
     * Only onActivityResult checks this code; a RESULT_OK carrying it is passed back to this
     * activity's own caller.
     */
    private static final int REQUEST_EDIT_RESUME = 0x01;
    private static final int REQUEST_PERMISSION_STORAGE = 0x03;

    // 文档类型 word+pdf+excel+ppt
    public static final String MIME_DOC = "application/msword";
    public static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String MIME_XLS = "application/vnd.ms-excel application/x-excel";
    public static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    /**
     * pickDocument passes only MIME_DOC, MIME_DOCX and MIME_PDF to the picker.
     */
    public static final String MIME_PDF = "application/pdf";

    /**
     * Holds the dialog most recently built by showConfirmDialog; its click listener dismisses the
     * dialog through this field, so only one dialog is tracked at a time.
     */
    private Dialog confirmDialog;
    /**
     * Request code that pickDocument sends and onActivityResult matches to find the picked
     * document.
     */
    private int pickFileRequestCode = 11;
    private TimePickerView datePicker;
    private PublicLoader publicLoader;
    /**
     * Comes from the "fid" extra set by start, and is sent only by submitResume.
     */
    private String fid;

    // 第一页
    public MyInputView nameView; // 姓名
    public MyChooseView birthdayView; // 生日
    public MySelectView sexView; // 性别
    public MySelectView employedView; // 是否在职
    public MySelectView marriageView; // 婚姻
    public MyInputView originView; // 籍贯
    public MyInputView addressView; // 地址
    public MyInputView phoneView; // 手机号码

    // 第二页
    public MyInputView moneyView; // 期望薪资
    public MyChooseView highEducationView; // 学历
    public MySelectView educationSelectView; // 统招
    public MyInputView schoolView; // 学校
    public MyInputView professionView; // 专业
    public MyChooseView gradTimeView; // 毕业时间
    public MyInputView emailView; // 邮箱
    public MyInputView educationDescView; // 教育经历
    public MyInputView workDescView; // 工作经历
    public MyInputView skillDescView; // 工作技能

    /**
     * These string fields start empty and stay empty until the commit click copies the widgets
     * into them, except birthday, gradTime, educationLevel, email and learnExperience, which
     * fillResumeForm and the pickers can also set.
     */
    public String educationLevel = ""; // 学历
    public String birthday = ""; // 生日
    public String gradTime = ""; // 毕业时间
    public String email = ""; // 邮箱
    public String learnExperience = ""; // 教育经历
    public String money = ""; // 期望薪资
    public String school = ""; // 学校
    public String major = ""; // 专业
    public String workExperience = ""; // 工作经历
    public String skills = ""; // 工作技能
    public String fullStudy = ""; // 是否统招

    /**
     * 1 shows the first page and 2 shows the second; the next button toggles between the two.
     */
    private int pageIndex = 0x01; // 表单翻页
    /**
     * Display name of the document picked on this device, set in onActivityResult; a file already
     * stored on the server is shown in the label but never copied here.
     */
    public String fileName = "";
    public String pendingUploadName = "";
    /**
     * Non-empty only after a document has been picked; it serves as the marker that the picked
     * file must be read as Base64 and sent with the request.
     */
    public String docPath = "";
    public Uri selectedUri;
    public DocumentFile selectedDocument;
    public String resumeStatus = "0";

    /**
     * Starts as an empty bean and is replaced by the getResume reply; the file-name click reads
     * its stored file name and jid.
     */
    public ResumeBean resumeBean = new ResumeBean();
    /**
     * Comes from the "isCommit" extra: true sends the form through the confirm dialog and
     * commitResume, false calls saveResume directly.
     */
    private boolean isCommit = false; // 是否保存并提交
    /**
     * Filled once in initViews with eight levels; the index chosen in showEducationPicker picks an
     * entry from this list.
     */
    private ArrayList<String> educationOptions = new ArrayList<>();

    // 获取提交的类型（1为上传文件,2为填报,3为前两类都填写）
    private String getSubmitType() {
        // Starts at "2" (form only). A picked file changes it to "1". A non-empty form combined
        // with a non-empty fileName then overrides that to "3". Example: picking a PDF with every
        // form field blank gives "1"; picking it and typing a name gives "3". Because isFormEmpty
        // reads the shared fields, this depends on the commit click having filled them first.
        String submitType = "2";
        if (!TextUtils.isEmpty(docPath)) submitType = "1";
        if (!isFormEmpty() && !TextUtils.isEmpty(fileName)) submitType = "3";
        return submitType;
    }

    // 获取GMT+8的东八区Calendar
    private Calendar getGmt8Calendar() {
        // Returns the current instant in a calendar whose field values are computed in the GMT+8
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return calendar;
    }

    /**
     * Shows the stored file area whenever the reply carries a file name, even if the resume name
     * is empty. Otherwise it fills the first page from the reply and fills second-page fields only
     * when the reply value is non-empty, so blank server values leave the widget defaults in
     * place. birthday, educationLevel, gradTime, email and learnExperience are copied into the
     * shared fields too, which isFormEmpty reads. The remaining second-page values reach the
     * fields only when the commit click reads the widgets.
     */
    private void fillResumeForm(ResumeBean responseBean, String fname) {
        ActivityResumeInputBinding resumeInputBinding = getBinding();
        // 设置文件区域内容样式
        if (!TextUtils.isEmpty(responseBean.getTalenfilename())) {
            String talentFileName = responseBean.getTalenfilename();
            resumeInputBinding.rlFiled.setVisibility(View.VISIBLE);
            resumeInputBinding.textFile.setVisibility(View.GONE);
            resumeInputBinding.fileUploadBtn.setVisibility(View.GONE);
            resumeInputBinding.fileName.setText(talentFileName);
        }
        // The file label gets its click listener only here, so tapping it does nothing until the
        // getResume reply has arrived.
        resumeInputBinding.fileName.setOnClickListener(this);
        // A resume with an empty name (only a stored file) fills no form field, so the form stays
        // at its defaults.
        if (TextUtils.isEmpty(fname)) return;
        // Set before the form is filled so that isFormEmpty sees a stored birthday even before the
        // user touches the picker.
        birthday = responseBean.getFbirthday();

        // 填充界面
        resumeInputBinding.inputName.editText.setText(fname);
        resumeInputBinding.inputOrigin.editText.setText(responseBean.getNativeplace().toString());
        resumeInputBinding.inputAddress.editText.setText(responseBean.getAddress().toString());
        resumeInputBinding.chooseBirthday.textView.setText(birthday);
        //MySelectView
        setSelectChoice(responseBean.getFgender(), R.string.sex_m, sexView);
        setSelectChoice(responseBean.getMarriage(), R.string.marry_f, marriageView);
        setSelectChoice(responseBean.getOnjob(), R.string.t, employedView);
        educationLevel = responseBean.getXueli();
        resumeInputBinding.highEducation.textView.setText(educationLevel);
        if (!TextUtils.isEmpty(responseBean.getIsqrz())) {
            setSelectChoice(responseBean.getIsqrz(), R.string.t, educationSelectView);
        }

        // Each optional second-page value is written to its widget only when it is non-empty, so a
        // blank value keeps the hint text.
        if (!TextUtils.isEmpty(responseBean.getWage().toString()))
            moneyView.editText.setText(responseBean.getWage());
        if (!TextUtils.isEmpty(responseBean.getSchool().toString()))
            schoolView.editText.setText(responseBean.getSchool());
        if (!TextUtils.isEmpty(responseBean.getMajor().toString()))
            professionView.editText.setText(responseBean.getMajor());
        if (!TextUtils.isEmpty(responseBean.getGraduationtime().toString())) {
            gradTime = responseBean.getGraduationtime();
            gradTimeView.textView.setText(gradTime);
        }
        if (!TextUtils.isEmpty(responseBean.getEmail().toString())) {
            email = responseBean.getEmail();
            emailView.editText.setText(email);
        }
        if (!TextUtils.isEmpty(responseBean.getLearnexperience().toString())) {
            learnExperience = responseBean.getLearnexperience();
            educationDescView.editText.setText(learnExperience);
        }
        if (!TextUtils.isEmpty(responseBean.getWorkexperience().toString()))
            workDescView.editText.setText(responseBean.getWorkexperience());
        if (!TextUtils.isEmpty(responseBean.getSkills().toString()))
            skillDescView.editText.setText(responseBean.getSkills());
    }

    /**
     * Must run before initViews, which calls publicLoader.getResume at once.
     */
    private void initLoader() {
        publicLoader = new PublicLoader(this);
    }

    /**
     * Reads the launch extras, wires every view on both pages, and starts the getResume request.
     * Its reply reaches fillResumeForm, which uses second-page views that are only looked up
     * further down this method.
     */
    private void initViews() {
        // Both extras come from start; when they are missing, isCommit defaults to false and fid
        // is null.
        isCommit = getIntent().getBooleanExtra("isCommit", false);
        fid = getIntent().getStringExtra("fid");

        if (isCommit) {//保存并提交
            getBinding().commitBtn.setText("保存并提交");
        } else {//保存
            getBinding().commitBtn.setText(R.string.save);
        }
        getBinding().commitBtn.setOnClickListener(this);
        StatusBarUtils.setStatusBar(this, false, 0, true);
        getBinding().vTitleBar.setTitleStyle(true, true, false, false, false, getResources().getColor(R.color.transparent));
        getBinding().vTitleBar.setAppTitle(R.string.resume_input);
        // Widgets are found by id here and kept in public fields so that fillResumeForm,
        // isFormEmpty and the click handlers can reach them later.
        nameView = findViewById(R.id.input_name);
        nameView.setTvXinVisibily(View.INVISIBLE);
        sexView = findViewById(R.id.select_sex);
        marriageView = findViewById(R.id.select_marry);
        birthdayView = findViewById(R.id.choose_birthday);
        birthdayView.setTvXinVisibily(View.INVISIBLE);
        employedView = findViewById(R.id.select_employed);
        originView = findViewById(R.id.input_origin);
        originView.setTvXinVisibily(View.INVISIBLE);
        // Origin and address get their length filters both here and again below; the later
        // setFilters call replaces the earlier array, so the limits stay at 180 and 90.
        originView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(180)});
        addressView = findViewById(R.id.input_address);
        addressView.setTvXinVisibily(View.INVISIBLE);
        addressView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(90)});
        phoneView = findViewById(R.id.input_phone);
        phoneView.setTvXinVisibily(View.INVISIBLE);
        // The phone number is the stored login account and cannot be edited; the clear button is
        // hidden so the value cannot be changed that way either.
        String account = UserPrefs.getInstance(this).getStringValue("account");
        phoneView.editText.setText(account);
        phoneView.editText.setEnabled(false);
        phoneView.clearBtn.setVisibility(View.GONE);
        phoneView.setPhoneInput();
        // 设置出生年月
        birthdayView.setTvDesc(R.string.birthday);
        // 设置性别
        sexView.setOption1Text(R.string.sex_m, true);
        // Male and unmarried start selected, and fillResumeForm later moves the focus according to
        // the stored values.
        sexView.setOption2Text(R.string.sex_f, false);
        // 设置婚姻状态
        marriageView.setOption1Text(R.string.marry_f, true);
        marriageView.setOption2Text(R.string.marry_t, false);
        sexView.setTvDesc(R.string.sex);
        marriageView.setTvDesc(R.string.marry);
        employedView.setTvDesc(R.string.employed);
        // 姓名
        nameView.setTvDesc(R.string.name);
        // Names are capped at 12 characters by the LengthFilter.
        nameView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        // 籍贯
        originView.setTvDesc(R.string.origin);
        originView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(180)});
        // 地址
        addressView.setTvDesc(R.string.address);
        addressView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(90)});
        phoneView.setTvDesc(R.string.phone);
        // The main layout and the next button both route to onClick, where only the ids handled in
        // its switch cause any action.
        getBinding().mainLl.setOnClickListener(this);
        getBinding().nextBtn.setOnClickListener(this);
        // 年份填写
        birthdayView.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(ResumeInputActivity.this, getCurrentFocus());
                showDatePicker("birthday");
            }
        });

        // 查询简历
        publicLoader.getResume().subscribe(new BaseObserver<ResumeBean>(this) {
            // The title style follows the reply code. With 200 the plain title is kept; any other
            // code shows a delete icon whose tap opens the delete-resume confirmation. In both
            // cases the data is passed on to fillResumeForm.
            @Override
            public void onSuccess(BaseReponse<ResumeBean> respone) {
                // resumeBean is replaced before the code check, so later reads of its file name
                // and jid use this reply whatever the code.
                resumeBean = respone.getData();
                if (respone.getCode() == 200) {
                    getBinding().vTitleBar.setTitleStyle(true, true,
                            false, false, false, getResources().getColor(R.color.transparent));
                } else {
                    getBinding().vTitleBar.setTitleStyle(true, true,
                            true, false, false, getResources().getColor(R.color.transparent));
                    getBinding().vTitleBar.setRightIcon(R.drawable.icon_file_del);
                    getBinding().vTitleBar.setOnRightButtonClickListener(new DefaultTitleView.RightButtonClickListener() {
                        @Override
                        public void onRightButtonClick(View view) {
                            showConfirmDialog("deleteResume");
                        }
                    });
                }
                // 获取成功则填充简历
                fillResumeForm(resumeBean, resumeBean.getFname());
            }

            @Override
            public void onCodeError(BaseReponse respone) {
            }

            @Override
            public void onFailure(Throwable e, boolean network) throws Exception {
            }
        });

        // 第二页
        highEducationView = findViewById(R.id.high_education);
        // Second-page limits: salary and email 50 characters, school 90, major 45; the three long
        // descriptions get 1500 in initDescInput.
        highEducationView.setTvXinVisibily(View.INVISIBLE);
        educationSelectView = findViewById(R.id.select_education);
        moneyView = findViewById(R.id.input_money);
        moneyView.setTvXinVisibily(View.INVISIBLE);
        moneyView.setTvDesc(R.string.money);
        moneyView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        schoolView = findViewById(R.id.input_school);
        schoolView.setTvXinVisibily(View.INVISIBLE);
        schoolView.setTvDesc(R.string.school);
        schoolView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(90)});
        professionView = findViewById(R.id.input_profess);
        professionView.setTvXinVisibily(View.INVISIBLE);
        professionView.setTvDesc(R.string.profess);
        professionView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45)});
        emailView = findViewById(R.id.input_email);
        emailView.setTvXinVisibily(View.INVISIBLE);
        emailView.setTvDesc(R.string.email);
        emailView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        highEducationView.setTvDesc(R.string.high_education);
        educationSelectView.setTvDesc(R.string.full_study);
        // 教育经历
        educationDescView = findViewById(R.id.input_education_desc);
        // For education the hint is a separate string, while the work field reuses its own title
        // as its hint.
        initDescInput(educationDescView, R.string.education_desc, R.string.no_full_education_desc);
        // 工作经历
        workDescView = findViewById(R.id.input_work_desc);
        initDescInput(workDescView, R.string.work_desc, R.string.work_desc);
        // 专业技能
        skillDescView = findViewById(R.id.input_skill_desc);
        initDescInput(skillDescView, R.string.skill_title, R.string.skill_desc);
        // 毕业时间
        gradTimeView = findViewById(R.id.choose_gradetime);
        gradTimeView.setTvXinVisibily(View.INVISIBLE);
        gradTimeView.setTvDesc(R.string.grad_time);
        // Upload and remove are wired here; the file-name label is wired in fillResumeForm.
        getBinding().fileUploadBtn.setOnClickListener(this);
        getBinding().removeBtn.setOnClickListener(this);
        // 毕业时间年份填写
        gradTimeView.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(ResumeInputActivity.this, getCurrentFocus());
                showDatePicker("grade");
            }
        });
        // 学历选择 (the same eight levels as CompleteResumeActivity, in picker order)
        String education[] = {"初中", "中专", "高中", "大专", "普通本科", "本科一批", "硕士研究生", "博士"};
        // The order here is the picker order, so the index passed to onOptionsSelect maps straight
        // back; for example, index 4 gives "普通本科".
        Collections.addAll(educationOptions, education);
        highEducationView.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(ResumeInputActivity.this, getCurrentFocus());
                showEducationPicker();
            }
        });
    }

    // 多行描述输入框
    private void initDescInput(MyInputView inputView, int titleRes, int hintRes) {
        // Shared setup for the three multi-line fields: title, taller edit box, visible character
        // counter, hint, and a 1500-character cap.
        inputView.setTvDesc(titleRes);
        inputView.setTvXinVisibily(View.INVISIBLE);
        inputView.setEditTextHeight(this);
        inputView.setTvNumVisibily(View.VISIBLE);
        inputView.setEditTextHint(hintRes);
        inputView.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
    }

    /**
     * Compares the stored value with the resource text of the first option and focuses exactly one
     * of the two options. Example: a stored "男" that matches R.string.sex_m focuses option 1; any
     * other text focuses option 2.
     */
    private void setSelectChoice(String value, int option1Res, MySelectView selectView) {
        if (value.equals(getResources().getString(option1Res))) {
            selectView.setTv1Foc(true);
            selectView.setTv2Foc(false);
        } else {
            selectView.setTv2Foc(true);
            selectView.setTv1Foc(false);
        }
        LogUtils.debugTagged(TAG, "fgender:" + value + "str:" + getResources().getString(option1Res));
    }

    /**
     * Builds a new year-month-day picker on each call. The type argument sets both the title and
     * the target: "birthday" writes a yyyy-MM-dd value to birthday, and "grade" writes a yyyy-MM
     * value to gradTime. Any other type leaves both untouched.
     */
    private void showDatePicker(String type) {
        // Calendar months are zero-based, so month 1 here makes 1 February 1900 the earliest date
        // that can be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startDate.set(1900, 1, 1);
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Sets the year, month and day to today's values and leaves the time of day as it was;
        // this date is both the preselected value and the upper limit, so future dates cannot be
        // chosen.
        currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE));
        datePicker = new TimePickerBuilder(ResumeInputActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Even for graduation time the picker shows a day column, but the formatted result
                // drops it: choosing 5 March 2001 stores "2001-03".
                if (type.equals("birthday")) {
                    birthday = formatDate(date, "yyyy-MM-dd");
                    birthdayView.textView.setText(birthday);
                } else if (type.equals("grade")) {
                    gradTime = formatDate(date, "yyyy-MM");
                    gradTimeView.textView.setText(gradTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getString(R.string.cancel_btn))
                .setSubmitText(getString(R.string.confirm_btn))
                .setTitleText(type.equals("birthday") ? getString(R.string.birthday) : getString(R.string.grad_time))
                .setTitleColor(getResources().getColor(R.color.main_color_red))
                .setSubmitColor(getResources().getColor(R.color.main_color_red))
                .setCancelColor(getResources().getColor(R.color.main_color_red))
                .setDate(currentDate)// 默认选中的时间
                .setOutSideCancelable(false)
                .isCenterLabel(true)
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), "", "", "")
                .isAlphaGradient(false)
                .isCyclic(false)
                .setRangDate(startDate, currentDate)//开始结束时间
                .build();
        datePicker.show();
    }

    // 选择学历弹窗
    private void showEducationPicker() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(ResumeInputActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (educationOptions.size() > 0) {
                    educationOptions.get(options1);
                }
                // options1 is the index in educationOptions, so the chosen text goes straight into
                // both the field and the label.
                educationLevel = educationOptions.get(options1);
                highEducationView.textView.setText(educationLevel);
            }
        }).setTitleText(getResources().getString(R.string.high_education))
                .setDividerColor(getResources().getColor(R.color.item_click_bg_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color_red))
                .setSubmitColor(getResources().getColor(R.color.main_color_red))
                .setCancelColor(getResources().getColor(R.color.main_color_red))
                .setContentTextSize(20)
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        // The eight levels are handed to the picker just before it is shown, and the picker is
        // rebuilt on each tap.
        optionsPickerView.setPicker(educationOptions);
        optionsPickerView.show();
    }

    /**
     * type sets the prompt and the action that confirm runs: "deleteFile" calls
     * deleteUploadedFile, "deleteResume" calls deleteResume, and "commit" calls submitResume. Any
     * other type shows an empty prompt, and confirm only dismisses the dialog.
     */
    private void showConfirmDialog(String type) {
        String tipsText = "";
        // The action runs before the dialog is dismissed; the network calls it starts finish later
        // through their observers.
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        confirmDialog.dismiss();
                        break;
                    case R.id.confirm_btn:
                        switch (type) {
                            case "deleteFile":
                                deleteUploadedFile();
                                break;
                            case "deleteResume":
                                deleteResume();
                                break;
                            case "commit":
                                // 提交简历
                                submitResume();
                                break;
                        }
                        confirmDialog.dismiss();
                        break;
                }
            }
        };
        // 提示内容
        switch (type) {
            case "deleteFile":
                tipsText = "确定删除简历文件？";
                break;
            case "deleteResume":
                tipsText = "确定删除简历？";
                break;
            case "commit":
                tipsText = "确定保存并提交简历？";
                break;
        }
        confirmDialog = DialogUtils.createConfirmDialog(this, confirmListener, tipsText);
        Window window = confirmDialog.getWindow();
        // The dialog takes 80 percent of screenWidth, for example 864 pixels on a screen 1080
        // pixels wide, and wraps its content height.
        window.setLayout((int) (screenWidth * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();
    }

    // 验证空必填项
    private boolean checkRequired(String input, int errorMessage) {
        // Returns true for a missing value after showing the given message, so a caller stops when
        // it gets true.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(this, errorMessage);
            return true;
        }
        return false;
    }

    /**
     * Launches this screen with the two extras that initViews reads back, using plain
     * startActivity, so no result code comes back to the caller.
     */
    public static void start(Activity context, boolean isCommit, String fid) {
        Intent intent = new Intent(context, ResumeInputActivity.class);
        intent.putExtra("isCommit", isCommit);
        intent.putExtra("fid", fid);
        context.startActivity(intent);
    }

    // 选择文件
    private void pickDocument() {
        // The picker opens any openable document, and when no app can handle the intent the
        // exception is swallowed and nothing happens.
        try {
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // The type is one MIME type (any file); EXTRA_MIME_TYPES narrows the choice to doc,
            // docx and pdf on API 19 and above.
            getContentIntent.setType("*/*");
            if (Build.VERSION.SDK_INT >= 19) {
                getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{MIME_DOC, MIME_DOCX, MIME_PDF});
            }
            // The result comes back in onActivityResult under pickFileRequestCode.
            startActivityForResult(getContentIntent, pickFileRequestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

    // 判断表单是否默认值
    private boolean isFormEmpty() {
        // Name, origin and address are read live from the widgets; the other values come from the
        // shared fields, which are up to date only after a commit click.
        String name = nameView.getEditText();
        String originPlace = originView.getEditText();
        String address = addressView.getEditText();
        // The form counts as empty when all thirteen text values are empty. The sex, marriage,
        // employed and full-time selectors are not checked, so changing only those still leaves
        // the form empty.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(birthday) && TextUtils.isEmpty(money) && TextUtils.isEmpty(educationLevel) && TextUtils.isEmpty(school)
                && TextUtils.isEmpty(major)
                && TextUtils.isEmpty(gradTime) && TextUtils.isEmpty(originPlace)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(email)
                && TextUtils.isEmpty(learnExperience) && TextUtils.isEmpty(workExperience)
                && TextUtils.isEmpty(skills)) {
            return true;
        }
        return false;
    }

    /**
     * Runs only from the commit confirmation, after the commit click has copied the widgets into
     * the shared fields. It re-reads name, origin and address, and encrypts every free-text value
     * with DesCipher. The date, selector values and education level are sent as plain text,
     * together with fid and the submit type.
     */
    private void submitResume() {
        try {
            String name = nameView.getEditText();
            String originPlace = originView.getEditText();
            String address = addressView.getEditText();
            String sex = sexView.selectedValue;
            String marriage = marriageView.selectedValue;

            // 对于文件的处理
            String fileBase64 = "";
            // The picked file is read again here instead of reusing what the commit click read,
            // since that value was local to onClick.
            if (!TextUtils.isEmpty(docPath)) {
                fileBase64 = FileUtils.readUriAsBase64(this, selectedDocument, selectedUri);
            }
            String submitType = getSubmitType();
            // The argument order must match commitResume; it is the saveResume order with fid and
            // submitType added at the end.
            publicLoader.commitResume(
                    DesCipher.encrypt(name), sex, birthday, marriage, DesCipher.encrypt(money),
                    employedView.selectedValue, educationLevel, fullStudy,
                    DesCipher.encrypt(school), DesCipher.encrypt(major), gradTime,
                    DesCipher.encrypt(originPlace), DesCipher.encrypt(address), DesCipher.encrypt(email),
                    DesCipher.encrypt(learnExperience), DesCipher.encrypt(workExperience),
                    DesCipher.encrypt(skills), DesCipher.encrypt(fileName), fileBase64, fid, submitType
            ).subscribe(new BaseObserver<ResumeBean>(this) {
                @Override
                public void onSuccess(BaseReponse<ResumeBean> respone) {
                    ToastUtils.show(ResumeInputActivity.this, respone.getMessage());
                    // Posting the event also reaches this activity's own onEvent, because it is
                    // registered; finish is then called here as well.
                    EventBus.getDefault().post(FINISH_ACTIVITY_EVENT);
                    finish();
                }

                @Override
                public void onCodeError(BaseReponse respone) {
                }

                @Override
                public void onFailure(Throwable e, boolean network) throws Exception {
                }
            });
        } catch (Exception e) {
            // Any exception thrown while reading the file or encrypting ends here, so nothing is
            // sent and a generic error message is shown.
            LogUtils.error(e.toString());
            ToastUtils.show(ResumeInputActivity.this, R.string.code_err);
        }
    }

    // 格式化日期
    private String formatDate(Date date, String pattern) {
        LogUtils.debugTagged(TAG, "date:" + date);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Asks the server to delete the stored file, and clears the local selection without waiting
     * for the reply. The upload button comes back straight away, even if the server delete later
     * fails.
     */
    private void deleteUploadedFile() {
        publicLoader.delResumeFile().subscribe(new BaseObserver<ResumeBean>(this) {
            @Override
            public void onSuccess(BaseReponse<ResumeBean> respone) {
                // On success the label text is cleared as well, so the commit click's check for a
                // file label sees no file.
                fileName = "";
                getBinding().fileName.setText("");
                ToastUtils.show(ResumeInputActivity.this, respone.getMessage());
            }

            @Override
            public void onCodeError(BaseReponse respone) {
            }

            @Override
            public void onFailure(Throwable e, boolean network) throws Exception {
            }
        });
        // The upload area and a locally picked file are dropped at once, before the server answers.
        // The file name label is cleared only when the delete succeeds.
        fileName = "";
        docPath = "";
        selectedUri = null;
        selectedDocument = null;
        getBinding().rlFiled.setVisibility(View.GONE);
        getBinding().textFile.setVisibility(View.VISIBLE);
        getBinding().fileUploadBtn.setVisibility(View.VISIBLE);
    }

    public void deleteResume() {
        // On success the screen closes; on an error code or failure nothing visible happens.
        publicLoader.delResume().subscribe(new BaseObserver<ResumeBean>(this) {
            @Override
            public void onSuccess(BaseReponse<ResumeBean> respone) {
                ToastUtils.show(ResumeInputActivity.this, respone.getMessage());
                finish();
            }

            @Override
            public void onCodeError(BaseReponse respone) {
            }

            @Override
            public void onFailure(Throwable e, boolean network) throws Exception {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes: the edit result, which is passed on to this activity's
        // caller, and the document picker result, which records the picked file.
        super.onActivityResult(requestCode, resultCode, data);
        // An edit result of RESULT_OK is passed on as RESULT_OK to this activity's caller,
        // and then the screen closes.
        if (requestCode == REQUEST_EDIT_RESUME) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
            return;
        }

        if (requestCode == pickFileRequestCode && resultCode == RESULT_OK) {
            // paras and files are read only to be logged; the selection itself comes from
            // data.getData().
            String paras = data.getStringExtra("paras");
            String files = data.getStringExtra("files");
            selectedUri = data.getData();
            // selectedUri and selectedDocument are both kept because FileUtils.readUriAsBase64
            // takes the two together when the form is sent.
            selectedDocument = DocumentFile.fromSingleUri(this, data.getData());
            fileName = selectedDocument.getName();
            // The URI path here is not necessarily a real file path; it is kept only so that
            // docPath becomes non-empty.
            docPath = selectedDocument.getUri().getPath();
            LogUtils.debugTagged(TAG, "文件名：=" + paras + ";文件路径：=" + files + ";\n" +
                    "docPath：=" + docPath + ";\n文件Uri：=" + data.getData() + ";\ndocName:" + fileName);
            ActivityResumeInputBinding resumeInputBinding = getBinding();
            resumeInputBinding.rlFiled.setVisibility(View.VISIBLE);
            resumeInputBinding.fileName.setText(fileName);
            resumeInputBinding.fileUploadBtn.setVisibility(View.GONE);
            resumeInputBinding.textFile.setVisibility(View.GONE);
        }
    }

    // 在应用外部文件目录下解析文件，确保不超出该目录
    private File resolveInFilesDir(String name) throws IOException {
        // Resolves a name inside the app's external files directory and rejects any name whose
        // canonical path falls outside it. The separator added to the base path stops a sibling
        // folder whose name starts with the same text from passing the prefix test. Example:
        // "../x.pdf" resolves one level up and throws an IOException.
        File baseDir = getExternalFilesDir(null);
        File target = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    // 将Base64内容写入文件
    public void writeBase64File(String fileContent, String filePath) throws Exception {
        // Replaces any existing file at the path, decodes the Base64 text, and writes the bytes;
        // the stream is closed in finally even when the write throws.
        File file = new File(filePath);
        if (file.isFile() && file.exists())
            file.delete();

        // Invalid Base64 makes Base64.decode throw IllegalArgumentException; this happens before
        // the output stream is opened, so after an existing file has been deleted nothing new is
        // created.
        byte[] decode = Base64.decode(fileContent, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(filePath);
        try {
            fos.write(decode);
        } finally {
            fos.close();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; ids not listed here, such as the main layout's, do nothing.
        switch (view.getId()) {
            case R.id.next_btn: // 标题下一步
                ActivityResumeInputBinding resumeInputBinding = getBinding();
                // Page 1 moves to page 2 and the button reads "上一步"; any other index goes back to
                // page 1 and restores "继续完善".
                if (pageIndex == 1) {
                    pageIndex++;
                    resumeInputBinding.page1Rl.setVisibility(View.GONE);
                    resumeInputBinding.page2Rl.setVisibility(View.VISIBLE);
                    resumeInputBinding.nextBtn.setText("上一步");
                } else {
                    pageIndex--;
                    resumeInputBinding.page1Rl.setVisibility(View.VISIBLE);
                    resumeInputBinding.page2Rl.setVisibility(View.GONE);
                    resumeInputBinding.nextBtn.setText("继续完善");
                }
                break;
            case R.id.commit_btn: // 保存表单
                try {
                    String name = nameView.getEditText(); // 名字
                    String originPlace = originView.getEditText(); // 籍贯
                    String address = addressView.getEditText(); // 地址
                    String sex = sexView.selectedValue; // 性别
                    String marriage = marriageView.selectedValue; // 婚姻状态

                    // These assignments copy the widgets into the shared fields that isFormEmpty,
                    // getSubmitType and submitResume read, so they must run before those calls.
                    money = moneyView.getEditText(); // 期望薪资
                    school = schoolView.getEditText(); // 学校
                    major = professionView.getEditText(); // 专业
                    gradTime = gradTimeView.textView.getText().toString(); // 毕业时间
                    email = emailView.getEditText(); // 邮箱
                    educationLevel = highEducationView.textView.getText().toString(); // 最高学历
                    fullStudy = educationSelectView.selectedValue; // 是否统招
                    learnExperience = educationDescView.getEditText(); // 教育经历
                    workExperience = workDescView.getEditText(); // 工作经历
                    skills = skillDescView.getEditText(); // 工作技能

                    // The email is the only value checked for format, and only when one was
                    // entered; an empty email passes.
                    if (!TextUtils.isEmpty(email) && !CommonUtils.isEmail(email)) {
                        ToastUtils.show(ResumeInputActivity.this, R.string.input_email_fs);
                        return;
                    }

                    // 对于文件的处理
                    String fileBase64 = "";
                    // The Base64 read here is sent only by the save branch; the commit branch
                    // reads the file again in submitResume.
                    if (!TextUtils.isEmpty(docPath)) {
                        fileBase64 = FileUtils.readUriAsBase64(this, selectedDocument, selectedUri);
                    }

                    // The label text is used instead of fileName so that a file already stored on
                    // the server also counts: with a stored file and an empty form, the save still
                    // goes ahead.
                    if (TextUtils.isEmpty(getBinding().fileName.getText().toString()) && isFormEmpty()) {
                        ToastUtils.show(this, "请上传简历文件或至少填写一项个人信息");
                        return;
                    }

                    // With isCommit the form is not sent here; the confirm dialog runs
                    // submitResume, which relies on the fields set above.
                    if (isCommit) { // 保存并提交
                        showConfirmDialog("commit");
                    } else {
                        // Same encrypted arguments as submitResume, but without fid and the submit
                        // type.
                        publicLoader.saveResume(
                                DesCipher.encrypt(name), sex, birthday, marriage, DesCipher.encrypt(money),
                                employedView.selectedValue, educationLevel, fullStudy,
                                DesCipher.encrypt(school), DesCipher.encrypt(major), gradTime,
                                DesCipher.encrypt(originPlace), DesCipher.encrypt(address), DesCipher.encrypt(email),
                                DesCipher.encrypt(learnExperience), DesCipher.encrypt(workExperience),
                                DesCipher.encrypt(skills), DesCipher.encrypt(fileName), fileBase64
                        ).subscribe(new BaseObserver<ResumeBean>(this) {
                            @Override
                            public void onSuccess(BaseReponse<ResumeBean> respone) {
                                ToastUtils.show(ResumeInputActivity.this, respone.getMessage());
                                EventBus.getDefault().post(FINISH_ACTIVITY_EVENT);
                                finish();
                            }

                            @Override
                            public void onCodeError(BaseReponse respone) {
                            }

                            @Override
                            public void onFailure(Throwable e, boolean network) throws Exception {
                            }
                        });
                    }
                } catch (Exception e) {
                    // Errors from reading the picked file or from encryption stop both branches
                    // and show a generic error message.
                    LogUtils.error(e.toString());
                    ToastUtils.show(ResumeInputActivity.this, R.string.code_err);
                }
                break;
            // Without storage permission, either showPermissionDialog is called with the two
            // storage messages or the read and write permissions are requested. The picker then
            // opens only from onRequestPermissionsResult, once everything has been granted.
            case R.id.file_upload_btn: // 上传文件按钮
                //如果没有权限，申请权限
                if (!PermissionUtils.hasStoragePermission(this)) {
                    if (PermissionUtils.shouldShowStorageRationale(this)) {
                        showPermissionDialog(R.string.permission_filestorage_alert1, R.string.permission_filestorage_alert2, false);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                    }
                    return;
                }
                pickDocument();
                break;
            // When the loaded resume names a stored file, the server copy is downloaded and
            // opened. Otherwise the locally picked file is opened through a path that UriPathUtils
            // resolves from selectedUri.
            case R.id.file_name: // 查看文件按钮
                if (!TextUtils.isEmpty(resumeBean.getTalenfilename())) {
                    // 根据路径，下载简历
                    LogUtils.debugTagged(TAG, "look getFilename:" + resumeBean.getTalenfilename());
                    // The request is keyed by the resume's jid; the reply's file content comes
                    // back as a Base64 string.
                    publicLoader.lookResumeFile(
                            resumeBean.getJid()
                    ).subscribe(new BaseObserver<ResumeBean>(this) {
                        @Override
                        public void onSuccess(BaseReponse<ResumeBean> respone) {
                            LogUtils.debugTagged(TAG, "lookResume msg:" + respone.getMessage());
                            try {
                                String talentFile = respone.getData().getTalenfile();
                                if (talentFile.length() > 0) {
                                    // The server-supplied file name goes through
                                    // resolveInFilesDir, so a name that would resolve outside the
                                    // external files directory throws and shows the open-failed
                                    // message.
                                    File targetFile = resolveInFilesDir(resumeBean.getTalenfilename());
                                    writeBase64File(talentFile, targetFile.getPath());
                                    LogUtils.debugTagged(TAG, "fileName:" + resumeBean.getTalenfilename());
                                    // 打开文件
                                    openFile(targetFile);
                                } else {
                                    ToastUtils.show(ResumeInputActivity.this, "文件长度为0");
                                }
                            } catch (Exception e) {
                                LogUtils.debugTagged(TAG, "fileUtils e" + e.toString());
                                e.printStackTrace();
                                ToastUtils.show(ResumeInputActivity.this, "文件打开失败");
                            }
                        }

                        @Override
                        public void onCodeError(BaseReponse respone) {
                        }

                        @Override
                        public void onFailure(Throwable e, boolean network) throws Exception {
                        }
                    });
                } else {
                    // This branch runs only when the loaded resume has no stored file name, and it
                    // relies on selectedUri having been set by the picker.
                    openFile(new File(UriPathUtils.getPath(this, selectedUri)));
                }
                break;
            case R.id.remove_btn: // 删除文件按钮
                // 删除上传的简历文件
                showConfirmDialog("deleteFile");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request starts, so a finish event posted by a save or submit
        // always reaches this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Order matters: initViews calls publicLoader.getResume, so the loader must exist first.
        initLoader();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        // Only the exact finish string closes the screen; any other String posted on EventBus is
        // ignored.
        if (type.equals(FINISH_ACTIVITY_EVENT)) {
            LogUtils.debugTagged(TAG, "简历已经保存");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled; a denial of any single permission shows the
        // alert text and stops without opening the picker.
        switch (requestCode) {
            case REQUEST_PERMISSION_STORAGE:// 读写权限
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (requestCode == REQUEST_PERMISSION_STORAGE) {
                            //READ_EXTERNAL_STORAGE permission not granted
                            ToastUtils.show(ResumeInputActivity.this, R.string.permission_filestorage_alert2);
                        }
                        return;
                    }
                }
                // 全部授权后只打开一次文件选择
                if (permissions.length > 0) {
                    // The check skips an empty result array, which arrives when the request is
                    // interrupted, so the picker opens once and only after every requested
                    // permission was granted.
                    pickDocument();//FILE upload
                }
                break;
        }
    }
}
