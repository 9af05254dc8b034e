package mentor.auxmain;

import com.touchcomp.basementorlogger.TLogger;

import javax.swing.UIManager;

/**
 * The look of the windows, set before the first one opens.
 */
public class AuxStartGraphic {

    private static final TLogger logger = TLogger.get(AuxStartGraphic.class);

    public static void iniciarDadosGraficos() {
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
    }
}
