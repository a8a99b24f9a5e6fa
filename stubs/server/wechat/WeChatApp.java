/*
 * Stand-in for the WeChat app on the phone, which can't be had here: the part of it that the app's
 * WeChat OpenSDK talks to, on Robolectric's device.
 * - install puts a package com.tencent.mm on the device (the SDK finds WeChat by that name) and
 *   WeChat's content provider (com.tencent.mm.sdk.comm.provider), through which the SDK launches a
 *   mini program.
 * - The SDK sends sign-in and share requests by starting WeChat's entry activity with the request
 *   in the intent's extras: receive takes that intent from the activities the device started (or a
 *   mini-program launch from the provider) and reads the request back with the SDK's own classes.
 * - answer does what WeChat does when its user agrees: for a sign-in it gets a one-time code for
 *   its signed-in user from WeChat's OAuth server (the stub server's connect/oauth2/authorize),
 *   then, for every request, it sends the SDK's response through the SDK's own channel
 *   (MMessageActV2, which starts the app's .wxapi.WXEntryActivity), and the device launches that
 *   activity.
 */
package wechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Queue;

public class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";
    private static final String ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
    private static final String PROVIDER = "com.tencent.mm.sdk.comm.provider";

    private final Application device = RuntimeEnvironment.getApplication();
    private final String oauthServer;
    private final String unionid;
    private final String nickname;
    private final Queue<Object[]> miniProgramLaunches = new ArrayDeque<>(); // {appId, request}

    private BaseReq request;
    private String requestAppId;

    private WeChatApp(String oauthServer, String unionid, String nickname) {
        this.oauthServer = oauthServer;
        this.unionid = unionid;
        this.nickname = nickname;
    }

    /**
     * Installs WeChat on the device, signed in as the WeChat user unionid / nickname; oauthServer is
     * the base URL of WeChat's OAuth server.
     */
    public static WeChatApp install(String oauthServer, String unionid, String nickname) {
        WeChatApp weChat = new WeChatApp(oauthServer, unionid, nickname);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(weChat.device.getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(Provider.class, PROVIDER).weChat = weChat;
        return weChat;
    }

    /**
     * The next request the app sent to WeChat (SendAuth.Req, SendMessageToWX.Req or
     * WXLaunchMiniProgram.Req), or null. Takes the device's started activities up to that request.
     */
    public BaseReq receive() {
        Intent intent;
        while ((intent = shadowOf(device).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null || !ENTRY.equals(intent.getComponent().getClassName())) {
                continue;
            }
            Bundle extras = intent.getExtras();
            requestAppId = Uri.parse(intent.getStringExtra("_mmessage_content")).getQueryParameter("appid");
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    return request = new SendAuth.Req(extras);
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    return request = new SendMessageToWX.Req(extras);
                default:
                    break;
            }
        }
        Object[] launch = miniProgramLaunches.poll();
        if (launch == null) {
            return request = null;
        }
        requestAppId = (String) launch[0];
        return request = (BaseReq) launch[1];
    }

    /**
     * WeChat's user agrees to the request last received (signs in, sends the share, comes back from
     * the mini program): WeChat answers the app, and the device launches the activity the answer
     * starts, which is returned.
     */
    public Activity answer() throws IOException, ClassNotFoundException {
        BaseResp resp;
        if (request instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = get("connect/oauth2/authorize?appid=" + enc(requestAppId) + "&unionid=" + enc(unionid)
                    + "&nickname=" + enc(nickname)).get("code").getAsString();
            auth.state = ((SendAuth.Req) request).state;
            resp = auth;
        } else if (request instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else {
            resp = new WXLaunchMiniProgram.Resp();
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = request.transaction;

        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = device.getPackageName();
        args.content = "weixin://sendresp?appid=" + requestAppId;
        args.bundle = bundle;
        MMessageActV2.send(device, args);

        Intent started = shadowOf(device).getNextStartedActivity();
        Class<? extends Activity> activity = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, started).setup().get();
    }

    private JsonObject get(String path) throws IOException {
        try (Reader in = new InputStreamReader(new URL(oauthServer + path).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** WeChat's provider: the SDK launches a mini program with a query on launchWXMiniprogram. */
    public static class Provider extends ContentProvider {
        WeChatApp weChat;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if ("/launchWXMiniprogram".equals(uri.getPath())) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = args[1];
                req.path = args[2];
                req.miniprogramType = Integer.parseInt(args[3]);
                req.extData = args[4];
                weChat.miniProgramLaunches.add(new Object[]{args[0], req});
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
