/*
 * A manual driver that builds an RMIGatewayImpl, loads its settings from a config file path, and
 * sends preorder requests keyed by telephone number or by address.
 */
package com.zalterio.preorder;

public class testATTCSI {

    RMIGatewayImpl server;
    TnObj tnObj;
    
    public testATTCSI(){
        try{
            server = new RMIGatewayImpl();
            // If the constructor or the config load throws, the message is printed and server may
            // be left null.
            server.setSystemProperties("D:/eclipse/workspace/tscp_dev/preoder_change/conf/precsi.config");
        } catch (Exception e) {
            System.out.println("Exception e " + e.getMessage());
        }
    }
    
    public void testATTPreorderTN(){
        // The ilec value "3" equals BaseParser.ILEC_ATT.
        tnObj = new TnObj("5555550100", "3", "2595");
        server.performPreOrder(tnObj);
    }
    
    public void testATTLqiAddress(){
        // The address form passes nineteen positional arguments, with unused fields set to null.
        AddressObj addressObj = new AddressObj
        ("5555550101",
        null,
        "123",
        null,
        "W",
        "Elm",
        "St",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        "Sampletown",
        "CA",
        "90000",
        "3",
        "2595");
        server.performPreOrder(addressObj);
    }
    
    
    public static void main(String[] args){
        testATTCSI t = new testATTCSI();
        // Only the telephone-number request runs; testATTLqiAddress is not called.
        t.testATTPreorderTN();
    }
    
}
