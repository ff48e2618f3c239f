/*
 * Copies a text message's content to the system clipboard when it is picked from the long-press
 * menu.
 */
package com.dorrorel.android;

import android.content.Context;
import android.text.ClipboardManager;

import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.Refreshable;

class CopyTextAction implements Refreshable {
   final MessageLongClickListener owner;
   private final ChatMessage message;

   CopyTextAction(MessageLongClickListener owner, ChatMessage message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public void refresh() {
      // Uses the older android.text.ClipboardManager, whose setText stores plain text.
      ClipboardManager cmg = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
      cmg.setText(message.getContent());
   }
}
