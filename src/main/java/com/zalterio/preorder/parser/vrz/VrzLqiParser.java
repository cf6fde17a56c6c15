/*
 * Reads an inbound segment file whose fields are separated by '*', copies values from recognised
 * segments into inherited fields, and writes a header and then a detail record at each IEA line.
 * Everything runs from the constructor; LPAC is the only field that accumulates across lines and
 * the only one cleared between interchanges.
 */
package com.zalterio.preorder.parser.vrz;

import com.zalterio.preorder.parser.BaseLqiParser;
import com.zalterio.preorder.parser.Parser;

import java.io.BufferedReader;
import java.io.PrintWriter;

public class VrzLqiParser extends BaseLqiParser implements Parser
{

	

///////////////////////////////////////////////////////////////////////////
	public VrzLqiParser(String inFileName, String outFileName)
	{
		super(inFileName, outFileName);
		// Parsing happens inside the constructor, using the br and pw inherited from the base
		// class.
		parse(br, pw);
	}

///////////////////////////////////////////////////////////////////////////
	public void parse(BufferedReader br, PrintWriter pw)
	{
		try
		{
			lineRead = br.readLine();

			while (lineRead != null)
			{

                lineRead.matches("ISA\\w+");
                lineRead.matches("ST\\*855\\*\\d+");



                // Only the DTM segment with qualifier 097 is taken: token 2 is the eight-digit
                // value and token 3 the four-digit value.
                if (lineRead.matches("DTM\\*097\\*\\d{8}\\*\\d{4}"))
                {
                    RESPONSEDATE = BaseLqiParser.getSpecificToken(lineRead, 2, VRZ_INBOUND_DELIMITER);
                    RESPONSETIME = BaseLqiParser.getSpecificToken(lineRead, 3, VRZ_INBOUND_DELIMITER);

                }

                // One SI segment carries three code/value pairs, so tokens 3, 5 and 7 are the
                // single-character values after IQ, IR and MK.
                if (lineRead.matches("SI\\*TI\\*IQ\\*\\w{1}\\*IR\\*\\w{1}\\*MK\\*\\w{1}"))
                {
                    TXTYP = BaseLqiParser.getSpecificToken(lineRead, 3, VRZ_INBOUND_DELIMITER);
                     TXACT = BaseLqiParser.getSpecificToken(lineRead, 5, VRZ_INBOUND_DELIMITER);
                   MK = BaseLqiParser.getSpecificToken(lineRead, 7, VRZ_INBOUND_DELIMITER);
                }

                if (lineRead.matches("BAK\\*\\d{2}\\*AT\\*\\w+\\*\\d{8}"))
                {
                    TXNUM = BaseLqiParser.getSpecificToken(lineRead, 3, VRZ_INBOUND_DELIMITER);
                }

                // \** matches zero or more asterisks, so the segment is accepted with or without
                // the empty field before 25, while CC is always read from token 3.
                if (lineRead.matches("N1\\*BY\\**25\\*\\d{4}"))
                {
                    CC = BaseLqiParser.getSpecificToken(lineRead, 3, VRZ_INBOUND_DELIMITER);
                }

                // The last field must be exactly one non-digit character, so longer values leave
                // DESIGN unchanged.
                if (lineRead.matches("PID\\*X\\**TI\\*AI\\*\\D"))
                {
                    DESIGN = BaseLqiParser.getSpecificToken(lineRead, 4, VRZ_INBOUND_DELIMITER);
                }

                if (lineRead.matches("SI\\*TI\\*M7\\*D\\*M0\\*D\\*AL\\*\\D"))
                {
                    ALA = BaseLqiParser.getSpecificToken(lineRead, 7, VRZ_INBOUND_DELIMITER);
                }


                if (lineRead.matches("PID\\*X\\**TI\\*LLT\\*\\D"))
                {
                }

                if (lineRead.matches("PID\\*X\\**TI\\*DLCTYPE\\*\\D+"))
                {
                }





                // \p{Print}+ also accepts spaces, so names containing spaces still match.
                if (lineRead.matches("N1\\*16\\*\\p{Print}+"))
                {
                    WIRECENTERNAME = BaseLqiParser.getSpecificToken(lineRead, 2, VRZ_INBOUND_DELIMITER);

                }

                if (lineRead.matches("MTX\\**\\p{Print}+"))
                {
                    RESPONSEMSG = BaseLqiParser.getSpecificToken(lineRead, 1, VRZ_INBOUND_DELIMITER);

                }




                    if (lineRead.matches("SI\\*TI\\*LO\\*\\w{11}"))
                    {
                    }
                    if (lineRead.matches("N1\\*IT\\*\\w+"))
                    {
                    }
                if (lineRead.matches("N4\\**\\D{2}\\*\\d{5}"))
                {
                }
                if (lineRead.matches("NX2\\*\\d{2}\\*\\w+"))
                {
                }

                if (lineRead.matches("SI\\*TI\\*WT\\*\\d{10}\\*LO\\*\\w+"))
                {
                    // The pattern requires ten digits after WT; ACTL is taken from the value after
                    // LO, token 5.
                    TN = BaseLqiParser.getSpecificToken(lineRead, 3, VRZ_INBOUND_DELIMITER);


                    ACTL = BaseLqiParser.getSpecificToken(lineRead, 5, VRZ_INBOUND_DELIMITER);

                }


                // Stores nothing and only prints; any line matching this pattern also matches the
                // PO4 pattern below, so LL is still set from it.
                if (lineRead.matches("PO4\\p{Punct}{10}\\p{Print}{8}\\p{Punct}{3}TL\\p{Punct}{3}L{2}"))
                {
                    System.out.println("Line : " + lineRead);

                    System.out.println("Token "+ BaseLqiParser.getSpecificToken(lineRead, 1, VRZ_INBOUND_DELIMITER));

                }



                if (lineRead.matches("PID\\p{Punct}{1}X\\p{Punct}{2}TI\\p{Punct}{1}LPAC\\p{Punct}{1}\\w{1}"))
                {
                    // Appends to LPAC across the lines of one interchange; a null start gives the
                    // text "null".
                    LPAC = LPAC + BaseLqiParser.getSpecificToken(lineRead, 4, VRZ_INBOUND_DELIMITER);
                }


                if (lineRead.matches("PO4\\p{Punct}{10}.*\\p{Punct}{3}TL\\p{Punct}{3}LL"))
                {
                    LL = BaseLqiParser.getSpecificToken(lineRead, 1, VRZ_INBOUND_DELIMITER);
                }

                // end of interchange: write the collected record
                if (lineRead.matches("IEA\\*\\d{1}\\*\\w+"))
                {
                    // Header is written before detail; apart from LPAC, the fields keep their
                    // values into the next interchange.
                    createHeader(pw);

                    createDetail(pw);
                    // Resetting here keeps LPAC values from one interchange out of the next detail
                    // record.
                    LPAC = "";

                }



				// New Line read
                lineRead = br.readLine();

			}

		} catch (Exception e)
		{
			// Prints only the message, without a stack trace, and parsing stops at the failing
			// line.
			System.out.println("Exception outer while loop " + e.getMessage());
		}

	}

///////////////////////////////////////////////////////////////////////////
	@Override
	public void createDetail(PrintWriter pw)
	{
		// LOOPSTAT and ELL are never assigned in this parser, so they come from the base class as
		// they stand.
		pw.write(DETAIL + DELIMITER + TXNUM + DELIMITER + TN + DELIMITER + ILEC_VRZ + DELIMITER + LOOPSTAT + DELIMITER + ELL + DELIMITER + LL + DELIMITER + LPAC + NEW_LINE);

		pw.flush();

	}

///////////////////////////////////////////////////////////////////////////
	public void createHeader(PrintWriter pw)
	{
		// Ends with STATUS, which this parser never sets, followed directly by NEW_LINE.
		pw.write(HEADER + DELIMITER + TXNUM + DELIMITER + RESPONSEDATE + DELIMITER + RESPONSETIME + DELIMITER + TXTYP + DELIMITER + TXACT + DELIMITER
				+ MK + DELIMITER + CC + DELIMITER + ALA + DELIMITER + DESIGN + DELIMITER + WIRECENTERNAME + DELIMITER + RESPONSEMSG + DELIMITER + TN
				+ DELIMITER + ACTL + DELIMITER + STATUS + NEW_LINE);
		pw.flush();

	}

///////////////////////////////////////////////////////////////////////////
	public static void main(String args[])
	{
		//the first argument (args[0]) is the input file
		//the second argument (args[1]) is the file where the results should be written
		new VrzLqiParser(args[0], args[1]);
	}
}
