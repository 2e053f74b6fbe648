package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.GoodslistEntity;

import java.util.List;

/**
 * Supplies item views for a list of goods, each showing one image loaded through the given
 * ImageLoader. It offers count, item, id and view methods in the style of BaseAdapter without
 * extending any adapter class. getView reuses convertView and keeps the looked-up ImageView in a
 * holder stored as the view's tag.
 */
public class HorizontalScrollViewAdapter {  
    private Context context;  
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    List<GoodslistEntity> goodsList;
    
    public HorizontalScrollViewAdapter(Context context, List<GoodslistEntity> goodsList, ImageLoader imageLoader)  
    {  
        this.context = context;  
        inflater = LayoutInflater.from(context);  
        this.imageLoader = imageLoader;
        this.goodsList = goodsList; 
    }
    
    public int getCount()  
    {  
        return goodsList.size();  
    }  
  
    public Object getItem(int position)  
    {  
        return goodsList.get(position);  
    }  
  
    public long getItemId(int position)  
    {  
        // The id is simply the position, so it changes whenever the list order changes.
        return position;  
    }  
  
    public View getView(int position, View convertView, ViewGroup parent)  
    {  
        ViewHolder holder = null; 
        //获取当前对象
        GoodslistEntity entity = goodsList.get(position);
        // A row layout is inflated only when no view is offered for reuse. The holder is stored as
        // the tag so later calls skip findViewById.
        if (convertView == null)  
        {  
            holder = new ViewHolder();  
            convertView = inflater.inflate(R.layout.item_showgoods,  
                    parent, false);  
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goodimg);  
            convertView.setTag(holder);  
  
        } else  
        {  
            holder = (ViewHolder) convertView.getTag();  
        }
        // With a null or empty URL no load starts, and the ImageView keeps whatever it last
        // displayed.
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
        	
            imageLoader.displayImage(goodsList.get(position).getImgUrl(), holder.imageView); 
        }
        

        
        return convertView;  
    }  
  
   private class ViewHolder  
    {  
        ImageView imageView;
    }  
}
