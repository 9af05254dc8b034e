/*
 * Defines six columns for a subproject's related contact entries (id, protocol, description, date,
 * scheduling and completion), each built with criaColuna at model indexes 0 to 5.
 */
package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubprojetoRelPessoaContColumnModel extends StandardColumnModel {

    public SubprojetoRelPessoaContColumnModel() {

        addColumn(criaColuna(0, 5, true, "Id."));

        addColumn(criaColuna(1, 5, true, "Protocolo"));

        addColumn(criaColuna(2, 30, true, "Descrição"));

        addColumn(criaColuna(3, 15, true, "Data"));

        addColumn(criaColuna(4, 15, true, "Agendamento"));

        addColumn(criaColuna(5, 15, true, "Finalizacao"));
    }

}
