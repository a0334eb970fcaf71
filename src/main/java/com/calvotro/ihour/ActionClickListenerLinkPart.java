package com.calvotro.ihour;

import android.content.Intent;
import android.net.Uri;

/**
 * Mode 0 of ActionClickListener, moved out unchanged: opens a link item's URL. Nothing builds an
 * ActionClickListener with mode 0, and LinkItem is not in the tree.
 */
final class ActionClickListenerLinkPart {
    private ActionClickListenerLinkPart() {
    }

    static void onClick(Object ownerObject, Object targetObject) {
          LinkItem owner = (LinkItem) ownerObject;
          Intent target = new Intent("android.intent.action.VIEW", Uri.parse((String) targetObject));
          owner.host.activity.startActivity(target);
    }
}
