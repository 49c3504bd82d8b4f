/*
 * Keeps a stack of BasePage fragments on top of the inherited container. openPage pushes a page
 * and commits a transaction that adds it to the fragment container and to the fragment back stack,
 * and goBack pops both together. The root page comes from createRootPage during onCreate, after
 * the container id has been set. When only one page remains, Back finishes the activity.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import java.util.LinkedList;

public abstract class BaseFragmentActivity extends BaseActivity {
	/**
	 * The front of the list is the current page, because push and peek both work on the first
	 * element.
	 */
	private LinkedList pageStack = new LinkedList();
	private synchronized void showPage(FragmentActivity activity, BasePage page,
			boolean showAnim) {
		if (page == null)
			return;

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

		if (showAnim) {
			// Becareful the order of the animations
			ft.setCustomAnimations(R.anim.slideinright, R.anim.slideoutleft, R.anim.slideinleft,
					R.anim.slideoutright);
		}

		if (!page.isAdded()) {
			ft.add(R.id.fragment_id, page);
		}

		

		ft.addToBackStack(null);
		
		try{
			ft.commit();
		}catch(Exception e){
			if(e!=null){
				e.printStackTrace();
			}
			// The page was never shown, so it leaves the stack again.
			pageStack.remove(page);
		}
	}

	public void openPage(BasePage page) {
		this.openPageAnimated(page, false);
	}

	public void openPageAnimated(BasePage page, boolean isAnim) {
		pageStack.push(page);
		showPage(this, page, isAnim);
	}

	protected abstract BasePage createRootPage();

	@Override
	protected void goBack() {
		try {

			if (pageStack.isEmpty() || pageStack.size() <= 0) {
				super.goBack();
				return;
			}
			BasePage page = (BasePage) pageStack.peek();
			// a page that blocks back handles it itself; the last page closes the activity
			if (page != null && !page.isBackBlocked()) {
				if (pageStack.size() == 1) {
					super.goBack();
				} else {
				  // Popping the fragment back stack and the page list together keeps the two in
				  // step.
				  page.getActivity().getSupportFragmentManager().popBackStack();
					pageStack.pop();
				}
			}
		} catch (Exception e) {
			super.goBack();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		content.setContainerId(R.id.fragment_id);
		openPage(createRootPage());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else {
			BasePage page = (BasePage) pageStack.peek();
			if (page.onKeyEvent(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
