/*
 * Loads the tire data into the shared DataModel before the main screen opens. loadData first uses
 * the copy cached in settings, or on first run the bundled data.json, which it then caches, so the
 * model holds data even if the download fails. It then requests a page through DownloadTask; the
 * handler pulls the JSON embedded in the page body, loads it into the model and caches it for the
 * next launch. A failed request, a body without JSON, JSON that fails to parse and a successful
 * load all start MainActivity and finish this activity.
 */
package com.dratanix.calcapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.dratanix.calcapp.R;
import com.dratanix.calcapp.asynctasks.DownloadTask;
import com.dratanix.calcapp.helpers.AssetHelper;
import com.dratanix.calcapp.helpers.settings.CalcAppSettings;
import com.dratanix.calcapp.models.DataModel;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    // Constants
    private final String  TAG = SplashActivity.class.getSimpleName();

    // Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadData();

        new Handler().postDelayed(new Runnable() {

           @Override
            public void run() {

            }
        }, 1000);
    }

    private void loadData() {
        String data = CalcAppSettings.getCounteractBalancingData(this);
        // A null or empty cache means nothing has been stored yet, so the bundled asset is read
        // and cached.
        if (data == null || data.equals("")) {
            data = AssetHelper.getStringFromFile(this, "data.json");
            CalcAppSettings.setCounteractBalancingData(this, data);
        }
        try {
            // If the stored text is not valid JSON, the model keeps what it had and the error is
            // only printed.
            DataModel.sharedModel().setData(new JSONObject(data));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

       // The handler implements the interface directly, so the response arrives in
       // sendResponseMessage; most other callbacks are empty and the getters return fixed values.
       DownloadTask.get(new ResponseHandlerInterface() {
           String bodyHtml = "";
            @Override
            public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The model still holds the cached or bundled data loaded above, so the app goes
                // on with that.
                Log.d(TAG, "Failed to download");
                Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(myIntent);
                finish();
            }

            @Override
            public void sendStartMessage() {

            }

            @Override
            public void sendFinishMessage() {

            }

            @Override
            public void sendProgressMessage(long bytesWritten, long bytesTotal) {

            }

            @Override
            public void sendCancelMessage() {

            }

            @Override
            public void sendRetryMessage(int retryNo) {

            }

            @Override
            public void sendResponseMessage(HttpResponse response) throws IOException {
                // The whole body is read as UTF-8 text before it is searched.
                bodyHtml = EntityUtils.toString(response.getEntity(), "UTF-8");
                Log.wtf("DEV", " ~~~ " + bodyHtml.length());
                if (bodyHtml != null && !bodyHtml.equals("")) {
                    // Takes the JSON between the script marker and the next closing script tag.
                    // For "a<script type="text/json">{…}</script>b" it yields "{…}".
                    String[] sections = bodyHtml.split("<script type=\"text/json\">");
                    // More than one part means the marker was found; the JSON is taken from the
                    // text after its first occurrence.
                    if (sections.length > 1) {
                        String[] sectionsOfSection = sections[1].split("</script>");
                        if (sectionsOfSection.length > 0) {
                            String jsonString = sectionsOfSection[0];
                            try {
                                DataModel.sharedModel().setData(jsonString);
                                Log.wtf("DEV", "~~ HERE" + jsonString);
                                // Stored only after setData accepted it, so text that fails to
                                // parse never replaces the cache.
                                CalcAppSettings.setCounteractBalancingData(SplashActivity.this, jsonString);
                                Log.d(TAG, "Success");
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }
                            catch (JSONException e) {
                                // On a parse error the model stays as it was loaded from the cache
                                // or the asset.
                                Log.d(TAG, "Failed to Download");
                                Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(myIntent);
                                finish();
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // A body without the JSON (empty, or an error page) keeps the earlier data and
                // goes on as well.
                if (!isFinishing()) {
                    // finish() above makes isFinishing true, so after a successful load or a parse
                    // error MainActivity is not started a second time.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void setRequestURI(URI requestURI) {

            }

            @Override
            public void setRequestHeaders(Header[] requestHeaders) {

            }

            @Override
            public URI getRequestURI() {
                return null;
            }

            @Override
            public Header[] getRequestHeaders() {
                return new Header[0];
            }

            @Override
            public void setUseSynchronousMode(boolean useSynchronousMode) {

            }

            @Override
            public void setUsePoolThread(boolean usePoolThread) {

            }

            @Override
            public boolean getUseSynchronousMode() {
                return false;
            }

            @Override
            public boolean getUsePoolThread() {
                return false;
            }

            @Override
            public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {

            }

            @Override
            public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {

            }

            @Override
            public Object getTag() {
                return null;
            }

            @Override
            public void setTag(Object TAG) {

            }
        });
    }
}
