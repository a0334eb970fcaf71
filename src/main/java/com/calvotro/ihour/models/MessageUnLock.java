/*
 * Deprecated holder for one boolean flag. The flag is false when built with no arguments, and the
 * setter returns this for chaining.
 */
package com.calvotro.ihour.models;

/**
 * 解锁消息实体类
 */
@Deprecated
public class MessageUnLock {
    boolean mIsShowHint;

    public MessageUnLock() {
        this(false);
    }

    public MessageUnLock(boolean isShowHint) {
        mIsShowHint = isShowHint;
    }

    public boolean isShowHint() {
        return mIsShowHint;
    }

    public MessageUnLock setShowHint(boolean showHint) {
        mIsShowHint = showHint;

        return this;
    }
}
