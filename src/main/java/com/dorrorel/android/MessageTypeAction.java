/*
 * Action that sends a chat message's content again to the activity's current number, choosing the
 * send path by message type.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.Refreshable;

class MessageTypeAction implements Refreshable {
	private final ChatMessage contact;
    final MessageLongClickListener owner;
    MessageTypeAction(MessageLongClickListener owner, ChatMessage msg)
    {
      this.owner = owner;
      this.contact = msg;
    }
    @Override
	public void refresh() {

		// Text goes through sendText, contacts through sendMessage, and image, video, audio and
		// file content through sendFile; a type not listed here sends nothing.
		switch (contact.getType()) {
		case TEXT:
			owner.activity.sendText(owner.activity.number, contact.getContent());
			break;
		case IMAGE:
			owner.activity.sendFile(owner.activity.number, contact.getContent());
			break;
		case VIDEO:
			owner.activity.sendFile(owner.activity.number, contact.getContent());
			break;
		case AUDIO:
			owner.activity.sendFile(owner.activity.number, contact.getContent());
			break;
		case CONTACT:
			owner.activity.sendMessage(owner.activity.number, contact.getContent());
			break;
		case FILE:
			owner.activity.sendFile(owner.activity.number, contact.getContent());
			break;

		}
    }
}
