/*
 * Reads an inbound EDI file line by line and groups its lines into header, detail and listing
 * blocks by their opening segments. For each block it appends pipe-delimited output lines: one per
 * header or listing block, and one or more per detail block. parse collects each block's trimmed
 * lines into a Vector and passes them to SbcEdiSegmentDataRetriever.getEdiSegmentData with the
 * block's identifier. It prints the returned fields in a fixed order, with getHashValue turning
 * absent keys into "". main picks one of three constructors by argument count, and the constructor
 * decides where output and log go.
 */
package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class SbcEdiTranslator {
	
	/**
	 * Input path read by parse; rows are written through pw, which parse closes after the whole
	 * file has been read.
	 */
	private final String EDI_FILE_NAME;
	private final String DataDIR = "/opt/qconnect/ia/preorder/sbc-preorder";
	private PrintWriter pw = null;
	private SbcEdiSegmentDataRetriever mySbcEdiData;
	private final String headerIden = "Header";
	private final String detailIden = "Detail";
	private final String listingIden = "Listing";
	private final String fs = "|";	
	private final String CsiDataFile = "sbc_CsiDataFile.dat";

	/**
	 * Appends to the fixed data file inside DataDIR. mkdir creates only the last directory level
	 * and returns false, without throwing, when the directory exists.
	 */
	public SbcEdiTranslator(String ediFileName){

			EDI_FILE_NAME = ediFileName;

	    try{
        	new File(DataDIR).mkdir();
	    }
	    catch(Exception e) {
		e.printStackTrace();
	    }

	    try{
	      pw = new PrintWriter(new BufferedWriter(new FileWriter(DataDIR+"/"+CsiDataFile,true)),true);

	    }
	    catch(Exception io){
      	      System.out.println("Exception failed to open a print writer " + io.getMessage());
              io.printStackTrace();
	    }

		mySbcEdiData = new SbcEdiSegmentDataRetriever();
	}
	

	/**
	 * Same as the one-argument form, except that the given output name is placed inside DataDIR.
	 */
	public SbcEdiTranslator(String ediFileNameIn, String ediFileNameOut) {

			EDI_FILE_NAME = ediFileNameIn;

	    try{
        	new File(DataDIR).mkdir();
	    }
	    catch(Exception e) {
		e.printStackTrace();
	    }

	    try{
	      pw = new PrintWriter(new BufferedWriter(new FileWriter(DataDIR+"/"+ediFileNameOut,true)),true);

	    }
	    catch(Exception io){
      	      System.out.println("Exception failed to open a print writer " + io.getMessage());
              io.printStackTrace();
	    }

		mySbcEdiData = new SbcEdiSegmentDataRetriever();
	}

	/**
	 * Both paths are used as given and no directory is created, so the output file's directory
	 * must already exist for pw to open.
	 */
	public SbcEdiTranslator(String ediFileNameIn, String ediFileNameOut, String outPutLogDir) {

			EDI_FILE_NAME = ediFileNameIn;

	    try{
	      pw = new PrintWriter(new BufferedWriter(new FileWriter(ediFileNameOut,true)),true);

	    }
	    catch(Exception io){
      	      System.out.println("Exception failed to open a print writer " + io.getMessage());
              io.printStackTrace();
	    }

		mySbcEdiData = new SbcEdiSegmentDataRetriever(outPutLogDir);
	    
	}
	
	/**
	 * Each block collects lines, trimmed, until its terminating line, which is also added to the
	 * vector, or until the file ends. pon and tn carry over from the last header into later detail
	 * and listing blocks.
	 */
	public void parse(){
		
		BufferedReader br;
		
		Vector headerVector;
		Vector detailVector;
		Vector listingVector;
		
		
		String temp = null;
		String pon = null;
		String tn = null;

		System.out.println("Inbound file name : " + EDI_FILE_NAME);

		try{
		    br = new BufferedReader(new FileReader(EDI_FILE_NAME));

  	            temp = br.readLine();

		    while(temp != null){
				
			temp = temp.trim();
			
			headerVector = new Vector();
			detailVector = new Vector();
			listingVector = new Vector();

	      // The header loop tests the ST line before reading, so that line itself is not added.
	      // Reading stops at "PO1~2~1~EA" or at an "SE~n~n" line, so a header with no detail still
	      // stops at the transaction end.
	      if ( temp.matches("ST\\~855\\~\\d+")){

				while(!temp.matches("(PO1\\~2\\~1\\~EA)|(SE\\~\\d+\\~\\d+)") && (temp = br.readLine()) != null){ 
					
				temp = temp.trim();
				headerVector.addElement(temp);
        	        }
				
				// pon and tn stay null until the first header; detail or listing rows written
				// before any header contain "null" in those fields.
				pon = mySbcEdiData.getPon(headerVector);
                	        tn = mySbcEdiData.getTn(headerVector);

				Hashtable data = mySbcEdiData.getEdiSegmentData(headerVector,headerIden);

				// an SP/SPC value read into lv1 is swapped with its designator
				String sp_ld = getHashValue(data,"ld1");
				String sp_lv = getHashValue(data,"lv1");

				// Example: "NX2~63~SP" puts "SP" in lv1 and "NX2~64~5" puts "5" in ld1, so after
				// the swap ld1 is "SP" and lv1 is "5". An absent lv1 reads as "" and nothing is
				// swapped.
				if (sp_lv.equals("SP") || sp_lv.equals("SPC")) {
					data.put("ld1", sp_lv);
					data.put("lv1", sp_ld);
				}


				// Writes 27 fields in this fixed order, each followed by a pipe, so the row ends
				// with a trailing pipe.
				pw.println(headerIden + fs + pon + fs + tn + fs +
					  getHashValue(data,"ccna") +  fs + getHashValue(data,"txtyp") + fs +
					  getHashValue(data,"dsent") + fs + getHashValue(data,"tsent") + fs +
					  getHashValue(data,"cc") + fs + getHashValue(data,"cs") + fs +
					  getHashValue(data,"euname") + fs + getHashValue(data,"sapr")+ fs +
					  getHashValue(data,"sano") + fs + getHashValue(data,"sasf") + fs +
					  getHashValue(data,"sasd") + fs + getHashValue(data,"sasn") + fs +
					  getHashValue(data,"sath")+ fs + getHashValue(data,"sass") + fs +
					  getHashValue(data,"ld1") + fs + getHashValue(data,"lv1") + fs +
					  getHashValue(data,"ld2") + fs + getHashValue(data,"lv2") + fs + 
					  getHashValue(data,"ld3") + fs + getHashValue(data,"lv3") + fs +
					  getHashValue(data,"city") + fs + getHashValue(data,"state") + fs +
					  getHashValue(data,"zip") + fs + getHashValue(data,"remarks") + fs);

				// the line that ended this block is handled on the next pass
				continue;
	                }

                	else if((temp.matches("PO1\\~2\\~1\\~EA"))  ){

				// The detail block ends at the listing opener, where \~{3} stands for three
				// tildes, or at an SE line.
				while(!temp.matches("(PO1\\~3\\~1\\~EA\\~{3}SH\\~LML)|(SE\\~\\d+\\~\\d+)") && (temp = br.readLine()) != null){

					temp = temp.trim();
	                		detailVector.addElement(temp);
        	        }
	
				Hashtable data = mySbcEdiData.getEdiSegmentData(detailVector,detailIden);

				// Both vectors are always present in the returned table, so the casts and size
				// calls need no null check.
				Vector featureVector = (Vector)data.get("feature");
				Vector featuredescVector = (Vector)data.get("featuredesc");
				
				int featureSize = featureVector.size();

				if(featureSize > 0){
	
					for(int i = 0; i < featureSize; i++) {

		                // Features and descriptions are paired by index, and only indexes that
		                // have both produce a row. Three features with two descriptions give two
		                // rows, and features with no descriptions give no row for this block at
		                // all.
		                if((featureVector.elementAt(i) != null) && (i < featuredescVector.size()) && (featuredescVector.elementAt(i) != null)){
									pw.println(detailIden + fs + pon + fs + tn + fs + 
											getHashValue(data,"wtn") +fs + getHashValue(data,"pic") + fs + 
											getHashValue(data,"lpic") + fs + getHashValue(data,"ecckt") + fs + 
											getHashValue(data,"nc") + fs + getHashValue(data,"nci") + fs +
											featureVector.elementAt(i) + fs +
											featuredescVector.elementAt(i));
						}
        	                }
				}			

				else{
						// With no features, one row is still written; it ends in two empty fields
						// and has no trailing pipe, unlike the header and listing rows.
						pw.println(detailIden + fs + pon + fs + tn + fs + 
								getHashValue(data,"wtn") + fs + getHashValue(data,"pic") + fs + 
								getHashValue(data,"lpic") + fs + getHashValue(data,"ecckt") + fs + 
								getHashValue(data,"nc") + fs + getHashValue(data,"nci") + fs +
								"" + fs + "");
     				    }

				// the line that ended this block is handled on the next pass
				continue;
                	}	



			
			else if(temp.matches("PO1\\~3\\~1\\~EA\\~{3}SH\\~LML")){

				// The listing block runs to the SE line. There is no continue here, so the
				// readLine after this branch moves past the SE line.
				while(!temp.matches("SE\\~\\d+\\~\\d+") && (temp = br.readLine()) != null){ 
					
				temp = temp.trim();
        	            listingVector.addElement(temp);
            }	

				Hashtable data = mySbcEdiData.getEdiSegmentData(listingVector,listingIden);
				// Writes 24 fields in this fixed order, each followed by a pipe, like the header
				// row.
				pw.println(listingIden + fs + pon + fs + tn + fs + 
						getHashValue(data,"lty") + fs + getHashValue(data,"styc") + fs +
						getHashValue(data,"toa") + fs +	getHashValue(data,"ltn") + fs +
						getHashValue(data,"listnm") + fs + getHashValue(data,"lnln") + fs +
						getHashValue(data,"lnfn") + fs + getHashValue(data,"des") + fs +
						getHashValue(data,"title1") + fs + getHashValue(data,"title2") + fs +
						getHashValue(data,"nick") + fs + getHashValue(data,"lapr") + fs +
						getHashValue(data,"lano") + fs + getHashValue(data,"lasf") + fs +
						getHashValue(data,"lasd") + fs + getHashValue(data,"lasn") + fs +
						getHashValue(data,"lath") + fs + getHashValue(data,"lass") + fs +
						getHashValue(data,"lalo") + fs + getHashValue(data,"laloc") + fs +
						getHashValue(data,"lazc") + fs + getHashValue(data,"adi") + fs);
			
			}
		// Runs for lines that open no block and after a listing block; the header and detail
		// branches skip it with continue.
		temp = br.readLine();
        	} // while loop
		br.close();
		pw.close();
		} catch(IOException ie){
      	      System.out.println("Exception [SbcEdiTranslator.parse() method] " + ie.getMessage());
              ie.printStackTrace();
		}

	 }

	/**
	 * Casts the value to String, so it suits the scalar keys; "feature" and "featuredesc" hold
	 * Vectors and would throw ClassCastException here.
	 */
	private String getHashValue(Hashtable myHash, String key){
						
		if(myHash.containsKey(key)) {
			return((String)myHash.get(key));
		}	
		else
			return("");
	}
		
	/**
	 * The argument count picks the constructor. One argument uses the default data file in
	 * DataDIR, two name the output file inside DataDIR, and three give full output and log paths.
	 * Any other count prints usage and exits with status 1.
	 */
	public static void main(String[] args){
		
		SbcEdiTranslator sbcediTranslator = null;
		
		if (args.length == 1) {
		   System.out.println("[info][Success]Parser has been invoked with arg : " + args[0]);
		   sbcediTranslator = new SbcEdiTranslator(args[0]);
		}
		else if (args.length == 2) {
			System.out.println("[info][Success]Parser has been invoked with arg : " + args[0] + ", " + args[1]);
	                sbcediTranslator = new SbcEdiTranslator(args[0], args[1]);
		}
		else if (args.length == 3) {
			System.out.println("[info][Success]Parser has been invoked with args :");
			System.out.println("Input File: " + args[0]);
			System.out.println("Output File: " + args[1]);
			System.out.println("Output Log File: " + args[2]);
	        sbcediTranslator = new SbcEdiTranslator(args[0], args[1], args[2]);
		}
		else {
			System.out.println("Failed args.length is < 1 ");
			System.out.println("args 1 InputFile");
			System.out.println("args 2 OutputFile");
			System.out.println("args 3 LogFile");
			System.exit(1);
		}

		sbcediTranslator.parse();
	}
}
