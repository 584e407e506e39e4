/*
 * Loads an e-archive invoice into a WebView by one of two routes, chosen by the first character of
 * the invoice number. For a number starting with "T", the PDF is downloaded through the system
 * DownloadManager into the app's external Downloads folder as earsif.pdf, and the bundled
 * R.raw.pdfjs zip is unpacked into the same folder. A one-shot broadcast receiver then loads
 * pdf/index.html from that folder, and the WebViewClient passes the Base64-encoded PDF to that
 * page's loadPDF function. Any other number is loaded directly as a web page. The progress dialog
 * is dismissed by the receiver or by the first finished page load.
 */
package com.dorlazo.mngsmartapp.eArsiv;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.common.MaterialProgres;
import com.dorlazo.mngsmartapp.common.publicMethods;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class EArsivUtil {

    /**
     * faturaNo must not be null, because length() is called on it. For example, "T123" takes the
     * download route with faturaid=123, while "A456" loads the page ending in /earsiv/456.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void builder(@NonNull Context context, WebView eArsivWebView, MaterialProgres progressBar, String faturaNo) {

        String url = "";

        // This is final because the anonymous WebViewClient and BroadcastReceiver below capture it
        // to pick their route.
        final boolean earsiv;

        // ilk karakter T ise pdf indirilip yerel pdf görüntüleyicide açılıyor, değilse sayfa doğrudan yükleniyor
        if (faturaNo.length() > 0 && faturaNo.substring(0, 1).equals("T")) {
            earsiv = true;
            // substring(1) drops the leading "T", so "T12345" sends faturaid=12345.
            url = publicMethods.url + "/?token=YOUR_API_TOKEN&format=json&service=EAFT&faturaid=" + faturaNo.substring(1, faturaNo.length());

        } else {
            earsiv = false;
            // The first character is dropped; an empty faturaNo leaves the number empty.
            url = "https://www.shipping.example/earsiv/" + faturaNo.substring(Math.min(1, faturaNo.length()), faturaNo.length());
        }

        // Any earsif.pdf left from an earlier call is removed first, so the PDF read in
        // onPageFinished can only be the one from this download.
        final File tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/earsif.pdf");
        if (tempFile.exists()) {
            tempFile.delete();
        }

        if (earsiv) {
            // Unzipping runs synchronously, before the download is enqueued. The viewer files are
            // therefore on disk before the receiver loads them.
            extractZipfile(context);
        }

        eArsivWebView.getSettings().setJavaScriptEnabled(true);
        eArsivWebView.getSettings().setBuiltInZoomControls(true);
        eArsivWebView.getSettings().setLoadWithOverviewMode(true);
        eArsivWebView.getSettings().setUseWideViewPort(true);
        eArsivWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        eArsivWebView.setScrollbarFadingEnabled(true);
        eArsivWebView.setWebChromeClient(new WebChromeClient());
        eArsivWebView.setWebViewClient(new WebViewClient() {

            // Set on each page start and cleared once the finish has been handled, so a finish
            // callback without a new start does nothing.
            private boolean doIt = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                doIt = true;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (doIt) {
                    progressBar.dismiss();
                    // On the PDF route the finished page is the unpacked viewer. The whole file is
                    // inlined as a data:application/pdf;base64 URI and handed to the page's
                    // loadPDF function. On the direct route, finishing only dismisses the dialog.
                    if (earsiv) {
                        try {
                            InputStream fis = new FileInputStream(tempFile);
                            String pdf = "data:application/pdf;base64," + base64Encode(fis);
                            String javascript = "javascript:(function() { loadPDF('" + pdf + "'); })()";
                            // If the download failed or earsif.pdf is missing, the FileInputStream
                            // constructor throws. The catch only prints the trace, so the viewer
                            // stays without a document.
                            fis.close();
                            eArsivWebView.loadUrl(javascript);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    doIt = false;
                }
            }
        });

        if (earsiv) {
            DownloadManager.Request request = new DownloadManager.Request((Uri.parse(url)));
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "earsif.pdf");

            final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The receiver is registered before enqueue so that the completion broadcast can't
            // arrive unheard. It unregisters itself on the first ACTION_DOWNLOAD_COMPLETE it gets
            // and checks the status of the id carried in that intent.
            context.registerReceiver(new BroadcastReceiver() {
                                         @Override
                                         public void onReceive(Context context, Intent intent) {
                                             if (progressBar.isShowing()) {
                                                 progressBar.dismiss();
                                             }
                                             context.unregisterReceiver(this);
                                             // When the extra is missing, the id is -1. The query
                                             // then returns no rows, moveToFirst is false and
                                             // nothing is loaded.
                                             long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                                             DownloadManager.Query query = new DownloadManager.Query();
                                             query.setFilterById(downloadId);
                                             Cursor c = dm.query(query);
                                             if (c.moveToFirst()) {
                                                 int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                                 // Only a successful download opens the viewer. On
                                                 // failure the dialog is already gone and the WebView
                                                 // stays empty.
                                                 if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                                     String pdfUrl = "file://" + context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/pdf/index.html";
                                                     eArsivWebView.loadUrl(pdfUrl);
                                                 }
                                             }
                                             c.close();
                                         }
                                     }
                    , new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            dm.enqueue(request);
        } else {
            eArsivWebView.loadUrl(url);
        }
    }


    /**
     * Reads the stream in chunks of up to 10,000,000 bytes and copies each chunk into an array of
     * exactly the bytes read. Each chunk is encoded without line breaks or '=' padding, and the
     * pieces are concatenated. For example, a 4-byte read encodes to 6 characters rather than 8.
     * On IOException, whatever was encoded so far is returned, which may be the empty string.
     */
    private String base64Encode(InputStream is) {
        String data = "";
        try {
            int size2;
            byte[] buffer = new byte[10000000];
            while ((size2 = is.read(buffer)) > 0) {
                byte[] buffer2 = new byte[size2];
                for (int a = 0; a < buffer2.length; a++)
                    buffer2[a] = buffer[a];
                data += android.util.Base64.encodeToString(buffer2, android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            }
        } catch (IOException e) {
            Log.w("PDF", e.getMessage(), e);
        }

        return data;
    }


    /**
     * Unpacks R.raw.pdfjs into the external Downloads folder, using each entry name as a relative
     * path. Any exception is printed and ends the extraction at that entry.
     */
    public void extractZipfile(Context context) {
        String destinationPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
        try {
            //open the bundled zip resource
            ZipInputStream zin = new ZipInputStream(context.getResources().openRawResource(R.raw.pdfjs));
            ZipEntry ze;

            //iterate over entries in the zip file
            while ((ze = zin.getNextEntry()) != null) {
                // Targets that already exist are skipped. After one full extraction, later calls
                // only write files that are missing and never replace existing copies.
                File file = new File(destinationPath + ze.getName());
                if (file.exists())
                    continue; //already exists, no need to recreate

                //check if the current entry is a directory
                if (ze.isDirectory()) {
                    //create the directory
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    //create buffer for reading and a stream for writing
                    byte[] buffer = new byte[2048];
                    // The parent folder of a file entry must already exist. Here that depends on
                    // its directory entry coming earlier in the zip; otherwise this constructor
                    // throws and the catch ends the loop.
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);

                    //read bytes and write to the file
                    int size;
                    // Returns -1 at the end of the current entry, not the end of the whole zip, so
                    // each file gets exactly its own bytes.
                    while ((size = zin.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, size);
                    }

                    //flush and close the buffer and the stream
                    bos.flush();
                    bos.close();
                }
            }

            //close the stream
            zin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
