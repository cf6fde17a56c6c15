/*
 * Builds one delimited pre-order inquiry file for a request and passes it to an outbound script,
 * using one of two layouts chosen by the request's ILEC code: "5" gets one layout, and any other
 * code gets the other. The constructor must run first, because it fills in the request's
 * transaction fields and sets the delimiter, output directory, script and file name from the
 * Properties. run then opens the file and calls generatePreOrder, which writes the header, then a
 * body chosen by whether a WTN is present, then the footer. It then passes the file path to
 * sendPreorderRequest and logs a summary line. The single writer out is shared by these steps, and
 * getFooter closes it, so the footer must be the last write.
 */
package com.zalterio.preorder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;

public class ProcessLqiRequest  extends Thread {
	
	FileInputStream propFile = null;
	Properties p = null;
	String transqual = null;
	String transtype = null;
	/**
	 * Every segment ends with a bare "\n", whatever platform runs the code.
	 */
	String newLine = "\n";
	String fileprefix = null; 
	/**
	 * Set by the constructor from VRZ_DELIMIT or ATT_DELIMIT and placed between elements inside a
	 * segment; a missing property makes string concatenation write the text "null" in its place.
	 */
	String DELIMIT;
	/**
	 * Opened in run and closed only by getFooter.
	 */
	Writer out;
	LQObj reqObj;
	File outputFile;
	String outScript;
	String outFileDir;
	String outFileDirArc;
	
	/**
	 * Runs on the caller's thread before start(), so run sees these fields already set.
	 */
	public ProcessLqiRequest(LQObj reqObj, Properties p)
	{
		try
		{
			
			this.reqObj =	reqObj;
			this.p = p;

			// Only cc "2595" or "2603" sets mkcode, from MS_CODE_UNEP or MS_CODE_RESALE; any other
			// cc leaves mkcode unchanged, and the value is written only in the ILEC "5" header
			// (SI_SEG3).
			if(reqObj.getCc().equals("2595"))
				{
					reqObj.setMkcode(p.getProperty("MS_CODE_UNEP"));
				}
			else if(reqObj.getCc().equals("2603")){
					reqObj.setMkcode(p.getProperty("MS_CODE_RESALE"));
				}
			// Only the exact string "5" selects this layout; every other code falls to the else
			// branch, and a null code throws, which the catch turns into a RuntimeException.
			if(reqObj.getIlec().equals("5"))
			{
				outScript	=	p.getProperty("PRE_OUTBOUND_SCRIPT");
				outFileDir	=	p.getProperty("PRE_OUT") ;
				outFileDirArc = p.getProperty("PRE_OUT_ARCHIVE");
				DELIMIT = p.getProperty("VRZ_DELIMIT");
				fileprefix = p.getProperty("LQI_PREFIX");
				// Transaction number is prefix plus sequence number, e.g. prefix "P" and seqnum
				// "42" give "P42"; BEG writes it in the header.
				reqObj.setTxnum(fileprefix + reqObj.getSeqnum());
				reqObj.setTranstype(p.getProperty("VRZ_PRE_TRANS_TYPE"));
				reqObj.setTransqual(p.getProperty("VRZ_PRE_TRANS_QUAL"));
				reqObj.setTxtyp(p.getProperty("PRE_LQI_TXTYP"));
				reqObj.setTxact(p.getProperty("PRE_LQI_TXACT"));
				reqObj.setCcna(p.getProperty("VRZ_CCNA"));
				// File name is the transaction number, "_", then the four-character date and time
				// stamps, e.g. "P42_" followed by those eight characters; run builds the output
				// path from it.
				reqObj.setFilename(fileprefix + reqObj.getSeqnum() + "_" + reqObj.getDigdate4() + reqObj.getDigtime4());	
				// End-user state is fixed here and written by SI_SEG4; the other layout never sets
				// it.
				reqObj.setEustate("CA");
			}
			else
			{
				// This layout sets no transtype or transqual, because its ISA line takes those
				// elements from ATT_ISA01 and its own properties instead.
				DELIMIT = p.getProperty("ATT_DELIMIT");
				outScript	=	p.getProperty("PRE_ATT_OUTBOUND_SCRIPT");
				outFileDir	=	p.getProperty("PRE_ATT_OUT") ;
				outFileDirArc = p.getProperty("PRE_ATT_OUT_ARCHIVE");
				fileprefix = p.getProperty("LQI_PREFIX");
				reqObj.setTxnum(fileprefix + reqObj.getSeqnum());
				reqObj.setTxtyp(p.getProperty("ATT_LQI_TXTYP"));
				reqObj.setTxact(p.getProperty("ATT_LQI_TXACT"));
				reqObj.setCcna(p.getProperty("ATT_CCNA"));
				reqObj.setFilename(fileprefix + reqObj.getSeqnum() + "_"+ reqObj.getDigdate4() + reqObj.getDigtime4());	 
			}	

						
		}
		catch(Exception e)
		{
			System.out.println("Exception retrieving properties file "
							+ " request rejected ");
			e.printStackTrace();
			// Any failure while reading properties or request fields rejects this request only:
			// the caller gets the exception.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * A file-open failure or a generation failure returns early with nothing sent; a send failure
	 * is logged, and control still reaches the summary line.
	 */
	public void run()
	{
		try
		{
			// The output path is outFileDir plus the file name. If opening the file fails, the
			// error is logged and nothing is written or sent.
			outputFile = new File(outFileDir + "/" + reqObj.getFilename());
			// FileOutputStream replaces any existing file with this name, and "UTF8" selects UTF-8
			// encoding.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF8"));
			
		}
		catch (IOException e)
		{ 
			System.out.println(" 1 Exception creating file object: " + e.getMessage());
			return;
		}
		
		try
		{
			// On success the writer is already closed when this returns, since getFooter closes
			// it.
			generatePreOrder(reqObj, p, out);	
			
		}
		catch(Exception e)
		{
			System.out.println("Exception generating Preorder file");
			return;
		}

		try
		{
			System.out.println("TXNUM: "+ reqObj.getTxnum() + " File " + outFileDir + "/"
			+ reqObj.getFilename() + " is being sent "); 
			// The file is handed off only after generatePreOrder returns, because the send needs
			// the finished file; a failure during generation returned above, so nothing partial
			// is handed off.
			new sendPreorderRequest(outScript, outFileDir + "/" + reqObj.getFilename());

			
		}
		catch (Exception e)
		{
			System.out.println("Exception: Sending file to IA, file name: " + reqObj.getFilename() );
			e.printStackTrace(System.err);
		}
		
						// TN appears in the log line only when a WTN exists, the same test that
						// picked the body in generatePreOrder.
						if (reqObj.getWtn() != null) {

							System.out.println("[" + reqObj.getDigdate6()
									+ " : " + reqObj.getDigtime4() + "]"
									+ " TN: " + reqObj.getWtn()
									+ " File Name: " + reqObj.getFilename()
									+ " TXNUM: "  + reqObj.getTxnum() 
									+ " ILEC " + reqObj.getIlec() );

						} else {
							System.out.println("[" + reqObj.getDigdate6() + " : "
									+ reqObj.getDigtime4() + "]"
									+ " File Name: " + reqObj.getFilename()
									+ " TXNUM: "  + reqObj.getTxnum() 
									+ " ILEC " + reqObj.getIlec());
						}
		
			
		
	}
		
		/**
		 * Each stage runs in its own try block, which logs a failure and passes it on, so the
		 * caller does not send a file with a stage missing.
		 */
		public void generatePreOrder(LQObj reqObj, Properties p, Writer out)
		throws IOException
		{
			try
			{
			getHeader(reqObj,p,out);
			}
			catch (Exception e)
			{
				System.out.println("[generatePreOrder] Exception during getHeader " + e.getMessage());
				throw e;
			}
			try
			{
				// A non-null WTN, even an empty string, selects the by-number body; only a null
				// WTN leads to the address body.
				if (reqObj.getWtn() != null)
				{
					getlqBodyTn(reqObj,p,out);
				}
				else
				{
					getlqBodyAddress(reqObj,p,out);
				}
			}
			catch (Exception e)
			{
				System.out.println("[generatePreOrder] Exception during getgetAviBody " + e.getMessage());			
				throw e;
			}
			try
			{
				// Must stay last, because getFooter flushes and closes the writer.
				getFooter(reqObj,p,out);
			}
			catch (Exception e)
			{
				System.out.println("[generatePreOrder] Exception during getFooter "+ e.getMessage());			
				throw e;
			}
		}
		
	/**
	 * Writes the envelope opening (ISA, GS, ST, BEG) for either layout; layout "5" adds its
	 * request segments here, while the other layout adds REF and DTM and leaves those segments to
	 * the body methods.
	 */
	public void getHeader(LQObj reqObj,  Properties p, Writer out)
	throws IOException
	{
		if (reqObj.getIlec().equals("5")){
			
			// Ten literal spaces rather than a property, so this element keeps its width even with
			// nothing in it.
			String ISA04 = "          ";
			// The sequence number fills the control number here and again in GS, ST, SE, GE and
			// IEA, so every envelope level carries the same number.
			out.write(p.getProperty("ISA00")
							+ DELIMIT
							+ reqObj.getTransqual()
							+ DELIMIT
							+ reqObj.getTranstype()
							+ DELIMIT
							+ p.getProperty("ISA03")
							+ DELIMIT
							+ ISA04
							+ DELIMIT
							+ p
									.getProperty("ISA05")
							+ DELIMIT
							+ p.getProperty("VRZ_SENDER_ID")
							+ DELIMIT
							+ p.getProperty("ISA07")
							+ DELIMIT
							+ p.getProperty("ISA08") 
							+ DELIMIT
							+ reqObj.getDigdate4() 
							+ DELIMIT
							+ reqObj.getDigtime4() 
							+ DELIMIT 
							+ p.getProperty("ISA11")
							+ DELIMIT
							+ p.getProperty("ISA12")
							+ DELIMIT
							+ reqObj.getSeqnum()
							+ DELIMIT
							+ p.getProperty("ISA14")
							+ DELIMIT
							+ p.getProperty("ISA15")
							+ DELIMIT
							+ p.getProperty("ISA16")
							+ newLine);
			
			// GS takes the six-character date, while ISA above takes the four-character one.
			out.write(p.getProperty("GS00") 
							+ DELIMIT
							+ p.getProperty("GS01")
							+ DELIMIT
							+ p.getProperty("VRZ_SENDER_ID")
							+ DELIMIT
							+ p.getProperty("GS02")
							+ DELIMIT
							+	reqObj.getDigdate6() 
							+ DELIMIT
							+ reqObj.getDigtime4() 
							+ DELIMIT
							+	reqObj.getSeqnum() 
							+ DELIMIT
							+ p.getProperty("GS06")
							+ DELIMIT
							+ p.getProperty("GS07") + newLine);

			out.write(p.getProperty("ST00")
							+ DELIMIT
							+ p.getProperty("ST01")
							+ DELIMIT
							+ reqObj.getSeqnum() 
							+ newLine);
			
			// The doubled DELIMIT leaves one empty element between the transaction number and the
			// date.
			out.write(p.getProperty("BEG00")
							+ DELIMIT
							+ p.getProperty("BEG01")
							+ DELIMIT
							+ p.getProperty("BEG02")
							+ DELIMIT 
							+ reqObj.getTxnum()
							+ DELIMIT 
							+ DELIMIT
							+ reqObj.getDigdate6()
							+ newLine);
			
			
			// In these segments the property holds everything before the value, which is appended
			// with no DELIMIT, so any separator must be part of the property text.
			out.write(p.getProperty("SI_SEG1") 
							+ reqObj.getTxtyp() + newLine);
			
			out.write(p.getProperty("SI_SEG2") 
							+ reqObj.getTxact() + newLine);	
			
			out.write(p.getProperty("SI_SEG3") 
							+ reqObj.getMkcode() + newLine);
			
			out.write(p.getProperty("SI_SEG4") 
							+ reqObj.getEustate() + newLine);
			
			out.write(p.getProperty("NI_SEG1") 
							+ reqObj.getCcna() + newLine);
			
			out.write(p.getProperty("NI_SEG2") 
							+ reqObj.getCc() + newLine);
			
			out.write(p.getProperty("PO1_SEG") + newLine);
		}
		
					else // ATT HEADER
		{		
			// Both blank elements are ten spaces, as in the other layout's ISA04.
			String ATT_ISA02 = "          ";	
			String ATT_ISA04 = "          ";
			
			
			out.write(p.getProperty("ATT_ISA00")
							+ DELIMIT
							+ p.getProperty("ATT_ISA01")
							+ DELIMIT
							+ ATT_ISA02
							+ DELIMIT
							+ p.getProperty("ATT_ISA03")
							+ DELIMIT
							+ ATT_ISA04
							+ DELIMIT
							+ p
									.getProperty("ATT_ISA05")
							+ DELIMIT
							+ p.getProperty("ATT_ISA06")
							+ DELIMIT
							+ p.getProperty("ATT_ISA07")
							+ DELIMIT
							+ p.getProperty("ATT_ISA08") 
							+ DELIMIT
							+ reqObj.getDigdate4() 
							+ DELIMIT
							+ reqObj.getDigtime4() 
							+ DELIMIT 
							+ p.getProperty("ATT_ISA11")
							+ DELIMIT
							+ p.getProperty("ATT_ISA12")
							+ DELIMIT
							+ reqObj.getSeqnum()
							+ DELIMIT
							+ p.getProperty("ATT_ISA14")
							+ DELIMIT
							+ p.getProperty("ATT_ISA15")
							+ DELIMIT
							+ p.getProperty("ATT_ISA16")
							+ newLine);
			
			out.write(p.getProperty("ATT_GS00") 
							+ DELIMIT
							+ p.getProperty("ATT_GS01")
							+ DELIMIT
							+ p.getProperty("ATT_GS02")
							+ DELIMIT
							+ p.getProperty("ATT_GS03")
							+ DELIMIT
							+	reqObj.getDigdate6() 
							+ DELIMIT
							+ reqObj.getDigtime4() 
							+ DELIMIT
							+	reqObj.getSeqnum() 
							+ DELIMIT
							+ p.getProperty("ATT_GS07")
							+ DELIMIT
							+ p.getProperty("ATT_GS08") + newLine);
			

			out.write(p.getProperty("ATT_ST00")
							+ DELIMIT
							+ p.getProperty("ATT_ST01")
							+ DELIMIT
							+ reqObj.getSeqnum()  
							+ newLine);

			out.write(p.getProperty("ATT_BEG00")
							+ DELIMIT
							+ p.getProperty("ATT_BEG01")
							+ DELIMIT
							+ p.getProperty("ATT_BEG02")
							+ DELIMIT 
							+ reqObj.getTxnum()
							+ DELIMIT 
							+ DELIMIT
							+ reqObj.getDigdate6()
							+ newLine);
			
			// REF is built only from properties and carries no request data.
			out.write(p.getProperty("ATT_REF00")
			+ DELIMIT
			+ p.getProperty("ATT_REF01")
			+ DELIMIT
			+ p.getProperty("ATT_REF02")
			+ newLine);
			
	// DTM repeats the request's six-character date and four-character time.
	out.write(p.getProperty("ATT_DTM00")
			+ DELIMIT
			+ p.getProperty("ATT_DTM01")
			+ DELIMIT
			+ reqObj.getDigdate6()
			+ DELIMIT
			+ reqObj.getDigtime4()
			+ newLine);

		}
	}
	
	/**
	 * Writes each address element only when its field is non-null and non-empty. Layout "5" puts
	 * CITY last, while the other layout puts it right after ZIP. ZIP is the only element with
	 * DELIMIT between label and value.
	 */
	public void getlqBodyAddress(LQObj reqObj, Properties p, Writer out)
					throws IOException
	{
		
		if (reqObj.getIlec().equals("5"))
		{

					// Opens the address loop that the fields below belong to.
					out.write(p.getProperty("NI_SEG") + newLine);
					
					if (reqObj.getEuzip() != null && reqObj.getEuzip().length() > 0) {
							out.write(p.getProperty("ZIP")
								+ DELIMIT
								+ reqObj.getEuzip() + newLine);
					}
					if (reqObj.getEusapr() != null && reqObj.getEusapr().length() > 0) {
							out.write(p.getProperty("SAPR")
								+ reqObj.getEusapr() + newLine);
					}
					if (reqObj.getEusano() != null && reqObj.getEusano().length() > 0) {
							out.write(p.getProperty("SANO")
								+ reqObj.getEusano() + newLine);
					}
					if (reqObj.getEusasf() != null && reqObj.getEusasf().length() > 0) {
							out.write(p.getProperty("SASF")
								+ reqObj.getEusasf() + newLine);
					}
					if (reqObj.getEusasd() != null && reqObj.getEusasd().length() > 0) {
							out.write(p.getProperty("SASD")	 
								+ reqObj.getEusasd() + newLine);
					}
					if (reqObj.getEusasn() != null && reqObj.getEusasn().length() > 0) {
							out.write(p.getProperty("SASN")
								+ reqObj.getEusasn() + newLine);
					}
					if (reqObj.getEusath() != null && reqObj.getEusath().length() > 0) {
							out.write(p.getProperty("SATH")
								+ reqObj.getEusath() + newLine);
					}
					if (reqObj.getEusass() != null && reqObj.getEusass().length() > 0) {
							out.write(p.getProperty("SASS")
								+ reqObj.getEusass() + newLine);
					}
					// The request's own euld1 value is the property key for the label, so an
					// unknown key makes getProperty return null and writes "null"; eulv1 is
					// appended without its own null check.
					if (reqObj.getEuld1() != null && reqObj.getEuld1().length() > 0) {
							out.write(p.getProperty(reqObj.getEuld1())
								+ reqObj.getEulv1() + newLine);
					}
					if (reqObj.getEuld2() != null && reqObj.getEuld2().length() > 0) {
						out.write(p.getProperty(reqObj.getEuld2())	 
								+ reqObj.getEulv2() + newLine);
					}
					if (reqObj.getEuld3() != null && reqObj.getEuld3().length() > 0) {
							out.write(p.getProperty(reqObj.getEuld3())	 
								+ reqObj.getEulv3() + newLine);
					}
					if (reqObj.getEucity() != null && reqObj.getEucity().length() > 0) {
							out.write(p.getProperty("CITY")
								+ reqObj.getEucity() + newLine);
					}
				
				}
		
					else    // ATT
				{
					// This layout writes here, in the body, the TXTYP, TXACT, CCNA and CC segments
					// that layout "5" writes in getHeader.
					out.write(p.getProperty("ATT_LQI_TXTYP_SEG") + reqObj.getTxtyp() + newLine);
					
					out.write(p.getProperty("ATT_LQI_TXACT_SEG") + reqObj.getTxact() + newLine);
					
					out.write(p.getProperty("ATT_SCI") + newLine);
					
					out.write(p.getProperty("ATT_PID") + newLine);
					
					out.write(p.getProperty("ATT_CCNA_SEG") + reqObj.getCcna() + newLine);
					
					out.write(p.getProperty("ATT_CC_SEG") + reqObj.getCc() + newLine);
					
					out.write(p.getProperty("ATT_P01") + newLine);
					
					out.write(p.getProperty("ATT_NPANXX_SEG") + reqObj.getNpanxx() + newLine);
					
					// NPANXX and the NI loop come before any address element, so that order holds
					// even when every address field is empty.
					out.write(p.getProperty("ATT_NI_LOOP") + newLine);
					
					if (reqObj.getEuzip() != null && reqObj.getEuzip().length() > 0) {
							out.write(p.getProperty("ATT_ZIP")
								+ DELIMIT
								+ reqObj.getEuzip() + newLine);
					}
					if (reqObj.getEucity() != null && reqObj.getEucity().length() > 0) {
							out.write(p.getProperty("ATT_CITY")
								+ reqObj.getEucity() + newLine);
					}
					if (reqObj.getEusapr() != null && reqObj.getEusapr().length() > 0) {
							out.write(p.getProperty("ATT_SAPR")
								+ reqObj.getEusapr() + newLine);
					}
					if (reqObj.getEusano() != null && reqObj.getEusano().length() > 0) {
							out.write(p.getProperty("ATT_SANO")
								+ reqObj.getEusano() + newLine);
					}
					if (reqObj.getEusasf() != null && reqObj.getEusasf().length() > 0) {
							out.write(p.getProperty("ATT_SASF")
								+ reqObj.getEusasf() + newLine);
					}
					if (reqObj.getEusasd() != null && reqObj.getEusasd().length() > 0) {
							out.write(p.getProperty("ATT_SASD")	 
								+ reqObj.getEusasd() + newLine);
					}
					if (reqObj.getEusasn() != null && reqObj.getEusasn().length() > 0) {
							out.write(p.getProperty("ATT_SASN")
								+ reqObj.getEusasn() + newLine);
					}
					if (reqObj.getEusath() != null && reqObj.getEusath().length() > 0) {
							out.write(p.getProperty("ATT_SATH")
								+ reqObj.getEusath() + newLine);
					}
					if (reqObj.getEusass() != null && reqObj.getEusass().length() > 0) {
							out.write(p.getProperty("ATT_SASS")
								+ reqObj.getEusass() + newLine);
					}
					if (reqObj.getEuld1() != null && reqObj.getEuld1().length() > 0) {
							// Same lookup as in layout "5", but with "ATT_" put in front of the
							// request's code to form the key.
							out.write(p.getProperty("ATT_" + reqObj.getEuld1())
								+ reqObj.getEulv1() + newLine);
					}
					if (reqObj.getEuld2() != null && reqObj.getEuld2().length() > 0) {
						out.write(p.getProperty("ATT_" + reqObj.getEuld2())	 
								+ reqObj.getEulv2() + newLine);
					}
					if (reqObj.getEuld3() != null && reqObj.getEuld3().length() > 0) {
							out.write(p.getProperty("ATT_"+ reqObj.getEuld3())	 
								+ reqObj.getEulv3() + newLine);
					}	
					
						
				}
	}
	
	/**
	 * Layout "5" writes the WTN segment and then the NI segment; the other layout writes its order
	 * segments first and ends with the WTN.
	 */
	public void getlqBodyTn(LQObj reqObj,  Properties p, Writer out)
					throws IOException
	{
		if (reqObj.getIlec().equals("5"))
		{
			out.write(p.getProperty("SI_WTN_SEG") + reqObj.getWtn() + newLine); 
			
			out.write(p.getProperty("NI_SEG") + newLine);     //NI segment
				 
			
		}
		else          // ATT
			{
				
				out.write(p.getProperty("ATT_LQI_TXTYP_SEG") + reqObj.getTxtyp() + newLine);
				
				out.write(p.getProperty("ATT_LQI_TXACT_SEG") + reqObj.getTxact() + newLine);
				
				out.write(p.getProperty("ATT_SCI") + newLine);
				
				out.write(p.getProperty("ATT_PID") + newLine);
				
				out.write(p.getProperty("ATT_CCNA_SEG") + reqObj.getCcna() + newLine);
				
				out.write(p.getProperty("ATT_CC_SEG") + reqObj.getCc() + newLine);
				
				out.write(p.getProperty("ATT_P01") + newLine);
				
				out.write(p.getProperty("ATT_WTN_SEG") + reqObj.getWtn() + newLine);
				
				
				
			}
	}
	/**
	 * Closes the envelope in reverse order (CTT, SE, GE, IEA), echoing the sequence number used in
	 * getHeader.
	 */
	public void getFooter(LQObj reqObj, Properties p, Writer out)
			throws IOException
	{
		if (reqObj.getIlec().equals("5"))
		{
	      // Layout "5" builds each closing segment from separate properties joined by DELIMIT.
	      out.write(p.getProperty("CTT00")                          //CTT
	            + DELIMIT
	            + p.getProperty("CTT01")
	            + newLine);
	      
	      out.write(p.getProperty("SE00")                         //SE
	            + DELIMIT
	            + p.getProperty("SE01")
	            + DELIMIT
	            + reqObj.getSeqnum() 
	            + newLine);
	      
	      out.write(p.getProperty("GE00")                         //GE
	            + DELIMIT
	            + p.getProperty("GE01")
	            + DELIMIT
	            + reqObj.getSeqnum()  
	            + newLine);
	      
	      out.write(p.getProperty("IEA00")                         //IEA
	            + DELIMIT
	            + p.getProperty("IEA01")
	            + DELIMIT
	            + reqObj.getSeqnum() 
	            + newLine);
	
		}
		
	
		else                        //ATT
		{
			
			// Each property of this layout holds the whole segment text before the sequence
			// number, which is appended directly.
			out.write(p.getProperty("ATT_CTT") + newLine); //CTT
			
			out.write(p.getProperty("ATT_SE") + 
					reqObj.getSeqnum() + newLine); //SE
			
			out.write(p.getProperty("ATT_GE") + 
					reqObj.getSeqnum()+ newLine); //GE
			
			out.write(p.getProperty("ATT_IEA") + 
					reqObj.getSeqnum()+ newLine); //IEA
			
		}
		
		// Flushing pushes the buffered segments to the file before run passes its path on; after
		// close, any later write to this writer throws IOException.
		out.flush();
		out.close();
		
	}
	
}
