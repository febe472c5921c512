package com.xm.xy.koucai;

/** 此类包括应用程序中使用的所有资源。*/
public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int hunying_down=0x7f020000;
		public static final int hunying_normal=0x7f020001;
		public static final int icon=0x7f020002;
	}

	public static final class id {
		public static final int adLayout=0x7f050005;
		public static final int effect_gallery=0x7f050003;
		public static final int layout_main=0x7f050000;
		public static final int main_gallery=0x7f050001;
		public static final int main_view_top=0x7f050002;
		public static final int scroll_show=0x7f050004;
		public static final int text_show=0x7f050006;
	}

	public static final class layout {
		public static final int main=0x7f030000;
	}

	/** 字符串资源。 */
	public static final class string {
		public static final int app_name = 0x7f060000;//应用程序标题
		public static final int type_ganqing = 0x7f060002;
		public static final int type_hunying = 0x7f060003;
		public static final int type_jianjie = 0x7f060001;
		public static final int type_lizhi = 0x7f060005;
		public static final int type_method1 = 0x7f060007;
		public static final int type_method10 = 0x7f060010;
		public static final int type_method11 = 0x7f060011;
		public static final int type_method12 = 0x7f060012;
		public static final int type_method13 = 0x7f060013;
		public static final int type_method14 = 0x7f060014;
		public static final int type_method15 = 0x7f060015;
		public static final int type_method2 = 0x7f060008;
		public static final int type_method3 = 0x7f060009;
		public static final int type_method4 = 0x7f06000a;
		public static final int type_method5 = 0x7f06000b;
		public static final int type_method6 = 0x7f06000c;
		public static final int type_method7 = 0x7f06000d;
		public static final int type_method8 = 0x7f06000e;
		public static final int type_method9 = 0x7f06000f;
		public static final int type_shenming = 0x7f060004;
		public static final int type_shiye = 0x7f060006;
	}
}
