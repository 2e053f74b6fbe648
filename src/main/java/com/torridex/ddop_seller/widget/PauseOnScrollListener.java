/*
 * Pauses an image loader while a list scrolls and resumes it when scrolling stops, and can forward
 * each event to a caller-supplied AbsListView listener. Two flags fixed at construction decide
 * whether a fling (the settling state) or a finger drag pauses loading; the idle state always
 * resumes. Pausing happens only when a caller invokes handleScrollStateChanged with a state value,
 * and handleScroll only forwards.
 */
package com.torridex.ddop_seller.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PauseOnScrollListener extends RecyclerView.OnScrollListener
{

	private ImageLoader imageLoader;
	private final AbsListView.OnScrollListener scrollListener;
	private final boolean pauseOnFling;
	private final boolean pauseOnTouchScroll;

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnFling, boolean pauseOnTouchScroll) {
		this(imageLoader, pauseOnFling, pauseOnTouchScroll, null);
	}

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnFling, boolean pauseOnTouchScroll,
								 AbsListView.OnScrollListener customListener) {
		this.imageLoader = imageLoader;
		this.pauseOnFling = pauseOnFling;
		this.pauseOnTouchScroll = pauseOnTouchScroll;
		// This listener may be null; both handlers check for null before forwarding.
		scrollListener = customListener;
	}

	public void handleScrollStateChanged(AbsListView view,int scrollState){
		// The state is compared against the RecyclerView constants, so scrollState must use those
		// values. Any other value skips the switch and is only forwarded.
		switch (scrollState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			case RecyclerView.SCROLL_STATE_SETTLING:
				if (pauseOnFling) {
					imageLoader.pause();
				}
				break;
			case RecyclerView.SCROLL_STATE_DRAGGING:
				if (pauseOnTouchScroll) {
					imageLoader.pause();
				}
				break;
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void handleScroll(AbsListView view, int fitstVisibleItem, int visibleItemCount, int totalItemCount){
		if (scrollListener != null) {
			scrollListener.onScroll(view, fitstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
