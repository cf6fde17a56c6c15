package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Reads an X12 855 response file line by line and writes one pipe-delimited record for each
 * interchange trailer line.
 */
public class PreorderParser {
	
	BufferedReader br;
	PrintWriter pw;
	StringTokenizer st;
	Hashtable ht;
	
	String outFileName;
	String inFileName;
	String lineRead;
	
	/**
	 * These values persist across records. A segment missing from a later interchange leaves the
	 * value from the previous one in its output line.
	 */
	String TXNUM = "";
	String RESPONSEDATE = "";
	String RESPONSETIME = "";
	String TXTYPE_CODE = "";
	String IR_CODE = "";
	String MK_CODE = "";
	String CC = "";
	String ALA_CODE = "";
	String PAIR_GAIN_CODE = "";
	String WIRECENTERNAME = "";
	String RESPONSEMSG =  "";
	String ACTL = "";
	String TN = "";
	String STATUS = "";
	
	
	String DELIMITER = "|";


	
	/**
	 * The constructor opens both files, runs the whole parse and closes them. Any failure is
	 * printed to stdout and not rethrown.
	 */
	public PreorderParser(String inFileName, String outFileName)
	{
		this.inFileName = inFileName;
		this.outFileName = outFileName;
		
		try
		{
			br = new BufferedReader(new FileReader(this.inFileName));
			pw = new PrintWriter(new FileWriter(this.outFileName));
			ht = new Hashtable();
			
			parser(br, pw, ht);
			br.close();
			pw.close();
		}
		catch (Exception e)
		{
			System.out.println("Exception : " + e.getMessage());
		}
		
	}//CTOR
	
	public void parser(BufferedReader br, PrintWriter pw, Hashtable ht)
	{
		try
		{
				//read the file
				lineRead = br.readLine();
				
				
				// Every line is tested against every pattern. String.matches requires the whole
				// line to match, so trailing text or a segment terminator makes a pattern miss.
				while (lineRead != null)
				{
					
					//pull tokens out of line
					if (lineRead.matches("ISA\\w+"))
					{
						//do nothing
					}//interchange control header
					
					if (lineRead.matches("ST\\*855\\*\\d+"))
					{
						//do nothing
					}//transaction set header
					
					// For "DTM*097*12345678*1234", token 2 is the eight-digit date and token 3 is
					// the four-digit time.
					if (lineRead.matches("DTM\\*097\\*\\d{8}\\*\\d{4}"))
					{
						RESPONSEDATE = getSpecificToken(lineRead, 2);
						RESPONSETIME = getSpecificToken(lineRead, 3);
						
					}
					
					// Token positions 3, 5 and 7 are the single characters after IQ, IR and MK.
					if (lineRead.matches("SI\\*TI\\*IQ\\*\\w{1}\\*IR\\*\\w{1}\\*MK\\*\\w{1}"))
					{
						TXTYPE_CODE = getSpecificToken(lineRead, 3);
						IR_CODE = getSpecificToken(lineRead, 5);
						MK_CODE = getSpecificToken(lineRead, 7);
						
					}
					
					if (lineRead.matches("BAK\\*\\d{2}\\*AT\\*\\w+\\*\\d{8}"))
					{
						TXNUM = getSpecificToken(lineRead, 3);
						
					}
					
					// "\\**" accepts zero or more asterisks. The tokenizer collapses the empty
					// element, so "N1*BY**25*1234" gives tokens N1, BY, 25, 1234, and position 3
					// is "1234".
					if (lineRead.matches("N1\\*BY\\**25\\*\\d{4}"))
					{
						CC = getSpecificToken(lineRead, 3);
					}
					
					if (lineRead.matches("PID\\*X\\**TI\\*AI\\*\\D"))
					{
						PAIR_GAIN_CODE = getSpecificToken(lineRead, 4);
					}
					
					if (lineRead.matches("SI\\*TI\\*M7\\*D\\*M0\\*D\\*AL\\*\\D"))
					{
						ALA_CODE = getSpecificToken(lineRead, 7);
					}
					
					if (lineRead.matches("PID\\*X\\**TI\\*LLT\\*\\D"))
					{
						//IGNORE
					}
					
					if (lineRead.matches("PID\\*X\\**TI\\*DLCTYPE\\*\\D+"))
					{
						//IGNORE
					}
					
					if (lineRead.matches("N1\\*16\\*\\p{Print}+"))
					{
						WIRECENTERNAME = getSpecificToken(lineRead, 2);
					}
					
					// Position 1 is the first non-empty element after MTX. Any text after a later
					// asterisk is cut off.
					if (lineRead.matches("MTX\\**\\p{Print}+"))
					{
						RESPONSEMSG = getSpecificToken(lineRead, 1);
					}
					
					if (lineRead.matches("SI\\*TI\\*LO\\*\\w{11}"))
					{
						//IGNORE
					}
					
					if (lineRead.matches("N1\\*IT\\*\\w+"))
					{
						//IGNORE
					}
					
					if (lineRead.matches("N4\\**\\D{2}\\*\\d{5}"))
					{
						//IGNORE
					}
					
					if (lineRead.matches("NX2\\*\\d{2}\\*\\w+"))
					{
						//IGNORE
					}
					
					// In "SI*TI*WT*<10 digits>*LO*<id>", token 3 is the ten-digit number and token
					// 5 is the value after LO.
					if (lineRead.matches("SI\\*TI\\*WT\\*\\d{10}\\*LO\\*\\w+"))
					{
						TN = getSpecificToken(lineRead, 3);
						ACTL = getSpecificToken(lineRead, 5);
					}
					
					
					// STATUS is not assigned anywhere in this class, so the last column always
					// stays the empty string it starts as.
					if (lineRead.matches("IEA\\*\\d{1}\\*\\w+"))
					{
						//write out the data, one record per line
						pw.println(TXNUM + DELIMITER + RESPONSEDATE + DELIMITER + 
								RESPONSETIME + DELIMITER + TXTYPE_CODE + DELIMITER + 
								IR_CODE + DELIMITER + MK_CODE + DELIMITER + CC + DELIMITER +
								ALA_CODE + DELIMITER + PAIR_GAIN_CODE + DELIMITER + WIRECENTERNAME + 
								DELIMITER + RESPONSEMSG + DELIMITER + TN + DELIMITER + ACTL + DELIMITER + STATUS);
						
					}//end transaction set, interchange control trailer
					

					//reset the line
					lineRead = br.readLine();
					
				}//end while loop
			
			// Flushes once after the loop; output buffered before an exception inside the loop is
			// flushed when the constructor closes the writer.
			pw.flush();
				
			
		}//END TRY
		catch (Exception e)
		{
			System.out.println("Exception outer while loop " + e.getMessage());
		}
		
	}//End parser
	
	
	//returns the "*"-separated token at the zero-based position, or "" if there is none
	public String getSpecificToken(String tokenString, int returnPosition)
	{
		
		int tokenposition = 0;
		String returnToken = "";
		
		// StringTokenizer skips empty elements, so consecutive asterisks shift every later
		// position down.
		StringTokenizer st = new StringTokenizer(tokenString,"*");
			
		try
		{
			
			while(st.hasMoreTokens())
			{
			
				if(tokenposition == returnPosition)
				{
					//this is the token you want
					returnToken = st.nextToken();

					return returnToken;
				
				}//end if
				else
				{
					tokenposition ++;
					st.nextToken();
				}//end else
			
			}//end while
			
			// The position lies past the last token, so the result is "".
			return returnToken;
		}//END TRY
		catch(Exception se)
		{
			System.out.println("Exception Getting token at position " + returnPosition + "\n" +
					se.getMessage());
		}//end catch
		
		return returnToken;
	}//END "getSpecificToken"
	

	
	/**
	 * Counts non-empty tokens only. "A**B" counts as 2, not 3.
	 */
	public int getTokenCount(String tokenString)
	{
		
		int count = 0;
		
		StringTokenizer st = new StringTokenizer(tokenString, "*");
		
		count = st.countTokens();
		
		return count;
		
	}//END "getTokenCount"

	
	public static void main(String[] args)
	{
	
		// Expects the input path and then the output path. With fewer than two arguments, this
		// throws ArrayIndexOutOfBoundsException.
		new PreorderParser(args[0], args[1]);
		
	}//MAIN
	
}//CLASS
