/*
 * Shows a grid of photos, each given as either a web URL or a local file path, by loading them
 * through Fresco into a SimpleDraweeView. The constructor reads a pixel size once into a shared
 * ResizeOptions. getView then builds a request for each cell that downsamples the image to that
 * square before display. Recycled cells keep their inflated layout and only receive a new
 * controller.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.List;

/**
 * 作用：用Fresco在GridView网格中显示图片
 * <p>
 */
public class PicGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> photoPaths;
    /**
     * Square target size for decoding, set once in the constructor and shared by every request, so
     * each image is decoded near the cell size.
     */
    private ResizeOptions resizeOptions;

    public PicGridViewAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(context);
        initResizeOption();
    }

    /**
     * 图片缩放尺寸设置
     */
    private void initResizeOption() {
        int resize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_140_0PX);
        resizeOptions = new ResizeOptions(resize, resize);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simpledrawee, parent, false);
        }
        String photoPath = photoPaths.get(position);
        StringBuilder uriBuilder = new StringBuilder();
        if (photoPath.startsWith("http://") || photoPath.startsWith("https://")) {
            uriBuilder.append(photoPath);
        } else {
            uriBuilder.append("file://").append(photoPath);
        }
        SimpleDraweeView draweeView = (SimpleDraweeView) ViewHolder.get(convertView, R.id.iv_photo);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriBuilder.toString()))
                .setResizeOptions(resizeOptions)
                .build();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setImageRequest(request);
        // Passing the view's current controller lets Fresco reuse it when the cell is recycled
        // instead of building a fresh one.
        PipelineDraweeControllerBuilder builder = controller.setOldController(draweeView.getController());
        DraweeController draweeController = builder.build();
        draweeView.setController(draweeController);
        return convertView;
    }
}
