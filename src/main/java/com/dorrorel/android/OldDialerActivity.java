/*
 * Runs a keypad dialer screen. onCreate passes the layout to BaseActivity's setLayoutAndInit. The
 * overrides here find the views (initLayout), attach the listener objects (initData), lock the
 * country-code field (initListeners), and restore or save the number and code (restoreState,
 * getInstanceState). The listeners reach back into package-visible fields such as numberText,
 * countryCodeEdit, vsirButton, padButtons and hasCountryCode, which together hold the current
 * number and whether it is international. A data URI in the launch intent can prefill the number,
 * and hardware keys are routed to the pad buttons.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.PhoneUtils;

public class OldDialerActivity extends BaseActivity {
   
   private ImageView logoView;
   
   TextView numberText;
   ImageButton dialButton;
   private ImageButton videoButton;
   private ImageButton backButton;
   
   /**
    * Thirteen pad views indexed as set in initLayout: 0–8 are digits 1–9, 9 is delete, 10 is zero,
    * 11 is star and 12 is pound. DialClickListener2 and onKeyDown rely on these positions.
    */
   View [] padButtons;
   private View topLayout;
   private View bottomLayout;
   
   Button vsirButton;
   /**
    * Holds the digits of the chosen country code; it is hidden when a code is chosen, and
    * vsirButton then shows the same code with a leading "+".
    */
   EditText countryCodeEdit;
   
   private boolean firstRun = true;
   /**
    * True when the number is dialed with countryCodeEdit's code; false with the "VSir" choice,
    * where the number is treated as local.
    */
   boolean hasCountryCode;
   
   /**
    * These listeners are created during construction, before any view exists; they read the
    * activity's fields only when clicked, by which time initLayout has filled them.
    */
   private View.OnClickListener vsirClickListener = new CountryPickerClickListener3(OldDialerActivity.this);
   private View.OnClickListener dialClickListener = new DialClickListener2(OldDialerActivity.this);
   private View.OnClickListener callLogClickListener = new CallLogClickListener(OldDialerActivity.this);
   private View.OnClickListener contactClickListener = new ContactClickListener(OldDialerActivity.this);
   private View.OnClickListener padClickListener = new PadDigitClickListener(OldDialerActivity.this);
   private View.OnClickListener functionClickListener = new FunctionClickListener(OldDialerActivity.this);
   private View.OnLongClickListener padLongClickListener = new PadDeleteLongClickListener(OldDialerActivity.this);

   @Override
   public void applyBackground() {
   }
   
   /**
    * Offers a direct call for a number the dial listener could not validate. OK hands num to
    * DirectCallConfirmListener, and Cancel only closes the dialog.
    */
   void showDirectCallConfirm(String num) {
      new AlertDialog.Builder(OldDialerActivity.this)
          .setTitle(getString(R.string.DialogTitleInfo))
          .setMessage(getString(R.string.DialogMessageDirectCall))
          .setPositiveButton(getString(R.string.DialogButtonOK), 
                new DirectCallConfirmListener(OldDialerActivity.this, num))
          .setNegativeButton(getString(R.string.DialogButtonCancel), null)
          .show();
   }
   
   @Override
   public void restoreState(Bundle savedInstanceState) {
      // Both values are optional. hasCountryCode is not part of the saved bundle, so the button
      // shows the restored code only if the flag is already true at this point.
      if (savedInstanceState != null) {
         String num = savedInstanceState.getString("Num");
         if (num != null) {
            numberText.setText(num);
         }
         String country = savedInstanceState.getString("Country");
         if (country != null) {
            countryCodeEdit.setText(country);
            if (hasCountryCode) {
               vsirButton.setText("+" + country);
            }
         }
      }
   }
   
   @Override
   public Bundle getInstanceState() {
      Bundle savedInstanceState = new Bundle();
      savedInstanceState.putString("Num", numberText.getText().toString());
      // The code is saved even when hasCountryCode is false, so it round-trips through
      // restoreState.
      savedInstanceState.putString("Country", countryCodeEdit.getText().toString());
      return savedInstanceState;
   }

   @Override
   public void initData() {
      dialButton.setOnClickListener(dialClickListener);
      // The video button shares the dial listener, which tells the two apart by view identity to
      // set the audio flag.
      videoButton.setOnClickListener(dialClickListener);
      
      for (View single : padButtons) {
         single.setOnClickListener(padClickListener);
      }
      // Only the delete key gets a long-press handler; a long press clears the whole number.
      padButtons[9].setOnLongClickListener(padLongClickListener);

      backButton.setOnClickListener(functionClickListener);
      vsirButton.setOnClickListener(vsirClickListener);
   }

   @Override
   public void initLayout() {
      numberText = (TextView) findViewById(R.id.TextViewDialNum);
      dialButton = (ImageButton) findViewById(R.id.ButtonDial);
      videoButton = (ImageButton) findViewById(R.id.ButtonVideo);
      backButton = (ImageButton) findViewById(R.id.ButtonBack);
      
      // The index order here defines the pad positions used by the listeners and onKeyDown.
      padButtons = new View[13];
      padButtons[0] = findViewById(R.id.ButtonPadOne);
      padButtons[1] = findViewById(R.id.ButtonPadTwo);
      padButtons[2] = findViewById(R.id.ButtonPadThree);
      padButtons[3] = findViewById(R.id.ButtonPadFour);
      padButtons[4] = findViewById(R.id.ButtonPadFive);
      padButtons[5] = findViewById(R.id.ButtonPadSix);
      padButtons[6] = findViewById(R.id.ButtonPadSeven);
      padButtons[7] = findViewById(R.id.ButtonPadEight);
      padButtons[8] = findViewById(R.id.ButtonPadNine);
      padButtons[9] = findViewById(R.id.ButtonPadDelete);
      padButtons[10] = findViewById(R.id.ButtonPadZero);
      padButtons[11] = findViewById(R.id.ButtonPadStar);
      padButtons[12] = findViewById(R.id.ButtonPadPound);
      
      topLayout = findViewById(R.id.LayoutDialTop);
      bottomLayout = findViewById(R.id.LayoutDialBottom);

      vsirButton = (Button) findViewById(R.id.ButtonVsirMobile);
      countryCodeEdit = (EditText) findViewById(R.id.EditTextCountryCode);
      
      logoView = (ImageView) findViewById(R.id.logo);
   }

   @Override
   public void initListeners() {
      if (firstRun) {
         firstRun = false;
      }
      
      // The code field cannot take focus, so the user cannot type into it; its text is set from
      // code such as the picker callbacks, onCreate and restoreState.
      countryCodeEdit.setCursorVisible(false);
      countryCodeEdit.setFocusable(false);
      countryCodeEdit.setFocusableInTouchMode(false);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setLayoutAndInit(savedInstanceState, R.layout.dialer_old);

      // The last path segment of the launch URI is taken as the number. A valid local number
      // selects "VSir". Otherwise it is converted with toCountryKey and, if valid as
      // international, split into code and number; a split of {"44", rest} sets the button to
      // "+44". Input that is valid as neither leaves the fields untouched.
      Uri intentData = getIntent().getData();
      if (intentData != null) {
         String rawNumber = intentData.getLastPathSegment();
         if (PhoneUtils.isValidLocalNumber(rawNumber)) {
            vsirButton.setText("VSir");
            countryCodeEdit.setVisibility(View.GONE);
            hasCountryCode = false;
            numberText.setText(rawNumber);
         } else {
            String visualNumber = PhoneUtils.toCountryKey(rawNumber);
            if (PhoneUtils.isValidInternationalNumber(visualNumber)) {
               String[] parts = PhoneUtils.splitCountryAndNumber(visualNumber);
               vsirButton.setText("+" + parts[0]);
               countryCodeEdit.setVisibility(View.GONE);
               countryCodeEdit.setText(parts[0]);
               numberText.setText(parts[1]);
               hasCountryCode = true;
            }
         }
      }
   }
   
   @Override
   public void onDestroy() {
      super.onDestroy();
   }
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean isHandled = true;
      
      // -1 means no pad button; only the digit and delete keys below set an index.
      int buttonIndex = -1;
      switch (keyCode) {
      case KeyEvent.KEYCODE_DEL:
         buttonIndex = 9;
         break;
         
      case KeyEvent.KEYCODE_0:
         buttonIndex = 10;
         break;
         
      case KeyEvent.KEYCODE_1:
         buttonIndex = 0;
         break;
         
      case KeyEvent.KEYCODE_2:
         buttonIndex = 1;
         break;
         
      case KeyEvent.KEYCODE_3:
         buttonIndex = 2;
         break;
         
      case KeyEvent.KEYCODE_4:
         buttonIndex = 3;
         break;
         
      case KeyEvent.KEYCODE_5:
         buttonIndex = 4;
         break;
         
      case KeyEvent.KEYCODE_6:
         buttonIndex = 5;
         break;
         
      case KeyEvent.KEYCODE_7:
         buttonIndex = 6;
         break;
         
      case KeyEvent.KEYCODE_8:
         buttonIndex = 7;
         break;
         
      case KeyEvent.KEYCODE_9:
         buttonIndex = 8;
         break;
         
      case KeyEvent.KEYCODE_CALL:
         // The call key is routed through the dial button, so it goes through the same checks and
         // is sent with audio true.
         dialButton.performClick();
         break;
         
      default:
         // Unmapped keys use the default handling and return its result; every mapped key reports
         // the event as handled.
         isHandled = super.onKeyDown(keyCode, event);
         break;
      }
      
      // The range check stops any index outside the 13 pad slots from reaching the array.
      if (buttonIndex >= 0 && buttonIndex < padButtons.length) {
         padButtons[buttonIndex].performClick();
      }
      
      return isHandled;
   }
   
   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // This is sent on every resume, not only the first, so a receiver of this action hears it
      // each time the screen returns to the front.
      this.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.choose.features").putExtra("Feature", 1));
   }

}
