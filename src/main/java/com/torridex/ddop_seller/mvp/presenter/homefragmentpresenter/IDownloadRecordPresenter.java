package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.ImageHistoryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IDownloadRecordView;

import java.util.List;

public interface IDownloadRecordPresenter extends Presenter<IDownloadRecordView> {

    void loadRecords();

    /**
     * Queues the pictures selected in the given records for download; clearRecords loads the next
     * page of records.
     */
    void deleteRecords(List<ImageHistoryBean> pictureInfos);

    void clearRecords();

}
