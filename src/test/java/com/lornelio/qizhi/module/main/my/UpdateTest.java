/*
 * Drives the app-update flow with Robolectric's package manager standing in for the system. The
 * update helper sets the installed app's signature and the signature Android reports for the
 * downloaded archive. It then lets Splash run the version check, opens Main's version popup and
 * taps update. One test makes the two keys match and expects a view intent for the APK. The other
 * uses a different installed key and expects the popup to close, the download to be deleted and no
 * activity to be started.
 */
package com.lornelio.qizhi.module.main.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Splash finds the new version over HTTP; My tab shows it, downloads the APK and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The APK the stub server offers; its signing certificate is read by servedKey.
     */
    private final File served = new File("stubs/app-update.apk");
    /**
     * The path the app downloads to, in the external cache dir; both tests inspect it.
     */
    private final File download = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "update.apk");

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        // The installed key equals the archive's key, so the signature check passes.
        ActivityController<MainActivity> main = update(servedKey());

        // Peek leaves the intent queued so the next line can take it.
        Host.waitUntil("the install intent", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent install = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI from the app's FileProvider, and the read grant on the next lines, let the
        // installer read a private file.
        assertEquals("com.topqizhi.qwatch.FileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The download must equal the served file byte for byte, not just exist.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(download.toPath()));
        main.destroy();
    }

    @Test
    public void apkSignedWithAnotherKeyIsDeletedNotInstalled() throws Exception {
        // Any key other than the served one gives a mismatch between the installed app and the
        // archive.
        ActivityController<MainActivity> main = update(new Signature("0102"));

        // Both conditions are polled together, because closing the popup and deleting the file may
        // not happen on the same pass.
        Host.waitUntil("the popup to close and the APK to go", () -> main.get().findViewById(R.id.btn_update) == null
                && !download.exists());
        // Nothing was queued, so no install was asked for.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.destroy();
    }

    /**
     * The system's part: the installed app is signed with installedKey, Android parses the downloaded archive
     * (signed with the key of stubs/app-update.apk), and the user allows installs and storage. Then Splash checks
     * the version, Main's My tab shows it and the user starts the update.
     */
    private ActivityController<MainActivity> update(Signature installedKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The mutable PackageInfo changes what getPackageInfo later reports for this app's own
        // signatures.
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{installedKey};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{servedKey()};
        // Registered under the exact download path, so a parse of that file returns a PackageInfo
        // signed with the served key.
        pm.setPackageArchiveInfo(download.getAbsolutePath(), archive);
        // Lets the app take the install path without asking the user for the install-unknown-apps
        // grant.
        pm.setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only the stored login state is needed here, so that Splash, started fresh next, goes on
        // to Main.
        Host.login("13800000001", "123456").destroy();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The sp_need_update flag shows the version check found a newer version; Splash finishing
        // shows it moved on.
        Host.waitUntil("the version check and Main", () -> SPUtils.getInstance().getBoolean("sp_need_update")
                && splash.get().isFinishing());
        ActivityController<MainActivity> main = Host.follow(splash.get(), MainActivity.class);
        splash.destroy();
        // The red dot is the visible sign on the My tab that an update is waiting.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.version_red_dot_view).getVisibility());

        Thread.sleep(800);
        main.get().findViewById(R.id.ll_update).performClick();
        Host.waitUntil("the version popup", () -> main.get().findViewById(R.id.btn_update) != null);
        // Version name and description from the server, joined by a newline.
        assertEquals("2.0.0\nNewest version of the app",
                ((TextView) main.get().findViewById(R.id.tv_new_version)).getText().toString());
        main.get().findViewById(R.id.btn_update).performClick();
        return main;
    }

    private Signature servedKey() throws Exception {
        // The second argument turns on signature verification, which makes certificates available
        // per entry.
        try (JarFile jar = new JarFile(served, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            // A JarEntry reports certificates only after its whole stream has been read; without
            // this read getCertificates returns null.
            jar.getInputStream(manifest).readAllBytes();
            // The DER encoding of the first signer certificate, in the form PackageInfo.signatures
            // holds.
            return new Signature(manifest.getCertificates()[0].getEncoded());
        }
    }
}
