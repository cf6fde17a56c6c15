/*
 * Fetches the next PREORDSEQ value as a nine-character, zero-padded string through a new JDBC
 * connection opened on each call. The connection is closed before the call returns. Only the
 * explicit-parameter form of getSeq exists here, and main runs it once against a test database.
 */
package com.zalterio.preorder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.jdbc.driver.OracleDriver;

/**
 * Obtains preorder sequence numbers from an Oracle sequence
 */
public class SequenceGenerator2 {

    int numRoutes = 0;

    String txnum;
    private Connection conn;
    private Statement stmt;
    private ResultSet rset;
    private static String dbHost;
    private static String dbPort;
    private static String dbUserName;
    private static String dbPwd;
    private static String dbSid;

    private static Vector sequences;
    private int seqNumSize = 200;

    public SequenceGenerator2() {

    }

    /**
     * Load the sequences through an Oracle Sequence number
     * @return the next sequence number
     * 
     */
	public synchronized String getSeq(String dbHost, String dbPort, String dbSid, String dbUserName, String dbPwd) throws SQLException {
		String seqNum = null;
		//try to obtain a simple jdbc connection
		DriverManager.registerDriver(new OracleDriver());
		// dbHost must include the "jdbc:oracle:thin:@" prefix, because the URL is just host, port
		// and SID joined by colons.
		conn = DriverManager.getConnection(dbHost + ":" + dbPort + ":" + dbSid, dbUserName, dbPwd);
		stmt = conn.createStatement();
		
		//get preorder sequence
		rset = stmt.executeQuery("select lpad(PREORDSEQ.NEXTVAL, 9, 0) from dual");

		// With dual there is one row, so seqNum is assigned once. A value longer than nine digits
		// is cut to nine characters by lpad.
		while (rset.next()) {
			if (rset != null)
				seqNum = "" + rset.getString(1);
		}
		rset.close();
		stmt.close();
		conn.close();
		return seqNum;
	}
    
    public static void main(String[] args) {
        
        SequenceGenerator2 db = new SequenceGenerator2();
		try {
		    String seq = db.getSeq("jdbc:oracle:thin:@db-host.example","1521","ASAPTEST","DB_USER", "DB_PASSWORD");
		    System.out.println(seq);
		    
		        
             for(int i=0;i<30;i++){
             }
		} catch (Exception e) {
		    System.out.println("Exception e " + e.getMessage());
		    e.printStackTrace();
		    try{
		        // These fields are null when the connection failed, and that NullPointerException
		        // is caught below.
		        db.stmt.close();
		        db.conn.close();
		    }
		    catch (Exception ee) {
		        System.out.println("Exception ee " + ee.getMessage());
		        ee.printStackTrace();
		    }
		}
        
        
    }
}
