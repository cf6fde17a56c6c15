/*
 * Extracts field values from EDI segment strings whose elements are separated by '*'.
 * getEdiSegmentData splits each segment of a Vector into elements and tests it against the regular
 * expressions of one section (Header, Detail or Listing). The first pattern that matches decides
 * which elements are stored under which short key. getPon and getTn each scan a header Vector for
 * one kind of segment and return one of its elements, or "" when none matches. The only shared
 * state is the append-mode log writer opened by the constructor; getEdiSegmentData writes index
 * errors to it and flushes it.
 */
package com.zalterio.preorder;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class EdiSegmentDataRetriever {
	/**
	 * split takes a regular expression, so the star is escaped; "A*B*C" splits into [A, B, C].
	 */
	final String FS = "\\*";	
	private final String LogDIR = "/opt/qconnect/ia/preordertest/preord_logs";
	private final String CsiLogFile = "gte_CsiLogFile.log";
	/**
	 * Stays null when the log file cannot be opened, so every write to it is guarded.
	 */
	private PrintWriter plog = null;
	
	public EdiSegmentDataRetriever(){
		try{
			// Appends to the log with autoflush. If opening fails, plog stays null and nothing is
			// logged.
			plog = new PrintWriter(new BufferedWriter(new FileWriter(LogDIR+"/"+CsiLogFile, true)), true);
			
		}catch (IOException io) {
			System.out.println("Exception io "+io.getMessage());
			io.printStackTrace();
		}
	}
	
	/**
	 * The argument is opened as the log file path itself, in append mode with autoflush, not as a
	 * directory.
	 */
	public EdiSegmentDataRetriever(String outPutLogDir){		
		try{
			plog = new PrintWriter(new BufferedWriter(new FileWriter(outPutLogDir, true)), true);
			
		}catch (IOException io) {
			System.out.println("Exception io EdiSegmentDataRetriever "+io.getMessage());
			io.printStackTrace();
		}
	}	
	
	/**
	 * Returns one table per call keyed by short field names, plus "feature", which is always
	 * present and holds a Vector (possibly empty). A later matching segment overwrites an earlier
	 * value, except for remarks and the ld/lv slots. An unknown identifier yields only "feature".
	 * The log is flushed, not closed, so later calls on the same instance can still write to it.
	 */
	public Hashtable getEdiSegmentData(Vector myEdiVector, String identifier){
		Hashtable ediData = new Hashtable();
		String[] myEdiSegmentElements;
		String ediDataSeg;
		Vector feature = new Vector();
		Iterator myEdiVectorIt = myEdiVector.iterator();
		while(myEdiVectorIt.hasNext()){
			// The try sits inside the loop, so a segment with too few elements is skipped alone
			// and later segments are still read. Values put before the failing index stay:
			// "DTM*097*X" splits into 3 elements, stores dsent, then throws on element 3.
			try {
				ediDataSeg = (String)myEdiVectorIt.next();
				// split drops trailing empty strings, so "N1*78*" gives only 2 elements and
				// reading element 2 throws.
				myEdiSegmentElements = getSegmentElements(ediDataSeg);
				// identifier is compared case-sensitively and must not be null; any other value
				// matches no branch.
				if(identifier.equals("Header")){
					// matches() must cover the whole segment, and the else-if order means only the
					// first matching pattern per segment is used.
					if(ediDataSeg.matches("N1\\*78\\*.*")){						
						ediData.put("ccna", myEdiSegmentElements[2]);
					}else if(ediDataSeg.matches("SI\\*TI\\*IQ\\*.*")){
						ediData.put("txtyp", myEdiSegmentElements[3]);
						// cs is read only when there are at least 6 elements, so a shorter segment
						// still yields txtyp without throwing.
						if(myEdiSegmentElements.length>=6){
							ediData.put("cs", myEdiSegmentElements[5]);	
						}
					}else if(ediDataSeg.matches("DTM\\*097\\*.*")){
						ediData.put("dsent", myEdiSegmentElements[2]);
						ediData.put("tsent", myEdiSegmentElements[3]);
					}else if(ediDataSeg.matches("N1\\*BY\\*.*\\*25.*")){
						ediData.put("cc", myEdiSegmentElements[4]);
					}else if(ediDataSeg.matches("N1\\*IT\\*.*")){						
						ediData.put("euname", removeSpecialCharactersEUNAME(myEdiSegmentElements[2]));
					}else if (ediDataSeg.matches("NX2\\*59.*")) {
						ediData.put("sapr", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*01\\*.*")) {
						ediData.put("sano", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*61\\*.*")) {
						ediData.put("sasf", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*03\\*.*")) {
						ediData.put("sasd", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*02\\*.*")) {
						ediData.put("sasn", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*62\\*.*")) {
						ediData.put("sath", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*40\\*.*")) {
						ediData.put("sass", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*(1[234]|3[024567]).*")) {
						if(ediData.containsKey("ld1")){
							if(!ediData.containsKey("ld2")){
								ediData.put("ld2", getLd1(myEdiSegmentElements[1])); 
								ediData.put("lv2", myEdiSegmentElements[2]);
							}else{
								ediData.put("ld3", getLd1(myEdiSegmentElements[1]));
								ediData.put("lv3", myEdiSegmentElements[2]);	
							}
						}else{
							ediData.put("ld1", getLd1(myEdiSegmentElements[1]));
							ediData.put("lv1", myEdiSegmentElements[2]);
						}
					}else if (ediDataSeg.matches("NX2\\*63.*")) {
						if(ediData.containsKey("lv1")){
							if(!ediData.containsKey("lv2")){
								ediData.put("lv2", myEdiSegmentElements[2]);
							}else{
								ediData.put("lv3", myEdiSegmentElements[2]);
							}
						}else{
							ediData.put("lv1", myEdiSegmentElements[2]);
						}						
					}else if (ediDataSeg.matches("NX2\\*64.*")) {
						if(ediData.containsKey("ld1")){
							if(!ediData.containsKey("ld2")){
								ediData.put("ld2", myEdiSegmentElements[2]);
							}else{
								ediData.put("ld3", myEdiSegmentElements[2]);
							}
						}else{
							ediData.put("ld1", myEdiSegmentElements[2]);
						}					
					}else if (ediDataSeg.matches("NX2\\*07.*")) {
						ediData.put("city", myEdiSegmentElements[2]);	
					}else if (ediDataSeg.matches("N4\\*.*\\*.*")) {
						ediData.put("state", myEdiSegmentElements[2]);		
						ediData.put("zip", myEdiSegmentElements[3]);
					}else if (ediDataSeg.matches("MTX.*")) {
						//only the first remark is kept
						if(!ediData.containsKey("remarks")){
							ediData.put("remarks", myEdiSegmentElements[2]);
						}	
						
					}	
				}else if(identifier.equals("Detail")){
					if(ediDataSeg.matches("SI\\*TI\\*WT.*")){
						ediData.put("wtn", myEdiSegmentElements[3]);
					}else if (ediDataSeg.matches("N1\\*P9\\*.*\\*41.*")) {
						ediData.put("pic", myEdiSegmentElements[4]);
					}else if (ediDataSeg.matches("N1\\*8V\\*.*\\*41.*")) {
						ediData.put("lpic", myEdiSegmentElements[4]);
					}else if (ediDataSeg.matches("SI\\*TI\\*CN.*")) {
						ediData.put("ecckt", myEdiSegmentElements[3]);
					}else if (ediDataSeg.matches("SI\\*TI\\*NC.*")) {
						ediData.put("nc", myEdiSegmentElements[3]);
					}else if (ediDataSeg.matches("SI\\*TI\\*NI.*")) {
						ediData.put("nci", myEdiSegmentElements[3]);
					}else if (ediDataSeg.matches("MTX\\*.*LINE SHARE")) {
						feature.addElement("999999|LINE SHARE");
					}else if (ediDataSeg.matches("MTX\\*.*LSUSLA")) {
						feature.addElement("999999|LSUSLA");
					}else if (ediDataSeg.matches("SI\\*TI\\*SF.*")) {
						// Joins elements 3 and 5: "SI*TI*SF*A*TI*B" adds "A|B".
						feature.addElement(myEdiSegmentElements[3]+"|"+myEdiSegmentElements[5]);
					}
				}else if(identifier.equals("Listing")){					
					if(ediDataSeg.matches("SI\\*TI\\*BR\\*.*LE.*TW.*")){
						ediData.put("toa", myEdiSegmentElements[3]);
						ediData.put("lty", myEdiSegmentElements[5]);
						ediData.put("styc", myEdiSegmentElements[7]);
					}else if (ediDataSeg.matches("N1\\*DH.*\\*12.*")) {
						ediData.put("listnm", myEdiSegmentElements[2]);
						ediData.put("ltn", myEdiSegmentElements[4]);
					}else if (ediDataSeg.matches("IN2\\*05.*")) {
						ediData.put("lnln", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("IN2\\*02.*")) {
						ediData.put("lnfn", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("IN2\\*21.*")) {
						ediData.put("des", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("IN2\\*01.*\\*TITLE1.*")) {
						ediData.put("title1", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("IN2\\*09.*\\*TITLE2.*")) {
						ediData.put("title2", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("IN2\\*18.*")) {
						ediData.put("nick", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*59.*")) {
						// Only this Listing branch checks the length first; the others rely on the
						// catch below.
						if(myEdiSegmentElements.length>=3)
						ediData.put("lapr", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*01.*")) {
						ediData.put("lano", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*61.*")) {
						ediData.put("lasf", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*03.*")) {
						ediData.put("lasd", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*02.*")) {
						ediData.put("lasn", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*62.*")) {
						ediData.put("lath", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*40.*")) {
						ediData.put("lass", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*18.*")) {
						ediData.put("lalo", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("NX2\\*07.*")) {
						ediData.put("laloc", myEdiSegmentElements[2]);
					}else if (ediDataSeg.matches("N4.*")) {
						ediData.put("lazc", myEdiSegmentElements[3]);
					}else if (ediDataSeg.matches("PID\\*S.*TI\\*AT.*SO-RSQ.*")) {
						ediData.put("adi", myEdiSegmentElements[8]);
					}
				}
			}catch(ArrayIndexOutOfBoundsException e){
				System.out.println("Exception e "+e.getMessage());
				if(plog != null){
					plog.write("Exception e "+e.getMessage());
					e.printStackTrace(plog);	
				}
			}
		}
		if(plog != null) plog.flush();
		// Put after the loop, so "feature" is present even for an empty input Vector.
		ediData.put("feature",feature);
		return ediData;
	}
	
	/**
	 * Leading empty elements are kept but trailing ones are dropped, so array length varies with
	 * the data.
	 */
	private String[] getSegmentElements(String mySegment){
		String[] myEdiSegmentElements;
		myEdiSegmentElements = mySegment.split(FS);
		return myEdiSegmentElements;
	}
	
	/**
	 * Maps each code listed below to its abbreviation; any other code, such as "99", gives "",
	 * which is still stored in the ld slot.
	 */
	private String getLd1(String myX12Ld1){
		//12:building
		//13:apartment
		//14:suite
		//30:pier
		//32:floor
		//34:lot
		//35:room
		//36:slip
		//37:unit		
				
		if(myX12Ld1.equals("12")){
			return "BLDG";
		}else if(myX12Ld1.equals("13")){
			return "APT";
		}else if(myX12Ld1.equals("14")){
			return "STE";
		}else if(myX12Ld1.equals("30")){
			return "PIER";
		}else if(myX12Ld1.equals("32")){
			return "FL";
		}else if(myX12Ld1.equals("34")){
			return "LOT";
		}else if(myX12Ld1.equals("35")){
			return "RM";
		}else if(myX12Ld1.equals("36")){
			return "SLIP";
		}else if(myX12Ld1.equals("37")){
			return "UNIT";
		}else{
			return "";
		}
	}
	
	/**
	 * Every segment is split before being tested. The first "BAK*11*AC*P1" gives "P1". A matching
	 * segment with no fourth element throws, because this method has no catch.
	 */
	public String getPon(Vector myHeader){
		String[] pon;
		String temp;
		Iterator ponIt = myHeader.iterator();
		while(ponIt.hasNext()){
			temp = (String) ponIt.next();
			pon = getSegmentElements(temp);
			if(temp.matches("BAK\\*11\\*AC\\*.*")){
				return pon[3];
			}
		}
		return "";
	}
	
	/**
	 * Element 2 must be all digits and ATN must be the last element: "REF*11*123*ATN" gives "123".
	 */
	public String getTn(Vector myHeader){
		String[] tn;
		String temp;
		Iterator tnIt = myHeader.iterator();
		while(tnIt.hasNext()){
			temp = (String) tnIt.next();
			tn = getSegmentElements(temp);
			if(temp.matches("REF\\*11\\*\\d+\\*ATN")){
				return tn[2];
			}
		}	
		return "";
	}

	/**
	 * Rebuilds the string one character at a time, skipping '+': "A+B" gives "AB". A null name
	 * gives null.
	 */
	public String removeSpecialCharactersEUNAME(String name){
		String tempName = "";
		if(name != null){
			for(int i = 0; i < name.length(); i++){
				if(String.valueOf(name.charAt(i)) != null && !String.valueOf(name.charAt(i)).equals("+"))
				tempName = tempName + name.charAt(i);
			}		
			return tempName;
		}
		return null;
	}

}
