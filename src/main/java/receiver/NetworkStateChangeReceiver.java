package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs the session's data sync when the network comes back, or when asked with the "force" extra.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void reset() {
    }

    public void stop() {
    }

    public void resume() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
