/*
 * Reads the R.txt that aapt writes under target/aapt and checks every entry against the committed
 * R class by reflection, so a build must have run first. Each entry has four fields: kind, type,
 * name and value. Values of kind int[] are brace lists of ids, and all others are single ints.
 */
package com.briviza.bubbles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Every resource aapt packaged (target/aapt/R.txt) must carry the id the committed R gives it. */
public class ResourceIdsTest {

    /**
     * A value such as 0x80000000 overflows Integer.parseInt, so hex is parsed as a long and cast,
     * which keeps its 32 bits.
     */
    private static int parse(String s) {
        return s.startsWith("0x") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
    }

    /**
     * Loads the nested R type class and reads its static field; a missing class or field becomes
     * an assertion failure that names the entry.
     */
    private static Object committed(String type, String name) throws Exception {
        try {
            return Class.forName("com.briviza.bubbles.R$" + type).getField(name).get(null);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            throw new AssertionError("R." + type + "." + name + " is packaged but not in R.java");
        }
    }

    @Test
    public void packagedIdsEqualCommittedR() throws Exception {
        Path txt = Paths.get("target", "aapt", "R.txt");
        assertTrue(txt + " missing: run the build", Files.exists(txt));
        List<String> lines = Files.readAllLines(txt);
        assertTrue("R.txt is empty", lines.size() > 0);
        for (String line : lines) {
            // Splitting into at most four parts keeps an int[] brace list, which contains spaces,
            // whole in p[3]; shorter lines are skipped.
            String[] p = line.trim().split("\\s+", 4);
            if (p.length < 4) continue;
            Object value = committed(p[1], p[2]);
            if (p[0].equals("int[]")) {
                // Braces and commas become spaces, so "{ 0x1, 0x2 }" yields [1, 2].
                int[] want = Arrays.stream(p[3].replaceAll("[{},]", " ").trim().split("\\s+"))
                        .filter(s -> !s.isEmpty()).mapToInt(ResourceIdsTest::parse).toArray();
                assertArrayEquals(line, want, (int[]) value);
            } else {
                assertEquals(line, parse(p[3]), ((Integer) value).intValue());
            }
        }
    }
}
