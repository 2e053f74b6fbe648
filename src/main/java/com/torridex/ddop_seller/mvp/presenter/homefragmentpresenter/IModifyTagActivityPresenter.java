/*
 * Declares the tag-management presenter: load the tags, delete one by id, and add or edit a tag
 * through modifyTag with content and a remark.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IModifyTagActivityView;

public interface IModifyTagActivityPresenter extends Presenter<IModifyTagActivityView>{
    void loadTags();

    void deleteTag(String tagId);

    /**
     * 编辑或者是添加标签
     * @param tagId
     * @param content
     * @param remark
     */
    void modifyTag(String tagId,String content, String remark);
}
