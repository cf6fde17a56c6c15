/*
 * Checks that TnStringUtils splits a ten-character TN into NPA, NXX and their join, and returns
 * null otherwise.
 */
package com.zalterio.preorder.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

public class TnStringUtilsTest {

	@Test
	void partsOfATenCharacterTnWithOrWithoutSpacesRound() {
		// Outer spaces are ignored, so both strings give the same parts.
		for (String tn : new String[] { "2025550143", " 2025550143 " }) {
			assertEquals("202", TnStringUtils.getNPA(tn));
			assertEquals("555", TnStringUtils.getNXX(tn));
			assertEquals("202555", TnStringUtils.getNPANXX(tn));
		}
	}

	@Test
	void nullForAWrongLengthOrNull() {
		// Nine or eleven characters, or null, each give null.
		assertNull(TnStringUtils.getNPA("202555014"));
		assertNull(TnStringUtils.getNXX("20255501430"));
		assertNull(TnStringUtils.getNPANXX(null));
	}
}
