/*
 * Holds the string fields of one AVI preorder request as a serializable value object, which the
 * logging code in CreatePreOrderRequestEntry reads through its getters. Every field starts null.
 * The two filling constructors set different subsets of the fields, and the no-argument
 * constructor leaves all of them null for later setter calls. Each setter writes to the object
 * passed as its first argument, while each getter reads the receiver. When logged, reqTN supplies
 * TN and the eu* fields supply STATE, ZIP, the SA*, LD* and LV* columns and CITY, and a null field
 * is passed to the insert as null.
 */
package com.zalterio.preorder;

import java.io.Serializable;

/**
 * Fields have no access modifier, so any class in com.zalterio.preorder can read or assign them
 * directly without going through the setters.
 */
public class AviObj implements Serializable
{
     
     // AVI Facility
	String seqnum      = null;
    String	txnum	    = null;
    String	txtyp	    = null;
    String	txact	    = null;
    String	mkcode	    = null;
    String	wtn	        = null;
    String	euzip	    = null;
    String	eustate	    = null;
    String	eusapr	    = null;
    String	eusano	    = null;
    String	eusasf	    = null;
    String	eusasd	    = null;
    String	eusasn	    = null;
    String	eusath	    = null;
    String	eusass	    = null;
    String	euld1	    = null;
    String	eulv1	    = null;
    String	euld2	    = null;
    String	eulv2	    = null;
    String	euld3	    = null;
    String	eulv3	    = null;
    String	eucity	    = null;
    String	filename    = null;
    
    /**
     * No constructor sets ccna, so it stays null unless setccna is called, and the AVI insert then
     * binds null for CCNA.
     */
    String  ilec        = null;
    String  cc          = null;
    String  ccna        = null;
    
    // CSM 4 Column Device
    String  digdate4    = null;
    String  digtime4    = null;
    
    //  CSM 6 Column Device
    String  digdate6    = null;
    /**
     * No constructor sets transtype or transqual; only settranstype and settransqual change them.
     */
    String  transtype   = null;
    String  transqual   = null;
    
    
    /**
     * Only the first constructor sets reqTN, and it is the value bound to TN when this object is
     * logged. The second constructor sets wtn, which the AVI insert does not read, so an object
     * built that way is logged with a null TN.
     */
    String  reqTN       = null;
    
  // Constructor overload 1
	// AVI Order
    public AviObj( String seqnum,   String txnum,     String reqTN,
					  String eusapr,
					  String eusano,
					  String eusasf,  String eusasd,  String eusasn,
					  String eusath,  String eusass,  String euld1,
					  String eulv1,
					  String euld2,
					  String eulv2,   String euld3,   String eulv3,
					  String eucity,  String eustate, String euzip,
					   String ilec,
					  String cc,
					  String digdate4,
					  String digtime4,
					  String digdate6
					)
	{
		
		// Arguments are positional and all Strings, so swapping two of them still compiles. reqTN
		// comes third, and eustate comes before euzip. wtn, txtyp, txact, mkcode, filename, ccna,
		// transtype and transqual stay null.
		this.seqnum     = seqnum;
		this.reqTN      =reqTN;
		this.txnum		= txnum;
		this.eusapr 	= eusapr;
		this.eusano		= eusano;
		this.eusasf 	= eusasf;
		this.eusasd 	= eusasd;
		this.eusasn 	= eusasn;
		this.eusath 	= eusath;
		this.eusass 	= eusass;
		this.euld1	= euld1;
		this.eulv1	=eulv1;
		this.euld2	=euld2;
		this.eulv2	=eulv2;
		this.euld3	=euld3;
		this.eulv3	=eulv3;
		this.eucity	=eucity;
		this.eustate	=eustate;
		this.euzip=euzip;
		this.ilec		= ilec;
		this.cc		=cc;
		this.digdate4	=digdate4;
		this.digtime4	=digtime4;
		this.digdate6 	= digdate6;
		
		// Prints to standard output on every use of this overload; a null reqTN prints as the text
		// null.
		System.out.println("AVI OBJECT Request TN "+ reqTN);
			
	}
		
	// Constructor overload 2
	public AviObj( 	String seqnum,    
					String txnum,     
					String wtn,
					 String ilec,
					String cc,
					String digdate4,
					String digtime4,
					String digdate6)
	{
		// Sets only the identifiers, wtn, ilec, cc and the device date and time fields; reqTN and
		// every end-user address field stay null.
		this.seqnum		= seqnum;
		this.txnum		= txnum;
		this.wtn			= wtn;
		this.ilec			= ilec;
		this.cc				= cc;
		this.digdate4		= digdate4;
		this.digtime4		= digtime4;
		this.digdate6		= digdate6;
	
	}
	
  /**
   * Leaves every field null; callers fill it through the setters, passing this instance as each
   * setter's first argument.
   */
  public AviObj() {}

  //  Getter & Setter 
  public String  getseqnum()             { return seqnum; }
  /**
   * The same setter pattern is used throughout. The value goes into the aviobj argument, not into
   * this, so a.setseqnum(b, "7") makes b.getseqnum() return "7" and leaves a unchanged. A null
   * first argument throws NullPointerException.
   */
  public void    setseqnum(AviObj aviobj,String parmVal)     { aviobj.seqnum = parmVal; }
  
  public String  gettxnum()             { return txnum; }
  public void    settxnum(AviObj aviobj,String parmVal)     { aviobj.txnum = parmVal; }
  
  public String  gettxtyp()             { return txtyp; }
  public void    settxtyp(AviObj aviobj,String parmVal)     { aviobj.txtyp = parmVal; }

  public String  gettxact()             { return txact; }
  public void    settxact(AviObj aviobj,String parmVal)     { aviobj.txact = parmVal; }
  
  public String  getmkcode()             { return mkcode; }
  public void    setmkcode(AviObj aviobj,String parmVal)     { aviobj.mkcode = parmVal; }

  public String  getwtn()             { return wtn; }
  public void    setwtn(AviObj aviobj,String parmVal)     { aviobj.wtn= parmVal; }
  public String  geteuzip()             { return this.euzip; }
  public void    seteuzip(AviObj aviobj,String parmVal)     { aviobj.euzip = parmVal; }
  public String  geteustate()             { return eustate; }
  public void    seteustate(AviObj aviobj,String parmVal)     { aviobj.eustate = parmVal; }
  public String  geteusapr()             { return eusapr; }
  public void    seteusapr(AviObj aviobj,String parmVal)     { aviobj.eusapr = parmVal; }
  public String  geteusano()             { return eusano; }
  public void    seteusano(AviObj aviobj,String parmVal)     { aviobj.eusano = parmVal; }
  public String  geteusasf()             { return eusasf; }
  public void    seteusasf(AviObj aviobj,String parmVal)     { aviobj.eusasf = parmVal; }
  
 
  public String  geteusasd()             { return eusasd; }
  public void    seteusasd(AviObj aviobj,String parmVal)     { aviobj.eusasd = parmVal; }
  
  
  public String  geteusasn()             { return eusasn; }
  public void    seteusasn(AviObj aviobj,String parmVal)     { aviobj.eusasn = parmVal; }
  
  public String  geteusath()             { return eusath; }
  public void    seteusath(AviObj aviobj,String parmVal)     { aviobj.eusath = parmVal; }
  
  public String  geteusass()             { return eusass; }
  public void    seteusass(AviObj aviobj,String parmVal)     { aviobj.eusass = parmVal; }
  
  public String  geteuld1()             { return euld1; }
  public void    seteuld1(AviObj aviobj,String parmVal)     { aviobj.euld1 = parmVal; }
  
  public String  geteulv1()             { return eulv1; }
  public void    seteulv1(AviObj aviobj,String parmVal)     { aviobj.eulv1 = parmVal; }
  
  public String  geteuld2()             { return euld2; }
  public void    seteuld2(AviObj aviobj,String parmVal)     { aviobj.euld2 = parmVal; }
  
  public String  geteulv2()             { return eulv2; }
  public void    seteulv2(AviObj aviobj,String parmVal)     { aviobj.eulv2 = parmVal; }
  
  public String  geteuld3()              { return euld3; }
  public void    seteuld3(AviObj aviobj,String parmVal)     { aviobj.euld3 = parmVal; }
  
  public String  geteulv3()           { return eulv3; }
  public void    seteulv3(AviObj aviobj,String parmVal)     { aviobj.eulv3 = parmVal; }
  
  
  public String  geteucity()             { return eucity; }
  public void    seteucity(AviObj aviobj,String parmVal)     { aviobj.eucity = parmVal; }
  
  
  public String  getfilename()             { return this.filename; }
  public void    setfilename(AviObj aviobj,String parmVal)     { aviobj.filename = parmVal; }
  
  
  public String getilec()				{ return this.ilec;}
  public void   setilec(AviObj aviobj,String parmVal)    { aviobj.ilec=parmVal;}
  
  public String getcc()				{ return this.cc;}
  public void   setcc(AviObj aviobj,String parmVal)    { aviobj.cc=parmVal;}

  
  public String getccna()				{ return this.ccna;}
  public void   setccna(AviObj aviobj,String parmVal)    { aviobj.ccna=parmVal;}

  public String getdigdate4()				{ return this.digdate4;}
  public void   setdigdate4(AviObj aviobj,String parmVal)    { aviobj.digdate4=parmVal;}

  public String getdigtime4()				{ return this.digtime4;}
  public void   setdigtime4(AviObj aviobj,String parmVal)    { aviobj.digtime4=parmVal;}

  public String getdigdate6()				{ return this.digdate6;}
  public void   setdigdate6(AviObj aviobj,String parmVal)    { aviobj.digdate6=parmVal;}


  public String gettranstype()  {return this.transtype;}
  public void   settranstype(AviObj aviobj,String parmVal) { aviobj.transtype= parmVal; }


  public String gettransqual() {return  this.transqual;}
  public void   settransqual(AviObj aviobj,String parmVal) { aviobj.transqual= parmVal;}

  public String getreqTN () {return reqTN ;}

  /**
   * Like the other setters, this writes to the given object; getreqTN then returns the value that
   * the AVI insert binds to TN.
   */
  public void setreqTN (AviObj aviobj,String parmVal) { aviobj.reqTN = parmVal;}
  
 
}
