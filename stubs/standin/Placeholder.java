package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shared by the stand-ins in stubs/ for the three ad networks, whose servers can't be reached here.
 * It answers a load later on the main thread, as an SDK answers from the network, and shows a plain
 * placeholder where a network would show its ad.
 */
public final class Placeholder {

    private Placeholder() {
    }

    /** Runs a load's answer on the main thread, never before the call that asked returns. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Shows a banner placeholder of the given size in dp in the network's own view. */
    public static void banner(TextView view, String network, int colour, int width, int height) {
        float density = view.getResources().getDisplayMetrics().density;
        view.setText(network + " ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setMinWidth((int) (width * density));
        view.setMinHeight((int) (height * density));
    }

    /** Shows a full-screen placeholder over the activity; onClose, if given, runs when it is closed. */
    public static void fullScreen(Context activity, String network, int colour, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(network + " ad\n\nTap to close");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        if (onClose != null) dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
