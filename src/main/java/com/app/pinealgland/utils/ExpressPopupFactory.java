/*
 * Builds a popup list from the string array im_input_express_tips. Each row uses the item layout
 * and shows its text in tv_im_express_tips, and clicks go to the caller's listener; the list is
 * then wrapped in a PopupHelper.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.pinealgland.R;

public class ExpressPopupFactory {

	public static PopupHelper createExpressPopup(Context context, AdapterView.OnItemClickListener listener) {
		// Inflated with a null parent, so layout params declared on the layout's root are not
		// applied to the ListView.
		ListView listView = (ListView) LayoutInflater.from(context)
			.inflate(R.layout.popup_listview, null);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(
			context,
			R.layout.item_im_express_tips,
			R.id.tv_im_express_tips,
			context.getResources()
				.getStringArray(R.array.im_input_express_tips)
		);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		return new PopupHelper(listView);
	}
}
