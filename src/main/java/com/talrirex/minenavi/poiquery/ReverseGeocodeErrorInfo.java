/*
 * Carries an error code and its message for a reverse-geocoding request, with the known code
 * values gathered as constants in the nested Error class.
 */
package com.talrirex.minenavi.poiquery;

class ReverseGeocodeErrorInfo {
  protected int errorCode;
  protected String errorText;

  /**
   * Groups the code values as compile-time constants, e.g. Error.noResult is 2; being protected,
   * they are reachable only from this package and subclasses.
   */
  public class Error {
    /**
     * 没有错误
     */
    protected static final int none = 0;
    /**
     * 查询无结果
     */
    protected static final int noResult = 2;
    /**
     * 暂无更多数据
     */
    protected static final int noData = 3;
    /**
     * 网络异常
     */
    protected static final int netError = 4;
    /**
     * 无权限访问
     */
    protected static final int noPermission = 5;
    /**
     * 其他异常
     */
    protected static final int otherError = 6;
    /**
     * key解析失败
     */
    protected static final int invalidAccountKey = 7;
    /**
     * 参数缺失
     */
    protected static final int missingArgument = 8;
    /**
     * 无效URL
     */
    protected static final int invalidUrl = 9;
    /**
     * 其他错误
     */
    protected static final int genericError = 10;
  }

  public ReverseGeocodeErrorInfo(int errorCode, String errorText) {
    this.errorCode = errorCode;
    this.errorText = errorText;
  }
  @Override
  public String toString() {
    // Renders e.g. ReverseGeocodeErrorInfo{errorCode=2, errorText='x'}; a null errorText prints as
    // null.
    return "ReverseGeocodeErrorInfo{" + "errorCode=" + errorCode + ", errorText='" + errorText + '\'' + '}';
  }
}
