/*
 * Logging contract handed out by LogManager: five method names, each taking a tag and message plus
 * an overload that adds a Throwable, all returning int.
 */
package com.velvarex.emirinfotech.evm.Helper;

public interface Logger {
    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

}
