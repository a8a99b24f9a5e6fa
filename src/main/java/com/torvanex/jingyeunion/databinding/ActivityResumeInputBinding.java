/*
 * Gives typed access to the views of the resume-input layout, so an activity can reach them
 * without its own findViewById calls. A caller either uses inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a root it already has. bind looks up each
 * required child by id in a fixed order and only builds a binding once every lookup has succeeded.
 * If any lookup fails, it throws instead, so a binding never holds a null view. The root is stored
 * twice, as rootView and as mainLl, and getRoot returns it.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.MyChooseView;
import com.torvanex.jingyeunion.view.MyInputView;
import com.torvanex.jingyeunion.view.MySelectView;

/**
 * Instances are immutable: every field is final and set once by the private constructor, and the
 * only code that calls that constructor is bind.
 */
public final class ActivityResumeInputBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as mainLl, because bind casts the one rootView it
     * receives for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyChooseView chooseBirthday;

    @NonNull
    public final MyChooseView chooseGradetime;

    @NonNull
    public final Button commitBtn;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView fileUploadBtn;

    @NonNull
    public final MyChooseView highEducation;

    @NonNull
    public final MyInputView inputAddress;

    @NonNull
    public final MyInputView inputEducationDesc;

    @NonNull
    public final MyInputView inputEmail;

    @NonNull
    public final MyInputView inputMoney;

    @NonNull
    public final MyInputView inputName;

    @NonNull
    public final MyInputView inputOrigin;

    @NonNull
    public final MyInputView inputPhone;

    @NonNull
    public final MyInputView inputProfess;

    @NonNull
    public final MyInputView inputSchool;

    @NonNull
    public final MyInputView inputSkillDesc;

    @NonNull
    public final MyInputView inputWorkDesc;

    @NonNull
    public final LinearLayout llBtm;

    /**
     * Not found by id like the other fields; bind assigns the root view itself, cast to
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout mainLl;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final RelativeLayout page1Rl;

    @NonNull
    public final RelativeLayout page2Rl;

    @NonNull
    public final ImageView removeBtn;

    @NonNull
    public final RelativeLayout rlFile;

    @NonNull
    public final RelativeLayout rlFiled;

    @NonNull
    public final MySelectView selectEducation;

    @NonNull
    public final MySelectView selectEmployed;

    @NonNull
    public final MySelectView selectMarry;

    @NonNull
    public final MySelectView selectSex;

    @NonNull
    public final TextView textFile;

    @NonNull
    public final TextView tvBaseInfo;

    @NonNull
    public final TextView tvBaseInfo2;

    @NonNull
    public final TextView tvBaseInfo3;

    @NonNull
    public final TextView tvFileDesc;

    @NonNull
    public final TextView tvInputBaseInfo;

    @NonNull
    public final TextView tvInputBaseInfo2;

    @NonNull
    public final TextView tvInputBaseInfo3;

    @NonNull
    public final DefaultTitleView vTitleBar;

    /**
     * Declared as plain View, so bind accepts any view class under this id without a cast failing.
     */
    @NonNull
    public final View viewFileLine;

    /**
     * Private, so bind is the only way to build an instance. Several parameters share a type; for
     * example, eleven are MyInputView. Two of them swapped here or in the call inside bind would
     * still compile but would bind the wrong view, so the order must match that call exactly.
     */
    private ActivityResumeInputBinding(@NonNull RelativeLayout rootView,
            @NonNull MyChooseView chooseBirthday, @NonNull MyChooseView chooseGradetime,
            @NonNull Button commitBtn, @NonNull TextView fileName,
            @NonNull ImageView fileUploadBtn, @NonNull MyChooseView highEducation,
            @NonNull MyInputView inputAddress, @NonNull MyInputView inputEducationDesc,
            @NonNull MyInputView inputEmail, @NonNull MyInputView inputMoney,
            @NonNull MyInputView inputName, @NonNull MyInputView inputOrigin,
            @NonNull MyInputView inputPhone, @NonNull MyInputView inputProfess,
            @NonNull MyInputView inputSchool, @NonNull MyInputView inputSkillDesc,
            @NonNull MyInputView inputWorkDesc, @NonNull LinearLayout llBtm,
            @NonNull RelativeLayout mainLl, @NonNull Button nextBtn, @NonNull RelativeLayout page1Rl,
            @NonNull RelativeLayout page2Rl, @NonNull ImageView removeBtn,
            @NonNull RelativeLayout rlFile, @NonNull RelativeLayout rlFiled,
            @NonNull MySelectView selectEducation, @NonNull MySelectView selectEmployed,
            @NonNull MySelectView selectMarry, @NonNull MySelectView selectSex,
            @NonNull TextView textFile, @NonNull TextView tvBaseInfo, @NonNull TextView tvBaseInfo2,
            @NonNull TextView tvBaseInfo3, @NonNull TextView tvFileDesc,
            @NonNull TextView tvInputBaseInfo, @NonNull TextView tvInputBaseInfo2,
            @NonNull TextView tvInputBaseInfo3, @NonNull DefaultTitleView vTitleBar,
            @NonNull View viewFileLine) {
        this.rootView = rootView;
        this.chooseBirthday = chooseBirthday;
        this.chooseGradetime = chooseGradetime;
        this.commitBtn = commitBtn;
        this.fileName = fileName;
        this.fileUploadBtn = fileUploadBtn;
        this.highEducation = highEducation;
        this.inputAddress = inputAddress;
        this.inputEducationDesc = inputEducationDesc;
        this.inputEmail = inputEmail;
        this.inputMoney = inputMoney;
        this.inputName = inputName;
        this.inputOrigin = inputOrigin;
        this.inputPhone = inputPhone;
        this.inputProfess = inputProfess;
        this.inputSchool = inputSchool;
        this.inputSkillDesc = inputSkillDesc;
        this.inputWorkDesc = inputWorkDesc;
        this.llBtm = llBtm;
        this.mainLl = mainLl;
        this.nextBtn = nextBtn;
        this.page1Rl = page1Rl;
        this.page2Rl = page2Rl;
        this.removeBtn = removeBtn;
        this.rlFile = rlFile;
        this.rlFiled = rlFiled;
        this.selectEducation = selectEducation;
        this.selectEmployed = selectEmployed;
        this.selectMarry = selectMarry;
        this.selectSex = selectSex;
        this.textFile = textFile;
        this.tvBaseInfo = tvBaseInfo;
        this.tvBaseInfo2 = tvBaseInfo2;
        this.tvBaseInfo3 = tvBaseInfo3;
        this.tvFileDesc = tvFileDesc;
        this.tvInputBaseInfo = tvInputBaseInfo;
        this.tvInputBaseInfo2 = tvInputBaseInfo2;
        this.tvInputBaseInfo3 = tvInputBaseInfo3;
        this.vTitleBar = vTitleBar;
        this.viewFileLine = viewFileLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResumeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResumeInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view itself afterwards. Inflating with
        // attach true would return the parent rather than the layout root, and bind needs the
        // layout root.
        View root = inflater.inflate(R.layout.activity_resume_input, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, the addView call
        // below throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResumeInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step writes id before its lookup. A break therefore leaves id holding exactly the
        // id that failed, and the code after the block can name it. Example: if choose_birthday
        // and choose_gradetime are found but commit_btn is not, the break happens with id equal to
        // R.id.commit_btn.
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing: the earliest one in this sequence wins.
            id = R.id.choose_birthday;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment. A view that has the right id but the wrong class throws a
            // ClassCastException here rather than causing a break.
            MyChooseView chooseBirthday = ViewBindings.findChildViewById(rootView, id);
            if (chooseBirthday == null) {
                break missingId;
            }

            id = R.id.choose_gradetime;
            MyChooseView chooseGradetime = ViewBindings.findChildViewById(rootView, id);
            if (chooseGradetime == null) {
                break missingId;
            }

            id = R.id.commit_btn;
            Button commitBtn = ViewBindings.findChildViewById(rootView, id);
            if (commitBtn == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.file_upload_btn;
            ImageView fileUploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (fileUploadBtn == null) {
                break missingId;
            }

            id = R.id.high_education;
            MyChooseView highEducation = ViewBindings.findChildViewById(rootView, id);
            if (highEducation == null) {
                break missingId;
            }

            id = R.id.input_address;
            MyInputView inputAddress = ViewBindings.findChildViewById(rootView, id);
            if (inputAddress == null) {
                break missingId;
            }

            id = R.id.input_education_desc;
            MyInputView inputEducationDesc = ViewBindings.findChildViewById(rootView, id);
            if (inputEducationDesc == null) {
                break missingId;
            }

            id = R.id.input_email;
            MyInputView inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.input_money;
            MyInputView inputMoney = ViewBindings.findChildViewById(rootView, id);
            if (inputMoney == null) {
                break missingId;
            }

            id = R.id.input_name;
            MyInputView inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }

            id = R.id.input_origin;
            MyInputView inputOrigin = ViewBindings.findChildViewById(rootView, id);
            if (inputOrigin == null) {
                break missingId;
            }

            id = R.id.input_phone;
            MyInputView inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            id = R.id.input_profess;
            MyInputView inputProfess = ViewBindings.findChildViewById(rootView, id);
            if (inputProfess == null) {
                break missingId;
            }

            id = R.id.input_school;
            MyInputView inputSchool = ViewBindings.findChildViewById(rootView, id);
            if (inputSchool == null) {
                break missingId;
            }

            id = R.id.input_skill_desc;
            MyInputView inputSkillDesc = ViewBindings.findChildViewById(rootView, id);
            if (inputSkillDesc == null) {
                break missingId;
            }

            id = R.id.input_work_desc;
            MyInputView inputWorkDesc = ViewBindings.findChildViewById(rootView, id);
            if (inputWorkDesc == null) {
                break missingId;
            }

            id = R.id.ll_btm;
            LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
            if (llBtm == null) {
                break missingId;
            }

            // Has no null check and no break, because the root is never null here. A root that is
            // not a RelativeLayout throws a ClassCastException at this point, after the lookups up
            // to ll_btm have passed.
            RelativeLayout mainLl = (RelativeLayout) rootView;

            // Lookups continue after the root cast, so a missing next_btn or any later view still
            // breaks out with its own id.
            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.page1_rl;
            RelativeLayout page1Rl = ViewBindings.findChildViewById(rootView, id);
            if (page1Rl == null) {
                break missingId;
            }

            id = R.id.page2_rl;
            RelativeLayout page2Rl = ViewBindings.findChildViewById(rootView, id);
            if (page2Rl == null) {
                break missingId;
            }

            id = R.id.remove_btn;
            ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
            if (removeBtn == null) {
                break missingId;
            }

            id = R.id.rl_file;
            RelativeLayout rlFile = ViewBindings.findChildViewById(rootView, id);
            if (rlFile == null) {
                break missingId;
            }

            id = R.id.rl_filed;
            RelativeLayout rlFiled = ViewBindings.findChildViewById(rootView, id);
            if (rlFiled == null) {
                break missingId;
            }

            id = R.id.select_education;
            MySelectView selectEducation = ViewBindings.findChildViewById(rootView, id);
            if (selectEducation == null) {
                break missingId;
            }

            id = R.id.select_employed;
            MySelectView selectEmployed = ViewBindings.findChildViewById(rootView, id);
            if (selectEmployed == null) {
                break missingId;
            }

            id = R.id.select_marry;
            MySelectView selectMarry = ViewBindings.findChildViewById(rootView, id);
            if (selectMarry == null) {
                break missingId;
            }

            id = R.id.select_sex;
            MySelectView selectSex = ViewBindings.findChildViewById(rootView, id);
            if (selectSex == null) {
                break missingId;
            }

            id = R.id.text_file;
            TextView textFile = ViewBindings.findChildViewById(rootView, id);
            if (textFile == null) {
                break missingId;
            }

            id = R.id.tv_base_info;
            TextView tvBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseInfo == null) {
                break missingId;
            }

            id = R.id.tv_base_info2;
            TextView tvBaseInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseInfo2 == null) {
                break missingId;
            }

            id = R.id.tv_base_info3;
            TextView tvBaseInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseInfo3 == null) {
                break missingId;
            }

            id = R.id.tv_file_desc;
            TextView tvFileDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDesc == null) {
                break missingId;
            }

            id = R.id.tv_input_base_info;
            TextView tvInputBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInputBaseInfo == null) {
                break missingId;
            }

            id = R.id.tv_input_base_info2;
            TextView tvInputBaseInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInputBaseInfo2 == null) {
                break missingId;
            }

            id = R.id.tv_input_base_info3;
            TextView tvInputBaseInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvInputBaseInfo3 == null) {
                break missingId;
            }

            id = R.id.v_title_bar;
            DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }

            // Last lookup; if this passes, every required view exists and the constructor call
            // below runs.
            id = R.id.view_file_line;
            View viewFileLine = ViewBindings.findChildViewById(rootView, id);
            if (viewFileLine == null) {
                break missingId;
            }

            // Reached only when no break occurred, so every argument is non-null. rootView appears
            // both as the binding root and, through mainLl, in the mainLl position.
            return new ActivityResumeInputBinding((RelativeLayout) rootView, chooseBirthday,
                    chooseGradetime, commitBtn, fileName, fileUploadBtn, highEducation, inputAddress,
                    inputEducationDesc, inputEmail, inputMoney, inputName, inputOrigin, inputPhone,
                    inputProfess, inputSchool, inputSkillDesc, inputWorkDesc, llBtm, mainLl,
                    nextBtn, page1Rl, page2Rl, removeBtn, rlFile, rlFiled, selectEducation,
                    selectEmployed, selectMarry, selectSex, textFile, tvBaseInfo, tvBaseInfo2,
                    tvBaseInfo3, tvFileDesc, tvInputBaseInfo, tvInputBaseInfo2, tvInputBaseInfo3,
                    vTitleBar, viewFileLine);
        }
        // Turns the numeric id into its resource name, in the form package:type/entry, so the
        // message names the view by its id name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return contract: a caller either gets a fully populated
        // binding or an exception that says which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
