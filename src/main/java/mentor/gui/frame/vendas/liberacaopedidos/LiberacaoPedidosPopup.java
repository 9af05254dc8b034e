/*
 * Context menu for a table whose selected rows are HashMaps holding a Pedido under the key
 * "pedido". The constructor adds each menu item only when MenuDispatcher grants access to
 * PedidoFrame. actionPerformed routes a click by its source to one of two actions. One opens every
 * selected order in PedidoFrame. The other finds the open titles of the customer on the single
 * selected order and shows them in TituloFrame.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.impl.TituloService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LiberacaoPedidosPopup extends JPopupMenu implements ActionListener {

    private JMenuItem editarPedidos;
    private JMenuItem verTitulosAbertos;

    private ContatoTable pedidos;

    private final TLogger logger = TLogger.get(LiberacaoPedidosPopup.class);

    /**
     * Both items are gated on access to PedidoFrame. When access is denied, an item stays null,
     * and no event source can equal it.
     */
    public LiberacaoPedidosPopup(ContatoTable pedidos) {
        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            editarPedidos = new JMenuItem("Editar Pedidos");
            editarPedidos.addActionListener(this);
            add(editarPedidos);
        }
        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            verTitulosAbertos = new JMenuItem("Ver Titulos Em Aberto");
            verTitulosAbertos.addActionListener(this);
            add(verTitulosAbertos);
        }
        this.pedidos = pedidos;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(editarPedidos)) {
            editarPedidos();
        } else if (e.getSource().equals(verTitulosAbertos)) {
            verTitulosAbertos();
        }
    }

    private void editarPedidos() {
        // Editing needs both the edit and delete flags set to 1 on the PedidoFrame node. A null
        // node or flag is treated as missing permission.
        NodoGrupo n = MenuDispatcher.getNodoGrupo(PedidoFrame.class);
        if (n != null && n.getEditar() != null
                && n.getEditar() == 1
                && n.getExcluir() != null
                && n.getExcluir() == 1) {
            // Opens one PedidoFrame view per selected row, each in state 0. For example, three
            // selected rows lead to three gotToResource calls.
            for (Object o : pedidos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Pedido p = (Pedido) h.get("pedido");
                MenuDispatcher.gotToResource(new LinkClass(PedidoFrame.class).setCurrentObject(p).setState(0));
            }
        } else {
            DialogsHelper.showInfo("Usuário não tem permissão para editar/excluir pedidos!");
        }
    }

    private void verTitulosAbertos() {
        // Only the single selected row is used. With no selection, the user gets a notice.
        HashMap h = (HashMap) pedidos.getSelectedObject();
        if (h == null) {
            DialogsHelper.showInfo("Selecione um pedido.");
            return;
        }
        Pedido p = (Pedido) h.get("pedido");
        // A row without a Pedido does nothing. The customer's person is reached through the
        // order's billing unit and the unit's client.
        if (p != null) {
            try {
                Pessoa pessoa = p.getUnidadeFatCliente().getCliente().getPessoa();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pessoa", pessoa);
                // The title service receives the person as the "pessoa" request attribute. A
                // non-empty result opens TituloFrame with that list in state 0, and an empty
                // result shows a notice instead.
                List titulos = (List) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_EM_ABERTO);
                if (!titulos.isEmpty()) {
                    LinkClass l = new LinkClass(TituloFrame.class);
                    l.setCurrentList(titulos);
                    l.setState(0);
                    MenuDispatcher.gotToResource(l);
                } else {
                    DialogsHelper.showInfo("Nenhum título encontrado.");
                }
            } catch (ExceptionService ex) {
                // A service failure is logged with its class and then reported to the user. It is
                // not rethrown.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os títulos em aberto.");
            }
        }
    }

}
