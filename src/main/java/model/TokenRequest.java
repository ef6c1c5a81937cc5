package model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the push token registration: the token the backend knew, the new one, the app and the
 * user's country (ISO-3166 alpha-3).
 */
public class TokenRequest {
    /**
     * The JSON keys come from these annotations, so renaming a field leaves the body unchanged.
     */
    @SerializedName("previous_token")
    private final String previousToken;
    @SerializedName("token")
    private final String token;
    @SerializedName("app_code")
    private final String appCode;
    @SerializedName("country")
    private final String country;

    /**
     * Nothing is checked. Gson leaves null fields out by default, so a null previousToken drops
     * its key.
     */
    public TokenRequest(String previousToken, String token, String appCode, String country) {
        this.previousToken = previousToken;
        this.token = token;
        this.appCode = appCode;
        this.country = country;
    }
}
