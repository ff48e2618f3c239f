/*
 * Edits the dialed number in the old dialer one pad press at a time. It copies the current text,
 * appends the digit for the pressed button or removes the last character for delete, and writes
 * the result back.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class PadDigitClickListener implements View.OnClickListener {

   final OldDialerActivity dialer;

   PadDigitClickListener(OldDialerActivity dialer) {
      this.dialer = dialer;
   }

   @Override
   public void onClick(View view) {
      // Because the edit works on a copy, the text view is set once per press, whatever the key.
      StringBuilder inputNumber = new StringBuilder();
      inputNumber.append(dialer.numberText.getText());
      
      switch (view.getId()) {
      case R.id.ButtonPadOne:
         inputNumber.append('1');
         break;

      case R.id.ButtonPadTwo:
         inputNumber.append('2');
         break;

      case R.id.ButtonPadThree:
         inputNumber.append('3');
         break;
         
      case R.id.ButtonPadFour:
         inputNumber.append('4');
         break;

      case R.id.ButtonPadFive:
         inputNumber.append('5');
         break;

      case R.id.ButtonPadSix:
         inputNumber.append('6');
         break;
         
      case R.id.ButtonPadSeven:
         inputNumber.append('7');
         break;

      case R.id.ButtonPadEight:
         inputNumber.append('8');
         break;

      case R.id.ButtonPadNine:
         inputNumber.append('9');
         break;
      
      case R.id.ButtonPadZero:
         inputNumber.append('0');
         break;
         
      case R.id.ButtonPadDelete:
         // Deleting from an empty number does nothing; "123" becomes "12", and "" stays "".
         int len = inputNumber.length();
         if (len > 0) {
            inputNumber.setLength(len - 1);
         }
         break;
      }

      // Star, pound and any other id have no case above, so for them the text is written back
      // unchanged.
      dialer.numberText.setText(inputNumber);
   }

}
