package com.prinolor.newsreader.view.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.viewmodel.SearchHistoryViewModel;

import java.util.List;

/**
 * 查询历史列表适配器
 */
public class SearchHistoryAdapter extends BaseMultiItemQuickAdapter<SearchHistoryViewModel, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(null);
        // 1: 历史记录项，2: 清空全部
        addItemType(1, R.layout.lay_search_history_item);
        addItemType(2, R.layout.lay_remove_all_search_history);
    }

    public void setHistoryItems(List<String> historyList) {
        List<SearchHistoryViewModel> list = SearchHistoryViewModel.transform(historyList);
        //添加清空全部项
        list.add(SearchHistoryViewModel.buildRemoveItem());
        setNewData(list);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryViewModel item) {

        // Type 2 rows need no binding.
        if(item.getItemType() == 1){
            helper.setText(R.id.txt_search_history, item.getText());
            helper.addOnClickListener(R.id.img_delete_search);
        }

    }

}
