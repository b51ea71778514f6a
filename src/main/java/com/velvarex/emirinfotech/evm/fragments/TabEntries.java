/*
 * Describes screen buttons with entry() and builds them with inflate(). inflate() adds one Button
 * per Entry to the "entries" LinearLayout, in argument order. A click starts the entry's target
 * activity with the extras copied as key, value pairs.
 */
package com.velvarex.emirinfotech.evm.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvarex.emirinfotech.evm.R;

/**
 * The list of screen entries shown by the Home, Shop, Earn and More tabs: one Button per entry.
 */
final class TabEntries {

    /**
     * Immutable description of one button. label is a string resource id, because it goes to
     * setText(int).
     */
    static final class Entry {
        final int label;
        final Class<?> target;
        /**
         * Even indexes are keys and odd indexes are their values.
         */
        final String[] extras;

        Entry(int label, Class<?> target, String[] extras) {
            this.label = label;
            this.target = target;
            this.extras = extras;
        }
    }

    /**
     * Static helpers only, so there are no instances.
     */
    private TabEntries() {
    }

    /** extras are String key/value pairs put on the Intent. */
    static Entry entry(int label, Class<?> target, String... extras) {
        return new Entry(label, target, extras);
    }

    /**
     * The inflated view is not attached to container (attachToRoot false), so the caller returns
     * it from onCreateView.
     */
    static View inflate(LayoutInflater inflater, ViewGroup container, Entry... entries) {
        View view = inflater.inflate(R.layout.fragment_tab_entries, container, false);
        LinearLayout list = view.findViewById(R.id.entries);
        for (final Entry e : entries) {
            Button button = new Button(list.getContext());
            button.setText(e.label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), e.target);
                    // The i + 1 bound drops a trailing key with no value. For example, 3 extras
                    // put only the pair at 0 and 1, and 0 extras put nothing.
                    for (int i = 0; i + 1 < e.extras.length; i += 2) {
                        intent.putExtra(e.extras[i], e.extras[i + 1]);
                    }
                    // Started from the button's own context.
                    v.getContext().startActivity(intent);
                }
            });
            list.addView(button);
        }
        return view;
    }
}
