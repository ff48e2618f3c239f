/*
 * Shows the conversation with one phone number and sends text, contact cards, locations and files
 * to it. Each send method first checks the shared connection and account state in globalData and
 * shows a dialog instead of sending when offline, logging in or on an expired trial. Otherwise it
 * builds a ChatMessage, stores it with MessageHelper.insertMessage, records it in globalData,
 * redraws the header and list, and broadcasts an intent limited to this app's package. The
 * "Number" extra on the activity's own intent is shared state: send methods and picker results
 * write it, and refreshHeader reads it into number, which reloadMessages then uses, so
 * refreshHeader must run before reloadMessages. onActivityResult turns picker, camera and contact
 * results into calls to the send methods.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrorel.android.location.LocationFinder;
import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.BaseActivity;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ConnectionState;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;
import com.dorrorel.android.util.ContactEntry2;
import com.dorrorel.android.util.LayoutChangeListener;
import com.dorrorel.android.util.ListViewEx;
import com.dorrorel.android.util.MessageAdapter;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.MessageType;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageActivity extends BaseActivity
{
    private ImageView pictureIcon;
    private ImageView photoIcon;
    private ImageView mapIcon;

    View topBar;
    View bottomBar;
    View messageArea;

    PopupWindow smilesPopup;
    View smilesView;

    /**
     * Peer number of the open conversation, reloaded from the intent's "Number" extra (or its data
     * URI) by every refreshHeader call.
     */
    String number;

    /**
     * Output file for a camera capture; kept across recreation through
     * getInstanceState/restoreState so the request-code-12 result can still find it.
     */
    File cameraFile;

    /**
     * Header avatar bitmap; replaced on each refreshHeader, with the previous one recycled first
     * when owned.
     */
    private Bitmap avatar;
    /**
     * Set once ContactDao.loadAvatar returns a bitmap; recycling in refreshHeader and onDestroy
     * only happens when this is true.
     */
    private boolean avatarOwned;

    /**
     * Configured in onCreate with inSampleSize 2, which decodes at half width and half height, so
     * a 1000x800 image becomes 500x400, a quarter of the pixels.
     */
    private BitmapFactory.Options decodeOptions;
    /**
     * Built in onCreate from a ColorMatrix with saturation 0, which renders any drawable it is
     * applied to in grayscale.
     */
    private ColorMatrixColorFilter grayFilter;

    private ImageView headIcon;
    private ImageView statusIcon;

    /**
     * Holds the two emoji grids, in order, as the pages of the pager built in
     * registerStatusReceiver.
     */
    ArrayList<View> pages;
    ImageView page0Indicator;
    ImageView page1Indicator;

    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioGroup.OnCheckedChangeListener tabChangeListener;

    GridView smileGrid1;
    GridView smileGrid2;

    LocationFinder session;

    ProgressDialog progressDialog;

    /**
     * Message waiting for a recipient; the request-code-5 result sends it to the chosen number and
     * then clears it.
     */
    ChatMessage pendingMessage;

    private TextView titleView;
    EditText inputField;
    private Button sendButton;

    ListViewEx messageList;
    MessageAdapter messageAdapter;

    private ImageButton callButton;
    private ImageButton clearButton;
    private ImageButton addContactButton;
    private ImageButton smilesButton;

    private ImageView infoIcon;
    private ImageView mediaIcon;
    private ImageView textIcon;

    /**
     * Created during field initialisation, when the activity is constructed on the main thread, so
     * posted runnables run on the UI thread.
     */
    Handler handler = new Handler();
    Runnable popupRepositionTask = new ScrollToBottomRunnable(this);

    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener2(this);

    View.OnClickListener infoClickListener = new ContactPickerClickListener2(this);

    View.OnClickListener mediaClickListener = new AttachMenuClickListener(this);

    View.OnClickListener textClickListener = new FilePickerClickListener2(this);

    View.OnClickListener pictureClickListener = new PictureClickListener(this);

    View.OnClickListener photoClickListener = new CameraMenuClickListener(this);

    View.OnClickListener mapClickListener = new LocateClickListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener(
            this);

    private LayoutChangeListener sizeChangeListener = new KeyboardLayoutListener(this);

    private View.OnClickListener callClickListener = new DialClickListener3(this);

    private View.OnClickListener sendClickListener = new SendMessageClickListener3(this);

    private View.OnClickListener addContactClickListener = new PickContactListener(this);

    private View.OnClickListener clearClickListener = new ClearMessagesClickListener(this);

    private View.OnClickListener backClickListener = new CloseClickListener3(this);

    private View.OnClickListener textAttachClickListener = new HomeClickListener(this);

    private View.OnClickListener attachClickListener = new AddContactClickListener2(this);

    private View.OnClickListener smilesClickListener = new PopupMenuClickListener(this);

    private AdapterView.OnItemClickListener smileItemClickListener = new EmojiItemClickListener(
            this);

    /**
     * Stays null until registerMessageReceiver runs from onCreate; onDestroy unregisters this
     * instance.
     */
    private MessageReceiver messageReceiver = null;

    /**
     * Sends a contact card whose content is the entry's sort key, using the same gate, store,
     * refresh and broadcast sequence as the other send methods.
     */
    private void sendContactCard(String to, ContactEntry item)
    {
        // Any one of these six conditions means no usable session, so the user gets the connecting
        // dialog and nothing is stored or sent.
        if (globalData.connectionState == ConnectionState.OFFLINE
                || globalData.connectionState == ConnectionState.LOGINNING
                || globalData.connectionState == ConnectionState.LOGINCANCEL
                || globalData.reconnecting || (globalData.account == AccountInfo.EMPTY)
                || (globalData.account == null))
        {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(getString(R.string.DialogButtonClose), null)
                    .show();
        }
        else
        {
            // Checked only after the connection gate passes; an expired trial stops the send
            // before any message is stored.
            if (globalData.trialExpired)
            {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.DialogTitleInfo))
                        .setMessage(getString(R.string.DialogMessageTrialExpired))
                        .setPositiveButton(getString(R.string.DialogButtonClose), null)
                        .show();
                return;
            }

            ChatMessage msg = new ChatMessage(globalData.account.number, to,
                    MessageType.CONTACT, item.getSortKey(), new Date());

            // Writing the recipient into the intent makes refreshHeader switch the screen to that
            // conversation, which matters when the recipient came from a picker.
            getIntent().putExtra("Number", to);

            // The result of insertMessage is paired with the message in a MessageRecord2 and
            // appended to recentMessages.
            globalData.recentMessages.add(new MessageRecord2(MessageHelper
                    .insertMessage(this, globalData.account.number, msg), msg));

            // refreshHeader goes first because it sets number, which reloadMessages uses to choose
            // which conversation to load.
            refreshHeader();
            reloadMessages();

            // setPackage confines the broadcast to receivers in this app; the receiver gets the
            // content under "Message" and the recipient under "To".
            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.message.send");
            intent.setPackage(getPackageName());
            intent.putExtra("Message", item.getSortKey());
            intent.putExtra("To", to);

            sendBroadcast(intent);
        }
    }

    /**
     * Sends a LOCATION message whose content is the given path string; on an expired trial it
     * shows the DialogMessageDisableTextMsg text rather than the trial-expired text.
     */
    void sendLocation(String to, String path)
    {
        if (globalData.connectionState == ConnectionState.OFFLINE
                || globalData.connectionState == ConnectionState.LOGINNING
                || globalData.connectionState == ConnectionState.LOGINCANCEL
                || globalData.reconnecting || (globalData.account == AccountInfo.EMPTY)
                || (globalData.account == null))
        {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(getString(R.string.DialogButtonClose), null)
                    .show();
        }
        else
        {
            if (globalData.trialExpired)
            {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.DialogTitleInfo))
                        .setMessage(getString(R.string.DialogMessageDisableTextMsg))
                        .setPositiveButton(getString(R.string.DialogButtonClose), null)
                        .show();
                return;
            }

            ChatMessage msg = null;
            msg = new ChatMessage(globalData.account.number, to, MessageType.LOCATION,
                    path, new Date());

            getIntent().putExtra("Number", to);
            globalData.recentMessages.add(new MessageRecord2(MessageHelper
                    .insertMessage(this, globalData.account.number, msg), msg));

            refreshHeader();
            reloadMessages();

            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.message.send");
            intent.setPackage(getPackageName());
            intent.putExtra("Message", path);
            intent.putExtra("To", to);

            sendBroadcast(intent);
        }
    }

    /**
     * Sends a plain TEXT message; also the fallback for sendMessage when the content is not a
     * contact card.
     */
    final void sendText(String number, String text)
    {
        if (globalData.connectionState == ConnectionState.OFFLINE
                || globalData.connectionState == ConnectionState.LOGINNING
                || globalData.connectionState == ConnectionState.LOGINCANCEL
                || globalData.reconnecting || (globalData.account == AccountInfo.EMPTY)
                || (globalData.account == null))
        {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(getString(R.string.DialogButtonClose), null)
                    .show();
        }
        else
        {
            if (globalData.trialExpired)
            {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.DialogTitleInfo))
                        .setMessage(getString(R.string.DialogMessageTrialExpired))
                        .setPositiveButton(getString(R.string.DialogButtonClose), null)
                        .show();
                return;
            }

            ChatMessage msg = null;
            msg = new ChatMessage(globalData.account.number, number, MessageType.TEXT,
                    text, new Date());

            getIntent().putExtra("Number", number);
            globalData.recentMessages.add(new MessageRecord2(MessageHelper
                    .insertMessage(this, globalData.account.number, msg), msg));

            refreshHeader();
            reloadMessages();

            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.message.send");
            intent.setPackage(getPackageName());
            intent.putExtra("Message", text);
            intent.putExtra("To", number);

            sendBroadcast(intent);
        }
    }

    /**
     * Sends a file, classifying it as AUDIO, VIDEO, IMAGE or FILE by MIME type; gated by
     * fileTrialExpired instead of trialExpired.
     */
    final void sendFile(String number, String path)
    {
        if (globalData.connectionState == ConnectionState.OFFLINE
                || globalData.connectionState == ConnectionState.LOGINNING
                || globalData.connectionState == ConnectionState.LOGINCANCEL
                || globalData.reconnecting || (globalData.account == AccountInfo.EMPTY)
                || (globalData.account == null))
        {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(getString(R.string.DialogButtonClose), null)
                    .show();
        }
        else
        {
            if (globalData.fileTrialExpired)
            {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.DialogTitleInfo))
                        .setMessage(getString(R.string.DialogMessageTrialExpired))
                        .setPositiveButton(getString(R.string.DialogButtonClose), null)
                        .show();
                return;
            }

            // MIME type comes from the extension alone; an extension MimeTypeMap does not know
            // yields null, and the type stays FILE.
            String ext = PhoneUtils.getExtension(path);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String mimeType = mime.getMimeTypeFromExtension(ext);

            MessageType msgType = MessageType.FILE;

            if (mimeType != null)
            {
                // String.matches must match the whole string, so "audio/.*" accepts "audio/mpeg"
                // (AUDIO) but not a type that only contains "audio/" later on.
                if (mimeType.matches("audio/.*"))
                {
                    msgType = MessageType.AUDIO;
                }
                else if (mimeType.matches("video/.*"))
                {
                    msgType = MessageType.VIDEO;
                }
                else if (mimeType.matches("image/.*"))
                {
                    msgType = MessageType.IMAGE;
                }
                else
                {
                    msgType = MessageType.FILE;
                }
            }

            ChatMessage msg = null;
            msg = new ChatMessage(globalData.account.number, number, msgType, path,
                    new Date());

            getIntent().putExtra("Number", number);
            // File messages use the single currentFileMessage slot, which this call overwrites,
            // instead of being appended to recentMessages.
            globalData.currentFileMessage = new MessageRecord2(MessageHelper
                    .insertMessage(this, globalData.account.number, msg), msg);

            refreshHeader();
            reloadMessages();

            // Uses the file-send action with "Path" and "Contact" extras, unlike the
            // "Message"/"To" extras of the message-send broadcasts.
            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.file.send");
            intent.setPackage(getPackageName());
            intent.putExtra("Path", path);
            intent.putExtra("Contact", number);

            sendBroadcast(intent);
        }
    }

    /**
     * Sends content as a CONTACT message only when it has the contact-card form; any other string
     * goes to sendText. path must be non-null or matches throws NullPointerException.
     */
    final void sendMessage(String to, String path)
    {
        if (globalData.connectionState == ConnectionState.OFFLINE
                || globalData.connectionState == ConnectionState.LOGINNING
                || globalData.connectionState == ConnectionState.LOGINCANCEL
                || globalData.reconnecting || (globalData.account == AccountInfo.EMPTY)
                || (globalData.account == null))
        {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.DialogTitleInfo))
                    .setMessage(getString(R.string.DialogMessageConnecting))
                    .setPositiveButton(getString(R.string.DialogButtonClose), null)
                    .show();
        }
        else
        {
            // The card form is "#contact#", then one or more digits or '|' characters, "#", a name
            // of 0 to 30 characters, and a closing "#". "#contact#5551234#Ann#" and
            // "#contact#5551234##" both match; a 31-character name fails and is sent as text.
            if (path.matches("^#contact#([0-9|]+)#(.{0,30})#$"))
            {
                if (globalData.trialExpired)
                {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.DialogTitleInfo))
                            .setMessage(getString(R.string.DialogMessageTrialExpired))
                            .setPositiveButton(getString(R.string.DialogButtonClose), null)
                            .show();
                    return;
                }
            }
            else
            {
                // sendText repeats the connection gate and uses trialExpired, so plain text falls
                // back with the same checks.
                sendText(to, path);
                return;
            }

            ChatMessage msg = null;
            msg = new ChatMessage(globalData.account.number, to, MessageType.CONTACT,
                    path, new Date());

            getIntent().putExtra("Number", to);
            globalData.recentMessages.add(new MessageRecord2(MessageHelper
                    .insertMessage(this, globalData.account.number, msg), msg));

            refreshHeader();
            reloadMessages();

            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.message.send");
            intent.setPackage(getPackageName());
            intent.putExtra("Message", path);
            intent.putExtra("To", to);

            sendBroadcast(intent);
        }
    }

    /**
     * Resolves the peer number, then sets the add-contact button, title and avatar for it.
     */
    final void refreshHeader()
    {
        number = getIntent().getStringExtra("Number");

        // Without a "Number" extra, the last segment of the intent's data URI is used, but only if
        // PhoneUtils.isValidAnyFormat accepts it; otherwise number stays null.
        if (number == null)
        {
            Uri uri = getIntent().getData();
            if (uri != null)
            {
                String num = uri.getLastPathSegment();
                if (PhoneUtils.isValidAnyFormat(num))
                {
                    number = num;
                }
            }
        }

        // The add-contact button shows only when the number is not already a contact for this
        // account.
        if (ContactDao.hasContact(this, globalData.account.number, number))
        {
            addContactButton.setVisibility(View.GONE);
        }
        else
        {
            addContactButton.setVisibility(View.VISIBLE);
        }

        ContactEntry contact = null;

        // The contact map is read under contactLock because globalData is shared; a hit uses the
        // contact's toString as the title.
        if (globalData.contactMap != null)
        {
            synchronized (globalData.contactLock)
            {
                contact = globalData.contactMap.get(number);
            }
        }

        String name = null;

        if (contact != null)
        {
            name = contact.toString();
        }
        else
        {
            name = PhoneUtils.toDialableNumber(number);
            titleView.setText(name);
            ContactEntry2 item = null;

            // With no contact entry, the localContacts map is consulted under its own lock; a miss
            // leaves the dialable number as the name.
            if ((number != null) && (globalData.localContacts != null))
            {
                {
                    synchronized (globalData.localContactsLock)
                    {
                        item = globalData.localContacts.get(number);
                    }
                }

                if (item != null)
                {
                    name = item.toString();
                }
            }

        }

        // An empty or null display name falls back to the dialable form of the number.
        if ((name == null) || (name.length() <= 0))
        {
            name = PhoneUtils.toDialableNumber(number);
        }

        titleView.setText(name);

        // Status is reset to the offline icon on every refresh.
        statusIcon.setImageResource(R.drawable.offline);

        // The old bitmap is recycled only if it is still live and was loaded here, so recycle is
        // never called twice on the same bitmap.
        if (avatar != null)
        {
            if (!avatar.isRecycled())
            {
                if (avatarOwned)
                {
                    avatar.recycle();
                }
            }
        }

        avatar = ContactDao.loadAvatar(this, globalData.account.number, number);
        if (avatar != null)
        {
            avatarOwned = true;
        }

        if (avatar != null)
        {
            headIcon.setImageBitmap(avatar);
        }
        else
        {
            // This one fixed number gets the service drawable; every other number without an
            // avatar gets the gray head.
            if ("2123000006".equals(number))
            {
                headIcon.setImageResource(R.drawable.service256);
            }
            else
            {
                headIcon.setImageResource(R.drawable.head_gray256);
            }
        }
    }

    /**
     * Reloads the list for the current number after updating its stored messages through
     * MessageHelper.updateStatusByContact; depends on refreshHeader having set number.
     */
    final void reloadMessages()
    {
        MessageHelper.updateStatusByContact(this, globalData.account.number, number);

        // Resets this conversation's unread count to 0, then broadcasts the background action.
        globalData.unreadCounts.remove(number);
        globalData.unreadCounts.put(number, Integer.valueOf(0));
        sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.background"));

        // Replaces the adapter's entire message list with the conversation loaded for this account
        // and number.
        List list = MessageHelper.listMessages(this, globalData.account.number, number);
        messageAdapter.setMessages(list);
    }

    /**
     * Looks up every view field; initData, initListeners and refreshHeader dereference these, so
     * they must be assigned before those run.
     */
    @Override
    public void initLayout()
    {
        titleView = (TextView) findViewById(R.id.TextViewMessageTitle);
        inputField = (EditText) findViewById(R.id.EditTextInput);
        sendButton = (Button) findViewById(R.id.ButtonSend);

        callButton = (ImageButton) findViewById(R.id.ImageCall);
        clearButton = (ImageButton) findViewById(R.id.ImageClear);
        addContactButton = (ImageButton) findViewById(R.id.ImageAddContact);
        smilesButton = (ImageButton) findViewById(R.id.ImageSmiles);

        infoIcon = (ImageView) findViewById(R.id.ImageInfo);
        mediaIcon = (ImageView) findViewById(R.id.ImageMedia);
        textIcon = (ImageView) findViewById(R.id.ImageText);
        pictureIcon = (ImageView) findViewById(R.id.ImagePicture);
        photoIcon = (ImageView) findViewById(R.id.ImagePhoto);
        mapIcon = (ImageView) findViewById(R.id.ImageMap);
        messageList = (ListViewEx) findViewById(R.id.ListMessage);

        topBar = findViewById(R.id.top);
        bottomBar = findViewById(R.id.bottom);
        messageArea = findViewById(R.id.message);

        headIcon = (ImageView) findViewById(R.id.head);
        statusIcon = (ImageView) findViewById(R.id.status);
    }

    /**
     * Reads back the "Text" and "CameraFile" keys written by getInstanceState; a null bundle or
     * missing key leaves the fields untouched.
     */
    @Override
    public void restoreState(Bundle state)
    {
        if (state != null)
        {
            CharSequence text = state.getString("Text");
            if (text != null)
            {
                inputField.setText(text);
            }

            String camera = state.getString("CameraFile");
            if (camera != null)
            {
                cameraFile = new File(camera);
            }
        }
    }

    /**
     * Attaches the listener objects created at field initialisation to the views found in
     * initLayout.
     */
    @Override
    public void initData()
    {
        sendButton.setOnClickListener(sendClickListener);
        callButton.setOnClickListener(callClickListener);
        clearButton.setOnClickListener(clearClickListener);
        smilesButton.setOnClickListener(smilesClickListener);
        addContactButton.setOnClickListener(attachClickListener);

        messageList.setOnSizeChangeListener(sizeChangeListener);
        messageList.setOnItemLongClickListener(itemLongClickListener);
        messageList.setOnItemClickListener(itemClickListener);
        infoIcon.setOnClickListener(infoClickListener);

        mediaIcon.setOnClickListener(mediaClickListener);
        textIcon.setOnClickListener(textClickListener);
        pictureIcon.setOnClickListener(pictureClickListener);
        photoIcon.setOnClickListener(photoClickListener);
        mapIcon.setOnClickListener(mapClickListener);

        messageList.setRecyclerListener(new RecycleListener(this));
    }

    /**
     * Rebuilds the options menu from scratch and sets the window title to the account's dialable
     * number, or the app name when the account is AccountInfo.EMPTY.
     */
    @Override
    public void refreshUI()
    {
        Menu menu = getOptionsMenu();
        if (menu != null)
        {
            menu.clear();
            onCreateOptionsMenu(menu);
        }

        sendButton.setText(R.string.TextViewMessageSend);

        if (globalData.account == AccountInfo.EMPTY)
        {
            setTitle(R.string.app_name);
        }
        else
        {
            setTitle(getString(
                    R.string.label,
                    new Object[]
                    { PhoneUtils.toDialableNumber(globalData.account.number) }));
        }
    }

    /**
     * Creates the adapter only once, so repeated calls keep the existing adapter and its list;
     * then shows the bottom bar and loads the header and messages.
     */
    @Override
    public void initListeners()
    {
        if (messageAdapter == null)
        {
            messageAdapter = new MessageAdapter(this);
            messageList.setAdapter(messageAdapter);
        }

        bottomBar.setVisibility(View.VISIBLE);

        // TRANSCRIPT_MODE_ALWAYS_SCROLL makes the list scroll to the bottom whenever the adapter's
        // data changes, so new messages stay in view.
        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        refreshHeader();
        reloadMessages();
    }

    @Override
    public void applyBackground()
    {
        super.applyBackground();
    }

    /**
     * Saves the draft text and, when set, the camera file path under the keys restoreState reads.
     */
    @Override
    public Bundle getInstanceState()
    {
        Bundle bundle = new Bundle();
        bundle.putString("Text", inputField.getText().toString());
        if (cameraFile != null)
        {
            bundle.putString("CameraFile", cameraFile.getAbsolutePath());
        }
        return bundle;
    }

    /**
     * Builds the emoji picker content: two grids as pager pages, two page indicator images, and a
     * tab group.
     */
    public void registerStatusReceiver()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        smilesView = inflater.inflate(R.layout.smiles_popup, null);

        pages = new ArrayList();

        smileGrid1 = (GridView) inflater.inflate(R.layout.grid1, null);
        smileGrid2 = (GridView) inflater.inflate(R.layout.grid2, null);

        viewPager = (ViewPager) smilesView.findViewById(R.id.viewpager);

        page0Indicator = (ImageView) smilesView.findViewById(R.id.page0_select);
        page1Indicator = (ImageView) smilesView.findViewById(R.id.page1_select);

        float densityFactor = getResources().getDisplayMetrics().density;

        tabGroup = (RadioGroup) smilesView.findViewById(R.id.RadioGroupTab);
        // The listener is attached before tabGroup.check, so the initial selection of RadioButton1
        // already goes through GridModeListener with the screen density.
        tabChangeListener = new GridModeListener(this, densityFactor);
        tabGroup.setOnCheckedChangeListener(tabChangeListener);
        tabGroup.check(R.id.RadioButton1);

        smileGrid1.setOnItemClickListener(smileItemClickListener);
        smileGrid2.setOnItemClickListener(smileItemClickListener);

        // Both grids are added to pages before MessagePagerAdapter is attached to the pager.
        pages.add(smileGrid1);
        pages.add(smileGrid2);

        MessagePagerAdapter mAdapter = new MessagePagerAdapter(this);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener4(this));
    }

    /**
     * Registers one receiver for the refresh, status-update and location actions; it is created
     * once per onCreate and released in onDestroy.
     */
    public void registerMessageReceiver()
    {
        this.messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorrorel.android.phonecall.msg.message.refresh");
        filter.addAction("com.dorrorel.android.phonecall.msg.status.update");
        filter.addAction("com.dorrorel.android.phonecall.msg.Office.message.location");
        registerReceiver(this.messageReceiver, filter);
    }

    /**
     * Dispatches results by request code; every branch except the camera one requires RESULT_OK
     * and non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        String path = null;

        if (requestCode == 5)
        {
            if ((resultCode == RESULT_OK) && (data != null))
            {
                String to = data.getStringExtra("Number");

                // The pending message is resent to the picked number according to its type: TEXT
                // through sendText, media and files through sendFile, CONTACT through sendMessage.
                if (pendingMessage != null)
                {
                    switch (pendingMessage.getType())
                    {
                    case TEXT:
                        sendText(to, pendingMessage.getContent());
                        break;
                    case IMAGE:
                    case AUDIO:
                    case VIDEO:
                    case FILE:
                        sendFile(to, pendingMessage.getContent());
                        break;
                    case CONTACT:
                        sendMessage(to, pendingMessage.getContent());
                        break;
                    default:
                        break;
                    }
                }
            }

            // Cleared whether or not a number was picked, so a cancelled pick discards the pending
            // message.
            pendingMessage = null;
        }
        else if (requestCode == 6)
        {
            if ((resultCode == RESULT_OK) && (data != null))
            {
                String to = data.getStringExtra("Number");

                // Switching conversation only rewrites the "Number" extra; refreshHeader and
                // reloadMessages then load the new peer.
                getIntent().putExtra("Number", to);

                refreshHeader();
                reloadMessages();
                // Selecting the position equal to the item count puts the view at the end of the
                // list.
                messageList.setSelection(messageAdapter.getCount());
            }
        }
        else if (requestCode == 10)
        {
            if ((resultCode == RESULT_OK) && (data != null))
            {
                path = data.getStringExtra("Path");
                sendFile(this.number, path);
            }
        }
        else if (requestCode == 12)
        {
            if (resultCode == RESULT_OK)
            {
                // The camera result carries no data, so the file recorded before launching is sent
                // only if it now exists on disk.
                if ((cameraFile != null) && cameraFile.exists())
                {
                    path = cameraFile.getAbsolutePath();
                    sendFile(this.number, path);
                }
            }
        }
        else if (requestCode == 13)
        {
            if ((resultCode == RESULT_OK) && (data != null))
            {
                Uri uri = data.getData();

                if (uri != null)
                {
                    if (uri.toString().startsWith("file://"))
                    {
                        path = uri.getPath();
                    }
                    else
                    {
                        Cursor cursor = getContentResolver().query(uri,
                                new String[]
                                { "_data" }, null, null, null);

                        if (cursor != null)
                        {
                            if (cursor.moveToFirst())
                            {
                                path = cursor.getString(0);
                            }

                            cursor.close();
                        }
                    }
                }

                if (path != null)
                {
                    sendFile(this.number, path);
                }
            }
        }
        else if (requestCode == 14)
        {
            if ((resultCode == RESULT_OK) && (data != null))
            {
                String pn = data.getStringExtra("Number");
                String name = data.getStringExtra("Name");

                // With no name, the number is looked up in contactMap; a match is sent as a
                // contact card, otherwise as "#contact#<number>##" with an empty name.
                if (name == null)
                {
                    ContactEntry contact = null;

                    if (globalData.contactMap != null)
                    {
                        synchronized (globalData.contactLock)
                        {
                            contact = globalData.contactMap.get(pn);
                        }
                    }

                    if (contact != null)
                    {
                        sendContactCard(number, contact);
                    }
                    else
                    {
                        sendMessage(number, "#contact#" + pn + "##");
                    }
                }
                else
                {
                    // A supplied name builds the card directly, e.g. number 5551234 and name Ann
                    // give "#contact#5551234#Ann#".
                    sendMessage(number, "#contact#" + pn + "#" + name + "#");
                }
            }
        }
        else
        {
            // Any other request code is handled like code 13: the returned URI is resolved to a
            // path and sent as a file.
            if ((resultCode == RESULT_OK) && (data != null))
            {
                Uri uri = data.getData();

                if (uri != null)
                {
                    if (uri.toString().startsWith("file://"))
                    {
                        path = uri.getPath();
                    }
                    else
                    {
                        Cursor cursor = getContentResolver().query(uri,
                                new String[]
                                { "_data" }, null, null, null);

                        if (cursor != null)
                        {
                            if (cursor.moveToFirst())
                            {
                                path = cursor.getString(0);
                            }

                            cursor.close();
                        }
                    }
                }

                if (path != null)
                {
                    sendFile(this.number, path);
                }
            }
        }

        // The superclass sees every result after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the decode options and gray filter before layout initialisation, then builds the
     * emoji pager and registers the receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_name);
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 2;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0F);
        grayFilter = new ColorMatrixColorFilter(cm);

        setLayoutAndInit(savedInstanceState, R.layout.message);

        registerStatusReceiver();

        registerMessageReceiver();

        // Posted instead of run directly, so it executes after onCreate returns, on a later pass
        // of the UI thread's message loop.
        handler.post(new ScrollToBottomRunnable(this));
    }

    /**
     * Unregisters the receiver added in onCreate, then frees the owned avatar bitmap and the
     * adapter's contents.
     */
    @Override
    public void onDestroy()
    {
        this.unregisterReceiver(this.messageReceiver);

        super.onDestroy();

        if (avatar != null)
        {
            if (!avatar.isRecycled())
            {
                if (avatarOwned)
                {
                    avatar.recycle();
                }
            }
        }

        if (messageAdapter != null)
        {
            messageAdapter.clear();
            messageAdapter.release();
        }
    }

    @Override
    protected void onPause()
    {
        // A showing emoji popup is dismissed so it is not left open over the paused activity.
        if ((smilesPopup != null) && (smilesPopup.isShowing()))
        {
            smilesPopup.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
