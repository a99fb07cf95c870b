package com.alibaba.sdk.android.networkmonitor;

public final class R {
	private R() {
	}

	public static final class bool {
		private bool() {
		}

		/** Note: This resource is inlined into code, so any changes to its
			value will require a recompilation of dependent libraries/apps. */
		public static final int tbrest_test = 0x7f050007;
	}

	public static final class string {
		private string() {
		}

		/** Note: This resource is inlined into code, so any changes to its
			value will require a recompilation of dependent libraries/apps. */
		public static final int app_name = 0x7f110027;
	}
}
