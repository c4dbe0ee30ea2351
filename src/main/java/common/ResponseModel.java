/*
 * Gson fills both fields. A reply without error_code keeps 0, so isSuccess treats it as a success.
 */
package common;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every server answer carries: an error code, 0 on success, and its message.
 */
public class ResponseModel {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("error_message")
    public String errorMessage;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
