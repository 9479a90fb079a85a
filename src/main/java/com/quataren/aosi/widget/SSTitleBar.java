/*
 * Provides a title bar inflated from a layout into itself, with a back area on the left, a centred
 * title and a clickable text on the right. Its only constructor takes attributes, so it is built
 * from XML. By default, tapping the back area finishes the hosting Activity and hides the soft
 * keyboard. The level methods preset which side elements show for first-, second- and third-level
 * screens.
 */
package com.quataren.aosi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quataren.aosi.R;

public class SSTitleBar extends FrameLayout {

	private TextView titleText;
	private TextView rightText;
	private RelativeLayout leftBackRl;
	private InputMethodManager imm;

	public SSTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// May be null, so the click handler checks it before hiding the keyboard.
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With this bar as the root, inflate attaches the layout and returns the bar itself, so
		// view is this bar.
		View view = LayoutInflater.from(context).inflate(R.layout.title_bar, this);
		titleText = (TextView) view.findViewById(R.id.title_bar_center_textview);
		rightText = (TextView) view.findViewById(R.id.title_bar_rigth_textview);
		leftBackRl = (RelativeLayout) view.findViewById(R.id.title_bar_left_rl);
		// This default handler is replaced, not wrapped, by setLeftListener.
		leftBackRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		});
	}

	/**
	 * 一级界面
	 */
	public void setFirstLevelPage(String title) {
		setTitleText(title);
		setLeftVisibility(View.GONE);
		setRightVisibility(View.GONE);
	}

	/**
	 * 二级界面
	 */
	public void setSecondLevelPage(String title) {
		setTitleText(title);
		setLeftVisibility(View.VISIBLE);
		setRightVisibility(View.GONE);
	}

	/**
	 * 三级界面
	 */
	public void setThirdLevelPage(String title,String rightTextStr) {
		setTitleText(title);
		// Sets the right-side text before showing it, so the old text is not shown.
		setRightText(rightTextStr);
		setLeftVisibility(View.VISIBLE);
		setRightVisibility(View.VISIBLE);
	}

	/**
	 * 设置标题
	 * 
	 */
	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/**
	 * 设置右侧焦点文字
	 * 
	 * @param text
	 */
	public void setRightText(String text) {
		rightText.setText(text);
	}

	/**
	 * 设置左侧返回键的点击事件
	 * 
	 */
	public void setLeftListener(OnClickListener listener) {
		// Replaces the default finish-and-hide-keyboard behaviour installed by the constructor.
		leftBackRl.setOnClickListener(listener);
	}

	/**
	 * 设置右侧文字点击事件
	 * 
	 */
	public void setRightListener(OnClickListener listener) {
		rightText.setOnClickListener(listener);
	}

	/**
	 * 设置左侧返回键是否可见
	 * 
	 * @param visibility
	 *            {@link View#GONE},{@link View#VISIBLE},
	 *            {@link View#INVISIBLE}
	 */
	public void setLeftVisibility(int visibility) {
		leftBackRl.setVisibility(visibility);
	}

	/**
	 * 设置右侧文字是否可见
	 * 
	 * @param visibility
	 *            {@link View#GONE},{@link View#VISIBLE},
	 *            {@link View#INVISIBLE}
	 */
	public void setRightVisibility(int visibility) {
		rightText.setVisibility(visibility);
	}

}
