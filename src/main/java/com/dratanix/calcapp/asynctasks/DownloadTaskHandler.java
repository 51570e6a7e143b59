/*
 * Declares the single callback onPostExecuteComplete for subclasses to implement.
 */
package com.dratanix.calcapp.asynctasks;

public abstract class DownloadTaskHandler {

    public abstract void onPostExecuteComplete();
}
