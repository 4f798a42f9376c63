package com.telnodor.offroadearth.business.record.inter.listener;

/**
 * 获取线路列表监听
 */
public interface IGetRecordListListener {

	/**
	 * 获取线路列表成功
	 */
	void onSuccess(int state);

	/**
	 * 获取线路列表失败
	 */
	void onFailed(String errorMessage);
}
