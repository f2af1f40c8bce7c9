/*
 * Callback a row holder invokes on tap with the view and row position.
 */
package com.soldelor.guyanahome;

import android.view.View;

public interface ItemClickListener {

    void onItemclickListener(View view, int position);
}
