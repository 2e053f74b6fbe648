/*
 * Shows commodity pictures in a single-view-type list, sizing each drawee by a ratio parsed from
 * the picture name and opening a full-screen pager on tap. urlList mirrors the picture URLs of the
 * bound beans in list order, so a tapped position indexes straight into the pager's photo list.
 * The constructor and setData both rebuild urlList, keeping it in step with the adapter data.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.LIBBaseAdapter;
import com.torridex.ddop_seller.adapter.base.ViewHolder;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ObjectiveImageListBean;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.ViewPagerActivity;

public class CommodityImagesAdapter extends LIBBaseAdapter<ObjectiveImageListBean> {
    BaseActivity mActivity;
    /**
     * Default width/height ratio, used for the resize height and for pictures whose name yields no
     * ratio.
     */
    private float aspectRatio = 0.66f;
    private int resizeWidth;
    private int resizeHeight;
    ArrayList<String> urlList = new ArrayList<>();

    public CommodityImagesAdapter(List<ObjectiveImageListBean> liste, BaseActivity activity) {
        super(liste);
        this.mActivity = activity;
        for (ObjectiveImageListBean bean : liste) {
            urlList.add(bean.getPicUrl());
        }
        resizeWidth = WindowUtils.getScreenWidth((Context) activity);
        // The decode target is screen width by width / 0.66; a 1080-pixel-wide screen gives 1080 /
        // 0.66 = 1636.36, truncated to 1636.
        resizeHeight = (int) (resizeWidth / aspectRatio);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void convert(ViewHolder holder, ObjectiveImageListBean item, int viewType,
                        final int position) {
        SimpleDraweeView imageView = holder.getView(R.id.iv);
        String url = item.getPicUrl();

        float[] floats = StringUtils.parseRatio(item.getPicName());
        // parseRatio must return exactly two values; for example {3, 2} sets a ratio of 1.5, and
        // anything else falls back to 0.66.
        if (floats != null && floats.length == 2) {
            // 动态修改比例
            imageView.setAspectRatio(floats[0] / floats[1]);
        } else {
            imageView.setAspectRatio(aspectRatio);
        }
        // resize
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight)).build();
        // Passing the old controller lets Fresco reuse it when a recycled view is rebound.
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(imageView.getController()).build());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity.getContext(), ViewPagerActivity.class);
                // The pager opens at the tapped position over the whole urlList, with request code
                // 1.
                intent.putExtra("current_item", position);
                intent.putStringArrayListExtra("photos", urlList);
                mActivity.startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public int getLayoutId(ObjectiveImageListBean item,
                           int viewType, int position) {
        return R.layout.item_image_fixed_height;
    }

    /**
     * 重写赋值， 需要动态刷新图片的预览列表
     */
    @Override
    public void setData(@NonNull List<ObjectiveImageListBean> liste) {
        super.setData(liste);
        // Without this rebuild the pager would show the previous data's URLs and positions would
        // point at the wrong photos.
        urlList.clear();
        for (ObjectiveImageListBean bean : liste) {
            urlList.add(bean.getPicUrl());
        }

    }

}
