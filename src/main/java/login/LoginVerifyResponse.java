/*
 * Gson maps the JSON keys subscription, hardware_rental and free_trial onto the three fields. Any
 * key the server leaves out keeps its field null.
 */
package login;

import com.google.gson.annotations.SerializedName;

import common.ResponseModel;
import shop.Callback;
import shop.FreeTrial;
import shop.HardwareRental;

/**
 * The server's answer to the login-time shop check: the shop's subscription, hardware rental and
 * free trial.
 */
public class LoginVerifyResponse extends ResponseModel {
    @SerializedName("subscription")
    public Callback subscription;
    @SerializedName("hardware_rental")
    public HardwareRental hardwareRental;
    @SerializedName("free_trial")
    public FreeTrial freeTrial;
}
