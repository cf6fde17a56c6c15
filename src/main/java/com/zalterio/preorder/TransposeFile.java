/*
 * Reads only the first line of the input file, splits it on "|", and writes each token on its own
 * output line, stopping once the "IEA" token has been written. The constructor opens both files
 * and runs transFormFile at once, so creating an instance does the whole job. main requires
 * exactly two arguments, the input path and the output path.
 */
package com.zalterio.preorder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class TransposeFile {
    BufferedReader br;
    PrintWriter pw;
    StringTokenizer st;
    Hashtable ht;

    String outFileName;
    String inFileName;
    String lineRead;
    boolean isDebug = true;
    String newLine = "\n";
    int error = 0;
    String DELIMITER = "|";

    String TRANSTYP="",TXNUM="",TRANSDATE="",TRANSTIME="",TXTYP="",
        TXACT="",CCNA="",CC="",ALT_QTY="",STATE="",ZIP="",
        SAPR="",SAPR_X12="",SANO="",SANO_X12="",SASF="",SASF_X12="",SASD="",
        SASD_X12="",SASN="",SASN_X12="",SATH="",SATH_X12="",SASS="",SASS_X12="",
        LD1="",LD1_X12="",LV1="",LV1_X12="",LD2="",LD2_X12="",LV2="",LV2_X12="",
        LD3="",LD3_X12="",LV3="",LV3_X12="",CITY="",CITY_X12="",REMARKS="";
    String[] ALTADDRESS;
    int address_counter=0,numofmatches=0,currentSLN=0;

    public TransposeFile(String inFileName, String outFileName) {
        this.inFileName = inFileName;
        this.outFileName = outFileName;

        try {
            br = new BufferedReader(new FileReader(this.inFileName));
            pw = new PrintWriter(new FileWriter(this.outFileName));

            ht = new Hashtable();

            // If either file fails to open, the exception is printed and no transform runs.
            transFormFile(br, pw, ht);

        } catch (Exception e) {
            System.out.println("Exception creating IO objects : " + e.getMessage());
        }
    }


    public void transFormFile(BufferedReader br, PrintWriter pw, Hashtable ht) {

        String lineRead;

        try {
            // Only one line is read, so any later lines of the input are ignored.
            lineRead = br.readLine();

            if (lineRead != null) {

                String tokenStr = "";

                // StringTokenizer drops empty fields, so "A||B" writes only "A" and "B".
                StringTokenizer tokenizer = new StringTokenizer(lineRead, DELIMITER);

                try {

                    // write each token on its own line, stopping after the IEA trailer
                    while (tokenizer.hasMoreTokens()) {
                        // The check comes before nextToken, so IEA itself is written first. For
                        // "ISA|X|IEA|1", ISA, X and IEA are written, and "1" is not.
                        if (tokenStr.equals("IEA")){
                            pw.flush();
                            pw.close();
                            br.close();
                            System.out.println("Writing file to given directory");
                            // This return skips the "File has been transposed" message and the
                            // closing code below.
                            return;
                        }
                        tokenStr = tokenizer.nextToken();
                        pw.write(tokenStr + newLine);
                    }
                } catch (Exception e) {
                    System.out.println("Exception Getting token at position \n" + e.getMessage());
                }
            }
            
        } catch (Exception e) {
            System.out.println("Exception e: transformFile " + e.getMessage());
        }

        System.out.println("File has been transposed");
        
        // Reached when the input is empty, when the tokens run out before IEA, or after an
        // exception.
        pw.flush();

        try {
            br.close();
            pw.close();
            System.out.println("BufferedReader & PrintWriter where closed successfully");
        } catch (Exception ie) {
            System.out.println(" Unable to close Buffered Reader or Print Writer ");
        }
    }

    public static void main(String args[]) {
        if (args.length != 2) {
            System.out.println("Input and Ouput file parameters must be provided");
        } else
            new TransposeFile(args[0], args[1]);
    }
}
