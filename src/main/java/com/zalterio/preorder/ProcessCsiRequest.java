/*
 * Builds one outbound pre-order request file in the ANSI X12 envelope layout (ISA, GS and ST
 * segments opening it; SE, GE and IEA closing it), then passes that file's path on to be sent, all
 * on its own thread. The constructor reads the ILEC code and picks the delimiter, output folder,
 * send script and several request fields from the supplied Properties. run() opens a UTF-8 file
 * named after the request. generateCsiOrder then writes the header, body and footer in that order,
 * and the footer closes the writer. DELIMIT, outScript and outFileDir are set only by the
 * constructor, so it must complete before run() starts.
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
 * Each instance handles exactly one request object; start() runs the whole build-and-send sequence
 * on a separate thread.
 */
public class ProcessCsiRequest extends Thread
{
   FileInputStream propFile = null;
   Properties p = null;
   File outputFile;
   Writer out;
   /**
    * Segments end with a bare "\n" on every platform, because it is written directly instead of
    * using the system line separator.
    */
   String newLine = "\n";
   CsiObj reqObj;
   /**
    * The element separator comes from VRZ_DELIMIT or ATT_DELIMIT; if that property is absent,
    * string concatenation writes the text "null" between elements.
    */
   String DELIMIT;
   String outScript,outFileDir,outFileDirArc;
   String transtype = null;
   String transqual = null;
   /**
    * Ten spaces fill one fixed-width blank element in the code-5 interchange header; the other
    * branch writes the same ten spaces inline.
    */
   String ISA04 = "          "; 
   String fileprefix = null;
   
   
   public ProcessCsiRequest(CsiObj req,Properties prop)
   {
       
       try{
          reqObj = req;
          p = prop;

          // The prefix is used twice below: with prefix "P" and sequence number 7, the transaction
          // number becomes "P7" and the file name becomes "P7_" followed by the four-digit date
          // and time strings.
          fileprefix = prop.getProperty("CSI_PREFIX"); 

          // the market code depends on the company code
          if(reqObj.getcc().equals("2595")){
            reqObj.setmkcode(reqObj,prop.getProperty("MS_CODE_UNEP"));
          } else if (reqObj.getcc().equals("2603")){
            reqObj.setmkcode(reqObj,prop.getProperty("MS_CODE_RESALE"));
          }
    
          // Any ILEC value other than "5" takes the AT&T branch; a null ILEC throws here and
          // rejects the request below.
          if(reqObj.getilec().equals("5")){ //5 means verizon 
             DELIMIT = prop.getProperty("VRZ_DELIMIT"); 
             outScript = prop.getProperty("PRE_OUTBOUND_SCRIPT"); 
             outFileDir= prop.getProperty("PRE_OUT"); 
             outFileDirArc= prop.getProperty("PRE_OUT_ARCHIVE"); 
             // Every setter receives the request object itself as its first argument, so these
             // calls modify the caller's CsiObj in place.
             reqObj.settxnum(reqObj, fileprefix+reqObj.getseqnum());
             reqObj.settranstype(reqObj, prop.getProperty("VRZ_CSI_TRANS_TYPE"));
             reqObj.settransqual(reqObj, prop.getProperty("VRZ_CSI_TRANS_QUAL"));
             reqObj.settxtyp(reqObj, prop.getProperty("CSI_TXTYP"));
             reqObj.settxact(reqObj, prop.getProperty("CSI_TXACT"));
             reqObj.setccna(reqObj, prop.getProperty("VRZ_CCNA")); 
             reqObj.setfilename(reqObj, fileprefix+reqObj.getseqnum()+"_"+ reqObj.getdigdate4()+reqObj.getdigtime4()+"");
          } else { // atandt
             DELIMIT = prop.getProperty("ATT_DELIMIT"); 
             outScript = prop.getProperty("PRE_ATT_OUTBOUND_SCRIPT"); 
             outFileDir= prop.getProperty("PRE_ATT_OUT"); 
             outFileDirArc= prop.getProperty("PRE_ATT_OUT_ARCHIVE"); 
             reqObj.settxnum(reqObj, fileprefix+reqObj.getseqnum());
             reqObj.settxtyp(reqObj, prop.getProperty("ATT_CSI_TXTYP"));
             reqObj.setccna(reqObj, prop.getProperty("ATT_CCNA"));
             reqObj.setfilename(reqObj, fileprefix+reqObj.getseqnum()+"_"+ reqObj.getdigdate4()+reqObj.getdigtime4()+"");
          }
           
       }catch(Exception e){
          System.out.println("Exception loading properties file  request rejected ");
          e.printStackTrace();
          // Any error while loading settings rejects this request only: the caller gets the
          // exception.
          throw new RuntimeException(e);
       }
   }
         
   public void run(){
   	    try {    
           // The folder and file name are joined with "/"; if the file cannot be opened, run()
           // returns without writing or sending anything.
           outputFile = new File(outFileDir+"/"+reqObj.getfilename());
           // FileOutputStream truncates any existing file with the same name, so reusing a
           // sequence number at the same minute overwrites the earlier file.
           out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF8"));
        } catch (IOException e1) {
           System.out.println(" 1 Exception creating file object: "+e1.getMessage());
           return;
        }
           
        try{
           // There is no separate close here: getCsiFooter closes the writer as its last step.
           generateCsiOrder(reqObj,p,out);   
        } catch (Exception e2){
             System.out.println("Exception generating Preorder file");
             return;
        }
           
        try 
        {
           // This runs only when the file was written whole; a failed step above returns first.
           new sendPreorderRequest(outScript,(outFileDir+"/"+reqObj.getfilename()));
        } catch (Exception eq3){
        	System.out.println("Exception: Sending file to IA, file name: "+reqObj.getfilename());
            eq3.printStackTrace(System.err);
        }
        
        // The telephone number appears in the log line only when the request has one; the rest of
        // the line is the same in both forms.
        if (reqObj.getwtn() != null ) {
           System.out.println("["+reqObj.getdigdate6()+" : "+reqObj.getdigtime4()+"] TN: "+reqObj.getwtn()+" File Name: "+reqObj.getfilename()+" TXNUM: "+reqObj.gettxnum()+" ILEC "+reqObj.getilec());
        } else {
           System.out.println("["+reqObj.getdigdate6()+" : "+reqObj.getdigtime4()+"] File Name: "+reqObj.getfilename()+" TXNUM: "+reqObj.gettxnum()+" ILEC "+reqObj.getilec());
        }
    }
	
 /**
  * The order is fixed: the header opens the envelope, and the footer closes both the envelope and
  * the writer. Any write after getCsiFooter would hit a closed BufferedWriter and throw
  * IOException.
  */
 public void generateCsiOrder(CsiObj preObj,Properties p,Writer out) throws IOException {
  	
  	try 
  	{
      // Header, body and footer each report their own exception and pass it on, so run() does
      // not send a file with a section missing.
      getCsiHeader(preObj,p,out);   
  	}catch (Exception e6){
  	 System.out.println("[generateCsiOrder] Exception during getCsiHeader "+e6.getMessage());
  	 // The catch takes Exception, but precise rethrow lets the method declare only IOException,
  	 // since the try block can throw nothing else that is checked.
  	 throw e6;
    }
    
  	try 
	{
      getCsiBody(preObj,p,out);   
	}catch (Exception e7){
	 System.out.println("[generateCsiOrder] Exception during getCsiBody "+e7.getMessage());
	 throw e7;
    }
   
    try 
    {
      getCsiFooter(preObj,p,out);
    }catch (Exception e8){
	   System.out.println("[generateCsiOrder] Exception during getCsiFooter "+e8.getMessage());
	   throw e8;
    }
  }


  /**
   * The ILEC test repeats the constructor's test, so both must agree on "5"; otherwise DELIMIT and
   * the segment properties would come from different sets.
   */
  public void getCsiHeader(CsiObj preObj,Properties p, Writer o) throws IOException{
      	     
   	// The sequence number serves as the control number here and again in GS, ST, SE, GE and IEA,
   	// so each trailer repeats its header's number.
   	if(preObj.getilec().equals("5")){
   	    
   		//ISA	interchange control header
        o.write(p.getProperty("ISA00")+DELIMIT+preObj.gettransqual()+DELIMIT+
   	    preObj.gettranstype()+DELIMIT+p.getProperty("ISA03")+DELIMIT+ISA04+DELIMIT+
        p.getProperty("ISA05")+DELIMIT+p.getProperty("VRZ_SENDER_ID")+DELIMIT+p.getProperty("ISA07")+DELIMIT+
        p.getProperty("ISA08")+DELIMIT+preObj.getdigdate4()+DELIMIT+preObj.getdigtime4()+DELIMIT+
        p.getProperty("ISA11")+DELIMIT+p.getProperty("ISA12")+DELIMIT+preObj.getseqnum()+DELIMIT+p.getProperty("ISA14")+DELIMIT+p.getProperty("ISA15")+DELIMIT+p.getProperty("ISA16")+newLine);
	      
	    //GS functional group header	
	    o.write(p.getProperty("GS00")+DELIMIT+p.getProperty("GS01")+DELIMIT+p.getProperty("VRZ_SENDER_ID")+DELIMIT+
	    p.getProperty("GS02")+DELIMIT+preObj.getdigdate6()+DELIMIT+preObj.getdigtime4()+DELIMIT+
	    preObj.getseqnum()+DELIMIT+p.getProperty("GS06")+DELIMIT+p.getProperty("GS07")+newLine);
	    	    	    
	    //ST transaction set header
	    o.write(p.getProperty("ST00")+DELIMIT+p.getProperty("ST01")+DELIMIT+preObj.getseqnum()+newLine);
	      
	    //BEG beginning seg
	    o.write(p.getProperty("BEG00")+DELIMIT+p.getProperty("BEG01")+DELIMIT+p.getProperty("BEG02")+DELIMIT+
	    preObj.gettxnum()+DELIMIT+DELIMIT+preObj.getdigdate6()+newLine);
	        

  	} else {  // the interchange header is different for AT&T 
  		// This header takes the sender and qualifiers entirely from ATT_ISA properties, not from
  		// the request, and also adds REF and DTM segments that the code-5 header lacks.
  		o.write(p.getProperty("ATT_ISA00")+DELIMIT+p.getProperty("ATT_ISA01")+DELIMIT+
  				"          "+DELIMIT+p.getProperty("ATT_ISA03")+DELIMIT+"          "+DELIMIT+p.getProperty("ATT_ISA05")+DELIMIT+
  		        p.getProperty("ATT_ISA06")+DELIMIT+p.getProperty("ATT_ISA07")+DELIMIT+p.getProperty("ATT_ISA08")+DELIMIT+
  		        preObj.getdigdate4()+DELIMIT+preObj.getdigtime4()+DELIMIT+p.getProperty("ATT_ISA11")+DELIMIT+
  		        p.getProperty("ATT_ISA12")+DELIMIT+preObj.getseqnum()+DELIMIT+p.getProperty("ATT_ISA14")+DELIMIT+
  		        p.getProperty("ATT_ISA15")+DELIMIT+p.getProperty("ATT_ISA16")+newLine);
  		
  		o.write(p.getProperty("ATT_GS00")+DELIMIT+p.getProperty("ATT_GS01")+DELIMIT+p.getProperty("ATT_GS02")+DELIMIT+
  		        p.getProperty("ATT_GS03")+DELIMIT+preObj.getdigdate6()+DELIMIT+preObj.getdigtime4()+DELIMIT+preObj.getseqnum()+DELIMIT+
  		        p.getProperty("ATT_GS07")+DELIMIT+p.getProperty("ATT_GS08")+newLine);
  		
  		o.write(p.getProperty("ATT_ST00")+DELIMIT+p.getProperty("ATT_ST01")+DELIMIT+preObj.getseqnum()+newLine);
  		
  		o.write(p.getProperty("ATT_BEG00")+DELIMIT+p.getProperty("ATT_BEG01")+DELIMIT+p.getProperty("ATT_BEG02")+DELIMIT+
                preObj.gettxnum()+DELIMIT+DELIMIT+preObj.getdigdate6()+newLine);
  		
  		o.write(p.getProperty("ATT_REF00")+DELIMIT+p.getProperty("ATT_REF01")+DELIMIT+p.getProperty("ATT_REF02")+newLine);
  		
  		o.write(p.getProperty("ATT_DTM00")+DELIMIT+p.getProperty("ATT_DTM01")+DELIMIT+preObj.getdigdate6()+DELIMIT+
    		    preObj.getdigtime4()+newLine);
    }
  }
  
  
  
  /**
   * Apart from the ATN lines, no DELIMIT is added between a segment property and its value, so any
   * separator it needs must be part of the property text.
   */
  public void getCsiBody(CsiObj preObj,Properties p, Writer o) throws IOException{
   
	if(preObj.getilec().equals("5")){
	
      // ATN segment carrying the working telephone number
      o.write(p.getProperty("VRZ_CSI_ATN00")+DELIMIT);
      o.write(p.getProperty("VRZ_CSI_ATN01")+DELIMIT);
      // A missing telephone number becomes an empty element, so the segment keeps the same number
      // of elements.
      o.write((preObj.getwtn() != null ? preObj.getwtn() : "")+DELIMIT);
      o.write(p.getProperty("VRZ_CSI_ATN03")+newLine);
	  		
      //RVER- define vrizon version
      o.write(p.getProperty("VRZ_RVER")+newLine);
	
  	  //DTM - Date Time 
      o.write(p.getProperty("DTM_SEG")+preObj.getdigdate6()+DELIMIT+preObj.getdigtime4()+newLine);
    				   	
      //SI segment with the transaction type
      o.write(p.getProperty("SI_SEG1")+preObj.gettxtyp()+newLine);

      //PID - Product/Item description
      o.write(p.getProperty("PID_SEG")+newLine);  
    	
    	
      //NI - Name Information
      o.write(p.getProperty("NI_SEG1")+preObj.getccna()+newLine);
    	
      //NI - Name Information with the company code
      o.write(p.getProperty("NI_SEG2")+preObj.getcc()+newLine);

      // PO1 - Baseline item information
      o.write(p.getProperty("PO1_SEG")+newLine);
            
      // NI - Name 
      o.write(p.getProperty("NI_SEG")+newLine); 
            	
      // ZIP
      o.write(p.getProperty("ZIP")+newLine); 
        	
	} else {  // AT&T
		
		// Here the telephone number comes last in the body, after the company code, not first as
		// in the code-5 branch.
		o.write(p.getProperty("ATT_CSI_TXTYP_SEG")+preObj.gettxtyp()+newLine);
		o.write(p.getProperty("ATT_SCI")+newLine);
		o.write(p.getProperty("ATT_PID")+newLine);
		o.write(p.getProperty("ATT_CCNA_SEG")+preObj.getccna()+newLine);
		o.write(p.getProperty("ATT_CC_SEG")+preObj.getcc()+newLine);
		o.write(p.getProperty("ATT_P01")+newLine);
        o.write(p.getProperty("ATT_WTN_SEG")+(preObj.getwtn() != null ? preObj.getwtn() : "")+newLine);
		
	}
  }


  /**
   * The trailer control numbers repeat the sequence number used in the header, keeping the pairs
   * ISA/IEA, GS/GE and ST/SE matched.
   */
  public void getCsiFooter(CsiObj preObj, Properties p, Writer o) throws IOException{
        
   if(preObj.getilec().equals("5")){
 	
      //CTT transaction totals
      o.write(p.getProperty("CTT00")+ DELIMIT+p.getProperty("CTT01")+newLine);

      //SE Designates end of SE
      o.write(p.getProperty("SE00")+DELIMIT+p.getProperty("SE01")+DELIMIT+preObj.getseqnum()+newLine);
      
      //GE
      o.write(p.getProperty("GE00")+DELIMIT+p.getProperty("GE01")+DELIMIT+preObj.getseqnum()+newLine);
    
      //IEA Interchange Control Trailer
      o.write(p.getProperty("IEA00")+DELIMIT+p.getProperty("IEA01")+DELIMIT+preObj.getseqnum()+newLine);
     
   } else {  
    	   
        // Each trailer's identifier and separators come from its property, with the sequence
        // number appended directly after it.
        o.write(p.getProperty("ATT_CTT")+newLine);
        o.write(p.getProperty("ATT_SE")+preObj.getseqnum()+newLine);
        o.write(p.getProperty("ATT_GE")+preObj.getseqnum()+newLine);
        o.write(p.getProperty("ATT_IEA")+preObj.getseqnum()+newLine);
        
   }

   // Until this flush, earlier segments may still sit in the buffer; closing here releases the
   // file before run() passes its path on to be sent.
   o.flush();
   o.close();

  }
}
