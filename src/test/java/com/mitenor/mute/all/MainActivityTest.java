/*
 * Launches MainActivity under Robolectric and checks the ad banners at both ends, the store link
 * and the hiding of its launcher entry. It also checks which of the listener warning, the launcher
 * checkbox and "wontdoanything" show for a given manufacturer, SDK level and listener state. That
 * listener state is the NotificationListener's preference flag, so the last test connects the
 * service before it launches.
 */
package com.mitenor.mute.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity the way the launcher does, from the package's launch intent; setup()
     * takes it through create, start and resume.
     */
    private ActivityController<MainActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Launches afresh, checks each view against View.VISIBLE or View.GONE, and returns the
     * activity so a test can click in it.
     */
    private MainActivity assertShown(int warning, int checkbox, int wontDoAnything) {
        MainActivity a = launch().get();
        assertEquals(warning, a.findViewById(R.id.listenerwarning).getVisibility());
        assertEquals(checkbox, a.findViewById(R.id.launchericon).getVisibility());
        assertEquals(wontDoAnything, a.findViewById(R.id.wontdoanything).getVisibility());
        return a;
    }

    @Test
    public void bannersFrameTheLayout() {
        MainActivity a = launch().get();
        LinearLayout layout = a.findViewById(R.id.activity_main);
        assertSame(a.adViewOben, layout.getChildAt(0));
        assertSame(a.adViewUnten, layout.getChildAt(layout.getChildCount() - 1));
    }

    @Test
    public void moreAppsOpensTheStore() {
        MainActivity a = launch().get();
        a.findViewById(R.id.bt_MoreApps).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", next.getDataString());
    }

    @Test
    public void uncheckedBoxHidesTheLauncherEntry() {
        ActivityController<MainActivity> controller = launch();
        PackageManager pm = app.getPackageManager();
        // After a pause and resume with the box checked, the launcher entry is still enabled; the
        // unchecked box is only asserted to disable it after the next pause.
        MainActivity a = controller.pause().resume().get();
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(a.getComponentName()));
        ((CheckBox) a.findViewById(R.id.launchericon)).setChecked(false);
        controller.pause();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(a.getComponentName()));
    }

    @Test
    public void samsungWithoutListenerShowsTheWarning() {
        ShadowBuild.setManufacturer("samsung");
        // With no listener connected, a Samsung device shows the warning and hides both other
        // views.
        MainActivity a = assertShown(View.VISIBLE, View.GONE, View.GONE);
        a.findViewById(R.id.listenerwarning).performClick();
        // Clicking the warning is expected to open the system's notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void api21WarnsOnEveryMaker() {
        // At SDK 21, with no manufacturer set, the warning and wontdoanything show and the
        // checkbox is hidden.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        assertShown(View.VISIBLE, View.GONE, View.VISIBLE);
    }

    @Test
    public void otherMakerAtApi35HasNoWarning() {
        assertShown(View.GONE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void connectedListenerClearsTheWarning() {
        ShadowBuild.setManufacturer("samsung");
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // Proves the manifest declares NotificationListener for this package behind the bind
        // permission.
        ServiceInfo listener = app.getPackageManager().resolveService(bind, 0).serviceInfo;
        assertEquals(NotificationListener.class.getName(), listener.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission);
        // onListenerConnected is called directly instead of through a system bind; after it, a
        // Samsung launch is expected to show no warning.
        Robolectric.buildService(NotificationListener.class, bind).create().get().onListenerConnected();
        assertShown(View.GONE, View.VISIBLE, View.VISIBLE);
    }
}
