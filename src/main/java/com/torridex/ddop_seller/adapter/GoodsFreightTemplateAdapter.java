/*
 * Shows freight templates in a RecyclerView, one row per template with its name and a checkbox.
 * The checked state comes from the selectedId given at construction, or, when that is empty, from
 * each template's isDefault and sysDefault codes. Taps on a row's select layout or root layout are
 * forwarded to the OnItemClickListener with the row's position and template. replaceData refills
 * the same list object the adapter was built with.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.FreightTemplateData;

import java.util.List;

public class GoodsFreightTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**上下文*/
    private Context context;
    /**商品运费模板数据*/
    private List<FreightTemplateData> templates;
    /**选择的模板ID*/
    private final String selectedId;

    /**
     * The list is stored by reference, so replaceData later clears and refills the caller's own
     * list object.
     */
    public GoodsFreightTemplateAdapter(Context context, List<FreightTemplateData> templates,
              String selectedId) {
        this.templates = templates;
        this.context = context;
        this.selectedId = selectedId;
    }

    // item被点击的监听器
    OnItemClickListener itemClickListener;

    /** 设置item被点击的监听器 */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**刷新数据*/
    public void replaceData(List<FreightTemplateData> templates) {
        this.templates.clear();
        this.templates.addAll(templates);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                        int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_template, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TradeHolder instances.
        bindTradeHolder((TradeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    private void bindTradeHolder(final TradeHolder holder, final int position) {
        final FreightTemplateData data = templates.get(position);
        // 设置模板名称
        if (!TextUtils.isEmpty(data.templateName)) {
            holder.nameView.setText(data.templateName);
        } else {
            holder.nameView.setText("");
        }
		
        // Example: with selectedId "12", only the row whose id equals "12" is checked. Every
        // branch sets the checkbox explicitly because holders are reused across rows.
        if (!TextUtils.isEmpty(selectedId)) {//如果模板id不为空,选择模板
            if (selectedId.equals(data.id)) {//如果是选择的模板
                holder.checkBox.setChecked(true);//选中
            } else {//如果不是选择的模板
                holder.checkBox.setChecked(false);//不选中
            }
        }else {//如果模板id为空
            // isDefault：0选中，1不选中，2按sysDefault决定
            if ("0".equals(data.isDefault)) {
                holder.checkBox.setChecked(true);
            } else if ("1".equals(data.isDefault)) {
                holder.checkBox.setChecked(false);
            } else if ("2".equals(data.isDefault)) {
                // Example: isDefault "2" with sysDefault "0" gives a checked box, and any other
                // sysDefault gives an unchecked one.
                if ("0".equals(data.sysDefault)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                // Null or unrecognised isDefault values leave the box unchecked.
                holder.checkBox.setChecked(false);
            }
        }
        
         // 使整行可点击
        holder.selectLayout.setTag(holder);
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must be called before rows can be tapped, because the
                // listener is called without a null check. The position and data are the values
                // captured when the row was bound.
                itemClickListener.onItemClick(v,position,data);
            }  
        });
        
        // The root layout reports the same position and data as the select layout. The listener
        // can tell the two apart only by the View it receives.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position,data);
            }  
        });
    }

    /**
     * The generated ViewBinder fills these fields through ButterKnife.bind. For that reason they
     * are not private.
     */
    public static final class TradeHolder extends RecyclerView.ViewHolder {
        // -------------------选择运费模板-----------------------------
    	/**商品模板名称*/
        @Bind(R.id.tv_name)
        TextView nameView;
        /**选择运费模板*/
        @Bind(R.id.cb)
        public CheckBox checkBox;
        /**选择模板布局*/
        @Bind(R.id.cb_select_default)
        LinearLayout selectLayout;
        /**根布局*/
        @Bind(R.id.ll_goodstemplate_root)
        RelativeLayout rootLayout;

        public TradeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
