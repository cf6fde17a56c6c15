/*
 * Checks that getSpecificToken counts positions from zero over non-empty fields only.
 */
package com.zalterio.preorder.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class BaseParserTest {

	@Test
	void tokenPositionsCountFromZeroOverNonEmptyFields() {
		// The empty field after BY is skipped, so position 2 is "25"; position 4 is past the end
		// and gives "".
		String line = "N1~BY~~25~2595";
		assertEquals("N1", BaseLqiParser.getSpecificToken(line, 0, "~"));
		assertEquals("25", BaseLqiParser.getSpecificToken(line, 2, "~"));
		assertEquals("2595", BaseLqiParser.getSpecificToken(line, 3, "~"));
		assertEquals("", BaseLqiParser.getSpecificToken(line, 4, "~"));
	}
}
