/*
 * Receives tagged log lines at info, debug, error and warning level.
 */
package com.huawei.media.data;

public interface OnLogPrintUIListener {
	public void i(String tag, String info);
	
	public void d(String tag, String info);
	
	public void e(String tag, String info);
	
	public void w(String tag, String info);
}
