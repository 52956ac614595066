package com.syritra.libs;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02006c;
        public static final int image_global_fail=0x7f02006e;
        public static final int image_global_network_error=0x7f02006f;
        public static final int image_global_progress_0=0x7f020070;
        public static final int image_global_progress_1=0x7f020071;
        public static final int image_global_progress_10=0x7f020072;
        public static final int image_global_progress_11=0x7f020073;
        public static final int image_global_progress_2=0x7f020074;
        public static final int image_global_progress_3=0x7f020075;
        public static final int image_global_progress_4=0x7f020076;
        public static final int image_global_progress_5=0x7f020077;
        public static final int image_global_progress_6=0x7f020078;
        public static final int image_global_progress_7=0x7f020079;
        public static final int image_global_progress_8=0x7f02007a;
        public static final int image_global_progress_9=0x7f02007b;
        public static final int image_global_progress_hud_bg=0x7f02007c;
        public static final int image_global_success=0x7f02007d;
    }

    public static final class id {
        public static final int imageView1=0x7f09005b;
        public static final int linearLayout1=0x7f09005c;
        public static final int neterror_button_reload=0x7f09005e;
        public static final int neterror_textview_describe=0x7f09005d;
        public static final int notificationImage=0x7f09005f;
        public static final int notificationPercent=0x7f090061;
        public static final int notificationProgress=0x7f090062;
        public static final int notificationTitle=0x7f090060;
    }

    public static final class layout {
        public static final int fragment_global_toast_fail=0x7f030021;
        public static final int fragment_global_toast_success=0x7f030022;
        public static final int fragment_net_error=0x7f030023;
        public static final int notification_view_sample=0x7f030024;
        public static final int view_net_error=0x7f030029;
    }

    public static final class string {
        public static final int app_name=0x7f0a000d;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f0b008b;
        public static final int AppTheme=0x7f0b008c;
    }
}
