/*
 * RMI server for pre-order requests. main loads the configuration file into the static properties,
 * which also become the JVM's system properties, and binds one instance under the PREORDERSERVER
 * name. Each performPreOrder call draws a fresh sequence number and builds request objects stamped
 * with the current date and time. It then runs the AVI, CSI and LQI processors in turn on the
 * calling thread, records a database entry and returns the sequence number. Every method that
 * touches the shared request fields or date formatters is synchronized, so calls are served one at
 * a time.
 */
package com.zalterio.preorder;

import com.zalterio.preorder.util.TnStringUtils;

import java.io.FileInputStream;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class RMIGatewayImpl extends UnicastRemoteObject implements RMIGateway {
	
	ProcessCsiRequest pcsi = null;
	ProcessLqiRequest plqi = null;
	ProcessAviRequest pavi = null;
	
	SequenceGenerator sg = null;
	CsiObj csiobj = null;
	AviObj aviobj = null;
	LQObj lqiobj = null;
		
	
	static Properties p = null;  
	
	FileInputStream inStream    = null;
	static RMIGatewayImpl obj;
	String seqNum = null;
	
	/**
	 * Gives a two-digit year, month and day. digdate6 gives an eight-digit date with a four-digit
	 * year, and digtime4 gives the 24-hour hour and minute. These SimpleDateFormat instances are
	 * not thread-safe and are used only from synchronized methods.
	 */
	Format digdate4 = new SimpleDateFormat("yyMMdd");
	Format digdate6 = new SimpleDateFormat("yyyyMMdd");
	Format digtime4 = new SimpleDateFormat("HHmm");
	Date date = null;
	static String serverName = null;
	CreatePreOrderRequestEntry cpore = new CreatePreOrderRequestEntry();
	
	public RMIGatewayImpl() throws RemoteException {
    }
	
	/**
	 * The no-argument getters return a constant and do no work.
	 */
	public String getCsi()
	{
		return "PON_NUMBER";
	}
	
	/**
	 * Runs the CSI processor by calling run on the current thread rather than starting it. An
	 * exception is only logged and the same constant is returned either way, so performPreOrder
	 * carries on to the next step.
	 */
	public synchronized String getCsi(CsiObj c)
	{
		//Create Csi Request
		
		if(c != null)
		{
			try
			{
					
				//Instantiate and run process csi request
				pcsi = new ProcessCsiRequest(c, p);
				pcsi.run();				
			}
			catch(Exception e)
			{
				System.out.println("[RMIGatewayImpl][getCsi] Exception " + e.getMessage() );
				
			}
		}
		return "PON_NUMBER";
		
	}
	
	public String getAvi()
	{
		return "PON_NUMBER";
			
	}	
		
		
	/**
	 * Returns "PON", unlike the other getters; a null request skips processing.
	 */
	public synchronized String getAvi(AviObj c)
	{
		
		if(c != null)
		{
			try
			{ 
				if(p == null)
				{
					System.out.println("Prop file obj is null");
					p = getSystemProperties();
				
				}
				//Instantiate and run process avi request
				pavi = new ProcessAviRequest(c, p);
				pavi.run();				
			
				
			}
			catch(Exception e)
			{
				System.out.println("[RMIGatewayImpl][getavi] Exception " + e.getMessage() );
				System.out.println("Avi Obj is null or Properties file could not be loaded");
				
			}

		}
		return "PON";
		
	}
	
	public String getLqi()
	{
		
		return "PON_NUMBER";
		
	}
		
	public synchronized String getLqi(LQObj c)
	{
		//Create Lqi Request
		
		if(c != null)
		{
			try
			{
				//Instantiate and run process lqi request
				plqi = new ProcessLqiRequest(c, p);
				plqi.run();								
			}
			catch(Exception e)
			{
				System.out.println("[RMIGatewayImpl][getlqi] Exception " + e.getMessage() );
			}
		}
		return "PON_NUMBER";
		
	}
	
	/**
	 * Builds CSI, LQI and AVI objects that share one sequence number, passed for both leading
	 * arguments, plus the given ilec and type. It runs AVI, CSI and LQI in that order, then
	 * records the CSI object with code "20".
	 */
	public synchronized String performPreOrder(TnObj tn, String ilec, String type )
	{
		//Generate Sequence number
		seqNum = getNextSequence(" performPreOrder Tn object  1");
		csiobj = new CsiObj(seqNum, seqNum, tn.getTn(), ilec, type, getdigdate4(), getdigtime4(), getdigdate6());
		lqiobj = new LQObj(seqNum, seqNum, tn.getTn(), ilec, type, getdigdate4(), getdigtime4(), getdigdate6());
		aviobj = new AviObj(seqNum, seqNum, tn.getTn(), ilec, type, getdigdate4(), getdigtime4(), getdigdate6());
		
		getAvi(aviobj);
		getCsi(csiobj);
		getLqi(lqiobj);
		cpore.createDBEntry(p, csiobj, "20");
		
		return csiobj.getseqnum();
		
		
				
	}
	
	/**
	 * Same flow as above, but ilec and network type come from the telephone-number object.
	 */
	public synchronized String performPreOrder(TnObj tn)
	{
		//Generate Sequence number
		seqNum = getNextSequence(" performPreOrder Tn object  2");
		
		csiobj = new CsiObj(seqNum, seqNum, tn.getTn(), tn.getIlec(), tn.getNetworkType(), getdigdate4(), getdigtime4(), getdigdate6());
		lqiobj = new LQObj(seqNum, seqNum, tn.getTn(), tn.getIlec(), tn.getNetworkType(), getdigdate4(), getdigtime4(), getdigdate6());
		aviobj = new AviObj(seqNum, seqNum, tn.getTn(), tn.getIlec(), tn.getNetworkType(), getdigdate4(), getdigtime4(), getdigdate6());
				
		getAvi(aviobj);
		getCsi(csiobj);
		getLqi(lqiobj);

		cpore.createDBEntry(p, csiobj, "20");
		
		return csiobj.getseqnum();
	
	}
	
	/**
	 * The address path sends only AVI and LQI. AVI gets the full requested TN, while LQI gets what
	 * TnStringUtils.getNPANXX returns for it; the database entry is made from the AVI object with
	 * code "30".
	 */
	public synchronized String performPreOrder(AddressObj addobj, String ilec, String type )
	{
		//Get Sequence
		seqNum = getNextSequence(" performPreOrder Address obj 1");
		
		aviobj = new AviObj(seqNum,seqNum, addobj.reqTN, addobj.eusapr, addobj.eusano, addobj.eusasf
						,addobj.eusasd, addobj.eusasn, addobj.eusath, addobj.eusass, addobj.euld1, addobj.eulv1,
						addobj.euld2, addobj.eulv2, addobj.euld3, addobj.eulv3, addobj.eucity, addobj.eustate,
						addobj.euzip, ilec, type, getdigdate4(), getdigtime4(), getdigdate6());
		System.out.println("AVI Obj created ");
		
		lqiobj = new LQObj(seqNum, seqNum, TnStringUtils.getNPANXX(addobj.getreqTN()), addobj.eusapr, addobj.eusano, addobj.eusasf
						,addobj.eusasd, addobj.eusasn, addobj.eusath, addobj.eusass, addobj.euld1, addobj.eulv1,
						addobj.euld2, addobj.eulv2, addobj.euld3, addobj.eulv3, addobj.eucity, addobj.eustate,
						addobj.euzip, ilec, type, getdigdate4(), getdigtime4(), getdigdate6());
		System.out.println("LQI Obj created ");
		
		
		getAvi(aviobj);
		getLqi(lqiobj);
		
		cpore.createDBEntry(p, aviobj, "30");
		return aviobj.getseqnum();
		
	
	}
	
	/**
	 * Same flow as above, but ilec and network type come from the address object.
	 */
	public synchronized String performPreOrder(AddressObj addobj)
	{
		//Get Sequence
		seqNum = getNextSequence(" performPreOrder Address obj 2");
		
		aviobj = new AviObj(seqNum, seqNum, addobj.reqTN, addobj.eusapr, addobj.eusano, addobj.eusasf
				    	,addobj.eusasd, addobj.eusasn, addobj.eusath, addobj.eusass, addobj.euld1, addobj.eulv1,
						addobj.euld2, addobj.eulv2, addobj.euld3, addobj.eulv3, addobj.eucity, addobj.eustate,
						addobj.euzip, addobj.ilec, addobj.networkType, getdigdate4(), getdigtime4(), getdigdate6());
		System.out.println("AVI Obj created ");
		
		lqiobj = new LQObj(seqNum, seqNum, TnStringUtils.getNPANXX(addobj.getreqTN()), addobj.eusapr, addobj.eusano, addobj.eusasf
				,addobj.eusasd, addobj.eusasn, addobj.eusath, addobj.eusass, addobj.euld1, addobj.eulv1,addobj.euld2, addobj.eulv2, addobj.euld3, addobj.eulv3, addobj.eucity, addobj.eustate, addobj.euzip,
				addobj.ilec, addobj.networkType, getdigdate4(), getdigtime4(), getdigdate6());
		System.out.println("LQI Obj created 2 ");
		
		getAvi(aviobj);
		getLqi(lqiobj);
		System.out.println("Create db entry using AVI object");
		cpore.createDBEntry(p, aviobj, "30");
		return aviobj.getseqnum();	
			
	}
	
	
	//System properties & seq gen related functions	
	
	private String getNextSequence(String fromFunc)
	{
		String vrzTxnSeqnow = null;
		
		try
		{
			// A new generator is made for each number and given the loaded properties. This runs
			// before any request object is built, so a failure stops the whole performPreOrder
			// call.
			sg = new SequenceGenerator();
			vrzTxnSeqnow = sg.getSeq(getSystemProperties());
		}
		catch(Exception e)
		{
			System.out.println("Error generating Sequence called by " + fromFunc );
			e.printStackTrace();	
			
			// no request goes out without its number: the caller gets the failure
			throw new RuntimeException("Error generating Sequence called by " + fromFunc, e);
		}
	
		return vrzTxnSeqnow;
	
	}
	
	/**
	 * Loads the file into a Properties object whose defaults are the current system properties,
	 * then installs it as the system properties, so file keys override and System.getProperty sees
	 * them too. Any failure exits the JVM with status -1.
	 */
	public void setSystemProperties(String configFileName)
	{
		try
		{
			System.out.println("setSystemProperties using config file " + configFileName);
			
			inStream = new FileInputStream(configFileName);
			p = new Properties(System.getProperties());
			p.load(inStream);
			inStream.close();
			System.setProperties(p);
			

			//set class variables from config file
			serverName = p.getProperty("PREORDERSERVER");
				
			
		}
		catch(Exception e)
		{
					
			System.out.println("Exception loading config file " + configFileName + "  System will exit ");
			e.printStackTrace();
			System.exit(-1);
			
			
		}
		
	}
	
	public Properties getSystemProperties()
	{
		return p;
	}
	
	private void generateSequences() throws Exception {


	}
	
	
	/**
	 * Each call reads the clock anew, so the fields stamped on one request come from separate
	 * readings.
	 */
	private String getdigdate4()
	{
		date = new Date();
		return digdate4.format(date);
	}

	private String getdigtime4()
	{
		date = new Date();
		return digtime4.format(date);
		
	}


	private String getdigdate6()
	{
		date = new Date();
		return digdate6.format(date);
	}
	
    /**
     * Expects exactly one argument, the configuration file path, and installs an RMI security
     * manager if none is set. It binds only when PREORDERSERVER is configured, and rebind replaces
     * any existing binding under that name.
     */
    public static void main(String[] args) 
	{
    	if (System.getSecurityManager() == null)
		{
    		System.setSecurityManager(new RMISecurityManager());
		}

    	if(args.length != 1)
		{
    		System.out.println("RMIGatewayImpl Property file must be specified");
			System.exit(-1);
		}
    			
		try 
		{
			
			//Create an instance of the PreOrderRequestServer object
			obj = new RMIGatewayImpl();
			obj.setSystemProperties(args[0]);
			
			if(serverName != null)
			{
				//Bind this object to the RMI Registry under the configured server name
				Naming.rebind(serverName, obj);
				System.out.println("PreOrderRequestServer bound in registry");
			}
			
		} 
		catch(Exception e) 
		{
			System.out.println("RMIGatewayImpl Error Binding PreOrderRequestServer: " + e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
