/*
 * Holds one address as plain String fields, along with a requested number and two extra tags, and
 * can be serialized. Each value can be set in three ways: directly through its public field,
 * through a constructor, or through a setter. Every getter reads from the object it is called on.
 * Every setter writes to the object passed as its first argument, so the receiver and the target
 * can be two different objects.
 */
package com.zalterio.preorder;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object without custom
 * code.
 */
public class AddressObj
    implements Serializable {
	/**
	 * Leaves every field null; the getters then return null rather than an empty string.
	 */
	public AddressObj() {
	}
	/**
	 * The fields are public, so code that writes them directly skips the setters.
	 */
	public String eusapr;
	public String eusano;
	public String eusasf;
	public String eusasd;
	public String eusasn;
	public String eusath;
	public String eusass;
	public String euld1;
	public String eulv1;
	public String euld2;
	public String eulv2;
	public String euld3;
	public String eulv3;
	public String eucity;
	public String eustate;
	public String euzip;
	public String ilec;
	public String networkType;
	public String reqTN;
	public String geteuzip() { return this.euzip; }
	/**
	 * Writes to the argument rather than to this. For example, a.seteuzip(b, "12345") changes b's
	 * zip and leaves a's unchanged. A null first argument throws NullPointerException.
	 */
	public void seteuzip(AddressObj addressobj, String _euzip) {
	  addressobj.euzip = _euzip;
	}
	public String geteustate() { return this.eustate; }
	public void seteustate(AddressObj addressobj, String _eustate) {
	  addressobj.eustate = _eustate;
	}
	public String geteusapr() { return this.eusapr; }
	public void seteusapr(AddressObj addressobj, String _eusapr) {
	  addressobj.eusapr = _eusapr;
	}
	public String geteusano() { return this.eusano; }
	public void seteusano(AddressObj addressobj, String _eusano) {
	  addressobj.eusano = _eusano;
	}
	public String geteusasf() { return this.eusasf; }
	public void seteusasf(AddressObj addressobj, String _eusasf) {
	  addressobj.eusasf = _eusasf;
	}
	public String geteusasd() { return this.eusasd; }
	public void seteusasd(AddressObj addressobj, String _eusasd) {
	  addressobj.eusasd = _eusasd;
	}
	public String geteusasn() { return this.eusasn; }
	public void seteusasn(AddressObj addressobj, String _eusasn) {
	  addressobj.eusasn = _eusasn;
	}
	public String geteusath() { return this.eusath; }
	public void seteusath(AddressObj addressobj, String _eusath) {
	  addressobj.eusath = _eusath;
	}
	public String geteusass() { return this.eusass; }
	public void seteusass(AddressObj addressobj, String _eusass) {
	  addressobj.eusass = _eusass;
	}
	public String geteuld1() { return this.euld1; }
	public void seteuld1(AddressObj addressobj, String _euld1) {
	  addressobj.euld1 = _euld1;
	}
	public String geteulv1() { return this.eulv1; }
	public void seteulv1(AddressObj addressobj, String _eulv1) {
	  addressobj.eulv1 = _eulv1;
	}
	public String geteuld2() { return this.euld2; }
	public void seteuld2(AddressObj addressobj, String _euld2) {
	  addressobj.euld2 = _euld2;
	}
	public String geteulv2() { return this.eulv2; }
	public void seteulv2(AddressObj addressobj, String _eulv2) {
	  addressobj.eulv2 = _eulv2;
	}
	public String geteuld3() { return this.euld3; }
	public void seteuld3(AddressObj addressobj, String _euld3) {
	  addressobj.euld3 = _euld3;
	}
	public String geteulv3() { return this.eulv3; }
	public void seteulv3(AddressObj addressobj, String _eulv3) {
	  addressobj.eulv3 = _eulv3;
	}
	public String geteucity() { return this.eucity; }
	public void seteucity(AddressObj addressobj, String _eucity) {
	  addressobj.eucity = _eucity;
	}

    /**
     * ilec and networkType are set only by the longer constructor, by their setters or by direct
     * field access; the shorter constructor leaves them null.
     */
    public String getilec() { return this.ilec; }
    public void setilec(AddressObj addressobj, String _ilec) {
      addressobj.ilec = _ilec;
    }

    public String getnetworkType() { return this.networkType; }
    public void setnetworkType(AddressObj addressobj, String _networkType) {
      addressobj.networkType = _networkType;
    }
	/**
	 * Same pattern as the other accessors: the getter reads this object, and the setter writes the
	 * object it is given.
	 */
	public String getreqTN() { return this.reqTN; }
	public void setreqTN(AddressObj addressobj, String _reqTN) {
	  addressobj.reqTN = _reqTN;
	}
	//constructor
	public AddressObj(String reqTN,String eusapr, String eusano, String eusasf,
					  String eusasd, String eusasn, String eusath, String eusass, String euld1,
					  String eulv1, String euld2, String  eulv2, String euld3, String  eulv3,
					  String eucity, String  eustate, String euzip) {
		// This constructor does not assign ilec or networkType, so they stay null. All arguments
		// are Strings taken by position, so two swapped arguments still compile and silently land
		// in the wrong fields.
		this.reqTN = reqTN;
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
	}


    /**
     * Takes the same seventeen values in the same order as the shorter constructor, then ilec and
     * networkType as the last two arguments.
     */
    public AddressObj(String reqTN,String eusapr, String eusano, String eusasf,
                      String eusasd, String eusasn, String eusath, String eusass, String euld1,
                      String eulv1, String euld2, String  eulv2, String euld3, String  eulv3,
                      String eucity, String  eustate, String euzip, String ilec, String networkType) {
        this.reqTN = reqTN;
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
        // The only constructor that fills these two fields.
        this.ilec = ilec;
        this.networkType = networkType;
    }
}
