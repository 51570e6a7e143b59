package com.dratanix.calcapp.asynctasks;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

public class DownloadTask {
    private static final String BASE_URL = "https://www.wheelcalc-data.example/application-calculator-data";

    /**
     * One shared client serves every call; responses arrive asynchronously through the handler.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The system property calcapp.data.url, where set, takes the place of BASE_URL.
     */
    public static void get(ResponseHandlerInterface handler) {
        client.get(System.getProperty("calcapp.data.url", BASE_URL), handler);
    }

}
