/*
 * Stand-in for the ad SDK's initializer, under the obfuscated name the app calls: there is no ad
 * service to start, so initialization is complete at once.
 */
package a.a.b.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class c_2 {
    public static void a(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
