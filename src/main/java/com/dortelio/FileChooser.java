package com.dortelio;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the folders and the image files of one folder, starting at the external storage folder.
 * A folder opens, ".." goes up one, and an image becomes fileImage, which the game takes as the
 * player's photo once this activity has finished.
 */
public class FileChooser extends ListActivity {

	public static Bitmap fileImage;
	File currentFolder;
	ArrayList<String> entries = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browserlayout);
		fill(Environment.getExternalStorageDirectory());
	}

	// folders end with "/" and come before the images
	void fill(File folder) {
		currentFolder = folder;
		((TextView) findViewById(R.id.TextView01)).setText(folder.getAbsolutePath());
		entries.clear();
		ArrayList<String> images = new ArrayList<String>();
		File[] files = folder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				String name = file.getName();
				if (file.isDirectory())
					entries.add(name + "/");
				else if (name.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp)"))
					images.add(name);
			}
		}
		entries.addAll(images);
		// TextView02 says so while the folder has nothing to pick
		findViewById(R.id.TextView02).setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
		if (folder.getParentFile() != null)
			entries.add(0, "..");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String name = entries.get(position);
		if (name.equals(".."))
			fill(currentFolder.getParentFile());
		else if (name.endsWith("/"))
			fill(new File(currentFolder, name));
		else {
			fileImage = BitmapFactory.decodeFile(new File(currentFolder, name).getPath());
			setResult(RESULT_OK);
			finish();
		}
	}
}
