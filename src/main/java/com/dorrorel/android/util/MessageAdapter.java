package com.dorrorel.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

/**
 * The messages of one conversation as chat bubbles: the user's own on the
 * right, the other party's on the left.
 */
public class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final GlobalData globalData;
	private List items;

	public MessageAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		globalData = (GlobalData) context.getApplicationContext();
	}

	public void setMessages(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void clear() {
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void release() {
		items = null;
		notifyDataSetInvalidated();
	}

	/** Frees the picture that a row going out of sight shows. */
	public void recycleView(View view) {
		TextView contentText = (TextView) view.findViewById(R.id.text_content);
		Drawable picture = contentText.getCompoundDrawables()[1];
		contentText.setCompoundDrawables(null, null, null, null);
		if (picture instanceof BitmapDrawable) {
			((BitmapDrawable) picture).getBitmap().recycle();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null || position >= items.size() ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		MessageRecord2 record = (MessageRecord2) getItem(position);
		return record == null ? position : record.getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.conference_text_item, null);
		}
		TextView numberText = (TextView) view.findViewById(R.id.number);
		View contentRow = view.findViewById(R.id.content);
		TextView contentText = (TextView) view.findViewById(R.id.text_content);
		TextView timeText = (TextView) view.findViewById(R.id.time);
		contentText.setMaxWidth(parent.getWidth() * 2 / 3);

		ChatMessage message = ((MessageRecord2) getItem(position)).getMessage();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (message.getFrom().equals(globalData.account.number)) {
			contentRow.setBackgroundResource(R.drawable.popo3);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			contentRow.setBackgroundResource(R.drawable.popo1);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		contentRow.setLayoutParams(params);
		numberText.setText(message.getFrom());

		recycleView(view);
		switch (message.getType()) {
		case IMAGE:
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = BitmapUtils.computeSampleSize(message.getContent(), 160, 160);
			Bitmap picture = BitmapFactory.decodeFile(message.getContent(), options);
			if (picture != null) {
				contentText.setCompoundDrawablesWithIntrinsicBounds(null,
						new BitmapDrawable(context.getResources(), picture), null, null);
			}
			contentText.setText(new File(message.getContent()).getName());
			break;
		case VIDEO:
		case AUDIO:
		case FILE:
			contentText.setText(new File(message.getContent()).getName());
			break;
		default:
			contentText.setText(message.getContent());
			break;
		}
		timeText.setText(message.getTime() == null ? ""
				: DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(message.getTime()));
		return view;
	}
}
