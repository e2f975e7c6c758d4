package com.app.pinealgland.adapter;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Conversation;

import java.util.List;

class ConversationDataSource implements PagedDataSource<Conversation> {
	@Override
	public List<Conversation> getPage(int start, int offset) {
		return null;
	}

	@Override
	public void loadPage(int start, int offset,
			DataCallback<List<Conversation>> callback) {
	}

}
