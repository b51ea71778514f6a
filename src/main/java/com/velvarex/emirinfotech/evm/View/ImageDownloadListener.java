package com.velvarex.emirinfotech.evm.View;

/**
 * The custom listener class for the download of the image
 */
public interface ImageDownloadListener {
    /**
     * Receives whole percentages from 0 to 100, as computed by CustomProgressbarDrawable.
     */
    public void onUpdate(int progress);
}
