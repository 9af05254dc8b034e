/*
 * A DAO over the class voClass resolves from BoletoTitulo, whose one extra method hands a boleto
 * to the inherited delete.
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

public class DAOBoletoTitulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("BoletoTitulo");
    }

    /**
     * Deletes the boleto of a title.
     */
    public void deletarTituloBoleto(Object boleto) throws ExceptionDatabase {
        delete(boleto);
    }
}
