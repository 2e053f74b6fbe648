// Stand-in for the unserved me.iwf.photopicker library: lists the device's images from MediaStore
// in a grid, lets the user pick up to MAX_COUNT of them (or take one with the camera) and returns
// their file paths in the SELECTED_PHOTOS extra.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    private static final int REQUEST_CAMERA = 1;

    private final ArrayList<String> mPhotos = new ArrayList<String>();
    private final ArrayList<String> mSelected = new ArrayList<String>();
    private int mMaxCount;
    private Button mDoneButton;
    private BaseAdapter mAdapter;
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        loadPhotos(getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false));

        View cameraButton = findViewById(R.id.__picker_camera);
        cameraButton.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true) ? View.VISIBLE : View.GONE);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraFile = new File(getExternalCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                startActivityForResult(capture, REQUEST_CAMERA);
            }
        });

        mDoneButton = (Button) findViewById(R.id.__picker_done);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPhotos(mSelected);
            }
        });

        GridView grid = (GridView) findViewById(R.id.__picker_grid);
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        // A tap on a picture toggles its selection in this stub, unlike the library, where a tap
        // on the picture opens a full-screen preview and only the check mark selects it.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotos.get(position);
                // 再点一次已选中的图片即取消选中；只能选一张时点选即返回
                if (!mSelected.remove(path)) {
                    if (mMaxCount == 1) {
                        mSelected.add(path);
                        returnPhotos(mSelected);
                        return;
                    }
                    if (mSelected.size() < mMaxCount) {
                        mSelected.add(path);
                    } else {
                        Toast.makeText(PhotoPickerActivity.this,
                                getString(R.string.__picker_over_max_count, mMaxCount), Toast.LENGTH_SHORT).show();
                    }
                }
                updateDoneButton();
                mAdapter.notifyDataSetChanged();
            }
        });
        updateDoneButton();
    }

    /** 按添加时间倒序查询图片的文件路径 */
    private void loadPhotos(boolean showGif) {
        // All images fill one grid in this stub, newest first, unlike the library, which also
        // groups them by folder and lets the user switch between folders.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?",
                showGif ? null : new String[]{"image/gif"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mPhotos.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateDoneButton() {
        mDoneButton.setText(getString(R.string.__picker_done_with_count, mSelected.size(), mMaxCount));
        mDoneButton.setEnabled(!mSelected.isEmpty());
    }

    private void returnPhotos(ArrayList<String> photos) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ArrayList<String> photos = new ArrayList<String>();
            photos.add(mCameraFile.getAbsolutePath());
            returnPhotos(photos);
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.__picker_item_photo, parent, false);
            }
            // Thumbnails load through Universal Image Loader here, which throws unless the app has
            // called ImageLoader.init, unlike the library, which loads with Glide and needs no
            // such setup.
            String path = mPhotos.get(position);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(),
                    (ImageView) convertView.findViewById(R.id.__picker_iv_photo));
            ((CheckBox) convertView.findViewById(R.id.__picker_cb_selected)).setChecked(mSelected.contains(path));
            return convertView;
        }
    }
}
