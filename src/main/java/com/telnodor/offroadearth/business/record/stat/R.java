package com.telnodor.offroadearth.business.record.stat;

/**
 * 打点模块（记录数据）相关
 */
public final class R {

    private R() {}
}
