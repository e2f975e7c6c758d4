package com.app.pinealgland.fragment;

/**
 * A page of the home screen that NewHomePageFragment keeps a field for; it has no content of its
 * own.
 */
public class SongYuFragment extends BaseFragment {
}
