/*
 * Opens QRCodeCreatActivity with title and url extras and checks what it shows and what it saves.
 * setUp builds a fresh screen for each test, and tearDown takes it through pause, stop and
 * destroy. One test reads the pixels of the displayed bitmap and decodes them with ZXing. The
 * other long-clicks the image, picks the first choice, then polls until exactly one file appears
 * and the success toast shows.
 */
package com.belrario.share.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.common.R;
import com.belrario.testing.StandIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The QR code screen: the code it shows and saving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScreenTest {

    private static final String URL = "http://127.0.0.1:18080/wechat/invite/register/2001-1-4";

    private ActivityController<QRCodeCreatActivity> controller;
    private QRCodeCreatActivity screen;

    @Before
    public void setUp() {
        // The screen reads the "title" and "url" extras; the decoded text must begin with URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeCreatActivity.class)
                .putExtra("title", "邀请二维码").putExtra("url", URL);
        controller = Robolectric.buildActivity(QRCodeCreatActivity.class, intent).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsACodeOfTheUrlWithATimestamp() throws Exception {
        assertEquals("邀请二维码", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ImageView image = (ImageView) screen.findViewById(R.id.img_qr);
        // The cast only works if the ImageView holds a BitmapDrawable; real pixel data comes from
        // the class's native graphics mode.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Offset 0 and stride w pack the rows one after another, so pixel (x, y) lands at index y
        // * w + x.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // HybridBinarizer turns luminance into black and white; decode throws when no code is
        // found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();

        // The quoted URL must be followed by ?timestamp= and exactly 13 digits; the decoded text
        // is the failure message.
        assertTrue(text, Pattern.matches(Pattern.quote(URL) + "\\?timestamp=\\d{13}", text));
    }

    @Test
    public void saveQRCodeWritesAnImage() {
        // The save folder is expected under the app's external files directory.
        final File dir = new File(screen.getExternalFilesDir(null), "ExampleDownload/ExampleBanking");
        ImageView image = (ImageView) screen.findViewById(R.id.img_qr);
        // performLongClick returns true only if a long-click listener handled it.
        assertTrue(image.performLongClick());
        // Polls until the choices list is part of the screen's views.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.listview) != null;
            }
        });
        ListView choices = (ListView) screen.findViewById(R.id.listview);
        assertEquals("保存二维码", choices.getAdapter().getItem(0));

        // A click on position 0 with no row view, which selects the save choice.
        choices.performItemClick(null, 0, 0);

        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String[] files = dir.list();
                // dir.list() returns null until the folder exists; requiring exactly one file
                // makes a leftover or a second write fail.
                return files != null && files.length == 1;
            }
        });
        StandIn.awaitToast("保存成功");
    }
}
