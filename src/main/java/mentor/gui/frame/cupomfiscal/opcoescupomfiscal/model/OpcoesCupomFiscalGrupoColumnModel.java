/*
 * Defines three columns, at model indexes 0 to 2, for a user-group table: identifier, group name
 * and active flag, each created with false.
 */
package mentor.gui.frame.cupomfiscal.opcoescupomfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesCupomFiscalGrupoColumnModel extends StandardColumnModel {

    public OpcoesCupomFiscalGrupoColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 80, false, "Grupo Usuarios"));
        addColumn(criaColuna(2, 10, false, "Ativo"));
    }
}
