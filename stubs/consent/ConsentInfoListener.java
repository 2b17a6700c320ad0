// Stand-in for the UMP-style consent success listener of the promotion SDK.
package consent;

public interface ConsentInfoListener {
    void onConsentInfoUpdateSuccess();

    default void onConsentInfoUpdateFailure(String error) {}
}
