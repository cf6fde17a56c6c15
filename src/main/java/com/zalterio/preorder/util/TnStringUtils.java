package com.zalterio.preorder.util;

public class TnStringUtils
{



    /**
     * 
     * If tn is valid returns NPA else null
     * 
     * @param tn
     *            tn
     * @return null or npa
     */


    public static String getNPA(String tn)
    {
    	

        String validTn = validateTn(tn);
        return (validTn == null) ? null : validTn.substring(0, 3);
    }

    /**
     * 
     * If tn is valid returns NXX else null
     * 
     * @param tn
     *            tn
     * @return null or nxx
     */
    public static String getNXX(String tn)
    {

        String validTn = validateTn(tn);
        return (validTn == null) ? null : validTn.substring(3, 6);

    }

    /**
     * 
     * If tn is valid returns 6 digit npa-nxx else null
     * 
     * @param tn
     *            tn
     * @return null or 6 digit npanxx
     */

    public static String getNPANXX(String tn)
    {
    	
        // For "2025550143" this returns "202555".
        String validTn = validateTn(tn);
        return (validTn == null) ? null : validTn.substring(0, 6);
    }

    /**
     * 
     * Validate tn
     * 
     * @param tn
     *            tn
     * @return trim tn or null if invalid
     */
    private static String validateTn(String tn)
    {

        if (tn != null)
        {

            // Length is checked after trimming, so " 2025550143 " is valid but digits are not
            // checked.
            if (tn.trim().length() != 10)
            {
                return null;
            }
            return tn.trim();
        }

        return null;

    }
    
    public static void main(String arg[]){
    	System.out.println("Npa  "+getNPA("2025550143"));
    	System.out.println("nxx "+getNXX("2025550143"));
    	System.out.println("Npa nxx "+getNPANXX("2025550143"));
    }

}
