/*
 * Presents the given ItemCheckBean list in a RecyclerView driven by DialogAdapter, with a divider
 * under each row. The list object is shared with the adapter, which flips the beans' isCheck flags
 * as rows are clicked, so the caller's list shows the current choice. Confirm reports the
 * adapter's selectedPosition and that bean's type to the callback and then closes; close just
 * dismisses.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.ItemCheckBean;

import java.util.List;

/**
 * Dialog listing ItemCheckBean choices. Confirm reports the selected position and
 * that item's type.
 */
public class ListDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView recyclerView;
    DialogAdapter adapter;
    private Context context;

    private List<ItemCheckBean> items;


    public interface CallBackInterface{
        void onSelected(int position, int data);
    }

    private CallBackInterface callback;

    public ListDialog(Context context, List<ItemCheckBean> list) {
        super(context);
        this.context = context;
        // Stores the caller's list reference; the adapter built in onCreateView works on this same
        // list.
        items = list;
    }

    @Override
    public View onCreateView() {
        widthScale(0.95f);
        heightScale(0.625f);
        View view = View.inflate(context, R.layout.dialog_fankui_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.re_view);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_queding);
        TextView cancleView = (TextView) view.findViewById(R.id.tv_closed);
        adapter = new DialogAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context , DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        // A listener must be set here because DialogAdapter only updates its selection when one is
        // present.
        adapter.setOnItemClickListener(new DialogAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                DialogAdapter.MyViewHolder holder = (DialogAdapter.MyViewHolder) recyclerView.findViewHolderForItemId(position);
                // Refreshes the clicked row; when the selection changes, the adapter afterwards
                // rebinds every row as well.
                adapter.notifyItemChanged(position);
            }
        });
        confirmView.setOnClickListener(this);
        cancleView.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }

    public void setCallBack(CallBackInterface c){
        callback = c;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_closed:
                dismiss();
                break;
            case R.id.tv_queding:
                // Requires setCallBack beforehand and a selectedPosition that indexes items,
                // meaning a row that was checked at bind time or clicked.
                callback.onSelected(adapter.selectedPosition,items.get(adapter.selectedPosition).getType());
                dismiss();
                break;
        }
    }
}
