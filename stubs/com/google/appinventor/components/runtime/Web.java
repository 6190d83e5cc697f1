// Stand-in for App Inventor's Web: fetches a URL into a file.
package com.google.appinventor.components.runtime;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Web implements Component {
    private final Form form;
    private String url;

    public Web(ComponentContainer container) {
        form = container.$form();
    }

    public void Url(String url) {
        this.url = url;
    }

    /**
     * Fetches off the UI thread, and reports on it: GotFile with the saved file's path, or the
     * form's error for any failure.
     */
    public void Get() {
        String location = url;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
                int responseCode = connection.getResponseCode();
                // App Inventor's Web passes such codes to its events and saves to a file only when
                // SaveResponse is set. Here any code from 400 up fails the Get, and a response is
                // always saved.
                if (responseCode >= 400) {
                    throw new IOException("HTTP " + responseCode + " for " + location);
                }
                File file = new File(form.getFilesDir(), Uri.parse(location).getLastPathSegment());
                try (InputStream body = connection.getInputStream()) {
                    Files.copy(body, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                String responseType = connection.getContentType();
                form.runOnUiThread(() -> EventDispatcher.dispatchEvent(this, "GotFile", location, responseCode, responseType, file.getAbsolutePath()));
            } catch (Exception e) {
                form.runOnUiThread(() -> form.dispatchErrorOccurredEvent(this, "Get", e.toString()));
            }
        }).start();
    }
}
