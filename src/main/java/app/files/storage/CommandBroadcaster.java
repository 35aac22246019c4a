/*
 * Sends a broadcast that carries an int command under CMD_KEY and a path under MESSAGE_KEY. The
 * receiver's onReceive ignores every intent it gets.
 */
package app.files.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CommandBroadcaster extends BroadcastReceiver {
    public static void sendCommand(Context context, int command, String path) {
        Intent intent = new Intent("com.yanzhenjie.andserver.receiver");
        intent.putExtra("CMD_KEY", command);
        intent.putExtra("MESSAGE_KEY", path);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
