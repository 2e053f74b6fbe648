/*
 * Feeds a sticky-header grid with image URLs grouped by DataEntity: each entity is one header
 * showing its image count, audit status and upload date, and its URLs are the items under it. The
 * constructor and setDataEntities flatten every entity's URLs into one list, so item positions run
 * across groups, and getCountForHeader tells the grid how many of them belong to each header.
 * Observers registered by the grid hear of changes only through notifyDataChanged, which
 * setDataEntities calls.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.ReferImageBean;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReferImageAdapter implements StickyGridHeadersBaseAdapter {
    private Context context;
    private List<ReferImageBean.DataEntity> dataEntities;
    /**
     * URLs of all entities in entity order; header i covers the next getCountForHeader(i) of them.
     * With counts 3 and 2, positions 0 to 2 fall under header 0 and positions 3 to 4 under header
     * 1.
     */
    private ArrayList<String> imageUrls;

    public ReferImageAdapter(Context context, List<ReferImageBean.DataEntity> dataEntities) {
        this.context = context;
        this.dataEntities = dataEntities;
        imageUrls = collectImageUrls(dataEntities);
    }

    @Override
    public int getCountForHeader(int header) {
        // A null URL list counts as zero items; header must be below getNumHeaders.
        return dataEntities.get(header).getImageUrls() != null ? dataEntities.get(header).getImageUrls().size() : 0;
    }

    @Override
    public int getNumHeaders() {
        return dataEntities != null ? dataEntities.size() : 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; the fields below are set on every call
        // because a reused view still shows an old header.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.refer_image_adapter_headview_layout, null);
        }
        try {
            TextView tv_Num = (TextView) ViewHolder.get(convertView, R.id.tv_Num);
            TextView tv_time = (TextView) ViewHolder.get(convertView, R.id.tv_time);
            View lineView = ViewHolder.get(convertView, R.id.lineView);
            // The divider line is hidden above the first header only.
            if (position == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            ReferImageBean.DataEntity dataEntity = dataEntities.get(position);
            tv_Num.setText(context.getString(R.string.a_previously_uploaded_image) + dataEntity.getImageUrls().size() + "  |  " + dataEntity.getAuditStatus());
            tv_time.setText(context.getString(R.string.upload_date_text) + dataEntity.getUploadDate());
        } catch (Exception e) {
            Toast.makeText(context, "1", Toast.LENGTH_SHORT).show();
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * The class implements the adapter interface directly instead of extending BaseAdapter, so it
     * keeps its own observable for the grid's observers.
     */
    DataSetObservable dataSetObservable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public int getCount() {
        // The total over all headers, which is the size of the flattened list.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    /**
     * A null list or null entity adds nothing, while an entity whose URL list is null makes addAll
     * throw.
     */
    private ArrayList<String> collectImageUrls(List<ReferImageBean.DataEntity> dataEntities) {
        ArrayList<String> urls = new ArrayList<>();
        if (dataEntities != null) {
            for (ReferImageBean.DataEntity entity : dataEntities) {
                if (entity != null) {
                    urls.addAll(entity.getImageUrls());
                }
            }
        }
        return urls;
    }

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    public String getImageUrl(int position) {
        // position indexes the flattened list across all headers, not within one header.
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the data changes, in line with hasStableIds
        // returning false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any failure here is printed and the view returned as is, blank if it was just inflated.
        try {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.refer_image_adapter_item_layout, null);
            }
            SimpleDraweeView iv_photo = (SimpleDraweeView) ViewHolder.get(convertView, R.id.iv_photo);
            iv_photo.setImageURI(Uri.parse(imageUrls.get(position)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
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
    public boolean isEmpty() {
        return false;
    }

    /**
     * Rebuilds the URL list before notifying, so observers read counts that match the new
     * entities.
     */
    public void setDataEntities(List<ReferImageBean.DataEntity> dataEntities) {
        this.dataEntities = dataEntities;
        this.imageUrls = collectImageUrls(dataEntities);
        notifyDataChanged();

    }

    public void notifyDataChanged() {
        dataSetObservable.notifyChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it move items without notifying
     * observers.
     */
    public ArrayList<String> getImageUrls2() {
        return imageUrls;
    }
}
