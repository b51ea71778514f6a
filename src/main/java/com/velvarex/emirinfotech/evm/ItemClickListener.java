/*
 * Callback for a row click that also tells whether it was a long press.
 */
package com.velvarex.emirinfotech.evm;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
