/*
 * Pairs a client category that is always ANDROID_FIREBASE with a SimpleAndroidClientInfo. equals
 * compares against any AbstractClientInfo through its getters, so another implementation holding
 * equal values also counts as equal. hashCode mixes both fields with the multiplier 1000003, and a
 * null field counts as 0.
 */
package com.calvotro.ihour;

public final class SimpleClientInfo extends AbstractClientInfo {
    public final AbstractClientInfo.ClientCategory clientType;
    public final SimpleAndroidClientInfo androidClientInfo;

    public SimpleClientInfo(SimpleAndroidClientInfo info) {
        this.clientType = AbstractClientInfo.ClientCategory.ANDROID_FIREBASE;
        this.androidClientInfo = info;
    }

    @Override
    public final AbstractAndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final AbstractClientInfo.ClientCategory getClientType() {
        return this.clientType;
    }

    @Override
    public final boolean equals(Object obj) {
        SimpleAndroidClientInfo info;
        // Same reference is equal at once, without comparing fields.
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractClientInfo) {
            AbstractClientInfo other = (AbstractClientInfo) obj;
            AbstractClientInfo.ClientCategory category = this.clientType;
            // Each field is equal when both sides are null, or when this side's value equals the
            // other's getter result.
            if ((category == null ? other.getClientType() == null : category.equals(other.getClientType())) && ((info = this.androidClientInfo) == null ? other.getAndroidClientInfo() == null : info.equals(other.getAndroidClientInfo()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        AbstractClientInfo.ClientCategory category = this.clientType;
        int hashCode = category == null ? 0 : category.hashCode();
        SimpleAndroidClientInfo info = this.androidClientInfo;
        if (info != null) {
            i = info.hashCode();
        }
        // With category hash c and info hash d the result is d ^ ((c ^ 1000003) * 1000003),
        // wrapping on int overflow; when both are null this is 1000003 * 1000003 wrapped, which is
        // -721379959.
        return i ^ ((hashCode ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.clientType);
        String valueOf2 = String.valueOf(this.androidClientInfo);
        // The capacity is only a size hint; the builder grows if the text turns out longer.
        StringBuilder sb = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
        sb.append("ClientInfo{clientType=");
        sb.append(valueOf);
        sb.append(", androidClientInfo=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }
}
