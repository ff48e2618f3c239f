/*
 * Inserts the tapped smiley's text into the message input field, replacing any selected text, then
 * closes the smiley popup.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.SmileView;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
   final MessageActivity activity;

   EmojiItemClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Ignores taps once the popup is gone or hidden, so a late event cannot change the field.
      if(activity.smilesPopup == null || !activity.smilesPopup.isShowing())
         return;

      if(view instanceof SmileView) {
         SmileView smileView = (SmileView) view;

         int start = activity.inputField.getSelectionStart();
         int end = activity.inputField.getSelectionEnd();

         // selection may run backwards; swap so that start <= end
         if(start > end) {
            // XOR swap without a temporary variable: start 7 and end 3 become start 3 and end 7.
            start ^= end;
            end ^= start;
            start ^= end;
         }

         // With no selection, start equals end, so replace inserts at the cursor.
         activity.inputField.getText().replace(start, end, smileView.getText());
      }

      // The popup closes even when the tapped view is not a SmileView.
      activity.smilesPopup.dismiss();
   }
}
