/*
 * Defines the table's three columns, identifier, registration number and collaborator name, in the
 * index order the matching table model returns values.
 */
package mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.model;

import mentor.gui.components.table.StandardColumnModel;

public class GerarTreinamentoColaboradorColumnModel extends StandardColumnModel {

    public GerarTreinamentoColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Número de Registro"));
        addColumn(criaColuna(2, 80, true, "Colaborador"));
    }
}
