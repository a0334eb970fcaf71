package com.calvotro.ihour;

/**
 * Marks a Realm model proxy: a proxy subclass binds its object context when a model is created.
 * Plain model instances are not proxies.
 */
public interface RealmProxyInterface {
    void injectObjectContext();

    void initRealmProxy();
}
