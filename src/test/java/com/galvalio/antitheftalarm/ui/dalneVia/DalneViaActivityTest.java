package com.galvalio.antitheftalarm.ui.dalneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.galvalio.antitheftalarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DalneViaActivityTest {

    private static DalneViaActivity open(String permission) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DalneViaActivity.class)
                .putExtra("permission name", permission);
        return Robolectric.buildActivity(DalneViaActivity.class, intent).setup().get();
    }

    @Test
    public void guideNamesTheAppAndEachPermission() {
        String[][] cases = {
                {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "Display over other apps"},
                {Settings.ACTION_ACCESSIBILITY_SETTINGS, "Accessibility"},
                {Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, "Notification access"},
                {Settings.ACTION_MANAGE_WRITE_SETTINGS, "Modify system settings"},
                {Settings.ACTION_USAGE_ACCESS_SETTINGS, "Usage access"},
        };
        for (String[] c : cases) {
            TextView content = open(c[0]).findViewById(R.id.tv_content);
            assertEquals(c[0], "Find Anti Theft Alarm in the list and grant the " + c[1] + " permission",
                    content.getText().toString());
        }
    }

    @Test
    public void closeIconAndCardCloseTheGuide() {
        DalneViaActivity byIcon = open(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        byIcon.findViewById(R.id.ic_close).performClick();
        assertTrue(byIcon.isFinishing());

        DalneViaActivity byCard = open(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        ((View) byCard.findViewById(R.id.tv_content).getParent()).performClick();
        assertTrue(byCard.isFinishing());
    }
}
