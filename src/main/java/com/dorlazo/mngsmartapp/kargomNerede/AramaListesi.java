/*
 * Gson maps the JSON key deger onto the single public string field.
 */
package com.dorlazo.mngsmartapp.kargomNerede;

import com.google.gson.annotations.SerializedName;

class AramaListesi {
	@SerializedName("deger")
	public String deger;

}
