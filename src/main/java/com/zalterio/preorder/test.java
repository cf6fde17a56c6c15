/*
 * Checks two tilde-separated sample strings against regular expressions and prints whether each
 * matches.
 */
package com.zalterio.preorder;

public class test {
    public test(){
        String str = "PO1~3~1~EA~~~SH~LML";
        String str2 = "SI~TI~LE~1";
        
        // matches() needs the whole string to fit, and "\~{3}" requires exactly the three tildes
        // in "EA~~~SH".
        if(str.matches("PO1\\~3\\~1\\~EA\\~{3}SH\\~LML")){
            System.out.println("FOUND");
        }else{
            System.out.println("NOT FOUND");
        }
        
        // ".*" accepts anything after the fourth tilde.
        if(str2.matches("SI\\~TI\\~LE\\~.*")){
            System.out.println("str 2 FOUND");
        }else{
            System.out.println("str 2 NOT FOUND");
        }
    }
    
    public static void main(String[] args){
        new test();
    }
}
