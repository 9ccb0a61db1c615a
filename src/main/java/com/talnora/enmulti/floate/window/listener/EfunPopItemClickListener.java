/*
 * Callback that receives the FunctionBean of a floating menu item after the item is clicked.
 */
package com.talnora.enmulti.floate.window.listener;

import com.talnora.enmulti.floate.window.bean.FunctionBean;

public interface EfunPopItemClickListener {

	void itemClicked(FunctionBean selectedItem);
}
