/*
 * Builds the request body for one feedback submission. It copies description, type, phone and
 * email from a FeedbackData, then adds the source type, OS version, app version and a JSON summary
 * of the device.
 */
package com.telnodor.offroadearth.biz.feedback.core.network.request;

import android.os.Build;

import com.telnodor.offroadearth.basic.utils.AppFlags;
import com.telnodor.offroadearth.biz.feedback.inter.data.FeedbackData;

import org.json.JSONObject;

public class CreateFeedbackReq {
    // 反馈内容
    private String describe;
    // 工单分类信息
    private int workType;
    // 反馈内容来源
    private int srcType;
    // 电话号码
    private String phone;
    // 邮箱
    private String email;
    // 操作系统
    private String osVersion;
    // app当前版本号
    private String appVersion;
    // 机型信息
    private String deviceInfo;

    public CreateFeedbackReq(final FeedbackData data) {
        describe = data.getDes();
        workType = data.getType();
        // The source type is always 1 for requests built here.
        srcType = 1;
        phone = data.getPhone();
        email = data.getEmail();
        final String release = Build.VERSION.RELEASE;
        // For example, a release of "13" gives an osVersion of "Android 13".
        osVersion = "Android " + release;
        appVersion = AppFlags.getVersionName();

        final JSONObject deviceInfoObj = new JSONObject();
        try {
            deviceInfoObj.put("manufacturer", Build.MANUFACTURER);
            deviceInfoObj.put("brand", Build.BRAND);
            deviceInfoObj.put("model", Build.MODEL);
            deviceInfoObj.put("release", release);
            deviceInfoObj.put("api level", Build.VERSION.SDK_INT);
            deviceInfoObj.put("product", Build.PRODUCT);
        } catch (Exception ex) {
            if (AppFlags.DEBUG) {
                ex.printStackTrace();
            }
        }
        // deviceInfo is set only when at least one entry went into the JSON object; otherwise it
        // stays null rather than "{}".
        if (deviceInfoObj.length() > 0) {
            deviceInfo = deviceInfoObj.toString();
        }

    }

}
