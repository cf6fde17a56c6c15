package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Hands a written preorder request file on to the carrier by running the outbound script with
 * the file's path as its one argument. The constructor does the send: it waits for the script and
 * throws when the script cannot be run or ends with a non-zero status.
 */
public class sendPreorderRequest
{
	public sendPreorderRequest(String outScript, String fileName) throws Exception
	{
		ProcessBuilder pb = new ProcessBuilder(new String[] { outScript, fileName });
		// Merging stderr into stdout leaves one pipe to drain, so a script that writes much to
		// stderr cannot block on a full buffer that is never read.
		pb.redirectErrorStream(true);
		Process proc = pb.start();

		//pass the script's output on to the log
		BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		String line = in.readLine();
		while(line != null)
		{
			System.out.println(line);
			line = in.readLine();
		}
		in.close();

		// The output is read to its end before waiting, so the script never stalls on a full pipe
		// and the wait can return.
		int status = proc.waitFor();
		if(status != 0)
		{
			throw new Exception("Outbound script " + outScript + " ended with status " + status + " for file " + fileName);
		}
	}
}
