/*
 * Keeps selection flags consistent in a list of EditDeliverBean groups, each holding a flat list
 * of goods rows. Toggling a group flips its flag and copies it onto the rows marked isFirst.
 * Toggling a row flips that row, then recomputes the group flag from the isFirst rows alone. Both
 * public methods change the caller's list in place and return whether every group is now selected.
 */
package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import com.torridex.ddop_seller.domain.EditDeliverBean;

import java.util.List;

/**
 * <dd>Description:商品发货选择辅助类</dd>
 */

public class DeliverBiz {
    /*点击组选择后的操作*/
    public static boolean toggleGroupSelected(List<EditDeliverBean> list, int groupPosition) {
        //这一组之前如果全部选择了，点击操作后改为未选择，如果未选择，操作后改为全选择
        boolean isAllSelected = !list.get(groupPosition).isSelected();
        //首先改变组是否选择
        list.get(groupPosition).setIsSelected(isAllSelected);
        //遍历这一组所有的订单
        for (EditDeliverBean.EditOrderListBean orderListBean : list.get(groupPosition).getmList()) {
            // Only rows with isFirst take the group state; DeliverModel.toEditBeans sets it on the
            // first goods item of each order. The other rows of the same order keep whatever flag
            // they had.
            if (orderListBean.isFirst) {

                //根据这一组的状态，改变每个订单代表的各组是否为全选状态
                orderListBean.setIsSelected(isAllSelected);
            }
        }
        //检查是否所有组都被选择了
        return isAllSelected(list);
    }

    /**
     * 检查是否所有组都被选择了，如果是，那么返回真
     *
     * @return 是否所有组都被选择了
     */

    private static boolean isAllSelected(List<EditDeliverBean> list) {
        boolean isAllSelected = false;
        // An empty list returns true. For group flags true, false, true, the loop stops at index 1
        // and returns false without looking further.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelected()) {
                return isAllSelected;
            }
        }
        isAllSelected = true;
        return isAllSelected;
    }

    /*点击Item选择后的操作*/

    public static boolean toggleItemSelected(List<EditDeliverBean> list, int groupPosition, int childPosition) {
        //改变当前子条目 是否还是之前的状态反取反
        boolean isSelected = !list.get(groupPosition).getmList().get(childPosition).isSelected();
        // The row's new flag is stored first so the group check below sees it.
        list.get(groupPosition).getmList().get(childPosition).setIsSelected(isSelected);
        //检查当前组是否被选满
        boolean isOrderSelected = isGroupFirstsSelected(list.get(groupPosition).getmList());
        //设置当前组的选中状态
        list.get(groupPosition).setIsSelected(isOrderSelected);
        //检查所有组是否被选满，返回结果
        return isAllSelected(list);
    }

    /*将其他组内，订单号相等的设置为同样的选择状态*/
    private static void setSameOrderSelected(List<EditDeliverBean.EditOrderListBean> beanList, EditDeliverBean.EditOrderListBean srcBean, boolean selected) {
        for (EditDeliverBean.EditOrderListBean bean : beanList) {
            if (bean.getOrderCode().equals(srcBean.getOrderCode())) {
                bean.setIsSelected(selected);
            }
        }
    }

    /*检查订单在同组内，是否按相同订单，全部选中，全部选中则返回true*/
    private static boolean isGroupFirstsSelected(List<EditDeliverBean.EditOrderListBean> beanList) {
        // Starts at true, so a group that is empty or has no isFirst rows counts as fully
        // selected. Rows without isFirst are ignored, so toggling one of them never changes the
        // group flag.
        boolean selected = true;
        for (EditDeliverBean.EditOrderListBean bean : beanList) {
            if (bean.isFirst)
                if (bean.isSelected() == false) {
                    selected = false;
                    return selected;
                }
        }
        return selected;
    }


}
