/*
 * On a long press on a message row, shows a menu with copy, delete, forward, resend and cancel
 * entries. Each entry is enabled according to the message's type, its sender and whether its local
 * file exists. ListItemClickListener3 gets the same list of choices, so the tapped index selects
 * the action.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ChoiceItem;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
   final MessageActivity activity;

   MessageLongClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view,
         int position, long id) {
      // The row is found as in the tap handler: the conversation is reloaded and indexed by
      // position, so it must match the displayed order.
      List<MessageRecord2> items = MessageHelper.listMessages(activity
            , activity.globalData.account.number, activity.number);
      MessageRecord2 item = items.get(position);
      ChatMessage message = item.getMessage();
      CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
      List<ChoiceItem> choices = new ArrayList<ChoiceItem>();
      // The third argument is the enabled flag, so Copy works only for TEXT messages.
      choices.add(new ChoiceItem(activity.getString(R.string.DialogMessageCopy)
            , new CopyTextAction(this, message)
            , message.getType() == MessageType.TEXT));
      choices.add(new ChoiceItem(activity.getString(R.string.DialogMessageDelete)
            , new MessageDeleteConfirm(this, item)));
      // Forward is enabled always for TEXT and CONTACT. For media and file messages, the message
      // must be from this account or have status 1, and its file must still exist. Other types
      // stay disabled.
      boolean enabled = false;

      switch(message.getType()) {
         case TEXT:
         case CONTACT:
            enabled = true;
            break;
         case IMAGE:
         case VIDEO:
         case AUDIO:
         case FILE:
            String filename = message.getContent();
            File f = new File(filename);
            enabled = (message.getStatus() == 1
                  || message.getFrom().equals(activity.globalData.account.number))
                  && f.exists() && f.isFile();
            break;
      }

      choices.add(new ChoiceItem(activity.getString(R.string.DialogMessageForward)
            , new ContactPickAction(this, message), enabled));

      // Reset before Resend, which requires the message to be from this account. For media and
      // files, the file must also exist; status 1 alone is not enough here.
      enabled = false;

      switch(message.getType()) {
         case TEXT:
         case CONTACT:
            enabled = message.getFrom().equals(activity.globalData.account.number);
            break;
         case IMAGE:
         case VIDEO:
         case AUDIO:
         case FILE:
            String filename = message.getContent();
            File f = new File(filename);
            enabled = message.getFrom().equals(activity.globalData.account.number)
                  && f.exists() && f.isFile();
            break;
      }

      choices.add(new ChoiceItem(activity.getString(R.string.DialogMessageResend)
            , new MessageTypeAction(this, message), enabled));
      // Cancel's action does nothing, so tapping it only closes the dialog.
      choices.add(new ChoiceItem(activity.getString(R.string.DialogMessageCancel)
            , new NoOpAction(this)));
      adapter.setItems(choices);
      new AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.DialogMessageHandle))
            .setAdapter(adapter, new ListItemClickListener3(this, choices))
            .show();
      // Returning true marks the long press as handled, so no ordinary item click follows.
      return true;
   }
}
