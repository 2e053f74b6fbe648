/*
 * Shows freight templates in a RecyclerView and handles their deletion and default switching.
 * bindHolder reads each template's isDefault code to set the check box and to choose between the
 * system-template label and the button bar. Row and set-default clicks are forwarded to the
 * OnItemClickListener. The delete button is handled here through a confirmation dialog that calls
 * deleteTemplate. Both server calls show the activity's loading state, send tokenId and the
 * template id, and on a parsed success change the shared templates list in place before redrawing.
 */
package com.torridex.ddop_seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.api.DelFreightTemplateApi;
import com.torridex.ddop_seller.api.SetFreightDefaultApi;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.ParseUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import java.util.List;

/**
 * The adapter is itself the click listener for every row's delete button.
 */
public class FreightTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * This is the caller's list, changed in place by setTemplates, deleteTemplate and
     * setDefaultTemplate, so it must be mutable.
     */
    List<FreightTemplateData> templates;
    /**
     * Row clicks call this without a null check, so it must be set before any row can be clicked.
     */
    OnItemClickListener listener;
    BaseActivity activity;

    public FreightTemplateAdapter(BaseActivity activity, List<FreightTemplateData> templates) {
        super();
        this.templates = templates;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the existing list instead of replacing it. Nothing is notified here, so the
     * caller must refresh the adapter.
     */
    public void setTemplates(List<FreightTemplateData> templates) {
        this.templates.clear();
        this.templates.addAll(templates);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while still applying the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TradeHolder instances.
        bindHolder((TradeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    private void bindHolder(final TradeHolder holder, final int position) {
        final FreightTemplateData data = templates.get(position);
        if (!TextUtils.isEmpty(data.templateName)) {
            holder.titleView.setText(data.templateName);
        } else {
            holder.titleView.setText("");
        }
        // The codes are "0" for default, "1" for custom and "2" for system. A null, empty or
        // unknown code leaves the check box and visibilities as the recycled holder had them.
        if (!TextUtils.isEmpty(data.isDefault)) {
            if ("0".equals(data.isDefault)) {// 默认模板
                holder.selectBox.setChecked(true);
                holder.systemTemplateView.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.VISIBLE);
            } else if ("1".equals(data.isDefault)) {// 自定义模板
                holder.selectBox.setChecked(false);
                holder.systemTemplateView.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.isDefault)) {// 系统模板
                // A system template is checked when it is the only template, or when its
                // sysDefault is "0".
                if (templates.size() == 1) {
                    holder.selectBox.setChecked(true);
                } else {
                    if ("0".equals(data.sysDefault)) {
                        holder.selectBox.setChecked(true);
                    } else {
                        holder.selectBox.setChecked(false);
                    }
                }
                holder.systemTemplateView.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.GONE);
            }
        }
        holder.setDefaultLayout.setTag(data);
        holder.setDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and data are captured when the row is bound, so they describe the
                // row as it was at that bind.
                listener.onItemClick(v, position, data);
            }
        });
        holder.deleteButton.setTag(data);
        // The template travels in the view tag because one shared listener serves every row's
        // delete button.
        holder.deleteButton.setOnClickListener(this);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_delete:
                FreightTemplateData data = (FreightTemplateData) v.getTag();
                // The current default template cannot be deleted, so the user is told to pick
                // another default first.
                if ("0".equals(data.isDefault)) {
                    activity.showError(activity.getString(R.string.not_delete_defult_temp) + "!" + activity.getString(R.string.select_other_default));
                } else {
                    // Deleting the last remaining template is refused silently.
                    if (templates.size() == 1) {
                        return;
                    }
                    // Flag 1 selects the delete message, so the two title strings go unused here.
                    showConfirmDialog(1, "", "", data);
                }
                break;
        }
    }

    /**
     * On success, the chosen template becomes "0" and every other one becomes "1", except system
     * templates, which stay "2". For example, A "0", B "1", S "2" becomes A "1", B "0", S "2"
     * after setting B.
     */
    private void setDefaultTemplate(final FreightTemplateData data) {
        activity.showLoading();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
        params.put("id", data.id);
        SetFreightDefaultApi api = new SetFreightDefaultApi(params, new HttpListener() {
            @Override
            public void onSuccess(String url, String content, int statusCode) {
                ParseUtils.parse(content, new DefaultPresenterCallBack() {
                    @Override
                    public void onSuccess(Object data2) {
                        data.isDefault = "0";
                        for (FreightTemplateData t : templates) {
                            if (!t.id.equals(data.id)) {
                                if ("2".equals(t.isDefault)) {
                                    t.isDefault = "2";
                                } else {
                                    t.isDefault = "1";
                                }
                            }
                        }
                        FreightTemplateAdapter.this.notifyDataSetChanged();
                        activity.hideLoading();
                    }

                    @Override
                    public void onFailure(String operationMessage) {
                        activity.showLongToast(operationMessage);
                        // Rebinding sets every check box from the unchanged isDefault codes again.
                        FreightTemplateAdapter.this.notifyDataSetChanged();
                        activity.hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(String url, String content, int statusCode) {
                // A transport failure hides the loading state and shows only the generic network
                // error.
                activity.hideLoading();
                activity.showLongToast(ZJSJApplication.getInstance().getString(R.string.net_error));
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Flag 1 builds the delete question. Any other flag builds the default-change title and a
     * message that quotes title01 and title02. The right button sends flag 2 to setDefaultTemplate
     * and any other flag to deleteTemplate.
     */
    private void showConfirmDialog(final int flag, String title01, String title02, final FreightTemplateData data) {
        final NormalDialog dialog;
        dialog = new NormalDialog(activity);
        dialog.setShowTitle(false).setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setMessageColor(activity.getResources().getColor(R.color.font_main_color))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(activity.getString(R.string.cancel), activity.getString(R.string.confirm))
                .setCornerRadius(4f)
                .setAnimStyle(R.style.myDialogAnim);
        if (1 == flag) {
            dialog.setMessage(activity.getString(R.string.do_you_delete_freighttemp));
        } else {
            dialog.setTitle(activity.getString(R.string.do_you_update_defult_temp));
            dialog.setMessage(activity.getString(R.string.update_freighttemp_defult_01) + "“" + title01 + "”"
                    + activity.getString(R.string.update_freighttemp_defult_02) + "“" + title02 + "”"
                    + activity.getString(R.string.update_freighttemp_defult_03));
        }
        // Touching outside cannot dismiss the dialog, so it can only close through cancel or
        // confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                UIUtils.dismissDialog(dialog);
            }
        });
        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (2 == flag) {
                    setDefaultTemplate(data);
                } else {
                    deleteTemplate(data);
                }
            }
        });
    }

    final void deleteTemplate(final FreightTemplateData data) {
        activity.showLoading();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
        params.put("id", data.id);
        DelFreightTemplateApi api = new DelFreightTemplateApi(params, new HttpListener() {
            @Override
            public void onSuccess(String url, String content, int statusCode) {
                ParseUtils.parse(content, new DefaultPresenterCallBack() {
                    @Override
                    public void onSuccess(Object data2) {
                        // remove(Object) drops the first element equal to data, and the refresh
                        // removes its row.
                        templates.remove(data);
                        FreightTemplateAdapter.this.notifyDataSetChanged();
                        activity.hideLoading();
                    }

                    @Override
                    public void onFailure(String operationMessage) {
                        // A rejected delete leaves the list unchanged, so there is nothing to
                        // redraw.
                        activity.showLongToast(operationMessage);
                        activity.hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(String url, String content, int statusCode) {
                activity.hideLoading();
                activity.showLongToast(ZJSJApplication.getInstance().getString(R.string.net_error));
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    public static final class TradeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_template_title)
        TextView titleView;

        @Bind(R.id.tv_system_template)
        TextView systemTemplateView;

        @Bind(R.id.ll_setdefault)
        LinearLayout setDefaultLayout;

        @Bind(R.id.cb_select)
        public CheckBox selectBox;

        @Bind(R.id.ll_button)
        LinearLayout buttonLayout;

        @Bind(R.id.bt_look)
        TextView lookButton;

        @Bind(R.id.bt_delete)
        TextView deleteButton;

        @Bind(R.id.ll_root)
        LinearLayout rootLayout;


        public TradeHolder(View itemView) {
            super(itemView);
            // Binding here, once per created holder, means onBindViewHolder never looks views up
            // by id.
            ButterKnife.bind(this, itemView);
        }
    }

}
