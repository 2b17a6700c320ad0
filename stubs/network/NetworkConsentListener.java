// Stand-in for the promotion SDK's consent listener of its own (mode 0) consent flow; nothing here uses that mode.
package network;

public interface NetworkConsentListener {
    void onConsentFinished();
}
