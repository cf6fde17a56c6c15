/*
 * Serializable holder for a telephone number, an ilec code and a network type, which testATTCSI
 * passes to performPreOrder.
 */
package com.zalterio.preorder;

import java.io.Serializable;

public class TnObj implements Serializable{
    
    public String tn;
    public String ilec;
    public String networkType;
    
    public TnObj(){
        tn = null;
        ilec = null;
        networkType = null;
    }
    public TnObj(String tn, String ilec, String networkType){
        this.tn = tn;
        this.ilec = ilec;
        this.networkType = networkType;
    }
    /**
     * Leaves ilec and networkType null.
     */
    public TnObj(String tn){
        this.tn = tn;
    }
    
    public String getTn() {
        return tn;
    }
    /**
     * Each setter writes to the TnObj it is given, not to this.
     */
    public void setTn(TnObj addressObj, String tn) {
        addressObj.tn = tn;
    }
    public String getIlec() {
        return ilec;
    }
    public void setIlec(TnObj addressObj, String ilec) {
        addressObj.ilec = ilec;
    }
    public String getNetworkType() {
        return networkType;
    }
    public void setNetworkType(TnObj addressObj, String networkType) {
        addressObj.networkType = networkType;
    }

}
