package com.fenvoria;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int fjwl_btn_login = 2131165307;
        public static final int ky_game_load01 = 2131165343;
        public static final int ky_game_load02 = 2131165344;
        public static final int ky_game_load03 = 2131165345;
        public static final int ky_game_load04 = 2131165346;
        public static final int ky_game_load05 = 2131165347;
        public static final int ky_game_load06 = 2131165348;
        public static final int ky_game_load07 = 2131165349;
        public static final int ky_game_load08 = 2131165350;
        public static final int ky_game_loadbg = 2131165351;
        public static final int ky_game_loading = 2131165352;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ky_img_loading = 2131231036;

        private id() {
        }
    }

    public static final class layout {
        public static final int ky_game_view_loading = 2131427385;

        private layout() {
        }
    }

    public static final class style {
        public static final int ky_game_style_loading = 2131690208;

        private style() {
        }
    }
}
