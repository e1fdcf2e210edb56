/*
 * Keeps a reference to the parameter map passed at construction and hands it back when Volley asks
 * for parameters; ActivityScreenHome uses it with GET and an empty map.
 */
package com.braredex.score.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A StringRequest whose parameters are given when it is made. Volley sends them as the body of a
 * POST and ignores them for a GET.
 */
public class CustomStringRequest extends StringRequest {

    private Map<String, String> params;

    public CustomStringRequest(int method, String url, Map<String, String> params,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // The same map object that was given to the constructor, not a copy.
        return params;
    }
}
