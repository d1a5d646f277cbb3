/*
 * Lists system messages through MessagesPresenter into a SysMsgAdapter, with load modes coming
 * from the lazy list base. On a first load or refresh, both when the list is cleared and when
 * items arrive, it clears badge 2 on the host MessageActivity. The presenter is attached to this
 * view on each request and destroyed when the view is destroyed.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.di.PushHistoryComponent;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.presenter.MessagesPresenter;
import com.prinolor.newsreader.view.ui.activity.MessageActivity;
import com.prinolor.newsreader.view.ui.adapter.SysMsgAdapter;

import java.util.List;

import javax.inject.Inject;

public class MessageListFragment extends BaseLazyDataListFragment<List<MessageInfo>> {
    @Inject
    MessagesPresenter<MessageInfo> messagePresenter;

    @Override
    void initInjection() {
        // Requires the host activity to provide a PushHistoryComponent.
        getHost(PushHistoryComponent.class).inject(this);
    }

    @Override
    void onLoginEvent(BusEvent event) {

    }

    @Override
    public void clearItems() {
        // The cast requires the fragment to sit in a MessageActivity. Other load modes leave the
        // badge alone.
        if (getLoadMode() == LoadMode.REFRESH || getLoadMode() == LoadMode.FIRST_LOAD) {
            ((MessageActivity) getActivity()).clearBadge(2);
        }
        super.clearItems();
    }

    @Override
    public void renderItems(List<List<MessageInfo>> items) {
        if (getLoadMode() == LoadMode.REFRESH || getLoadMode() == LoadMode.FIRST_LOAD) {
            ((MessageActivity)getActivity()).clearBadge(2);
        }
        super.renderItems(items);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SysMsgAdapter();
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base view teardown clears subscriptions and
        // bindings.
        messagePresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void requestData() {
        // The view is set on every request, so it is in place before loadSysMessages delivers
        // results.
        messagePresenter.setMessagesView(this);
        messagePresenter.loadSysMessages(getLoadMode());
    }
}
