/*
 * Wraps a KeyListener and passes every call straight to it, except key-down for the two delete
 * keys. Backspace and forward delete first go to MetaKeys.handleKey, with the final flag false for
 * backspace and true for forward delete. When that reports the key handled, the meta-key state is
 * reset and the wrapped listener never sees the press.
 */
package com.calvotro.ihour;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaAwareKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final MetaState metaState;

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        delegate.clearMetaKeyState(view, editable, states);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }

    public MetaAwareKeyListener(KeyListener keyListener) {
        MetaState metaState = new MetaState();
        this.delegate = keyListener;
        this.metaState = metaState;
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            handled = MetaKeys.handleKey(editable, keyEvent, false);
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            handled = MetaKeys.handleKey(editable, keyEvent, true);
        } else {
            handled = false;
        }
        if (handled) {
            // Resets one-shot meta states, such as a primed shift, after the handled press, as
            // MetaKeyKeyListener expects of code that consumes a key itself.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // Other keys, and deletes that handleKey did not handle, fall through to the wrapped
        // listener.
        return delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    public static final class MetaState {
    }
}
