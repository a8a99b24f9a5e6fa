package com.torvanex.jingyeunion.ui.my;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the SMS codes the stub server prints ("[stub server] SMS code for PHONE: CODE") while the
 * test runs: it stands in for the phone that would receive them.
 */
class SmsCodes extends ExternalResource {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                printed.write(b, off, len);
            }
        }, true));
    }

    @Override
    protected void after() {
        System.setOut(out);
    }

    /** The last code sent to phone, or null. */
    String last(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})")
                .matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
