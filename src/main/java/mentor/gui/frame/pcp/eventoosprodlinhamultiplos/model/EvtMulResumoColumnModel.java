/*
 * Builds the six-column layout of a summary grid, Id through Total, where only the Total column at
 * index 5 receives a ContatoDoubleTextField, created once here with argument 4.
 */
package mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class EvtMulResumoColumnModel extends StandardColumnModel{

    public EvtMulResumoColumnModel() {
        ContatoDoubleTextField c = new ContatoDoubleTextField(4);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(criaColuna(4, 15, true, "Grade"));
        addColumn(criaColuna(5, 10, true, "Total", c));
    }
}
