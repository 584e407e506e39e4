/*
 * Callback that receives a response body and the process code its request was started with.
 */
package com.dorlazo.mngsmartapp.internet;

public interface IServiceResult {
    public void onResult(String json,int i);
}
