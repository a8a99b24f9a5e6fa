/*
 * Edits the user's nickname and avatar. Both values are loaded from UserPrefs into fields,
 * replaced by results returned from EditNickName and EditHeadPortrait, and saved only when the
 * title bar's "保存" button is tapped. Saving sends the DES-encrypted nickname and the avatar number
 * to the server; on success it writes both values back to UserPrefs and finishes with RESULT_OK.
 * Leaving without saving drops the edits, because the preferences are never touched until the
 * server accepts the change.
 */
package com.torvanex.jingyeunion.ui.my;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.databinding.ActivityEditAccountInfoBinding;
import com.torvanex.jingyeunion.http.BaseObserver;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.loader.PublicLoader;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.ImageUtils;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.ToastUtils;
import com.torvanex.jingyeunion.utils.UserPrefs;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public class EditAccountInfo extends BaseActivity<ActivityEditAccountInfoBinding> implements View.OnClickListener, DefaultTitleView.RightButtonClickListener {
    private static final int REQUEST_NICKNAME=1;
    private static final int REQUEST_AVATAR=2;
    private static final String TAG="EditAccountInfo";
    /**
     * 1-based avatar number kept as text and appended to the drawable name; initViews loads it
     * from prefs with a default of "1".
     */
    private String portraitNumber="";
    /**
     * Current, possibly unsaved, nickname; the nickname editor's result overwrites it before any
     * save.
     */
    private String nickName="";
    private PublicLoader loader;

    private void showAvatar(){
        // Resolves the drawable by name, e.g. portraitNumber "3" gives "img_default_portrait3"; a
        // failed lookup is logged with TAG and the previous image stays.
        try {
            getBinding().avatarIm.setImageResource(ImageUtils.getDrawableId(EditAccountInfo.this,"img_default_portrait"+portraitNumber));
        }catch (Exception e){
            LogUtils.errorTagged(TAG,e.toString());
        }
    }

    private void initLoader() {
        loader = new PublicLoader(this);
    }

    /**
     * 账号信息页面
     */
    private void initViews(){
        getBinding().vTitleBar.setAppTitle("编辑资料");
        getBinding().vTitleBar.setBarVisibility(true, true, false, true);
        getBinding().vTitleBar.setRightTitle("保存");
        getBinding().vTitleBar.setOnRightButtonClickListener(this);
        getBinding().accountShow.setText(UserPrefs.getInstance(this).getStringValue("account"));
        // Shows "待完善" when no last-login time has been stored.
        getBinding().lasttimeShow.setText(UserPrefs.getInstance(this).getStringOrDefault("lasttime","待完善"));
        getBinding().editNicknameBtn.setOnClickListener(this);
        getBinding().avatarIm.setOnClickListener(this);
        nickName=UserPrefs.getInstance(this).getStringOrDefault("nickName","");
        // Stored by EditHeadPortrait's caller as "1" to "13"; this default matches the first grid
        // entry.
        portraitNumber=UserPrefs.getInstance(this).getStringOrDefault("head_portrait_number","1");
        getBinding().nicknameShow.setText(nickName);
        showAvatar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoader();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动账户信息页面
     */
    public static void start(Fragment fragment,int requestCode){
        // Started for a result so the calling fragment hears RESULT_OK after a successful save.
        fragment.startActivityForResult(new Intent(fragment.getActivity(),EditAccountInfo.class),requestCode);
    }

    @Override
    public void onRightButtonClick(View v) {
        //保存
        saveProfile();
    }

    private void saveProfile(){
        try {
            // Only the nickname is encrypted; prefs are written in onSuccess, so the stored values
            // change only after the server accepts them.
            loader.modifyNickname(DesCipher.encrypt(nickName),portraitNumber).subscribe(
                    new BaseObserver<BaseResultBean>(this) {

                @Override
                public void onSuccess(BaseReponse<BaseResultBean> baseResponse) {
                    ToastUtils.showCenterShort(EditAccountInfo.this,baseResponse.getMessage());
                    UserPrefs.getInstance(EditAccountInfo.this).putStringValue("nickName",nickName);
                    UserPrefs.getInstance(EditAccountInfo.this).putStringValue("head_portrait_number",portraitNumber);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    EditAccountInfo.this.finish();
                }

                @Override
                public void onCodeError(BaseReponse baseResponse) {

                }

                @Override
                public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                }
            });
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Each branch reads its extra only on RESULT_OK: "newNickName" from the nickname editor,
        // "select_number" from the avatar picker.
        if (requestCode == REQUEST_NICKNAME) {
            if (resultCode == RESULT_OK) {
                //新的nickname
                nickName=data.getStringExtra("newNickName");
                getBinding().nicknameShow.setText(nickName);
            }
        }else if (requestCode == REQUEST_AVATAR){
            if (resultCode == RESULT_OK){
                portraitNumber=data.getStringExtra("select_number");
                showAvatar();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_nickname_btn:
                // Passes the nickname text currently on screen, which may already be an unsaved
                // edit.
                EditNickName.start(this,REQUEST_NICKNAME,getBinding().nicknameShow.getText().toString());
                break;
            case R.id.avatar_im:
                EditHeadPortrait.start(this,REQUEST_AVATAR);
                break;
        }
    }
}
