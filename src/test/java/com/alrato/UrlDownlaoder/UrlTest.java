/*
 * Robolectric tests that build the screen as a real activity and drive it as a user would, by
 * typing into views and clicking buttons. Downloads go to a local HTTP server started once per
 * class. The tests check the initial layout, downloads, error, Clear and Exit, then call the
 * file-name checks and the frame's procedures directly. JUnit creates a new test instance for each
 * test, so each test gets its own screen from the field initializer.
 */
package com.alrato.UrlDownlaoder;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.sun.net.httpserver.HttpServer;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UrlTest {
    /** The local server's address; it serves every path with the path itself as the body. */
    static String base;
    /**
     * setup() runs the activity through create, so $define and Initialize have finished before any
     * test starts.
     */
    final url screen = Robolectric.buildActivity(url.class).setup().get();

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port; base records the one it chose.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is the request path, so a saved file's content shows which URL it came
            // from, e.g. /dir/cat.png.
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    View view(String name) {
        // Components are found by their block names in the screen's environment; Web1 has no view
        // and would fail this cast.
        return ((AndroidViewComponent) screen.lookupInFormEnvironment(Symbol.valueOf(name))).getView();
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** Types the URL, clicks Download and waits until GotFile or the error has come. */
    void download(String url) throws Exception {
        ((TextView) view("TextBox1")).setText(url);
        // Label5 changing means GotFile ran; resetting toasts first keeps an older toast from
        // ending the wait early.
        String before = text("Label5");
        ShadowToast.reset();
        view("Button1").performClick();
        // Waits at most 500 × 10 ms, about 5 s. Idling the main looper runs what Web's thread
        // posted there. Downloading a file whose path is already shown in Label5 waits the full
        // time.
        for (int i = 0; i < 500 && text("Label5").equals(before) && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void starts() {
        assertEquals("Url Downloader", screen.getTitle().toString());
        assertEquals("https://", text("TextBox1"));
        assertEquals("Url:", text("Label2"));
        assertSame(view("HorizontalArrangement1"), view("TextBox1").getParent());
        assertSame(view("HorizontalArrangement3"), view("Button3").getParent());
        // Width -2 from the design thunk reached the view as MATCH_PARENT.
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, view("TextBox1").getLayoutParams().width);
        assertEquals("Nothing downloaded yet", text("Label5"));
        assertEquals(View.GONE, view("Image1").getVisibility());
        // Both banners are visible because Initialize calls LoadAd, which fires AdLoaded straight
        // away and so runs the handlers that show them.
        assertEquals(View.VISIBLE, view("AdMob_Banner1").getVisibility());
        assertEquals(View.VISIBLE, view("AdMob_Banner2").getVisibility());
    }

    @Test
    public void downloadsAndShowsOnlyPictures() throws Exception {
        download(base + "/dir/cat.png");
        // The file is named after the URL's last path segment, inside the app's files directory.
        File saved = new File(screen.getFilesDir(), "cat.png");
        assertEquals(saved.getAbsolutePath(), text("Label5"));
        assertEquals("/dir/cat.png", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(View.VISIBLE, view("Image1").getVisibility());
        download(base + "/notes.txt");
        assertEquals(new File(screen.getFilesDir(), "notes.txt").getAbsolutePath(), text("Label5"));
        assertEquals(View.GONE, view("Image1").getVisibility());
    }

    @Test
    public void emptyUrlShowsErrorAndNoFile() throws Exception {
        download("");
        // An empty URL cannot be opened, so the error arrives as a toast and GotFile never runs.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Nothing downloaded yet", text("Label5"));
    }

    @Test
    public void clearResets() throws Exception {
        download(base + "/a.gif");
        view("Button2").performClick();
        assertEquals("https://", text("TextBox1"));
        assertEquals("", text("Label5"));
        assertEquals(View.GONE, view("Image1").getVisibility());
    }

    @Test
    public void exitFinishes() {
        view("Button3").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileNameChecks() throws Throwable {
        url$frame0 checks = new url$frame0();
        for (String name : new String[]{"a.png", "a.bmp", "a.jpg", "a.gif", "a.txt"}) {
            checks.fileName = name;
            boolean picture = checks.pngOrBmpCheckMethod.apply0() != Boolean.FALSE || checks.jpgOrGifCheckMethod.apply0() != Boolean.FALSE;
            assertEquals(name, !name.endsWith(".txt"), picture);
        }
        // With a Package instead of text in fileName, the first check throws an error saying
        // fileName is not bound.
        checks.fileName = String.class.getPackage();
        RuntimeException error = assertThrows(RuntimeException.class, checks.pngOrBmpCheckMethod::apply0);
        assertTrue(error.getMessage(), error.getMessage().contains("fileName is not bound"));
    }

    @Test
    public void frameMatchesBeforeApplying() throws Throwable {
        // Procedures are built by selector with the names the frame reports. A Symbol argument
        // passes the frame's type check; a String fails it with WrongType for argument 1.
        ModuleMethod isBound = new ModuleMethod(screen.frame, 12, "is-bound-in-form-environment", 1);
        assertEquals(Boolean.TRUE, isBound.applyN(new Object[]{Symbol.valueOf("Button1")}));
        WrongType error = assertThrows(WrongType.class, () -> isBound.applyN(new Object[]{"Button1"}));
        assertTrue(error.getMessage(), error.getMessage().startsWith("Argument 1 "));
        // In Kawa, match1 returns 0 when the argument is accepted, so the frame takes a Bundle for
        // onCreate.
        assertEquals(0, screen.frame.match1(new ModuleMethod(screen.frame, 7, "onCreate", 1), new Bundle(), new CallContext()));
        new ModuleMethod(screen.frame, 19, "process-exception", 1).applyN(new Object[]{new RuntimeException("boom")});
        assertEquals("boom", ShadowToast.getTextOfLatestToast());
        Object clear = screen.lookupInFormEnvironment(Symbol.valueOf("Button2"));
        // Dispatching Button2's own component object runs Clear, as a click would.
        assertEquals(Boolean.TRUE, new ModuleMethod(screen.frame, 20, "dispatchEvent", 4).applyN(new Object[]{clear, "Button2", "Click", new Object[0]}));
        assertEquals("", text("Label5"));
    }
}
