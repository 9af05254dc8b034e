/*
 * Defines the seven columns of the analysis grid, with a percentage column before the Alterar
 * flag; the indices match those that AnaliseBEMTableModel reads and writes.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnaliseBEMColumnModel extends StandardColumnModel {

    public AnaliseBEMColumnModel() {
        addColumn(criaColuna(0, 15, true, "Registro"));
        addColumn(criaColuna(1, 80, true, "Nome Colaborador"));
        addColumn(criaColuna(2, 30, true, "Tipo Adesao"));
        addColumn(criaColuna(3, 30, true, "Data Inicio"));
        addColumn(criaColuna(4, 30, true, "Data Fim"));
        addColumn(criaColuna(5, 30, true, "Perc."));
        addColumn(criaColuna(6, 30, true, "Alterar"));
    }
}
