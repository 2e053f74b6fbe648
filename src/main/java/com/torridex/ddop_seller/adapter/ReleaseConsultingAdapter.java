/*
 * Fills a grid with thumbnails of local photo files followed by one extra cell showing an add
 * icon. getCount adds one to the path count for that cell, getView tells it apart by a position
 * equal to the list size, and updateView swaps in a new path list and refreshes the grid. Photos
 * are decoded at a square size read from a dimension resource, so each decoded bitmap stays near
 * that size.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.List;

public class ReleaseConsultingAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> photoPaths;
    private LayoutInflater inflater;

    /**
     * Computed once in the constructor and shared by every photo request.
     */
    private ResizeOptions resizeOptions;

    public ReleaseConsultingAdapter(Activity activity, List<String> photoPaths) {
        this.activity = activity;
        this.photoPaths = photoPaths;
        this.inflater = LayoutInflater.from(activity);
        initResizeOption();
    }

    private void initResizeOption() {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_160_0PX);
        resizeOptions = new ResizeOptions(size, size);
    }

    @Override
    public int getCount() {
        // With 3 paths the grid has 4 cells: positions 0 to 2 are photos and 3 is the add cell; a
        // null list leaves only the add cell.
        return photoPaths == null ? 1 : photoPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // position must be below the path count, since the add cell has no path.
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grid_layout, parent, false);
        }
        SimpleDraweeView photoView = (SimpleDraweeView) ViewHolder.get(convertView, R.id.iv_photo);
        // Reset to visible first, because a reused cell may have been the hidden add cell.
        photoView.setVisibility(View.VISIBLE);
        // 最后一格为添加按钮，满9张时隐藏
        if (position == photoPaths.size()) {
            photoView.setImageResource(R.mipmap.add_image_icon);
            if (position == 9) {
                photoView.setVisibility(View.GONE);
            }
        } else {
            // 按缩放尺寸加载本地图片
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + photoPaths.get(position)))
                    .setResizeOptions(resizeOptions)
                    .build();
            // Passing the old controller lets Fresco reuse it when the cell is recycled.
            photoView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(photoView.getController())
                    .build());
        }
        return convertView;
    }

    public void updateView(List<String> paths) {
        // Keeps the caller's list itself, so later changes to it show only after another refresh.
        this.photoPaths = paths;
        notifyDataSetChanged();
    }

}
