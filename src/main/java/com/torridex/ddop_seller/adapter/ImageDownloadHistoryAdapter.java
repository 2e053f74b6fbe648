/*
 * Renders download history rows of ImageHistoryBean in a single layout. Each row has a preview
 * image and, in edit mode, window-image and main-image sections, each with a checkbox, a count and
 * a size. convert fills the views and registers the adapter itself as click listener for the image
 * and both checkboxes, tagging them with the row's bean. onClick reads that tag back: for a
 * DownloadBean it opens the goods preview or stores the checkbox state. Unchecking a box also
 * notifies DownloadRecordActivity.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.activity.homeactivity.DownloadRecordActivity;
import com.torridex.ddop_seller.adapter.base.LIBBaseAdapter;
import com.torridex.ddop_seller.adapter.base.ViewHolder;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.domain.ImageHistoryBean;
import com.torridex.ddop_seller.utils.StringUtils;

import java.util.List;

/**下载历史记录适配器*/
public class ImageDownloadHistoryAdapter extends
		LIBBaseAdapter<ImageHistoryBean> implements View.OnClickListener{

	/**
	 * When a checkbox on a DownloadBean row is unchecked, this has to be a DownloadRecordActivity
	 * because onClick casts it.
	 */
	private BaseActivity mActivity; // 上下文


	public ImageDownloadHistoryAdapter(List<ImageHistoryBean> data, BaseActivity context) {
		super(data);
		this.mActivity = context;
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
	public void convert(ViewHolder holder, ImageHistoryBean t, int position, int viewType) {
		ImageView iv_img = (ImageView) holder.getView(R.id.iv_download_img); // 图片
		TextView tv_window_size = (TextView) holder.getView(R.id.tv_download_window_size); // 橱窗图大小
		TextView tv_objective_size = (TextView) holder.getView(R.id.tv_download_objective_size); // 主图大小
		CheckBox cb_window = (CheckBox) holder.getView(R.id.cb_download_window);//橱窗图
		CheckBox cb_objective = (CheckBox) holder.getView(R.id.cb_download_objective); // 主图
		RelativeLayout rl_window = (RelativeLayout) holder.getView(R.id.rl_window);
		RelativeLayout rl_objective = (RelativeLayout) holder.getView(R.id.rl_objective);
		// 重新下载
		TextView tv_window_delete = (TextView) holder.getView(R.id.tv_download_window_delete); // 删除
		TextView tv_window_again = (TextView) holder.getView(R.id.tv_download_window_again); // 重新下载

		TextView tv_objective_delete = (TextView) holder.getView(R.id.tv_download_objective_delete);
		TextView tv_objective_again = (TextView) holder.getView(R.id.tv_download_objective_again);

		//设置图片
		iv_img.setBackgroundResource(R.mipmap.default_image_s);
		String url = t.getPicUrl();
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(url, iv_img);
		}
		// 设置点击事件
		iv_img.setOnClickListener(this);
		// onClick uses this tag to find the bean behind the tapped image.
		iv_img.setTag(t);
		// 隐藏复选框
		cb_window.setVisibility(View.GONE);
		cb_objective.setVisibility(View.GONE);
		//设置橱窗图
		if(t.isEdit() && t.isWindowImg()){
			// 设置橱窗图
			cb_window.setTag(t);
			if(t.isWindowSelected()){
				cb_window.setChecked(true);
			}else {
				cb_window.setChecked(false);
			}
			String count = t.getWindowCount();
			int windowSize = t.getWindowSize();
			// Sizes are in KB. Values under 1024 show as KB, such as "(count unit)512KB". Larger
			// values go through StringUtils.formatSizeToMb and show as MB.
			if(windowSize < 1024){
				tv_window_size.setText("(" + count + mActivity.getString(R.string.pic_unit) + ")" + windowSize + "KB");
			}else {
				String windowSizeMB = StringUtils.formatSizeToMb(windowSize);
				tv_window_size.setText("(" + count + mActivity.getString(R.string.pic_unit) + ")" + windowSizeMB + "MB");
			}

			rl_window.setVisibility(View.VISIBLE);
			cb_window.setVisibility(View.VISIBLE);
			tv_window_delete.setVisibility(View.INVISIBLE);
			tv_window_again.setVisibility(View.INVISIBLE);
		}else {
			// Outside edit mode, or when there is no window image, the whole window section is
			// removed. The delete and re-download views stay invisible in both branches.
			rl_window.setVisibility(View.GONE);
			tv_window_delete.setVisibility(View.INVISIBLE);
			tv_window_again.setVisibility(View.INVISIBLE);
		}
		//设置主图
		if(t.isEdit() && t.isObjectiveImg()){
			cb_objective.setTag(t);
			if(t.isObjectiveSelected()){
				cb_objective.setChecked(true);
			}else {
				cb_objective.setChecked(false);
			}
			int objectiveSize = t.getObjectiveSize();
			String countMain = t.getObjectiveCount();
			// Uses the same KB/MB rule as the window size: 1023 shows as "...1023KB", while 1024
			// goes through StringUtils.formatSizeToMb.
			if(objectiveSize < 1024){
				//设置大小
				tv_objective_size.setText("(" + countMain + mActivity.getString(R.string.pic_unit) + ")" + objectiveSize + "KB");
			}else {
				String mainSizeMb = StringUtils.formatSizeToMb(objectiveSize);
				tv_objective_size.setText("(" + countMain + mActivity.getString(R.string.pic_unit) + ")" + mainSizeMb + "MB");
			}
			rl_objective.setVisibility(View.VISIBLE);
			cb_objective.setVisibility(View.VISIBLE);
			tv_objective_delete.setVisibility(View.INVISIBLE);
			tv_objective_again.setVisibility(View.INVISIBLE);
		}else {
			rl_objective.setVisibility(View.GONE);
			tv_objective_delete.setVisibility(View.INVISIBLE);
			tv_objective_again.setVisibility(View.INVISIBLE);
		}

		// 设置点击事件
		cb_window.setOnClickListener(this);
		cb_objective.setOnClickListener(this);
	}

	@Override
	public int getLayoutId(ImageHistoryBean t, int position, int viewType) {

		return R.layout.item_download;
	}


	@Override
	public void onClick(View v) {
		// Each case acts only when the tag is a DownloadBean; any other tag type falls through
		// without effect.
		Object data = v.getTag();
		if(data != null) {
			switch (v.getId()) {
				case R.id.iv_download_img:
					if(data instanceof DownloadBean){
						Intent intent = new Intent(mActivity, PreviewCommodityDetailActivity.class);
						// The preview screen receives the goods number under the extra key
						// "goodsNo".
						intent.putExtra("goodsNo",((DownloadBean) data).getGoodsNo());
						mActivity.startActivity(intent);
					}
					break;
				case R.id.cb_download_window:
					CheckBox cb_window = (CheckBox) v;
					if(data instanceof DownloadBean) {
						((DownloadBean) data).setIsWindowSelected(cb_window.isChecked());
						// Only unchecking notifies the activity; checking a box just updates the
						// bean.
						if(!cb_window.isChecked()){
							((DownloadRecordActivity) mActivity).onItemDeselected();
						}
					}
					break;
				case R.id.cb_download_objective:
					CheckBox cb_objective = (CheckBox) v;
					if(data instanceof DownloadBean) {
						((DownloadBean) data).setIsObjectiveSelected(cb_objective.isChecked());
						if(!cb_objective.isChecked()){
							((DownloadRecordActivity) mActivity).onItemDeselected();
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
