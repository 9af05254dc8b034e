/*
 * Column layout for a table of order items, with six fixed columns and a seventh, Situação, whose
 * cells are edited through a combo box. The combo's choices come from the item-situation service,
 * queried with the logged-in user's group once, when the column model is built. If that query
 * fails, the error is logged and shown to the user, and the column is still added but without the
 * combo editor.
 */
package mentor.gui.frame.vendas.manutencaosititempedido.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.awt.Font;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ManutSitItemPedidosColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(ManutSitItemPedidosColumnModel.class);

    public ManutSitItemPedidosColumnModel() {

        addColumn(criaColuna(0, 50, false, "Id. Pedido"));

        addColumn(criaColuna(1, 50, false, "Emissão"));

        addColumn(criaColuna(2, 50, false, "Cliente"));

        addColumn(criaColuna(3, 50, false, "Id. Produto"));

        addColumn(criaColuna(4, 50, false, "Produto"));

        addColumn(criaColuna(5, 50, false, "Quantidade"));

        addColumn(getSituacaoPedidoColumn());
    }

    /**
     * Built by hand instead of with criaColuna so a combo box editor can be attached; minimum and
     * preferred widths of 200 leave room for the situation names.
     */
    private TableColumn getSituacaoPedidoColumn() {
        TableColumn t = new TableColumn(6);
        t.setHeaderValue("Situação");
        t.setMinWidth(200);
        t.setPreferredWidth(200);
        ContatoComboBox cmb = new ContatoComboBox();
        cmb.setFont(new Font("Tahoma", Font.PLAIN, 16));
        try {
            cmb.setModel(new DefaultComboBoxModel(getSituacoes()));
            t.setCellEditor(new DefaultCellEditor(cmb));
            return t;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situções do item pedido.");
        }
        return t;
    }

    /**
     * Sends the current user group under the key "grupo" and returns the service's list as an
     * array for the combo model; an ExceptionService goes back to the caller.
     */
    private Object[] getSituacoes() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupo", StaticObjects.getGrupoUsuario());
        List data = (List) ServiceFactory.getServiceSituacaoItemPedido().execute(cq, "getSituacoesItemPedPorGrupo");
        return data.toArray();
    }
}
