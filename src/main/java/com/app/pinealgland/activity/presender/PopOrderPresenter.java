/*
 * Supplies paged order lists to a screen. PopOrderPresenter owns one PopOrderDataSource whose
 * status filter starts at "0" and can be changed with setStatusFilter. The data source posts each
 * page request and hands the reply to PopOrderListCallback, which reports to the caller's
 * DataCallback.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.data.entity.PopOrderEntity;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.PostLogic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopOrderPresenter extends PostLogic{
    private PopOrderView view;
    private PopOrderDataSource dataSource;

    public PopOrderPresenter(PopOrderView view) {
        this.view = view;
        dataSource = new PopOrderDataSource("0");
    }

    public PopOrderDataSource getDataSource() {
        return dataSource;
    }

    public void setStatusFilter(String status) {
        dataSource.setOrderStatus(status);
    }

    public interface PopOrderView extends ChatMarkerView {
    }

    public static class PopOrderDataSource implements PagedDataSource<PopOrderEntity.ListEntity> {

        /**
         * Read when each request is built, so a filter change applies to the next loadPage call,
         * not to requests already sent.
         */
        private String orderStatus;

        public PopOrderDataSource(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public List<PopOrderEntity.ListEntity> getPage(int page, int size) {
            // Synchronous access always returns null; pages arrive only through loadPage.
            return null;
        }

        @Override
        public void loadPage(int page, int size, final DataCallback<List<PopOrderEntity.ListEntity>> dataCallback) {
            Map<String, String> map = new HashMap<String, String>();
            // Page and size are sent as decimal strings: page 2 with size 20 become "2" and "20".
            map.put("uid", Account.getInstance().getUid());
            map.put("orderStatus", this.orderStatus);
            map.put("page", String.valueOf(page));
            map.put("pageSize", String.valueOf(size));
            HttpClient.postAsync("", HttpClient.getRequestParams(map), new PopOrderListCallback(this, dataCallback));
        }
    }
}
