/*
 * Covers assorted SupportUtils helpers: webview pigeon handlers for client-certificate requests
 * and certificate names, channel construction from capacity and overflow settings, photo-picker
 * and authenticator checks, scroll-bar maths for a linear layout, byte and hex utilities, and
 * small Kotlin-style helpers.
 */
package app.support;

import static app.support.SupportUtils.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.*;
import channels.*;
import java.io.*;
import java.security.*;
import java.util.*;
import kotlin.jvm.internal.ClassReference;
import media.PickVisualMediaRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import recycler.*;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    Context app = RuntimeEnvironment.getApplication();
    messaging.LocalMessenger m = new messaging.LocalMessenger();

    /**
     * Records each call as a letter, with the chain length for proceed, so the order and arguments
     * reaching the request can be asserted.
     */
    static class Req extends android.webkit.ClientCertRequest {
        String calls = "";
        public String[] getKeyTypes() { return null; } public Principal[] getPrincipals() { return null; }
        public String getHost() { return null; } public int getPort() { return 0; }
        public void proceed(PrivateKey k, java.security.cert.X509Certificate[] c) { calls += "p" + c.length; }
        public void ignore() { calls += "i"; }
        public void cancel() { calls += "c"; }
    }

    /**
     * Sends the arguments as one list over the pigeon channel and returns the first reply, which
     * is either the result list or the error list.
     */
    List<?> send(String name, Object... args) {
        List<Object> out = new ArrayList<>();
        new common.BasicMessageChannel<>(m, "dev.flutter.pigeon.webview_flutter_android." + name, new DefaultCodec(), null)
                .send(Arrays.asList(args), out::add);
        return (List<?>) out.get(0);
    }

    @Test
    public void webviewChannels() {
        var im = new InstanceManager(null);
        var api = new WebViewApi(new holders.MessengerHolder(m, new DefaultCodec(), im));
        var r = new Req();
        im.strongInstances.put(1L, r);
        im.strongInstances.put(2L, new android.net.http.SslCertificate("CN=a, O=b, OU=c", "CN=i", new Date(), new Date()).getIssuedTo());
        setUpClientCertRequestApi(m, api);
        setUpSslCertificateDNameApi(m, api);
        String c = "ClientCertRequest.", d = "SslCertificateDName.get";
        // Each successful handler replies with a single null; proceed gets a null key and an empty
        // chain, hence "p0".
        assertEquals("[null][null][null]", "" + send(c + "cancel", 1L) + send(c + "ignore", 1L)
                + send(c + "proceed", 1L, null, List.of()));
        assertEquals("cip0", r.calls);
        // The four getters return the common name, the whole distinguished name, the organisation
        // and the organisational unit of instance 2.
        assertEquals("[a][CN=a, O=b, OU=c][b][c]", "" + send(d + "CName", 2L) + send(d + "DName", 2L)
                + send(d + "OName", 2L) + send(d + "UName", 2L));
        // Id 3 is not in the instance manager, so the reply is a three-element error list.
        assertEquals(3, send(c + "cancel", 3L).size());
        setUpClientCertRequestApi(m, null);
        setUpSslCertificateDNameApi(m, null);
        // Setting up with a null api unregisters every handler the two earlier calls installed.
        assertTrue(m.handlers.isEmpty());
    }

    /**
     * Formats a channel as its capacity, followed by "c" and the overflow setting when
     * createChannel returned a conflated channel.
     */
    static String ch(int capacity, int overflow, int mask) {
        BufferedChannel c = createChannel(capacity, overflow, mask);
        return c.capacity + (c instanceof ConflatedChannel ? "c" + ((ConflatedChannel) c).overflow : "") + " ";
    }

    @Test
    public void channelsMediaAuth() {
        // Traced from the expected string: capacity 0 with overflow 3 becomes conflated capacity
        // 1; capacity 5 stays 5 but is conflated with overflow 2; -1 with overflow 1 becomes
        // conflated capacity 1 with overflow 2; -2 gives 64 with overflow 1 but conflated capacity
        // 1 with overflow 3.
        assertEquals("0 1c3 5 5c2 1c2 2147483647 64 1c3 5 ", ch(0, 1, 0) + ch(0, 3, 0) + ch(5, 1, 0) + ch(5, 2, 0)
                + ch(-1, 1, 0) + ch(Integer.MAX_VALUE, 3, 0) + ch(-2, 1, 0) + ch(-2, 3, 0) + ch(5, 3, 2));
        // Capacity -1 combined with overflow 2 is rejected.
        assertThrows(IllegalArgumentException.class, () -> createChannel(-1, 2, 0));
        kotlinx.coroutines.flow.Flow<Object> s = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        assertSame(s, buffer(s).source);
        // Without a requested maximum the platform picker limit is used; a given maximum of 3 is
        // returned as is.
        assertEquals(android.provider.MediaStore.getPickImagesMaxLimit(), getMaxItems(new PickVisualMediaRequest(null)));
        assertEquals(3, getMaxItems(new PickVisualMediaRequest(3L)));
        assertTrue(isDeviceCredentialAllowed(33023) && !isDeviceCredentialAllowed(255));
        for (int a : new int[] {15, 255, 32768, 32783, 33023, 0}) assertTrue(isSupportedCombination(a));
        assertFalse(isSupportedCombination(32769));
    }

    @Test
    public void views() {
        var p = new LinearLayout(app);
        View a = new View(app), b = new TextView(app);
        p.setOrientation(LinearLayout.VERTICAL);
        p.addView(a, 100, 30);
        p.addView(b, 100, 50);
        p.measure(0, 0);
        p.layout(0, 0, 100, 60);
        var outer = new FrameLayout(app);
        outer.addView(p);
        // The search descends into child groups, finding the TextView inside the nested
        // LinearLayout.
        assertTrue(anyViewMatches(outer, v -> v instanceof TextView));
        assertFalse(anyViewMatches(outer, v -> v instanceof ListView));
        var o = new helpers.OrientationHelper(p, true);
        var ls = new LayoutState(p);
        var rs = new RecyclerState(7);
        // The smooth extent is the views' span capped at the 60 px the parent was laid out to.
        assertEquals(60, computeScrollExtent(rs, o, a, b, ls, true));
        // The non-smooth range is simply the item count, 7.
        assertEquals(7, computeScrollRange(rs, o, a, b, ls, false));
        var none = new LayoutState(new FrameLayout(app));
        // A layout with no children gives 0 for both extent and range.
        assertEquals(0, computeScrollExtent(rs, o, a, b, none, true) + computeScrollRange(rs, o, a, b, none, false));
        var first = new LayoutParamsView(100, 30);
        var second = new LayoutParamsView(100, 50);
        first.viewLayoutPosition = 2;
        second.viewLayoutPosition = 3;
        a.setLayoutParams(first);
        b.setLayoutParams(second);
        // The non-smooth extent counts the positions covered, 2 through 3, giving 2.
        assertEquals(2, computeScrollExtent(rs, o, a, b, ls, false));
        // The smooth range scales the 80 px spanned by the two views over 2 positions up to 7
        // items: 80 / 2 × 7 = 280.
        assertEquals(280, computeScrollRange(rs, o, a, b, ls, true));
    }

    @Test
    public void bytes() throws IOException {
        byte[] src = new byte[9000];
        new Random(1).nextBytes(src);
        var out = new ByteArrayOutputStream();
        // copyBytes copies exactly 9000 bytes, then copyStream appends the whole stream again, so
        // the output is the source twice.
        copyBytes(new ByteArrayInputStream(src)::read, out::write, 9000);
        copyStream(new ByteArrayInputStream(src), out);
        assertEquals(bytesToHex(src) + bytesToHex(src), bytesToHex(out.toByteArray()));
        // Only 5 bytes are available when 10 are asked for, so the short read ends in an
        // IOException.
        assertThrows(IOException.class, () -> copyBytes(new ByteArrayInputStream(src, 0, 5)::read, out::write, 10));
        // An IOException from close is swallowed, but runtime exceptions still propagate.
        closeQuietly(() -> { throw new IOException(); });
        assertThrows(IllegalStateException.class, () -> closeQuietly(() -> { throw new IllegalStateException(); }));
        // Parsing accepts either case of hex digit, and formatting emits lowercase.
        assertEquals("0aff", bytesToHex(hexToBytes("0aFF")));
        // Odd length and non-hex digits are both rejected.
        assertThrows(IllegalArgumentException.class, () -> hexToBytes("abc"));
        assertThrows(IllegalArgumentException.class, () -> hexToBytes("0z"));
        long[] l = {4};
        // A long array is returned as the same object, an int array is widened element by element,
        // and anything else gives null.
        assertSame(l, toLongArray(l));
        assertArrayEquals(new long[] {1, -2}, toLongArray(new int[] {1, -2}));
        assertNull(toLongArray("x"));
        Object[] arr = {1, 2, 3, 4};
        // The range is half-open, so only indexes 1 and 2 are cleared.
        clearRange(arr, 1, 3);
        assertArrayEquals(new Object[] {1, null, null, 4}, arr);
    }

    @Test
    public void misc() {
        assertEquals(Integer.class, javaObjectType(new ClassReference(int.class)));
        assertEquals(String.class, javaObjectType(new ClassReference(String.class)));
        assertThrows(IllegalArgumentException.class, () -> checkRadix(1));
        assertEquals("radix 37 was not in valid range 2..36",
                assertThrows(IllegalArgumentException.class, () -> checkRadix(37)).getMessage());
        // 9 clamps to 3 and -9 to 1, summing to 4; a minimum above the maximum throws.
        assertEquals(4, coerceIn(9, 1, 3) + coerceIn(-9, 1, 3));
        assertThrows(IllegalArgumentException.class, () -> coerceIn(1, 3, 1));
        // A null handler yields no proxy; otherwise every call goes to the handler, so compareTo
        // returns 42.
        assertNull(createProxy(Comparable.class, null));
        assertEquals(42, createProxy(Comparable.class, (px, mt, args) -> 42).compareTo("x"));
        assertTrue(defaultValueEquals("(abc)", "abc"));
        // Parentheses are dropped only when one pair wraps the whole value, so "(a)(b)" does not
        // match "a)(b" even though trimming its outer characters would give that text.
        assertFalse(defaultValueEquals("(a)(b)", "a)(b"));
    }
}
