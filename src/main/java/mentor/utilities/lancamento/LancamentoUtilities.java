/*
 * Small accounting entry helpers: a SPED entry flag mapping and extraction of a blocked accounting
 * period from an exception's cause chain.
 */
package mentor.utilities.lancamento;

import mentorcore.exceptions.ExceptionService;

public class LancamentoUtilities {

    public static String getIdentificacaoLancamentoSped(Integer flag){
        // Only the value 1 maps to "E"; null and any other number give "N".
        if(flag != null && flag.equals(1)){
            return "E";
        }
        return "N";
    }
    
    public static String getPeriodoContabilBloqueado(ExceptionService e) {

        // walks the cause chain looking for a period enclosed in '@'
        for (Throwable ex = e; ex != null; ex = ex.getCause()) {
            if (ex.getMessage() == null) {
                continue;
            }
            int init = ex.getMessage().indexOf("@");
            if (init > -1) {
                // Takes the text between the first two '@' of a message, e.g. "x@P1@y" gives "P1";
                // a message with a single '@' falls through to the next cause.
                String aux = ex.getMessage().substring(init + 1);
                int end = aux.indexOf("@");
                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        // Reached when no message in the chain holds a pair of '@', including a chain where every
        // message is null.
        return "";
    	
    }
}
