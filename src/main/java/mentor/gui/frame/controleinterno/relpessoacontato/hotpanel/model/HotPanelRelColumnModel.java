/*
 * Builds the seven column headers of the recording-log table through criaColuna, each with its
 * index, width 10 and flag true; only the Tempo column at index 4 also gets a
 * ContatoDoubleTextField, built with 3.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class HotPanelRelColumnModel extends StandardColumnModel{

    public HotPanelRelColumnModel() {
        addColumn(criaColuna(0, 10, true, "Protocolo"));
        addColumn(criaColuna(1, 10, true, "Cliente"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Abertura"));
        addColumn(criaColuna(4, 10, true, "Tempo", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(5, 10, true, "Observação"));
        addColumn(criaColuna(6, 10, true, "Gravação"));
    }

}
