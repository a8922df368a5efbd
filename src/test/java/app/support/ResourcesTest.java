/*
 * Checks resource and display helpers from SupportUtils under Robolectric: cached colour state
 * lists, display metrics written into the engine, activity lookup and animations, edge-effect
 * stretch, typefaces built from files and resources, and the default CAM16 viewing conditions.
 */
package app.support;

import static app.support.SupportUtils.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.widget.EdgeEffect;
import app.tasks.*;
import embedding.*;
import fontdata.FontEntry;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void colorStateLists() {
        int id = android.R.color.primary_text_dark, black = android.R.color.black;
        var a = getColorStateList(app, id);
        assertTrue(a.isStateful());
        // A stateful list is cached per resources-and-theme pair, so the second lookup returns the
        // same instance.
        assertSame(a, getColorStateList(app, id));
        var cache = ColorStateListCache.colorStateListCaches.get(new ResourceCacheKey(app.getResources(), app.getTheme()));
        assertSame(a, cache.get(id).value);
        assertEquals(0xff000000, getColorStateList(app, black).getDefaultColor());
        // Black is not stateful, so it is returned but not stored in the cache.
        assertNull(cache.get(black));
    }

    // Robolectric's ShadowEdgeEffect disables edge effects; run the real stretch one.
    @Implements(EdgeEffect.class)
    public static class Stretch {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() { return 1; }
    }

    @Test
    @Config(shadows = Stretch.class, qualifiers = "xhdpi")
    public void activities() {
        var jni = new FlutterJni();
        updateDisplayMetrics(app, new WindowMetricsHolder(jni));
        // An application context has no window, so nothing is written and the width stays 0.
        assertEquals(0f, jni.width, 0f);
        Activity act = Robolectric.setupActivity(Activity.class);
        updateDisplayMetrics(act, new WindowMetricsHolder(jni));
        var r = act.getWindowManager().getMaximumWindowMetrics().getBounds();
        // The activity's maximum window bounds become the width and height, and the xhdpi
        // qualifier gives density 2.
        assertArrayEquals(new float[] {r.width(), r.height(), 2f}, new float[] {jni.width, jni.height, jni.density}, 0f);
        // Nested ContextWrappers are unwrapped down to the activity, while the application context
        // yields null.
        assertSame(act, findActivity(new ContextWrapper(new ContextWrapper(act))));
        assertNull(findActivity(app));
        assertNotEquals(-1, resolveActivityAnimation(act, android.R.attr.activityOpenEnterAnimation));
        assertNotNull(getDrawable(act, android.R.drawable.btn_default));
        var e = new EdgeEffect(act);
        // With the Stretch shadow the real stretch effect runs, so the pulled distance of 0.25 is
        // both returned and reported by getDistance.
        assertEquals(0.25f, onPullDistance(e, 0.25f, 0.5f), 1e-6f);
        assertEquals(0.25f, getDistance(e), 1e-6f);
    }

    @Test
    public void typefaces() throws Exception {
        var f = compat.TypefaceFactory.INSTANCE;
        File font = new File(app.getCacheDir(), "f.ttf");
        Files.write(font.toPath(), new byte[] {1, 2, 3});
        var none = Uri.parse("file:///none");
        FontEntry[] fonts = {new FontEntry(Uri.fromFile(font), 400, false, 0),
                new FontEntry(none, 700, false, 0), new FontEntry(none, 700, true, 0)};
        // Style 3, bold plus italic in Typeface's style flags, picks the weight-700 italic entry
        // over the plain bold one.
        assertSame(fonts[2], f.findClosestFont(fonts, 3));
        assertNotNull(f.createFromFontArray(app, fonts, 0));
        assertNotNull(f.createTypefaceFromResource(app, app.getResources(), android.R.drawable.star_big_on, null, 0));
        // An id with no resource behind it gives null instead of throwing.
        assertNull(f.createTypefaceFromResource(app, app.getResources(), 0x7f7f7f7f, null, 0));
        // Only the font written by the test remains, so any temporary files made while building
        // typefaces are deleted.
        assertArrayEquals(new String[] {"f.ttf"}, app.getCacheDir().list());
    }

    @Test
    public void viewingConditions() {
        var v = ViewingConditions.DEFAULT;
        assertArrayEquals(new float[] {0.184187f, 29.980997f, 1.016919f, 1.016919f, 0.69f, 1f, 0.388481f, 0.789483f,
                1.909170f, 1.021178f, 0.986308f, 0.933961f}, new float[] {v.backgroundRatio, v.whitePointAw, v.nbb, v.ncb,
                v.chromaFactor, v.nc, v.fl, v.fLRoot, v.z, v.rgbD[0], v.rgbD[1], v.rgbD[2]}, 1e-4f);
    }
}
