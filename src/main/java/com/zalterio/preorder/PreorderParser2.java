/*
 * Reads a text file of '*'-separated segments, one per line, and writes selected fields from lines
 * that match fixed segment patterns to an output file, each field followed by '|'. The constructor
 * opens both files and runs parser, which reads line by line and calls getSpecificToken to pull
 * fields by position. An IEA line ends the current output record with a newline. All other lines
 * are skipped.
 */
package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class PreorderParser2 {

	BufferedReader br;
	PrintWriter pw;
	StringTokenizer st;
	Hashtable ht;
	String outFileName;
	String inFileName;
	/**
	 * Holds the current input line, which parser advances at the end of each loop pass.
	 */
	String lineRead;
	String tn;

	/**
	 * Parsing runs inside the constructor, so creating the object reads the whole input file and
	 * writes and closes the whole output file. Failures are printed, not thrown.
	 */
	public PreorderParser2(String inFileName, String outFileName) {
		this.inFileName = inFileName;
		this.outFileName = outFileName;

		try {
			br = new BufferedReader(new FileReader(this.inFileName));
			pw = new PrintWriter(new FileWriter(this.outFileName));
			ht = new Hashtable();
			parser(br, pw, ht);
			br.close();
			pw.close();
		}
		catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
		}
	}

	public void parser(BufferedReader br, PrintWriter pw, Hashtable ht) {
		try {
			lineRead = br.readLine();
			while (lineRead != null) {
				// Each pattern is tested on its own with matches(), which must cover the whole
				// line. A line that fits several patterns writes each block's fields in this
				// order, and a line that fits none writes nothing.
				if (lineRead.matches("ISA\\*\\p{Print}+")) {
					pw.write(getSpecificToken(lineRead,0) + "|");
				}
				if (lineRead.matches("ST\\*855\\*\\d+")) { //Header
					pw.write(getSpecificToken(lineRead,1) + "|");
				}
				if (lineRead.matches("DTM\\*097\\*\\d{8}\\*\\d{4}")) {
					// For "DTM*097*12345678*1234" the tokens are DTM, 097, 12345678 and 1234, so
					// positions 2 and 3 write the eight- and four-digit values.
					pw.write(getSpecificToken(lineRead,2) + "|" + getSpecificToken(lineRead,3) + "|");
				}
				if (lineRead.matches("SI\\*TI\\*IQ\\*\\w{1}\\*IR\\*\\w{1}\\*MK\\*\\w{1}")) {
					pw.write(getSpecificToken(lineRead,3) + "|" + getSpecificToken(lineRead,5) + "|" + getSpecificToken(lineRead,7) + "|");
				}
				if (lineRead.matches("BAK\\*\\d{2}\\*AT\\*\\w+\\*\\d{8}")) {
					pw.write(getSpecificToken(lineRead,1) + "|" + getSpecificToken(lineRead,3) + "|");
				}
				// The pattern part \** allows any run of '*'. The tokenizer skips empty fields, so
				// "N1*BY**25*1234" still gives 1234 at position 3.
				if (lineRead.matches("N1\\*BY\\**25\\*\\d{4}")) {
					pw.write(getSpecificToken(lineRead,3) + "|");
				}
				if (lineRead.matches("PID\\*X\\**TI\\*AI\\*\\D")) {
					pw.write(getSpecificToken(lineRead,4) + "|");
				}
				if (lineRead.matches("SI\\*TI\\*M7\\*D\\*M0\\*D\\*AL\\*\\D")) {
					pw.write(getSpecificToken(lineRead,7) + "|");
				}
				if (lineRead.matches("SI\\*ZZ\\*FE\\*C\\*D4\\*C\\*PQ\\*\\D")) {
				}
				if (lineRead.matches("PID\\*X\\**TI\\*DSSCP\\*\\D")) {
				}
				if (lineRead.matches("PID\\*X\\**TI\\*LLT\\*\\D")) {
				}
				if (lineRead.matches("PID\\*X\\**TI\\*DLCTYPE\\*\\D+")) {
				}
				if (lineRead.matches("N1\\*16\\*\\p{Print}+")) {
					pw.write(getSpecificToken(lineRead,2) + "|");
				}
				if (lineRead.matches("MTX\\**\\p{Print}+")) {
					pw.write(getSpecificToken(lineRead,1) + "|");
				}
				if (lineRead.matches("SI\\*TI\\*LO\\*\\w{11}")) {
					pw.write(getSpecificToken(lineRead,3) + "|");
				}
				if (lineRead.matches("N1\\*IT\\*\\w+")) {
					pw.write(getSpecificToken(lineRead,2) + "|");
				}
				// "N4**AB*12345" tokenizes to N4, AB, 12345, writing AB| then 12345|.
				if (lineRead.matches("N4\\**\\D{2}\\*\\d{5}")) {
					pw.write(getSpecificToken(lineRead,1) + "|");
					pw.write(getSpecificToken(lineRead,2) + "|");
				}
				if (lineRead.matches("NX2\\*\\d{2}\\*\\w+")) {
					pw.write(getSpecificToken(lineRead,2) + "|");
				}
				if (lineRead.matches("SI\\*TI\\*WT\\*\\d{10}\\*LO\\*\\w+")) {
					// Position 5 (after LO) is written before position 3 (after WT).
					pw.write(getSpecificToken(lineRead,5) + "|");
					pw.write(getSpecificToken(lineRead,3) + "|");
				}
				if (lineRead.matches("IEA\\*\\d{1}\\*\\w+")) { //Footer
					// Ends the record, so each output line holds the fields gathered since the
					// previous IEA.
					pw.write("\n"); // For next record
				}
				
				lineRead = br.readLine();
			}
			
			// Output is flushed after the last line is read, or when the constructor closes the writer.
			pw.flush();
		}
		catch (Exception outerWhile) {
			System.out.println("Exception outer while loop "
					+ outerWhile.getMessage());
		}
	}
	
	// Returns the '*'-separated token at pos, or "" if there is none
	public String getSpecificToken(String tempLine, int pos) {
		// Position 0 is the segment tag. A line with too few tokens, or a negative pos, falls
		// through and returns "".
		int index = 0;
		String tk = "";
		StringTokenizer s = new StringTokenizer(tempLine, "*");
		try {
			while (s.hasMoreTokens()) {
				if (index == pos) {
					tk = s.nextToken();
					return tk;
				}
				else {
					index++;
					s.nextToken();
				}
			}

		}
		catch (Exception se) {
			System.out.println("Exception Getting token at position " + pos
					+ "\n" + se.getMessage());
		}
		return tk;
	}

	public int getTokenCount(String s) {
		// Adjacent '*' count as one separator, so "A**B" gives 2.
		return new StringTokenizer(s, "*").countTokens();
	}


	public static void main(String args[]) {
		// args[0] is the input path and args[1] the output path. With fewer than two arguments
		// this throws before any file is opened.
		new PreorderParser2(args[0], args[1]);
	}

}
