/*
 * Draws three numbers in a row, using SequenceGenerator with Properties, then with explicit
 * connection fields, then SequenceGenerator2; each must be nine digits and one more than the last.
 * That holds only if both classes read the same database sequence and nothing else draws from it
 * between the calls.
 */
package com.zalterio.preorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

public class SequenceGeneratorTest {

	@Test
	void successiveNineDigitNumbersFromThePreorderSequence() throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("conf/preorder.config")) {
			p.load(in);
		}
		String first = new SequenceGenerator().getSeq(p);
		String second = new SequenceGenerator().getSeq(p.getProperty("DBHOST"), p.getProperty("DBPORT"), p.getProperty("DBSID"),
				p.getProperty("DBUSERNAME"), p.getProperty("DBPASSWORD"));
		String third = new SequenceGenerator2().getSeq(p.getProperty("DBHOST"), p.getProperty("DBPORT"), p.getProperty("DBSID"),
				p.getProperty("DBUSERNAME"), p.getProperty("DBPASSWORD"));
		assertTrue(first.matches("\\d{9}") && second.matches("\\d{9}") && third.matches("\\d{9}"), first + " " + second + " " + third);
		assertEquals(Long.parseLong(first) + 1, Long.parseLong(second));
		assertEquals(Long.parseLong(first) + 2, Long.parseLong(third));
	}
}
