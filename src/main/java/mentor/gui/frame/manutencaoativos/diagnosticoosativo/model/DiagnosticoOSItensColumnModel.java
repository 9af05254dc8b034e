/*
 * Declares the six columns of the diagnosis items grid. Their indices 0 to 5 are the ones
 * DiagnosticoOSItensTableModel switches on, and that model reports the same column count.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSItensColumnModel extends StandardColumnModel {

    public DiagnosticoOSItensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Codigo Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 40, true, "UN"));
        addColumn(criaColuna(4, 40, true, "Quantidade"));
        addColumn(criaColuna(5, 40, true, "Atendimento"));
    }

}
