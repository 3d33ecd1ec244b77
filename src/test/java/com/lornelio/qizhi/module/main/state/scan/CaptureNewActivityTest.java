/*
 * Adds watches from the device tab through the capture screen, once by feeding a generated QR
 * image to its decoder and once by typing an IMEI. After each reply the test reads the latest
 * toast, destroys the capture screen and checks a device list. The scanning user must have one
 * bound watch. After the typed request, the owner's watch must show a follow count of 1 when the
 * owner logs in. A second test types an IMEI the server does not know and expects a failure toast
 * with the screen left open; both tests grant camera permission first.
 */
package com.lornelio.qizhi.module.main.state.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.module.main.device.DeviceFragment;
import com.lornelio.qizhi.module.main.device.DeviceFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Add a watch by scanning its QR code or typing its IMEI; a watch someone else owns becomes a follow request. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CaptureNewActivityTest {

    /** What the camera sees: the QR code of the text. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 240 by 240 matrix, one pixel per matrix cell.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels go row by row: index i is column i % 240 of row i / 240, so 481 is column 1
            // of row 2. Set cells are opaque black and the rest are opaque white.
            pixels[i] = matrix.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // ShadowToast gives null when no toast was shown, so callers that compare with equals see
        // a mismatch instead of an exception.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static ActivityController<CaptureNewActivity> addWatch(ActivityController<MainActivity> main, DeviceFragment fragment) {
        // The add tile starts the capture screen, which is then followed from the main activity.
        fragment.mViewBinding.clFragmentDeviceAddDevice.performClick();
        return Host.follow(main.get(), CaptureNewActivity.class);
    }

    @Test
    public void scannedWatchIsBoundAndTypedWatchOfAnotherOwnerIsAskedToFollow() throws Exception {
        // Granted up front so the capture screen can use the camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> main = Host.login("13800000171", "123456");
        DeviceFragment fragment = DeviceFragmentTest.open(main);
        RecyclerView list = fragment.mViewBinding.deviceRecyclerView;

        ActivityController<CaptureNewActivity> scan = addWatch(main, fragment);
        // decodeBitmap reports whether the image yielded a code; the link encoded in it carries
        // the IMEI.
        assertTrue(scan.get().mViewBinding.qrCoderView.decodeBitmap(qr("https://qr.example/watch?imei=868000000000171")));
        String confirm = scan.get().getString(R.string.bind_suc_wait_watch);
        Host.waitUntil("the ask to confirm on the watch", () -> scan.get().isFinishing() && confirm.equals(toast()));
        // The screen goes through pause and stop before destroy, in the usual order of lifecycle
        // calls. The bound watch appears only after the watch confirms, which frames waits for.
        scan.pause().stop().destroy();
        DeviceFragmentTest.frames("the watch bound once it confirms", () -> list.getChildCount() == 1);
        // The first text of the row ends with the last four digits of the IMEI.
        assertTrue(Host.texts(list.getChildAt(0)).get(0).endsWith("0171"));

        // Waits out the window in which a second tap is ignored before the capture screen is
        // opened again.
        Thread.sleep(800);
        ActivityController<CaptureNewActivity> typed = addWatch(main, fragment);
        typed.get().mViewBinding.tvShowImei.performClick();
        // Tapping the IMEI text reveals the input row, which is checked before anything is typed
        // into it.
        assertEquals(View.VISIBLE, typed.get().mViewBinding.llInput.getVisibility());
        typed.get().mViewBinding.etImei.setText("868000000000172");
        typed.get().mViewBinding.btnBound.performClick();
        String sent = typed.get().getString(R.string.add_follow_suc);
        Host.waitUntil("the follow reply", () -> typed.get().isFinishing() && sent.equals(toast()));
        typed.pause().stop().destroy();
        main.destroy();

        // Logs in as the owner of the typed watch. Its row is expected to contain "1", for the one
        // pending request.
        ActivityController<MainActivity> owner = Host.login("13800000172", "123456");
        RecyclerView ownerList = DeviceFragmentTest.open(owner).mViewBinding.deviceRecyclerView;
        DeviceFragmentTest.frames("the follow request on the owner's watch", () -> ownerList.getChildCount() == 1
                && Host.texts(ownerList.getChildAt(0)).contains("1"));
        owner.destroy();
    }

    @Test
    public void unknownImeiFailsAndTheScreenStaysForAnotherTry() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> main = Host.login("13800000171", "123456");
        ActivityController<CaptureNewActivity> typed = addWatch(main, DeviceFragmentTest.open(main));
        typed.get().mViewBinding.etImei.setText("868000000009999");
        typed.get().mViewBinding.btnBound.performClick();
        String failed = typed.get().getString(R.string.bind_failed);
        Host.waitUntil("the bind reply", () -> failed.equals(toast()));
        // A failed bind leaves the screen open, unlike the two successful ones above, so the user
        // can try again.
        assertFalse(typed.get().isFinishing());
        typed.pause().stop().destroy();
        main.destroy();
    }
}
