package com.app.pinealgland.adapter;

import com.app.pinealgland.activity.model.ConversationModel;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Conversation;

import java.util.ArrayList;
import java.util.List;

class ConversationDataSource implements PagedDataSource<Conversation> {
	/**
	 * The first page holds every conversation, as ConversationModel builds them from the IM ones.
	 */
	@Override
	public List<Conversation> getPage(int start, int offset) {
		return start == 1 ? new ConversationModel().buildChatSessions() : new ArrayList<Conversation>();
	}

	@Override
	public void loadPage(int start, int offset,
			DataCallback<List<Conversation>> callback) {
	}

}
