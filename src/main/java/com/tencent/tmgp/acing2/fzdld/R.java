package com.tencent.tmgp.acing2.fzdld;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int exitDialog1 = 0x7f050001;
        public static final int exitDialog2 = 0x7f050002;
        public static final int exitDialog3 = 0x7f050003;
        public static final int exitDialog4 = 0x7f050004;
    }

    public static final class layout {
        public static final int downloader_ui = 0x7f030000;
        public static final int sy_splash = 0x7f030001;
    }
    
    public static final class id {
        public static final int download_text = 0x7f060000;
        public static final int download_percent = 0x7f060001;
        public static final int kn_splash_layout = 0x7f060002;
        public static final int imageview1 = 0x7f060003;
    }

    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
    }

    public static final class attr {
    	
    }
    
    public static final class anim {
        public static final int alpha_in = 0x7f040000;
        public static final int alpha_out = 0x7f040001;
        public static final int sy_loading_animation = 0x7f040002;
    }
}
