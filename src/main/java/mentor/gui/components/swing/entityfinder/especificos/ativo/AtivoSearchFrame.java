/*
 * Builds an autocomplete search field for Equipamento by wiring the ativo finder, display and
 * validation helpers to the equipment DAO, with "nome" as its field list.
 */
package mentor.gui.components.swing.entityfinder.especificos.ativo;

import mentorcore.dao.CoreDAOFactory;

public class AtivoSearchFrame extends AutoCompleteSearchAtivoFrame {

    public AtivoSearchFrame() {
        super();
        setDefaultFormatterFactory(null);
        setFinderEntity(new AtivoFinderEntityImp());
        setObjectToScreen(new AtivoToScreenImp());
        setValidadeEntity(new AtivoValidateEntityImp());
        setFields(new String[]{"nome"});
        setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
    }
}
