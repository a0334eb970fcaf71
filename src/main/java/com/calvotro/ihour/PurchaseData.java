/*
 * Holds a purchase's raw JSON text and its signature, along with a parsed copy of that JSON that
 * is built when the object is constructed.
 */
package com.calvotro.ihour;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData {
    public final String json;
    public final JSONObject parsedJson;
    public final String signature;

    public PurchaseData(String str, String str2) throws JSONException {
        this.json = str;
        this.signature = str2;
        // Parsing here means malformed JSON fails construction with JSONException rather than
        // later.
        this.parsedJson = new JSONObject(this.json);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseData)) {
            return false;
        }
        PurchaseData purchaseData = (PurchaseData) obj;
        return TextUtils.equals(this.json, purchaseData.json) && TextUtils.equals(this.signature, purchaseData.signature);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing only the JSON stays consistent with equals, since objects that are equal always
        // share the same JSON text.
        return this.json.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Purchase. Json: " + this.json;
    }
}
