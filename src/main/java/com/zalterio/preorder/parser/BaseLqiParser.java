/*
 * Adds empty-string fields for LQI response values to BaseParser. Its constructor only opens the
 * files.
 */
package com.zalterio.preorder.parser;

public class BaseLqiParser extends BaseParser {

	public BaseLqiParser(String inFileName, String outFileName) {
		super(inFileName, outFileName);
	}

	protected String TXNUM="", RESPONSEDATE="", RESPONSETIME="", TXTYP="", TXACT="", MK= "", CC="", ALA="",
			DESIGN="",WIRECENTERNAME="",RESPONSEMSG="", ACTL="",  TN="", STATUS="", CCNA="", LOOPSTAT="",
			ELL="", LL="", LPAC="";
}
