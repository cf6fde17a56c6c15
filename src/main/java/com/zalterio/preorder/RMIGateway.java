/*
 * Remote interface that clients call over RMI; every method returns a String and can throw
 * RemoteException. performPreOrder takes either a telephone-number object or an address object,
 * with or without ilecId and type.
 */
package com.zalterio.preorder;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RMIGateway extends Remote {

	String getCsi() throws RemoteException;
	String getCsi(CsiObj c) throws RemoteException;
	String getAvi() throws RemoteException;
	String getAvi(AviObj c) throws RemoteException;
	String getLqi() throws RemoteException;
	String getLqi(LQObj c) throws RemoteException;
	String performPreOrder(TnObj tn, String ilecId, String type) throws RemoteException;
	String performPreOrder(TnObj tn) throws RemoteException;
	String performPreOrder(AddressObj addobj, String ilecId, String type) throws RemoteException;
	String performPreOrder(AddressObj addobj) throws RemoteException;
}
