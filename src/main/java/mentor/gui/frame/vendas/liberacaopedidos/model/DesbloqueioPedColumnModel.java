/*
 * Builds the column layout for the order release table, mapping each view column to a table-model
 * index and a header. Indexes 1 and 7 are never added, so the values the table model returns there
 * stay hidden. Index 13 gets a combo-box editor filled with the order situations for the logged
 * user's group, fetched once when the model is built.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedColumnModel;
import mentor.service.StaticObjects;

public class DesbloqueioPedColumnModel extends StandardColumnModel {

    public DesbloqueioPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(2, 10, true, "Data Emissao"));
        addColumn(criaColuna(3, 10, true, "Data Prev. Saída"));
        addColumn(criaColuna(4, 10, true, "Id. Cliente"));
        addColumn(criaColuna(5, 10, true, "Cliente"));
        addColumn(criaColuna(6, 10, true, "CNPJ Cliente"));
        addColumn(criaColuna(8, 20, true, "Representante"));
        addColumn(criaColuna(9, 20, true, "Mobile"));
        addColumn(criaColuna(10, 20, true, "Valor"));
        addColumn(criaColuna(11, 20, true, "Sit. Ant."));
        addColumn(criaColuna(12, 20, true, "Sit. Atual"));
        // If the situation lookup fails, the error is logged and shown, column 13 is left out, and
        // the columns at 14 and 15 are still added.
        try {
            addColumn(getSituacaoPedidoColumn());//13
        } catch (Exception ex) {
            Logger.getLogger(ManutencSitPedColumnModel.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar as Situações dos Pedidos.");
        }
        addColumn(criaColuna(14, 10, true, "Liberado"));//14
        addColumn(criaColuna(15, 10, true, "Data Liberação"));//15
    }

    /**
     * The exception from the service call passes up to the constructor; the combo holds the
     * returned situations copied into an array, so its choices do not change after construction.
     */
    private TableColumn getSituacaoPedidoColumn() throws Exception {
        TableColumn t = new TableColumn(13);
        t.setHeaderValue("Prox. Situação");
        t.setMinWidth(200);
        t.setPreferredWidth(200);
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(Context.get(ServiceSituacaoPedidosImpl.class).findSituacaoPedidos(StaticObjects.getGrupoUsuario()).toArray()))));
        return t;
    }

}
