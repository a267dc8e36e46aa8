package calriTix.com;

public final class R {
	public static final class style {
		public static final int qk_game_style_loading=0x7f070000;
		public static final int u8_protocol_dialog=0x7f070001;
    }
	
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int exitDialog1 = 0x7f050001;
        public static final int exitDialog2 = 0x7f050002;
        public static final int exitDialog3 = 0x7f050003;
        public static final int exitDialog4 = 0x7f050004;
    }

    public static final class layout {
        public static final int downloader_ui = 0x7f030000;
        public static final int qk_game_view_loading=0x7f030002;
        public static final int sy_splash = 0x7f030001;
        public static final int u8_protocol_confirm_layout = 0x7f030003;
    }
    
    public static final class id {
        public static final int download_text = 0x7f060000;
        public static final int download_percent = 0x7f060001;
        public static final int kn_splash_layout = 0x7f060002;
        public static final int imageview1 = 0x7f060003;
        public static final int qk_img_loading = 0x7f060004;
        public static final int ying_ll_realname = 0x7f060006;
        public static final int u8_protocol_content=0x7f060005;
        public static final int u8_protocol_ok=0x7f060007;
        public static final int u8_protocol_cancel=0x7f060008;
    }

    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
    	public static final int qk_game_load01 = 0x7f020002;  	
    	public static final int qk_game_load02 = 0x7f020003;
    	public static final int qk_game_load03 = 0x7f020004;	
    	public static final int qk_game_load04 = 0x7f020005;	
    	public static final int qk_game_load05 = 0x7f020006;	
    	public static final int qk_game_load06 = 0x7f020007;	
    	public static final int qk_game_load07 = 0x7f020008;	
    	public static final int qk_game_load08 = 0x7f020009; 	
    	public static final int qk_game_loadbg = 0x7f02000a;
    	public static final int qk_game_loading = 0x7f02000b;  
    	public static final int u8_btn_style=0x7f02000c;
    	public static final int u8_btn_white_style=0x7f02000d;
    	public static final int u8_dialog_corner_bg=0x7f02000e;
    	public static final int u8_view_bg_style=0x7f02000f;
    }

    public static final class attr {
    	
    }
    
    public static final class anim {
        public static final int alpha_in = 0x7f040000;
        public static final int alpha_out = 0x7f040001;
        public static final int sy_loading_animation = 0x7f040002;
    }
    
    
}
