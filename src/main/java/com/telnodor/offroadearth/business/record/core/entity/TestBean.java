/*
 * Response type that adds two private string fields, name and age, to BaseResponse.
 */
package com.telnodor.offroadearth.business.record.core.entity;

import com.telnodor.offroadearth.business.record.core.network.response.BaseResponse;

public class TestBean extends BaseResponse {

    private String name;
    private String age;

}
