/*
 * Entity search field for people, backed by the person DAO, that rejects inactive people through
 * PessoaValidateEntityImp.
 */
package mentor.gui.components.swing.entityfinder.especificos.pessoa;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class PessoaSearchFrame extends SearchEntityFrame {

    public PessoaSearchFrame() {
        setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        setValidadeEntity(new PessoaValidateEntityImp());
    }
}
