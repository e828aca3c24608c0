/*
 * Callback that SingleSDK.login stores so an adapter can report account sign-outs to the game.
 */
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
