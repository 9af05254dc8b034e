/*
 * Declares the two columns of the procedures grid: the identifier and the procedure.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSProcColumnModel extends StandardColumnModel {

    public DiagnosticoOSProcColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Procedimento"));
    }

}
