/*
 * Callback contract letting an activity reload its page after a network error.
 */
package com.jalsaLin.views.util;

public interface IUICycle {
	/**
	 * 网络错误之后，重新加载页面
	 */
	void networkErrorReload();

}
