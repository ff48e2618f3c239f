/*
 * Background thread that downloads an update package to external storage and hands it to the
 * installer. It reports each stage to the activity's handler by message code: 1 checking, 2
 * confirm download, 6 progress, 3 installing, 5 no update and 7 failure, with arg1 8 for storage
 * problems. It shares finished, confirmingCancel, totalBytes and downloadedBytes with the UI
 * thread. It busy-waits while confirmingCancel is true and stops reading once finished is set. Any
 * exception ends in message 7.
 */
package com.dorrorel.android;

import android.os.Environment;
import android.os.Message;

import com.dorrorel.android.util.Logger;
import com.dorrorel.android.util.PropertiesStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

public class UpdateDownloadThread extends Thread
{
	final UpdateActivity activity;
	
	public UpdateDownloadThread(final UpdateActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			final String updateUrl;
			
			// A preset activity.updateUrl skips the lookup; otherwise getUpdateUrl is asked, and a
			// null result sends message 5 and ends the thread.
			if(activity.updateUrl != null)
			{
				updateUrl = activity.updateUrl;
			}
			else
			{
				activity.handler.sendEmptyMessage(1);
	
				updateUrl = UpdateActivity.getUpdateUrl(activity);
				if(updateUrl == null)
				{
					activity.handler.sendEmptyMessage(5);
					return;
				}
			}
			
			// Spins while a cancel prompt is open; the confirm or decline listener clears the
			// flag.
			while(activity.confirmingCancel)
			{
				// Wait for declining user cancellation.
			}
			
			// If cancelling was confirmed during the wait, finished is already set and nothing is
			// downloaded.
			if(! activity.finished)
			{
				// Raised before message 2, so the copy loop holds until the user answers the
				// handler's download dialog; there, Yes clears the flag and No cancels.
				activity.confirmingCancel = true;
				
				activity.handler.sendEmptyMessage(2);
				
				// openConnection does not connect yet; the request is made when getInputStream is
				// called below.
				final URLConnection connection = new URL(updateUrl).openConnection();
				
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					// Storage not mounted: message 7 with arg1 8 makes the handler show its
					// storage text instead of the generic failure.
					Message msg = Message.obtain();
					msg.what =  7;
					msg.arg1 = 8;
					activity.handler.sendMessage(msg);
				}
				else
				{
					final File apkDir = Environment.getExternalStorageDirectory();
					if(apkDir == null)
					{
						Message msg = Message.obtain();
						msg.what =  7;
						msg.arg1 = 8;
						activity.handler.sendMessage(msg);
					}
					else
					{
						// The package goes into a "VSir" directory under external storage, created
						// if missing.
						activity.apkFile = new File(apkDir, "VSir");
						if (activity.apkFile == null)
						{
							Message msg = Message.obtain();
							msg.what =  7;
							msg.arg1 = 8;
							activity.handler.sendMessage(msg);
						}
						else
						{
							if (activity.apkFile.exists() || activity.apkFile.mkdirs())
							{
							    	// Any earlier package is deleted and a new empty file created,
							    	// so each download starts from zero bytes.
							    	activity.apkFile = new File(activity.apkFile, "NewVSir.apk");
								activity.apkFile.delete();
								activity.apkFile.createNewFile();
								Logger.info("UPDATE", activity.apkFile.getAbsolutePath());
								// Records the package path under the key Temp in the stored
								// properties.
								final Properties props = PropertiesStore.loadZipProperties(activity, "TV2TEL.props");
								props.setProperty("Temp", activity.apkFile.getAbsolutePath());
								PropertiesStore.saveZipProperties(activity, props, "TV2TEL.props");
								
								final byte[] buffer = new byte[1024];
								int readBytes = -1;
								
								final InputStream inputStream = connection.getInputStream();
								final OutputStream outputStream = new FileOutputStream(activity.apkFile);
								
								// Stored for the progress message; getContentLength returns -1
								// when the server sends no length.
								activity.totalBytes = connection.getContentLength();
								activity.downloadedBytes = 0;
								activity.handler.sendEmptyMessage(6);
								
								// While confirmingCancel is true the loop spins without reading,
								// pausing the download; otherwise it reads until end of stream or
								// until finished is set.
								while((activity.confirmingCancel || (! activity.finished && (readBytes = inputStream.read(buffer)) != -1)))
								{
									if(readBytes != -1)
									{
										outputStream.write(buffer, 0, readBytes);
										activity.downloadedBytes += readBytes;
										activity.handler.sendEmptyMessage(6);
										// Reset after each write, so a pass that only spins writes
										// nothing a second time.
										readBytes = -1;
									}
								}
								
								outputStream.flush();
								inputStream.close();
								outputStream.close();
								
								// A cancel confirmed mid-download leaves the partial file on disk
								// and skips installing.
								if(! activity.finished)
								{
									// Install the downloaded package.
									
									activity.handler.sendEmptyMessage(3);
									
									UpdateActivity.installUpdate(activity, activity.apkFile);
								}
							}
							else
							{
								Message msg = Message.obtain();
								msg.what =  7;
								msg.arg1 = 8;
								activity.handler.sendMessage(msg);
							}
						}
				}
				}
			}
		}
		catch(MalformedURLException ex)
		{
			// Messages sent empty carry arg1 0, so the handler treats these as a general failure.
			activity.handler.sendEmptyMessage(7);
			ex.printStackTrace();
		}
		catch(IOException ex)
		{
			activity.handler.sendEmptyMessage(7);
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			activity.handler.sendEmptyMessage(7);
			ex.printStackTrace();
		}
	}
}
