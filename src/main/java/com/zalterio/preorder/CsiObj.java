/*
 * Holds the string fields of one CSI preorder request as a serializable value object, which the
 * logging code in CreatePreOrderRequestEntry reads through its getters. Three constructors fill
 * different subsets of the fields and leave the rest null, and there is no no-argument
 * constructor. Setters write to the CsiObj passed as their first argument, not to the receiver.
 * The logging code inserts a row only when wtn is non-null, and it takes TXNUM, TN, CCNA and CC
 * from txnum, wtn, ccna and cc.
 */
package com.zalterio.preorder;

import java.io.Serializable;

/**
 * Fields have no access modifier, so classes in the same package can assign them without the
 * setters.
 */
public class CsiObj implements Serializable
{
	
   // CSI facility
		
	String  seqnum    = null;
	String	txnum		= null;
	String	txtyp		= null;
	String	txact		= null;
	String	mkcode      = null;
	String	wtn		= null;
	String	eustate	= null;
	String	filename	= null;
	String  ilec		= null;
	String  cc          = null;
	/**
	 * No constructor sets ccna, so a logged CSI row gets a null CCNA unless setccna was called
	 * first.
	 */
	String  ccna        = null;
	
	// CSM 4 Column Device
	String  digdate4	= null;
	String  digtime4	= null;
	
	//  CSM 6 Column Device
	String  digdate6	= null;
	
	String  transqual	= null;
	String  transtype	= null;
	

	public CsiObj(
					//seq_num
					String seqnum,

                    // tx_num
					String txnum,

				    //wtn
					String wtn,
					String ilec,
					// ilec cc
					String cc,
		
					String digdate4,
					String digtime4,
					String digdate6
						
				 )
	{
		
      // Sets the same fields as the nine-argument overload except eustate, which stays null.
      this.seqnum = seqnum;
	  this.txnum  = txnum;
	  this.wtn	  = wtn;
	  this.ilec	  = ilec;
	  this.cc     = cc;
	  this.digdate4= digdate4;
	  this.digtime4= digtime4;
	  this.digdate6= digdate6;
		
	}
		

	/******************************************************************
	* Constructor that also takes the end user state
	** 
	**/

		public CsiObj(
					  //seq_num
						String seqnum,

						// tx_num
						String txnum,

						//wtn
						String wtn,
						String ilec,
						// ilec cc
						String cc,

						String eustate,
	
						String digdate4,
						String digtime4,
						String digdate6
						
				 )
		{
			
			// Calling super() explicitly changes nothing, since Java runs Object's constructor
			// implicitly; it must stay the first statement.
			super();
			this.seqnum = seqnum;
			this.txnum  = txnum;
			this.wtn	  = wtn;
			this.ilec	  = ilec;
			this.cc     = cc;
			this.eustate = eustate;
			this.digdate4= digdate4;
			this.digtime4= digtime4;
			this.digdate6= digdate6;
		}
		
		
	
		
	public CsiObj(
                    String wtn,
									
					String ilec,
					
					String cc
     
					
				  )
	{
		
      // Sets only wtn, ilec and cc, so seqnum and txnum stay null. A request built this way is
      // still logged, with a null TXNUM, because logging checks only wtn.
      this.wtn		= wtn;
      this.ilec		= ilec;
      this.cc			= cc;

	}
	
	//	Getters and Setters
	public String  getseqnum()             { return seqnum; }
	/**
	 * As in AviObj, the value is stored in csiobj, not in this, so x.setseqnum(y, "5") changes y
	 * only.
	 */
	public void    setseqnum(CsiObj csiobj,String parmVal)     { csiobj.seqnum = parmVal; }

	public String  gettxnum()             { return txnum; }
	public void    settxnum(CsiObj csiobj,String parmVal)     { csiobj.txnum = parmVal; }

	public String  gettxtyp()             { return txtyp; }
	public void    settxtyp(CsiObj csiobj,String parmVal)     { csiobj.txtyp = parmVal; }

	public String  gettxact()             { return txact; }
	public void    settxact(CsiObj csiobj,String parmVal)     { csiobj.txact = parmVal; }

	public String  getmkcode()             { return mkcode; }
	public void    setmkcode(CsiObj csiobj,String parmVal)     { csiobj.mkcode = parmVal; }

	public String  getwtn()             { return wtn; }
	public void    setwtn(CsiObj csiobj,String parmVal)     { csiobj.wtn= parmVal; }
	public String  geteustate()             { return this.eustate; }
	public void    seteustate(CsiObj csiobj,String parmVal)     { csiobj.eustate = parmVal; }
	public String  getfilename()             { return this.filename; }
	public void    setfilename(CsiObj csiobj,String parmVal)     { csiobj.filename = parmVal; }
	public String getilec()				{ return this.ilec;}
	public void   setilec(CsiObj csiobj,String parmVal)    { csiobj.ilec=parmVal;}
	public String getcc()				{ return this.cc;}
	public void   setcc(CsiObj csiobj,String parmVal)    { csiobj.cc=parmVal;}
	
		
	public String gettransqual()  {return this.transqual;}
	public void   settransqual(CsiObj csiobj,String parmVal) { csiobj.transqual= parmVal;}
	
	
	public String gettranstype()  {return this.transtype;}
	public void   settranstype(CsiObj csiobj,String parmVal) { csiobj.transtype= parmVal; }
	
	public String getdigdate4()				{ return this.digdate4;}
	public void   setdigdate4(CsiObj csiobj,String parmVal)    { csiobj.digdate4=parmVal;}
	
	public String getdigtime4()				{ return this.digtime4;}
	public void   setdigtime4(CsiObj csiobj,String parmVal)    { csiobj.digtime4=parmVal;}
	
	public String getdigdate6()				{ return this.digdate6;}
	public void   setdigdate6(CsiObj csiobj,String parmVal)    { csiobj.digdate6=parmVal;}
	
    public String getccna()				{ return this.ccna;}
    public void   setccna(CsiObj csiobj,String parmVal)    { csiobj.ccna=parmVal;}
}
