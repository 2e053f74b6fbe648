/*
 * Shows one page of orders, filtered by the page index the fragment was built with, and lets the
 * user attach a taken or picked photo to an order. loadData binds the views, turns the page index
 * into a status code and asks the presenter for orders. Pull-to-refresh and load-more call the
 * same presenter method with a flag, and the presenter answers through the IOrderFragmentView
 * callbacks such as showOrders and stopRefresh. showPhotoSelectDialog records an order and starts
 * the camera or picker, and onActivityResult sends the image, cropped first if it came from the
 * camera, through a compress-and-upload task that ends in presenter.updateOrder. stopRefresh posts
 * UpdateOrderEvent, which every registered page answers by reloading unless it is the page on
 * screen.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;
import com.torridex.ddop_seller.adapter.OrderListPagerAdapter;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.event.UpdateHomeEvent;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponent;
import com.torridex.ddop_seller.fragment.lazyfragment.LazyFragment;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IOrderFragmentPresenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.OrderFragmentPresenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IOrderFragmentView;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.popupwindow.SelectPicturePopupWindow;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import static com.soundcloud.android.crop.Crop.REQUEST_CROP;
import static com.soundcloud.android.crop.Crop.REQUEST_PICK;
import static com.soundcloud.android.crop.Crop.RESULT_ERROR;

public class OrderPagerFragment extends LazyFragment implements IOrderFragmentView {

    /**
     * Bound views are null until loadData binds them and again after detachPresenter unbinds them,
     * which is why several callbacks check refreshLayout for null.
     */
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.listView)
    ExpandableListView listView;
    @Bind(R.id.emptyView)
    TextView emptyView;
    @Bind(R.id.tv_combine)
    TextView combineButton;
    OrderListPagerAdapter adapter;
    public Dialog loadingDialog;

    View rootView;
    /**
     * Last list given to showOrders; stopRefresh reads it to decide whether the combine button is
     * enabled.
     */
    List<OrderListBean.DataEntity.OrderListEntity> orderList;
    /**
     * Folder for both the camera capture and the crop output; onCreate rebuilds it from the saved
     * image path.
     */
    File cameraDir;
    /**
     * Path of the file the camera was told to write; saved in onSaveInstanceState so it outlives a
     * recreated activity.
     */
    String cameraImagePath;
    /**
     * Filter sent with every load; set once in loadData and null for pages that getStatusCode does
     * not map.
     */
    String statusCode;
    /**
     * Order the next uploaded photo belongs to; the upload callbacks read it, so
     * showPhotoSelectDialog must have set it first.
     */
    OrderListBean.DataEntity.OrderListEntity selectedOrder;
    /**
     * Differs from REQUEST_PICK and REQUEST_CROP so onActivityResult can tell the camera result
     * apart.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 1458;
    // Indices of the order list pages
    public static final int ORDER_TYPE_ALL = 0;
    public static final int ORDER_TYPE_PENDING = 1;
    public static final int ORDER_TYPE_TO_DELIVER = 2;
    public static final int ORDER_TYPE_DELIVERING = 3;
    public static final int ORDER_TYPE_COMPLETED = 4;
    public static final int ORDER_TYPE_CLOSED = 5;
    public static final int ORDER_TYPE_REFUNDING = 6;
    public static final int ORDER_TYPE_REFUNDED = 7;
    /**
     * Stays -1 when the empty constructor is used; getStatusCode then returns null and leaves the
     * combine button as the layout has it.
     */
    private int orderType = -1;
    private MyOrderActivity activity;
    /**
     * Android recreates fragments through the empty constructor, so a page rebuilt that way has
     * orderType -1 and no activity reference.
     */
    @SuppressLint("ValidFragment")
    public OrderPagerFragment(int orderType,MyOrderActivity activity) {
        this.orderType = orderType;
        this.activity = activity;
    }
    public OrderPagerFragment() {
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Views are bound before getStatusCode runs because getStatusCode changes combineButton's
        // visibility and listener.
        rootView=View.inflate(context,R.layout.order_fragment_layout,null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);

        // Registration makes onEventMainThread receive UpdateOrderEvent; detachPresenter undoes
        // it.
        eventBus.register(this);

        statusCode = getStatusCode(orderType);

        initViews();

        // The first load passes true, the same flag pull-to-refresh uses; load-more passes false.
        showLoading();
        ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), statusCode, true);
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected IOrderFragmentPresenter buildPresenter() {
        return new OrderFragmentPresenter();
    }

    private void initViews() {
        // The list shows emptyView on its own whenever the adapter has no rows.
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        // Returning true consumes group taps, so the groups that showOrders expands cannot be
        // collapsed by the user.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        // Ties the refresh header's last-update time to this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh switches load-more back on before reloading, as the event
                // handler does.
                refreshLayout.setLoadMoreEnable(true);
                ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), statusCode, true);
            }
        });
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), statusCode, false);
            }
        });
    }

    @Override
    public void onDataReceived(Object data) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDataUpdated(Object data) {

    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void addComponent(LifeCycleComponent component) {

    }

    /**
     * A new dialog is built only when none exists or the last one is no longer showing, so
     * repeated calls while one is visible do not stack dialogs.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null || (!loadingDialog.isShowing())) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), null);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // getStatusCode registers this listener only on the to-deliver page, which is the only
        // page with a visible combine button.
        switch (v.getId()) {
            case R.id.tv_combine:
                Intent intent = new Intent(getActivity(), CombineDeliverActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void detachPresenter() {
        // Views are unbound and the event bus released here, after which refreshLayout is null and
        // onEventMainThread returns at once.
        super.detachPresenter();
        ButterKnife.unbind(this);
        eventBus.unregister(this);
    }
    /**
     * Skips the reload when this page is the current page of a resumed activity, or when its views
     * are gone. Example: the page at index 2 calls stopRefresh while shown; it ignores its own
     * event, and every other page with bound views reloads and scrolls to the top.
     */
    public void onEventMainThread(UpdateOrderEvent event) {
        if((activity != null && activity.resumed && activity.currentPage == orderType) || refreshLayout == null){
            return;
        }
        refreshLayout.setLoadMoreEnable(true);
        ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), statusCode, true);
        refreshOrders();
    }
    
    @Override
    public void showOrders(final List<OrderListBean.DataEntity.OrderListEntity> orderListEntities) {
        // Kept so stopRefresh can recheck the combine button without a new list.
        orderList = orderListEntities;
        // The adapter is built on the first call and reused, with only its orders swapped, after
        // that.
        if (adapter == null) {
            adapter = new OrderListPagerAdapter(this, (IOrderFragmentPresenter) presenter, false, orderListEntities);
            listView.setAdapter(adapter);
        } else {
            adapter.setOrders(orderListEntities);
        }

        // Only the to-deliver page changes the combine button: a non-empty list enables it with a
        // drawable background, and a null or empty list disables it and greys it. stopRefresh
        // repeats the same rule.
        if (orderType == ORDER_TYPE_TO_DELIVER) {
            if (orderListEntities != null && !orderListEntities.isEmpty()) {
                combineButton.setEnabled(true);
                combineButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_rectangle_black));
            } else {
                combineButton.setEnabled(false);
                combineButton.setBackgroundColor(getResources().getColor(R.color.font_secondary_color));
            }
        }

        // Expands every group after each update, so together with the consumed group taps all
        // orders stay open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        
        // The listener is replaced on each call so that it reads the list from this call, using
        // the group position i as the index and sending that order's code as intentOrderCode.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, final int i, int i1, long l) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("intentOrderCode", orderListEntities.get(i).getOrderCode());
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public void showOrderCount(CountOrderBean.DataEntity dataEntity) {

    }

    /**
     * Ends the pull-to-refresh animation; the null check covers calls that arrive after unbinding.
     */
    @Override
    public void showLoading2() {
        if(refreshLayout!=null)
            refreshLayout.refreshComplete();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if(refreshLayout!=null)
            refreshLayout.loadMoreComplete(refreshing);
    }

    /**
     * Redraws the list, applies the combine-button rule to orderList, and posts both events so
     * other pages and the home screen update.
     */
    @Override
    public void stopRefresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
                if (orderType == ORDER_TYPE_TO_DELIVER) {
            if (orderList != null && !orderList.isEmpty()) {
                combineButton.setEnabled(true);
                combineButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_rectangle_black));
            } else {
                combineButton.setEnabled(false);
                combineButton.setBackgroundColor(getResources().getColor(R.color.font_secondary_color));
            }
        }
        eventBus.post(new UpdateOrderEvent());
        eventBus.post(new UpdateHomeEvent());
    }

    @Override
    public void setLoadingMore(boolean finished) {
        if(refreshLayout!=null)
            refreshLayout.removeLoadMoreView(finished);
    }

    @Override
    public void refreshOrders() {
        // Scrolls back to the first row after an event-driven reload.
        listView.setSelection(0);
    }

    /**
     * Maps a page index to the status string sent to the presenter and, as a side effect, shows or
     * hides the combine button, so the views must already be bound. Example: ORDER_TYPE_COMPLETED
     * (4) gives "5". ORDER_TYPE_ALL, -1 and any other unlisted value give null and leave the
     * button untouched.
     */
    private String getStatusCode(int orderType) {
        String statusCode = null;
        switch (orderType) {
            case ORDER_TYPE_PENDING:
                combineButton.setVisibility(View.GONE);
                statusCode = "1";
                break;
            case ORDER_TYPE_TO_DELIVER:
                combineButton.setVisibility(View.VISIBLE);
                combineButton.setOnClickListener(this);
                statusCode = "2";
                break;
            case ORDER_TYPE_DELIVERING:
                combineButton.setVisibility(View.GONE);
                statusCode = "3";
                break;
            case ORDER_TYPE_COMPLETED:
                combineButton.setVisibility(View.GONE);
                statusCode = "5";
                break;
            case ORDER_TYPE_CLOSED:
                combineButton.setVisibility(View.GONE);
                statusCode = "0";
                break;
            case ORDER_TYPE_REFUNDING:
                combineButton.setVisibility(View.GONE);
                statusCode = "4";
                break;
            case ORDER_TYPE_REFUNDED:
                combineButton.setVisibility(View.GONE);
                statusCode = "6";
                break;
        }
        return statusCode;
    }

    /**
     * The right button captures with the camera and the left one opens the picker; both results
     * return through onActivityResult.
     */
    public void showPhotoSelectDialog(OrderListBean.DataEntity.OrderListEntity data) {
        selectedOrder = data;
        final SelectPicturePopupWindow dialog = new SelectPicturePopupWindow(getActivity());
        dialog.setTakePhotoText(getString(R.string.take_deliver_photo));
        dialog.setSelectPhotoText(getString(R.string.select_deliver_photo));
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
                      @Override
                      public void onClick() {
                          // The folder is created before the camera is asked to write into it.
                          cameraDir = Constants.PICTURE_DIR;
                          if (!cameraDir.exists()) {
                              cameraDir.mkdirs();
                          }
                          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                          // A timestamp in the file name gives each capture its own file.
                          String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                          Uri outPutUri = Uri.fromFile(new File(cameraDir, fileName));
                          intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
                          // The path is stored for onActivityResult and for saved state; the
                          // camera returns no path of its own when EXTRA_OUTPUT is set.
                          cameraImagePath = outPutUri.getPath();
                          // Started from the host activity, so the result reaches the activity
                          // first.
                          getActivity().startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
                      }
                  }
        );
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
                      @Override
                      public void onClick() {
                          PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                          // One photo at most and no camera tile; only the first selected photo is
                          // used anyway.
                          intent.setPhotoCount(1);
                          intent.setShowCamera(false);
                          getActivity().startActivityForResult(intent, REQUEST_PICK);
                      }
                  }
        );
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // cameraDir is the parent of the saved image path, so cropImage can still write its
            // output after the fragment is recreated; with no saved path it stays null.
            cameraDir = cameraImagePath == null ? null : new File(cameraImagePath).getParentFile();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, except the crop's, whose error handleCropResult shows.
        if (resultCode == Activity.RESULT_OK || requestCode == REQUEST_CROP) {
            // photo picker result
            if (requestCode == REQUEST_PICK) {
                // Uploads only the first selected photo; a null or empty selection does nothing.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    showLoading();
                    // These are the same upload parameters that handleCropResult sends.
                    ZJSJRequestParams params = new ZJSJRequestParams(false);
                    params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
                    params.putExtraParams("appType", "1");
                    params.putExtraParams("type", "5");
                    CompressPicAsyncTask task = new CompressPicAsyncTask((MyOrderActivity) getActivity(), params, new CompressPicAsyncTask.UploadPicsCallBack() {
                        // On success the presenter updates the selected order with the returned
                        // paths; the loading dialog is left for the presenter's callbacks to
                        // close.
                        @Override
                        public void onUploaded(String paths, String loadedString) {
                            ((IOrderFragmentPresenter) presenter).updateOrder(selectedOrder, true, selectedOrder.getOrderCode(), 1, paths, null, null, null);
                        }

                        @Override
                        public void onError(String msg) {
                            hideLoading();
                            showError(msg);
                        }
                    });
                    task.execute(new String[]{photos.get(0)});
                }
            // crop result
            } else if (requestCode == REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraImagePath);
                // A null path means no capture file was recorded, so no crop starts.
                if (cameraImagePath != null) {
                    cropImage(Uri.fromFile(new File(cameraImagePath)));
                }
            }
        }
    }

    private void handleCropResult(int resultCode, Intent result) {
        // A successful crop uploads the cropped image, passing Crop.getOutput's result as a
        // string, through the same callbacks as a picked photo.
        if (resultCode == Activity.RESULT_OK) {
            showLoading();
            String paths = Crop.getOutput(result).toString();
            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.putExtraParams("appType", "1");
            params.putExtraParams("type", "5");
            CompressPicAsyncTask task = new CompressPicAsyncTask((MyOrderActivity) getActivity(), params, new CompressPicAsyncTask
                    .UploadPicsCallBack() {
                @Override
                public void onUploaded(String paths, String loadedString) {
                    ((IOrderFragmentPresenter) presenter).updateOrder(selectedOrder, true, selectedOrder.getOrderCode(), 1, paths, null, null, null);
                }

                @Override
                public void onError(String msg) {
                    hideLoading();
                    showError(msg);
                }
            });
            task.execute(new String[]{paths});
        // crop error result
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }

    /**
     * Starts a non-square crop whose output goes to a new timestamped file in cameraDir, so
     * cameraDir must be set by the camera button or by onCreate.
     */
    private void cropImage(Uri fromFile) {
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        Uri outputUri = Uri.fromFile(new File(cameraDir, fileName));
        new Crop(fromFile).output(outputUri).asSquare(false).start(getActivity());
    }

}
