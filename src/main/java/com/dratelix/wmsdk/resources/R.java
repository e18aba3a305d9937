package com.dratelix.wmsdk.resources;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int app_banner = 2130837504;
		public static final int app_icon = 2130837505;
		public static final int unity_static_splash = 2130837506;
		public static final int wm_splash_logo_land = 2130837507;
		public static final int wm_splash_logo_port = 2130837508;
	}

	public static final class layout {
		public static final int wm_activity_splash = 2130903040;
	}

	public static final class string {
		public static final int app_name = 2130968576;
	}

	public static final class style {
		public static final int UnityThemeSelector = 2131034112;
	}
}
