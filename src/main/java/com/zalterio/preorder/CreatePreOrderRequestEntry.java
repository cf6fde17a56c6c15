package com.zalterio.preorder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

import oracle.jdbc.driver.OracleDriver;

/**
 * 
 * FileName: CreatePreOrderRequestEntry.Java 
 * 
 * Purpose: This file will contain all the data base operations  pertaining to processing preorder 
 *          requests
 * 
 */

public class CreatePreOrderRequestEntry
{
    
    /**
     * The connection and statement are instance fields shared by every call on this object;
     * createDBEntry is synchronized so two calls on one instance do not overwrite them mid-insert.
     */
    private Connection conn;
    private PreparedStatement pstmt;
    
    /**
     * The connection settings are static, so each call overwrites them for every instance.
     */
    private static String dbHost     ;           // DB Host Name
    private static String dbPort     ;             // DB Port Number
    private static String dbUserName ;		 // Account Name
    private static String dbPwd      ;           // Account Password
    private static String dbSid      ;            // System ID
       
    
    /**
     * 
     * Function Name createDBEntry : This function logs the preorder request 
     * -- entries into the PREORDER_REQUEST table
    */

    public synchronized  String  createDBEntry(Properties p, Object obj , String preorderType)
    {
	
	/**
	 * Get the DB Properties from the property file only if p not null
	*/
	
	if (p == null)
	{
	    System.out.println("[CreatePreOrderRequestEntry][createDBEntry] Error Properties file is Null. Unable to insert preorder request");
	    
	    // A null Properties ends the whole JVM with status -1 rather than returning to the caller.
	    System.exit(-1);
	}
	
	// Missing keys come back as null, and that null is concatenated into the URL text as "null".
	dbHost          = p.getProperty("DBHOST");
	
	dbPort          = p.getProperty("DBPORT");
	dbUserName      = p.getProperty("DBUSERNAME");
	dbPwd           = p.getProperty("DBPASSWORD");
	dbSid           = p.getProperty("DBSID");
	try
	{
	    // Register the Oracle JDBC Driver
	    
	    DriverManager.registerDriver(new OracleDriver());
	    // The URL is built as host:port:sid, so DBHOST must already carry the JDBC prefix. For
	    // example, DBHOST "jdbc:oracle:thin:@db1", DBPORT "1521" and DBSID "ORCL" give
	    // jdbc:oracle:thin:@db1:1521:ORCL.
	    conn 	  =   DriverManager.getConnection( dbHost+":"+dbPort+":"+dbSid,dbUserName,dbPwd);
	}
	catch (Exception e)
	{
	    System.out.println("[CreatePreOrderRequestEntry][createDBEntry] Exception e createDBEntry "+e.getMessage());
	    e.printStackTrace();
	    
	}
	
	// A failed connect leaves conn at its earlier value, so this check only catches a null
	// connection.
	if (conn != null)
	{
	    //log parameters depending upon what type of preorder request 
	    //-- it is CSI/AVI/LQ
	    try
	    {
		// Insert errors are printed and swallowed here; the caller still receives "LOGGED".
		logPreorderEntry(conn,obj, preorderType);
		
	    }
	    catch (Exception e)
	    {
		System.out.println("[CreatePreOrderRequestEntry][createDBEntry] Exception during call of logPreorderEntry "+e.getMessage());
		e.printStackTrace();
		
		
	    }
	    finally
	    {
		try
		{
		    conn.close();
		}
		catch (Exception e)
		{
		    System.out.println("[CreatePreOrderRequestEntry][createDBEntry] Exception createDBEntry Unable to close connection ");
		    e.printStackTrace();
		}
		
	    }
	    
	}
	
	else
	{
	    System.out.println("[CreatePreOrderRequestEntry][createDBEntry] Unable to establish DB connection. Request will not be logged ");
	    
	}
	
	return "LOGGED";
	
    } 

  
  
  /**
   *
   * FUNCTION DESCRIPTION : This function logs the requisite preorder data
   * based upon the type of request -whether it is a CSI/Avi/LQ order
   * 
   * @param conn  db connection
   * @param obj CSI/Avi/LQ Object
   * @throws Exception on database errors
   *
   **/
   private void logPreorderEntry(Connection conn, Object obj, String preorderType) throws Exception
   {
        
	//CSI Request
	if (obj instanceof CsiObj) 
	{
	   
	    CsiObj csiobj = (CsiObj) obj;
	      //Log valid/invalid request only if WTN not null
	    if (csiobj.getwtn() !=null)
	    {
		pstmt = conn.prepareStatement (" INSERT INTO PREORDER_REQUEST" +  
					  " (REQUESTTYPE, TXNUM, TN, CCNA, CC , SOURCE) " + 
					  " VALUES (?,?,?,?,?,?) " );
		

		pstmt.setString(1, preorderType);
		pstmt.setString(2, csiobj.gettxnum()); 	
		pstmt.setString(3, csiobj.getwtn()); 
		pstmt.setString(4, csiobj.getccna());
		pstmt.setString(5, csiobj.getcc()); 
		// The SOURCE column is always "OMS" for every request type.
		pstmt.setString(6, "OMS");
		// An INSERT is run through executeQuery; with the Oracle driver it executes, and
		// auto-commit decides when it persists.
		pstmt.executeQuery(); 

	    }
	    
	}
	
	//Avi Request
	else if (obj instanceof AviObj) 
	{
	    AviObj aviobj = (AviObj) obj;
	    // Twenty-three columns match twenty-three placeholders and the setString indexes 1 to 23.
	    // Adding a column means changing all three in step.
	    pstmt = conn.prepareStatement (" INSERT INTO PREORDER_REQUEST" +  
		    " (REQUESTTYPE, TXNUM, TN, SOURCE, CCNA, CC, STATE, ZIP," + 
		    " SAPR, SANO, SASF, SASD, SASN, SATH, SASS," +
		    " LD1, LV1, LD2, LV2, LD3, LV3," +
		    "CITY, REMARKS" +
		    " )" + 
		    "  VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
		    "?,?,?,?,?,?,?,?,?) " );
	    
	    pstmt.setString(1, preorderType);
	    pstmt.setString(2, aviobj.gettxnum());
	    // The AVI TN column comes from reqTN, not wtn, and the row is written even when reqTN is
	    // null.
	    pstmt.setString(3, aviobj.getreqTN()); 
	    pstmt.setString(4, "OMS");
	    pstmt.setString(5, aviobj.getccna());
	    pstmt.setString(6, aviobj.getcc()); 
	    pstmt.setString(7, aviobj.geteustate());
	    pstmt.setString(8, aviobj.geteuzip()); 
	    pstmt.setString(9, aviobj.geteusapr()); 
	    pstmt.setString(10, aviobj.geteusano());
	    pstmt.setString(11, aviobj.geteusasf()); 
	    pstmt.setString(12, aviobj.geteusasd()); 
	    pstmt.setString(13, aviobj.geteusasn());
	    pstmt.setString(14, aviobj.geteusath()); 
	    pstmt.setString(15, aviobj.geteusass());
	    pstmt.setString(16, aviobj.geteuld1());
	    pstmt.setString(17, aviobj.geteulv1()); 
	    pstmt.setString(18, aviobj.geteuld2());
	    pstmt.setString(19, aviobj.geteulv2()); 
	    pstmt.setString(20, aviobj.geteuld3());
	    pstmt.setString(21, aviobj.geteulv3()); 
	    pstmt.setString(22, aviobj.geteucity());
	    
	    // REMARKS is always the fixed text "CLEC-to-CLEC" for AVI rows.
	    pstmt.setString(23, "CLEC-to-CLEC");
	    
	    pstmt.executeQuery(); 
	    
	}
	
	//Local Querry Request
	else if (obj instanceof LQObj) {
	    LQObj lqiobj = (LQObj) obj;	     
	    //Log valid/invalid request only if WTN not null
	    if (lqiobj.getWtn() != null)
	    {
		pstmt = conn.prepareStatement (" INSERT INTO PREORDER_REQUEST" +  
						  " (REQUESTTYPE, TXNUM, TN, CCNA, CC , SOURCE) " + 
						  " VALUES (?,?,?,?,?,?) " );
		
						  pstmt.setString(1, preorderType);
						  pstmt.setString(2, lqiobj.getTxnum()); 	
						  pstmt.setString(3, lqiobj.getWtn()); 
						  pstmt.setString(4, lqiobj.getCcna());
						  pstmt.setString(5, lqiobj.getCc()); 
						  pstmt.setString(6, "OMS");
						  pstmt.executeQuery(); 
		
	    }
	    
	}
	
	// no statement is prepared when nothing was logged
	if (pstmt != null)
	{
	    pstmt.close();
	}
	// Closes the connection passed in; createDBEntry closes it again in its finally block.
	conn.close();
	
	   }
    
    public CreatePreOrderRequestEntry() { }

    /**
     * Only constructs the class; it performs no database work.
     */
    public static void main (String args[]) {
	new CreatePreOrderRequestEntry();
    }	
    
}
