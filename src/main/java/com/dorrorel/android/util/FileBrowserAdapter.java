/*
 * Lists one directory for a file picker. setDirectory reads and sorts the directory's children,
 * puts a ".." entry first when the directory has a parent, and notifies the view. getItem maps
 * ".." to the real parent directory, and getView picks an icon from the file's MIME type. A null,
 * missing or non-directory argument is ignored and the previous listing stays.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileBrowserAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List files;

	private MimeTypeMap mimeTypeMap;

	private File currentDirectory;

	public FileBrowserAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mimeTypeMap = MimeTypeMap.getSingleton();
	}

	public void setDirectory(File currentDirectory) {
		if (currentDirectory != null && currentDirectory.exists() && currentDirectory.isDirectory()) {
			List files = new ArrayList();
			// listFiles yields null when the directory cannot be read; the listing then holds only
			// ".." if a parent exists.
			File[] child = currentDirectory.listFiles();
			if (child != null) {
				for (File f : child)
					files.add(f);
				// Sorting happens before ".." is inserted, so ".." always stays first.
				Collections.sort(files, comparator);
			}
			// The top-level directory has no parent, so "/" gets no ".." entry while "/sdcard"
			// does.
			if (currentDirectory.getParent() != null)
				//only not top-level need '..'
				files.add(0, new File(currentDirectory, ".."));
			this.currentDirectory = currentDirectory;
			this.files = files;
			// An empty listing, such as an unreadable top-level directory, invalidates the view.
			if (this.files == null || this.files.isEmpty())
				this.notifyDataSetInvalidated();
			else
				this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return files == null ? 0 : files.size();
	}

	@Override
	public Object getItem(int position) {
		File item = null;
		if (files != null && files.size() > position) {
			item = (File) files.get(position);
			// Callers get the parent File rather than the ".." entry, so they can navigate up
			// directly; for example, /sdcard/music yields /sdcard.
			if (item.getName().equals(".."))
				//cause only not top-level directory displays '..', so getParentFile is useful.
				item = currentDirectory.getParentFile();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.filepicker_item, null);
			holder = new FileViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		File item = (File) files.get(position);
		// Existing entries show their own name. An entry that no longer exists is drawn as ".."
		// with a folder icon.
		if (item != null && item.exists()) {
			holder.text.setText(item.getName());
			if (item.isDirectory())
				holder.icon.setImageResource(R.drawable.folder);
			else {
				// The icon follows the MIME type guessed from the extension. Audio and video share
				// the media icon, images get the picture icon, and other or unknown types get the
				// generic file icon. For example, "song.mp3" maps to audio/mpeg and gets the media
				// icon.
				String extension = PhoneUtils.getFileExtension(item);
				String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
				if (mimeType == null)
					holder.icon.setImageResource(R.drawable.file);
				else {
					if (mimeType.matches("audio/.*"))
						holder.icon.setImageResource(R.drawable.media);
					else if (mimeType.matches("video/.*"))
						holder.icon.setImageResource(R.drawable.media);
					else if (mimeType.matches("image/.*"))
						holder.icon.setImageResource(R.drawable.pic);
					else
						holder.icon.setImageResource(R.drawable.file);
				}
			}
		} else {
			holder.text.setText("..");
			holder.icon.setImageResource(R.drawable.folder);
		}
		return convertView;
	}

	/**
	 * One comparator instance is shared by all adapters for sorting listings.
	 */
	private static Comparator comparator = new FileNameComparator();

}
