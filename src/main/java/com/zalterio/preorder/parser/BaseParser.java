/*
 * Base for file parsers. The constructor opens the input reader and output writer, and the static
 * helpers pick tokens out of delimited lines. The constants name the delimiters for each source,
 * the section labels, and the ilec codes "5" and "3".
 */
package com.zalterio.preorder.parser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public abstract class BaseParser {
	protected BufferedReader br;
	protected PrintWriter pw;
	protected String outFileName;
	protected String inFileName;
	protected String lineRead;
	public static final String DELIMITER = "|";
	public static final String VRZ_INBOUND_DELIMITER = "*";
	public static final String ATT_INBOUND_DELIMITER = "~";
	public static final String HEADER = "HEADER";
	public static final String DETAIL = "DETAIL";
	public static final String NEW_LINE = "\n";
	public static final String PLACE_HOLDER = "";
	public static final String ILEC_VRZ = "5";
	public static final String ILEC_ATT = "3";
	public static final String NULL_NUMBER = "0";

	public BaseParser(String inFileName, String outFileName) {
		this.inFileName = inFileName;
		this.outFileName = outFileName;

		try {
			br = new BufferedReader(new FileReader(this.inFileName));
			pw = new PrintWriter(new FileWriter(this.outFileName));

		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
			// Exits the JVM, so a subclass never runs with null streams.
			System.exit(-1);
		}
	}

	/**
	 * Returns the zero-based token at position, or "" if there are fewer tokens. For "A|B|C" at
	 * position 1, the first pass raises currentPos to 1 and consumes A, and the second pass
	 * returns B. Empty fields are skipped, so "A||C" at position 1 gives "C".
	 */
	public static String getSpecificToken(String line, int position, String delimiter) {
		int currentPos = 0;
		String tokenStr = "";

		StringTokenizer tokenizer = new StringTokenizer(line, delimiter);
		try {
			while (tokenizer.hasMoreTokens()) {
				if (currentPos == position) {
					tokenStr = tokenizer.nextToken();
					break;
				} else {
					currentPos++;
				}
				tokenizer.nextToken();
			}
		} catch (Exception e) {
			System.out.println("Exception Getting token at position " + position + "\n" + e.getMessage());
			
		}
		return tokenStr;
	}

	/**
	 * Counts only non-empty tokens, and each character of delimiter is a separate delimiter.
	 */
	public int getTokenCount(String line, String delimiter) {
		StringTokenizer tokenizer = new StringTokenizer(line, delimiter);
		return tokenizer.countTokens();

	}
}
