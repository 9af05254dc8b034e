/*
 * A base DAO whose value-object class voClass resolves from ArquivaSaldoEstoque.
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOArquivaSaldoEstoque extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("ArquivaSaldoEstoque");
    }
}
