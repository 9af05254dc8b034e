/*
 * Sets up the three columns of the occurrence and cause table: occurrence and cause at width 6,
 * then a search column at model index 2. The search column is a ContatoTableColumn with header
 * "Pesq. Causa." and width 6, and no editor or renderer is set on it here.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OcorrenciaCausaColumnModel extends StandardColumnModel {

    public OcorrenciaCausaColumnModel() {

        addColumn(criaColuna(0, 6, true, "Ocorrência"));
        addColumn(criaColuna(1, 6, true, "Causa"));
        addColumn(getPesquisarCausa());

    }

    private TableColumn getPesquisarCausa() {
        ContatoTableColumn coluna = new ContatoTableColumn();

        coluna.setModelIndex(2);
        coluna.setWidth(6);
        coluna.setHeaderValue("Pesq. Causa.");

        return coluna;
    }
}
