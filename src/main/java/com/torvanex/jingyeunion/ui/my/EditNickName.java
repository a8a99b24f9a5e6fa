/*
 * Lets the user edit a nickname and returns it to the caller as an activity result. start opens
 * the screen for a result and passes the current nickname under "oldNickName". initView pre-fills
 * the field and wires up the listeners. The text watcher shows the clear button only while the
 * field has text. The submit branch of onClick checks the input and returns it under "newNickName"
 * with RESULT_OK, then finishes; leaving the screen any other way sets no result, so Android
 * reports RESULT_CANCELED.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityEditNicknameBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.CommonUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;

public class EditNickName extends BaseActivity<ActivityEditNicknameBinding>
        implements View.OnClickListener {

    /**
     * The caller must handle onActivityResult with the same requestCode and read the "newNickName"
     * extra. The "oldNickName" key must match the one initView reads.
     */
    public static void start(Activity context, int requestCode, String nickname) {
        Intent starter = new Intent(context, EditNickName.class);
        starter.putExtra("oldNickName", nickname);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        getBinding().vTitleBar.setAppTitle("昵称");

        String oldNickName = getIntent().getStringExtra("oldNickName");
        // A null or empty extra leaves the field blank and the clear button in its layout default
        // state.
        if (!TextUtils.isEmpty(oldNickName)) {
            getBinding().nicknameEdit.setText(oldNickName);
            // Puts the cursor after the last character, so "abc" puts it at index 3 and typing
            // appends. The clear button is shown by hand because the watcher is only attached
            // further down, so this setText does not trigger it.
            getBinding().nicknameEdit.setSelection(oldNickName.length());
            getBinding().nicknameClearBtn.setVisibility(View.VISIBLE);
        }

        getBinding().mainLl.setOnClickListener(this);
        getBinding().nicknameClearBtn.setOnClickListener(this);
        getBinding().submitBtn.setOnClickListener(this);
        getBinding().nicknameEdit.addTextChangedListener(nicknameWatcher);
    }

    public TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // TextUtils.isEmpty treats null and zero-length input alike, so the clear button's
            // setText("") also hides the button.
            if (TextUtils.isEmpty(s)) {
                getBinding().nicknameClearBtn.setVisibility(View.GONE);
            } else {
                getBinding().nicknameClearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_ll:
                // Tapping the outer layout closes the soft keyboard through BaseActivity's
                // hideKeyboard.
                hideKeyboard(getBinding().mainLl.getWindowToken());
                break;
            case R.id.nickname_clear_btn:
                getBinding().nicknameEdit.setText("");
                break;
            case R.id.submit_btn:
                String newNickName = getBinding().nicknameEdit.getText().toString();
                if (TextUtils.isEmpty(newNickName)) {
                    ToastUtils.showCenterShort(EditNickName.this, "请输入昵称");
                    return;
                }

                // String.length counts UTF-16 units, so twelve Chinese characters pass and
                // thirteen fail. This check runs before the character-class check, so an over-long
                // name gets the length message.
                if (newNickName.length() > 12) {
                    ToastUtils.showCenterShort(EditNickName.this, "昵称不能超过12个字");
                    return;
                }

                if (!CommonUtils.isAlphanumericOrChinese(newNickName)) {
                    ToastUtils.showCenterShort(this, "昵称只能输入汉字、数字、字母、下划线");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("newNickName", newNickName);
                // RESULT_OK together with the extra is what the caller checks before it applies
                // the new name.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
