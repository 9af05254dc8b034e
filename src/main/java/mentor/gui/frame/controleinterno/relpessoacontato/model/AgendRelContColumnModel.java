/*
 * Builds the column layout for the scheduled-contact table: protocol, origin, version, users,
 * dates, client and priority, each tied to the model index given first in its criaColuna call. Two
 * columns are optional. The client finalization date depends on the logged user, and Status
 * depends on the constructor flag.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class AgendRelContColumnModel extends StandardColumnModel {

    public AgendRelContColumnModel(Boolean exibirStatus) {
        addColumn(criaColuna(0, 3, true, "Nr. Protocolo"));
        addColumn(criaColuna(1, 20, true, "Procedência"));
        // Model index 2 never gets a column, so whatever the table model returns there is not
        // displayed.
        addColumn(criaColuna(3, 20, true, "Versão Disp."));
        addColumn(criaColuna(4, 20, true, "Usuário Rel"));
        addColumn(criaColuna(5, 3, true, "Dt. Agend."));
        addColumn(criaColuna(6, 20, true, "Cliente"));
        addColumn(criaColuna(7, 20, true, "Usuário Cliente"));
        // coluna exibida apenas para o usuario de identificador 4
        if (StaticObjects.getUsuario().getIdentificador().equals(4L)) {
            addColumn(criaColuna(8, 3, true, "Dt. Finaliz. Cliente"));
        }
        addColumn(criaColuna(9, 3, true, "Dt. Finaliz. Interna"));
        addColumn(criaColuna(10, 3, true, "Prioridade"));
        // exibirStatus is a Boolean, so unboxing a null argument here throws NullPointerException.
        if (exibirStatus) {
            addColumn(criaColuna(11, 3, true, "Status"));
        }
    }
}
