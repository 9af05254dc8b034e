/*
 * Supplies masked text-field formatters for accounting plan codes, plus a helper that inserts the
 * separator dots into a raw code. Each getter builds its DefaultFormatterFactory on the first
 * call, keeps it in a static field and returns that same instance on every later call. The group
 * and complete factories display the dotted mask but edit with a dot-free mask, so the user types
 * bare digits. The full-edit factory keeps the dotted mask while editing too. Committed values
 * leave out the dots, giving the raw digit strings that formatterConta takes.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter;

import com.touchcomp.basementorlogger.TLogger;

import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class PlanoContaFormatter {

    private final static TLogger logger = TLogger.get( PlanoContaFormatter.class );
    private static DefaultFormatterFactory grupoFormatter = null;
    private static DefaultFormatterFactory completoFormatter = null;
    private static DefaultFormatterFactory completoFormatterFullEdit = null;

    public static DefaultFormatterFactory getGrupoFormatter(){
        // If the mask fails to parse, the field still holds the new factory without formatters, so
        // later calls return it as is and never retry.
        if (grupoFormatter == null){
            grupoFormatter = new DefaultFormatterFactory();
            try {
                MaskFormatter mask = new MaskFormatter("#.#.#.##");
                mask.setPlaceholderCharacter('_');
                mask.setValueContainsLiteralCharacters(false);
                mask.setAllowsInvalid(true);

                MaskFormatter editmask = new MaskFormatter("#####");
                editmask.setAllowsInvalid(true);

                grupoFormatter.setDefaultFormatter(mask);
                grupoFormatter.setEditFormatter(editmask);
                grupoFormatter.setDisplayFormatter(mask);
            } catch (ParseException ex) {
                logger.error( ex.getMessage(), ex );
                ex.printStackTrace();
            }
        }
        return grupoFormatter;
    }

    public static DefaultFormatterFactory getCompletoFormatter(){
        if (completoFormatter == null){
            completoFormatter = new DefaultFormatterFactory();
            try {
                MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
                mask.setPlaceholderCharacter('_');
                mask.setValueContainsLiteralCharacters(false);
                mask.setAllowsInvalid(true);

                MaskFormatter editmask = new MaskFormatter("##########");
                editmask.setAllowsInvalid(true);

                completoFormatter.setDefaultFormatter(mask);
                completoFormatter.setEditFormatter(editmask);
                completoFormatter.setDisplayFormatter(mask);
            } catch (ParseException ex) {
                logger.error( ex.getMessage(), ex );
                ex.printStackTrace();
            }
        }
        return completoFormatter;
    }

    public static DefaultFormatterFactory getCompletoFormatterFullEdit(){
        if (completoFormatterFullEdit == null){
            completoFormatterFullEdit = new DefaultFormatterFactory();
            try {
                MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
                mask.setPlaceholderCharacter('_');
                mask.setValueContainsLiteralCharacters(false);
                mask.setAllowsInvalid(true);

                completoFormatterFullEdit.setDefaultFormatter(mask);
                completoFormatterFullEdit.setEditFormatter(mask);
                completoFormatterFullEdit.setDisplayFormatter(mask);
            } catch (ParseException ex) {
                logger.error( ex.getMessage(), ex );
                ex.printStackTrace();
            }
        }
        return completoFormatterFullEdit;
    }

    
    /**
     * Inserts dots at offsets 1, 3, 5 and 8 of the growing buffer, so 1110100001 becomes
     * 1.1.1.01.00001, matching the complete mask. A five-digit code such as 11101 becomes
     * 1.1.1.01. with a trailing dot. Input shorter than five characters makes insert throw
     * StringIndexOutOfBoundsException, and null makes the constructor throw.
     */
    public static String formatterConta(String conta){
        StringBuffer buffer = new StringBuffer(conta);
        buffer.insert(1, '.');
        buffer.insert(3, '.');
        buffer.insert(5, '.');
        buffer.insert(8, '.');
        return buffer.toString();
    }

}
