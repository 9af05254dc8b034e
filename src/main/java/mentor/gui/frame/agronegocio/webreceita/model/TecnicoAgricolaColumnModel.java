/*
 * Declares the six table columns for agricultural technician rows: id, name, CPF, CREA, active
 * flag and sync code, each created in position order 0 through 5.
 */
package mentor.gui.frame.agronegocio.webreceita.model;

import mentor.gui.components.table.StandardColumnModel;

public class TecnicoAgricolaColumnModel extends StandardColumnModel {
    public TecnicoAgricolaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Nome"));
        addColumn(criaColuna(2, 15, true, "CPF"));
        addColumn(criaColuna(3, 15, true, "CREA"));
        addColumn(criaColuna(4, 15, true, "Ativo"));
        addColumn(criaColuna(5, 15, true, "Código Sinc."));
    }
}
