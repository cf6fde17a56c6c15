/*
 * Builds one outbound pre-order or CSI request file from a parsed request object and hands it off
 * for sending, on its own thread. The constructor reads the delimiter, send script and output
 * directory from the properties. run opens a UTF-8 file named after the request in the output
 * directory, picks generatePreOrder for qualifier "01" or generateCsiOrder for "03", then passes
 * the file path to sendPreorderRequest. Both generators write the same header through getHeader
 * and the same trailer through getFooter. getFooter flushes and closes the writer, so it must be
 * the last write, and a failure before the send step ends the thread without sending.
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

/**
 * This class will extend thread and take in a parsed message and perform a pre-order or csi request
 */
public class ProcessPreCsiRequest extends Thread {

	FileInputStream propFile = null;   
	Properties p = null;
	
	/**
	 * Every segment ends with a bare line feed, whatever the platform line separator is.
	 */
	String newLine = "\n";
	File outputFile;
	/**
	 * Separator placed between the fields of a segment, read once in the constructor.
	 */
	String DELIMIT;
	Writer out;
	PreOrderCsiRequestObj reqObj;
	String outScript;
	String outFileDir;
	String outFileDirArc;
	
	/**
	 * All configuration is read once here. A null properties object raises an exception that is
	 * rethrown wrapped, so the caller gets the failure instead of a thread object.
	 */
	public ProcessPreCsiRequest(PreOrderCsiRequestObj pcobj, Properties p)
	{
		try
		{
			reqObj = pcobj;
			this.p = p;	
			
			DELIMIT = p.getProperty("VRZ_DELIMIT");
			outScript = p.getProperty("PRE_OUTBOUND_SCRIPT");
			outFileDir = p.getProperty("PRE_OUT");
			outFileDirArc = p.getProperty("PRE_OUT_ARCHIVE");
			
		}
		catch(Exception e)
		{
			System.out.println("Exception retrieving properties ");
			e.printStackTrace();
			throw new RuntimeException(e);
			
		}
		
		
	}
		
	public void run()
	{
		try
		{
			System.out.println("File name is " + reqObj.filename);
			System.out.println("Dir to write out files " + outFileDir + "/");
			// The path is the configured directory, a slash and the request's file name; the same
			// path is built again below for the send step.
			outputFile = new File(outFileDir + "/" + reqObj.filename);
		
			// FileOutputStream creates or truncates the file. If it cannot be opened, the thread
			// ends here and nothing is sent.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF8"));
		
		}
		catch(IOException ioe)
		{
			System.out.println(" 1 Exception creating file object: " + ioe.getMessage());
			return;
		}
		
		try
		{
			System.out.println("File qualifier " + reqObj.tranqual);
			// "01" selects a pre-order and "03" a CSI request; getHeader branches on the same two
			// values. A null qualifier throws here and is caught below.
			if(reqObj.tranqual.equals("01"))
			{
				generatePreOrder(reqObj, p, out); 
			}
			else if(reqObj.tranqual.equals("03"))
			{
				generateCsiOrder(reqObj, p, out);	
			}	
			else
			{
				System.out.println("Pre order request is not supported! ");
			}
		}
		catch(Exception ioe)
		{
			System.out.println("Exception generating Preorder file");
			return;
		}	
		  try
		  {
		    // Passes the send script and the full file path to sendPreorderRequest. A failure
		    // there is only logged, and the thread still prints its completion line.
		    new sendPreorderRequest(outScript,outFileDir + "/" + reqObj.getfilename());
		  }     
		  catch (Exception e)
		  {
			System.out.println("Exception: Sending file to IA, file name: " + reqObj.getfilename());
		  	e.printStackTrace(System.err);
	 
		  }

		
		System.out.println("Done Request sent for " + reqObj.gettxnum() + " Thread name: " + this.getName() + "  will be killed ");
	}
	
	
	
	/**
	 * Writes the header, the fixed segments, then either the WTN segment when wtn is set or the
	 * service address lines when it is not, never both, and finally the trailer.
	 */
	public void generatePreOrder (PreOrderCsiRequestObj obj, Properties p, Writer out) throws IOException
	{
				
		
		try
		{
			getHeader(obj, p, out);
		}
		catch(Exception e)
		{
			System.out.println("[generatePreOrder] Exception during getHeader " +e.getMessage());
			throw e;
		}
		
		// Each of these lines is a configured prefix followed directly by a request value; no
		// delimiter is added here.
		out.write(p.getProperty("SI_SEG1") + obj.txtyp + newLine);
		out.write(p.getProperty("SI_SEG2") + obj.txact + newLine);
		out.write(p.getProperty("SI_SEG3") + obj.mkcode + newLine);
		out.write(p.getProperty("SI_SEG4") + obj.eustate + newLine);
		out.write(p.getProperty("NI_SEG1") + obj.ccna + newLine);
		out.write(p.getProperty("NI_SEG2") + obj.cc + newLine);
		out.write(p.getProperty("PO1_SEG") + newLine);
		
		if(obj.wtn != null)
		{
			out.write(p.getProperty("SI_WTN_SEG") + obj.wtn + newLine);
		}
		
		out.write(p.getProperty("NI_SEG") + newLine);
		
		if(obj.wtn == null )
		{
			if(obj.euzip != null)
			{
				// Only the ZIP line inserts DELIMIT between its label and its value.
				out.write(p.getProperty("ZIP") + DELIMIT + obj.euzip + newLine);
			}
			
			if(obj.eusapr != null)
			{
				out.write(p.getProperty("SAPR") + obj.eusapr + newLine);
			}
			if(obj.eusano != null)
			{
				out.write(p.getProperty("SANO") + obj.eusano + newLine);
			}
			if(obj.eusasf != null)
			{
				out.write(p.getProperty("SASF") + obj.eusasf + newLine);
			}
			if(obj.eusasd != null)
			{
				out.write(p.getProperty("SASD") + obj.eusasd + newLine);
			}
			if(obj.eusasn != null)
			{
				out.write(p.getProperty("SASN") + obj.eusasn + newLine);
			}
			if(obj.eusath != null)
			{
				out.write(p.getProperty("SATH") + obj.eusath + newLine);
			}
			if(obj.eusass != null)
			{
				out.write(p.getProperty("SASS") + obj.eusass + newLine);
			}
			
			if(obj.euld1 != null)
			{
				// Here the location designator value itself is the property key, so the
				// configuration needs an entry for each designator value that can arrive.
				out.write(p.getProperty(obj.euld1) + obj.eulv1 + newLine);
			}
			
			if(obj.euld2 != null)
			{
				out.write(p.getProperty(obj.euld2) + obj.eulv2 + newLine);
			}
			
			if(obj.euld3 != null)
			{
				out.write(p.getProperty(obj.euld3) + obj.eulv3 + newLine);
			}
			
			if(obj.eucity != null)
			{
				out.write(p.getProperty("CITY") + obj.eucity + newLine);
			}
			
		}
		

		try
		{
			getFooter(obj, p, out);
		}
		catch(Exception e)
		{
			System.out.println("[generatePreOrder] Exception during getFooter " +e.getMessage());
			throw e;
		}
		
	}
	
	/**
	 * CSI variant: adds a date and time segment after the header and always writes the WTN
	 * segment. The ZIP segment is written with no value, and no address lines are sent.
	 */
	public void generateCsiOrder(PreOrderCsiRequestObj obj, Properties p, Writer out) throws IOException  
	{
		
		
		try
		{
			getHeader(obj, p, out);
		}
		catch(Exception e)
		{
			System.out.println("[generateCsiOrder] Exception during getHeader " +e.getMessage());
			throw e;
		}

		// Date and time are joined by DELIMIT, unlike the label-and-value lines that follow.
		out.write(p.getProperty("DTM_SEG") + obj.digdate6 + DELIMIT + obj.digtime4 + newLine);
		out.write(p.getProperty("SI_SEG1") + obj.txtyp + newLine);
		out.write(p.getProperty("PID_SEG") + newLine);
		out.write(p.getProperty("NI_SEG1") + obj.ccna + newLine);
		out.write(p.getProperty("NI_SEG2") + obj.cc + newLine);
		out.write(p.getProperty("PO1_SEG") + newLine);
		
		out.write(p.getProperty("SI_WTN_SEG") + obj.wtn + newLine);
		

		out.write(p.getProperty("NI_SEG") + newLine);
		out.write(p.getProperty("ZIP") + newLine);
		
		
		try
		{
			getFooter(obj, p, out);
		}
		catch(Exception e)
		{
			System.out.println("[generateCsiOrder] Exception during getFooter " +e.getMessage());
			throw e;
		}

	
	}
	
	
	/**
	 * Writes the interchange, group, transaction-set and beginning segments. The request's seqnum
	 * fills the control number in the ISA, GS and ST lines and is repeated in each trailer line of
	 * getFooter, so all of them match within one file.
	 */
	public void getHeader(PreOrderCsiRequestObj obj, Properties p, Writer out) throws IOException
	{
		String vrzTxNum = null;
		// The receiver qualifier field is fixed at ten blanks.
		String rcvQual = "          ";
		
		if(obj.tranqual.equals("03"))
		{
			vrzTxNum = p.getProperty("VRZ_CSI_TRANS");
		}
		
		else if(obj.tranqual.equals("01"))
		{
			
			vrzTxNum = p.getProperty("VRZ_PRE_TRANS");
		}
		
		// The fields follow a fixed order; this line uses digdate4, while the GS and BEG lines use
		// digdate6.
		out.write(p.getProperty("ISA00") + DELIMIT + obj.tranqual + DELIMIT + vrzTxNum + DELIMIT + p.getProperty("ISA03") + DELIMIT + rcvQual + DELIMIT + p.getProperty("ISA05") + DELIMIT + p.getProperty("VRZ_SENDER_ID") + DELIMIT + p.getProperty("ISA07") + DELIMIT + p.getProperty("ISA08") + DELIMIT + obj.digdate4 + DELIMIT + obj.digtime4 + DELIMIT + p.getProperty("ISA11") + DELIMIT + p.getProperty("ISA12")  + DELIMIT + obj.seqnum + DELIMIT + p.getProperty("ISA14") + DELIMIT + p.getProperty("ISA15") + DELIMIT + p.getProperty("ISA16") + newLine);  
		
		out.write(p.getProperty("GS00") + DELIMIT + p.getProperty("GS01") + DELIMIT + p.getProperty("VRZ_SENDER_ID") + DELIMIT +  p.getProperty("GS02") + DELIMIT + obj.digdate6 + DELIMIT + obj.digtime4 + DELIMIT + obj.seqnum + DELIMIT + p.getProperty("GS06") + DELIMIT + p.getProperty("GS07") + newLine);
		
		out.write(p.getProperty("ST00") + DELIMIT + p.getProperty("ST01")  + DELIMIT + obj.seqnum + newLine);
		// The doubled DELIMIT leaves one empty field between the transaction number and the date.
		out.write(p.getProperty("BEG00") + DELIMIT + p.getProperty("BEG01") + DELIMIT + p.getProperty("BEG02") + DELIMIT + obj.txnum + DELIMIT + DELIMIT + obj.digdate6 + newLine);
		
	}

	
	/**
	 * Closes the writer after flushing, so nothing may be written after this call. run relies on
	 * this close, since it never closes the writer itself.
	 */
	public void getFooter(PreOrderCsiRequestObj obj, Properties p, Writer out) throws IOException
	{		
		out.write(p.getProperty("CTT00") + DELIMIT + p.getProperty("CTT01")+ newLine);
		out.write(p.getProperty("SE00") + DELIMIT + p.getProperty("SE01") + DELIMIT + obj.seqnum  + newLine);
		out.write(p.getProperty("GE00") + DELIMIT + p.getProperty("GE01")  + DELIMIT + obj.seqnum  + newLine);
		out.write(p.getProperty("IEA00") + DELIMIT + p.getProperty("IEA01")  + DELIMIT + obj.seqnum  + newLine);	
		out.flush();
		out.close();
		
		
		
		
	}
	
}
