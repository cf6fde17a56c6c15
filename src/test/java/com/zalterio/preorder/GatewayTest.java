/*
 * Drives one shared RMIGatewayImpl, loaded from conf/preorder.config, end to end: each test places
 * a preorder, then reads back the request files it wrote under out/vrz or out/att, checks their
 * copies under out/sent, and fetches the logged PREORDER_REQUEST row over JDBC. The helpers
 * request and envelope check a written file, row reads one row, and address builds an address
 * order. Tests that change a property in p expect the gateway to see the change, so each one
 * restores the value in a finally block before later tests run. Every path is relative, so the
 * tests must run from the repository root.
 */
package com.zalterio.preorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The gateway as main joins it: the shipped config, the database stand-in and the outbound
 * script stand-in, run from the repository root.
 */
public class GatewayTest {

	static RMIGatewayImpl gw;
	static Properties p;

	@BeforeAll
	static void loadConfig() throws Exception {
		gw = new RMIGatewayImpl();
		gw.setSystemProperties("conf/preorder.config");
		// Tests write to this object to steer the gateway (DBPASSWORD, PRE_OUT,
		// PRE_OUTBOUND_SCRIPT), so any change must be undone before the next test.
		p = gw.getSystemProperties();
	}

	/** The one request file named name + "_..." in dir, checked against its delivered copy. */
	static String request(String dir, String name) throws Exception {
		// Request files are named kind plus sequence plus "_" plus a suffix, so a prefix match
		// finds exactly one file; zero or two matches fail with name as the message, and a missing
		// dir makes listFiles return null.
		File[] found = new File(dir).listFiles((d, n) -> n.startsWith(name + "_"));
		assertEquals(1, found.length, name);
		String text = Files.readString(found[0].toPath());
		// The outbound script is expected to have left an identical copy in out/sent, which shows
		// the send step ran after the file was complete.
		assertEquals(text, Files.readString(Path.of("out/sent", found[0].getName())), "delivered copy");
		// Any field left unset would print as the text "null", so its absence shows every segment
		// was filled.
		assertFalse(text.contains("null"), text);
		return text;
	}

	/** A request file whose ISA, GS and trailer carry the sequence number. */
	static String envelope(String dir, String name, String d, String seq) throws Exception {
		// d is the element separator: "*" for files in out/vrz and "~" for files in out/att.
		String text = request(dir, name);
		String[] lines = text.split("\n");
		// ISA and GS must each carry seq as a whole element between separators, not just as a
		// substring of another value.
		assertTrue(lines[0].startsWith("ISA" + d) && lines[0].contains(d + seq + d), lines[0]);
		assertTrue(lines[1].startsWith("GS" + d) && lines[1].contains(d + seq + d), lines[1]);
		assertEquals("ST" + d + "850" + d + seq, lines[2]);
		// By X12 rule, SE's count covers ST through SE, so every request checked here has exactly
		// twelve segments; GE and IEA each close one group, and the file must end with a newline.
		assertTrue(text.endsWith("SE" + d + "12" + d + seq + "\nGE" + d + "1" + d + seq + "\nIEA" + d + "1" + d + seq + "\n"), text);
		return text;
	}

	static Map<String, String> row(String txnum) throws Exception {
		Map<String, String> row = new HashMap<String, String>();
		// The URL is DBHOST, DBPORT and DBSID joined with colons, read fresh from p, so a bad
		// DBPASSWORD set by a test would also break this lookup.
		try (Connection c = DriverManager.getConnection(p.getProperty("DBHOST") + ":" + p.getProperty("DBPORT") + ":" + p.getProperty("DBSID"),
				p.getProperty("DBUSERNAME"), p.getProperty("DBPASSWORD"));
				PreparedStatement s = c.prepareStatement("select * from PREORDER_REQUEST where TXNUM = ?")) {
			s.setString(1, txnum);
			ResultSet r = s.executeQuery();
			// Exactly one row per TXNUM: the first next() must succeed and the second, after the
			// columns are copied, must not.
			assertTrue(r.next(), txnum);
			for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
				// Keys are the column labels the driver reports, which is why callers look up
				// upper-case names such as REQUESTTYPE and TN.
				row.put(r.getMetaData().getColumnLabel(i), r.getString(i));
			}
			assertFalse(r.next(), txnum);
		}
		return row;
	}

	/**
	 * ilec and cc may be null, as for the three-argument performPreOrder form, which supplies them
	 * separately.
	 */
	static AddressObj address(String ilec, String cc) {
		AddressObj a = new AddressObj();
		a.reqTN = "2135550102";
		a.eusano = "100";
		a.eusasn = "MAIN";
		a.eusath = "ST";
		a.euld1 = "APT";
		a.eulv1 = "4";
		a.euld2 = "FL";
		a.eulv2 = "2";
		a.eucity = "LOS ANGELES";
		a.eustate = "CA";
		a.euzip = "90001";
		a.ilec = ilec;
		a.networkType = cc;
		return a;
	}

	/**
	 * First the main class runs with no argument and must print its usage message and exit
	 * non-zero; then a server started in a child JVM must bind and answer a remote
	 * performPreOrder.
	 */
	@Test
	void startsBoundInTheRegistryAndServesARemoteCall() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		Process usage = new ProcessBuilder(java, "-cp", "target/classes", "com.zalterio.preorder.RMIGatewayImpl")
				.redirectErrorStream(true).start();
		assertTrue(new String(usage.getInputStream().readAllBytes()).contains("RMIGatewayImpl Property file must be specified"));
		assertNotEquals(0, usage.waitFor());

		// The registry lives in this test's JVM on port 1099; the child JVM binds into it, and the
		// lookup below uses the PREORDERSERVER name from the config.
		LocateRegistry.createRegistry(1099);
		Process server = new ProcessBuilder(java, "-cp", "target/classes" + File.pathSeparator + "target/lib/*",
				"-Djava.security.policy=conf/preorder.policy", "com.zalterio.preorder.RMIGatewayImpl", "conf/preorder.config")
				.redirectErrorStream(true).start();
		try {
			BufferedReader log = new BufferedReader(new InputStreamReader(server.getInputStream()));
			String line = log.readLine();
			// Reads the child's merged output until the bind line; readLine returns null if the
			// child exits first, which fails the assertNotNull below.
			while (line != null && !line.equals("PreOrderRequestServer bound in registry")) {
				line = log.readLine();
			}
			assertNotNull(line, "never bound");
			RMIGateway remote = (RMIGateway) Naming.lookup(p.getProperty("PREORDERSERVER"));
			String seq = remote.performPreOrder(new TnObj("2135550100", "5", "2595"));
			envelope("out/vrz", "CSI" + seq, "*", seq);
		} finally {
			// In finally, so a failed lookup or assertion still stops the child server.
			server.destroy();
		}
	}

	/**
	 * One TN preorder yields three files, AVI, CSI and LQI, all under one nine-digit sequence
	 * number, and one logged row keyed by the CSI name.
	 */
	@Test
	void verizonTnPreorderWritesSendsAndLogsThreeRequests() throws Exception {
		String seq = gw.performPreOrder(new TnObj("2135550100", "5", "2595"));
		assertTrue(seq.matches("\\d{9}"), seq);
		String avi = envelope("out/vrz", "AVI" + seq, "*", seq);
		assertTrue(avi.contains("\nSI*TI*IR*T\nSI*TI*MK*P\n") && avi.contains("\nSI*TI*WT*2135550100\n"), avi);
		// In TN mode the AVI has IR*T and a WT segment, and neither N4 nor NX2 address segments.
		assertFalse(avi.contains("NX2") || avi.contains("N4"), "TN mode carries no address");
		assertTrue(envelope("out/vrz", "CSI" + seq, "*", seq).contains("\nREF*11*2135550100*ATN\n"));
		assertTrue(envelope("out/vrz", "LQI" + seq, "*", seq).contains("\nSI*TI*WT*2135550100\n"));
		Map<String, String> row = row("CSI" + seq);
		// REQUESTTYPE is "20" for a TN order here and "30" for an address order in
		// addressPreorderForBothCarriers.
		assertEquals("20", row.get("REQUESTTYPE"));
		assertEquals("2135550100", row.get("TN"));
		assertEquals("2595", row.get("CC"));
		assertEquals("OMS", row.get("SOURCE"));
	}

	@Test
	void concurrentPreordersKeepTheirOwnNumbersAndRows() throws Exception {
		ExecutorService callers = Executors.newFixedThreadPool(2);
		Future<String> first = callers.submit(() -> gw.performPreOrder(new TnObj("2135550107", "5", "2595")));
		Future<String> second = callers.submit(() -> gw.performPreOrder(new TnObj("2135550108", "3", "2603")));
		assertEquals("2135550107", row("CSI" + first.get()).get("TN"));
		assertEquals("2135550108", row("CSI" + second.get()).get("TN"));
		callers.shutdown();
	}

	@Test
	void noSequenceNumberNoRequest() throws Exception {
		// With a wrong password no sequence number can be drawn, and the call must throw rather
		// than carry on.
		p.setProperty("DBPASSWORD", "wrong");
		try {
			assertThrows(RuntimeException.class, () -> gw.performPreOrder(new TnObj("2135550106", "5", "2595")));
		} finally {
			p.setProperty("DBPASSWORD", "preorder");
		}
		// A request written without a number would have "null" in its file name; none may exist in
		// out/vrz.
		assertEquals(0, new File("out/vrz").listFiles((d, n) -> n.contains("null")).length);
	}

	@Test
	void attTnPreorderGoesOutInItsOwnLayout() throws Exception {
		String seq = gw.performPreOrder(new TnObj("2135550101", "3", "2603"));
		for (String kind : new String[] { "AVI", "CSI", "LQI" }) {
			String text = envelope("out/att", kind + seq, "~", seq);
			assertTrue(text.contains("\nN1~BY~~25~2603\nPO1~1~1~EA\nSI~TI~WT~2135550101\n"), text);
		}
		assertEquals("2135550101", row("CSI" + seq).get("TN"));
	}

	@Test
	void addressPreorderForBothCarriers() throws Exception {
		// The two folders lay out an address differently: out/vrz puts the state in N4 and the
		// city last, while out/att leaves N4's state empty and puts the city NX2 first.
		String seq = gw.performPreOrder(address("5", "2595"));
		String avi = envelope("out/vrz", "AVI" + seq, "*", seq);
		String body = "N1*IT\nN4**CA*90001\nNX2*01*100\nNX2*02*MAIN\nNX2*62*ST\nNX2*13*4\nNX2*32*2\nNX2*07*LOS ANGELES\n";
		assertTrue(avi.contains("\nSI*TI*IR*A\n") && avi.contains("\n" + body), avi);
		assertFalse(avi.contains("WT"), "address mode carries no TN");
		assertTrue(envelope("out/vrz", "LQI" + seq, "*", seq).contains("\n" + body));
		Map<String, String> row = row("AVI" + seq);
		assertEquals("30", row.get("REQUESTTYPE"));
		assertEquals("2135550102", row.get("TN"));
		// The row stores each address part in its own column; joined with spaces, they must give
		// back the address built by address.
		assertEquals("100 MAIN ST APT 4 FL 2 LOS ANGELES CA 90001", row.get("SANO") + " " + row.get("SASN") + " " + row.get("SATH") + " "
				+ row.get("LD1") + " " + row.get("LV1") + " " + row.get("LD2") + " " + row.get("LV2") + " " + row.get("CITY") + " "
				+ row.get("STATE") + " " + row.get("ZIP"));
		assertEquals("CLEC-to-CLEC", row.get("REMARKS"));

		seq = gw.performPreOrder(address("3", "2603"));
		body = "N1~IT\nN4~~~90001\nNX2~07~LOS ANGELES\nNX2~01~100\nNX2~02~MAIN\nNX2~62~ST\nNX2~13~4\nNX2~32~2\n";
		assertTrue(envelope("out/att", "AVI" + seq, "~", seq).contains(body));
		// The out/att LQI also carries LX with the first six digits of reqTN, 213555 from
		// 2135550102.
		assertTrue(envelope("out/att", "LQI" + seq, "~", seq).contains("\nSI~TI~LX~213555\n" + body));
		assertEquals("CLEC-to-CLEC", row("AVI" + seq).get("REMARKS"));
	}

	@Test
	void threeArgumentFormsTakeIlecAndTypeFromTheArguments() throws Exception {
		// The three-argument forms take ilec and company code from the arguments: "2603" gives
		// MK*R here, and a null ilec in the address is filled by "3".
		String seq = gw.performPreOrder(new TnObj("2135550103"), "5", "2603");
		assertTrue(envelope("out/vrz", "AVI" + seq, "*", seq).contains("\nSI*TI*MK*R\n"));
		assertEquals("2603", row("CSI" + seq).get("CC"));

		seq = gw.performPreOrder(address(null, null), "3", "2595");
		assertTrue(envelope("out/att", "AVI" + seq, "~", seq).contains("\nN1~BY~~25~2595\n"));
		assertEquals("30", row("AVI" + seq).get("REQUESTTYPE"));
	}

	@Test
	void singleRequestsWriteOneFileEach() throws Exception {
		// Each single call gets its own fresh number; the ilec in each object picks the folder, so
		// the AVI with "3" goes to out/att.
		String seq = new SequenceGenerator().getSeq(p);
		gw.getCsi(new CsiObj(seq, seq, "2135550104", "5", "2595", "261212", "0630", "20261212"));
		gw.getAvi(new AviObj(seq, seq, "2135550104", "3", "2595", "261212", "0630", "20261212"));
		gw.getLqi(new LQObj(seq, seq, "2135550104", "5", "2595", "261212", "0630", "20261212"));
		assertTrue(envelope("out/vrz", "CSI" + seq, "*", seq).contains("\nREF*11*2135550104*ATN\n"));
		assertTrue(envelope("out/att", "AVI" + seq, "~", seq).contains("\nSI~TI~WT~2135550104\n"));
		assertTrue(envelope("out/vrz", "LQI" + seq, "*", seq).contains("\nSI*TI*WT*2135550104\n"));

		// a CSI without a TN leaves the TN out
		seq = new SequenceGenerator().getSeq(p);
		// A null TN leaves an empty element in REF*11**ATN in out/vrz; the "3" CSI is only checked
		// for a well-formed envelope.
		gw.getCsi(new CsiObj(seq, seq, null, "5", "2595", "261212", "0630", "20261212"));
		assertTrue(envelope("out/vrz", "CSI" + seq, "*", seq).contains("\nREF*11**ATN\n"));
		seq = new SequenceGenerator().getSeq(p);
		gw.getCsi(new CsiObj(seq, seq, null, "3", "2595", "261212", "0630", "20261212"));
		envelope("out/att", "CSI" + seq, "~", seq);
	}

	/** An AVI request for tn and cc as ProcessAviRequest writes it. */
	static String avi(String tn, String cc) throws Exception {
		// Writes into a StringWriter, so no file is made and nothing is sent; ilec is fixed at
		// "5", giving "*" separators.
		AviObj obj = new AviObj("000000001", "000000001", tn, "5", cc, "261212", "0630", "20261212");
		StringWriter text = new StringWriter();
		new ProcessAviRequest(obj, p).generatePreOrder(obj, p, text);
		return text.toString();
	}

	@Test
	void marketCodeFollowsTheCompanyCode() throws Exception {
		// Company code "2595" gives MK*P, "2603" gives MK*R, and any other code, such as "2700",
		// gives neither.
		assertTrue(avi("2135550100", "2595").contains("\nSI*TI*MK*P\n"));
		assertTrue(avi("2135550100", "2603").contains("\nSI*TI*MK*R\n"));
		String other = avi("2135550100", "2700");
		assertFalse(other.contains("MK*P") || other.contains("MK*R"), other);
	}

	@Test
	void anEmptyTnAsksForAnAddress() throws Exception {
		// An empty TN, not only a null one, switches the AVI to IR*A.
		String text = avi("", "2595");
		assertTrue(text.contains("\nSI*TI*IR*A\n"), text);
	}

	@Test
	void aFailedRequestIsNeitherSentNorTheEndOfTheGateway() throws Exception {
		// System.out is captured so the gateway's log can be searched; the six calls must each
		// return without throwing.
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(log, true));
			// The first three requests have a null ilec; the last three have a folder that cannot
			// be created; neither kind may reach the send step.
			gw.getAvi(new AviObj("000000000", "000000000", "2135550105", null, "2595", "261212", "0630", "20261212"));
			gw.getCsi(new CsiObj("000000000", "000000000", "2135550105", null, "2595", "261212", "0630", "20261212"));
			gw.getLqi(new LQObj("000000000", "000000000", "2135550105", null, "2595", "261212", "0630", "20261212"));
			// pom.xml is a file, so no folder can be made beneath it.
			p.setProperty("PRE_OUT", "pom.xml/out"); // a folder that cannot be made
			gw.getAvi(new AviObj("000000000", "000000000", "2135550105", "5", "2595", "261212", "0630", "20261212"));
			gw.getCsi(new CsiObj("000000000", "000000000", "2135550105", "5", "2595", "261212", "0630", "20261212"));
			gw.getLqi(new LQObj("000000000", "000000000", "2135550105", "5", "2595", "261212", "0630", "20261212"));
		} finally {
			System.setOut(stdout);
			// Restores the value the config is expected to hold; a different shipped PRE_OUT would
			// leave later tests writing elsewhere.
			p.setProperty("PRE_OUT", "out/vrz");
		}
		assertTrue(log.toString().contains("[RMIGatewayImpl][getlqi] Exception"), log.toString());
		assertFalse(log.toString().contains("Sending file to IA"), log.toString());

		// a file that cannot be written whole (a full disk) fails its request
		AviObj obj = new AviObj("000000001", "000000001", "2135550100", "5", "2595", "261212", "0630", "20261212");
		// Every write to /dev/full fails, so generatePreOrder must pass the IOException out rather
		// than report success.
		assertThrows(IOException.class, () -> new ProcessAviRequest(obj, p).generatePreOrder(obj, p, new FileWriter("/dev/full")));
	}

	@Test
	void aFailedSendReachesTheCallersCatch() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The command false always exits with status 1, so sendPreorderRequest throws and getCsi's
		// own catch logs the file name.
		p.setProperty("PRE_OUTBOUND_SCRIPT", "false");
		try {
			System.setOut(new PrintStream(log, true));
			gw.getCsi(new CsiObj("000000000", "000000000", "2135550105", "5", "2595", "261212", "0630", "20261212"));
		} finally {
			System.setOut(stdout);
			p.setProperty("PRE_OUTBOUND_SCRIPT", "stubs/outbound.sh");
		}
		assertTrue(log.toString().contains("Exception: Sending file to IA, file name: CSI000000000_2612120630"), log.toString());
	}
}
