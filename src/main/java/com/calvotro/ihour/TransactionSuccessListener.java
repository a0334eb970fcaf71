package com.calvotro.ihour;

import com.calvotro.ihour.models.MessageRefresh;

import org.greenrobot.eventbus.EventBus;

/** After an entry change was committed: the screens reload through MessageRefresh. */
public final class TransactionSuccessListener implements io.realm.Realm.Transaction.OnSuccess {
    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new MessageRefresh());
    }
}
