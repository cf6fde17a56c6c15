/*
 * Splits tilde-delimited EDI segment strings into elements and copies selected elements into a
 * Hashtable under short field keys. The block identifier "Header", "Detail" or "Listing" selects
 * which set of segment patterns applies. getEdiSegmentData walks a vector of segments and tests
 * each against an ordered chain of regular expressions. It stores elements from the first pattern
 * that matches. getPon and getTn each scan a header vector for one specific segment. A missing
 * element raises an ArrayIndexOutOfBoundsException, which is caught for each segment and written
 * to the log writer that both constructors open in append mode.
 */
package com.zalterio.preorder;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SbcEdiSegmentDataRetriever{

  /**
   * FS is a regular expression for String.split, with the backslash escaping the tilde. split
   * drops trailing empty strings, so "N1~78~" yields only two elements and reading index 2 throws.
   */
  final String FS = "\\~";
  private final String LogDIR = "/opt/qconnect/ia/ia/preorder/preord_logs";
   private final String CsiLogFile = "sbc_CsiLogFile.log";
  /**
   * Auto-flushing writer shared by every call on this instance; it is null when opening failed,
   * which is checked before each use.
   */
  private PrintWriter plog = null;
  String[] EUSERNAME;
  int name_counter = 0;

	
  /**
   * If the log file cannot be opened the error is printed and plog stays null, so nothing is
   * logged.
   */
  public SbcEdiSegmentDataRetriever() {

    try{ plog = new PrintWriter(new BufferedWriter(new FileWriter(LogDIR+"/"+CsiLogFile,true)),true);
    }
    catch(IOException e){
	System.out.println("Exception io SbcEdiSegmentDataRetriever " + e.getMessage());
    }

  }

  /**
   * The argument is opened as the log file itself, in append mode, and is not treated as a
   * directory; on failure plog stays null and logging is skipped.
   */
  public SbcEdiSegmentDataRetriever(String outPutLogDir) {

    try{ 
	plog = new PrintWriter(new BufferedWriter(new FileWriter(outPutLogDir,true)),true);
    }
    catch (IOException io){
	System.out.println("Exception io EdiSegmentDataRetriever " + io.getMessage());
        io.printStackTrace();
    }
  }


  /**
   * Returns String values keyed by field name, plus two Vectors under "feature" and "featuredesc"
   * that are always present and are empty when nothing matched. An identifier other than the three
   * known ones matches nothing, so only those two vectors come back. A later segment with the same
   * pattern overwrites an earlier value unless a branch checks for an existing key. String.matches
   * tests the whole segment, so each pattern must cover it entirely.
   */
  public Hashtable getEdiSegmentData(Vector myEdiVector, String identifier){

    Hashtable ediData = new Hashtable();
    Vector feature = new Vector();
    Vector featuredesc = new Vector();
    String ediDataSeg;
    String myediDataSeg = "";

    String[] myEdiSegmentElements;

    Iterator myEdiVectorIt = myEdiVector.iterator();

    while (myEdiVectorIt.hasNext()){

		// The try sits inside the loop, so a short segment only loses the keys it could not fill;
		// keys already put from it stay, and the remaining segments are still processed.
		try{

			ediDataSeg = (String)myEdiVectorIt.next();

		        myediDataSeg = "";

                	myEdiSegmentElements = getSegmentElements(ediDataSeg);

			getSegmentElements(myediDataSeg);

	                if (identifier.equals("Header")){

				// Each segment takes the first branch whose pattern matches, so branch order
				// decides overlaps; for example "N1~78~X" splits to ["N1","78","X"] and stores "X"
				// under "ccna".
				if(ediDataSeg.matches("N1\\~78\\~.*"))
					ediData.put("ccna",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("SI\\~TI\\~IQ.*"))
					ediData.put("txtyp",myEdiSegmentElements[3]);
				else if(ediDataSeg.matches("SI\\~TI\\~BT\\~.*"))
					ediData.put("cs",myEdiSegmentElements[3]);
				else if(ediDataSeg.matches("DTM\\~097\\~.*")){
					ediData.put("dsent",myEdiSegmentElements[2]);
					ediData.put("tsent",myEdiSegmentElements[3]);
				}
				else if(ediDataSeg.matches("N1\\~BY\\~~25.*"))
					ediData.put("cc",myEdiSegmentElements[4]);
				else if(ediDataSeg.matches("N1\\~IT\\~.*") && !ediDataSeg.matches("N1\\~IT\\~NONE"))
					ediData.put("euname",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~59\\~.*"))
					ediData.put("sapr",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~01\\~.*"))
					ediData.put("sano",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~61\\~.*"))
					ediData.put("sasf",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~03\\~.*"))
					ediData.put("sasd",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~02\\~.*"))
					ediData.put("sasn",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~62\\~.*"))
					ediData.put("sath",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("NX2\\~40\\~.*"))
					ediData.put("sass",myEdiSegmentElements[2]);
				// location designator/value pairs fill the first free slot of ld1..ld3
				else if(ediDataSeg.matches("NX2\\~(1[234]|3[0124567]).*"))
				{
					// For "NX2~13~4B" the elements are ["NX2","13","4B"]. With no ld1 yet, this
					// stores ld1 "APT" and lv1 "4B". A second such segment fills ld2/lv2, and a
					// third or later one overwrites ld3/lv3.
					if(ediData.containsKey("ld1"))
					{
						if(!ediData.containsKey("ld2"))
						{
							ediData.put("ld2",getLd1(myEdiSegmentElements[1]));
							ediData.put("lv2",myEdiSegmentElements[2]);
						}
						else
						{
							ediData.put("ld3",getLd1(myEdiSegmentElements[1]));
							ediData.put("lv3",myEdiSegmentElements[2]);
						}
					}
					else
					{
						ediData.put("ld1",getLd1(myEdiSegmentElements[1]));
						ediData.put("lv1",myEdiSegmentElements[2]);
					}
				}
				else if(ediDataSeg.matches("NX2\\~63.*"))
				{
					// Chooses the slot by which lv keys already exist, independently of the ld
					// keys.
					if(ediData.containsKey("lv1"))
					{
						if(!ediData.containsKey("lv2"))
							ediData.put("lv2",myEdiSegmentElements[2]);
						else
							ediData.put("lv3",myEdiSegmentElements[2]);
					}
					else
						ediData.put("lv1",myEdiSegmentElements[2]);
				}
				else if(ediDataSeg.matches("NX2\\~64.*")){
					// Stores element 2 as it appears, without translation through getLd1, and
					// chooses the slot by which ld keys already exist.
					if(ediData.containsKey("ld1"))
						if(!ediData.containsKey("ld2"))
							ediData.put("ld2",myEdiSegmentElements[2]);
						else
							ediData.put("ld3",myEdiSegmentElements[2]);
					else
						ediData.put("ld1",myEdiSegmentElements[2]);
				}
				else if(ediDataSeg.matches("NX2\\~07.*"))
					ediData.put("city",myEdiSegmentElements[2]);
				else if(ediDataSeg.matches("N4\\~.*\\~.*")){
					// The pattern needs at least two tildes. For "N4~A~B" state becomes "B", and
					// the read of element 3 throws before zip is stored.
					ediData.put("state",myEdiSegmentElements[2]);
					ediData.put("zip",myEdiSegmentElements[3]);
				}
				else if(ediDataSeg.matches("MTX.*")){
					// Only the first MTX segment's element 2 is kept.
					if(!ediData.containsKey("remarks"))
						ediData.put("remarks",myEdiSegmentElements[2]);
				}
		}


                else if (identifier.equals("Detail")){

                        if(ediDataSeg.matches("SI\\~TI\\~WT.*"))
					ediData.put("wtn",myEdiSegmentElements[3]);
                        else if(ediDataSeg.matches("N1\\~P9\\~.*\\~41.*"))
					ediData.put("pic",myEdiSegmentElements[4]);
                        else if(ediDataSeg.matches("N1\\~8V\\~.*\\~41.*"))
					ediData.put("lpic",myEdiSegmentElements[4]);
                        else if(ediDataSeg.matches("SI\\~TI\\~CN.*"))
					ediData.put("ecckt",myEdiSegmentElements[3]);
                        else if(ediDataSeg.matches("SI\\~TI\\~NC.*"))
					ediData.put("nc",myEdiSegmentElements[3]);
                        else if(ediDataSeg.matches("SI\\~TI\\~NI.*"))
					ediData.put("nci",myEdiSegmentElements[3]);
        	                else if(ediDataSeg.matches("MTX\\~.*LINE SHARE"))
					feature.addElement("999999|LINE SHARE");
                	        else if((ediDataSeg.matches("SI\\~TI\\~SC.*")) || (ediDataSeg.matches("SI\\~TI\\~FD.*"))){
					// feature and featuredesc are separate lists filled in segment order, and the
					// caller pairs them by index. The LINE SHARE entry already contains a pipe, so
					// it adds a field in a pipe-delimited output line.
					feature.addElement(myEdiSegmentElements[3]);
	                        }
                        	else if(ediDataSeg.matches("PID\\~X.*\\~FEATDES.*"))
					featuredesc.addElement(myEdiSegmentElements[5]);
                	}

                	else if (identifier.equals("Listing")){

				System.out.println("Listing Segement "+ediDataSeg);
                        	// Element indexes here reach 8 for the adi segment, so a segment with
                        	// fewer elements than its branch reads stores nothing for that key.
                        	if(ediDataSeg.matches("SI\\~TI\\~BR\\~.*")){
					ediData.put("toa",myEdiSegmentElements[3]);
				}
                        	else if(ediDataSeg.matches("SI\\~TI\\~LE\\~.*"))
				{
					ediData.put("lty",myEdiSegmentElements[5]);
					System.out.println(" array[5] "+myEdiSegmentElements[5]);
				}
                        	else if(ediDataSeg.matches("SI\\~TI\\~TW\\~.*"))
					ediData.put("styc",myEdiSegmentElements[7]);
                        	else if(ediDataSeg.matches("N1\\~DH.*\\~12.*")) {
                                	ediData.put("listnm",myEdiSegmentElements[2]);
					ediData.put("ltn",myEdiSegmentElements[4]);
	                        }
        	                else if(ediDataSeg.matches("IN2\\~05\\~.*"))
					ediData.put("lnln",myEdiSegmentElements[2]);
	                        else if(ediDataSeg.matches("IN2\\~02.*"))
 				{
					ediData.put("lnfn",myEdiSegmentElements[2]);
					System.out.println("xarray[2] = "+myEdiSegmentElements[2]);
				}
                		else if(ediDataSeg.matches("IN2\\~21.*"))
					ediData.put("des",myEdiSegmentElements[2]);
                		else if(ediDataSeg.matches("IN2\\~01.*\\~TITLE1.*"))
					ediData.put("title1",myEdiSegmentElements[2]);
	                	else if(ediDataSeg.matches("IN2\\~09.*\\~TITLE2.*"))
					ediData.put("title2",myEdiSegmentElements[2]);
                		else if(ediDataSeg.matches("IN2\\~18.*"))
					ediData.put("nick",myEdiSegmentElements[2]);
		                else if(ediDataSeg.matches("NX2\\~59.*"))
					ediData.put("lapr",myEdiSegmentElements[2]);
        		        else if(ediDataSeg.matches("NX2\\~01.*"))
					ediData.put("lano",myEdiSegmentElements[2]);
	      		        else if(ediDataSeg.matches("NX2\\~61.*"))
					ediData.put("lasf",myEdiSegmentElements[2]);
        	        	else if(ediDataSeg.matches("NX2\\~03.*"))
					ediData.put("lasd",myEdiSegmentElements[2]);
                		else if(ediDataSeg.matches("NX2\\~02.*"))
					ediData.put("lasn",myEdiSegmentElements[2]);
  	              	        else if(ediDataSeg.matches("NX2\\~62.*"))
					ediData.put("lath",myEdiSegmentElements[2]);
	                	else if(ediDataSeg.matches("NX2\\~40.*"))
					ediData.put("lass",myEdiSegmentElements[2]);
               	     		else if(ediDataSeg.matches("NX2\\~18.*"))
					ediData.put("lalo",myEdiSegmentElements[2]);
                		else if(ediDataSeg.matches("NX2\\~07.*"))
					ediData.put("laloc",myEdiSegmentElements[2]);
                		else if(ediDataSeg.matches("N4.*"))
					ediData.put("lazc",myEdiSegmentElements[3]);
                		else if(ediDataSeg.matches("PID\\~S.*TI\\~AT.*SO-RSQ.*"))
					ediData.put("adi",myEdiSegmentElements[8]);
	                }
		}
		catch(ArrayIndexOutOfBoundsException e){
    			if (plog != null) e.printStackTrace(plog);
    		}

	}

        // Flushes rather than closes the log, so later calls on the same instance can still write
        // their stack traces to it.
        if (plog != null) plog.flush();
        // The two vectors are added after the loop on every call, so callers can cast them without
        // checking that the keys exist.
        ediData.put("feature",feature);
        ediData.put("featuredesc",featuredesc);
        return(ediData);

}

  /**
   * An empty input gives a one-element array holding the empty string.
   */
  private String[] getSegmentElements(String mySegment){

    String[] elements;
    elements = mySegment.split(FS);
    return elements;

  }

    /**
     * Maps the two-digit codes accepted by the location pattern in getEdiSegmentData to
     * abbreviations. Any other code gives "", including 31, which that pattern also accepts.
     */
    private  String getLd1(String myX12Ld1){

        if(myX12Ld1.equals("12")) return("BLDG");
        else if(myX12Ld1.equals("13")) return("APT");
        else if(myX12Ld1.equals("14")) return("STE");
        else if(myX12Ld1.equals("30")) return("PIER");
        else if(myX12Ld1.equals("32")) return("FL");
        else if(myX12Ld1.equals("34")) return("LOT");
        else if(myX12Ld1.equals("35")) return("RM");
        else if(myX12Ld1.equals("36")) return("SLIP");
        else if(myX12Ld1.equals("37")) return("UNIT");
        else return("");

  }
 

    /**
     * Returns element 3 of the first segment matching "BAK~11~AC~…"; for example "BAK~11~AC~P100"
     * gives "P100", and "" is returned when none matches. A matching segment with nothing after
     * its third tilde throws here, uncaught.
     */
    public String getPon(Vector myHeader){

    Iterator ponIt = myHeader.iterator();

    String temp;
    String[] pon;

	while(ponIt.hasNext()){

	    temp = (String)ponIt.next();
	    pon = getSegmentElements(temp);

	    if(temp.matches("BAK\\~11\\~AC\\~.*")){
			return(pon[3]);
	    }
	}

    	return("");

    }

    /**
     * Returns element 2 of the first segment that is exactly "REF~11~", digits, "~ATN"; for
     * example "REF~11~5551234~ATN" gives "5551234", and "" is returned when none matches. The
     * digit run guarantees element 2 exists.
     */
    public String getTn(Vector myHeader){

    Iterator tnIt = myHeader.iterator();
    String temp;
    String[] tn;

	while(tnIt.hasNext()){

	    temp = (String)tnIt.next();
	    tn = getSegmentElements(temp);

	    if(temp.matches("REF\\~11\\~\\d+\\~ATN")){
			return(tn[2]);
	    }
	}

    	return("");

    }
}
