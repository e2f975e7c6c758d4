/*
 * Feeds a home page list view from data that its own HomePageLoader starts fetching in the
 * constructor. It also turns taps on tabs, user heads, the station, focus items and service
 * buttons into view calls. The click handlers read the loader's current page entity; until a
 * response arrives, that is the entity created by init. Account state from the Account singleton
 * decides the VIP apply and service button outcomes.
 */
package com.app.pinealgland.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.MainPresenter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.fragment.homepage.HomePageLoader;
import com.app.pinealgland.fragment.view.ChatListView;

public class ChatMessagePresenter2 {

    /**
     * Sub type codes compared in onFocusItemClick. "2" or any other value triggers nothing.
     */
    private static final String SUB_TYPE_ONE = "1";
    private static final String SUB_TYPE_THREE = "3";
    private static final String SUB_TYPE_FOUR = "4";
    private static final String SUB_TYPE_FIVE = "5";

    private HomePageLoader homePageLoader;
    private MainPresenter tabPresenter;

    private ChatListView view;

    public ChatMessagePresenter2(Context context, ChatListView view) {
        this.view = view;
        homePageLoader = new HomePageLoader();
        homePageLoader.init(context);
        homePageLoader.loadHomePage(new HomeDataListener(this));
    }

    /**
     * Only the first station entry is shown, so a non-null but empty station list throws here.
     * User entries are bound by their list index, and null entries are skipped, leaving that slot
     * unchanged.
     */
    public void bindHomePage(NewHomePageEntity homePage) {
        if (homePage.getFocusEntity() != null) {
            view.setItems(homePage.getFocusEntity().getUrlList());
        }
        if (homePage.getHomeTrendEntities() != null) {
            view.addItems(homePage.getHomeTrendEntities());
        }
        view.appendList(homePage.getArticleEntity());
        view.setGroups(homePage.getTopicEntities());
        if (homePage.getStation() != null) {
            view.showToast(homePage.getStation().get(0).getBackPic());
            view.showHint(homePage.getStation().get(0).getUsername());
            view.showName(homePage.getStation().get(0).getSubUsername());
            view.showTime(homePage.getStation().get(0).getSubPic());
            view.showError(homePage.getStation().get(0).getPlayNum());
            view.showTitle(homePage.getStation().get(0).getTitle());
            view.showAvatar(homePage.getStation().get(0).getUserPic().getSmall());
        }
        if (homePage.getUser() != null) {
            for (int i = 0; i < homePage.getUser().size(); i++) {
                if (homePage.getUser().get(i) != null) {
                    view.updateItem(i, homePage.getUser().get(i).getPic().getSmall());
                    view.appendItem(i, homePage.getUser().get(i).getName());
                }
            }
        }
    }

    /**
     * setTabPresenter must be called first. Each known tab id maps to a topic id string; for
     * example, page_jiatin_are gives "4" and page_qita_are gives "100". Any other id only scrolls.
     */
    public void onTabSelected(int tabPosition) {
        view.scrollToPosition(R.id.rb2);
        switch (tabPosition) {
            case R.id.page_qinggan_are:
                tabPresenter.setLastTopicId("1");
                break;
            case R.id.page_hunyin_are:
                tabPresenter.setLastTopicId("2");
                break;
            case R.id.page_zhichang_are:
                tabPresenter.setLastTopicId("3");
                break;
            case R.id.page_jiatin_are:
                tabPresenter.setLastTopicId("4");
                break;
            case R.id.page_qita_are:
                tabPresenter.setLastTopicId("100");
                break;
        }
    }

    /**
     * Heads 1 to 5 map to user indexes 0 to 4, so the user list needs at least as many entries as
     * the tapped head's number, or get throws.
     */
    public void onHeadClick(int head) {
        switch (head) {
            case R.id.page_huoye_head1:
                view.showStatus(homePageLoader.getHomePage().getUser().get(0).getUid());
                break;
            case R.id.page_huoye_head2:
                view.showStatus(homePageLoader.getHomePage().getUser().get(1).getUid());
                break;
            case R.id.page_huoye_head3:
                view.showStatus(homePageLoader.getHomePage().getUser().get(2).getUid());
                break;
            case R.id.page_huoye_head4:
                view.showStatus(homePageLoader.getHomePage().getUser().get(3).getUid());
                break;
            case R.id.page_huoye_head5:
                view.showStatus(homePageLoader.getHomePage().getUser().get(4).getUid());
                break;
        }

    }

    /**
     * The checks run in order, so type is tested before the sub uid. An account of type "1" whose
     * sub uid differs from its uid still gets the type "1" note. Only an account whose type is not
     * empty, "1" or "2", and whose sub uid equals its uid or is "0", reaches hideLoading.
     */
    public void onVipApply() {
        if (TextUtils.isEmpty(Account.getInstance().getType()))
            view.setLabel("亲~网络出现异常了哦");
        else if ("1".equals(Account.getInstance().getType())) {
            view.setNote("亲，您已经是慧员了~");
        } else if ("2".equals(Account.getInstance().getType())) {
            view.setNote("正在审核中请耐心等候");
        } else if (!Account.getInstance().getUid().equals(Account.getInstance().getSubUid()) && !"0".equals(Account.getInstance().getSubUid())) {
            view.setNote("匿名用户不能申请慧员哦");
        } else {
            view.hideLoading();
        }
    }

    /**
     * Throws if the page has no station list or an empty one, unlike onStationClick, which
     * swallows the same failure.
     */
    public String getStationId() {
        return homePageLoader.getHomePage().getStation().get(0).getId();
    }

    public void onStationClick() {
        try {
            view.showCount(homePageLoader.getHomePage().getStation().get(0).getId());
        } catch (Exception ignored) {

        }
    }

    /**
     * current indexes parallel lists on the focus entity. The sub type at that index selects the
     * action, and each action reads the same index from other lists, so every list it reads must
     * have an entry there.
     */
    public void onFocusItemClick(int current) {
        if (SUB_TYPE_ONE.equals(homePageLoader.getHomePage().getFocusEntity().getSubType().get(current))) {
            view.showMessage(homePageLoader.getHomePage().getFocusEntity().getTitle().get(current),
                    homePageLoader.getHomePage().getFocusEntity().getIdList().get(current),
                    homePageLoader.getHomePage().getFocusEntity().getCommentNum().get(current),
                    homePageLoader.getHomePage().getFocusEntity().getPraiseNum().get(current));
        }
        if (SUB_TYPE_FIVE.equals(homePageLoader.getHomePage().getFocusEntity().getSubType().get(current))) {
            view.showTag(homePageLoader.getHomePage().getFocusEntity().getIdList().get(current));
        }
        if (SUB_TYPE_THREE.equals(homePageLoader.getHomePage().getFocusEntity().getSubType().get(current))) {
            view.showCount(homePageLoader.getHomePage().getFocusEntity().getIdList().get(current));
        }
        if (SUB_TYPE_FOUR.equals(homePageLoader.getHomePage().getFocusEntity().getSubType().get(current))) {
            view.setDesc(homePageLoader.getHomePage().getFocusEntity().getWebsite().get(current));
        }
    }

    /**
     * Refreshes only for type "0" accounts whose sub uid equals the uid or is "0", the same sub
     * uid test that onVipApply negates. Every other account clears the list.
     */
    public void onServiceButtonClick() {
        if ("0".equals(Account.getInstance().getType())) {
            if (Account.getInstance().getUid().equals(Account.getInstance().getSubUid()) || "0".equals(Account.getInstance().getSubUid())) {
                view.refreshList();
            } else {
                view.clearList();
            }
        } else {
            view.clearList();
        }
    }

    public void setTabPresenter(MainPresenter tabPresenter) {
        this.tabPresenter = tabPresenter;
    }
}
