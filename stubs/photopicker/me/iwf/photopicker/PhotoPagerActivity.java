// Stand-in for the unserved me.iwf.photopicker library: shows the "photos" extra (URLs or file
// paths) full screen in a ViewPager, opening at "current_item"; with "show_delete" the user may
// delete pictures and the remaining ones come back in the SELECTED_PHOTOS extra.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {

    private ArrayList<String> mPhotos;
    private boolean mShowDelete;
    private ViewPager mPager;
    private TextView mIndexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_pager);
        mPhotos = getIntent().getStringArrayListExtra("photos");
        mShowDelete = getIntent().getBooleanExtra("show_delete", false);
        mIndexView = (TextView) findViewById(R.id.__picker_tv_index);
        mPager = (ViewPager) findViewById(R.id.__picker_pager);
        mPager.setAdapter(new PhotoPagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });
        mPager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        updateIndex();

        View deleteButton = findViewById(R.id.__picker_delete);
        deleteButton.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotos.remove(mPager.getCurrentItem());
                if (mPhotos.isEmpty()) {
                    finish();
                    return;
                }
                mPager.getAdapter().notifyDataSetChanged();
                updateIndex();
            }
        });
    }

    private void updateIndex() {
        mIndexView.setText((mPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    /** 可删除时把剩下的图片带回去 */
    @Override
    public void finish() {
        if (mShowDelete) {
            Intent data = new Intent();
            data.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, mPhotos);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Pictures load through Universal Image Loader in this stub, which throws unless the
            // app has called ImageLoader.init, unlike the library, which loads with Glide and
            // needs no such setup.
            String photo = mPhotos.get(position);
            // 本地路径转成 file:// 地址，网络地址原样加载
            ImageLoader.getInstance().displayImage(photo != null && photo.startsWith("/") ? "file://" + photo : photo, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** 删除后让 ViewPager 重建所有页面 */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
