package com.zalterio.preorder;

import java.io.Serializable;

/**
 * Class to hold pre-order query data
 * 
 *
 */
@SuppressWarnings("serial")
public class LQObj implements Serializable{
	
	/**
	 * Holds one pre-order query record as plain strings. No field is checked or converted here,
	 * and any field a constructor does not set stays null.
	 */
	private String		seqnum = null;
	private String		txnum = null;
	private String		txtyp = null;
	private String		txact = null;
	private String		mkcode = null;
	private String		wtn = null;
	private String		euzip = null;
	private String		eustate = null;
	private String		eusapr = null;
	private String		eusano = null;
	private String		eusasf = null;
	private String		eusasd = null;
	private String		eusasn = null;
	private String		eusath = null;
	private String		eusass = null;
	private String		euld1 = null;
	private String		eulv1 = null;
	private String		euld2 = null;
	private String		eulv2 = null;
	private String		euld3 = null;
	private String		eulv3 = null;
	private String		eucity = null;
	private String		filename = null;
	private String		ilec = null;
	private String		cc = null;
	private String		ccna = null;
	private String		digdate4 = null;
	private String		digtime4 = null;
	private String		digdate6 = null;
	private String		transtype = null;
	private String		transqual = null;
	private String		npanxx = null;
	
	
	/**
	 * Full constructor. It sets every field except mkcode and npanxx, which stay null until their
	 * setters are called. All parameters are Strings passed by position, so two swapped arguments
	 * still compile and land in the wrong fields.
	 */
	public LQObj(String seqnum, String txnum, String txtyp, String txact,
			String wtn, String euzip, String eustate, String eusapr,
			String eusano, String eusasf, String eusasd, String eusasn,
			String eusath, String eusass, String euld1, String eulv1,
			String euld2, String eulv2, String euld3, String eulv3,
			String eucity, String filename, String ilec, String cc, String ccna,
			String digdate4, String digtime4, String digdate6, String transtype,
			String transqual) {
		super();
		this.seqnum = seqnum;
		this.txnum = txnum;
		this.txtyp = txtyp;
		this.txact = txact;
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
		this.ilec = ilec;
		this.cc = cc;
		this.ccna = ccna;
		this.digdate4 = digdate4;
		this.digtime4 = digtime4;
		this.digdate6 = digdate6;
		this.transtype = transtype;
		this.transqual = transqual;
		
	}
	
	/**
	 * Short form that sets only the ids, wtn, ilec, cc and the three date and time strings. Every
	 * address, location and type field stays null.
	 */
	public LQObj(String seqnum, String txnum, String wtn, String ilec, String cc,
			String digdate4, String digtime4, String digdate6)
	{
		super();
		
		this.seqnum = seqnum;
		this.txnum = txnum;
		this.wtn = wtn;
		this.ilec = ilec;
		this.cc = cc;
		this.digdate4 = digdate4;
		this.digtime4 = digtime4;
		this.digdate6 = digdate6;
		
	}//CTOR
	
	/**
	 * Address form that takes npanxx in place of wtn. Its parameters run eucity, eustate, euzip,
	 * which is not the order the full constructor uses, so copy call sites with care. It leaves
	 * wtn, txtyp, txact, mkcode, ccna, filename, transtype and transqual null.
	 */
	public LQObj(String seqnum, String txnum, String npanxx, String eusapr,
			String eusano, String eusasf, String eusasd, String eusasn,
			String eusath, String eusass, String euld1, String eulv1,
			String euld2, String eulv2, String euld3, String eulv3,
			String eucity, String eustate, String euzip, String ilec,
			String cc, String digdate4, String digtime4, String digdate6) {

		super();
		
		this.seqnum = seqnum;
		this.txnum = txnum;
		this.npanxx = npanxx;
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
		this.eustate = eustate;
		this.euzip = euzip;
		this.ilec = ilec;
		this.cc = cc;
		this.digdate4 = digdate4;
		this.digtime4 = digtime4;
		this.digdate6 = digdate6;
		
	}
	
	/**
	 * 
	 *CTOR
	 */
	public LQObj(){
		
	}
	/**
	 * @return the cc
	 */
	public String getCc() {
		// The getters return the stored reference as is, so callers must expect null for any field
		// the chosen constructor skipped.
		return cc;
	}
	/**
	 * @param cc the cc to set
	 */
	public void setCc(String cc) {
		this.cc = cc;
	}
	/**
	 * @return the ccna
	 */
	public String getCcna() {
		return ccna;
	}
	/**
	 * @param ccna the ccna to set
	 */
	public void setCcna(String ccna) {
		this.ccna = ccna;
	}
	/**
	 * @return the digdate4
	 */
	public String getDigdate4() {
		return digdate4;
	}
	/**
	 * @param digdate4 the digdate4 to set
	 */
	public void setDigdate4(String digdate4) {
		this.digdate4 = digdate4;
	}
	/**
	 * @return the digdate6
	 */
	public String getDigdate6() {
		return digdate6;
	}
	/**
	 * @param digdate6 the digdate6 to set
	 */
	public void setDigdate6(String digdate6) {
		this.digdate6 = digdate6;
	}
	/**
	 * @return the digtime4
	 */
	public String getDigtime4() {
		return digtime4;
	}
	/**
	 * @param digtime4 the digtime4 to set
	 */
	public void setDigtime4(String digtime4) {
		this.digtime4 = digtime4;
	}
	/**
	 * @return the eucity
	 */
	public String getEucity() {
		return eucity;
	}
	/**
	 * @param eucity the eucity to set
	 */
	public void setEucity(String eucity) {
		this.eucity = eucity;
	}
	/**
	 * @return the euld1
	 */
	public String getEuld1() {
		return euld1;
	}
	/**
	 * @param euld1 the euld1 to set
	 */
	public void setEuld1(String euld1) {
		this.euld1 = euld1;
	}
	/**
	 * @return the euld2
	 */
	public String getEuld2() {
		return euld2;
	}
	/**
	 * @param euld2 the euld2 to set
	 */
	public void setEuld2(String euld2) {
		this.euld2 = euld2;
	}
	/**
	 * @return the euld3
	 */
	public String getEuld3() {
		return euld3;
	}
	/**
	 * @param euld3 the euld3 to set
	 */
	public void setEuld3(String euld3) {
		this.euld3 = euld3;
	}
	/**
	 * @return the eulv1
	 */
	public String getEulv1() {
		return eulv1;
	}
	/**
	 * @param eulv1 the eulv1 to set
	 */
	public void setEulv1(String eulv1) {
		this.eulv1 = eulv1;
	}
	/**
	 * @return the eulv2
	 */
	public String getEulv2() {
		return eulv2;
	}
	/**
	 * @param eulv2 the eulv2 to set
	 */
	public void setEulv2(String eulv2) {
		this.eulv2 = eulv2;
	}
	/**
	 * @return the eulv3
	 */
	public String getEulv3() {
		return eulv3;
	}
	/**
	 * @param eulv3 the eulv3 to set
	 */
	public void setEulv3(String eulv3) {
		this.eulv3 = eulv3;
	}
	/**
	 * @return the eusano
	 */
	public String getEusano() {
		return eusano;
	}
	/**
	 * @param eusano the eusano to set
	 */
	public void setEusano(String eusano) {
		this.eusano = eusano;
	}
	/**
	 * @return the eusapr
	 */
	public String getEusapr() {
		return eusapr;
	}
	/**
	 * @param eusapr the eusapr to set
	 */
	public void setEusapr(String eusapr) {
		this.eusapr = eusapr;
	}
	/**
	 * @return the eusasd
	 */
	public String getEusasd() {
		return eusasd;
	}
	/**
	 * @param eusasd the eusasd to set
	 */
	public void setEusasd(String eusasd) {
		this.eusasd = eusasd;
	}
	/**
	 * @return the eusasf
	 */
	public String getEusasf() {
		return eusasf;
	}
	/**
	 * @param eusasf the eusasf to set
	 */
	public void setEusasf(String eusasf) {
		this.eusasf = eusasf;
	}
	/**
	 * @return the eusasn
	 */
	public String getEusasn() {
		return eusasn;
	}
	/**
	 * @param eusasn the eusasn to set
	 */
	public void setEusasn(String eusasn) {
		this.eusasn = eusasn;
	}
	/**
	 * @return the eusass
	 */
	public String getEusass() {
		return eusass;
	}
	/**
	 * @param eusass the eusass to set
	 */
	public void setEusass(String eusass) {
		this.eusass = eusass;
	}
	/**
	 * @return the eusath
	 */
	public String getEusath() {
		return eusath;
	}
	/**
	 * @param eusath the eusath to set
	 */
	public void setEusath(String eusath) {
		this.eusath = eusath;
	}
	/**
	 * @return the eustate
	 */
	public String getEustate() {
		return eustate;
	}
	/**
	 * @param eustate the eustate to set
	 */
	public void setEustate(String eustate) {
		this.eustate = eustate;
	}
	/**
	 * @return the euzip
	 */
	public String getEuzip() {
		return euzip;
	}
	/**
	 * @param euzip the euzip to set
	 */
	public void setEuzip(String euzip) {
		this.euzip = euzip;
	}
	/**
	 * @return the filename
	 */
	public String getFilename() {
		return filename;
	}
	/**
	 * @param filename the filename to set
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}
	/**
	 * @return the ilec
	 */
	public String getIlec() {
		return ilec;
	}
	/**
	 * @param ilec the ilec to set
	 */
	public void setIlec(String ilec) {
		this.ilec = ilec;
	}
	/**
	 * @return the mkcode
	 */
	public String getMkcode() {
		return mkcode;
	}
	/**
	 * @param mkcode the mkcode to set
	 */
	public void setMkcode(String mkcode) {
		this.mkcode = mkcode;
	}
	/**
	 * @return the npanxx
	 */
	public String getNpanxx() {
		return npanxx;
	}
	/**
	 * @param npanxx the npanxx to set
	 */
	public void setNpanxx(String npanxx) {
		this.npanxx = npanxx;
	}
	/**
	 * @return the seqnum
	 */
	public String getSeqnum() {
		return seqnum;
	}
	/**
	 * @param seqnum the seqnum to set
	 */
	public void setSeqnum(String seqnum) {
		this.seqnum = seqnum;
	}
	/**
	 * @return the transqual
	 */
	public String getTransqual() {
		return transqual;
	}
	/**
	 * @param transqual the transqual to set
	 */
	public void setTransqual(String transqual) {
		this.transqual = transqual;
	}
	/**
	 * @return the transtype
	 */
	public String getTranstype() {
		return transtype;
	}
	/**
	 * @param transtype the transtype to set
	 */
	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}
	/**
	 * @return the txact
	 */
	public String getTxact() {
		return txact;
	}
	/**
	 * @param txact the txact to set
	 */
	public void setTxact(String txact) {
		this.txact = txact;
	}
	/**
	 * @return the txnum
	 */
	public String getTxnum() {
		return txnum;
	}
	/**
	 * @param txnum the txnum to set
	 */
	public void setTxnum(String txnum) {
		this.txnum = txnum;
	}
	/**
	 * @return the txtyp
	 */
	public String getTxtyp() {
		return txtyp;
	}
	/**
	 * @param txtyp the txtyp to set
	 */
	public void setTxtyp(String txtyp) {
		this.txtyp = txtyp;
	}
	/**
	 * @return the wtn
	 */
	public String getWtn() {
		return wtn;
	}
	/**
	 * @param wtn the wtn to set
	 */
	public void setWtn(String wtn) {
		this.wtn = wtn;
	}
	
}//CLASS LQObj
