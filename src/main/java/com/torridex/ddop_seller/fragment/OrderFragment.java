/*
 * Shows a seller's orders in an expandable list, under a header of per-status counters, and lets
 * the seller attach a delivery photo to an order or change its total. All data goes through the
 * presenter: loadData, pull-to-refresh, load-more and UpdateOrderEvent request counts and orders,
 * and the presenter answers through showOrders, showOrderCount and the refresh-state callbacks.
 * onCreateView must bind the views and build the header before any of those answers arrive. For a
 * photo, showPhotoSelector stores the order and starts the camera or the picker. onActivityResult
 * then sends camera shots through cropping, compresses and uploads the image, and passes the
 * upload URL to the presenter's updateOrder for the stored order.
 */
package com.torridex.ddop_seller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;
import com.torridex.ddop_seller.adapter.OrderListAdapter;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IOrderFragmentPresenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.OrderFragmentPresenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IOrderFragmentView;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.OrderCountView;
import com.torridex.ddop_seller.widget.clipimage.crop.Crop;
import com.torridex.ddop_seller.widget.dialog.ModifyOrderDialog;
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

public class OrderFragment extends BaseFragment implements IOrderFragmentView {
    /**
     * Set by the generated binder in onCreateView and nulled in onDestroyView, so callbacks that
     * can arrive after the view is gone check refreshLayout for null.
     */
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.listView)
    ExpandableListView listView;
    /**
     * Header with the status counters and the all-orders row; it is built in initHeadView but only
     * attached to the list by showOrders.
     */
    View headView;
    OrderListAdapter adapter;
    List<OrderListBean.DataEntity.OrderListEntity> orderList;
    /**
     * Replaced by showLoading only when it is absent or already dismissed, so overlapping loads
     * never stack two dialogs.
     */
    public Dialog loadingDialog;
    OrderCountView undeliverCountView;
    OrderCountView unpayCountView;
    OrderCountView returnsCountView;
    OrderCountView unreceiveCountView;
    RelativeLayout allOrderLayout;

    @Override
    protected Presenter createPresenter() {
        return createOrderPresenter();
    }

    /**
     * A subclass can override this hook; every presenter call in this class casts to
     * IOrderFragmentPresenter, so whatever it returns must implement that interface.
     */
    protected IOrderFragmentPresenter createOrderPresenter() {
        return new OrderFragmentPresenter();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.order_fragment_layout, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }

    /**
     * Shows the dialog, then asks for the counters and the order list. The true flag is passed
     * here and on pull-to-refresh, while load-more passes false.
     */
    public void loadData() {
        showLoading();
        ((IOrderFragmentPresenter) presenter).loadCount(ZJSJApplication.getInstance().getTokenId());
        ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), null, true);
    }

    @Override
    public void showLoading() {
        // A visible dialog is kept as is; only a missing or dismissed one leads to a new dialog
        // being created and shown.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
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
    public void showError(String message) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message))
            showToast(message);
    }

    @Override
    public void onClick(View v) {
        // Every click opens MyOrderActivity, and the switch only picks the "index" extra. For
        // example, tapping the unpaid counter sends index 1, and an unlisted id starts the
        // activity without any extra.
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        switch (v.getId()) {
            case R.id.osv_unpay:
                intent.putExtra("index", 1);
                break;
            case R.id.osv_undeliver:
                intent.putExtra("index", 2);
                break;
            case R.id.osv_unreceiver:
                intent.putExtra("index", 3);
                break;
            case R.id.rel_AllOrder:
                intent.putExtra("index", 0);
                break;
            case R.id.osv_returns:
                intent.putExtra("index", 7);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: super builds the content view, ButterKnife fills listView and
        // refreshLayout, and only then can initHeadView configure them. Registering on eventBus
        // lets onEventMainThread receive UpdateOrderEvent until onDestroyView unregisters.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        eventBus.register(this);
        setTitleText(getString(R.string.tab_order));
        initHeadView();
        return view;
    }


    private void initHeadView() {
        headView = View.inflate(context, R.layout.order_list_view_head_layout, null);
        unpayCountView = (OrderCountView) headView.findViewById(R.id.osv_unpay);
        undeliverCountView = (OrderCountView) headView.findViewById(R.id.osv_undeliver);
        returnsCountView = (OrderCountView) headView.findViewById(R.id.osv_returns);
        unreceiveCountView = (OrderCountView) headView.findViewById(R.id.osv_unreceiver);
        allOrderLayout = (RelativeLayout) headView.findViewById(R.id.rel_AllOrder);
        unpayCountView.setOnClickListener(this);
        undeliverCountView.setOnClickListener(this);
        allOrderLayout.setOnClickListener(this);
        returnsCountView.setOnClickListener(this);
        unreceiveCountView.setOnClickListener(this);
        // Removes the default expand arrow and the dividers.
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        // Returning true consumes group clicks, so a tap cannot collapse a group; together with
        // the expandGroup loop in showOrders, every group stays open.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // 上拉、下拉刷新
        refreshLayout.setLoadMoreEnable(true);
        // Ties the stored last-update time of the pull header to this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // A pull-down reloads both the counters and the order list, the same as loadData but
        // without the loading dialog.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.setLoadMoreEnable(true); // 下拉刷新时重新开启加载更多
                ((IOrderFragmentPresenter) presenter).loadCount(ZJSJApplication.getInstance().getTokenId());
                ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), null, true);
            }
        });
        // Load-more asks only for orders, with false, and leaves the counters as they are.
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), null, false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; the eventBus unregister pairs with the register
        // in onCreateView.
        ButterKnife.unbind(this);
        eventBus.unregister(this);
    }

    @Override
    protected boolean hasLeftButton() {
        return false;
    }

    @Override
    public void showOrders(final List<OrderListBean.DataEntity.OrderListEntity> orderList) {
        ((MainActivity) getActivity()).setPointVisible(2, false);
        this.orderList = orderList;
        // showOrders runs after every load, so removing before adding keeps exactly one copy of
        // the header on the list.
        listView.removeHeaderView(headView);
        listView.addHeaderView(headView);
        // The adapter is created on the first call and reused afterwards, with the new list handed
        // over through setOrderList.
        if (adapter == null) {
            adapter = new OrderListAdapter(context, this, orderList);
            listView.setAdapter(adapter);
        } else {
            adapter.setOrderList(orderList);
        }
        // Re-expands every group after each load, because groups start collapsed and cannot be
        // opened by tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        // The listener is set again on every call so that it captures the latest list.
        // groupPosition indexes orderList directly, which relies on the adapter producing one
        // group per order in list order.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("intentOrderCode", orderList.get(groupPosition).getOrderCode());
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public void showOrderCount(CountOrderBean.DataEntity data) {
        // Each count is parsed from a string with Integer.valueOf: "3" shows 3, while a null or
        // non-numeric value throws NumberFormatException. The all-orders row gets no count.
        unpayCountView.setMessageCount(Integer.valueOf(data.getNotPayOrderNum()));
        undeliverCountView.setMessageCount(Integer.valueOf(data.getUnshippedNum()));
        returnsCountView.setMessageCount(Integer.valueOf(data.getRefundOrderNum()));
        unreceiveCountView.setMessageCount(Integer.valueOf(data.getUntakeOrderNum()));

    }


    @Override
    public void showLoading2() {
        // Ends the pull-down refresh animation.
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    @Override
    public void setRefreshing(boolean b) {
        // Passes the flag on to loadMoreComplete, which ends the load-more state.
        if (refreshLayout != null)
            refreshLayout.loadMoreComplete(b);
    }


    @Override
    public void stopRefresh() {
        // Only redraws the current rows; it does not reload data.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingMore(boolean b) {
        // Passes the flag on to removeLoadMoreView.
        if (refreshLayout != null)
            refreshLayout.removeLoadMoreView(b);

    }

    @Override
    public void refreshOrders() {
        // Scrolls back to flat position 0, the header.
        listView.setSelection(0);
    }

    /**
     * Path of the file the camera app writes to. It is kept in the saved state because the
     * fragment can be recreated while the camera is open, and onActivityResult needs the path
     * afterwards.
     */
    String cameraImagePath;
    File imageDir;
    /**
     * Keep this distinct from REQUEST_PICK and REQUEST_CROP, since onActivityResult tells results
     * apart by request code.
     */
    private static final int REQUEST_CODE_CAMERA = 1458;
    /**
     * Set by showPhotoSelector and read by the upload callbacks, so an upload must follow a call
     * to showPhotoSelector.
     */
    OrderListBean.DataEntity.OrderListEntity selectedOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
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
        // Crop results are let through even when not RESULT_OK, so that handleCropResult can
        // report RESULT_ERROR; cancelled picker or camera results are ignored.
        if (resultCode == Activity.RESULT_OK || requestCode == REQUEST_CROP) {
            // REQUEST_PICK matches the request code the photo picker is started with in showPhotoSelector.
            if (requestCode == REQUEST_PICK) {
                // The picker is started with a photo count of 1, so only the first path is
                // uploaded.
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    showLoading();
                    // Built the same way in handleCropResult; both upload paths send identical
                    // tokenId, appType and type values.
                    ZJSJRequestParams params = new ZJSJRequestParams(false);
                    params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
                    params.putExtraParams("appType", "1");
                    params.putExtraParams("type", "5");
                    // The task compresses and uploads the image. On success the upload URL goes to
                    // updateOrder for selectedOrder; on error the dialog is hidden and the message
                    // is shown.
                    new CompressPicAsyncTask((MainActivity) getActivity(), params,
                            new CompressPicAsyncTask.UploadPicsCallBack() {
                                @Override
                                public void onUploaded(String uploadUrl, String effectUrl) {
                                    ((IOrderFragmentPresenter) presenter).updateOrder(selectedOrder, false, selectedOrder.getOrderCode(), 1, uploadUrl, null, null, null);
                                }

                                @Override
                                public void onError(String errorString) {
                                    hideLoading();
                                    showError(errorString);
                                }
                            }).execute(new String[]{photos.get(0)});
                }
            } else if (requestCode == REQUEST_CROP) {
                handleCropResult(resultCode, data);
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraImagePath);
                // The path is null unless a capture was started or the path was restored from
                // saved state.
                if (cameraImagePath != null) {
                    // A camera shot is not uploaded directly: it is cropped first, and that result
                    // comes back as REQUEST_CROP to handleCropResult.
                    startCrop(Uri.fromFile(new File(cameraImagePath)));
                }


            }
        }
    }

    private void startCrop(Uri uri) {
        // A name with a timestamp, such as Temp_ followed by the current milliseconds, gives each
        // crop a new file in imageDir.
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        Uri outputUri = Uri.fromFile(new File(imageDir, fileName));
        // Passing this fragment routes the crop result to this fragment's onActivityResult.
        new Crop(uri).output(outputUri).asSquare(false).start(getActivity(), this);
    }

    private void handleCropResult(int resultCode, Intent result) {
        // RESULT_OK uploads the image and RESULT_ERROR shows a message; any other code, such as a
        // cancel, does nothing.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = Crop.getOutput(result).toString();
            LogUtil.log(simpleName, imagePath);
            showLoading();
            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.putExtraParams("appType", "1");
            params.putExtraParams("type", "5");
            new CompressPicAsyncTask((MainActivity) getActivity(), params,
                    new CompressPicAsyncTask.UploadPicsCallBack() {
                        @Override
                        public void onUploaded(String uploadUrl, String effectUrl) {
                            ((IOrderFragmentPresenter) presenter).updateOrder(selectedOrder, false, selectedOrder.getOrderCode(), 1, uploadUrl, null, null, null);
                        }

                        @Override
                        public void onError(String errorString) {
                            hideLoading();
                            showError(errorString);
                        }
                    }).execute(new String[]{imagePath});
        } else if (resultCode == RESULT_ERROR) {
            showError(getString(R.string.crop__pick_error));
        }
    }

    /**
     * Stores the order for the later upload and opens a popup: the right button takes a photo with
     * the camera, and the left button picks one from the gallery.
     */
    public void showPhotoSelector(OrderListBean.DataEntity.OrderListEntity selectedOrder) {
        this.selectedOrder = selectedOrder;
        final SelectPicturePopupWindow menuWindow = new SelectPicturePopupWindow(getActivity());
        menuWindow.setTakePhotoText(getString(R.string.take_deliver_photo));
        menuWindow.setSelectPhotoText(getString(R.string.select_deliver_photo));
        menuWindow.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                // Creates the photo directory if needed, so that the camera has somewhere to
                // write.
                imageDir = Constants.PHOTO_DIR;
                if (!Constants.PHOTO_DIR.exists()) {
                    Constants.PHOTO_DIR.mkdirs();
                }
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                File out = new File(imageDir, fileName);
                Uri uri = Uri.fromFile(out);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Saved before launching, because the camera writes to EXTRA_OUTPUT and
                // onActivityResult has to find the file by this path.
                cameraImagePath = uri.getPath();
                startActivityForResult(intentFromCapture, REQUEST_CODE_CAMERA);
            }
        });
        menuWindow.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // Allows one photo and hides the picker's own camera tile, since the camera has
                // its own button.
                intent.setPhotoCount(1);
                intent.setShowCamera(false);
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        menuWindow.show();
    }

    /**
     * Binds the order after showing the dialog. On confirm, the entered amount is parsed with
     * Double.valueOf, which throws on non-numeric text, and sent to updateTotal.
     */
    public void showModifyDialog(final OrderListBean.DataEntity.OrderListEntity entity) {
        ModifyOrderDialog modifyOrderDialog = new ModifyOrderDialog(context);
        modifyOrderDialog.show();
        modifyOrderDialog.bindOrder(entity);
        modifyOrderDialog.setCallBack(new ModifyOrderDialog.CallBackInterface() {
            @Override
            public void onConfirm(String money) {
                ((IOrderFragmentPresenter) presenter).updateTotal(entity, Double.valueOf(money));
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. Any non-null UpdateOrderEvent reloads the
     * counters and the order list like a pull-down does, but without re-enabling load-more or
     * showing the dialog.
     */
    public void onEventMainThread(UpdateOrderEvent event) {
        if (event != null) {
            ((IOrderFragmentPresenter) presenter).loadCount(ZJSJApplication.getInstance().getTokenId());
            ((IOrderFragmentPresenter) presenter).loadOrders(ZJSJApplication.getInstance().getTokenId(), null, true);
        }
    }

}
