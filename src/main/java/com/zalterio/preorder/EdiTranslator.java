/*
 * Translates an EDI file into pipe-delimited records appended to an output file. parse reads
 * trimmed lines and, on a block-start segment, collects the following lines into a Vector. It then
 * hands the Vector to EdiSegmentDataRetriever for field extraction and writes one Header line, one
 * or more Detail lines, or one Listing line. pon and tn come from the last header block and are
 * repeated in later Detail and Listing lines. parse closes the reader and the writer when the file
 * ends.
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

public class EdiTranslator {

	/**
	 * Path of the input file read by parse.
	 */
	private final String EDI_FILE_NAME;
	private final String DataDIR = "/opt/qconnect/ia/preorder/csi_translated";
	/**
	 * Stays null when the output file cannot be opened.
	 */
	private PrintWriter pw = null;
	private EdiSegmentDataRetriever myEdiData;
	private final String headerIden = "Header";
	private final String detailIden = "Detail";
	private final String listingIden = "Listing";
	private final String fs = "|";
	private final String CsiDataFile = "gte_CsiDataFile.dat";
	
	
	/**
	 * mkdir creates only the last directory level and its result is ignored. Output goes to the
	 * fixed data file inside that directory, and logging goes to the retriever's default file.
	 */
	public EdiTranslator(String ediFileName){	
		EDI_FILE_NAME = ediFileName;
		try{
			new File(DataDIR).mkdir();
		} catch(Exception e){
			e.printStackTrace();
		}
		try{
			pw = new PrintWriter (new BufferedWriter(new FileWriter(DataDIR+"/"+CsiDataFile, true)),true); //Open the CSI file in append mode
			}catch(Exception io){
			System.out.println("Exception EdiTranslator failed to open a print writer "+io.getMessage());
			io.printStackTrace();
		}
		myEdiData = new EdiSegmentDataRetriever();
	}
	
	/**
	 * Still creates DataDIR, but records go to the given output path.
	 */
	public EdiTranslator(String ediFileNameIn, String ediFileNameOut){	
		EDI_FILE_NAME = ediFileNameIn;
		try{
			new File(DataDIR).mkdir();
		} catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			pw = new PrintWriter (new BufferedWriter(new FileWriter(ediFileNameOut, true)),true); //Open the CSI file in append mode
			}catch(Exception io){
			System.out.println("Exception EdiTranslator failed to open a print writer "+io.getMessage());
			io.printStackTrace();
		}
		myEdiData = new EdiSegmentDataRetriever();
	}
	
	/**
	 * Creates no directory and passes outPutLogDir on as the log file path.
	 */
	public EdiTranslator(String ediFileNameIn, String ediFileNameOut, String outPutLogDir){	
		EDI_FILE_NAME = ediFileNameIn;
		
		
		try{
			pw = new PrintWriter (new BufferedWriter(new FileWriter(ediFileNameOut, true)),true); //Open the CSI file in append mode
			}catch(Exception io){
			System.out.println("Exception failed to open a print writer "+io.getMessage());
			io.printStackTrace();
		}
		myEdiData = new EdiSegmentDataRetriever(outPutLogDir);
	}

	public void parse(){
		String pon, sp_ld, sp_lv, tn;
		try{
			BufferedReader br = new BufferedReader(new FileReader(EDI_FILE_NAME));

			String temp=null; 
			pon=null;
			tn=null;
			Vector headerVector;
			Vector detailVector;
			Vector listingVector;			
			Hashtable data;
			int featureSize;
			Vector featureVector;
			temp = br.readLine();
			// A line is read at the bottom only when no branch used continue; the Header and
			// Detail branches leave temp on their ending segment so it is classified again.
			while(temp != null){
				temp = temp.trim();
				headerVector = new Vector();
				detailVector = new Vector();
				listingVector = new Vector();
				if(temp.matches("ST\\*855\\*\\d+")){
					// A block also ends where the file does; each segment is trimmed like the first.
					while(!temp.matches("(PO1\\*\\d\\*{5}A6\\*ACCTDET)|(SE\\*\\d+\\*\\d+)") && (temp = br.readLine()) != null){
						// The start segment is not added, but the ending segment is: ST, BAK, REF,
						// then the ACCTDET segment gives [BAK, REF, ACCTDET segment], and that
						// last line then opens a Detail block.
						temp = temp.trim();							
						headerVector.addElement(temp);
					}
					// Before any header block, Detail and Listing lines print "null" for pon and
					// tn.
					pon = myEdiData.getPon(headerVector); //get PON and TN from headerVector
					tn = myEdiData.getTn(headerVector); 
					data = myEdiData.getEdiSegmentData(headerVector,headerIden); //read the data and store into a Hashtable
					sp_ld = getHashValue(data,"ld1");
					sp_lv = getHashValue(data,"lv1");
					System.out.println("LD "+sp_ld+"  LV "+sp_lv);
					// Swaps the first ld/lv pair: ld1=BLDG, lv1=SP becomes ld1=SP, lv1=BLDG. For
					// GRGE, both fields become GRGE.
					if(sp_lv.equals("SP") || sp_lv.equals("SPC")) {
						data.put("ld1",sp_lv);
						data.put("lv1",sp_ld);
					}else if(sp_lv.equals("GRGE")){
						data.put("ld1",sp_lv);
						data.put("lv1",sp_lv);
					}
					// Absent keys print as empty, and the line ends with a trailing separator.
					pw.println(headerIden+fs+pon+fs+tn+fs
							+getHashValue(data,"ccna")+fs+getHashValue(data,"txtyp")+fs+getHashValue(data,"dsent")+fs
							+getHashValue(data,"tsent")+fs+getHashValue(data,"cc")+fs+getHashValue(data,"cs")+fs
							+getHashValue(data,"euname")+fs+getHashValue(data,"sapr")+fs+getHashValue(data,"sano")+fs
							+getHashValue(data,"sasf")+fs+getHashValue(data,"sasd")+fs+getHashValue(data,"sasn")+fs
							+getHashValue(data,"sath")+fs+getHashValue(data,"sass")+fs+getHashValue(data,"ld1")+fs
							+getHashValue(data,"lv1")+fs+getHashValue(data,"ld2")+fs+getHashValue(data,"lv2")+fs
							+getHashValue(data,"ld3")+fs+getHashValue(data,"lv3")+fs+getHashValue(data,"city")+fs
							+getHashValue(data,"state")+fs+getHashValue(data,"zip")+fs+getHashValue(data,"remarks")+fs
							);
					//the segment that ended the block is examined again
					continue;
				}else if(temp.matches("PO1\\*\\d\\*{5}A6\\*ACCTDET")){
					while(!temp.matches("(PO1\\*\\d\\*{5}A6\\*LISTING\\*SH\\*LML)|(SE\\*\\d+\\*\\d+)") && (temp = br.readLine()) != null){	
						temp = temp.trim();							
						detailVector.addElement(temp);
					}
					data = myEdiData.getEdiSegmentData(detailVector,detailIden);
					// Always a Vector, since the retriever puts "feature" for every call.
					featureVector = (Vector)data.get("feature");
					featureSize = featureVector.size();
					// One Detail line is written per feature. With no features, fs adds one empty
					// field so the column count stays the same.
					if(featureSize > 0){
						for(int i=0;i<featureSize;i++){
							pw.println(detailIden+fs+pon+fs+tn+fs
									+getHashValue(data,"wtn")+fs+getHashValue(data,"pic")+fs+getHashValue(data,"lpic")+fs
									+getHashValue(data,"ecckt")+fs+getHashValue(data,"nc")+fs+getHashValue(data,"nci")+fs
									+featureVector.elementAt(i)
									);
						}
					}else{
						pw.println(detailIden+fs+pon+fs+tn+fs
								+getHashValue(data,"wtn")+fs+getHashValue(data,"pic")+fs+getHashValue(data,"lpic")+fs
								+getHashValue(data,"ecckt")+fs+getHashValue(data,"nc")+fs+getHashValue(data,"nci")+fs
								+fs
								);
					}
					//the segment that ended the block is examined again
					continue;
				}else if(temp.matches("PO1\\*\\d\\*{5}A6\\*LISTING\\*SH\\*LML")){
					System.out.println("test");
					// Runs only to SE and has no continue, so that SE line is consumed and the
					// next line is read below.
					while(!temp.matches("SE\\*\\d+\\*\\d+") && (temp = br.readLine()) != null){								
						temp = temp.trim();							
						listingVector.addElement(temp);
					}	
					data = myEdiData.getEdiSegmentData(listingVector,listingIden);
					pw.println(listingIden+fs+pon+fs+tn+fs
							+getHashValue(data,"lty")+fs+getHashValue(data,"styc")+fs+getHashValue(data,"toa")+fs+getHashValue(data,"ltn")+fs
							+getHashValue(data,"listnm")+fs+getHashValue(data,"lnln")+fs+getHashValue(data,"lnfn")+fs+getHashValue(data,"des")+fs
							+getHashValue(data,"title1")+fs+getHashValue(data,"title2")+fs+getHashValue(data,"nick")+fs+getHashValue(data,"lapr")+fs+getHashValue(data,"lano")+fs
							+getHashValue(data,"lasf")+fs+getHashValue(data,"lasd")+fs+getHashValue(data,"lasn")+fs+getHashValue(data,"lath")+fs+getHashValue(data,"lass")+fs
							+getHashValue(data,"lalo")+fs+getHashValue(data,"laloc")+fs+getHashValue(data,"lazc")+fs+getHashValue(data,"adi")+fs
							);
				}
				temp = br.readLine();
			}
			br.close();
			// Closing flushes the final records; the writer cannot be used again after parse.
			pw.close();
		}catch(IOException ie){
			ie.printStackTrace();
		}
	}

	/**
	 * Returns "" for absent keys; the cast means it must not be used for "feature".
	 */
	private String getHashValue(Hashtable myHash, String key){
		if(myHash.containsKey(key)){
			return (String)myHash.get(key);
		}
		return "";
	}

	/**
	 * The argument count picks the constructor: 1 uses the fixed output file, 2 a given output
	 * path, 3 also a given log file path.
	 */
	public static void main(String[] args) {
		EdiTranslator	ediTranslator = null;
		if(args.length == 1){
			System.out.println("[info][Success]Parser has been invoked with 1 arg : "+args[0]);
			ediTranslator = new EdiTranslator(args[0]);
		}else if(args.length == 2){
			ediTranslator = new EdiTranslator(args[0], args[1]);
			System.out.println("[info][Success]Parser has been invoked with 2 arg : "+args[0]+", "+args[1]);
		}else if(args.length == 3){
			ediTranslator = new EdiTranslator(args[0], args[1], args[2]);
			System.out.println("[info][Success]Parser has been invoked with 3 arg : "+args[0]+", "+args[1]+", "+args[2]);
		}else{
			// With any other argument count, the program exits with status 1.
			System.out.println("Failed args.length =1 or = 2 ");
			System.exit(1);
		}
		ediTranslator.parse();
	}


}
