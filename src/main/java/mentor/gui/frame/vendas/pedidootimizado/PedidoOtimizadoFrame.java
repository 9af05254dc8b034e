/*
 * Handles one sales order inside the optimized sales screen. Keys reach keyEvent and are rerouted
 * to whichever dialog registered itself through setCurrentListener; otherwise each F-key or menu
 * option runs one action. Most actions copy the screen into currentObject first, and call
 * callCurrentObjectToScreen after changing it. The tab title follows the order: "Venda" for a new
 * one and "Pedido <id>" once it has an identifier. Actions that need a stored order check for an
 * identifier through isPedidoSalvo.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LiberacaoPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.impl.ServiceControleEntregaNotasPropria;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * One sales order, shown as a tab of PedidoOtimizadoMainFrame. The main frame forwards the keys
 * here; while a dialog of the order is open they go to that dialog. F2 picks a product by species,
 * F3 searches the prices of several products, F4 shows the people allowed to buy for the client,
 * F5 sets the stock centre of the items and F9 closes the order.
 */
public class PedidoOtimizadoFrame extends PedidoFrame implements PedidoOtimizadoMainFrame.EventListener {

    private static final TLogger logger = TLogger.get(PedidoOtimizadoFrame.class);

    /**
     * This field is checked first in keyEvent. While it is non-null, none of the order's own
     * shortcuts run.
     */
    private OuvirEventosTeclado currentListener;

    /**
     * The dialog that receives the forwarded keys until the order takes them back (null).
     */
    void setCurrentListener(OuvirEventosTeclado currentListener) {
        this.currentListener = currentListener;
    }

    @Override
    public void keyEvent(KeyEvent event) {
        // Delegation happens before the switch, so F-keys pressed while a dialog is registered go
        // to that dialog instead of opening another.
        if (currentListener != null) {
            currentListener.ouvirEventosTeclado(event);
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.VK_F2:
                Produto produto = SelecionarProdutoEspSubFrame.showDialog(this, "Selecionar Produto");
                // The listener is cleared once the modal picker returns, whether or not a product
                // was chosen, so later keys reach the order again.
                setCurrentListener(null);
                if (produto != null) {
                    // Passes null as the second argument, where F3 passes the price read from the
                    // lookup.
                    adicionarProduto(produto, null);
                }
                break;
            case KeyEvent.VK_F3:
                consultarPrecos();
                break;
            case KeyEvent.VK_F4:
                // The screen is copied into the order first, so a client picked on screen is seen
                // in currentObject.
                screenToCurrentObject();
                Pedido pedido = (Pedido) currentObject;
                if (pedido.getUnidadeFatCliente() == null) {
                    DialogsHelper.showError("Primeiro selecione um Cliente.");
                } else {
                    PessoasAutorizadasFrame.showDialog(pedido.getUnidadeFatCliente().getCliente());
                }
                break;
            case KeyEvent.VK_F5:
                screenToCurrentObject();
                // The screen is reloaded only when the dialog returns non-null; a cancelled dialog
                // leaves the fields untouched.
                if (InfCentroEstoqueItemPedidoFrame.showDialog((Pedido) currentObject) != null) {
                    callCurrentObjectToScreen();
                }
                break;
            case KeyEvent.VK_F9:
                fecharPedido();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Without a logged-in company, opening fails with FrameDependenceException before any
        // order is created.
        if (StaticObjects.getLogedEmpresa() == null) {
            throw new FrameDependenceException("Nenhuma empresa logada.");
        }
        novoPedido();
    }

    private void novoPedido() {
        // Clearing the screen and dropping currentObject before newAction makes the tab start from
        // an empty order. If newAction fails, the error is shown but the title is still set to
        // "Venda".
        clearScreen();
        currentObject = null;
        try {
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar um novo pedido: " + ex.getMessage());
        }
        PedidoOtimizadoMainFrame.changeTitle("Venda", this);
    }

    @Override
    public void currentObjectToScreen() {
        super.currentObjectToScreen();
        // Only an order with an identifier changes the title, so an order without one keeps
        // "Venda".
        if (currentObject != null && ((Pedido) currentObject).getIdentificador() != null) {
            PedidoOtimizadoMainFrame.changeTitle("Pedido " + ((Pedido) currentObject).getIdentificador(), this);
        }
    }

    public void processOption(OptionMenu option) {
        // Options 1 to 6 map to fixed actions and any other id is ignored. Options 1, 3 and 5
        // first require a stored order.
        switch (option.getIdOption()) {
            case 1:
                if (isPedidoSalvo()) {
                    // currentObject is replaced by whatever the dialog returns. Then the listener
                    // is cleared and the screen is reloaded from that result.
                    currentObject = OutrasOpcoesFechPedidoFrame.showDialog((Pedido) currentObject, this);
                    setCurrentListener(null);
                    callCurrentObjectToScreen();
                }
                break;
            case 2:
                recarregarPedido();
                break;
            case 3:
                if (isPedidoSalvo()) {
                    RelatoriosPedidoDialogFrame.showDialog((Pedido) currentObject);
                }
                break;
            case 4:
                mostrarEstatisticasCliente();
                break;
            case 5:
                if (isPedidoSalvo()) {
                    goToLiberacaoPedido202((Pedido) currentObject);
                }
                break;
            case 6:
                pedidosReservados();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the order release screen with a new release of this order.
     */
    public void goToLiberacaoPedido202(Pedido pedido) {
        // The release is stamped with the logged-in company, the user and the current time, uses
        // type 1, and holds only this order. State 2 is passed along with it to the release
        // screen.
        LiberacaoPedido liberacao = new LiberacaoPedido();
        liberacao.setEmpresa(StaticObjects.getLogedEmpresa());
        liberacao.setUsuario(StaticObjects.getUsuario());
        liberacao.setDataCadastro(new Date());
        liberacao.setTipoLiberacaoPedido((short) 1);
        liberacao.getPedido().add(pedido);
        MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(LiberacaoPedidosFrame.class)
                .setCurrentObject(liberacao).setState(2));
    }

    /**
     * Records the delivery of each own invoice issued for the order; the service moves the order
     * to the situation of orders delivered.
     */
    public void gerarControleEntrega(Pedido pedido) throws ExceptionService, ExceptionDatabase {
        // Only expeditions with an own invoice are counted. If none has one, the user gets the
        // error instead of the success message.
        int gerados = 0;
        for (Expedicao expedicao : pedido.getExpedicao()) {
            if (expedicao.getNotaFiscalPropria() == null) {
                continue;
            }
            ControleEntregaNotaPropria controle = new ControleEntregaNotaPropria();
            // Each control is created with tipo set to the NAO value and saved through its own
            // request context, one service call per invoice.
            controle.setTipo(EnumConstantsMentorSimNao.NAO.getValue());
            controle.setNotaFiscalPropria(expedicao.getNotaFiscalPropria());
            CoreRequestContext req = new CoreRequestContext();
            req.setAttribute("controle", controle);
            // If this call throws, the loop stops at that invoice, the exception reaches the
            // caller, and neither message is shown.
            new ServiceControleEntregaNotasPropria().saveUpdateControleEntrega(req);
            gerados++;
        }
        if (gerados == 0) {
            DialogsHelper.showError("O pedido não possui nota fiscal emitida para controlar a entrega.");
        } else {
            DialogsHelper.showInfo("Controle de entrega gerado.");
        }
    }

    private void consultarPrecos() {
        // The lookup dialog receives the order and its representative. A product is added only
        // when the dialog returns a map with a "PRODUTO" entry.
        screenToCurrentObject();
        Pedido pedido = (Pedido) currentObject;
        HashMap selecionado = ConsultaPrecoVariosProdutoFrame.showDialog(pedido, pedido.getRepresentante());
        if (selecionado != null && selecionado.get("PRODUTO") != null) {
            Object valor = selecionado.get("VALOR");
            // Any Number in "VALOR" becomes a double; for example, a BigDecimal 12.50 becomes
            // 12.5. A missing or non-numeric value is passed as null.
            adicionarProduto((Produto) selecionado.get("PRODUTO"), valor instanceof Number ? ((Number) valor).doubleValue() : null);
        }
    }

    private void fecharPedido() {
        screenToCurrentObject();
        // If validation fails the method returns without saving, so confirmAction only runs after
        // isValidBeforeSave passes.
        if (!isValidBeforeSave()) {
            return;
        }
        try {
            confirmAction();
            // Reloading before the message lets currentObjectToScreen set the title from the
            // identifier currentObject holds after the save.
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Pedido " + ((Pedido) currentObject).getIdentificador() + " salvo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o pedido: " + ex.getMessage());
        }
    }

    private void mostrarEstatisticasCliente() {
        screenToCurrentObject();
        Pedido pedido = (Pedido) currentObject;
        if (pedido.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
            return;
        }
        EstatisticasFinanceirasPessoaFrame pnl = new EstatisticasFinanceirasPessoaFrame();
        pnl.setPessoa(pedido.getUnidadeFatCliente().getCliente());
        // The modal dialog is owned by the main frame. setVisible blocks until the user closes it,
        // and dispose then releases it.
        JDialog dialog = new JDialog(MainFrame.getInstance(), "Estatísticas do Cliente", true);
        dialog.setContentPane(pnl);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.dispose();
    }

    private void recarregarPedido() {
        // The shown order is reloaded by its own identifier. Only when it has none is the user
        // asked for a number.
        Long id = currentObject != null ? ((Pedido) currentObject).getIdentificador() : null;
        if (id == null) {
            String nr = DialogsHelper.showInputDialog("Informe o número do pedido:", "");
            // Only digits are accepted after trimming, so " 123 " gives 123, while "12a" or
            // cancelling returns silently.
            if (nr == null || !nr.trim().matches("\\d+")) {
                return;
            }
            id = Long.valueOf(nr.trim());
        }
        try {
            Object pedido = getDAO().findByPrimaryKey(id);
            if (pedido == null) {
                DialogsHelper.showError("Pedido não encontrado.");
                return;
            }
            // The screen is cleared only after the order is found, so an unknown number leaves the
            // current order on screen.
            clearScreen();
            currentObject = pedido;
            callCurrentObjectToScreen();
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o pedido: " + ex.getMessage());
        }
    }

    private void pedidosReservados() {
        // Only the first order returned by the finder is loaded. A null or empty result leaves the
        // current order untouched.
        List pedidos = FinderFrame.find(getDAO());
        if (pedidos != null && !pedidos.isEmpty()) {
            clearScreen();
            currentObject = pedidos.get(0);
            callCurrentObjectToScreen();
        }
    }

    private boolean isPedidoSalvo() {
        // An order counts as stored when it has an identifier. The error is shown here, so callers
        // just skip their action when this returns false.
        if (currentObject == null || ((Pedido) currentObject).getIdentificador() == null) {
            DialogsHelper.showError("Feche o pedido primeiro.");
            return false;
        }
        return true;
    }
}
