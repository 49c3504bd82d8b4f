/*
 * Polls a flung wheel every 50 ms and has it settle once its scroll position stays the same
 * between two checks.
 */
package com.zentera.findcar.baseui.impl;

/**
 * Checks every 50 ms whether a flung WheelView has stopped, then has it settle.
 */
class WheelSettleTask implements Runnable {

	private final WheelView wheelView;

	WheelSettleTask(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void run() {
		// lastScrollY is WheelView's field, first written by onTouchEvent. For example, positions
		// 400, 520, 560, 560 settle on the fourth check.
		if (wheelView.getScrollY() != wheelView.lastScrollY) {
			wheelView.lastScrollY = wheelView.getScrollY();
			wheelView.postDelayed(this, 50);
		} else {
			wheelView.settle();
		}
	}
}
