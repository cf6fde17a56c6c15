/*
 * Runs each response parser and translator through its static main, as from the command line, with
 * an input file, an output file in a fresh temporary dir, and sometimes a log file, then compares
 * the output lines. Inputs are either files under DATA or short inline messages written to in.txt;
 * the element separator, "*" or "~", matches the layout each parser reads. Output lines are
 * pipe-separated, mostly with a trailing pipe.
 */
package com.zalterio.preorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalterio.preorder.parser.att.ATTLqiParser;
import com.zalterio.preorder.parser.vrz.VrzLqiParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each parser and translator run through its main, as from the command line, on a response of its
 * kind in src/test/resources/responses.
 */
public class ResponseParsersTest {

	/**
	 * Relative to the repository root.
	 */
	static final String DATA = "src/test/resources/responses/";

	/**
	 * JUnit gives each test its own empty folder, so out.txt and in.txt never carry over between
	 * tests.
	 */
	@TempDir
	Path dir;

	/**
	 * Lets a method reference to any static main, including one declared to throw, be passed to
	 * run.
	 */
	interface Main {
		void main(String[] args) throws Exception;
	}

	/** The lines main writes for the input file, with the output file (and log) in dir. */
	List<String> run(Main main, String input, String... log) throws Exception {
		String out = dir.resolve("out.txt").toString();
		// Two arguments without a log name; with one, the log file is placed in dir as well.
		main.main(log.length == 0 ? new String[] { input, out } : new String[] { input, out, dir.resolve(log[0]).toString() });
		return Files.readAllLines(Path.of(out));
	}

	String write(String... lines) throws Exception {
		// Each argument becomes one line of in.txt, replacing any earlier contents.
		return Files.write(dir.resolve("in.txt"), List.of(lines)).toString();
	}

	@Test
	void verizonAvi() throws Exception {
		// One HEADER line for the request, then one DETAIL line per alternate address offered.
		assertEquals(List.of(
				"HEADER|AVI000000001|2135550100|20261212|0631|A|A|2595|ZLT|2|CA|90001||100|||MAIN|ST||APT|4|FL|2|GRGE|GRGE|LOS ANGELES|ADDRESS VALID|",
				"DETAIL|AVI000000001|102 MAIN ST|",
				"DETAIL|AVI000000001|104 MAIN ST|"), run(AVIParser::main, DATA + "vrz-avi-855.txt"));
	}

	@Test
	void verizonAviFillsThreeDesignatorSlotsAndTakesSpFromTheValueBefore() throws Exception {
		// Designator codes fill three slots in order: the value before 64 (SP, then 5), 13 as APT
		// 4, and 37 as UNIT 9; the fourth, 14 with 7, does not appear.
		String in = write("BAK*00*AT*AVI000000009*20261212", "NX2*63*SP", "NX2*64*5", "NX2*13*4", "NX2*37*9", "NX2*14*7", "IEA*1*000000009");
		assertTrue(run(AVIParser::main, in).get(0).endsWith("||||||||SP|5|APT|4|UNIT|9|||"));
	}

	@Test
	void sbcAvi() throws Exception {
		assertEquals(List.of(
				"HEADER|AVI000000002|213555|20261212|0632|A|V|2603||2|CA|90001||100|||MAIN|ST||APT|4|FL|2|BLDG|A|LOS ANGELES|ADDRESS VALID|WSOP1|",
				"DETAIL|AVI000000002|102 MAIN ST|",
				"DETAIL|AVI000000002|104 MAIN ST|"), run(SbcAVIParser::main, DATA + "sbc-avi-855.txt"));
	}

	@Test
	void sbcAviKeepsNoMoreAlternateAddressesThanItsQuantity() throws Exception {
		// QTY AG 2 caps the details at two: N3 and the first MTX LOC are kept, and the third
		// address is dropped.
		String in = write("BAK~00~AT~AVI000000009~20261212", "QTY~AG~2~EA", "N3~102 MAIN ST", "MTX~LOC~104 MAIN ST",
				"MTX~LOC~106 MAIN ST", "IEA~1~000000009");
		List<String> lines = run(SbcAVIParser::main, in);
		assertEquals(List.of("DETAIL|AVI000000009|102 MAIN ST|", "DETAIL|AVI000000009|104 MAIN ST|"), lines.subList(1, lines.size()));
	}

	@Test
	void aviParsersStartEachInterchangeWithFreshAddressesAndDesignators() throws Exception {
		// The same two interchanges run in both separators; the second header must show only STE
		// 7, not the APT, FL and BLDG of the first.
		for (String d : new String[] { "*", "~" }) {
			String in = write(("BAK*00*AT*AVI000000009*20261212,NX2*13*4,NX2*32*2,NX2*12*A,QTY*AG*1*EA,N3*102 MAIN ST,IEA*1*000000009,"
					+ "BAK*00*AT*AVI000000010*20261212,NX2*14*7,QTY*AG*1*EA,N3*104 MAIN ST,IEA*1*000000010").replace("*", d).split(","));
			Main main = d.equals("*") ? AVIParser::main : SbcAVIParser::main;
			List<String> lines = run(main, in);
			assertEquals(4, lines.size(), lines.toString());
			assertTrue(lines.get(0).contains("|APT|4|FL|2|BLDG|A|"), lines.get(0));
			assertEquals("DETAIL|AVI000000009|102 MAIN ST|", lines.get(1));
			assertTrue(lines.get(2).contains("|STE|7|||||"), lines.get(2));
			assertEquals("DETAIL|AVI000000010|104 MAIN ST|", lines.get(3));
		}
	}

	@Test
	void verizonLqiOneRecordPerInterchange() throws Exception {
		// One line per interchange in the input file, two here.
		assertEquals(List.of(
				"LQI000000003|20261212|0633|L|Q|P|2595|Y|N|LSANCA MAIN|LOOP QUALIFIED|2135550100|LSANCA01|",
				"LQI000000004|20261212|0634|L|Q|R|2603|N|Y|LSANCA WEST|LOOP NOT QUALIFIED|2135550101|LSANCA02|"),
				run(PreorderParser::main, DATA + "vrz-lqi-855.txt"));
	}

	@Test
	void verizonLqiFieldsInTheOrderTheyCome() throws Exception {
		// Fields come in file order, so against PreorderParser the two Y/N flags swap and the last
		// two columns trade places.
		assertEquals(List.of(
				"ISA|855|00|LQI000000003|20261212|0633|L|Q|P|2595|N|Y|LSANCA MAIN|LOOP QUALIFIED|LSANCA01|2135550100|",
				"ISA|855|00|LQI000000004|20261212|0634|L|Q|R|2603|Y|N|LSANCA WEST|LOOP NOT QUALIFIED|LSANCA02|2135550101|"),
				run(PreorderParser2::main, DATA + "vrz-lqi-855.txt"));
	}

	@Test
	void attLqiHeaderAndDetail() throws Exception {
		assertEquals(List.of(
				"HEADER|LQI000000005|20261212|0635|L|Q||2603||||LOOP QUALIFIED|||",
				"DETAIL|LQI000000005||3|Y|12000|11500|"), run(ATTLqiParser::main, DATA + "att-lqi-855.txt"));
	}

	@Test
	void verizonLqiHeaderAndDetail() throws Exception {
		// Each HEADER is followed by a DETAIL line for the same request.
		assertEquals(List.of(
				"HEADER|LQI000000003|20261212|0633|L|Q|P|2595|Y|N|LSANCA MAIN|LOOP QUALIFIED|2135550100|LSANCA01|",
				"DETAIL|LQI000000003|2135550100|5|||11500|A",
				"HEADER|LQI000000004|20261212|0634|L|Q|R|2603|N|Y|LSANCA WEST|LOOP NOT QUALIFIED|2135550101|LSANCA02|",
				"DETAIL|LQI000000004|2135550101|5|||11500|"), run(VrzLqiParser::main, DATA + "vrz-lqi-855.txt"));
	}

	@Test
	void verizonCsi() throws Exception {
		// A Header line, one Detail per feature (two here), then a Listing line.
		assertEquals(List.of(
				"Header|CSI000000006|2135550100|ZLT|C|20261212|0636|2595|A|JOHNSMITH||100|||MAIN|ST||APT|4|FL|2|||LOS ANGELES|CA|90001|ACCOUNT ACTIVE|",
				"Detail|CSI000000006|2135550100|2135550100|5123|5124|ECCKT1|LX--|02QB9.OOD|CWT|CALL WAITING",
				"Detail|CSI000000006|2135550100|2135550100|5123|5124|ECCKT1|LX--|02QB9.OOD|CID|CALLER ID",
				"Listing|CSI000000006|2135550100|LST|R|M|2135550100|SMITH JOHN|SMITH|JOHN||||||100|||MAIN|ST|||LOS ANGELES|90001||"),
				run(EdiTranslator::main, DATA + "vrz-csi-855.txt", "csi.log"));
	}

	@Test
	void verizonCsiDetailWithoutFeaturesKeepsItsColumns() throws Exception {
		// An account line with no features still writes a Detail with all of its columns, left
		// empty.
		String in = write("ST*855*0001", "BAK*11*AC*CSI000000009*20261212", "REF*11*2135550109*ATN", "PO1*1*****A6*ACCTDET",
				"SI*TI*WT*2135550109", "SE*5*0001");
		assertEquals("Detail|CSI000000009|2135550109|2135550109|||||||", run(EdiTranslator::main, in, "csi.log").get(1));
	}

	@Test
	void verizonCsiListingOfAnyLineNumberInAFileThatEndsBeforeItsSe() throws Exception {
		String in = write("ST*855*0001", "BAK*11*AC*CSI000000009*20261212", "REF*11*2135550109*ATN", "PO1*1*****A6*ACCTDET",
				"SI*TI*WT*2135550109", "PO1*4*****A6*LISTING*SH*LML ", "SI*TI*BR*M*LE*LST*TW*R");
		List<String> lines = run(EdiTranslator::main, in, "csi.log");
		assertEquals(3, lines.size(), lines.toString());
		assertTrue(lines.get(2).startsWith("Listing|CSI000000009|2135550109|LST|R|M|"), lines.get(2));
	}

	@Test
	void csiTranslatorsWriteTheirDataWhenTheLogCannotBeOpened() throws Exception {
		// A log path inside a folder that does not exist must not stop either translator from
		// writing all four lines.
		assertEquals(4, run(EdiTranslator::main, DATA + "vrz-csi-855.txt", "missing/csi.log").size());
		// Deleted so the second run starts with no output file.
		Files.delete(dir.resolve("out.txt"));
		assertEquals(4, run(SbcEdiTranslator::main, DATA + "sbc-csi-855.txt", "missing/csi.log").size());
	}

	@Test
	void sbcCsi() throws Exception {
		assertEquals(List.of(
				"Header|CSI000000007|2135550101|ZLT|C|20261212|0637|2603|R|JANE DOE||200|||ELM|AVE||STE|10|||||SAN DIEGO|CA|92101|ACCOUNT ACTIVE|",
				"Detail|CSI000000007|2135550101|2135550101|5123|5124|ECCKT2|LX--|02QB9.OOD|CWT|CALL WAITING",
				"Detail|CSI000000007|2135550101|2135550101|5123|5124|ECCKT2|LX--|02QB9.OOD|CID|CALLER ID",
				"Listing|CSI000000007|2135550101|LST|R|M|2135550101|DOE JANE|DOE|JANE||||||200|||ELM|AVE|||SAN DIEGO|92101||"),
				run(SbcEdiTranslator::main, DATA + "sbc-csi-855.txt", "csi.log"));
	}

	@Test
	void sbcCsiDropsAFeatureWithoutItsDescription() throws Exception {
		// The CID feature has no PID description, so only CWT with CALL WAITING gets a Detail.
		String in = write("ST~855~0001", "BAK~11~AC~CSI000000009~20261212", "REF~11~2135550109~ATN", "PO1~2~1~EA", "SI~TI~SC~CWT",
				"PID~X~~TI~FEATDES~CALL WAITING", "SI~TI~SC~CID", "SE~7~0001");
		List<String> lines = run(SbcEdiTranslator::main, in, "csi.log");
		assertEquals(List.of("Detail|CSI000000009|2135550109|||||||CWT|CALL WAITING"), lines.subList(1, lines.size()));
	}

	@Test
	void sbcCsiThatEndsBeforeItsSe() throws Exception {
		// Without SE the pending Detail is still written when the input ends.
		String in = write("ST~855~0001", "BAK~11~AC~CSI000000009~20261212", "REF~11~2135550109~ATN", "PO1~2~1~EA ", "SI~TI~WT~2135550109");
		assertEquals("Detail|CSI000000009|2135550109|2135550109|||||||", run(SbcEdiTranslator::main, in, "csi.log").get(1));
	}

	@Test
	void transposeStopsAfterIea() throws Exception {
		// Each element goes on its own line, and output stops at IEA, which is the last line
		// written.
		assertEquals(List.of("ISA", "00", "ZALTERIO", "ST", "855", "0001", "BAK", "00", "AT", "CSI000000008", "20261212", "SE", "5", "0001",
				"GE", "1", "000000008", "IEA"), run(TransposeFile::main, DATA + "transpose.txt"));
	}

	@Test
	void wrongArgumentCountsGiveTheirMessages() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		String[][] expected = { { "EdiTranslator", "Failed args.length =1 or = 2 " }, { "SbcEdiTranslator", "Failed args.length is < 1 " },
				{ "TransposeFile", "Input and Ouput file parameters must be provided" } };
		for (String[] main : expected) {
			// Each main runs in a child JVM with no arguments and must print its own message about
			// the arguments.
			Process p = new ProcessBuilder(java, "-cp", "target/classes", "com.zalterio.preorder." + main[0]).start();
			assertTrue(new String(p.getInputStream().readAllBytes()).contains(main[1]), main[0]);
		}
	}
}
