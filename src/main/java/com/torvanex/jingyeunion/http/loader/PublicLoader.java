/*
 * Gives the app one entry point for its HTTP posts. Each public method pairs a fixed rqtype
 * literal with the caller's arguments and calls the matching PublicService method. It then passes
 * the result through BaseLoader.observe, so the request runs on the IO scheduler and the reply is
 * delivered on the main thread. The loader's only state is the service proxy, built in the
 * constructor with either BaseRequest.create or createNoJM. The loader itself imposes no call
 * order, and because Retrofit's Observables are cold, nothing is sent until the returned
 * Observable is subscribed.
 */
package com.torvanex.jingyeunion.http.loader;

import android.content.Context;

import com.torvanex.jingyeunion.bean.AccountBindBean;
import com.torvanex.jingyeunion.bean.BaseResultBean;
import com.torvanex.jingyeunion.bean.ConsultUrlBean;
import com.torvanex.jingyeunion.bean.DeptListBean;
import com.torvanex.jingyeunion.bean.ElectronicUrlBean;
import com.torvanex.jingyeunion.bean.FeedbackListBean;
import com.torvanex.jingyeunion.bean.HomeDataBean;
import com.torvanex.jingyeunion.bean.ImgDataBean;
import com.torvanex.jingyeunion.bean.LookJyHomeBean;
import com.torvanex.jingyeunion.bean.MessageListBean;
import com.torvanex.jingyeunion.bean.MsgMunBean;
import com.torvanex.jingyeunion.bean.NewsCommentListBean;
import com.torvanex.jingyeunion.bean.NewsListBean;
import com.torvanex.jingyeunion.bean.PurchaseUrlBean;
import com.torvanex.jingyeunion.bean.RecruitmentListBean;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.bean.SuplyCpBean;
import com.torvanex.jingyeunion.bean.SuplyListBean;
import com.torvanex.jingyeunion.bean.UpdateBean;
import com.torvanex.jingyeunion.bean.UserBean;
import com.torvanex.jingyeunion.bean.VisitorListBean;
import com.torvanex.jingyeunion.bean.ZcInfoBean;
import com.torvanex.jingyeunion.http.BaseReponse;
import com.torvanex.jingyeunion.http.BaseRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Subclasses BaseLoader only to reuse observe. Every wrapper method below returns observe around
 * exactly one PublicService call and adds no retry, caching or error mapping.
 */
public class PublicLoader extends BaseLoader {
    /**
     * Proxy that performs the HTTP posts. Whichever constructor runs assigns it once, every
     * wrapper method reads it, and nothing here reassigns it afterwards.
     */
    private PublicService publicService;

    public interface PublicService {
        /**
         * 用户登录接口
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<UserBean>> toLogin(@Field("rqtype") String rqtype,@Field("utel") String utel,@Field("upass") String upass,
                                                  @Field("unionid") String unionid,@Field("wxnicheng") String wxnicheng);

        /**
         * 用户注册接口
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<UserBean>> userRegister(@Field("rqtype") String rqtype, @Field("utel") String utel, @Field("upass") String upass,
                                                  @Field("code") String code, @Field("dsuserselect") String dsuserselect);
        /**
         * 修改用户密码
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> setNewPassword(@Field("rqtype") String rqtype, @Field("utel") String utel, @Field("edittype") String edittype
                , @Field("oldpass") String oldpass, @Field("newpass") String newpass, @Field("code") String code);

        /**
         * 获取消息条数
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<MsgMunBean>> getMessageNumber(@Field("rqtype") String rqtype);
        /**
         * 获取首页数据
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<HomeDataBean>> getHomeData(@Field("rqtype") String rqtype);
        /**
         * 修改用户信息
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> modifyNickname(@Field("rqtype") String rqtype,@Field("nicheng") String nicheng,@Field("txxh") String txxh);

        /**
         * 获取推送消息
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<MessageListBean>> getPushMessage(@Field("rqtype") String rqtype, @Field("page") String page,@Field("maxid") String maxid,
                                                                @Field("updown") String updown);

        /**
         * 提交意见反馈
         */
        @Multipart
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> feedback(@Part("rqtype") String rqtype, @Part("fkinfo") String fkinfo,
                                                                @Part List<MultipartBody.Part> fileList);

        /**
         * Form-encoded overload of feedback. Up to three images travel as strings in img1 to img3,
         * with their names in img1name to img3name, inside the URL-encoded body rather than as
         * file parts. Retrofit omits any null field, so unused image slots can be left null.
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> feedback(@Field("rqtype") String rqtype, @Field("fkinfo") String fkinfo,
                                                                @Field("img1") String img1,@Field("img1name") String img1name,
                                                                @Field("img2") String img2,@Field("img2name") String img2name,
                                                                @Field("img3") String img3,@Field("img3name") String img3name);

        /**
         * 获取电子周界示意图地址
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<ElectronicUrlBean>> getElectronicUrl(@Field("rqtype") String rqtype);


        /**
         * 获取在线咨询地址
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<ConsultUrlBean>> getConsultUrl(@Field("rqtype") String rqtype);

        /**
         * 获取移动端内嵌地址
         */
        @FormUrlEncoded
        @POST("business.ashx")
        Observable<BaseReponse<PurchaseUrlBean>> getPurchaseUrl(@Field("rqtype") String rqtype, @Field("bdzh") String bdzh);

        /**
         * 获取意见反馈列表
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<FeedbackListBean>> getFeedbackList(@Field("rqtype") String rqtype);

        /**
         * 获取电子展厅列表
         */
        @FormUrlEncoded
        @POST("business.ashx")
        Observable<BaseReponse<LookJyHomeBean>> getImgPath(@Field("rqtype") String rqtype);

        /***
         * 获取荣誉图列表
         */
        @FormUrlEncoded
        @POST("business.ashx")
        Observable<BaseReponse<ImgDataBean>> getHonorPic(@Field("rqtype") String rqtype);

        /***
         * 检查更新
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<UpdateBean>> checkUpdate(@Field("rqtype") String rqtype);

        /**
         * 获取可绑定账号列表
         */
        @FormUrlEncoded
        @POST("business.ashx")
        Observable<BaseReponse<AccountBindBean>> bindAccountList(@Field("rqtype") String rqtype);

        /**
         * 可绑定账号
         */
        @FormUrlEncoded
        @POST("business.ashx")
        Observable<BaseReponse<BaseResultBean>> bindingAccount(@Field("rqtype") String rqtype,@Field("ptflag") String ptflag,
                                                               @Field("bdzh") String bdzh,@Field("bdpass") String bdpass);

        /**
         * 验证码检验
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> validationCode(@Field("rqtype") String rqtype,@Field("utel") String utel,@Field("code") String code);

        /**
         * 发送验证码
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> sendCaptcha(@Field("rqtype") String rqtype,@Field("utel") String utel,@Field("tempid") String tempid);

        /**
         * 注销账号
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> cancelAccount(@Field("rqtype") String rqtype,@Field("upass") String upass);

        /**
         * 解绑账号
         */
        @FormUrlEncoded
        @POST("business.ashx")
        Observable<BaseReponse<BaseResultBean>> unbindingAccount(@Field("rqtype") String rqtype,@Field("ptflag") String ptflag,
                                                               @Field("bdzh") String bdzh,@Field("bdpass") String bdpass);

        /***
         * 绑定微信
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> bindingWeChat(@Field("rqtype") String rqtype,@Field("unionid") String unionid,@Field("wxnicheng") String wxnicheng);

        /***
         *  手机绑定微信登录
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<UserBean>> bindingPhone(@Field("rqtype") String rqtype, @Field("utel") String utel, @Field("code") String code,
                                                        @Field("unionid") String unionid,@Field("wxnicheng") String wxnicheng);

        /***
         *  手机绑定微信登录(设置密码)
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<UserBean>> bindingPhoneSetPass(@Field("rqtype") String rqtype, @Field("utel") String utel, @Field("upass") String upass,
                                                        @Field("unionid") String unionid,@Field("wxnicheng") String wxnicheng);

        /***
         *  解绑微信
         */
        @FormUrlEncoded
        @POST("maininfo.ashx")
        Observable<BaseReponse<BaseResultBean>> unbindWeChat(@Field("rqtype") String rqtype);

        /***
         *  获取评论列表
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<NewsCommentListBean>> getCommentData(@Field("rqtype") String rqtype,@Field("xwid") String xwid);
        /***
         *  提交评论
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<BaseResultBean>> releaseComment(@Field("rqtype") String rqtype,@Field("xwid") String xwid,@Field("plnr") String plnr);

        /***
         * 获取新闻列表
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<NewsListBean>> getNewsList(@Field("rqtype") String rqtype,@Field("leixing") String leixing,@Field("page") String page);

        /***
         * 获取招聘列表
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<RecruitmentListBean>> getRecruitmentList(@Field("rqtype") String rqtype,@Field("page") String page);

        /***
         * 获取部门及岗位列表
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<DeptListBean>> getDeptList(@Field("rqtype") String rqtype,@Field("systemname") String systemname);

        /***
         * 提交简历
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<BaseResultBean>> submitResume(@Field("rqtype") String rqtype,@Field("position") String position);

        /***
         * 获取部门岗位
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<RecruitmentListBean>> getDeptRecruitment(@Field("rqtype") String rqtype,@Field("systemname") String systemname
                ,@Field("fdeptname") String fdeptname,@Field("gwtype") String gwtype);

        /***
         * 获取个人简历信息
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ResumeBean>> getResume(@Field("rqtype") String rqtype);

        /***
         * 获取个人简历附件信息
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ResumeBean>> lookResumeFile(@Field("rqtype") String rqtype,@Field("jid") String jid);

        /***
         * 获取已投递岗位
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<RecruitmentListBean>> getMyAcceptList(@Field("rqtype") String rqtype);

        /***
         * 删除简历信息
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ResumeBean>> delResume(@Field("rqtype") String rqtype);

        /** /
         *  保存简历信息
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ResumeBean>> saveResume(@Field("rqtype") String rqtype, @Field("fname") String fname, @Field("fgender") String fgender,
                                                       @Field("fbirthday") String fbirthday, @Field("marriage") String marriage, @Field("wage") String wage,
                                                       @Field("onjob") String onjob, @Field("xueli") String xueli, @Field("isqrz") String isqrz, @Field("school") String school,
                                                       @Field("major") String major, @Field("graduationtime") String graduationtime, @Field("nativeplace") String nativeplace,
                                                       @Field("address") String address, @Field("email") String email, @Field("learnexperience") String learnexperience,
                                                       @Field("workexperience") String workexperience, @Field("skills") String skills,@Field("talenfilename") String talenfilename,
                                                       @Field("talenfile") String talenfile);

        /** /
         *  保存并提交简历
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ResumeBean>> commitResume(@Field("rqtype") String rqtype, @Field("fname") String fname, @Field("fgender") String fgender,
                                                         @Field("fbirthday") String fbirthday, @Field("marriage") String marriage, @Field("wage") String wage,
                                                         @Field("onjob") String onjob, @Field("xueli") String xueli, @Field("isqrz") String isqrz, @Field("school") String school,
                                                         @Field("major") String major, @Field("graduationtime") String graduationtime, @Field("nativeplace") String nativeplace,
                                                         @Field("address") String address, @Field("email") String email, @Field("learnexperience") String learnexperience,
                                                         @Field("workexperience") String workexperience, @Field("skills") String skills,@Field("talenfilename") String talenfilename,
                                                         @Field("talenfile") String talenfile,@Field("position") String position,@Field("flag") String flag);

        /***
         *  删除简历附件
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ResumeBean>> delResumeFile(@Field("rqtype") String rqtype);

        /***
         * 查询当前的资产信息
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<ZcInfoBean>> getZcInfo(@Field("rqtype") String rqtype);

        /**
         * 获取访客列表
         */
        @FormUrlEncoded
        @POST("jtjyy.ashx")
        Observable<BaseReponse<VisitorListBean>> getInvitedVisitorList(@Field("rqtype") String rqtype);
        /**
         * 查看访客详情
         */
        @FormUrlEncoded
        @POST("jtjyy.ashx")
        Observable<BaseReponse<VisitorListBean.VisitorBean>> getInvitedVisitorDetail(@Field("fkyqinfo") String fkyqinfo,@Field("yid") String id);

        /**
         * 上传访客面签图片
         */
        @FormUrlEncoded
        @POST("jtjyy.ashx")
        Observable<BaseReponse<BaseResultBean>> uploadVisitorFaceImg(@Field("fkyqinfo") String fkyqinfo,@Field("yid") String id,
                                                                     @Field("rlid") String rlid,@Field("rltubase") String imgStr);

        /**
         * 保存常用应用
         */
        @FormUrlEncoded
        @POST("homepage.ashx")
        Observable<BaseReponse<BaseResultBean>> saveHomeApp(@Field("rqtype") String rqtype,@Field("wdyydata") String wdyydata);

        /**
         * 获取铲车货源部分信息
         */
        @POST("api/findDeliverGoodName")
        Observable<BaseReponse<ArrayList<SuplyCpBean>>> getSuplyCpList();
        /**
         * 获取铲车货源
         */
        @FormUrlEncoded
        @POST("api/findDeliverGoods")
        Observable<BaseReponse<ArrayList<SuplyListBean.SuplyBean>>> getSuplyList(@Field("province") String province,@Field("city") String city,
                                                                                 @Field("district") String district,@Field("pageNo") int pageNo,
                                                                                 @Field("pageSize") int pageSize,@Field("goodsName") String goodName);
        /**
         * 获取铲车收货
         */
        @FormUrlEncoded
        @POST("api/findWarehouse")
        Observable<BaseReponse<ArrayList<SuplyListBean.SuplyBean>>> getSuplyHouseList(@Field("province") String province,@Field("city") String city,
                                                                                 @Field("district") String district,@Field("goodsName") String goodName,
                                                                                      @Field("fhtype") String fhtype);
    }


    /**
     * Builds the service through BaseRequest.create. The wrapper methods are identical whichever
     * constructor was used; only the factory call differs.
     */
    public PublicLoader(Context context) {
        // Passes the interface class so that the returned object implements PublicService. The
        // context is handed on to BaseRequest and is not kept by this loader.
        this.publicService = BaseRequest.getInstance().create(context, PublicLoader.PublicService.class);
    }

    /**
     * Builds the service with BaseRequest.createNoJM instead of create.
     */
    public PublicLoader(Context context, String path) {
        this.publicService = BaseRequest.getInstance().createNoJM(context, PublicLoader.PublicService.class);
    }


    /**
     * 登录
     */
    public Observable<BaseReponse<UserBean>> toLogin(String utel,String upass,String unionid,String wxnicheng) {
        // Each argument is posted under its own name.
        return observe(publicService.toLogin("userlogin202",utel,upass,unionid,wxnicheng));
    }

    /**
     * 注册
     */
    public Observable<BaseReponse<UserBean>> userRegister(String utel, String upass, String code, String dsuserselect) {
        // Each argument is posted under its own name.
        return observe(publicService.userRegister("userregister",utel,upass,code,dsuserselect));
    }

    /**
     * Posts to maininfo.ashx with rqtype usereditpass. All five caller values are sent under their
     * own names, and Retrofit leaves any null one out of the body.
     */
    public Observable<BaseReponse<BaseResultBean>> setNewPassword(String utel, String edittype
            , String oldpass, String newpass,String code) {
        return observe(publicService.setNewPassword("usereditpass",utel,edittype,oldpass,newpass,code));
    }

    /**
     * Posts only rqtype myinfo to maininfo.ashx and takes no arguments; the reply is read as a
     * MsgMunBean.
     */
    public Observable<BaseReponse<MsgMunBean>> getMessageNumber() {
        return observe(publicService.getMessageNumber("myinfo"));
    }

    /**
     * Home data comes from homepage.ashx rather than maininfo.ashx. The rqtype is homes and
     * nothing else is posted.
     */
    public Observable<BaseReponse<HomeDataBean>> getHomeData() {
        return observe(publicService.getHomeData("homes"));
    }

    /**
     * Sends nicheng and txxh together under rqtype usernicheng on every call. A null value is
     * dropped from the form rather than sent empty.
     */
    public Observable<BaseReponse<BaseResultBean>> modifyNickname(String nicheng,String txxh) {
        return observe(publicService.modifyNickname("usernicheng",nicheng,txxh));
    }

    /**
     * page, maxid and updown are posted under their own names.
     */
    public Observable<BaseReponse<MessageListBean>> getPushMessage(String page,String maxid,String updown) {
        // For example, getPushMessage("1", "0", "1") posts rqtype=pushmessage, page=1, maxid=0 and
        // updown=1 to maininfo.ashx. All three are Strings, so the caller does any number
        // formatting.
        return observe(publicService.getPushMessage("pushmessage",page,maxid,updown));
    }

    /**
     * Java picks the form-encoded feedback overload because every argument is a String. The
     * image-name parameters are spelled img1Name and so on here, but are posted as img1name and so
     * on.
     */
    public Observable<BaseReponse<BaseResultBean>> feedback(String fkinfo,String img1, String img1Name,String img2,
                                                            String img2Name,String img3, String img3Name) {
        return observe(publicService.feedback("feedbacks",fkinfo,img1,img1Name,img2,img2Name,img3,img3Name));
    }

    /**
     * Java picks the multipart overload because of the List argument. rqtype and fkinfo become
     * named parts, and each element of fileList is appended as its own part in list order; an
     * empty list adds no file parts.
     */
    public Observable<BaseReponse<BaseResultBean>> feedback(String fkinfo,List<MultipartBody.Part> fileList) {
        return observe(publicService.feedback("feedbacks",fkinfo,fileList));
    }

    /**
     * Posts rqtype cpurl to maininfo.ashx; the reply is parsed as an ElectronicUrlBean.
     */
    public Observable<BaseReponse<ElectronicUrlBean>> getElectronicUrl() {
        return observe(publicService.getElectronicUrl("cpurl"));
    }

    /**
     * Posts rqtype zxurllist to maininfo.ashx; the reply is read as a ConsultUrlBean.
     */
    public Observable<BaseReponse<ConsultUrlBean>> getConsultUrl() {
        return observe(publicService.getConsultUrl("zxurllist"));
    }

    /**
     * Goes to business.ashx, not maininfo.ashx, and forwards bdzh under the same field name that
     * bindingAccount and unbindingAccount use.
     */
    public Observable<BaseReponse<PurchaseUrlBean>> getPurchaseUrl(String bdzh) {
        return observe(publicService.getPurchaseUrl("ywurllist",bdzh));
    }

    /**
     * Sends rqtype feedbackslist and no other field, unlike feedback, which posts feedbacks
     * together with content.
     */
    public Observable<BaseReponse<FeedbackListBean>> getFeedbackList() {
        return observe(publicService.getFeedbackList("feedbackslist"));
    }

    /**
     * getHonorPic and getImgPath both post to business.ashx. They differ only in rqtype (jyrytu
     * versus tushipin) and in the bean the reply is parsed into.
     */
    public Observable<BaseReponse<ImgDataBean>> getHonorPic() {
        return observe(publicService.getHonorPic("jyrytu"));
    }

    public Observable<BaseReponse<LookJyHomeBean>> getImgPath() {
        return observe(publicService.getImgPath("tushipin"));
    }

    /**
     * Posts only rqtype isnewver to maininfo.ashx; nothing about the installed app is included in
     * the form.
     */
    public Observable<BaseReponse<UpdateBean>> checkUpdate() {
        return observe(publicService.checkUpdate("isnewver"));
    }


    /**************************可绑定账号模块*****************************************/
    //获取可绑定账号列表
    public Observable<BaseReponse<AccountBindBean>> bindAccountList() {
        // Lists accounts from business.ashx under rqtype zbuserlist. The reply shape is
        // AccountBindBean, while the bind and unbind calls return BaseResultBean.
        return observe(publicService.bindAccountList("zbuserlist"));
    }

    //可绑定系统账号
    public Observable<BaseReponse<BaseResultBean>> bindingAccount(String ptflag,String bdzh,String bdpass) {
        // Sends ptflag, bdzh and bdpass to business.ashx. unbindingAccount sends the same three
        // fields and differs only in rqtype.
        return observe(publicService.bindingAccount("zbuseryz",ptflag,bdzh,bdpass));
    }
    //解绑系统账号
    public Observable<BaseReponse<BaseResultBean>> unbindingAccount(String ptflag,String bdzh,String bdpass) {
        return observe(publicService.unbindingAccount("zbuserjc",ptflag,bdzh,bdpass));
    }

    /**
     * utel is posted under utel and code under code.
     */
    public Observable<BaseReponse<BaseResultBean>> validationCode(String utel,String code) {
        return observe(publicService.validationCode("iscode",utel,code));
    }

    /**
     * Posts utel with rqtype sendmessage. tempid is always the same fixed literal, so callers
     * cannot send a different tempid through this method.
     */
    public Observable<BaseReponse<BaseResultBean>> sendCaptcha(String utel) {
        return observe(publicService.sendCaptcha("sendmessage",utel,"20220201"));
    }

    /***********************************微信绑定*************************************************************/


    public Observable<BaseReponse<BaseResultBean>> cancelAccount(String upass) {
        // Sends upass under rqtype usercancel. No utel is posted, unlike the other calls that
        // carry upass: toLogin, userRegister and bindingPhoneSetPass.
        return observe(publicService.cancelAccount("usercancel",upass));
    }

    /**
     * Posts unionid and wxnicheng under rqtype addwxlogin. This is the same pair that toLogin,
     * bindingPhone and bindingPhoneSetPass also carry.
     */
    public Observable<BaseReponse<BaseResultBean>> bindingWeChat(String unionid,String wxnicheng) {
        return observe(publicService.bindingWeChat("addwxlogin",unionid,wxnicheng));
    }

    /**
     * Posts utel, code, unionid and wxnicheng under rqtype wxloginaddtel. Unlike bindingWeChat, it
     * returns a UserBean.
     */
    public Observable<BaseReponse<UserBean>> bindingPhone(String utel,String code,String unionid,String wxnicheng) {
        return observe(publicService.bindingPhone("wxloginaddtel",utel,code,unionid,wxnicheng));
    }

    public Observable<BaseReponse<UserBean>> bindingPhoneSetPass(String utel,String upass,String unionid,String wxnicheng) {
        // Like bindingPhone, but it sends upass in place of code and uses rqtype
        // wxloginaddnewtel.
        return observe(publicService.bindingPhoneSetPass("wxloginaddnewtel",utel,upass,unionid,wxnicheng));
    }

    /**
     * Only rqtype delwxlogin is sent; no unionid is posted, unlike bindingWeChat.
     */
    public Observable<BaseReponse<BaseResultBean>> unbindWeChat() {
        return observe(publicService.unbindWeChat("delwxlogin"));
    }

    /******************************************新闻模块***********************************************************************/
    public Observable<BaseReponse<NewsCommentListBean>> getCommentData(String xwid) {
        // Posts xwid under rqtype xinwenpjlist to homepage.ashx. releaseComment posts to the same
        // handler with the same xwid field.
        return observe(publicService.getCommentData("xinwenpjlist",xwid));
    }


    /**
     * Posts xwid and plnr under rqtype xinwenpj. A null plnr is omitted from the form rather than
     * sent as an empty value.
     */
    public Observable<BaseReponse<BaseResultBean>> releaseComment(String xwid,String plnr) {
        return observe(publicService.releaseComment("xinwenpj",xwid,plnr));
    }

    /*************************************************招聘**************************************************/
    public Observable<BaseReponse<NewsListBean>> getNewsList(String leixing,String page) {
        // Both leixing and page are Strings, so paging values are formatted by the caller. For
        // example, getNewsList("1", "2") posts rqtype=xinwenlist, leixing=1 and page=2.
        return observe(publicService.getNewsList("xinwenlist",leixing,page));
    }

    /**
     * Paged like getNewsList but with no leixing, under rqtype rencaiyjlist.
     */
    public Observable<BaseReponse<RecruitmentListBean>> getRecruitmentList(String page) {
        return observe(publicService.getRecruitmentList("rencaiyjlist",page));
    }

    /**
     * Sends systemname under rqtype rencaiyjbm. getDeptRecruitment sends the same systemname
     * together with fdeptname and gwtype.
     */
    public Observable<BaseReponse<DeptListBean>> getDeptList(String systemname) {
        return observe(publicService.getDeptList("rencaiyjbm",systemname));
    }

    /**
     * Returns a RecruitmentListBean, the same reply type as getRecruitmentList and
     * getMyAcceptList.
     */
    public Observable<BaseReponse<RecruitmentListBean>> getDeptRecruitment(String systemname,String fdeptname,String gwtype) {
        return observe(publicService.getDeptRecruitment("rencaiyjbmlist",systemname,fdeptname,gwtype));
    }

    /**
     * Sends only position under rqtype jianlitj. The resume fields are not posted here, unlike
     * commitResume, which posts them together with position and flag.
     */
    public Observable<BaseReponse<BaseResultBean>> submitResume(String position) {
        return observe(publicService.submitResume("jianlitj",position));
    }

    /**
     * Posts rqtype jianlicsh with no other field. The reply is read as a ResumeBean, the type that
     * the save, commit and delete calls also return.
     */
    public Observable<BaseReponse<ResumeBean>> getResume() {
        return observe(publicService.getResume("jianlicsh"));
    }

    /**
     * The caller's id is posted under the field name jid.
     */
    public Observable<BaseReponse<ResumeBean>> lookResumeFile(String id) {
        return observe(publicService.lookResumeFile("jianlickfile",id));
    }

    /**
     * Posts rqtype jianliwdyp only; the reply reuses RecruitmentListBean.
     */
    public Observable<BaseReponse<RecruitmentListBean>> getMyAcceptList() {
        return observe(publicService.getMyAcceptList("jianliwdyp"));
    }

    /**
     * Posts rqtype jianlidel and no identifier. delResumeFile does the same with rqtype
     * jianlidelfile.
     */
    public Observable<BaseReponse<ResumeBean>> delResume() {
        return observe(publicService.delResume("jianlidel"));
    }

    /**
     * Forwards nineteen resume fields by position to PublicService.saveResume under rqtype
     * jianlifile. Because every parameter is a String, swapping two arguments here or in the
     * interface still compiles but posts the values under the wrong names.
     */
    public Observable<BaseReponse<ResumeBean>> saveResume(String fname, String fgender,  String fbirthday, String marriage, String wage,
                                                          String onjob, String xueli, String isqrz, String school, String major, String graduationtime,
                                                          String nativeplace,  String address, String email,  String learnexperience,
                                                          String workexperience, String skills,String talenfilename, String talenfile) {
        // The argument order matches the interface parameter order one for one. Retrofit takes
        // each posted field name from the interface annotation, not from these local parameter
        // names.
        return observe(publicService.saveResume("jianlifile",fname,fgender,fbirthday,marriage,wage,onjob,xueli,isqrz,
                school,major,graduationtime,nativeplace,address,email,learnexperience,workexperience,skills,talenfilename,talenfile));
    }

    /**
     * Takes the same nineteen fields in the same order as saveResume, followed by position and
     * flag, under rqtype jianlibcandtj. It is the only call here that sends the resume fields and
     * position together.
     */
    public Observable<BaseReponse<ResumeBean>> commitResume(String fname, String fgender,  String fbirthday, String marriage, String wage,
                                                            String onjob, String xueli, String isqrz, String school, String major, String graduationtime,
                                                            String nativeplace,  String address, String email,  String learnexperience,
                                                            String workexperience, String skills,String talenfilename, String talenfile,String position,String flag) {
        // position and flag are passed last, matching their place in the interface signature.
        return observe(publicService.commitResume("jianlibcandtj",fname,fgender,fbirthday,marriage,wage,onjob,xueli,isqrz,
                school,major,graduationtime,nativeplace,address,email,learnexperience,workexperience,skills,talenfilename,talenfile,position,flag));
    }

    /**
     * Returns a ResumeBean rather than a BaseResultBean, like delResume.
     */
    public Observable<BaseReponse<ResumeBean>> delResumeFile() {
        return observe(publicService.delResumeFile("jianlidelfile"));
    }

    /**
     * Posts rqtype zcxginfo to homepage.ashx; the reply is parsed as a ZcInfoBean.
     */
    public Observable<BaseReponse<ZcInfoBean>> getZcInfo() {
        return observe(publicService.getZcInfo("zcxginfo"));
    }

    /**
     * Goes to jtjyy.ashx, the handler the two visitor calls below also use. Unlike them, this one
     * still posts an rqtype, fkyqlist.
     */
    public Observable<BaseReponse<VisitorListBean>> getInvitedVisitorList() {
        return observe(publicService.getInvitedVisitorList("fkyqlist"));
    }

    /**
     * Posts no rqtype field. The literal fkyqinfo goes into the fkyqinfo field and vid goes into
     * yid, so a vid of "12" yields fkyqinfo=fkyqinfo and yid=12 in the body.
     */
    public Observable<BaseReponse<VisitorListBean.VisitorBean>> getInvitedVisitorDetail(String vid) {
        return observe(publicService.getInvitedVisitorDetail("fkyqinfo",vid));
    }

    /**
     * Posts the literal fkyquptu in the fkyqinfo field, with yid, rlid and imgb64 under rltubase.
     * The image string is sent inline in the form body, so the body grows with it.
     */
    public Observable<BaseReponse<BaseResultBean>> uploadVisitorFaceImg(String yid, String rlid, String imgb64) {
        return observe(publicService.uploadVisitorFaceImg("fkyquptu",yid,rlid,imgb64));
    }
    /**
     * Posts the caller's string unchanged as wdyydata under rqtype wdyysave; this loader does no
     * serialization.
     */
    public Observable<BaseReponse<BaseResultBean>> saveHomeApp(String wdyyData) {
        return observe(publicService.saveHomeApp("wdyysave",wdyyData));
    }

    /**
     * The service path is relative to the base URL of createNoJM's client. This POST
     * carries no form fields and no rqtype.
     */
    public Observable<BaseReponse<ArrayList<SuplyCpBean>>> getSuplyCpList() {
        // The service method takes no parameters, so each call sends an identical request.
        return observe(publicService.getSuplyCpList());
    }

    /**
     * Returns an ArrayList of SuplyListBean.SuplyBean, the same payload type as getSuplyHouseList.
     */
    public Observable<BaseReponse<ArrayList<SuplyListBean.SuplyBean>>> getSuplyList(String province,String city,
                     String district,int pageNo,int pageSize,String goodName) {
        // Uses the same host as getSuplyCpList. pageNo and pageSize are posted as decimal
        // text. Retrofit leaves out any @Field whose value is null, so a null province, city,
        // district or goodName is simply not sent.
        return observe(publicService.getSuplyList(province,city,district,pageNo,pageSize,goodName));
    }

    /**
     * goodName is posted under the field name goodsName, as it is in getSuplyList.
     */
    public Observable<BaseReponse<ArrayList<SuplyListBean.SuplyBean>>> getSuplyHouseList(String province,String city,
                                                                                     String district,String goodName,String fhtype) {
        // Uses the host as above. Unlike getSuplyList it sends no pageNo or pageSize, and
        // it adds fhtype.
        return observe(publicService.getSuplyHouseList(province,city,district,goodName,fhtype));
    }
}
