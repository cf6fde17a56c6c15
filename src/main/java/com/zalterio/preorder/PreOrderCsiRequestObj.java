/*
 * Holds one pre-order request as a set of String fields, all null until assigned. A record is
 * filled either at once through the full constructor or field by field through the setters, and
 * read back through the matching getters. Each setter writes to the object passed as its first
 * argument, not to the object it is called on, while each getter reads from the object it is
 * called on. Fields have package access, so classes in this package can also read and write them
 * directly.
 */
package com.zalterio.preorder;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or renaming fields changes it and breaks reading previously serialized instances.
 */
@SuppressWarnings("serial")
public class PreOrderCsiRequestObj implements Serializable
{//CLASS PreOrderCsiRequestObj
	
	/**
	 * Every field starts as null, and any field never assigned keeps that value, so getters can
	 * return null and callers must handle it.
	 */
	String tranqual=null;
	String transtype=null;
	String senderid=null;
	String digdate4=null;
	String digtime4=null;
	String headqualifier=null;
	String seqnum=null;
	String digdate6=null;
	String txnum=null;
	String txtyp=null;
	String txact=null;
	String mkcode=null;
	String cc=null;
	String ccna=null;
	String wtn=null;
	String euzip=null;
	String eustate=null;
	String eusapr=null;
	String eusano=null;
	String eusasf=null;
	String eusasd=null;
	String eusasn=null;
	String eusath=null;
	String eusass=null;
	String euld1=null;
	String eulv1=null;
	String euld2=null;
	String eulv2=null;
	String euld3=null;
	String eulv3=null;
	String eucity=null;
	String filename=null;
	
	/**
	 * Takes all 32 values by position, in the same order as the field declarations. Because every
	 * parameter is a String, swapping two arguments still compiles and stores each value in the
	 * wrong field, so call sites must follow this order exactly.
	 */
	public PreOrderCsiRequestObj(String tranqual, String transtype,
			String senderid, String digdate4, String digtime4,
			String headqualifier, String seqnum, String digdate6,
			String txnum, String txtyp, String txact, String mkcode, String cc,
			String ccna, String wtn, String euzip, String eustate,
			String eusapr, String eusano, String eusasf, String eusasd,
			String eusasn, String eusath, String eusass, String euld1,
			String eulv1, String euld2, String eulv2, String euld3,
			String eulv3, String eucity, String filename) {
		
		super();
		
		this.tranqual = tranqual;
		this.transtype = transtype;
		this.senderid = senderid;
		this.digdate4 = digdate4;
		this.digtime4 = digtime4;
		this.headqualifier = headqualifier;
		this.seqnum = seqnum;
		this.digdate6 = digdate6;
		this.txnum = txnum;
		this.txtyp = txtyp;
		this.txact = txact;
		this.mkcode = mkcode;
		this.cc = cc;
		this.ccna = ccna;
		this.wtn = wtn;
		this.euzip = euzip;
		this.eustate = eustate;
		this.eusapr = eusapr;
		this.eusano = eusano;
		this.eusasf = eusasf;
		this.eusasd = eusasd;
		this.eusasn = eusasn;
		this.eusath = eusath;
		this.eusass = eusass;
		this.euld1 = euld1;
		this.eulv1 = eulv1;
		this.euld2 = euld2;
		this.eulv2 = eulv2;
		this.euld3 = euld3;
		this.eulv3 = eulv3;
		this.eucity = eucity;
		this.filename = filename;
		
		
	}//CTOR
	
	/**
	 * Leaves every field null; values must then come from the setters or from direct field access
	 * within the package.
	 */
	public PreOrderCsiRequestObj(){
		
	}
	
	/**
	 * Returns the receiver's own field, unlike the setters, which write to the object passed to
	 * them.
	 */
	public String gettranqual(){
		
		return (tranqual);
		
	}
	
	/**
	 * Assigns to preobj, not to this: x.settranqual(y, "A") sets y's tranqual to "A" and leaves x
	 * unchanged. To change the receiver, pass it as preobj, as in x.settranqual(x, "A"). A null
	 * preobj throws NullPointerException. Every setter in this class follows the same pattern.
	 */
	public void settranqual(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.tranqual = parmVal;
	}
	
	public String gettranstype(){
		
		return (transtype);
		
	}
	
	public void settranstype(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.transtype = parmVal;
	}
	
	public String getsenderid(){
		
		return (senderid);
		
	}
	
	public void setsenderid(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.senderid = parmVal;
	}
	
	public String getdigdate4(){
		
		return (digdate4);
		
	}
	
	public void setdigdate4(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.digdate4 = parmVal;
	}
	
	public String getdigtime4(){
		
		return (digtime4);
		
	}
	
	public void setdigtime4(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.digtime4 = parmVal;
	}
	
	public String getheadqualifier(){
		
		return (headqualifier);
		
	}
	
	public void setheadqualifier(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.headqualifier = parmVal;
	}
	
	public String getseqnum(){
		
		return (seqnum);
		
	}
	
	public void setseqnum(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.seqnum = parmVal;
	}
	
	public String getdigdate6(){
		
		return (digdate6);
		
	}
	
	public void setdigdate6(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.digdate6 = parmVal;
	}
	
	public String gettxnum(){
		
		return (txnum);
		
	}
	
	public void settxnum(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.txnum = parmVal;
	}
	
	public String gettxtyp(){
		
		return (txtyp);
		
	}
	
	public void settxtyp(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.txtyp = parmVal;
	}
	
	public String gettxact(){
		
		return (txact);
		
	}
	
	/**
	 * Like the other setters, this assigns only preobj's field; the receiver is left unchanged.
	 */
	public void settxact(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.txact = parmVal;
		
		
	}
	
	public String getmkcode(){
		
		return (mkcode);
		
	}
	
	public void setmkcode(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.mkcode = parmVal;
	}
	
	public String getcc(){
		
		return (cc);
		
	}
	
	public void setcc(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.cc = parmVal;
	}
	
	public String getccna(){
		
		return (ccna);
		
	}
	
	public void setccna(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.ccna = parmVal;
	}
	
	public String getwtn(){
		
		return (wtn);
		
	}
	
	public void setwtn(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.wtn = parmVal;
	}
	
	public String geteuzip(){
		
		return (euzip);
		
	}
	
	public void seteuzip(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.euzip = parmVal;
	}
	
	public String geteustate(){
		
		return (eustate);
		
	}
	
	public void seteustate(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eustate = parmVal;
	}
	
	public String geteusapr(){
		
		return (eusapr);
		
	}
	
	public void seteusapr(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusapr = parmVal;
	}
	
	public String geteusano(){
		
		return (eusano);
		
	}
	
	public void seteusano(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusano = parmVal;
	}
	
	public String geteusasf(){
		
		return (eusasf);
		
	}
	
	public void seteusasf(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusasf = parmVal;
	}

	public String geteusasd(){
		
		return (eusasd);
		
	}
	
	public void seteusasd(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusasd = parmVal;
	}
	
	public String geteusasn(){
		
		return (eusasn);
		
	}
	
	public void seteusasn(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusasn = parmVal;
	}
	
	public String geteusath(){
		
		return (eusath);
		
	}
	
	public void seteusath(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusath = parmVal;
	}
	
	public String geteusass(){
		
		return (eusass);
		
	}
	
	public void seteusass(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eusass = parmVal;
	}
	
	public String geteuld1(){
		
		return (euld1);
		
	}
	
	public void seteuld1(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.euld1 = parmVal;
	}
	
	public String geteulv1(){
		
		return (eulv1);
		
	}
	
	public void seteulv1(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eulv1 = parmVal;
	}
	
	public String geteuld2(){
		
		return (euld2);
		
	}
	
	public void seteuld2(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.euld2 = parmVal;
	}
	
	public String geteuld3(){
		
		return (euld3);
		
	}
	
	/**
	 * Writes to preobj's euld3 only; euld1 and euld2 have their own setters, so assigning one
	 * never affects the others.
	 */
	public void seteuld3(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.euld3= parmVal;
	}
	
	public String geteucity(){
		
		return (eucity);
		
	}
	
	public void seteucity(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.eucity = parmVal;
	}

	/**
	 * Returns the stored filename unchanged; it is null unless set through the full constructor,
	 * setfilename or direct field access.
	 */
	public String getfilename(){
		
		return (filename);
		
	}
	
	/**
	 * Same pattern as the other setters: preobj receives the value and must not be null.
	 */
	public void setfilename(PreOrderCsiRequestObj preobj, String parmVal){
		
		preobj.filename = parmVal;
	}

	
}//CLASS PreOrderCsiRequestObj
