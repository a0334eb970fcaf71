/*
 * Runnable that pushes an account change into the SessionCallbacks held by a SessionHolder. It
 * always resets the callbacks' state first. It then records the user id along with either a new
 * SessionInfo built from time, avatar and name, or no session when the name is null.
 */
package com.calvotro.ihour;

public final class AccountUpdateTask implements Runnable {
    public final String name;
    public final String userId;
    public final String avatar;
    public final long time;
    public final SessionHolder store;

    public AccountUpdateTask(SessionHolder store, String str, String str2, String str3, long j) {
        this.name = str;
        this.userId = str2;
        this.avatar = str3;
        this.time = j;
        this.store = store;
    }

    @Override
    public final void run() {
        String str = this.userId;
        SessionHolder sessionHolder = this.store;
        String str2 = this.name;
        // A null name clears the session. The id and the null session are stored only when no user
        // id was set yet or the stored one matches, so a different existing user id is left in
        // place along with its session.
        if (str2 == null) {
            SessionCallbacks featureParent = sessionHolder.feature;
            featureParent.getState().reset();
            String str3 = featureParent.currentUserId;
            if (str3 == null || str3.equals(str)) {
                featureParent.currentUserId = str;
                featureParent.currentSession = null;
            }
            return;
        }
        SessionInfo sessionInfo = new SessionInfo(this.time, this.avatar, str2);
        SessionCallbacks featureParent2 = sessionHolder.feature;
        featureParent2.getState().reset();
        String str4 = featureParent2.currentUserId;
        if (str4 != null) {
            str4.equals(str);
        }
        // When a name is present, the id and new session overwrite whatever was stored, whatever
        // the previous id was.
        featureParent2.currentUserId = str;
        featureParent2.currentSession = sessionInfo;
    }
}
