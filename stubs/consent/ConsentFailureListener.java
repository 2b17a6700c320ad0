// Stand-in for the UMP-style consent failure listener of the promotion SDK.
package consent;

public interface ConsentFailureListener {
    void onConsentInfoUpdateFailure(Object error);
}
