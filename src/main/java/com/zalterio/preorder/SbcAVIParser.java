/*
 * Converts a file of tilde-separated segments into a pipe-delimited text file. The constructor
 * opens both files and runs parser, which reads line by line and tests each line against regular
 * expressions for known segment types. Tokens taken from matching lines are kept in instance
 * fields that persist for the whole run. An IEA line prints a HEADER line built from those fields,
 * then DETAIL lines for the collected alternate addresses. getSpecificToken does all field
 * extraction, addAltAddress builds the address list capped by the latest quantity, and getLd1
 * turns location designator codes into abbreviations.
 */
package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Reads a tilde-separated interchange file line by line and writes one pipe-delimited HEADER line
 * per IEA line, then one DETAIL line per collected alternate address. Field values carry over
 * between interchanges; only the location designator slots are emptied after output.
 */
public class SbcAVIParser {
	BufferedReader br;
	PrintWriter pw;
	StringTokenizer st;
	Hashtable ht;
	String outFileName,inFileName,lineRead;
	boolean isDebug = true;
	String newLine = "\n" ;
    /**
     * Number of the last section parser entered. The catch in parser prints it, so a non-numeric
     * quantity reports 80.
     */
    int error=0;

	String DELIMITER = "|";
	String 	TRANSTYP= "";
	String 	TXNUM= "";
	String 	TRANSDATE= ""; //ccyymmdd format
	String 	TRANSTIME= "";//hhmm format
	String 	TXTYP= "";
	String 	TXACT= "";
	String 	CCNA= "";
	String   	CC= "";
	String   	ALT_QTY= "";

	String 	STATE= "";
	String   	ZIP= "";
	String 	SAPR= "";
	String 	SAPR_X12= ""; //59
	String 	SANO= "";
	String 	SANO_X12= ""; //01
	String 	SASF= "";
	String 	SASF_X12= ""; //61
	String 	SASD= "";
	String 	SASD_X12= ""; //03
	String 	SASN= "";
	String 	SASN_X12= "";//02
	String 	SATH= "";
	String 	SATH_X12= "";//62
	String 	SASS= "";
	String 	SASS_X12= "";//40

	String 	LD1= "";
	String 	LD1_X12= "";
	String 	LV1= "";
	String 	LD2= "";
	String 	LD2_X12= "";
	String 	LV2= "";
	String 	LD3= "";
	String 	LD3_X12= "";
	String 	LV3= "";

	String 	CITY= "";
	String 	CITY_X12= "";
	
	String 	REMARKS= "";
	String 	WSOP= "";
	String 	NPANXX= "";
	/**
	 * Alternate addresses for the current quantity. It is null until the first QTY line, so N3 and
	 * MTX~LOC addresses seen before that are dropped.
	 */
	String ALTADDRESS[];
	/**
	 * Next free index in ALTADDRESS, which is also the number of addresses stored. addAltAddress
	 * caps it at ALT_QTY.
	 */
	int address_counter =0;
	int numofmatches = 0;
	
	int currentSLN = 0;

	


		/**
		 * Opens the input and output files and runs the whole conversion inside the constructor.
		 * If either file fails to open, the exception is printed and nothing is parsed. parser
		 * catches its own exceptions, so both close calls still run after a failure partway
		 * through the file.
		 */
		public SbcAVIParser(String inFileName, String outFileName) {
		     this.inFileName = inFileName;
		     this.outFileName = outFileName;
			try {
				br = new BufferedReader(new FileReader(this.inFileName));
				pw = new PrintWriter(new FileWriter(this.outFileName));
				ht = new Hashtable();

				parser(br, pw, ht);
				br.close();
				pw.close();

			} catch (Exception e) {
				System.out.println("Exception creatin IO objects : "
								+ e.getMessage());
			}
		}

		/**
		 * Each line is tested against every independent pattern in turn, so one line can set more
		 * than one field group. Only the NX2 patterns form a single else-if chain in which the
		 * first match wins. Fields keep their values until a later line overwrites them.
		 */
		public void parser(BufferedReader br, PrintWriter pw, Hashtable ht) {
			try {

				lineRead = br.readLine();
				while (lineRead != null) {

					// Because \w excludes the tilde, this matches only an ISA line with no
					// separators, and token 1 is then the whole line.
					if ( lineRead.matches("ISA\\w+") ) {
						TRANSTYP  =  getSpecificToken(lineRead,1);
					}
					if (lineRead.matches("BAK\\~\\d{2}\\~AT\\~\\w+\\~\\d{8}")) {
							//BAK~00~AT~EMAIL~20080725
						error = 10;
						// getSpecificToken counts from 1 and skips empty tokens. On the sample BAK
						// line, the fourth token is the word after AT.
						TXNUM = getSpecificToken(lineRead,4);
					}
					if(lineRead.matches("ST\\~855\\~\\d+")) {
							//ST~855~0001
							error = 20;
						TRANSTYP =getSpecificToken(lineRead,2);
					}
					if (lineRead.matches("DTM\\~097\\~\\d{8}\\~\\d{4}")) {
							//DTM~097~20080725~1608
							error = 30;
						TRANSDATE =  getSpecificToken(lineRead,3);
						TRANSTIME =  getSpecificToken(lineRead,4);
					}

					if (lineRead.matches("SI\\~TI\\~IQ.*")) {
							//SI~TI~IQ~M
							error = 40;
						TXTYP =  getSpecificToken(lineRead,4);
					}
					if (lineRead.matches("SI\\~TI\\~IR.*")) {
							//SI~TI~IR~N
						TXACT =  getSpecificToken(lineRead,4);
					}
					// The doubled tilde makes an empty token that StringTokenizer skips. In
					// N1~BY~~25~2534, position 4 is therefore 2534, not 25.
					if (lineRead.matches("N1\\~BY\\~~25\\~\\d{4}")) { 
							//N1~BY~~25~2534  
							error = 50;
						CCNA =  getSpecificToken(lineRead,4);
					}
					// Records the section only; no field is read from SLN lines.
					if (lineRead.matches("SLN\\*\\d+\\*\\d+\\p{Print}+")) { 
								error = 70;
						}
					if (lineRead.matches("SI\\~TI\\~OP.*")) {
							//SI~TI~OP~...  WSOP 
							error = 70;
							WSOP =  getSpecificToken(lineRead,4);
						}
					if (lineRead.matches("QTY\\~AG\\~\\w+\\~EA")) {
							//QTY~AG~1~EA  ALT_QTY          AVAILABLE QUANTITY
							error = 80;
						ALT_QTY = getSpecificToken(lineRead,3);				
						// The result is discarded; the call only validates. A non-numeric value
						// that \w+ allows throws here, which ends the parse through the catch
						// before the address list is replaced.
						Integer.parseInt(ALT_QTY);
						// Starts a fresh address list for this quantity, filled from slot 0.
						ALTADDRESS = new String[0];
						address_counter = 0;
												
					}
					if (lineRead.matches("N3\\~\\p{Print}+")) {
							error = 90;
						// Adds the street text after the N3 tag. addAltAddress ignores it once the
						// quantity has been reached.
						addAltAddress(getSpecificToken(lineRead,2));
					}
					if (lineRead.matches("MTX\\~LOC\\p{Print}+")) {
							//MTX~LOC~MEMPHIS~TN
							error = 95;
						// For MTX~LOC~MEMPHIS~TN, token 3 is MEMPHIS; the state after it is not
						// kept.
						addAltAddress(getSpecificToken(lineRead,3));
					}
					if (lineRead.matches("MTX\\~\\~\\p{Print}+")) {
							//MTX~~This Company Requires Service established my AT&T
							//MTX~~SAVE.ORDERORDER N/PORT BUT HAVE TYPED IN CUSTOMER WANTS NEW
							error = 100;
						REMARKS = getSpecificToken(lineRead,2);
					}
					if (lineRead.matches("SI\\~TI\\~LO\\~\\w{11}")) {
						error = 110;
						
					}
					if (lineRead.matches("SI\\~TI\\~LX.*")) {
							//SI~TI~LX~...  NPANXX 
						error = 115;
						NPANXX =  getSpecificToken(lineRead,4);
					}
					if (lineRead.matches("N4\\~~\\D{2}\\~\\d{5}")) {
							//N4~~TN~38305
						error = 120;
						// With the empty field skipped, N4~~TN~38305 gives TN at position 2 and
						// the zip at position 3.
						STATE =  getSpecificToken(lineRead,2);
						ZIP =  getSpecificToken(lineRead,3);
					}
					// Each named address part stores the qualifier code (token 2) in its _X12
					// field and the value (token 3) in the plain field.
					if (lineRead.matches("NX2\\~59.*")) {
						error = 130;
						SAPR = getSpecificToken(lineRead,3);
						SAPR_X12 = getSpecificToken(lineRead,2);
					} else if (lineRead.matches("NX2\\~01\\~.*")) {
							//NX2~01~1307877
						error = 140;
						SANO =  getSpecificToken(lineRead,3);
						SANO_X12 = getSpecificToken(lineRead,2);
					}
					else if (lineRead.matches("NX2\\~61\\~.*")) {  
						error = 150;
						 SASF =  getSpecificToken(lineRead,3);
						 SASF_X12 = getSpecificToken(lineRead,2);
					}
					else if (lineRead.matches("NX2\\~03\\~.*")) { 
						error = 160;
						SASD =  getSpecificToken(lineRead,3);
							SASD_X12 = getSpecificToken(lineRead,2);
					}
					else if (lineRead.matches("NX2\\~02\\~.*")) { 
						error = 170;
						SASN =  getSpecificToken(lineRead,3);

						SASN_X12 = getSpecificToken(lineRead,2);
					}
					else if (lineRead.matches("NX2\\~62\\~.*")) { 
						error = 180;
						SATH =  getSpecificToken(lineRead,3);
						SATH_X12 = getSpecificToken(lineRead,2);
					}
					else if (lineRead.matches("NX2\\~40\\~.*")) { 
							//NX2~40~JACKSON
						error = 190;
						SASS =  getSpecificToken(lineRead,3);
						SASS_X12 = getSpecificToken(lineRead,2);
					} 
					else if (lineRead.matches("NX2\\~07\\~.*")) { 
								error = 195;
							CITY = getSpecificToken(lineRead,3);
							}  
					else if (lineRead.matches("NX2\\~(1[234]|3[024567]).*")) { 
						System.out.println("LD1 found  LD1 length "+LD1.length());
							error = 200;
						// fill the first free location designator slot
						if(!(LD1 != null && LD1.length() > 0))
						{
								error = 210;
							LD1_X12 = getSpecificToken(lineRead,2);
							// getLd1 maps the code to its abbreviation; for example, 13 becomes
							// APT.
							LD1 = getLd1(LD1_X12);

								error = 220;
							LV1 = getSpecificToken(lineRead,3);
							System.out.println("LD1 "+LD1+"  LV1 "+LV1);
						}
						else
						{
							if(!(LD2 != null && LD2.length() > 0))
							{
								error = 230;
							LD2_X12 = getSpecificToken(lineRead,2);
							LD2 = getLd1(LD2_X12);
								error = 240;
							LV2 = getSpecificToken(lineRead,3);
							}
							else
							{
								if(!(LD3 != null && LD3.length() > 0))
								{
									error = 250;
								LD3_X12 = getSpecificToken(lineRead,2);
								LD3 = getLd1(LD3_X12);
									error = 260;
								LV3 = getSpecificToken(lineRead,3);
								}								
							}
						}						
					}
					else if (lineRead.matches("NX2\\~64.*")) {
							//NX2~64~015
							error = 270;
						// Qualifier 64 uses the same first-free-slot rule. getLd1 has no mapping
						// for 64, so the designator written is 64 itself, and for NX2~64~015 the
						// value is 015.
						if(!(LD1 != null && LD1.length() > 0))
						{
								error = 280;
							LD1_X12 = getSpecificToken(lineRead,2);
							LD1 = getLd1(LD1_X12);

								error = 290;
							LV1 = getSpecificToken(lineRead,3);
						}
						else
						{
							if(!(LD2 != null && LD2.length() > 0))
							{
									error = 300;
								LD2_X12 = getSpecificToken(lineRead,2);
								LD2 = getLd1(LD2_X12);
									error = 310;
								LV2 = getSpecificToken(lineRead,3);
							}
							else
							{
								if(!(LD3 != null && LD3.length() > 0))
								{
									error = 320;
								LD3_X12 = getSpecificToken(lineRead,2);
								LD3 = getLd1(LD3_X12);
									error = 330;
								LV3 = getSpecificToken(lineRead,3);
								}								
							}
						}		
					}
					//output
					if (lineRead.matches("IEA\\~\\d{1}\\~\\w+")) {
					
							 // The HEADER line holds 27 values after the tag. Each value is
							 // followed by the delimiter, so the line ends in a trailing pipe.
							 error = 410;
						pw.write("HEADER"+DELIMITER);
						pw.write(TXNUM+DELIMITER);
						pw.write(NPANXX+DELIMITER);
						pw.write(TRANSDATE+DELIMITER);
						pw.write(TRANSTIME+DELIMITER);
						pw.write(TXTYP+DELIMITER);
						pw.write(TXACT+DELIMITER);
						pw.write(CCNA+DELIMITER);
						pw.write(CC+DELIMITER);
						pw.write(ALT_QTY+DELIMITER);
						pw.write(STATE+DELIMITER);
						pw.write(ZIP+DELIMITER);
						pw.write(SAPR+DELIMITER);
						pw.write(SANO+DELIMITER);
						pw.write(SASF+DELIMITER);
						pw.write(SASD+DELIMITER);
						pw.write(SASN+DELIMITER);
						pw.write(SATH+DELIMITER);
						pw.write(SASS+DELIMITER);
						pw.write(LD1+DELIMITER);
						pw.write(LV1+DELIMITER);
						pw.write(LD2+DELIMITER);
						pw.write(LV2+DELIMITER);
						pw.write(LD3+DELIMITER);
						pw.write(LV3+DELIMITER);

						pw.write(CITY+DELIMITER);	
				        pw.write(REMARKS+DELIMITER);
						pw.write(WSOP+DELIMITER);
							 error = 420;
						pw.write(newLine); 
						
						// The address list is not cleared after output. A later interchange with
						// no new QTY line therefore prints the same DETAIL lines again.
						if(ALTADDRESS !=null)
							{								
								for(int i =0;i<ALTADDRESS.length;i++){
								
									if(ALTADDRESS[i] != null)
									{	
										pw.write("DETAIL"+DELIMITER);														
										pw.write(TXNUM+DELIMITER);
										pw.write(ALTADDRESS[i]+DELIMITER);
										pw.write(newLine);
									}
									else 
									{
										// Setting i to the array length ends the loop at the first
										// null entry.
										i= ALTADDRESS.length;
										}
								}				
							} //if
						// the designator slots fill only while empty, so free them for the next interchange
						LD1 = LV1 = LD2 = LV2 = LD3 = LV3 = "";
					}
					lineRead = br.readLine();

				}

				// The constructor closes the writer after this method returns, so lines buffered
				// before an exception are still written.
				pw.flush();

			} catch (Exception e) {
				System.out.println("[Error Section] "+error+" Exception " + e.getMessage());
				e.printStackTrace();

			}

		}
		// returns the token at the given 1-based position of a ~ separated line
		private String getSpecificToken(String line, int position)
		{
			int currentPos = 0;
			String tokenStr = "";
			StringTokenizer tokenizer = new StringTokenizer(line, "~");

			try {
				// Stops at the requested position. If the line has fewer tokens, the last token is
				// returned, and a line with no tokens gives an empty string.
				while (tokenizer.hasMoreTokens()) {
					tokenStr = tokenizer.nextToken();
					currentPos++;
					if (currentPos == position) {
						break;
					}
				}
			} catch (Exception e) {
				System.out.println("Exception Getting token at position "
						+ position + "\n" + e.getMessage());
			}

			return tokenStr;
		}

		/**
		 * Stores an address only after a QTY line has created the list, and only while fewer than
		 * ALT_QTY are held. With QTY~AG~2~EA followed by three N3 lines, the third is ignored. The
		 * array grows by one slot per stored address.
		 */
		private void addAltAddress(String address) {
			if (ALTADDRESS == null || address_counter >= Integer.parseInt(ALT_QTY)) {
				return;
			}
			if (address_counter >= ALTADDRESS.length) {
				ALTADDRESS = Arrays.copyOf(ALTADDRESS, address_counter + 1);
			}
			ALTADDRESS[address_counter] = address;
			address_counter++;
		}

		private int getTokenCount(String line) {
			// Splits on '*', not on the '~' used by getSpecificToken.
			StringTokenizer tokenizer = new StringTokenizer(line, "*");
			return tokenizer.countTokens();
		}
		private void printStr(String str, boolean isDebug)
		{
			if(isDebug)	System.out.println(str);
		}
		
		private void printAllTokens(String line)
		{
			// Prints each '*'-separated token with its index, counting from 0.
			StringTokenizer tokenizer = new StringTokenizer(line, "*");
			int token_count = 0;
			
			try{
			while (tokenizer.hasMoreTokens())
			{

				System.out.println(" token "+ token_count + " toke value "+tokenizer.nextToken());
				token_count++;
			}
			}catch(Exception e){System.out.println("Exception printAllToken \n"+e.getMessage());}
			}

		/**
		 * Returns the abbreviation for a known designator code and returns any other code
		 * unchanged.
		 */
		private String getLd1(String myX12Ld1) {
			if (myX12Ld1.equals("12"))
				return "BLDG";
			if (myX12Ld1.equals("13"))
				return "APT";
			if (myX12Ld1.equals("14"))
				return "STE";
			if (myX12Ld1.equals("30"))
				return "PIER";
			if (myX12Ld1.equals("32"))
				return "FL";
			if (myX12Ld1.equals("34"))
				return "LOT";
			if (myX12Ld1.equals("35"))
				return "RM";
			if (myX12Ld1.equals("36"))
				return "SLIP";
			if (myX12Ld1.equals("37"))
				return "UNIT";   
			return myX12Ld1;
		}

		public static void main(String[] args) {
			// The first argument is the input path and the second is the output path. With fewer
			// than two arguments, the array access throws before any file is opened.
			new SbcAVIParser(args[0], args[1]);

		}

}
