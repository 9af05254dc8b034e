/*
 * Declares four columns for the machine grid at indexes 0 to 3: identifier, MAC address text,
 * master access flag and a column captioned for loading the MAC.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class GerenciamentoMaquinasColumnModel extends StandardColumnModel {

    public GerenciamentoMaquinasColumnModel() {
        addColumn(criaColuna(0, 15, false, "Identificador"));
        addColumn(criaColuna(1, 100, false, "Endereço MAC"));
        addColumn(criaColuna(2, 100, false, "Acesso Master"));
        addColumn(criaColuna(3, 100, false, "Carregar MAC"));
    }

}
