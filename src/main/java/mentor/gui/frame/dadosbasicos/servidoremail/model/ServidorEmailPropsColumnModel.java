/*
 * Declares the two grid columns, property and value, each made by criaColuna with its index, width
 * 50 and the flag true.
 */
package mentor.gui.frame.dadosbasicos.servidoremail.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServidorEmailPropsColumnModel extends StandardColumnModel {

    public ServidorEmailPropsColumnModel() {
        addColumn(criaColuna(0, 50, true, "Propriedade"));
        addColumn(criaColuna(1, 50, true, "Valor"));
    }

}
