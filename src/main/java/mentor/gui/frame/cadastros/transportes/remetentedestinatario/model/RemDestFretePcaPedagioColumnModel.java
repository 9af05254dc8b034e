/*
 * Declares the four columns of the toll plaza table: plaza name, number of occurrences, value per
 * axle and a note.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemDestFretePcaPedagioColumnModel extends StandardColumnModel {


    public RemDestFretePcaPedagioColumnModel() {
        addColumn(criaColuna(0, 80, true, "Praça Pedágio"));
        addColumn(criaColuna(1, 20, true, "Quantidade de Ocorrências"));
        addColumn(criaColuna(2, 20, true, "Valor por eixo"));
        addColumn(criaColuna(3, 20, true, "Observação"));
    }


}
