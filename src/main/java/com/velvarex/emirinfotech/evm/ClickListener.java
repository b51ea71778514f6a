/*
 * Receives taps and long presses on a list row, with the row's position.
 */
package com.velvarex.emirinfotech.evm;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
