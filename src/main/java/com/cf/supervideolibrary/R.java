package com.cf.supervideolibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_continue = 2131165284;
        public static final int icon_circle = 2131165434;
        public static final int jky_player_progressbar = 2131165510;

        private drawable() {
        }
    }

    public static final class id {
        public static final int app_video_bottom_box = 2131230804;
        public static final int current_time = 2131230907;
        public static final int fullScreenButton = 2131231006;
        public static final int geture_tv_progress_time = 2131231009;
        public static final int ibtn_volume = 2131231034;
        public static final int iv_back = 2131231075;
        public static final int iv_center_play = 2131231076;
        public static final int iv_progress = 2131231086;
        public static final int iv_setting = 2131231090;
        public static final int layout_controller = 2131231113;
        public static final int operation_bg = 2131231264;
        public static final int operation_progress = 2131231265;
        public static final int operation_tv = 2131231266;
        public static final int operation_volume_brightness = 2131231267;
        public static final int play_pause = 2131231310;
        public static final int rl_top = 2131231356;
        public static final int rl_videoView = 2131231358;
        public static final int rl_video_box = 2131231359;
        public static final int seekbar = 2131231391;
        public static final int total_time = 2131231507;
        public static final int tv_continue = 2131231528;
        public static final int tv_video_name = 2131231550;
        public static final int videoView = 2131231568;
        public static final int video_loading = 2131231571;
        public static final int view_center_control = 2131231577;
        public static final int view_tip_control = 2131231584;
        public static final int view_tip_text = 2131231585;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_super_player = 2131427564;
        public static final int view_super_player_bottom = 2131427565;
        public static final int view_super_player_center = 2131427566;
        public static final int view_super_player_top = 2131427567;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int btn_pause = 2131558400;
        public static final int btn_play = 2131558401;
        public static final int btn_title_back_white = 2131558402;
        public static final int ic_center_pause = 2131558403;
        public static final int ic_center_play = 2131558404;
        public static final int ic_circles = 2131558405;
        public static final int ic_setting = 2131558408;
        public static final int ic_share = 2131558409;
        public static final int icon_back = 2131558411;
        public static final int icon_hengshu = 2131558412;
        public static final int icon_volume1 = 2131558413;
        public static final int icon_volume2 = 2131558414;
        public static final int light_100 = 2131558415;
        public static final int light_20 = 2131558416;
        public static final int light_30 = 2131558417;
        public static final int light_40 = 2131558418;
        public static final int light_50 = 2131558419;
        public static final int light_60 = 2131558420;
        public static final int light_70 = 2131558421;
        public static final int light_80 = 2131558422;
        public static final int light_90 = 2131558423;
        public static final int video_backward = 2131558424;
        public static final int video_brightness_bg = 2131558425;
        public static final int video_forward = 2131558426;
        public static final int video_lock = 2131558427;
        public static final int video_num_bg = 2131558428;
        public static final int video_num_front = 2131558429;
        public static final int video_unlock = 2131558430;
        public static final int video_volumn_bg = 2131558431;
        public static final int volmn_100 = 2131558432;
        public static final int volmn_30 = 2131558433;
        public static final int volmn_60 = 2131558434;
        public static final int volmn_no = 2131558435;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755089;

        private string() {
        }
    }

    public static final class style {
        public static final int MediaController_Text = 2131820787;
        public static final int SeekBarAppTheme = 2131820826;
        public static final int superBtmStyle = 2131821284;

        private style() {
        }
    }
}
