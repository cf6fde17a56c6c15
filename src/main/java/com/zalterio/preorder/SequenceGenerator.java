/*
 * Fetches the next value of the Oracle sequence PREORDSEQ as a nine-character, zero-padded string.
 * Each getSeq call registers the Oracle driver, opens a new JDBC connection, runs one query
 * against dual, and closes the result set, statement and connection before returning. The
 * Properties overload first copies its settings into static fields that all instances share. main
 * calls the five-argument overload once and prints the result.
 */
package com.zalterio.preorder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import oracle.jdbc.driver.OracleDriver;

/**
 * Obtains preorder sequence numbers from an Oracle sequence
 */
public class SequenceGenerator {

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

    public SequenceGenerator() {

    }


	/**
	 * Synchronized because conn, stmt and rset are instance fields that every call overwrites, so
	 * two calls on one instance would otherwise share them.
	 */
	public synchronized String getSeq(String dbHost, String dbPort, String dbSid, String dbUserName, String dbPwd) throws SQLException {
		String seqNum = null;
		//try to obtain a simple jdbc connection
		DriverManager.registerDriver(new OracleDriver());
		// The URL is dbHost, port and SID joined by colons, so dbHost must carry the driver
		// prefix: "jdbc:oracle:thin:@host", "1521" and "SID" give
		// "jdbc:oracle:thin:@host:1521:SID".
		conn = DriverManager.getConnection(dbHost + ":" + dbPort + ":" + dbSid, dbUserName, dbPwd);
		stmt = conn.createStatement();
		
		//get preorder sequence
		rset = stmt.executeQuery("select lpad(PREORDSEQ.NEXTVAL, 9, 0) from dual");

		// lpad pads the value with zeros to nine characters, so 42 becomes "000000042". Dual
		// yields one row, so seqNum is set once; if no row came back, null is returned.
		while (rset.next()) {
			if (rset != null)
				seqNum = "" + rset.getString(1);
		}
		rset.close();
		stmt.close();
		conn.close();
		return seqNum;
	}
	
	/**
	 * Reads the keys DBHOST, DBPORT, DBUSERNAME, DBPASSWORD and DBSID into static fields, so each
	 * call replaces the values for every instance. A missing key is null and appears as "null" in
	 * the URL.
	 */
	public synchronized String getSeq(Properties p) throws SQLException {

		dbHost = p.getProperty("DBHOST");
		dbPort = p.getProperty("DBPORT");
		dbUserName = p.getProperty("DBUSERNAME");
		dbPwd = p.getProperty("DBPASSWORD");
		dbSid = p.getProperty("DBSID");
		String seqNum = null;
		//try to obtain a simple jdbc connection
		DriverManager.registerDriver(new OracleDriver());
		conn = DriverManager.getConnection(dbHost + ":" + dbPort + ":" + dbSid, dbUserName, dbPwd);
		stmt = conn.createStatement();
		
		//get preorder sequence
		rset = stmt.executeQuery("select lpad(PREORDSEQ.NEXTVAL, 9, 0) from dual");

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
        
        SequenceGenerator db = new SequenceGenerator();
		try {
		    String seq = db.getSeq("jdbc:oracle:thin:@db-host.example","1521","ASAPTEST","DB_USER", "DB_PASSWORD");
		    System.out.println(seq);
		    
		        
             for(int i=0;i<30;i++){
             }
		} catch (Exception e) {
		    System.out.println("Exception e " + e.getMessage());
		    e.printStackTrace();
		    // If getConnection threw, stmt and conn are still null and close throws; the inner
		    // handler catches and prints that.
		    try{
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
