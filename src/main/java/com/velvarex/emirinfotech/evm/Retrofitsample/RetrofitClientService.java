package com.velvarex.emirinfotech.evm.Retrofitsample;

import retrofit2.Retrofit;

/**
 * Retrofit client for the bus API (RetrofitCall). ApiClient already builds it (base URL, OAuth
 * signing, lenient Gson), so this hands out ApiClient's client.
 */
public class RetrofitClientService {

    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
