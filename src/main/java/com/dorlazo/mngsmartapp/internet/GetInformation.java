/*
 * Runs one HTTP request per instance on an AsyncTask, which starts as soon as the constructor
 * returns. The body goes back to IServiceResult_i together with the caller's process code, so one
 * listener can tell several requests apart. The background step writes jsonStr and hata_var_mı,
 * and onPostExecute reads them on the UI thread.
 */
package com.dorlazo.mngsmartapp.internet;

import android.app.Activity;
import android.os.AsyncTask;

public class GetInformation{

    /**
     * Must be assigned before onPostExecute runs; callers set it on the UI thread right after
     * construction.
     */
    public IServiceResult IServiceResult_i=null;
    String jsonStr;
    Boolean hata_var_mı=false;
    Activity ac;
    String url;
    int process;

    public GetInformation(Activity ac,String url,int process) {
        this.ac=ac;
        this.url=url;
        this.process=process;

        GetInfo getinfo=new GetInfo();
        getinfo.execute();
    }

    private class GetInfo extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                Service_Handler sh=new Service_Handler();
                // Any exception here sets hata_var_mı, so onPostExecute reports "hata" instead of
                // jsonStr.
                jsonStr=sh.makeServiceCall(url, 1);

            }catch (Exception e){
                hata_var_mı=true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(!hata_var_mı)
                IServiceResult_i.onResult(jsonStr,process);
            else
                IServiceResult_i.onResult("hata",process);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }
    }

}
