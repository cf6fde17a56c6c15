/*
 * Builds PreOrderCsiRequestObj values directly and runs ProcessPreCsiRequest on them, comparing
 * each whole written file with the expected text and its copy in out/sent. The properties come
 * straight from conf/preorder.config, without the gateway. Every request uses sequence 900000001,
 * so head and TAIL give the fixed envelope and only the body between them varies by the tranqual
 * and wtn in each case.
 */
package com.zalterio.preorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class ProcessPreCsiRequestTest {

	static Properties p = new Properties();

	/**
	 * The SE count of 12 holds for all three bodies below, each having twelve segments from ST to
	 * SE.
	 */
	static final String TAIL = "CTT*1\nSE*12*900000001\nGE*1*900000001\nIEA*1*900000001\n";

	@BeforeAll
	static void loadConfig() throws Exception {
		try (FileInputStream in = new FileInputStream("conf/preorder.config")) {
			p.load(in);
		}
	}

	/**
	 * Only tranqual and trans change between cases: "01" with PREORDER01 for a preorder, "03" with
	 * CSIREQUEST for a CSI.
	 */
	static String head(String tranqual, String trans) {
		return "ISA*" + tranqual + "*" + trans + "*00*          *ZZ*ZALTERIO*ZZ*VZPREORDER*261212*0630*U*00401*900000001*0*P*>\n"
				+ "GS*PO*ZALTERIO*VZPREORDER*20261212*0630*900000001*X*004010\nST*850*900000001\nBEG*00*SA*PRE900000001**20261212\n";
	}

	/** A request for 2135550100 or, with no wtn, for its address. */
	static PreOrderCsiRequestObj request(String tranqual, String txtyp, String wtn, String fileName) {
		// The constructor is positional, so a field's place in this list decides what it means;
		// null fields are left out of the output, so the address yields NX2 only for number,
		// street, suffix, unit and city.
		return new PreOrderCsiRequestObj(tranqual, null, null, "261212", "0630", null, "900000001", "20261212",
				"PRE900000001", txtyp, "T", "P", "2595", "ZLT", wtn, "90001", "CA", null, "100", null, null, "MAIN", "ST", null,
				"APT", "4", null, null, null, null, "LOS ANGELES", fileName);
	}

	/** Runs the request; returns what was written and delivered. */
	static String run(String tranqual, String txtyp, String wtn, String fileName) throws Exception {
		// run() is called on this thread, so the file is complete and delivered before it is read.
		new ProcessPreCsiRequest(request(tranqual, txtyp, wtn, fileName), p).run();
		String text = Files.readString(Path.of("out/vrz", fileName));
		assertEquals(text, Files.readString(Path.of("out/sent", fileName)), "delivered copy");
		return text;
	}

	@Test
	void preorderByTnAndByAddress() throws Exception {
		String body = "SI*TI*IQ*A\nSI*TI*IR*T\nSI*TI*MK*P\nSI*TI*ST*CA\nN1*78*ZLT\nN1*BY**25*2595\nPO1*1*1*EA\n";
		// With a TN the body ends in WT and a bare N1*IT; with a null wtn it carries N4 with state
		// and ZIP plus NX2 address lines instead.
		assertEquals(head("01", "PREORDER01") + body + "SI*TI*WT*2135550100\nN1*IT\n" + TAIL,
				run("01", "A", "2135550100", "PRE900000001_TN"));
		assertEquals(head("01", "PREORDER01") + body
				+ "N1*IT\nN4**CA*90001\nNX2*01*100\nNX2*02*MAIN\nNX2*62*ST\nNX2*13*4\nNX2*07*LOS ANGELES\n" + TAIL,
				run("01", "A", null, "PRE900000001_ADDRESS"));
	}

	@Test
	void csiRequest() throws Exception {
		// A CSI adds DTM and PID, uses IQ*C, and keeps only the state in N4, even though the
		// request also holds a ZIP.
		assertEquals(head("03", "CSIREQUEST") + "DTM*097*20261212*0630\nSI*TI*IQ*C\nPID*X**TI*CSI\nN1*78*ZLT\nN1*BY**25*2595\n"
				+ "PO1*1*1*EA\nSI*TI*WT*2135550100\nN1*IT\nN4**CA\n" + TAIL, run("03", "C", "2135550100", "PRE900000001_CSI"));
	}

	@Test
	void anotherQualifierIsRefused() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		String text;
		try {
			System.setOut(new PrintStream(log, true));
			text = run("02", "A", "2135550100", "PRE900000001_02");
		} finally {
			System.setOut(stdout);
		}
		assertTrue(log.toString().contains("Pre order request is not supported! "), log.toString());
		assertEquals("", text);
	}

	@Test
	void aRequestThatCannotBeWrittenIsNotSent() throws Exception {
		// A Properties built on p uses p as defaults, so changing PRE_OUT here leaves p unchanged
		// for the other tests.
		Properties missing = new Properties(p);
		missing.setProperty("PRE_OUT", "pom.xml/out"); // a folder that cannot be made
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(log, true));
			new ProcessPreCsiRequest(request("01", "A", "2135550100", "PRE900000001_MISSING"), missing).run();
		} finally {
			System.setOut(stdout);
		}
		assertFalse(log.toString().contains("Sending file to IA"), log.toString());

		// a file that cannot be written whole (a full disk) fails its request
		PreOrderCsiRequestObj obj = request("03", "C", "2135550100", "PRE900000001_FULL");
		// Writing to /dev/full always fails, so generateCsiOrder must throw IOException.
		assertThrows(IOException.class, () -> new ProcessPreCsiRequest(obj, p).generateCsiOrder(obj, p, new FileWriter("/dev/full")));
	}
}
