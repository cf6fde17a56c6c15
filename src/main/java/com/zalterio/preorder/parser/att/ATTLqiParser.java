/*
 * Scans an inbound segment file line by line, copies selected tokens from recognised segments into
 * fields inherited from BaseLqiParser, and writes a header and then a detail record each time an
 * IEA line closes an interchange. The constructor runs the whole parse, so main only constructs
 * the object.
 */
package com.zalterio.preorder.parser.att;

import com.zalterio.preorder.parser.BaseLqiParser;
import com.zalterio.preorder.parser.Parser;

import java.io.BufferedReader;
import java.io.PrintWriter;

public class ATTLqiParser extends BaseLqiParser implements Parser{
	
	/**
	 * Section code printed by the catch block; it keeps the last section entered and is never
	 * reset, so an exception from readLine after a DTM line still reports 30.
	 */
	private int error = 0 ;

	public ATTLqiParser(String inFileName, String outFileName)
	{
		super(inFileName, outFileName);
		// Parsing runs inside the constructor on the inherited br and pw, after super returns.
		parse(br, pw);
	}

	public void parse(BufferedReader br, PrintWriter pw)
	{
		try
		{
			lineRead = br.readLine();

			while (lineRead != null)
			{

                lineRead.matches("ISA\\w+");

				
				// Each \p{Punct}{1} accepts any single punctuation character, so the patterns do
				// not fix the separator, while tokens are split on ATT_INBOUND_DELIMITER.
				if (lineRead.matches("BAK\\p{Punct}{1}\\d{2}\\p{Punct}{1}AT\\p{Punct}{1}\\w+\\p{Punct}{1}\\d{8}"))
				{
					error = 10;

					TXNUM = BaseLqiParser.getSpecificToken(lineRead, 3, ATT_INBOUND_DELIMITER);
				}

                if (lineRead.matches("DTM\\p{Punct}{1}\\d{3}\\p{Punct}{1}\\d{8}\\p{Punct}{1}\\d{4}"))
			    {
                    error = 30;
                    RESPONSEDATE = BaseLqiParser.getSpecificToken(lineRead, 2, ATT_INBOUND_DELIMITER);
					
                    RESPONSETIME = BaseLqiParser.getSpecificToken(lineRead, 3, ATT_INBOUND_DELIMITER);
			    }

                if (lineRead.matches("SI\\p{Punct}{1}TI\\p{Punct}{1}IQ\\p{Punct}{1}\\w{1}"))
			    {
                    error = 40;
                    TXTYP = BaseLqiParser.getSpecificToken(lineRead, 3, ATT_INBOUND_DELIMITER);

			    }


                if (lineRead.matches("SI\\p{Punct}{1}TI\\p{Punct}{1}IR\\p{Punct}{1}\\w{1}"))
                {
                    error = 45;
                    TXACT = BaseLqiParser.getSpecificToken(lineRead, 3, ATT_INBOUND_DELIMITER);
                }


				if (lineRead.matches("MTX\\p{Punct}{2}\\D+"))
                {
                    error = 48;
                    RESPONSEMSG = BaseLqiParser.getSpecificToken(lineRead, 1, ATT_INBOUND_DELIMITER);

                }

			    if (lineRead.matches("N1\\p{Punct}{1}BY\\p{Punct}{2}\\d{2}\\p{Punct}{1}\\d{4}"))
			    {
			        error = 50;

                    CC = BaseLqiParser.getSpecificToken(lineRead, 3, ATT_INBOUND_DELIMITER);
			    }

				// After TL and three punctuation marks, this pattern needs a final ELL and the
				// next one a final LL, so no line matches both; both set code 60, so an error
				// report cannot tell them apart.
				if (lineRead.matches("PO4\\p{Punct}{10}.*\\p{Punct}{3}TL\\p{Punct}{3}ELL"))
			    {
					error = 60;

					ELL = BaseLqiParser.getSpecificToken(lineRead, 1, ATT_INBOUND_DELIMITER);
			    }

                if (lineRead.matches("PO4\\p{Punct}{10}.*\\p{Punct}{3}TL\\p{Punct}{3}LL"))
			    {
					error = 60;

					LL = BaseLqiParser.getSpecificToken(lineRead, 1, ATT_INBOUND_DELIMITER);
			    }

			    if (lineRead.matches("SI\\p{Punct}{1}TI\\p{Punct}{1}L2\\p{Punct}{1}\\w{1}"))
			    {
			        error = 70;

                    LOOPSTAT = BaseLqiParser.getSpecificToken(lineRead, 3, ATT_INBOUND_DELIMITER);
                }


				// end of interchange: write the collected record
				if (lineRead.matches("IEA\\p{Punct}{1}\\d{1}\\p{Punct}{1}\\w+"))
				{
					// Fields are not cleared after writing, so a later interchange that lacks a
					// segment repeats the earlier value.
					error = 410;
					createHeader(pw);
					error = 420;
					createDetail(pw);
				}

				lineRead = br.readLine();

			}

		} catch (Exception e)
		{
			// Any exception ends the loop, and the remaining lines are not read; records already
			// written stay in the output because each write is flushed.
			System.out.println("[Error Section] " + error + " Exception " + e.getMessage());
			e.printStackTrace();
		}

	}

	@Override
	public void createDetail(PrintWriter pw)
	{
		// This parser never assigns TN or LPAC, so the detail carries whatever the base class
		// holds for them.
		pw.write(DETAIL + DELIMITER + TXNUM + DELIMITER + TN + DELIMITER + ILEC_ATT + DELIMITER + LOOPSTAT + DELIMITER + ELL + DELIMITER + LL + DELIMITER + LPAC + NEW_LINE);

		pw.flush();

	}
	
	public void createHeader(PrintWriter pw)
	{
		// Unlike the Vrz header, this one ends with a DELIMITER and has no STATUS field.
		pw.write(HEADER + DELIMITER + TXNUM + DELIMITER + RESPONSEDATE + DELIMITER + RESPONSETIME + DELIMITER + TXTYP + DELIMITER + TXACT + DELIMITER
				+ MK + DELIMITER + CC + DELIMITER + ALA + DELIMITER + DESIGN + DELIMITER + WIRECENTERNAME + DELIMITER + RESPONSEMSG + DELIMITER + TN
				+ DELIMITER + ACTL + DELIMITER);
		pw.write(NEW_LINE);
		pw.flush();

	}

	/**
	 * Fewer than two arguments throws ArrayIndexOutOfBoundsException before any file is opened.
	 */
	public static void main(String args[])
	{
		//the first argument (args[0]) is the input file
		//the second argument (args[1]) is the file where the results should be written
		new ATTLqiParser(args[0], args[1]);
	}
}
