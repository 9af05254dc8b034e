/*
 * Declares the three columns of the services grid: the identifier, the service and the
 * observation.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSServicoColumnModel extends StandardColumnModel {

    public DiagnosticoOSServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Serviço"));
        addColumn(criaColuna(2, 40, true, "Observacao"));
    }

}
