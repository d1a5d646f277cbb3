/*
 * Wraps message records for a multi-type list, using the message's type as its item type and
 * adding a flag for showing a new-message marker.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinolor.newsreader.domain.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends MessageInfo implements MultiItemEntity {
    public static final int SYS_NOTIFICATION=1;
    public static final int PUSH_MESSAGE=2;
    public static final int SYS_NOTIFICATION_LIST=3;

    private boolean showHasNew=false;

    public MessageViewModel(MessageInfo messageInfo) {
        super(messageInfo);
    }

    public boolean isShowHasNew() {
        return showHasNew;
    }

    public void setShowHasNew(boolean showHasNew) {
        this.showHasNew = showHasNew;
    }

    public static List<MessageViewModel> transform(List<MessageInfo> messages){
        List<MessageViewModel> viewModels=new ArrayList<>();
        for(MessageInfo message:messages){
            viewModels.add(new MessageViewModel(message));
        }
        return viewModels;
    }

    /**
     * Overwrites each wrapper's type with SYS_NOTIFICATION_LIST, so every row from here uses that
     * layout whatever type the message had.
     */
    public static List<MessageViewModel> transformSysMsg(List<MessageInfo> messages){
        List<MessageViewModel> viewModels=new ArrayList<>();
        for(MessageInfo message:messages){
            MessageViewModel messageViewModel=new MessageViewModel(message);
            messageViewModel.setType(SYS_NOTIFICATION_LIST);
            viewModels.add(messageViewModel);
        }
        return viewModels;
    }

    /**
     * Returns getType from MessageInfo, so rows from transform keep the message's own type while
     * transformSysMsg forces SYS_NOTIFICATION_LIST.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
