/*
 * Declares parse over a reader and writer, plus createHeader and createDetail, which each write to
 * a writer.
 */
package com.zalterio.preorder.parser;

import java.io.BufferedReader;
import java.io.PrintWriter;

public interface Parser {

	public void parse(BufferedReader br, PrintWriter pw);

	public void createDetail(PrintWriter pw);

	public void createHeader(PrintWriter pw);

}
