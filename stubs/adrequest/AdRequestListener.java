// Stand-in for the promotion SDK's ad request listener.
package adrequest;

public interface AdRequestListener {
    void onAdFailedToLoad(String message);
}
