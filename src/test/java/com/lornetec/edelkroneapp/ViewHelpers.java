package com.lornetec.edelkroneapp;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetec.edelkroneapp.stubs.AppHarness;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowDialog;

/**
 * The job tests' view helpers, on the app and device stand-in of the harness that runs now
 * (AppHarness.current): the views and texts the screen shows, the texts of the dialogs that show,
 * and the commands the device received.
 */
final class ViewHelpers {

    private ViewHelpers() {
    }

    static View view(int id) {
        AppHarness h = AppHarness.current;
        View v = h.activity.findViewById(id);
        assertNotNull(h.activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Every text of the dialogs that show. */
    static String dialogText() {
        StringBuilder s = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) texts(d.getWindow().getDecorView(), s);
        }
        return s.toString();
    }

    static void texts(View v, StringBuilder s) {
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
        }
    }

    /** The commands the device received whose function ends with this name. */
    static List<String> sent(String function) {
        List<String> received = AppHarness.current.deviceState.received;
        synchronized (received) {
            return received.stream()
                .filter(c -> c.startsWith(function) || c.contains("_" + function + "("))
                .collect(Collectors.toList());
        }
    }
}
