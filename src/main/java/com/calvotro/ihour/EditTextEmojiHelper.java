/*
 * Wires an EditText for emoji handling. Constructing the helper adds an EmojiTextWatcher as a text
 * listener and replaces the field's editable factory with one shared EmojiEditableFactory.
 */
package com.calvotro.ihour;

import android.widget.EditText;

public final class EditTextEmojiHelper {
    public final EditTextHelper helper;

    public static class HelperBase {
    }

    public static final class EditTextHelper extends HelperBase {
        public final EditText editText;
        public final EmojiTextWatcher watcher;

        public EditTextHelper(EditText editText2) {
            this.editText = editText2;
            this.watcher = new EmojiTextWatcher(editText2);
            editText2.addTextChangedListener(this.watcher);
            // Double-checked lazy creation: the outer null test skips the lock once the shared
            // factory exists, and the inner test under LOCK stops two threads from each creating
            // one.
            if (EmojiEditableFactory.instance == null) {
                Object obj = EmojiEditableFactory.LOCK;
                synchronized (obj) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory emojiEditableFactory = new EmojiEditableFactory();
                        try {
                            // Looks up the platform's DynamicLayout ChangeWatcher class without
                            // initialising it. Any failure is swallowed and leaves
                            // changeWatcherClass unset, but the factory is still published.
                            EmojiEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                        } catch (Throwable th) {
                        }
                        EmojiEditableFactory.instance = emojiEditableFactory;
                    }
                }
            }
            editText2.setEditableFactory(EmojiEditableFactory.instance);
        }
    }

    public EditTextEmojiHelper(EditText editText) {
        this.helper = new EditTextHelper(editText);
    }
}
