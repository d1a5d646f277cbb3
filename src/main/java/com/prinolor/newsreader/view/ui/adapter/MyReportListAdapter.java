/*
 * Binds each ReportInfo row: avatar, name and date, an optional three-column picture grid whose
 * taps open an image preview, content text that collapses behind a tappable "show all" tail, an
 * optional status image and an optional reply line. Whether the grid and the reply are shown
 * decides the reply's top margin and the row's padding, so the steps in convert must run in the
 * order written. One DividerDecoration is shared by the picture grids this adapter sets up.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ReportInfo;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.widget.MyEllipsizeTextView;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;

import java.util.ArrayList;

public class MyReportListAdapter extends BaseNewsQuickAdapter<ReportInfo, NewsBaseViewHolder> {
	/**
	 * Created on first use and then reused for every picture grid this adapter sets up.
	 */
	private DividerDecoration itemDecoration;

	public MyReportListAdapter() {
		super(R.layout.lay_news_item_report, null);
	}

	/**
	 * Passes the whole image list and the tapped index to the preview screen.
	 */
	private void openImagePreview(ArrayList list, BaseQuickAdapter adapter, View view, int position) {
		Navigator.startImagePreview(mContext, list, position);
	}

	private void setupPicGrid(RecyclerView picGrid, ArrayList<String> imageList) {
		// Three columns, and the lookup gives every cell one span, so each grid row holds three
		// pictures.
		GridLayoutManager mManager=new GridLayoutManager(mContext,3);
		mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return 1;
			}
		});
		if (itemDecoration == null) {
			itemDecoration = new DividerDecoration(DisplayUtils.dp2px(mContext,12f), DisplayUtils.dp2px(mContext,16f));
		}
		// Checking the count keeps a recycled grid, which already got the shared decoration on an
		// earlier bind, from receiving it a second time.
		if (picGrid.getItemDecorationCount() <= 0)
			picGrid.addItemDecoration(itemDecoration);
		picGrid.setLayoutManager(mManager);
		// A new MultiPicsAdapter is built on each bind, so its click listener sees this item's
		// image list.
		BaseQuickAdapter multiPicsAdapter=new MultiPicsAdapter(true, imageList);
		multiPicsAdapter.setOnItemClickListener((adapter, view, position) -> openImagePreview(imageList, adapter, view, position));
		picGrid.setAdapter(multiPicsAdapter);
	}

	/**
	 * Implement this method and use the helper to adapt the view to the given item.
	 *
	 * @param helper A fully initialized helper.
	 * @param item   The item that needs to be displayed.
	 */
	@Override
	protected void convert(NewsBaseViewHolder helper, ReportInfo item) {
		super.convert(helper, item);

		helper.setCircleAvatar(R.id.img_avatar, item.getAvatar()).setTextSafe(R.id.txt_user_name, item.getNickName())
				.setText(R.id.txt_date, item.getDate());

		ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams) helper.getView(R.id.txt_reply).getLayoutParams();

		// With pictures the grid is shown and the reply sits right below it with no top margin;
		// without them the grid is hidden and the reply gets a 16dp top margin instead.
		if (item.getImageList() != null && item.getImageList().size() > 0) {
			setupPicGrid((RecyclerView) helper.getView(R.id.rv_pics), item.getImageList());
			helper.setGone(R.id.rv_pics, true);
			lp.topMargin = 0;
		} else {
			lp.topMargin = DisplayUtils.dp2px(mContext,16f);
			helper.setGone(R.id.rv_pics, false);
		}
		// The layout params were changed in place, so they are set again for the view to apply
		// them.
		helper.getView(R.id.txt_reply).setLayoutParams(lp);
		if (!TextUtils.isEmpty(item.getContent())) {
			MyEllipsizeTextView contentText=helper.getView(R.id.txt_report_content);
			final String content = item.getContent();
			final String showAllText = mContext.getString(R.string.show_all_report);

			SpannableString showAllLine = new SpannableString(showAllText);
			// Characters from index 3 to the end of the "show all" string get the accent color
			// and, below, the click span; the first three keep the default look.
			showAllLine.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)), 3, showAllText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ClickableSpan showAllLineSpan = new ClickableSpan() {
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {}

				@Override
				public void onClick(@NonNull View widget) {
					// A tap lifts the line limit and sets the full text again, so the content
					// shows without collapsing.
					contentText.setMaxLines(Integer.MAX_VALUE);
					contentText.setText(content);
					contentText.requestLayout();
				}
			};
			showAllLine.setSpan(showAllLineSpan, 3, showAllText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod routes touches to the ClickableSpan; without it the tail would
			// not respond to taps.
			contentText.setMovementMethod(LinkMovementMethod.getInstance());
			contentText.setEllipsisText(showAllLine, 6);
			contentText.setText(content);
		} else {
			// Clearing the text keeps a recycled row from showing an earlier item's content.
			helper.setText(R.id.txt_report_content, "");
		}
		if (!TextUtils.isEmpty(item.getStateImg())) {
			helper.setImageWithDefault(R.id.img_status, item.getStateImg());
			helper.setGone(R.id.img_status, true);
		} else {
			helper.setGone(R.id.img_status, false);
		}

		if (!TextUtils.isEmpty(item.getReply())) {
			String stringReply = String.format(mContext.getResources().getString(R.string.reply_format), item.getReply());
			SpannableString spannableString = new SpannableString(stringReply);
			// Grays the prefix up to and including the first full-width colon; if the formatted
			// text has none, indexOf gives -1, the end becomes 0 and nothing is grayed.
			spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorGrey1)), 0, stringReply.indexOf("：") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			helper.setText(R.id.txt_reply, spannableString);
			helper.setGone(R.id.txt_reply, true);
			// With a reply shown the row keeps 16dp of bottom padding whether or not pictures are
			// present.
			helper.itemView.setPadding(DisplayUtils.dp2px(mContext,16f),
					DisplayUtils.dp2px(mContext,8f),
					DisplayUtils.dp2px(mContext,16f), DisplayUtils.dp2px(mContext,16f));
		} else {
			/**
			 * 根据图片的有无来设置内边距
			 */
			if (helper.getView(R.id.rv_pics).getVisibility() == View.VISIBLE) {
				// Reads the grid visibility set earlier in this call: with pictures shown the
				// bottom padding is 0, otherwise 16dp.
				helper.itemView.setPadding(DisplayUtils.dp2px(mContext,16f),
						DisplayUtils.dp2px(mContext,8f),
						DisplayUtils.dp2px(mContext,16f), DisplayUtils.dp2px(mContext,0f));
			} else {
				helper.itemView.setPadding(DisplayUtils.dp2px(mContext,16f),
						DisplayUtils.dp2px(mContext,8f),
						DisplayUtils.dp2px(mContext,16f), DisplayUtils.dp2px(mContext,16f));
			}
			helper.setGone(R.id.txt_reply, false);
		}

	}

}
