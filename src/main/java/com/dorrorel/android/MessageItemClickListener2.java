/*
 * Handles a tap on a chat message row according to the message type. It can open a stored image,
 * video or audio file, install an .apk file, add the number from a contact card, show a shared
 * location on a map, or join a video or audio meeting from an invite. Each branch reads the
 * message content as a file path or as a #-delimited pattern, and does nothing when the content
 * does not fit.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.MessageHelper;
import com.dorrorel.android.util.MessageRecord2;
import com.dorrorel.android.util.PhoneUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
   final MessageActivity activity;

   MessageItemClickListener2(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The conversation is reloaded on each tap and indexed by row position, so its order must
      // match the rows shown, or the wrong message is picked.
      List<MessageRecord2> items = MessageHelper.listMessages(activity
            , activity.globalData.account.number, activity.number);
      ChatMessage message = items.get(position).getMessage();

      // Types without a case, such as TEXT, fall through the switch and do nothing.
      switch(message.getType()) {
         case IMAGE:
            String filename = message.getContent();
            File f = new File(filename);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

            // A file opens only if it was sent from this account or has status 1, and only if the
            // path exists as a regular file.
            if((message.getFrom().equals(activity.globalData.account.number)
                  || message.getStatus() == 1)
                  && f.exists() && f.isFile()) {
               Intent it = new Intent(Intent.ACTION_VIEW);
               // The MIME type comes from the extension, e.g. photo.jpg gives image/jpeg; an
               // unknown extension gives a null type.
               it.setDataAndType(Uri.fromFile(f), mimeTypeMap
                     .getMimeTypeFromExtension(PhoneUtils.getFileExtension(f)));
               activity.startActivity(it);
            }
            break;
         case VIDEO:
         case AUDIO:
            filename = message.getContent();
            f = new File(filename);
            mimeTypeMap = MimeTypeMap.getSingleton();

            if((message.getFrom().equals(activity.globalData.account.number)
                  || message.getStatus() == 1)
                  && f.exists() && f.isFile()) {
               Intent it = new Intent(Intent.ACTION_VIEW);
               it.setDataAndType(Uri.fromFile(f), mimeTypeMap
                     .getMimeTypeFromExtension(PhoneUtils
                           .getFileExtension(f)));
               activity.startActivity(it);
            }
            break;
         case FILE:
            filename = message.getContent();

            // Only files ending in .apk, in any letter case, are acted on; other files are
            // ignored.
            if(!filename.toLowerCase().endsWith(".apk"))
               break;

            f = new File(filename);

            if((message.getFrom().equals(activity.globalData.account.number)
                  || message.getStatus() == 1)
                  && f.exists() && f.isFile()) {
               Intent it = new Intent();
               it.setAction(Intent.ACTION_VIEW);
               // This MIME type hands the file to the package installer.
               it.setDataAndType(Uri.fromFile(f),
                     "application/vnd.android.package-archive");
               activity.startActivity(it);
            }
            break;
         case CONTACT:
            // Only contact cards received by this account can be added.
            if(message.getTo().equals(activity.globalData.account.number)) {
               // Matches content like #contact#12345#Name#. Group 1 holds digits or the |
               // character. Group 2 holds a name of up to 30 characters.
               Pattern p = Pattern.compile("^#contact#([0-9|]+)#(.{0,30})#$");
               String content = message.getContent();
               Matcher m = p.matcher(content);

               if(m.matches()) {
                  String number = m.group(1);
                  String name = m.group(2);
                  Intent it = new Intent(activity, AddContactActivity.class);
                  it.putExtra("Contact", number).putExtra("Comment", name);
                  activity.startActivity(it);
               }
            }
            break;
         case LOCATION:
            Locale loc = activity.globalData.locale;
            // Only a locale equal to Locale.CHINA selects the China-specific map host; every other
            // locale uses the other host.
            boolean chinese = loc.equals(Locale.CHINA);
            // Expects #location#lat#lng# with decimal points, e.g. #location#31.23#-121.47#; whole
            // numbers without a point do not match.
            Pattern p = Pattern.compile("^#location#(-?[0-9]+\\.[0-9]+)#(-?[0-9]+\\.[0-9]+)#$");
            Matcher m = p.matcher(message.getContent());

            if(m.matches()) {
               String url = String.format("http://%s//maps?q=loc:%s,%s"
                     , chinese ? "ditu.google.cn" : "map.google.com"
                     , m.group(1), m.group(2));
               activity.startActivity(new Intent(Intent.ACTION_VIEW
                     , Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            break;
         case INVITE:
            // Six #-separated fields. Group 1 selects the meeting kind, group 2 gives the meeting
            // number and group 4 the password; groups 3, 5 and 6 are not used here.
            p = Pattern.compile("^#invite#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#(.*?)#$");
            m = p.matcher(message.getContent());

            if(m.matches()) {
               // Invites whose kind is neither VIDEO nor AUDIO are ignored.
               if(m.group(1).equals("VIDEO")) {
                  activity.startActivity(new Intent(activity, ConferenceMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                              | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra("Join", true)
                        .putExtra("Number", m.group(2))
                        .putExtra("Pwd", m.group(4)));
               }else if(m.group(1).equals("AUDIO")) {
                  activity.startActivity(new Intent(activity, AudioMeetingMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                              | Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra("Join", true)
                        .putExtra("Number", m.group(2))
                        .putExtra("Pwd", m.group(4)));
               }
            }
            break;
      }
   }
}
