/*
 * While running is true, waits on the rcv2 monitor until notified, then redraws the remote image
 * view. The first notify while invitingOther is set raises speakPending and posts the background
 * change to the main handler.
 */
package com.dorrorel.android;

import com.dorrorel.android.util.Logger;

class ReceiveLoopThread extends Thread
{
	final ConferenceActivity activity;
	
	ReceiveLoopThread(ConferenceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		while (activity.running)
		{
			if (activity.rcv2 != null)
			{
				synchronized (activity.rcv2)
				{
					try
					{
						activity.rcv2.wait();
					}
					catch (InterruptedException e1)
					{
						e1.printStackTrace();
					}
					// running is checked again after waking, so a notify that arrives during
					// shutdown draws nothing.
					if (activity.running)
					{
						Logger.info("CONFERENCE", "rcv2!");
						if (activity.invitingOther && !activity.speakPending)
						{
							activity.speakPending = true;
							activity.mainHandler.post(new VideoBackgroundRunnable2(this));
						}
						activity.remoteImageView.drawFrame();
					}
				}
			}
		}
	}
}
