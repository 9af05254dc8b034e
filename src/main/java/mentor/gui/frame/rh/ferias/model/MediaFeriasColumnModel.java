/*
 * Lays out the six columns of the vacation averages table in the order MediaFeriasTableModel
 * serves them. Only the reference and value columns receive a ContatoDoubleTextField.
 */
package mentor.gui.frame.rh.ferias.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class MediaFeriasColumnModel extends StandardColumnModel {

    public MediaFeriasColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 20, true, "Referencia", new ContatoDoubleTextField()));
        addColumn(criaColuna(3, 20, true, "Valor", new ContatoDoubleTextField()));
        addColumn(criaColuna(4, 30, true, "Informar Valor"));
        addColumn(criaColuna(5, 30, true, "Tipo de Evento"));
    }
}
