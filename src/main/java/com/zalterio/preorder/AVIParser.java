package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Parses an AVI input file and writes pipe-delimited HEADER and DETAIL
 * records to the output file.
 * 
 * Arguments: the input file name and the output file name.
 *
 */
public class AVIParser {

	/**
	 * The tokenizer, the table and several flags below are never read; parsing goes through
	 * getSpecificToken, which builds its own tokenizer.
	 */
	BufferedReader br;
	PrintWriter pw;
	StringTokenizer st;
	Hashtable ht;
	
	/** File name  */
	String outFileName;
	String inFileName;
	String lineRead;
	
	
	boolean isDebug = true;	
	String newLine = "\n";
	/**
	 * Holds the section code of the last step started, so the catch in parser can report how far
	 * the run got.
	 */
	int error = 0;
	
	
	String DELIMITER = "|";
	
	/** Information Header Values */
	String TRANSTYP = ""; 
	String	TXNUM = "";
	String	WTN = "";
	String	TRANSDATE = "";
	String	TRANSTIME = "";	
	String	TXTYP = "";	
	String	TXACT = "";	
	String	CCNA	= "";
	String	CC = "";
	String	ALT_QTY = "";
	String STATE = "";
	String ZIP = "";

	/** Address X12 Values */
	String SAPR = "";
	String SAPR_X12 = "";
	String SANO = "";	
	String SANO_X12 = "";
	String SASF = "";
	String SASF_X12 = "";
	String SASD = "";
	String SASD_X12 = "";
	String SASN	 = "";
	String SASN_X12 = "";
	String SATH = "";
	String SATH_X12 = "";
	String SASS = "";
	String SASS_X12 = "";
	String LD1 = "";
	String LD1_X12 = "";
	String LV1 = "";
	String LV1_X12 = "";
	String LD2 = "";
	String LD2_X12 = "";
	String LV2 = "";
	String LV2_X12 = "";
	String LD3 = "";
	String LD3_X12 = "";
	String LV3 = "";
	String LV3_X12 = "";
	String CITY = "";
	String CITY_X12 = "";
	String REMARKS = "";
	
	/** Alternate Address */
	String[] ALTADDRESS;
	int address_counter = 0;
	
	int numofmatches = 0;
	
	int currentSLN	 = 0 ;
	
	 
	/**
	 * All the work happens here. Both files are opened, the whole input is parsed and both are
	 * closed before the constructor returns. Any exception is only printed, so a caller gets no
	 * failure signal.
	 */
	public AVIParser(String inFileName, String outFileName)
	{
		this.inFileName = inFileName;
		this.outFileName = outFileName;
		
		try {
			br = new BufferedReader(new FileReader (this.inFileName));
			pw = new PrintWriter(new FileWriter(this.outFileName));
			
			ht = new Hashtable();
			parser(br,pw,ht);
			br.close();
			pw.close();
			
		}catch (Exception e){
		    System.out.println("Exception creatin IO objects : "+e.getMessage());
		}
		
	}
	
	
	/**
	 * Reads one segment per line. Every pattern uses String.matches, so it must cover the whole
	 * line, not a prefix. Values stay in the fields until a later segment overwrites them, and
	 * each IEA line writes what is held at that point; only the location designator slots are
	 * emptied after it.
	 */
	public void parser (BufferedReader br, PrintWriter pw , Hashtable ht)
	{
		try {
			lineRead = br.readLine();
			while (lineRead!=null)	{
				
				/** Set Transaction Type from ISA segment */
				if (lineRead.matches("ISA\\w+"))	{					
					TRANSTYP = getSpecificToken(lineRead,1);
				}
				
				/** Set Transaction Number from BAK segment */
				if (lineRead.matches("BAK\\*\\d{2}\\*AT\\*\\w+\\*\\d{8}"))	{					
					error = 10;
					TXNUM = getSpecificToken(lineRead,4);
				}
				
					
				/** We read for ST, get the trans type value */
				if (lineRead.matches("ST\\*855\\*\\d+"))	{					
					error = 20;
					TRANSTYP = getSpecificToken(lineRead,2);
					
				}
				
				if (lineRead.matches("DTM\\*097\\*\\d{8}\\*\\d{4}"))	{
					error = 30;
					TRANSDATE = getSpecificToken(lineRead,3);
					TRANSTIME = getSpecificToken(lineRead,4);
				}
				
				if (lineRead.matches("SI\\*TI\\*IQ\\*\\w{1}\\*IR\\*\\w{1}"))	{
					error = 40;
					TXTYP = getSpecificToken(lineRead,4);
					TXACT= getSpecificToken(lineRead,6);
				}
				
				if (lineRead.matches("N1\\*BY\\**25\\*\\d{4}"))	{
					error = 50;
					CCNA = getSpecificToken(lineRead,4);
				}
				
				if (lineRead.matches("N1\\*78\\*.*"))	{
					error = 60;
					CC = getSpecificToken(lineRead,3);
				}

				if (lineRead.matches("SI\\*ZZ\\*AI\\*\\p{Print}+"))	{
					error = 60;
				}

				// Only the section code is updated; no value is taken from these segments.
				if (lineRead.matches("SLN\\*\\d+\\*\\d+\\p{Print}+"))	{
					error = 70;
				}

				if (lineRead.matches("QTY\\*AG\\*\\w+\\*EA"))	{
					error = 80;
					ALT_QTY = getSpecificToken(lineRead,3);
					// The array is sized from the QTY value. N3 and MTX*LOC lines then fill it in
					// order, and a non-numeric quantity raises NumberFormatException here.
					ALTADDRESS =  new String[Integer.parseInt(ALT_QTY)];
					address_counter = 0;
				}

				
				if (lineRead.matches("N3\\*\\p{Print}+"))	{
					error = 90;
					// A slot past the array size, or an N3 before any QTY, throws. The catch in
					// parser then ends the run.
					ALTADDRESS[address_counter] = getSpecificToken(lineRead,2);
					address_counter++;
				}
				
				if (lineRead.matches("MTX\\*LOC\\p{Print}+"))	{
					error = 95;
					ALTADDRESS[address_counter] = getSpecificToken(lineRead,3);
					address_counter++;
				}				
				

				if (lineRead.matches("MTX\\*\\*\\p{Print}+"))	{
					error = 100;
					REMARKS = getSpecificToken(lineRead,2);
				}
				if (lineRead.matches("SI\\*TI\\*LO\\*\\w{11}"))	{
					error = 110;
				}
				
				if (lineRead.matches("SI\\*TI\\*WT\\*\\w{10}"))	{
					WTN = getSpecificToken(lineRead,4);
					error = 115;
				}
				
				if (lineRead.matches("N4\\**\\D{2}\\*\\d{5}")) {
					error = 120;
					STATE = getSpecificToken(lineRead,2);
					ZIP =  getSpecificToken(lineRead,3);
				}
				
				// Only one NX2 branch runs per line, and the order matters. The designator/value
				// branches come after the named codes, so 01, 02, 03, 07 and the others are
				// claimed first.
				if(lineRead.matches("NX2\\*59.*"))	{ // matches SAPR
					error = 130;
					SAPR = getSpecificToken(lineRead,3);
					SAPR_X12 = getSpecificToken(lineRead,2);
				}				
				else if (lineRead.matches("NX2\\*01\\*.*")) { // matches SANO
					error = 140;
					SANO = getSpecificToken(lineRead,3);
					SANO_X12 = getSpecificToken(lineRead,2);				
				}
				else if (lineRead.matches("NX2\\*61\\*.*")) { // matches SASF
					error = 150;
					SASF = getSpecificToken(lineRead,3);
					SASF_X12 = getSpecificToken(lineRead,2);				
				}
				else if (lineRead.matches("NX2\\*03\\*.*")) { // matches SASD
					error = 160;
					SASD = getSpecificToken(lineRead,3);
					SASD_X12 = getSpecificToken(lineRead,2);				
				}
				else if (lineRead.matches("NX2\\*02\\*.*")) {	// matches SASN
					error = 170;
					SASN = getSpecificToken(lineRead,3);
					SASN_X12 = getSpecificToken(lineRead,2);				
				}
				else if (lineRead.matches("NX2\\*62\\*.*")) {	// matches SATH
					error = 180;
					SATH = getSpecificToken(lineRead,3);
					SATH_X12 = getSpecificToken(lineRead,2);
				}				
				else if (lineRead.matches("NX2\\*40\\*.*")) { // matches SASS
					error = 190;
					SASS = getSpecificToken(lineRead,3);
					SASS_X12 = getSpecificToken(lineRead,2);
				}
				else if (lineRead.matches("NX2\\*07\\*.*")) { // matches CITY
					error = 195;
					CITY = getSpecificToken(lineRead,3);
				}
				// location designator/value pairs fill LD1/LV1, then LD2/LV2, then LD3/LV3
				else if(lineRead.matches("NX2\\*(1[234]|3[024567]).*"))	{
					error = 200;
					if ((LD1!=null)&&(LD1.length()>0)) {
						if ((LD2!=null)&&(LD2.length()>0)) {
							if ((LD3==null)||((LD3.length()<=0))) {
								error = 250;
								LD3_X12 = getSpecificToken(lineRead,2);
								LD3 = getLd1(LD3_X12);								
								error = 260;
								LV3 = getSpecificToken(lineRead,3);								
								if(LV3.equals("GRGE")) LD3 = "GRGE";
							}

						} else{
							error = 230;
							LD2_X12  = getSpecificToken(lineRead,2);
							LD2 = getLd1(LD2_X12);
							error = 240;
							LV2 = getSpecificToken(lineRead,3);							
							if(LV2.equals("GRGE")) LD2 = "GRGE";
						}

					} else {
						error = 210;
						LD1_X12  = getSpecificToken(lineRead,2);
						LD1 = getLd1(LD1_X12);
						System.out.println(" LD1 X12 value "+LD1_X12+"  LD1 "+LD1);
						error = 220;
						LV1 = getSpecificToken(lineRead,3);						
						if(LV1.equals("GRGE")) LD1 = "GRGE";
					}

				}
				else if(lineRead.matches("NX2\\*63.*"))	{
					if ((LV1!=null)&&(LV1.length()>0)) {
						if ((LV2!=null)&&(LV2.length()>0)) {
							if ((LV3==null)||((LV3.length()<=0))) {
								error = 352;
								LV3 = getSpecificToken(lineRead,3);
								if(LV3.equals("GRGE")) LD3 = "GRGE";
							}

						} else{
							error = 342;
							LV2 = getSpecificToken(lineRead,3);
							if(LV2.equals("GRGE")) LD2 = "GRGE";
						}

					} else {
						error = 332;
						LV1 = getSpecificToken(lineRead,3);
						if(LV1.equals("GRGE")) LD1 = "GRGE";
					}
					System.out.println("63  LD1 X12 value "+LD1_X12+"  LD1 "+LD1+" LV1 "+LV1);	
					
				}
				else if(lineRead.matches("NX2\\*64.*"))	{
					error = 270;
					
					if ((LD1!=null)&&(LD1.length()>0)) {
						if ((LD2!=null)&&(LD2.length()>0)) {
							if ((LD3==null)||((LD3.length()<=0))) {
								error = 320;
								LD3_X12 = getSpecificToken(lineRead,2);
								LD3 = getLd1(LD3_X12);								
								error = 330;
								LV3 = getSpecificToken(lineRead,3);


							}

						} else{
							error = 300;
							LD2_X12  = getSpecificToken(lineRead,2);
							LD2 = getLd1(LD2_X12);
							error = 310;
							LV2 = getSpecificToken(lineRead,3);							


						}

					} else {
						error = 280;
						LD1_X12  = getSpecificToken(lineRead,2);
						LD1 = getLd1(LD1_X12);
						error = 290;

						// These prefix checks look at LV1 before it is overwritten below, so they
						// see the value left by an earlier line. LV1 starts as "", so startsWith
						// is safe the first time.
						if (LV1.startsWith("SP")) {
							LD1 = LV1;							
						} 
						else if (LV1.startsWith("TRL")){
							LD1 = LV1;
						}
						// GRGE
						else if ((LV1.startsWith("REAR"))||(LV1.startsWith("SUB="))||(LV1.startsWith("GUEST"))||(LV1.startsWith("SIDE"))||(LV1.startsWith("SUITE"))||(LV1.startsWith("STD"))||(LV1.startsWith("FRONT"))||(LV1.startsWith("HSE"))||(LV1.startsWith("GRGE"))||(LV1.startsWith("BACK"))){
							LD1 = LV1;
						}

						LV1 = getSpecificToken(lineRead,3);
					}
					
					System.out.println("64  LD1 X12 value "+LD1_X12+"  LD1 "+LD1+" LV1 "+LV1);					
					

				}
				
				// IEA closes an interchange and triggers output. It writes one HEADER line with 26
				// pipe-separated values, each followed by a pipe, then one DETAIL line for each
				// stored alternate address.
				if (lineRead.matches("IEA\\*\\d{1}\\*\\w+"))	{
					error = 410;
					
					// Write the Transaction Header record
					// Header Record: 	TXNUM, WTN, Transaction Date, Transmission Time, TXTYP, TXACT,
					//					CCNA, Carrier Code, EU Addl Qty, EU State, EU Zip,
					//					sapr, sano, sasf, sasd, sasn, sath, sass, ld1, lv1, ld2, lv2, ld3, lv3,
					//					city, remarks
					
					pw.write("HEADER"+DELIMITER+checkNull(TXNUM)+DELIMITER+checkNull(WTN)+DELIMITER
								+checkNull(TRANSDATE)+DELIMITER+checkNull(TRANSTIME)+DELIMITER+checkNull(TXTYP)
								+DELIMITER+checkNull(TXACT)+DELIMITER+checkNull(CCNA)+DELIMITER
								+checkNull(CC)+DELIMITER+checkNull(ALT_QTY)+DELIMITER+checkNull(STATE)
								+DELIMITER+checkNull(ZIP)+DELIMITER+checkNull(SAPR)+DELIMITER+checkNull(SANO)
								+DELIMITER+checkNull(SASF)+DELIMITER+checkNull(SASD)+DELIMITER+checkNull(SASN)
								+DELIMITER+checkNull(SATH)+DELIMITER+checkNull(SASS)+DELIMITER+checkNull(LD1)
								+DELIMITER+checkNull(LV1)+DELIMITER+checkNull(LD2)+DELIMITER+checkNull(LV2)
								+DELIMITER+checkNull(LD3)+DELIMITER+checkNull(LV3)+DELIMITER+checkNull(CITY)
								+DELIMITER+checkNull(REMARKS)+DELIMITER);
					pw.write(newLine);
					
					// write the alternate address
					error = 420;
					
					if(ALTADDRESS != null){
					// Stops at the first null slot by pushing i to the end. This means addresses
					// come out only while the slots are filled without gaps.
					for (int i =0;i<ALTADDRESS.length; i++) {
						if(ALTADDRESS[i]!=null){
							pw.write("DETAIL"+DELIMITER);
                                                        // TXNUM is written without checkNull, so a null
                                                        // would print as "null".
                                                        pw.write(TXNUM+DELIMITER);
							pw.write(ALTADDRESS[i]+DELIMITER);
							pw.write(newLine);
						}
						else {
							i = ALTADDRESS.length;
						}
					}
					}
									
					
					// the designator slots fill only while empty, so free them for the next interchange
					LD1 = LV1 = LD2 = LV2 = LD3 = LV3 = "";
				}

				lineRead = br.readLine();
			}
		
			// The constructor closes the writer after this method returns, so output buffered
			// before an exception is still written.
			pw.flush();
			
		}catch (Exception e){
			System.out.println("[Error Section] "+error+" Exception "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	private String checkNull (String s)
	{	if (s != null) return s;
		else return "";
	}
	
	/**
	 * Returns the token at a 1-based position, where position 1 is the segment id. StringTokenizer
	 * skips empty fields, so "MTX**ABC" gives "ABC" at position 2. If the line has fewer tokens,
	 * the last token is returned, and an empty line gives "".
	 */
	private String getSpecificToken (String str, int position)
	{
	    int token_count = 0;
        String toke_val = "";
	    StringTokenizer st = new StringTokenizer(str,"*");
	    try {
            while(st.hasMoreTokens())
	            {
	               token_count++;
	               toke_val = st.nextToken();
	               if (token_count==position) {
	                   break;
	               }
	            }

	    }catch (Exception e) {
	        System.out.println("Exception Getting token at position "+ position +"\n"+e.getMessage());
	    }
	    return toke_val;
	}
	
	/**
	 * Counts fields the same way as getSpecificToken, so empty fields between asterisks are not
	 * counted.
	 */
	private int getTokenCount (String str)
	{
	    StringTokenizer st = new StringTokenizer(str,"*");
	    return st.countTokens();        
	}
	
	private void printStr (String str , boolean debug)
	{
	    if (debug) System.out.println(str);
	}
	
	/**
	 * Numbers tokens from 0, while getSpecificToken counts from 1.
	 */
	private void printAllTokens (String str)
	{
	    StringTokenizer st = new StringTokenizer(str,"*");      
        int token_count = 0;
	    
        try {
        while ( st.hasMoreTokens())
	    {
	        System.out.println(" token "+token_count+" toke value "+ st.nextToken());
	        token_count++;
	    }
        }catch (Exception e) {
            System.out.println("Exception printAllToken \n"+e.getMessage());
        }
	}
	
	/** Maps an X12 location code to its abbreviation; unknown codes are returned unchanged. */
	private String getLd1 (String myX12Ld1) {
	    // Codes 12 to 37 here match the designator pattern in parser. Code 63 has its own branch,
	    // so this GRGE entry is reached only if that code is passed in directly.
	    if(myX12Ld1.equals("12")) return "BLDG";
	    if(myX12Ld1.equals("13")) return "APT";
	    if(myX12Ld1.equals("14")) return "STE";
  	    if(myX12Ld1.equals("30")) return "PIER";
	    if(myX12Ld1.equals("32")) return "FL";
	    if(myX12Ld1.equals("34")) return "LOT";
	    if(myX12Ld1.equals("35")) return "RM";
	    if(myX12Ld1.equals("36")) return "SLIP";
	    if(myX12Ld1.equals("37")) return "UNIT";
	    if(myX12Ld1.equals("63")) return "GRGE";
	    return myX12Ld1;
	}
	

	/**
	 * Expects the input file name in args[0] and the output file name in args[1]. Fewer arguments
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) {
		new AVIParser(args[0],args[1]);		
	}

}
