package com.calvotro.ihour;

import java.io.IOException;

/**
 * 请求失败回调
 */
public interface HttpFailureCallback {
    /**
     * @param code 错误码
     * @param error 错误信息
     * @param body 错误正文
     */
    void onFailure(int code, IOException error, byte[] body);
}
