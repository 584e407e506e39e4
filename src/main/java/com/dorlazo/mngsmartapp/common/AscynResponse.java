package com.dorlazo.mngsmartapp.common;

import org.json.JSONObject;

/**
 * Callback for passing a finished result back to the caller as a JSONObject.
 */
public interface AscynResponse {
    //burayı sanki bir method gibi düşünebilirsiniz
    //bir processFinish imizin olduğunu varsayalım ve işlemlerimiz bitince return etsin bize donen degerleri
    void processFinish(JSONObject dataDonen);
}
