/*
 * Builds the chart-of-accounts search field from a five-digit mask, the chart-of-accounts DAO,
 * lookup via PlanoContaFinderEntityImp and display via PlanoContaToScreenImp. Validation refuses
 * synthetic or inactive accounts, and callers can replace the validator through
 * setInstanceValidadeEntity to switch those checks off.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class PlanoContaSearchFrame extends SearchEntityFrame {

	public PlanoContaSearchFrame() {
		setMask();
        setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        setFinderEntity(new PlanoContaFinderEntityImp());
        setObjectToScreen(new PlanoContaToScreenImp());
		setInstanceValidadeEntity(true);
    }

    private void setMask() {
        try {
            MaskFormatter mask = new MaskFormatter("#####");
            mask.setValueContainsLiteralCharacters(false);
            // One formatter serves the default, display and edit states, so the field takes
            // exactly five digits in every state.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            setDefaultFormatterFactory(factory);
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
        }
    }
	public void setInstanceValidadeEntity(Boolean validar) {
		setValidadeEntity(new PlanoContaValidateEntityImp(validar));
	}

}
