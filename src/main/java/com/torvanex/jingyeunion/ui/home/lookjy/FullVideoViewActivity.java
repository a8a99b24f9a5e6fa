package com.torvanex.jingyeunion.ui.home.lookjy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.cf.supervideolibrary.SuperPlayer;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.databinding.ActivityFullscreenVideoviewBinding;
import com.torvanex.jingyeunion.ui.base.BaseActivity;
import com.torvanex.jingyeunion.utils.LogUtils;
import com.torvanex.jingyeunion.utils.PermissionUtils;
import com.torvanex.jingyeunion.utils.StatusBarUtils;

/**
 * Full-screen player screen. The layout and player are built once storage permission is held: at
 * creation, or when the user grants it; until then superPlayer stays null.
 */
public class FullVideoViewActivity extends BaseActivity<ActivityFullscreenVideoviewBinding> implements SuperPlayer.OnNetChangeListener {
    private static final String TAG = "FullVideoViewActivity";
    private static final int PERMISSION_REQUEST_CODE = 3;


    private SuperPlayer superPlayer;
    private RelativeLayout topLayout;
    private ImageView backView;
    private TextView videoTitleView;
    private TextView videoNameView;
    private TextView videoJieshaoView;




    public static SuperPlayer getSuperPlayer(FullVideoViewActivity activity) {
        return activity.superPlayer;
    }

    /**
     * The extra keys "videoUrl", "title" and "jieshao" must match the keys read in onCreate.
     */
    public static void start(Context context, String videoUrl, String title, String jieshao) {
        Intent starter = new Intent(context, FullVideoViewActivity.class);
        starter.putExtra("videoUrl", videoUrl);
        starter.putExtra("title", title);
        starter.putExtra("jieshao", jieshao);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // When the player's onBackPressed() reports true, the back press stops here. While
        // superPlayer is null, the default back handling runs.
        if (superPlayer != null && superPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true, getResources().getColor(R.color.black), false);
        // Without permission, the player's layout is not set and superPlayer stays null until the
        // user grants it. Every later null check on superPlayer relies on this.
        if (!PermissionUtils.hasStoragePermission(this)) {
            // If app doesn't possess the permission to write to external storage, check if we should
            // show a rationale for requesting this permission and show it if necessary.
            // Otherwise request the permission.
            if (PermissionUtils.shouldShowStorageRationale(this)) {
                showPermissionDialog(R.string.permission_filestorage_alert1,
                        R.string.permission_filestorage_alert2, false);
            } else {
                showPermissionExplanation("权限说明","用于播放视频插件需要。");
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the permission
                // previously and checked "Never ask again".
                ActivityCompat.requestPermissions(FullVideoViewActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            }
        } else {
            setUpPlayer();
        }
    }

    /** Sets the layout and starts the player on the intent's video. */
    private void setUpPlayer() {
        // The content view must be set before the findViewById lookups below, or they return
        // null.
        setContentView(R.layout.activity_fullscreen_videoview);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoTitle = getIntent().getStringExtra("title");
        String videoJieshao = getIntent().getStringExtra("jieshao");
        LogUtils.debugTagged(TAG, "url:"+videoUrl+"\title"+videoTitle+"\njieshao"+videoJieshao);

        superPlayer = findViewById(R.id.view_super_player);
        topLayout = findViewById(R.id.rl_top);
        backView = findViewById(R.id.iv_back);
        videoNameView = findViewById(R.id.tv_video_name);
        videoTitleView = findViewById(R.id.video_title);
        videoJieshaoView = findViewById(R.id.video_jieshao);
        videoTitleView.setText(videoTitle);
        videoJieshaoView.setText(videoJieshao);
        // A failure while configuring the player is only logged. The titles and back button
        // are still set up.
        try {
            // Title and play address are passed last in the chain, after the player's flags
            // and listener.
            superPlayer.setNetChangeListener(true)
                 .setOnNetChangeListener(this)
                    .showCenterControl(true)
                    // 设置超级播放器视频标题
                    .setTitle(videoTitle)
                    // 设置超级播放器播放地址
                    .play(videoUrl);
        } catch (Exception ex) {
            LogUtils.debugTagged(TAG,TAG+" ex:"+ex.toString());
        }

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // If neither isFullScreenOnly() nor isPortrait() is true, the back icon only
                // switches the screen to portrait. Otherwise it closes the activity.
                if (!superPlayer.isFullScreenOnly() && !superPlayer.isPortrait()) {
                    FullVideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    FullVideoViewActivity.this.finish();//关闭当前界面
                }
            }
        });
    }



    /*************************************** 超级播放器生命周期管理 ***************************************/

    @Override
    public void onPause() {
        super.onPause();
        // Null until storage permission is held, so each lifecycle hook checks it first.
        if (superPlayer != null) {
            superPlayer.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (superPlayer != null) {
            superPlayer.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (superPlayer != null) {
            superPlayer.onResume();
        }
    }

    /**
     * These player callbacks are required by the interface but deliberately do nothing here.
     */
    @Override
    public void onWifi() {

    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed on whatever the request code is.
        hidePermissionExplanation();
        if (PermissionUtils.hasStoragePermission(this)) {
            setUpPlayer();
        }
    }

}
