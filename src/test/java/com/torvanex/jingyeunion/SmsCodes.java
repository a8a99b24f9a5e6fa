package com.torvanex.jingyeunion;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the SMS codes the stub server prints ("[stub server] SMS code for PHONE: CODE") while a
 * test runs; the output still goes to the console.
 */
public class SmsCodes extends ExternalResource {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        OutputStream tee = new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (printed) {
                    printed.write(b);
                }
                original.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (printed) {
                    printed.write(b, off, len);
                }
                original.write(b, off, len);
            }
        };
        System.setOut(new PrintStream(tee, true));
    }

    @Override
    protected void after() {
        System.setOut(original);
    }

    /** The last code printed for phone, or null. */
    public String codeFor(String phone) {
        String text;
        synchronized (printed) {
            text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\\[stub server] SMS code for " + Pattern.quote(phone) + ": (\\d+)").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
