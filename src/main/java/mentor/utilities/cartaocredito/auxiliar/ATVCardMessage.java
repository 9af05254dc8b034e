/*
 * Builds two identical lines in a local buffer. Each line is the HEADER code, "=", "ATV" and a
 * CRLF ending.
 */
package mentor.utilities.cartaocredito.auxiliar;

import mentor.utilities.cartaocredito.constants.CardCredRegConstants;

public class ATVCardMessage {
    
    public static void writeFileATV(){
        StringBuffer st = new StringBuffer();
        st.append(CardCredRegConstants.HEADER);
        st.append("=");
        st.append("ATV");
        st.append("\r\n");
        
        
        st.append(CardCredRegConstants.HEADER);
        st.append("=");
        st.append("ATV");
        st.append("\r\n");
    }
}
