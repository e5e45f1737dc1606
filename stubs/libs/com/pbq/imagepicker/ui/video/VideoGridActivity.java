// Stand-in for the pbq image/video picker (com.pbq.imagepicker): lists the device's videos from
// MediaStore in a plain ListView. A tap picks one (single mode); in multi mode taps tick videos and
// "完成" returns them. The result is resultCode 1003 with "extra_result_items" =
// ArrayList<VideoItem>. Must be declared in the manifest.
package com.pbq.imagepicker.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pbq.imagepicker.VideoPicker;
import com.pbq.imagepicker.bean.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class VideoGridActivity extends Activity {
    public static final int RESULT_CODE_ITEMS = 1003;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private final ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择视频");
        loadVideos();
        ArrayList<String> names = new ArrayList<>();
        for (VideoItem video : videos) {
            names.add(new File(video.path).getName());
        }
        boolean multi = VideoPicker.getInstance().isMultiMode();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (multi) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(v -> {
                ArrayList<VideoItem> picked = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < videos.size(); i++) {
                    if (checked.get(i)) {
                        picked.add(videos.get(i));
                    }
                }
                finishWith(picked);
            });
            root.addView(done);
        } else {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                ArrayList<VideoItem> picked = new ArrayList<>();
                picked.add(videos.get(position));
                finishWith(picked);
            });
        }
        setContentView(root);
    }

    private void loadVideos() {
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.path = cursor.getString(0);
                video.timeLong = cursor.getLong(1);
                videos.add(video);
            }
        } finally {
            cursor.close();
        }
    }

    private void finishWith(ArrayList<VideoItem> picked) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, picked);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }
}
