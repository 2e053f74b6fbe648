package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.ImageHistoryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IDownloadRecordView;

import java.util.List;

public interface IDownloadRecordPresenter extends Presenter<IDownloadRecordView> {

    void loadRecords();

    /**
     * Deletes only the given records; clearRecords removes all of them without a list.
     */
    void deleteRecords(List<ImageHistoryBean> pictureInfos);

    void clearRecords();

}
