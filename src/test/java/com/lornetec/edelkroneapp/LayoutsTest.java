/*
 * Inflates every app layout under the app theme, then checks that the main slide layout builds its
 * custom views with their own classes. layoutNames gathers the file names in the layout folder and
 * the layout aliases declared in layouts.xml. everyLayoutInflates maps each name to its R.layout
 * id by reflection, so an unknown name or a failing inflate throws and fails the test.
 */
package com.lornetec.edelkroneapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every screen, dialog and row the code inflates builds with its custom views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Paths are relative to the module folder the tests run in; stripping ".xml" leaves the
     * resource name.
     */
    private static List<String> layoutNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            names.add(file.replace(".xml", ""));
        }
        String aliases = new String(Files.readAllBytes(new File("src/main/res/values/layouts.xml").toPath()));
        // Captures the name of each item declared with type="layout", such as an alias pointing at
        // another layout.
        Matcher alias = Pattern.compile("name=\"(\\w+)\" type=\"layout\"").matcher(aliases);
        while (alias.find()) {
            names.add(alias.group(1));
        }
        return names;
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // The AppTheme wrapper lets themed attributes in the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The parent supplies layout params while attachToRoot stays false, so nothing is added to
        // it.
        ViewGroup parent = new FrameLayout(context);
        List<String> names = layoutNames();
        for (String name : names) {
            // R.layout fields are static, hence the null receiver.
            int id = R.layout.class.getField(name).getInt(null);
            LayoutInflater.from(context).inflate(id, parent, false);
        }
        View main = LayoutInflater.from(context).inflate(R.layout.fragment_main_slide, parent, false);
        assertTrue(main.findViewById(R.id.pan_tilt_stick) instanceof com.lornetec.edelkroneapp.components.Joystick);
        assertTrue(main.findViewById(R.id.pose_1) instanceof com.lornetec.edelkroneapp.components.TargetCellView);
        assertTrue(main.findViewById(R.id.wheel) instanceof com.lornetec.edelkroneapp.util.WheelView);
        assertNotNull(main.findViewById(R.id.main_pan_fragment));
    }
}
