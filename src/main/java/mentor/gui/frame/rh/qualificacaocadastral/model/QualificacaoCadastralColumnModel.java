/*
 * Declares five header columns, PIS through Tipo de Colaborador, in the same order
 * QualificacaoCadastralTableModel returns collaborator values for columns 0 to 4.
 */
package mentor.gui.frame.rh.qualificacaocadastral.model;

import mentor.gui.components.table.StandardColumnModel;

public class QualificacaoCadastralColumnModel extends StandardColumnModel {

    public QualificacaoCadastralColumnModel() {
        addColumn(criaColuna(0, 20, true, "PIS"));
        addColumn(criaColuna(1, 20, true, "CPF"));
        addColumn(criaColuna(2, 20, true, "Nome"));
        addColumn(criaColuna(3, 20, true, "Data de Nascimento"));
        addColumn(criaColuna(4, 20, true, "Tipo de Colaborador"));
    }
}
