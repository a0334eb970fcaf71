/*
 * Passes the updated user to EventBus subscribers; the constructor stores the reference it is
 * given, null included.
 */
package com.calvotro.clover_cloud.models.message;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

/** EventBus message: the signed-in user was updated. */
public class CSMessageUserRefresh {

    public final CSUserEntity userEntity;

    public CSMessageUserRefresh(CSUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public CSUserEntity getUserEntity() {
        return userEntity;
    }
}
