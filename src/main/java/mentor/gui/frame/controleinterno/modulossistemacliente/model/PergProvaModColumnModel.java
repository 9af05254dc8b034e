/*
 * Declares two columns, for the question and the include flag, at indexes 0 and 1.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class PergProvaModColumnModel extends StandardColumnModel {

    public PergProvaModColumnModel() {
        this.addColumn(criaColuna(0, 10, true, "Pergunta"));
        this.addColumn(criaColuna(1, 10, true, "Incluir"));
    }
}
