package com.pelvenia.color.paint.cn;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the engine receives: the Unity stand-in prints each message to System.out.
 */
public class EngineMessages extends ExternalResource {
    private static final String PREFIX = "UnitySendMessage ";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @Override
    protected void after() {
        System.setOut(original);
    }

    /** Each message as "object method message", in order. */
    public List<String> all() {
        List<String> messages = new ArrayList<>();
        for (String line : out.toString(StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith(PREFIX)) {
                messages.add(line.substring(PREFIX.length()));
            }
        }
        return messages;
    }

    /** The messages of the ad callback (AdsCallbackCenter), in order. */
    public List<String> ads() {
        List<String> messages = new ArrayList<>();
        for (String message : all()) {
            if (message.startsWith("AdsManager OnAdsCallback ")) {
                messages.add(message.substring("AdsManager OnAdsCallback ".length()));
            }
        }
        return messages;
    }
}
