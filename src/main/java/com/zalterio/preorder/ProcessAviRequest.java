package com.zalterio.preorder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/** This class receives an AVI transaction and creates
    an X file.
*/

public class ProcessAviRequest extends Thread
{
    // variable to read properties file
	FileInputStream propFile= null;
	Properties p = null;
	String newLine = "\n";
	File outputFile;
	String DELIMIT;  // delimits are read from the property file
	java.io.Writer out;
	AviObj reqObj;
	String outScript;
	String outFileDir;
	String outFileDirArc;
	String fileprefix = null;

    public ProcessAviRequest(AviObj reqObj, Properties p)
	{
		try
		{
			this.reqObj = reqObj;
			this.p = p;

			// Only cc "2595" and "2603" set mkcode; any other cc leaves whatever mkcode reqObj
			// already had, and a null cc throws here and rejects the request.
			if(reqObj.getcc().equals("2595"))
			{
				reqObj.setmkcode(reqObj, p.getProperty("MS_CODE_UNEP"));
			}
			else if(reqObj.getcc().equals("2603"))
			{
				reqObj.setmkcode(reqObj, p.getProperty("MS_CODE_RESALE"));
			}


			// An ilec of "5" selects the VRZ properties and segment layout; every other value,
			// including an unknown one, falls into the ATT branch. The same test is repeated in
			// getHeader, getBodyTn, getBodyAddress and getFooter, so they must stay in step.
			if(reqObj.getilec().equals("5"))
			{


				outScript = p.getProperty("PRE_OUTBOUND_SCRIPT");
				outFileDir = p.getProperty("PRE_OUT");
				outFileDirArc = p.getProperty("PRE_OUT_ARCHIVE");
				fileprefix = p.getProperty("AVI_PREFIX");
				DELIMIT = p.getProperty("VRZ_DELIMIT");
				// txnum is AVI_PREFIX followed by the sequence number; for example, a prefix of
				// "AV" and seqnum 123 give "AV123".
				reqObj.settxnum( reqObj,( fileprefix + reqObj.getseqnum() ) );
				reqObj.settranstype( reqObj, p.getProperty("VRZ_PRE_TRANS_TYPE") );
				reqObj.settransqual( reqObj, p.getProperty("VRZ_PRE_TRANS_QUAL") );
				reqObj.settxtyp(reqObj, p.getProperty("PRE_AVI_TXTYP"));
				// The end-user state is fixed to "CA" for this branch; the ATT branch never sets
				// it.
				reqObj.seteustate(reqObj, "CA");

				/**
				 * The TxAct value depends on whether the lookup is by TN or by address
				 */
				if(reqObj.getwtn()!=null && reqObj.getwtn().length() > 0) {
					// the same test as generatePreOrder's, so an empty wtn gets the by-address action
					reqObj.settxact(reqObj, p.getProperty("PRE_AVI_TXACT_BY_TN"));
				} else {
					reqObj.settxact(reqObj, p.getProperty("PRE_AVI_TXACT_BY_ADDRESS"));
				}
				reqObj.setccna( reqObj, p.getProperty("VRZ_CCNA") );
				// file name is prefix + sequence number + "_" + date + time
				reqObj.setfilename(reqObj, fileprefix + reqObj.getseqnum() + "_" + reqObj.getdigdate4() + reqObj.getdigtime4());
			}

			else
			{

					DELIMIT = p.getProperty("ATT_DELIMIT");
					outScript = p.getProperty("PRE_ATT_OUTBOUND_SCRIPT");
					outFileDir = p.getProperty("PRE_ATT_OUT");
					outFileDirArc = p.getProperty("PRE_ATT_OUT_ARCHIVE");
					fileprefix = p.getProperty("AVI_PREFIX");
					reqObj.settxnum( reqObj, ( fileprefix + reqObj.getseqnum() ) );
					reqObj.settxtyp( reqObj,  p.getProperty("ATT_AVI_TXTYP")  );
					reqObj.settxact( reqObj, p.getProperty("ATT_AVI_TXACT") );
					reqObj.setccna( reqObj, p.getProperty("ATT_CCNA") );

				// For example, prefix "AV", seqnum 123, digdate4 "0412" and digtime4 "0930" give
				// "AV123_04120930".
				reqObj.setfilename(reqObj, fileprefix + reqObj.getseqnum() + "_" + reqObj.getdigdate4() + reqObj.getdigtime4());
			}

		} // end try
		catch(Exception e){
			System.out.println("Exception retrieving properties file  request rejected ");
			e.printStackTrace();
			// Any failure while setting up, including a missing property or a null field of
			// reqObj, rejects this request only: the caller gets the exception.
			throw new RuntimeException(e);
		}


	}


	/** As soon as the Request is created, start processing.
		This involves:
		- Construct Out File name
		- Write the preorder file
		- Send File to IA using the outbound script
	*/

public void run()
{
	try
	{
		// The path is the same outFileDir + "/" + filename string later handed to
		// sendPreorderRequest; change both together or the script sends a different file than was
		// written.
		outputFile = new File( outFileDir + "/" +reqObj.getfilename() );
		// If opening fails the exception is logged and nothing is written or sent.
		out = new BufferedWriter( new OutputStreamWriter(new FileOutputStream( outputFile), "UTF8"));
	}
	catch(IOException e){System.out.println(" 1 Exception creating file object: " + e.getMessage());	return; }


	//call the generate output file method
		try
		{
			// An error from writing ends the request here, so a partial file is never sent.
			generatePreOrder( reqObj, p, out );

		}
		catch(Exception e)
		{
			System.out.println("Exception generating Preorder file");
			return;
 		}


		try
		{
			// The constructor itself carries out the send. This must come after generatePreOrder,
			// because getFooter is what flushes and closes the file.
			new sendPreorderRequest(  outScript,outFileDir + "/" + reqObj.getfilename());
		} // end try
		catch(Exception e)
		{
			System.out.println("Exception: Sending file to IA, file name: " + reqObj.getfilename());
			e.printStackTrace(System.err);
		}


		if(reqObj.getwtn()!=null)
		{
			System.out.println("[" + reqObj.getdigdate6() + " : " + reqObj.getdigtime4() + "]" + " TN: " + reqObj.getwtn() + " File Name: "  + reqObj.getfilename() + " TXNUM: " + reqObj.gettxnum() + " ILEC " + reqObj.getilec());
		}
		else
		{
			System.out.println("[" + reqObj.getdigdate6() + " : " + reqObj.getdigtime4() + "]" +  " File Name: "  + reqObj.getfilename() + " TXNUM: " + reqObj.gettxnum() + " ILEC " + reqObj.getilec());
		}


}


/** generate the preorder file.  This can generate an
Address only mode or Address w/ TN mode.
*/

public void generatePreOrder(AviObj obj, Properties p, java.io.Writer out)throws IOException
{

   // Each of header, body and footer reports its own failure and passes it on, so the caller does
   // not send a file with gaps in its segments.
   try { getHeader(obj, p, out);  } catch(Exception e) { System.out.println("[generatePreOrder] Exception during getHeader " + e.getMessage()); throw e; }
   // TN mode when a TN is present, otherwise address mode

   try
   {
    // A null or empty TN selects address mode; any non-empty TN selects TN mode even if address
    // fields are also filled.
    if(obj.getwtn() != null && obj.getwtn().length() > 0)
	{
		getBodyTn( obj, p, out );
	}
	else
	{
		getBodyAddress( obj, p, out );
	}
   }
   catch(Exception e)
   {
	System.out.println("[generatePreOrder] Exception during getgetAviBody " + e.getMessage());
	throw e;
   }

   try
   {
   	// getFooter closes the writer, so it must be the last call and nothing may write to out after
   	// it.
   	getFooter(obj, p, out);
   }
   catch(Exception e){ System.out.println("[generatePreOrder] Exception during getFooter " + e.getMessage()); throw e; }
}

/** generate the header segments for the preorder transaction
*/
public void getHeader( AviObj obj, Properties p, java.io.Writer out )throws IOException
{

	if(obj.getilec().equals("5"))
	{

   // The ten spaces fill a fixed-width empty field; its length must stay as it is. The date, time
   // and seqnum here must match those in GS, ST and the trailer.
   out.write( p.getProperty("ISA00")+ DELIMIT + obj.gettransqual() + DELIMIT + obj.gettranstype() + DELIMIT + p.getProperty("ISA03") +
		     DELIMIT + "          " + DELIMIT + p.getProperty("ISA05") + DELIMIT + p.getProperty("VRZ_SENDER_ID") +  DELIMIT + p.getProperty("ISA07") + DELIMIT
			 + p.getProperty("ISA08") + DELIMIT + obj.getdigdate4() +  DELIMIT + obj.getdigtime4() + DELIMIT + p.getProperty("ISA11") + DELIMIT + p.getProperty("ISA12") +
			 DELIMIT + obj.getseqnum() + DELIMIT + p.getProperty("ISA14") + DELIMIT + p.getProperty("ISA15") + DELIMIT + p.getProperty("ISA16") + newLine);


//-- --- GS - DATE
		out.write( p.getProperty("GS00") + DELIMIT + p.getProperty("GS01") + DELIMIT + p.getProperty("VRZ_SENDER_ID") +
			       DELIMIT + p.getProperty("GS02") + DELIMIT + obj.getdigdate6()+ DELIMIT + obj.getdigtime4() +
			       DELIMIT + obj.getseqnum() + DELIMIT + p.getProperty("GS06") + DELIMIT + p.getProperty("GS07") + newLine );


//-- --- ST - DATE
		out.write(p.getProperty("ST00") + DELIMIT + p.getProperty("ST01") + DELIMIT + obj.getseqnum() + newLine);

//-- --- BEGIN BG : DATE
		out.write( p.getProperty("BEG00") + DELIMIT + p.getProperty("BEG01") + DELIMIT +
			p.getProperty("BEG02") + DELIMIT + obj.gettxnum() + DELIMIT + DELIMIT + obj.getdigdate6() + newLine );

		// VRZ_RVER is written as a whole line with no DELIMIT and no value from obj.
		out.write( p.getProperty("VRZ_RVER") + newLine);

		//-- --- SI_SEG1
		out.write(  p.getProperty("SI_SEG1") + obj.gettxtyp() + newLine );
		//-- --- SI_SEG2
		out.write( p.getProperty("SI_SEG2") + obj.gettxact() + newLine );
		//-- --- SI_SEG3
		out.write( p.getProperty("SI_SEG3") + obj.getmkcode() + newLine );
		//-- --- SI_SEG4
		out.write( p.getProperty("SI_SEG4" ) + obj.geteustate() + newLine );
		//-- --- NI_SEG1
		out.write( p.getProperty("NI_SEG1") + obj.getccna() + newLine );
		//-- --- NI_SEG2
		out.write( p.getProperty("NI_SEG2") + obj.getcc() + newLine );
		//-- --- PO1
		out.write( p.getProperty("PO1_SEG") + newLine );
     }
     // write ATT preorder
     else
     {
		//-- --- ISA
		out.write( p.getProperty("ATT_ISA00") + DELIMIT + p.getProperty("ATT_ISA01") + DELIMIT + "          " + DELIMIT + p.getProperty("ATT_ISA03") +
		    DELIMIT + "          " + DELIMIT + p.getProperty("ATT_ISA05") + DELIMIT + p.getProperty("ATT_ISA06") + DELIMIT + p.getProperty("ATT_ISA07") + DELIMIT
			+ p.getProperty("ATT_ISA08") + DELIMIT + obj.getdigdate4() + DELIMIT + obj.getdigtime4() + DELIMIT +
			p.getProperty("ATT_ISA11") + DELIMIT + p.getProperty("ATT_ISA12") + DELIMIT + obj.getseqnum() + DELIMIT +
			p.getProperty("ATT_ISA14") + DELIMIT + p.getProperty("ATT_ISA15") + DELIMIT + p.getProperty("ATT_ISA16") + newLine);

		//-- --- GS
		out.write(  p.getProperty("ATT_GS00") + DELIMIT + p.getProperty("ATT_GS01") + DELIMIT + p.getProperty("ATT_GS02") + DELIMIT + p.getProperty("ATT_GS03") +
					DELIMIT + obj.getdigdate6()+ DELIMIT + obj.getdigtime4() + DELIMIT + obj.getseqnum() + DELIMIT + p.getProperty("ATT_GS07") + DELIMIT + p.getProperty("ATT_GS08") + newLine);

		//-- --- ST - DATE
		out.write(  p.getProperty("ATT_ST00") + DELIMIT + p.getProperty("ATT_ST01") + DELIMIT + obj.getseqnum() + newLine);


		//-- --- BEG
		out.write(  p.getProperty("ATT_BEG00") + DELIMIT + p.getProperty("ATT_BEG01") + DELIMIT + p.getProperty("ATT_BEG02") + DELIMIT + obj.gettxnum() + DELIMIT + DELIMIT + obj.getdigdate6() + newLine);

		//-- --- REF
		out.write(  p.getProperty("ATT_REF00") + DELIMIT + p.getProperty("ATT_REF01") + DELIMIT + p.getProperty("ATT_REF02") + newLine);

		//-- --- DTMTIME
		out.write(  p.getProperty("ATT_DTM00") + DELIMIT + p.getProperty("ATT_DTM01") + DELIMIT + obj.getdigdate6() + DELIMIT
					+ obj.getdigtime4() + newLine);
    }
}  // end getHeader


// get the body for TN mode
public void getBodyTn( AviObj obj, Properties p, java.io.Writer out ) throws IOException
{

	if(obj.getilec().equals("5"))
	{
  		//-- --- SI_WTN_SEG
		out.write ( p.getProperty("SI_WTN_SEG" ) + obj.getwtn() + newLine );
		// In TN mode the NI segment follows the TN; in address mode getBodyAddress writes it
		// before the address fields.
		out.write ( p.getProperty("NI_SEG") + newLine );

	}
	else
	{

		//-- --- ATT_AVI_TXTYP_SEG
		out.write( p.getProperty("ATT_AVI_TXTYP_SEG") + obj.gettxtyp() + newLine );

		//-- --- ATT_AVI_TXACT_SEG
		out.write( p.getProperty("ATT_AVI_TXACT_SEG") + obj.gettxact() + newLine );

		//-- --- ATT_SCI
		out.write(  p.getProperty("ATT_SCI") + newLine );
		//-- --- ATT_PID
		out.write(  p.getProperty("ATT_PID") + newLine );
		//-- --- ATT_CCNA_SEG
		out.write( p.getProperty("ATT_CCNA_SEG") + obj.getccna() + newLine );

		//-- --- ATT_CC_SEG
		out.write( p.getProperty("ATT_CC_SEG") + obj.getcc() + newLine );
		//-- --- ATT_P01
		out.write( p.getProperty("ATT_P01") + newLine);
		//-- --- ATT_WTN_SEG
		out.write( p.getProperty("ATT_WTN_SEG") + obj.getwtn() + newLine );
	}

}


// get the body for Address mode
public void getBodyAddress( AviObj obj, Properties p, java.io.Writer out )throws IOException
{

	// The segment order differs between the two carriers: here the city comes last, while in the
	// ATT branch it follows the zip.
	System.out.println("getBodyAddress  ilec " + obj.getilec());
	if(obj.getilec().equals("5"))
	{
		//-- --- NI_SEG
		out.write( p.getProperty("NI_SEG") + newLine);
		// Each address field is written only when it is non-null and non-empty, so absent fields
		// leave out their whole segment.
		if(obj.geteuzip() != null && obj.geteuzip().length() > 0)
		{
			//-- --- ZIP
			out.write( p.getProperty("ZIP") + DELIMIT + obj.geteuzip()+ newLine );
		}
		if(obj.geteusapr() != null && obj.geteusapr().length() > 0)
		{
			//-- --- SAPR
			out.write( p.getProperty("SAPR") + obj.geteusapr()+ newLine );
		}
		if(obj.geteusano() != null && obj.geteusano().length() > 0)
		{
			//-- --- SANO
			out.write( p.getProperty("SANO") + obj.geteusano()+ newLine );
		}
		if(obj.geteusasf() != null && obj.geteusasf().length() > 0)
		{
			//-- --- SASF
			out.write( p.getProperty("SASF") + obj.geteusasf()+ newLine );
		}
		if(obj.geteusasd() != null && obj.geteusasd().length() > 0)
		{
			//-- --- SASD
			out.write( p.getProperty("SASD") + obj.geteusasd()+ newLine );
		}
		if(obj.geteusasn() != null && obj.geteusasn().length() > 0)
		{
			//-- --- SASN
			out.write( p.getProperty("SASN") + obj.geteusasn()+ newLine );
		}
		if(obj.geteusath() != null && obj.geteusath().length() > 0)
		{
			//-- --- SATH
			out.write( p.getProperty("SATH") + obj.geteusath()+ newLine );
		}
		if(obj.geteusass() != null && obj.geteusass().length() > 0)
		{
			//-- --- SASS
			out.write( p.getProperty("SASS") + obj.geteusass()+ newLine );
		}
		// geteuld1 is used directly as a property key, so a designator with no matching property
		// gives the text "null" followed by the value. The value lv1 is written even when it is
		// null.
		if(obj.geteuld1() != null && obj.geteuld1().length() > 0)
		{
			// the location designator itself is the property key of its segment
			out.write( p.getProperty(obj.geteuld1()) + obj.geteulv1()+ newLine );
		}
		if(obj.geteuld2() != null && obj.geteuld2().length() > 0)
		{
			out.write( p.getProperty(obj.geteuld2()) + obj.geteulv2()+ newLine );
		}
		if(obj.geteuld3() != null && obj.geteuld3().length() > 0)
		{
			out.write( p.getProperty(obj.geteuld3()) + obj.geteulv3()+ newLine );
		}
		if(obj.geteucity() != null && obj.geteucity().length() > 0)
		{
			//-- --- CITY
			out.write( p.getProperty("CITY") + obj.geteucity()+ newLine );
		}
   }
   else
   {
	System.out.println("getBodyAddress  ATT ");

		//-- --- ATT_AVI_TXTYP_SEG
		out.write( p.getProperty("ATT_AVI_TXTYP_SEG") + obj.gettxtyp() + newLine );

		//-- --- ATT_AVI_TXACT_SEG
		out.write( p.getProperty("ATT_AVI_TXACT_SEG") + obj.gettxact() + newLine );

		//-- --- ATT_SCI
		out.write(  p.getProperty("ATT_SCI") + newLine );
		//-- --- ATT_PID
		out.write(  p.getProperty("ATT_PID") + newLine );
		out.write( p.getProperty("ATT_CCNA_SEG") + obj.getccna() + newLine ); //--- ATT_CCNA_SEG
		//-- --- ATT_CC_SEG
		out.write( p.getProperty("ATT_CC_SEG") + obj.getcc() + newLine );

		//-- --- ATT_P01
		out.write(  p.getProperty("ATT_P01") + newLine );
        //-- --- ATT_NI_LOOP
		out.write(  p.getProperty("ATT_NI_LOOP") + newLine );

		if(obj.geteuzip() != null && obj.geteuzip().length() > 0)
		{
			//--- ATT_ZIP
			out.write( p.getProperty("ATT_ZIP") + DELIMIT + obj.geteuzip()+ newLine );
		}

		if(obj.geteucity() != null && obj.geteucity().length() > 0)
		{
			//--- ATT_CITY
			out.write( p.getProperty("ATT_CITY") + obj.geteucity()+ newLine );
		}

		if(obj.geteusapr() != null && obj.geteusapr().length() > 0)
		{
			//--- ATT_SAPR
			out.write( p.getProperty("ATT_SAPR") + obj.geteusapr()+ newLine );
		}
		if(obj.geteusano() != null && obj.geteusano().length() > 0)
		{
			//-- --- ATT_SANO
			out.write( p.getProperty("ATT_SANO") + obj.geteusano()+ newLine );
		}
		if(obj.geteusasf() != null && obj.geteusasf().length() > 0)
		{
			//-- --- ATT_SASF
			out.write( p.getProperty("ATT_SASF") + obj.geteusasf()+ newLine );
		}
		if(obj.geteusasd() != null && obj.geteusasd().length() > 0)
		{
			//-- --- ATT_SASD
			out.write( p.getProperty("ATT_SASD") + obj.geteusasd()+ newLine );
		}
		if(obj.geteusasn() != null && obj.geteusasn().length() > 0)
		{
			//-- --- ATT_SASN
			out.write( p.getProperty("ATT_SASN") + obj.geteusasn()+ newLine );
		}
		if(obj.geteusath() != null && obj.geteusath().length() > 0)
		{
			//-- --- ATT_SATH
			out.write( p.getProperty("ATT_SATH") + obj.geteusath()+ newLine );
		}
		if(obj.geteusass() != null && obj.geteusass().length() > 0)
		{
			//-- --- ATT_SASS
			out.write( p.getProperty("ATT_SASS") + obj.geteusass()+ newLine );
		}
		if(obj.geteuld1() != null && obj.geteuld1().length() > 0)
		{
			// The ATT lookup uses the designator with "ATT_" in front, so every designator needs a
			// property under both names.
			out.write( p.getProperty("ATT_" + obj.geteuld1()) + obj.geteulv1()+ newLine );
		}
		if(obj.geteuld2() != null && obj.geteuld2().length() > 0)
		{
			out.write( p.getProperty("ATT_" + obj.geteuld2()) + obj.geteulv2()+ newLine );
		}
		if(obj.geteuld3() != null && obj.geteuld3().length() > 0)
		{
			out.write( p.getProperty("ATT_" + obj.geteuld3()) + obj.geteulv3()+ newLine );
		}


	}

}


// write the trailer segments, then flush and close the writer
public void getFooter( AviObj obj, Properties p, java.io.Writer out )throws IOException
{

	// SE, GE and IEA reuse seqnum as their control number, matching the ST, GS and ISA lines in
	// getHeader.
	if(obj.getilec().equals("5"))
	{
		//-- --- CTT Number of line items (QTY) or Total Amount (AMT)
		out.write( p.getProperty("CTT00") + DELIMIT + p.getProperty("CTT01") + newLine );
		//-- --- SE
		out.write( p.getProperty("SE00") + DELIMIT + p.getProperty("SE01") + DELIMIT + obj.getseqnum() + newLine );
		//-- --- GE
		out.write( p.getProperty("GE00") + DELIMIT + p.getProperty("GE01") + DELIMIT + obj.getseqnum() + newLine );
		//-- --- IEA
		out.write( p.getProperty("IEA00") + DELIMIT + p.getProperty("IEA01") + DELIMIT + obj.getseqnum() + newLine );
	   }
	   else
	   {
		   //-- --- ATT_CTT
		   out.write( p.getProperty("ATT_CTT") + newLine );
		   //-- --- ATT_SE
		   out.write( p.getProperty("ATT_SE") + obj.getseqnum() + newLine );
		   //-- --- ATT_GE
		   out.write( p.getProperty("ATT_GE") + obj.getseqnum() + newLine );
		   //-- --- ATT_IEA
		   out.write( p.getProperty("ATT_IEA") + obj.getseqnum() + newLine );
	   }

    // Close is reached only when every write before it succeeds; if one throws, the writer stays
    // open and unflushed.
    out.flush();
    out.close();
}




} // end ProcessAviRequest
