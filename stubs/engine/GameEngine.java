/*
 * Stand-in for the game engine, native code that is not in this repo: a Robolectric shadow of
 * GameActivity that implements its native entry points. Each call the engine receives is recorded
 * in order and printed.
 */
package engine;

import com.dallerel.ballclub.GameActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(GameActivity.class)
public class GameEngine extends ShadowActivity {

    /** Every call the engine has received, as "name(arguments)", oldest first. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    private static void receive(String call) {
        calls.add(call);
        System.out.println("engine received " + call);
    }

    @Implementation
    protected static void APIExternUserIdJNI(String uid) {
        receive("APIExternUserIdJNI(" + uid + ")");
    }

    @Implementation
    protected static void APIExternUserNameJNI(String userName) {
        receive("APIExternUserNameJNI(" + userName + ")");
    }

    @Implementation
    protected static void APIExternUserHeadUrlJNI(String headUrl) {
        receive("APIExternUserHeadUrlJNI(" + headUrl + ")");
    }

    @Implementation
    protected static void APIUserCancelLogin() {
        receive("APIUserCancelLogin()");
    }

    @Implementation
    protected static void APIBuyJNI(int itemId, String orderId) {
        receive("APIBuyJNI(" + itemId + ", " + orderId + ")");
    }

    @Implementation
    protected static void APIBuyFailJNI() {
        receive("APIBuyFailJNI()");
    }

    @Implementation
    protected static void APICloseAdJNI() {
        receive("APICloseAdJNI()");
    }

    @Implementation
    protected static void APIPlayVideoOkJNI() {
        receive("APIPlayVideoOkJNI()");
    }
}
