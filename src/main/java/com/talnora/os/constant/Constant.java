/*
 * Groups fixed UI ratios as static arrays; callers choose an element by device kind.
 */
package com.talnora.os.constant;

public class Constant {

	/** 界面尺寸比例，下标 0 为手机，1 为平板 */
	public static class ViewSize {
		public static final double[] INPUT_ITEM_HEIGHT = { 0.08, 0.06 };
		public static final double[] LOGO_HEIGHT = { 0.15, 0.12 };
		public static final double[] LOGO_WIDTH = { 2.0, 2.0 };
	}
}
