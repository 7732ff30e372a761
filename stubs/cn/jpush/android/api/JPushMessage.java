// Stand-in for JPush's JPushMessage (cn.jpush.android.api): the answer to an alias or tag request.
package cn.jpush.android.api;

/**
 * Carries only an error code; JPush's version also carries alias, tags and sequence.
 */
public class JPushMessage {
    private final int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
