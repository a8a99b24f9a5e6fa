/*
 * Part of the stub server, a stand-in for the app's real server, which can't be had (see
 * StubServer). This class holds the server's state and answers each rqtype of maininfo.ashx,
 * homepage.ashx, business.ashx and jtjyy.ashx, and the three supply calls (api/...). The fields
 * that the app's beans decrypt are sent DES-encrypted (enc); the fields the app sends encrypted
 * are decrypted (dec).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the app's requests from state kept in this object and seeded from a JSON object.
 * dispatch picks a handler by path and then by rqtype, and each handler returns a Reply of code,
 * message and data. Any rqtype in NEEDS_LOGIN is refused with 401 when the call names no user.
 * Users, SMS codes, pending WeChat bindings, news comments, visitors and uploads live only in this
 * instance's maps. One nextId counter numbers messages, feedback and resumes across all users.
 * dispatch and the three WeChat methods are synchronized on the instance, so any two of them take
 * turns on this shared state.
 */
class Api {
    static final int PAGE_SIZE = 10;
    static final List<String> RESUME_ENCRYPTED = Arrays.asList("fname", "nativeplace", "address", "wage", "school",
            "major", "email", "learnexperience", "workexperience", "skills", "talenfilename");
    static final List<String> RESUME_PLAIN = Arrays.asList("fgender", "fbirthday", "marriage", "xueli", "onjob",
            "isqrz", "graduationtime");
    /** The rqtypes that answer only a logged-in user (named by the userzh header). */
    static final Set<String> NEEDS_LOGIN = new HashSet<>(Arrays.asList("usercancel", "usernicheng", "addwxlogin",
            "delwxlogin", "pushmessage", "feedbacks", "feedbackslist", "wdyysave", "xinwenpj", "jianlitj", "jianlicsh",
            "jianlickfile", "jianliwdyp", "jianlidel", "jianlifile", "jianlibcandtj", "jianlidelfile", "zbuserlist",
            "zbuseryz", "zbuserjc", "fkyqlist", "fkyqinfo", "fkyquptu"));

    /** One answer: the envelope's code, message and data. */
    static class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** One request: its fields (decoded from rqvalue), the user named by the userzh header, the base URL. */
    static class Call {
        final Map<String, String> fields;
        final User user;
        final String base;
        final String vers;

        Call(Map<String, String> fields, User user, String base, String vers) {
            this.fields = fields;
            this.user = user;
            this.base = base;
            this.vers = vers == null ? "" : vers;
        }

        String f(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    static class User {
        String utel, pass, nicheng, txxh = "1", unionid = "", wxnicheng = "", lasttime = "";
        List<String> apps = new ArrayList<>();
        Map<String, String[]> bindings = new LinkedHashMap<>(); // ptflag -> {account, password}
        List<Map<String, String>> inbox = new ArrayList<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
        Map<String, String> resume;
        List<String> applied = new ArrayList<>();
    }

    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> pendingWx = new HashMap<>(); // phone checked by code -> unionid
    private final Map<String, String[]> wxCodes = new HashMap<>(); // WeChat code -> {appid, unionid, nickname}
    private final Map<String, String[]> wxTokens = new HashMap<>(); // WeChat token -> {openid, unionid, nickname}
    private final Map<String, List<Map<String, String>>> comments = new HashMap<>();
    private final List<Map<String, String>> visitors = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Api(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = createUser(str(u, "utel"), str(u, "password"));
            user.nicheng = str(u, "nicheng");
            user.lasttime = str(u, "lasttime");
            if (u.has("feedback")) {
                for (JsonElement f : u.getAsJsonArray("feedback")) {
                    Map<String, Object> fk = obj("fkid", String.valueOf(nextId++), "images", new ArrayList<>());
                    fk.putAll(strings(f.getAsJsonObject()));
                    user.feedback.add(fk);
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("visitors")) {
            visitors.add(strings(e.getAsJsonObject()));
        }
    }

    synchronized Reply dispatch(String path, String rqtype, Call c) {
        if (c.user == null && path.endsWith(".ashx") && NEEDS_LOGIN.contains(rqtype)) {
            return err(401, "请先登录");
        }
        switch (path) {
            case "/maininfo.ashx":
                switch (rqtype) {
                    case "userlogin202": return userlogin202(c);
                    case "userregister": return userregister(c);
                    case "usereditpass": return usereditpass(c);
                    case "sendmessage": return sendmessage(c);
                    case "iscode": return iscode(c);
                    case "usercancel": return usercancel(c);
                    case "usernicheng": return usernicheng(c);
                    case "myinfo": return myinfo(c);
                    case "pushmessage": return pushmessage(c);
                    case "feedbacks": return feedbacks(c);
                    case "feedbackslist": return feedbackslist(c);
                    case "isnewver": return isnewver(c);
                    case "cpurl": return ok("", urls(c, "cpurl"));
                    case "zxurllist": return ok("", urls(c, "zxurllist"));
                    case "addwxlogin": return addwxlogin(c);
                    case "delwxlogin": return delwxlogin(c);
                    case "wxloginaddtel": return wxloginaddtel(c);
                    case "wxloginaddnewtel": return wxloginaddnewtel(c);
                }
                break;
            case "/homepage.ashx":
                switch (rqtype) {
                    case "homes": return homes(c);
                    case "wdyysave": return wdyysave(c);
                    case "zcxginfo": return zcxginfo(c);
                    case "xinwenlist": return xinwenlist(c);
                    case "xinwenpjlist": return xinwenpjlist(c);
                    case "xinwenpj": return xinwenpj(c);
                    case "rencaiyjlist": return rencaiyjlist(c);
                    case "rencaiyjbm": return rencaiyjbm(c);
                    case "rencaiyjbmlist": return rencaiyjbmlist(c);
                    case "jianlitj": return jianlitj(c);
                    case "jianlicsh": return jianlicsh(c);
                    case "jianlickfile": return jianlickfile(c);
                    case "jianliwdyp": return jianliwdyp(c);
                    case "jianlidel": return jianlidel(c);
                    case "jianlifile": return jianlifile(c, false);
                    case "jianlibcandtj": return jianlifile(c, true);
                    case "jianlidelfile": return jianlidelfile(c);
                }
                break;
            case "/business.ashx":
                switch (rqtype) {
                    case "ywurllist": return ok("", urls(c, "ywurllist"));
                    case "tushipin": return tushipin(c);
                    case "jyrytu": return jyrytu(c);
                    case "zbuserlist": return zbuserlist(c);
                    case "zbuseryz": return zbuseryz(c);
                    case "zbuserjc": return zbuserjc(c);
                }
                break;
            case "/jtjyy.ashx":
                switch (rqtype) {
                    case "fkyqlist": return fkyqlist(c);
                    case "fkyqinfo": return fkyqinfo(c);
                    case "fkyquptu": return fkyquptu(c);
                }
                break;
            case "/api/findDeliverGoodName": return findDeliverGoodName();
            case "/api/findDeliverGoods": return findDeliverGoods(c);
            case "/api/findWarehouse": return findWarehouse(c);
        }
        return err(404, "未知的请求：" + path + " " + rqtype);
    }

    User userOf(String phone) {
        return phone == null ? null : users.get(phone);
    }

    // ---------------------------------------------------------------- maininfo.ashx: accounts

    private Reply userlogin202(Call c) {
        String utel = c.f("utel");
        String unionid = c.f("unionid");
        User u;
        if (utel.isEmpty() && !unionid.isEmpty()) {
            u = userByUnionid(unionid);
            if (u == null) {
                return err(150, "该微信尚未绑定手机号，请先绑定");
            }
            u.wxnicheng = dec(c.f("wxnicheng"));
        } else {
            u = users.get(utel);
            if (u == null || !u.pass.equals(dec(c.f("upass")))) {
                return err(400, "手机号或密码错误");
            }
        }
        return loggedIn("登录成功", u);
    }

    private Reply userregister(Call c) {
        String utel = c.f("utel");
        String pass = dec(c.f("upass"));
        if (users.containsKey(utel)) {
            return err(400, "该手机号已注册，请直接登录");
        }
        if (!codeMatches(utel, c.f("code"))) {
            return err(400, "验证码错误");
        }
        if (pass.isEmpty()) {
            return err(400, "请设置登录密码");
        }
        List<String> mall = new ArrayList<>();
        JsonArray accounts = seed.getAsJsonObject("mallAccounts").getAsJsonArray(utel);
        if (accounts != null) {
            accounts.forEach(a -> mall.add(a.getAsString()));
        }
        String selected = dec(c.f("dsuserselect"));
        if (mall.size() > 1 && selected.isEmpty()) {
            List<Object> list = new ArrayList<>();
            for (String name : mall) {
                list.add(obj("username", enc(name)));
            }
            return new Reply(300, "该手机号在电商平台有多个账户，请选择一个绑定", obj("dsuserdata", list));
        }
        if (!selected.isEmpty() && !mall.contains(selected)) {
            return err(400, "所选账户不存在");
        }
        smsCodes.remove(utel);
        User u = createUser(utel, pass);
        return loggedIn("注册成功", u);
    }

    private Reply usereditpass(Call c) {
        String utel = c.f("utel");
        User u = users.get(utel);
        if (u == null) {
            return err(400, "该手机号未注册");
        }
        if (!codeMatches(utel, c.f("code"))) {
            return err(400, "验证码错误");
        }
        if ("1".equals(c.f("edittype")) && !u.pass.equals(dec(c.f("oldpass")))) {
            return err(400, "原密码错误");
        }
        String pass = dec(c.f("newpass"));
        if (pass.isEmpty()) {
            return err(400, "请输入新密码");
        }
        smsCodes.remove(utel);
        u.pass = pass;
        message(u, "您的登录密码已修改，如非本人操作请及时联系客服。");
        return ok("密码修改成功", obj());
    }

    private Reply sendmessage(Call c) {
        String utel = c.f("utel");
        if (!utel.matches("1\\d{10}")) {
            return err(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(utel, code);
        System.out.println("[stub server] SMS code for " + utel + ": " + code);
        return ok("验证码已发送", obj());
    }

    private Reply iscode(Call c) {
        return codeMatches(c.f("utel"), c.f("code")) ? ok("验证码正确", obj()) : err(400, "验证码错误");
    }

    private Reply usercancel(Call c) {
        if (!c.user.pass.equals(dec(c.f("upass")))) {
            return err(400, "密码错误");
        }
        users.remove(c.user.utel);
        return ok("账号已注销", obj());
    }

    private Reply usernicheng(Call c) {
        String nicheng = dec(c.f("nicheng"));
        if (nicheng.isEmpty()) {
            return err(400, "请输入昵称");
        }
        c.user.nicheng = nicheng;
        if (!c.f("txxh").isEmpty()) {
            c.user.txxh = c.f("txxh");
        }
        return ok("修改成功", obj());
    }

    private Reply addwxlogin(Call c) {
        User owner = userByUnionid(c.f("unionid"));
        if (c.f("unionid").isEmpty() || owner != null && owner != c.user) {
            return err(400, "该微信已绑定其他账号");
        }
        c.user.unionid = c.f("unionid");
        c.user.wxnicheng = dec(c.f("wxnicheng"));
        return ok("绑定成功", obj());
    }

    private Reply delwxlogin(Call c) {
        if (c.user.unionid.isEmpty()) {
            return err(400, "未绑定微信");
        }
        c.user.unionid = "";
        c.user.wxnicheng = "";
        return ok("解绑成功", obj());
    }

    private Reply wxloginaddtel(Call c) {
        String utel = c.f("utel");
        if (!codeMatches(utel, c.f("code"))) {
            return err(400, "验证码错误");
        }
        smsCodes.remove(utel);
        User u = users.get(utel);
        if (u == null) {
            pendingWx.put(utel, c.f("unionid"));
            return err(160, "该手机号尚未注册，请设置登录密码");
        }
        bindWx(u, c.f("unionid"), dec(c.f("wxnicheng")));
        return loggedIn("绑定成功", u);
    }

    private Reply wxloginaddnewtel(Call c) {
        String utel = c.f("utel");
        String pass = dec(c.f("upass"));
        if (users.containsKey(utel) || !c.f("unionid").equals(pendingWx.get(utel))) {
            return err(400, "请先验证手机号");
        }
        if (pass.isEmpty()) {
            return err(400, "请设置登录密码");
        }
        pendingWx.remove(utel);
        User u = createUser(utel, pass);
        bindWx(u, c.f("unionid"), dec(c.f("wxnicheng")));
        return loggedIn("注册成功", u);
    }

    // ---------------------------------------------------------------- WeChat's OAuth (GET, plain JSON)

    /**
     * connect/oauth2/authorize: the WeChat app (its stand-in) asks for a one-time sign-in code for
     * its signed-in user (unionid, nickname), to hand to the app named by appid.
     */
    synchronized Map<String, Object> wxAuthorize(Map<String, String> q) {
        String code = Long.toHexString(random.nextLong());
        wxCodes.put(code, new String[]{q.get("appid"), q.get("unionid"), q.get("nickname")});
        return obj("code", code);
    }

    /** sns/oauth2/access_token: the app trades the code, once, for a token of that user. */
    synchronized Map<String, Object> wxAccessToken(Map<String, String> q) {
        // The code is removed as it is read, so it can be traded only once, as in WeChat. Unlike
        // WeChat, where an unused code lapses after about five minutes, this stub keeps a code
        // with no time limit until it is traded.
        String[] who = wxCodes.remove(q.getOrDefault("code", ""));
        // Only the code, the appid it was issued for and grant_type are checked. WeChat's
        // sns/oauth2/access_token also requires the app's secret, which this stub neither asks for
        // nor checks.
        if (who == null || !who[0].equals(q.get("appid")) || !"authorization_code".equals(q.get("grant_type"))) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String token = Long.toHexString(random.nextLong());
        String openid = "o" + Integer.toHexString((who[0] + "/" + who[1]).hashCode());
        // The reply says expires_in 7200, but this stub keeps the token in wxTokens with no time
        // limit. The token therefore keeps working for the life of this instance, unlike WeChat,
        // where an access_token lapses after those 7200 seconds.
        wxTokens.put(token, new String[]{openid, who[1], who[2]});
        return obj("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo",
                "unionid", who[1]);
    }

    /** sns/userinfo: the token's user. */
    synchronized Map<String, Object> wxUserinfo(Map<String, String> q) {
        String[] who = wxTokens.get(q.getOrDefault("access_token", ""));
        if (who == null || !who[0].equals(q.get("openid"))) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        // The answer holds only openid, nickname and unionid. WeChat's sns/userinfo also returns
        // the profile's other fields, such as the avatar URL and region, which this stub never
        // sends.
        return obj("openid", who[0], "nickname", who[2], "unionid", who[1]);
    }

    // ---------------------------------------------------------------- maininfo.ashx: messages, feedback, update

    private Reply myinfo(Call c) {
        int unread = 0;
        if (c.user != null) {
            for (Map<String, String> m : c.user.inbox) {
                unread += "0".equals(m.get("pflag")) ? 1 : 0;
            }
        }
        return ok("", obj("mesn", String.valueOf(unread)));
    }

    /**
     * Messages newest first. "up" pages down the list as it stood at maxid ("" = now); "down"
     * returns the messages newer than maxid. Returned messages are marked read (pflag "1").
     */
    private Reply pushmessage(Call c) {
        List<Map<String, String>> inbox = c.user.inbox;
        int newest = inbox.isEmpty() ? 0 : Integer.parseInt(inbox.get(inbox.size() - 1).get("pid"));
        int maxid = c.f("maxid").isEmpty() ? newest : Integer.parseInt(c.f("maxid"));
        List<Map<String, String>> newer = new ArrayList<>();
        List<Map<String, String>> older = new ArrayList<>();
        for (int i = inbox.size() - 1; i >= 0; i--) {
            (Integer.parseInt(inbox.get(i).get("pid")) > maxid ? newer : older).add(inbox.get(i));
        }
        List<Map<String, String>> list;
        int total;
        if ("down".equals(c.f("updown"))) {
            list = newer;
            maxid = newest;
            total = inbox.size();
        } else {
            if (older.isEmpty()) {
                return err(400, "暂无消息");
            }
            list = page(older, toInt(c.f("page"), 1), PAGE_SIZE);
            total = older.size();
        }
        List<Object> listinfo = new ArrayList<>();
        for (Map<String, String> m : list) {
            listinfo.add(obj("pid", m.get("pid"), "pinfo", enc(m.get("pinfo")), "ptype", m.get("ptype"),
                    "ptime", m.get("ptime"), "pflag", m.get("pflag")));
            m.put("pflag", "1");
        }
        return ok("", obj("pages", (total + PAGE_SIZE - 1) / PAGE_SIZE, "maxid", String.valueOf(maxid),
                "updown", c.f("updown"), "listinfo", listinfo));
    }

    private Reply feedbacks(Call c) {
        String info = dec(c.f("fkinfo"));
        if (info.isEmpty()) {
            return err(400, "请输入反馈内容");
        }
        String fkid = String.valueOf(nextId++);
        List<Object> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String data = c.f("img" + i);
            if (!data.isEmpty()) {
                String path = "upload/feedback_" + fkid + "_" + i + ".jpg";
                uploads.put(path, Base64.getMimeDecoder().decode(data));
                images.add(obj("tuname", c.f("img" + i + "name"), "tuurl", path));
            }
        }
        Map<String, Object> fk = obj("fkid", fkid, "fkinfo", info, "fktime", now(), "hfinfo", "", "hftime", "",
                "images", images);
        c.user.feedback.add(0, fk);
        message(c.user, "您的意见反馈已收到，我们会尽快处理。");
        return ok("提交成功，感谢您的反馈", obj());
    }

    @SuppressWarnings("unchecked")
    private Reply feedbackslist(Call c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> fk : c.user.feedback) {
            List<Object> images = new ArrayList<>();
            for (Object o : (List<Object>) fk.get("images")) {
                Map<String, Object> img = (Map<String, Object>) o;
                images.add(obj("tuname", img.get("tuname"), "tuurl", enc((String) img.get("tuurl"))));
            }
            list.add(obj("fkid", fk.get("fkid"), "fkinfo", enc((String) fk.get("fkinfo")), "fktime", fk.get("fktime"),
                    "hfinfo", enc((String) fk.get("hfinfo")), "hftime", fk.get("hftime"), "fktudata", images));
        }
        return ok("", obj("fkdata", list));
    }

    private Reply isnewver(Call c) {
        JsonObject latest = seed.getAsJsonObject("latestVersion");
        boolean newer = compareVersions(str(latest, "version"), c.vers) > 0;
        return ok(newer ? str(latest, "title") : "已是最新版本", obj("newver", newer ? "1" : "0", "gxurl", "",
                "gxcontent", str(latest, "content")));
    }

    // ---------------------------------------------------------------- homepage.ashx: home, news

    private Reply homes(Call c) {
        List<Object> rotatu = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            rotatu.add(obj("tid", str(b, "tid"), "tupian", enc(img(c, str(b, "image"), 750, 320)),
                    "tuurl", enc(c.base + "page/" + str(b, "page"))));
        }
        List<Object> apps = new ArrayList<>();
        if (c.user != null) {
            for (String id : c.user.apps) {
                apps.add(obj("yyid", id));
            }
        }
        List<Object> anli = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        types.add("全部");
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            types.add(str(p, "leixing"));
            anli.add(obj("tpurl", enc(img(c, str(p, "image"), 400, 260)), "title", enc(str(p, "title")),
                    "xqurl", enc(c.base + "page/" + str(p, "page")), "leixing", enc(str(p, "leixing"))));
        }
        List<Object> lx = new ArrayList<>();
        for (String t : types) {
            lx.add(obj("leixing", enc(t)));
        }
        return ok("", obj("rotatu", rotatu, "wdyydata", apps, "anlidata", anli, "lxdata", lx));
    }

    private Reply wdyysave(Call c) {
        c.user.apps.clear();
        for (String id : c.f("wdyydata").split("!")) {
            if (!id.isEmpty()) {
                c.user.apps.add(id);
            }
        }
        return ok("保存成功", obj());
    }

    private Reply zcxginfo(Call c) {
        Map<String, Object> data = obj();
        for (String key : new String[]{"zbdata", "ygdata", "ggdata"}) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("zc").getAsJsonArray(key)) {
                JsonObject z = e.getAsJsonObject();
                list.add(obj("title", enc(str(z, "title")), "xqurl", enc(c.base + "page/" + str(z, "page"))));
            }
            data.put(key, list);
        }
        return ok("", data);
    }

    private Reply xinwenlist(Call c) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            if (str(e.getAsJsonObject(), "leixing").equals(c.f("leixing"))) {
                news.add(e.getAsJsonObject());
            }
        }
        news.sort((a, b) -> str(b, "ctime").compareTo(str(a, "ctime")));
        List<Object> list = new ArrayList<>();
        for (JsonObject n : page(news, toInt(c.f("page"), 1), PAGE_SIZE)) {
            list.add(obj("id", str(n, "id"), "title", enc(str(n, "title")), "ctime", str(n, "ctime"),
                    "tupian", enc(img(c, str(n, "image"), 240, 160)), "miaoshu", enc(str(n, "miaoshu"))));
        }
        return ok("", obj("xqurl", enc(c.base + "news?id="), "newsdata", list));
    }

    private Reply xinwenpjlist(Call c) {
        List<Object> list = new ArrayList<>();
        List<Map<String, String>> all = comments.getOrDefault(c.f("xwid"), new ArrayList<>());
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, String> m = all.get(i);
            list.add(obj("xwid", m.get("xwid"), "pltime", m.get("pltime"), "txxh", m.get("txxh"),
                    "plnr", enc(m.get("plnr")), "nicheng", enc(m.get("nicheng"))));
        }
        return ok("", obj("xwpjdata", list));
    }

    private Reply xinwenpj(Call c) {
        String text = dec(c.f("plnr"));
        if (text.trim().isEmpty()) {
            return err(400, "请输入评论内容");
        }
        if (find(seed.getAsJsonArray("news"), "id", c.f("xwid")) == null) {
            return err(400, "新闻不存在");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("xwid", c.f("xwid"));
        m.put("pltime", now());
        m.put("txxh", c.user.txxh);
        m.put("plnr", text);
        m.put("nicheng", c.user.nicheng);
        comments.computeIfAbsent(c.f("xwid"), k -> new ArrayList<>()).add(m);
        return ok("评论成功", obj());
    }

    // ---------------------------------------------------------------- homepage.ashx: jobs, resumes

    private Reply rencaiyjlist(Call c) {
        List<JsonObject> jobs = new ArrayList<>();
        Set<String> systems = new LinkedHashSet<>();
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            jobs.add(e.getAsJsonObject());
            systems.add(str(e.getAsJsonObject(), "systemname"));
        }
        List<Object> xt = new ArrayList<>();
        for (String s : systems) {
            xt.add(obj("systemname", enc(s)));
        }
        xt.add(obj("systemname", enc("更多..."))); // the app's tab that opens its full system list
        return jobList(c, page(jobs, toInt(c.f("page"), 1), PAGE_SIZE), xt, new ArrayList<>());
    }

    private Reply rencaiyjbm(Call c) {
        String system = dec(c.f("systemname"));
        Set<String> depts = new LinkedHashSet<>();
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            if (str(e.getAsJsonObject(), "systemname").equals(system)) {
                depts.add(str(e.getAsJsonObject(), "fdeptname"));
            }
        }
        List<Object> list = new ArrayList<>();
        for (String d : depts) {
            list.add(obj("fdeptname", d));
        }
        return ok("", obj("deptdata", list));
    }

    private Reply rencaiyjbmlist(Call c) {
        String system = dec(c.f("systemname"));
        String dept = dec(c.f("fdeptname"));
        String type = dec(c.f("gwtype"));
        boolean all = type.isEmpty() || type.equals("全部岗位");
        Set<String> types = new LinkedHashSet<>();
        types.add("全部岗位");
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("jobs")) {
            JsonObject j = e.getAsJsonObject();
            if (str(j, "systemname").equals(system) && str(j, "fdeptname").equals(dept)) {
                types.add(str(j, "gwtype"));
                if (all || str(j, "gwtype").equals(type)) {
                    jobs.add(j);
                }
            }
        }
        List<Object> gw = new ArrayList<>();
        for (String t : types) {
            gw.add(obj("gwtype", enc(t)));
        }
        return jobList(c, jobs, new ArrayList<>(), gw);
    }

    private Reply jianlitj(Call c) {
        if (c.user.resume == null) {
            return err(400, "请先填写简历");
        }
        return apply(c.user, c.f("position")) ? ok("投递成功", obj()) : err(400, "岗位不存在");
    }

    private Reply jianlicsh(Call c) {
        // 200: no resume yet (an empty form); 201: the saved resume.
        return c.user.resume == null ? new Reply(200, "暂无简历", resumeBean(null, false))
                : new Reply(201, "查询成功", resumeBean(c.user.resume, false));
    }

    private Reply jianlickfile(Call c) {
        Map<String, String> r = c.user.resume;
        if (r == null || !r.get("jid").equals(c.f("jid")) || r.get("talenfile").isEmpty()) {
            return err(400, "简历文件不存在");
        }
        return ok("", resumeBean(r, true));
    }

    private Reply jianliwdyp(Call c) {
        List<JsonObject> jobs = new ArrayList<>();
        for (String fid : c.user.applied) {
            jobs.add(find(seed.getAsJsonArray("jobs"), "fid", fid));
        }
        return jobList(c, jobs, new ArrayList<>(), new ArrayList<>());
    }

    private Reply jianlidel(Call c) {
        if (c.user.resume == null) {
            return err(400, "暂无简历");
        }
        c.user.resume = null;
        return ok("简历已删除", resumeBean(null, false));
    }

    /** jianlifile saves the resume; jianlibcandtj (commit) saves it and applies for position. */
    private Reply jianlifile(Call c, boolean commit) {
        if (commit && find(seed.getAsJsonArray("jobs"), "fid", c.f("position")) == null) {
            return err(400, "岗位不存在");
        }
        Map<String, String> r = c.user.resume;
        if (r == null) {
            r = new HashMap<>();
            r.put("jid", String.valueOf(nextId++));
            r.put("talenfile", "");
            r.put("talenfilename", "");
        }
        String storedName = r.get("talenfilename");
        for (String k : RESUME_ENCRYPTED) {
            r.put(k, dec(c.f(k)));
        }
        for (String k : RESUME_PLAIN) {
            r.put(k, c.f(k));
        }
        // A new file replaces the old one; a save without a file keeps the stored file and its
        // name (the app sends the name only with a newly picked file; jianlidelfile removes it).
        if (!c.f("talenfile").isEmpty()) {
            r.put("talenfile", c.f("talenfile"));
        } else {
            r.put("talenfilename", storedName);
        }
        c.user.resume = r;
        if (commit) {
            apply(c.user, c.f("position"));
            return ok("简历提交成功", resumeBean(r, false));
        }
        return ok("简历保存成功", resumeBean(r, false));
    }

    private Reply jianlidelfile(Call c) {
        if (c.user.resume == null || c.user.resume.get("talenfile").isEmpty()) {
            return err(400, "暂无简历文件");
        }
        c.user.resume.put("talenfile", "");
        c.user.resume.put("talenfilename", "");
        return ok("简历文件已删除", resumeBean(c.user.resume, false));
    }

    // ---------------------------------------------------------------- business.ashx

    private Reply tushipin(Call c) {
        JsonObject look = seed.getAsJsonObject("look");
        Map<String, Object> data = obj();
        for (Map.Entry<String, JsonElement> e : look.getAsJsonObject("pages").entrySet()) {
            data.put(e.getKey(), enc(c.base + "page/" + e.getValue().getAsString()));
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : look.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            list.add(obj("tupian", enc(img(c, str(v, "image"), 750, 420)), "title", enc(str(v, "title")),
                    "spurl", enc(c.base + str(v, "video")), "jieshao", enc(str(v, "jieshao"))));
        }
        data.put("kjydata", list);
        return ok("", data);
    }

    private Reply jyrytu(Call c) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("honors")) {
            JsonObject h = e.getAsJsonObject();
            list.add(obj("tupian", enc(img(c, str(h, "image"), 600, 800)),
                    "xiaotu", enc(img(c, str(h, "image"), 300, 400)), "title", enc(str(h, "title"))));
        }
        return ok("", obj("kjyrydata", list));
    }

    private Reply zbuserlist(Call c) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String[]> b : c.user.bindings.entrySet()) {
            list.add(obj("ptname", platformName(b.getKey()), "ptflag", b.getKey(), "bdzh", enc(b.getValue()[0])));
        }
        return ok("", obj("ptdata", list));
    }

    private Reply zbuseryz(Call c) {
        String flag = c.f("ptflag");
        String account = dec(c.f("bdzh"));
        String pass = dec(c.f("bdpass"));
        if (platformName(flag).isEmpty() || account.isEmpty() || pass.isEmpty()) {
            return err(400, "请填写平台、账号和密码");
        }
        if (c.user.bindings.containsKey(flag)) {
            return err(400, "该平台已绑定账号，请先解绑");
        }
        c.user.bindings.put(flag, new String[]{account, pass});
        message(c.user, "您已绑定" + platformName(flag) + "账号 " + account + "。");
        return ok("绑定成功", obj());
    }

    private Reply zbuserjc(Call c) {
        String[] b = c.user.bindings.get(c.f("ptflag"));
        if (b == null || !b[0].equals(dec(c.f("bdzh"))) || !b[1].equals(dec(c.f("bdpass")))) {
            return err(400, "账号或密码错误");
        }
        c.user.bindings.remove(c.f("ptflag"));
        return ok("解绑成功", obj());
    }

    // ---------------------------------------------------------------- jtjyy.ashx: visitors

    private Reply fkyqlist(Call c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> v : visitors) {
            if (v.get("owner").equals(c.user.utel)) {
                list.add(visitorBean(c, v));
            }
        }
        return ok("", obj("fkdata", list));
    }

    private Reply fkyqinfo(Call c) {
        Map<String, String> v = visitorOf(c);
        return v == null ? err(400, "邀请不存在") : ok("", visitorBean(c, v));
    }

    private Reply fkyquptu(Call c) {
        Map<String, String> v = visitorOf(c);
        if (v == null) {
            return err(400, "邀请不存在");
        }
        if (c.f("rltubase").isEmpty()) {
            return err(400, "请上传人脸照片");
        }
        String path = "upload/face_" + v.get("yid") + ".jpg";
        uploads.put(path, Base64.getMimeDecoder().decode(c.f("rltubase")));
        v.put("rltuurl", path);
        v.put("rlid", c.f("rlid"));
        return ok("上传成功", obj());
    }

    // ---------------------------------------------------------------- supply (plain JSON)

    private Reply findDeliverGoodName() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            names.add(str(e.getAsJsonObject(), "cpname"));
        }
        List<Object> list = new ArrayList<>();
        for (String n : names) {
            list.add(obj("cpname", n));
        }
        return ok("查询成功", list);
    }

    /** Stock summed per product and place, filtered by area and (part of) the product name. */
    private Reply findDeliverGoods(Call c) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (JsonObject g : goods(c)) {
            if (!str(g, "cpname").contains(c.f("goodsName"))) {
                continue;
            }
            String key = str(g, "cpname") + "|" + str(g, "shengname") + "|" + str(g, "shiname") + "|"
                    + str(g, "xianname") + "|" + str(g, "fhtype");
            Map<String, Object> row = groups.get(key);
            if (row == null) {
                row = obj("cpname", str(g, "cpname"), "shengname", str(g, "shengname"), "shiname", str(g, "shiname"),
                        "xianname", str(g, "xianname"), "fhtype", str(g, "fhtype"), "sycount", "0");
                groups.put(key, row);
            }
            row.put("sycount", sum((String) row.get("sycount"), str(g, "sycount")));
        }
        List<Map<String, Object>> rows = new ArrayList<>(groups.values());
        int size = Math.max(1, toInt(c.f("pageSize"), PAGE_SIZE));
        return ok("查询成功", new ArrayList<>(page(rows, toInt(c.f("pageNo"), 1), size)));
    }

    /** The warehouses holding one product at one place, each with its grades and stock. */
    private Reply findWarehouse(Call c) {
        Map<String, Map<String, Object>> houses = new LinkedHashMap<>();
        for (JsonObject g : goods(c)) {
            if (!str(g, "cpname").equals(c.f("goodsName")) || !matches(str(g, "fhtype"), c.f("fhtype"))) {
                continue;
            }
            Map<String, Object> house = houses.computeIfAbsent(str(g, "kfname"),
                    k -> obj("kfname", k, "specificationVos", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> specs = (List<Object>) house.get("specificationVos");
            specs.add(obj("czname", str(g, "czname"), "sycount", str(g, "sycount"), "length", str(g, "length"),
                    "zhijing", str(g, "zhijing")));
        }
        return ok("查询成功", new ArrayList<>(houses.values()));
    }

    // ---------------------------------------------------------------- helpers

    private User createUser(String utel, String pass) {
        User u = new User();
        u.utel = utel;
        u.pass = pass;
        u.nicheng = "用户" + utel.substring(Math.max(0, utel.length() - 4));
        users.put(utel, u);
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            message(u, str(e.getAsJsonObject(), "pinfo"));
        }
        return u;
    }

    private void message(User u, String text) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("pid", String.valueOf(nextId++));
        m.put("pinfo", text);
        m.put("ptype", "系统消息");
        m.put("ptime", now());
        m.put("pflag", "0");
        u.inbox.add(m);
    }

    /** Answers a login with the time of the user's login before this one, then stores this one's. */
    private Reply loggedIn(String message, User u) {
        Reply reply = ok(message, userBean(u));
        u.lasttime = now();
        return reply;
    }

    private Map<String, Object> userBean(User u) {
        List<Object> pt = new ArrayList<>();
        for (Map.Entry<String, String[]> b : u.bindings.entrySet()) {
            pt.add(obj("ptflag", b.getKey(), "bdzh", enc(b.getValue()[0]), "ptma", b.getValue()[1]));
        }
        return obj("bdzcpt", "", "nicheng", enc(u.nicheng), "wxnicheng", enc(u.wxnicheng), "lasttime", u.lasttime,
                "txxh", u.txxh, "utel", u.utel, "userpass", enc(u.pass), "dsuserdata", new ArrayList<>(), "ptdata", pt);
    }

    private User userByUnionid(String unionid) {
        for (User u : users.values()) {
            if (!unionid.isEmpty() && unionid.equals(u.unionid)) {
                return u;
            }
        }
        return null;
    }

    private void bindWx(User u, String unionid, String nick) {
        User old = userByUnionid(unionid);
        if (old != null) {
            old.unionid = "";
            old.wxnicheng = "";
        }
        u.unionid = unionid;
        u.wxnicheng = nick;
    }

    private boolean codeMatches(String utel, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(utel));
    }

    private boolean apply(User u, String fid) {
        JsonObject job = find(seed.getAsJsonArray("jobs"), "fid", fid);
        if (job == null) {
            return false;
        }
        if (!u.applied.contains(fid)) {
            u.applied.add(0, fid);
            message(u, "您已成功投递岗位：" + str(job, "gangweiname") + "。");
        }
        return true;
    }

    /** A job list as the recruitment screens read it: the detail URL, the jobs, systems and post types. */
    private Reply jobList(Call c, List<JsonObject> jobs, List<Object> systems, List<Object> postTypes) {
        return ok("", obj("xqurl", enc(c.base + "job?fid="), "zpdata", jobBeans(jobs), "xtdata", systems,
                "gwtypedata", postTypes));
    }

    private List<Object> jobBeans(List<JsonObject> jobs) {
        List<Object> list = new ArrayList<>();
        for (JsonObject j : jobs) {
            list.add(obj("fid", str(j, "fid"), "gangweiname", enc(str(j, "gangweiname")), "pernum", str(j, "pernum"),
                    "gwtype", str(j, "gwtype"), "workask", enc(str(j, "workask")), "eduask", enc(str(j, "eduask")),
                    "sexask", str(j, "sexask"), "tsyqone", enc(str(j, "tsyqone")), "tsyqtwo", enc(str(j, "tsyqtwo")),
                    "gwxqmsg", enc(str(j, "gwxqmsg"))));
        }
        return list;
    }

    /** Every field a string, encrypted where the app decrypts it; the file itself only when asked. */
    private Map<String, Object> resumeBean(Map<String, String> r, boolean withFile) {
        Map<String, Object> bean = obj("jid", r == null ? "" : r.get("jid"), "fphoto", "", "fphotoname", enc(""),
                "talenfile", withFile ? r.get("talenfile") : "");
        for (String k : RESUME_ENCRYPTED) {
            bean.put(k, enc(r == null ? "" : r.get(k)));
        }
        for (String k : RESUME_PLAIN) {
            bean.put(k, r == null ? "" : r.get(k));
        }
        return bean;
    }

    private Map<String, String> visitorOf(Call c) {
        for (Map<String, String> v : visitors) {
            if (v.get("yid").equals(c.f("yid")) && v.get("owner").equals(c.user.utel)) {
                return v;
            }
        }
        return null;
    }

    private Map<String, Object> visitorBean(Call c, Map<String, String> v) {
        String face = v.getOrDefault("rltuurl", "");
        return obj("yid", v.get("yid"), "yfr", v.get("yfr"), "riqi", v.get("riqi"), "bdate", v.get("bdate"),
                "edate", v.get("edate"), "mengang", v.get("mengang"), "renshu", v.get("renshu"),
                "rltuurl", enc(face.isEmpty() ? "" : c.base + face), "rlid", v.get("rlid"));
    }

    private List<JsonObject> goods(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (matches(str(g, "shengname"), c.f("province")) && matches(str(g, "shiname"), c.f("city"))
                    && matches(str(g, "xianname"), c.f("district"))) {
                list.add(g);
            }
        }
        return list;
    }

    /** An empty, "null" or "请选择" filter matches everything. */
    private static boolean matches(String value, String filter) {
        return filter.isEmpty() || filter.equals("null") || filter.equals("请选择") || value.equals(filter);
    }

    private Map<String, Object> urls(Call c, String key) {
        Map<String, Object> data = obj();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("urls").getAsJsonObject(key).entrySet()) {
            data.put(e.getKey(), c.base + e.getValue().getAsString());
        }
        return data;
    }

    private static String platformName(String flag) {
        switch (flag) {
            case "1": return "客户查询";
            case "2": return "供应商查询";
            case "3": return "政采平台";
            default: return "";
        }
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (Math.max(1, page) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static String img(Call c, String name, int w, int h) {
        return c.base + "img/" + name + ".png?w=" + w + "&h=" + h;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        return map;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String sum(String a, String b) {
        double total = Double.parseDouble(a) + Double.parseDouble(b.isEmpty() ? "0" : b);
        return total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Compares dotted version numbers: 1.10 > 1.9 > 1. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String enc(String s) {
        return StubServer.encrypt(s);
    }

    private static String dec(String s) {
        return StubServer.decrypt(s);
    }

    private static Reply ok(String message, Object data) {
        return new Reply(200, message, data);
    }

    private static Reply err(int code, String message) {
        return new Reply(code, message, null);
    }
}
