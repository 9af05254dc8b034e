/*
 * Builds a Swing filter panel for the LISTAGEM_CONFERENCIA_EXPEDICAO report and, when printing,
 * turns the chosen filters into a parameter map for that compiled report. The constructor creates
 * the widgets and then fills default ranges, placeholder texts and panel visibility. Checkbox
 * handlers show or hide each filter panel. Focus-lost and search-button handlers look up order
 * situations, situation groups, clients, products, species and sub-species, and write the id and
 * name back into paired fields. The widgets are the only shared state: isValidBeforePrint reads
 * them to reject empty or reversed ranges, and print reads the same fields into the map, so the
 * two methods must change together whenever a filter is added or renamed.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so that initPropriets can hand this panel to the embedded print
 * panel as its listener. Implements ActionListener only to receive clicks from the two species
 * checkboxes that addEvent registers. Every other widget is wired to a private handler method
 * inside initComponents.
 */
public class ListagemConferenciaExpedicaoFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * Single logger used by every catch block in the panel. It is obtained for
     * RelatorioListagemFrame's class, not this one, so entries are filed under that name.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * The order of these calls matters. initComponents must run first because every later step
     * dereferences widget fields that it creates. initTexts runs before initEnabled, and initCheck
     * runs before initPanels, so each step sees the widgets already configured by the step before
     * it. addEvent runs last; the species checkboxes therefore react to clicks only once all
     * defaults are in place.
     */
    public ListagemConferenciaExpedicaoFrame() {
        initComponents();
        initPropriets();
        initTexts();
        initRadio();
        initLongs();
        initCheck();
        initEnabled();
        initPanels();
        initFieldsSpecies();
        initFieldsSubSpecies();
        addEvent();
    }

    /**
     * Registers this panel as the listener of the print panel, the object whose isValidBeforePrint
     * and print methods it is given.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);

        // Tags the panel with an ACCESS client property. The value is stored exactly as given.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * These are only starting placeholders. HabilitarPainel and the lookup methods overwrite the
     * situation, client and product description fields later, each with its own wording.
     */
    private void initTexts() {
        txtDescSituacaoInicial.setText("Situação inexistente.");
        txtDescSituacaoFinal.setText("Situação inexistente.");

        txtClienteFinal.setText("Cliente inexistente.");
        txtClienteInicial.setText("Cliente inexistente.");

        txtProdutoInicial.setText("Produto inexistente.");
        txtProdutoFinal.setText("Produto inexistente.");
    }

    /**
     * JToggleButton.setSelected fires no ActionEvent, so selecting the situation radio here does
     * not run HabilitarPainel. initPanels hides the group panel instead, which gives the same
     * starting layout as choosing situation mode by hand.
     */
    private void initRadio() {
        rdbSitPedido.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
    }

    /**
     * Final bounds default to 9999999 and initial ones to 0, so an untouched range covers all ids
     * up to that value.
     */
    private void initLongs() {
        txtIdClienteFinal.setLong(9999999L);
        txtIdProdutoFinal.setLong(9999999L);
        // HabilitarPainel writes these same 0 and 9999999 situation bounds again each time the
        // user returns to situation mode.
        txtSituacaoFinal.setLong(9999999L);
        txtIdClienteInicial.setLong(0L);
        txtIdProdutoInicial.setLong(0L);
        txtSituacaoInicial.setLong(0L);
    }

    /**
     * Calls the no-argument handlers directly. An ItemListener only fires when the state changes,
     * so without this the date, client and product panels could stay visible while their
     * checkboxes start unticked.
     */
    private void initCheck() {
        chcFiltrarClienteItemStateChanged();
        chcFiltrarDatasItemStateChanged();
        chcFiltrarProdutoItemStateChanged();
    }

    /**
     * The description fields show only text written by the lookups, so the user cannot edit them.
     * initComponents already disables the two situation descriptions; repeating it here is
     * harmless.
     */
    private void initEnabled() {
        txtDescSituacaoInicial.setEnabled(false);
        txtDescSituacaoFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        txtClienteFinal.setEnabled(false);
        txtProdutoInicial.setEnabled(false);
        txtProdutoFinal.setEnabled(false);
    }

    /**
     * Hides the group panel because situation mode is the default chosen in initRadio. Hides the
     * species and sub-species panels so they match their checkboxes until the user clicks them,
     * since those checkboxes have no ItemListener to sync them.
     */
    private void initPanels() {
        pnlGrupoDeSituacoes.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlEspecie.setVisible(false);
    }

    /**
     * ItemListener entry point. It drops the event and delegates, so that initCheck can reuse the
     * same logic without an event.
     */
    private void chcFiltrarDatasItemStateChanged(ItemEvent evt) {
        chcFiltrarDatasItemStateChanged();
    }

    /**
     * Only toggles visibility; the date fields are not cleared. print sends DATA_INICIAL and
     * DATA_FINAL even when this box is off, together with FILTRAR_DATA taken from the checkbox, so
     * dates typed earlier still reach the report map.
     */
    private void chcFiltrarDatasItemStateChanged() {
        if (chcFiltrarDatas.isSelected()) {
            pnlSelecaoDatas.setVisible(true);
        } else {
            pnlSelecaoDatas.setVisible(false);
        }
    }

    private void chcFiltrarClienteItemStateChanged(ItemEvent evt) {
        chcFiltrarClienteItemStateChanged();
    }

    /**
     * The client bounds stay filled while hidden, and print sends CLIENTE_INICIAL and
     * CLIENTE_FINAL whatever this checkbox says. FILTRAR_CLIENTE carries the checkbox state
     * alongside them.
     */
    private void chcFiltrarClienteItemStateChanged() {
        if (chcFiltrarCliente.isSelected()) {
            pnlClientes.setVisible(true);
        } else {
            pnlClientes.setVisible(false);
        }
    }

    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) {
        chcFiltrarProdutoItemStateChanged();
    }

    /**
     * Follows the same show-or-hide rule as the date and client panels. The product ids keep their
     * values and are sent on print along with FILTRAR_PRODUTO.
     */
    private void chcFiltrarProdutoItemStateChanged() {
        if (chcFiltrarProduto.isSelected()) {
            pnlProdutos.setVisible(true);
        } else {
            pnlProdutos.setVisible(false);
        }
    }

    private void txtSituacaoInicialFocusLost(FocusEvent evt) {
        txtSituacaoInicialFocusLost();
    }

    /**
     * Only a positive id is looked up. An empty field or 0 leaves the description as it was. A
     * positive id with no matching row shows the not-found text, but the typed id stays. For
     * example, typing 5 when no situation 5 exists still leaves 5 in the field, and
     * isValidBeforePrint accepts it because it checks only for null.
     */
    private void txtSituacaoInicialFocusLost() {
        if (txtSituacaoInicial.getLong() != null && txtSituacaoInicial.getLong() > 0) {
            SituacaoPedidos situacaoInicial = findSituacao(txtSituacaoInicial.getLong());
            if (situacaoInicial == null) {
                txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            }
        }
    }

    private void txtSituacaoFinalFocusLost(FocusEvent evt) {
        txtSituacaoFinalFocusLost();
    }

    /**
     * Mirrors the initial-bound handler. Leaving this field while it holds the default 9999999
     * triggers a primary-key lookup of that id, which shows the not-found text unless a situation
     * with that id exists.
     */
    private void txtSituacaoFinalFocusLost() {
        if (txtSituacaoFinal.getLong() != null && txtSituacaoFinal.getLong() > 0) {
            SituacaoPedidos situacaoFinal = findSituacao(txtSituacaoFinal.getLong());
            if (situacaoFinal == null) {
                txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            }
        }
    }

    private void btnPesquisarSituacaoInicialActionPerformed(ActionEvent evt) {
        btnPesquisarSituacaoInicialActionPerformed();
    }

    /**
     * Opens the interactive finder through findSituacao(null). A null result, whether from a
     * cancelled finder or a service error that findSituacao already reported, writes the not-found
     * text and keeps the id that was in the field. Only a real selection overwrites both the id
     * and the description.
     */
    private void btnPesquisarSituacaoInicialActionPerformed() {
        SituacaoPedidos situacaoInicial = findSituacao(null);
        if (situacaoInicial == null) {
            txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
        } else {
            txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            txtSituacaoInicial.setLong(situacaoInicial.getIdentificador());
        }
    }

    private void btnPesquisarSituacaoFinalActionPerformed(ActionEvent evt) {
        btnPesquisarSituacaoFinalActionPerformed();
    }

    /**
     * Same flow as the initial-bound button, but the chosen situation is written into the
     * final-bound fields.
     */
    private void btnPesquisarSituacaoFinalActionPerformed() {
        SituacaoPedidos situacaoFinal = findSituacao(null);
        if (situacaoFinal == null) {
            txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
        } else {
            txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            txtSituacaoFinal.setLong(situacaoFinal.getIdentificador());
        }
    }

    /**
     * A null id opens the generic FinderFrame for situations so the user can pick one. Any other
     * id, including 0 or a negative value, is fetched by primary key. Every failure path returns
     * null: a cancelled finder, a missing row, and an ExceptionService after it has been logged
     * and shown in a dialog. Callers therefore cannot tell these cases apart and treat them all as
     * not found.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;
        try {
            if (idSituacao == null) {
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }

    /**
     * No action is needed on click: the selected date radio is read only when printing, through
     * getTipoData. The same holds for the other two date radios.
     */
    private void rdbDtEmissaoPedActionPerformed(ActionEvent evt) {
    }

    private void rdbDtPrevSaiPEdActionPerformed(ActionEvent evt) {
    }

    private void rdbDtEmissaoExpedicaoActionPerformed(ActionEvent evt) {
    }

    /**
     * Both mode radios route to the same method. HabilitarPainel decides by which radio is now
     * selected, not by which one fired.
     */
    private void rdbSitPedidoActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    private void rdbGrupSitActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    /**
     * Each call resets the fields of the mode being entered. Entering situation mode restores the
     * range 0 to 9999999 and the placeholder texts. Entering group mode sets the group id to 0 and
     * shows the group placeholder. Switching back and forth therefore discards whatever the user
     * typed or picked in that mode. The hidden mode's fields are only disabled, and print ignores
     * them because it branches on the same radios.
     */
    private void HabilitarPainel() {
        if (rdbSitPedido.isSelected()) {
            /*Painel Grupo de Situação Inativo*/
            pnlGrupoDeSituacoes.setVisible(false);
            txtIdGrupSit.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisaGrupSit.setEnabled(false);
            /*Painel Situação de Pedidos Ativo */
            pnlSituacao.setVisible(true);
            txtSituacaoInicial.setEnabled(true);
            txtSituacaoFinal.setEnabled(true);
            // Situation-mode defaults: 0 to 9999999 spans every id up to that value, so an
            // untouched range does not narrow the report.
            txtSituacaoInicial.setLong(0L);
            txtSituacaoFinal.setLong(9999999L);
            txtDescSituacaoInicial.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(true);
            btnPesquisarSituacaoFinal.setEnabled(true);

        } else if (rdbGrupSit.isSelected()) {
            /*Painel Situação de Pedidos Inativo */
            pnlSituacao.setVisible(false);
            txtSituacaoInicial.setEnabled(false);
            txtSituacaoFinal.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(false);
            btnPesquisarSituacaoFinal.setEnabled(false);
            // Resets the situation descriptions while that panel is hidden, so they show
            // placeholders again if the user returns to situation mode.
            txtDescSituacaoInicial.setText("Situação inexistente.");
            txtDescSituacaoFinal.setText("Situação inexistente.");
            /* Painel Grupo de Situação Ativo */
            pnlGrupoDeSituacoes.setVisible(true);
            txtIdGrupSit.setEnabled(true);
            // 0 is not null, so isValidBeforePrint accepts it. Unless the user picks a group,
            // print sends GRUPO as 0.
            txtIdGrupSit.setLong(0L);
            txtDescGrupSit.setEnabled(false);
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            btnPesquisaGrupSit.setEnabled(true);
        }
    }

    /**
     * Any ExceptionService from the lookup is only logged here; unlike the situation path, no
     * error dialog is shown.
     */
    private void txtIdGrupSitFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacaoInicial(txtIdGrupSit.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Passing null makes findGrupoSituacaoInicial open the group finder, because its lookup branch
     * requires a positive id.
     */
    private void btnPesquisaGrupSitActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * A positive id is fetched by primary key. Null, 0 or a negative id opens the finder instead.
     * So tabbing out of the group field while it still holds the 0 written by HabilitarPainel pops
     * up the group finder rather than doing nothing. Exceptions are passed on to the two callers,
     * which log them.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {
        if (id != null && id > 0L) {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitInicialToScreen(Inicial);
        }
    }

    /**
     * A null group, from a cancelled finder or a primary key with no row, leaves both fields as
     * they were. The previous id and description therefore stay on screen, and the typed id is
     * what print sends.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial) {
        if (Inicial != null) {
            txtIdGrupSit.setLong(Inicial.getIdentificador());
            txtDescGrupSit.setText(Inicial.getDescricao());
        }
    }

    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {
        txtIdProdutoInicialFocusLost();
    }

    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {
        txtIdProdutoFinalFocusLost();
    }

    /**
     * Passes null instead of the typed id. What ProdutoUtilities does with a null id decides what
     * this button shows; the three outcomes are then handled by findProdutoInicial.
     */
    private void btnPesqProdutoInicialActionPerformed(ActionEvent evt) {
        findProdutoInicial(null);
    }

    private void btnPesqProdutoFinalActionPerformed(ActionEvent evt) {
        findProdutoFinal(null);
    }

    /**
     * Only a positive id is looked up; null or 0 just writes the placeholder. The id field itself
     * is not changed, so a 0 typed here still goes to print as PRODUTO_INICIAL 0.
     */
    private void txtIdProdutoInicialFocusLost() {
        if (txtIdProdutoInicial.getLong() != null && txtIdProdutoInicial.getLong() > 0) {
            findProdutoInicial(txtIdProdutoInicial.getLong());
        } else {
            txtProdutoInicial.setText("Produto inexistente");
        }
    }

    /**
     * Same rule for the final bound. An empty field only resets the text here, and print then
     * sends PRODUTO_FINAL as null.
     */
    private void txtIdProdutoFinalFocusLost() {
        if (txtIdProdutoFinal.getLong() != null && txtIdProdutoFinal.getLong() > 0) {
            findProdutoFinal(txtIdProdutoFinal.getLong());
        } else {
            txtProdutoFinal.setText("Produto inexistente");
        }
    }

    /**
     * On success, writes the product's name and its identificador back into the fields, which also
     * normalises whatever was typed. Each failure leaves the id field untouched. Not found gives
     * the "Produto inexistente" text, inactive gives "Produto inativo", and a service error shows
     * a dialog and keeps the old description. The id typed by the user therefore reaches print
     * even when the lookup rejected it.
     */
    private void findProdutoInicial(Long aLong) {
        try {
            Produto c = ProdutoUtilities.findProdutoPorIdentificador(aLong);
            txtProdutoInicial.setText(c.getNome());
            txtIdProdutoInicial.setLong(c.getIdentificador());
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoInicial.setText("Produto inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoInicial.setText("Produto inativo");
        }
    }

    /**
     * Same three outcomes as findProdutoInicial, applied to the final-bound id and name fields.
     */
    private void findProdutoFinal(Long aLong) {
        try {
            Produto c = ProdutoUtilities.findProdutoPorIdentificador(aLong);
            txtProdutoFinal.setText(c.getNome());
            txtIdProdutoFinal.setLong(c.getIdentificador());
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoFinal.setText("Produto inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoFinal.setText("Produto inativo");
        }
    }

    /**
     * Uses the same pattern as the product lookups, but the shown name comes from the client's
     * Pessoa. Not found and inactive each write their own text, a service error only shows a
     * dialog, and the id field changes only on success.
     */
    private void findClienteFinal(Long aLong) {
        try {
            Cliente c = ClienteUtilities.findCliente(aLong);
            txtClienteFinal.setText(c.getPessoa().getNome());
            txtIdClienteFinal.setLong(c.getIdentificador());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText("Cliente inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText("Cliente inativo");
        }
    }

    /**
     * Initial-bound twin of findClienteFinal. It writes into txtClienteInicial and
     * txtIdClienteInicial with the same three failure outcomes.
     */
    private void findClienteInicial(Long aLong) {
        try {
            Cliente c = ClienteUtilities.findCliente(aLong);
            txtClienteInicial.setText(c.getPessoa().getNome());
            txtIdClienteInicial.setLong(c.getIdentificador());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText("Cliente inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText("Cliente inativo");
        }
    }

    private void txtIdClienteInicialFocusLost(FocusEvent evt) {
        txtIdClienteInicialFocusLost();
    }

    /**
     * Looks up only positive ids. Null or 0 resets the name to the placeholder and leaves the id
     * as typed, so the default 0 lower bound stays in place.
     */
    private void txtIdClienteInicialFocusLost() {
        if (txtIdClienteInicial.getLong() != null && txtIdClienteInicial.getLong() > 0) {
            findClienteInicial(txtIdClienteInicial.getLong());
        } else {
            txtClienteInicial.setText("Cliente inexistente");
        }
    }

    private void txtIdClienteFinalFocusLost(FocusEvent evt) {
        txtIdClienteFinalFocusLost();
    }

    /**
     * The default 9999999 is positive, so leaving this field untouched but focused still runs a
     * client lookup of that id.
     */
    private void txtIdClienteFinalFocusLost() {
        if (txtIdClienteFinal.getLong() != null && txtIdClienteFinal.getLong() > 0) {
            findClienteFinal(txtIdClienteFinal.getLong());
        } else {
            txtClienteFinal.setText("Cliente inexistente");
        }
    }

    /**
     * Passes null rather than the typed id, leaving the result to ClienteUtilities.findCliente.
     */
    private void btnPesqClienteInicialActionPerformed(ActionEvent evt) {
        findClienteInicial(null);
    }

    private void btnPesqClienteFinalActionPerformed(ActionEvent evt) {
        findClienteFinal(null);
    }

    /**
     * Generated layout. It creates every widget, attaches each listener to its handler method, and
     * places the panels in one column of the outer GridBagLayout. From top to bottom: the date
     * checkbox, date panel, mode radios, group panel, situation panel, client checkbox and panel,
     * product checkbox and panel, species checkbox and panel, sub-species checkbox and panel, the
     * conferred-items checkbox, the closing block and the print panel.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        groupSituacao = new contato.swing.ContatoButtonGroup();
        groupData = new contato.swing.ContatoButtonGroup();
        groupTipoPedido = new contato.swing.ContatoButtonGroup();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chcFiltrarDatas = new contato.swing.ContatoCheckBox();
        pnlSelecaoDatas = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbDtEmissaoPed = new contato.swing.ContatoRadioButton();
        rdbDtPrevSaiPEd = new contato.swing.ContatoRadioButton();
        rdbDtEmissaoExpedicao = new contato.swing.ContatoRadioButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        lblCodFinal = new contato.swing.ContatoLabel();
        lblCodInicial = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        pnlSelecaoBusca = new contato.swing.ContatoPanel();
        rdbSitPedido = new contato.swing.ContatoRadioButton();
        rdbGrupSit = new contato.swing.ContatoRadioButton();
        pnlGrupoDeSituacoes = new contato.swing.ContatoPanel();
        lblIdGrupSitInicial = new contato.swing.ContatoLabel();
        txtIdGrupSit = new contato.swing.ContatoLongTextField();
        txtDescGrupSit = new contato.swing.ContatoTextField();
        lblDescGrupSitInicial = new contato.swing.ContatoLabel();
        btnPesquisaGrupSit = new contato.swing.ContatoSearchButton();
        pnlSituacao = new contato.swing.ContatoPanel();
        lblSitInicial = new contato.swing.ContatoLabel();
        txtSituacaoInicial = new contato.swing.ContatoLongTextField();
        lblSitFinal = new contato.swing.ContatoLabel();
        txtSituacaoFinal = new contato.swing.ContatoLongTextField();
        txtDescSituacaoInicial = new contato.swing.ContatoTextField();
        txtDescSituacaoFinal = new contato.swing.ContatoTextField();
        btnPesquisarSituacaoInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarSituacaoFinal = new contato.swing.ContatoSearchButton();
        lblSituacaoInicial = new contato.swing.ContatoLabel();
        lblSituacaoFinal = new contato.swing.ContatoLabel();
        pnlFiltrarCliente = new contato.swing.ContatoPanel();
        chcFiltrarCliente = new contato.swing.ContatoCheckBox();
        pnlClientes = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtIdClienteFinal = new contato.swing.ContatoLongTextField();
        txtIdClienteInicial = new contato.swing.ContatoLongTextField();
        txtClienteInicial = new contato.swing.ContatoTextField();
        txtClienteFinal = new contato.swing.ContatoTextField();
        btnPesqClienteInicial = new contato.swing.ContatoSearchButton();
        btnPesqClienteFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chcFiltrarProduto = new contato.swing.ContatoCheckBox();
        pnlProdutos = new contato.swing.ContatoPanel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        contatoLabel14 = new contato.swing.ContatoLabel();
        contatoLabel15 = new contato.swing.ContatoLabel();
        contatoLabel16 = new contato.swing.ContatoLabel();
        txtIdProdutoFinal = new contato.swing.ContatoLongTextField();
        txtIdProdutoInicial = new contato.swing.ContatoLongTextField();
        txtProdutoInicial = new contato.swing.ContatoTextField();
        txtProdutoFinal = new contato.swing.ContatoTextField();
        btnPesqProdutoInicial = new contato.swing.ContatoSearchButton();
        btnPesqProdutoFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chkEspecie = new contato.swing.ContatoCheckBox();
        pnlEspecie = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtEspecieInicial = new contato.swing.ContatoLongTextField();
        txtEspecieFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoEspecieInicial = new contato.swing.ContatoTextField();
        txtDescricaoEspecieFinal = new contato.swing.ContatoTextField();
        btnEspecieInicial = new contato.swing.ContatoButton();
        btnEspecieFinal = new contato.swing.ContatoButton();
        pnlFiltrarSunEspecie = new contato.swing.ContatoPanel();
        chkSubEspecie = new contato.swing.ContatoCheckBox();
        pnlSubEspecie = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtSubEspecieInicial = new contato.swing.ContatoLongTextField();
        txtSubEspecieFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new contato.swing.ContatoTextField();
        txtDescricaoSubEspecieFinal = new contato.swing.ContatoTextField();
        btnSubEspecieInicial = new contato.swing.ContatoButton();
        btnSubEspecieFinal = new contato.swing.ContatoButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        chkExibirItensConferidos = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarDatas.setText("Filtrar datas");
        // An ItemListener fires on every selection change, including programmatic setSelected
        // calls. The date, client and product panels therefore follow their checkboxes however the
        // state changes.
        chcFiltrarDatas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDatasItemStateChanged(evt);
            }
        });
        // No gridx or gridy is set, so both stay RELATIVE. As the first component added, this box
        // lands in the top-left cell, above the date panel placed at gridy 1.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlSelecaoDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMinimumSize(new java.awt.Dimension(461, 82));
        pnlSelecaoDatas.setPreferredSize(new java.awt.Dimension(461, 82));

        // The shared button group allows only one date type to be selected at a time. getTipoData
        // relies on this to map the selection to a single number.
        groupData.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Dt. Emissão Ped.");
        rdbDtEmissaoPed.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtEmissaoPedActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbDtEmissaoPed, gridBagConstraints);

        groupData.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Data Prev. Saída Ped.");
        rdbDtPrevSaiPEd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtPrevSaiPEdActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbDtPrevSaiPEd, gridBagConstraints);

        groupData.add(rdbDtEmissaoExpedicao);
        rdbDtEmissaoExpedicao.setText("Dt. Emissão Expedição");
        rdbDtEmissaoExpedicao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtEmissaoExpedicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbDtEmissaoExpedicao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel2.add(lblCodFinal, gridBagConstraints);

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(lblCodInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlSelecaoDatas, gridBagConstraints);

        pnlSelecaoBusca.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlSelecaoBusca.setMinimumSize(new java.awt.Dimension(461, 50));
        pnlSelecaoBusca.setPreferredSize(new java.awt.Dimension(461, 50));

        // Puts the two mode radios into one button group, so exactly one of situation range or
        // situation group is selected once initRadio has run.
        groupSituacao.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new java.awt.GridBagConstraints());

        groupSituacao.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSelecaoBusca, gridBagConstraints);

        pnlGrupoDeSituacoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Situações", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGrupoDeSituacoes.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlGrupoDeSituacoes.setPreferredSize(new java.awt.Dimension(461, 60));

        lblIdGrupSitInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupSitInicial, gridBagConstraints);

        // Focus loss on the group id triggers findGrupoSituacaoInicial. Because that method opens
        // the finder for null or non-positive ids, simply tabbing through this field can open a
        // dialog.
        txtIdGrupSit.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGrupSitFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupSit, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtDescGrupSit, gridBagConstraints);

        lblDescGrupSitInicial.setText("Grupo de Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlGrupoDeSituacoes.add(lblDescGrupSitInicial, gridBagConstraints);

        btnPesquisaGrupSit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaGrupSitActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSit, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        pnlSituacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Situação dos Pedidos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSituacao.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlSituacao.setMinimumSize(new java.awt.Dimension(461, 95));
        pnlSituacao.setPreferredSize(new java.awt.Dimension(461, 95));

        lblSitInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitInicial, gridBagConstraints);

        // Wiring for the situation-bound fields. Focus loss runs a lookup of the typed id, and the
        // buttons below open the finder.
        txtSituacaoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlSituacao.add(txtSituacaoInicial, gridBagConstraints);

        lblSitFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitFinal, gridBagConstraints);

        txtSituacaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(txtSituacaoFinal, gridBagConstraints);

        txtDescSituacaoInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(txtDescSituacaoInicial, gridBagConstraints);

        txtDescSituacaoFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(txtDescSituacaoFinal, gridBagConstraints);

        btnPesquisarSituacaoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(btnPesquisarSituacaoInicial, gridBagConstraints);

        btnPesquisarSituacaoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSituacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(btnPesquisarSituacaoFinal, gridBagConstraints);

        lblSituacaoInicial.setText("Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoInicial, gridBagConstraints);

        lblSituacaoFinal.setText("Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0;
        add(pnlSituacao, gridBagConstraints);

        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarCliente.setText(" Filtrar Cliente");
        chcFiltrarCliente.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarClienteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlClientes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClientes.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlClientes.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel4, gridBagConstraints);

        // The client id fields are wired to focus-lost lookups, and the two search buttons to
        // finder calls.
        txtIdClienteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteFinal, gridBagConstraints);

        txtIdClienteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteFinal, gridBagConstraints);

        btnPesqClienteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteInicial, gridBagConstraints);

        btnPesqClienteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlClientes, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarProduto.setText("Filtrar Produto");
        chcFiltrarProduto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlProdutos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produto", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProdutos.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlProdutos.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel13.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel16, gridBagConstraints);

        // The product id fields follow the same pattern as the clients, with focus-lost lookups
        // and search buttons.
        txtIdProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtIdProdutoFinal, gridBagConstraints);

        txtIdProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtIdProdutoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtProdutoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtProdutoFinal, gridBagConstraints);

        btnPesqProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(btnPesqProdutoInicial, gridBagConstraints);

        btnPesqProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(btnPesqProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProdutos, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(461, 30));

        // This checkbox gets no listener here. addEvent later registers the panel itself as its
        // ActionListener, which fires on user clicks but not on setSelected calls.
        chkEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chkEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Especie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new java.awt.Dimension(460, 95));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel5.setText("Especie Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Especie Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(contatoLabel6, gridBagConstraints);

        // Species focus loss calls preencherIdEspecieInicial with whatever the field holds. A null
        // id there opens the species finder.
        txtEspecieInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtEspecieFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        // The species description fields are display-only. initFieldsSpecies also disables them
        // and writes their placeholder text.
        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        // Species search buttons are plain ContatoButtons given the find icon and a fixed 120 by
        // 20 size, unlike the ContatoSearchButtons used elsewhere.
        btnEspecieInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnEspecieInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnEspecieInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnEspecieFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnEspecieFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnEspecieFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large weights make this cell take the spare space inside pnlEspecie, which keeps the
        // other species controls packed to the top-left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarSunEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSunEspecie.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarSunEspecie.setPreferredSize(new java.awt.Dimension(461, 30));

        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSunEspecie.add(chkSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSunEspecie, gridBagConstraints);

        pnlSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel7.setText("SubEsp Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("SubEsp Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(contatoLabel8, gridBagConstraints);

        txtSubEspecieInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        txtSubEspecieFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        btnSubEspecieInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSubEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSubEspecieFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        // Closing-block component at row 14. print sends its getResult value as the FECHO
        // parameter.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // As the last row, with weighty 1.0 and horizontal fill, the print panel absorbs the
        // remaining vertical space. This keeps all the filter rows above it anchored to the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Added last in code but placed at row 13 by gridy, between the sub-species panel and the
        // closing block. GridBagLayout orders cells by their constraints, not by the order they
        // are added.
        chkExibirItensConferidos.setText("Exibir Itens Conferidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkExibirItensConferidos, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Checks each filter in a fixed order and stops at the first failure. It shows a message and,
     * in most cases, moves focus to the offending field. The name argument is not used. Date,
     * client, product, species and sub-species checks run only when their checkbox is ticked. The
     * situation-or-group check always runs, because one mode is always active.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (chcFiltrarDatas.isSelected()) {
            Date in = txtDataInicial.getCurrentDate();
            Date fin = txtDataFinal.getCurrentDate();
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o " + "Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // Both bounds are checked for null before they are compared, because the comparison
        // unboxes the Longs. An initial bound of 50 with a final bound of 20 is rejected; the
        // defaults 0 and 9999999 pass.
        if (chcFiltrarCliente.isSelected()) {
            if (txtIdClienteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente inicial.");
                txtIdClienteInicial.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente final.");
                txtIdClienteFinal.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong() < txtIdClienteInicial.getLong()) {
                DialogsHelper.showError("Cliente final deve ser maior ou igual ao Cliente inicials.");
                txtIdClienteFinal.requestFocus();
                return false;
            }
        }

        // Situation mode needs both bounds, with initial not above final. For example, 3 to 2 is
        // rejected and 2 to 2 is accepted. Group mode needs only a non-null group id, so the 0
        // written by HabilitarPainel passes.
        if (rdbSitPedido.isSelected()) {
            if (txtSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Situação Inicial");
                txtSituacaoInicial.requestFocus();
                return false;
            } else if (txtSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Situação Final");
                txtSituacaoFinal.requestFocus();
                return false;
            } else if (txtSituacaoInicial.getLong() > txtSituacaoFinal.getLong()) {
                DialogsHelper.showError("Situação Inicial não pode ser maior que o " + "Situação Final.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
        } else {
            if (txtIdGrupSit.getLong() == null) {
                DialogsHelper.showError("Informe o Grupo de Situações");
                txtIdGrupSit.requestFocus();
                return false;
            }
        }

        // Product bounds follow the same null-then-order rule as the clients, here only when the
        // product filter is ticked.
        if (chcFiltrarProduto.isSelected()) {
            if (txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Produto inicial.");
                txtIdProdutoInicial.requestFocus();
                return false;
            } else if (txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Produto final.");
                txtIdProdutoFinal.requestFocus();
                return false;
            } else if (txtIdProdutoFinal.getLong() < txtIdProdutoInicial.getLong()) {
                DialogsHelper.showError("Produto final deve ser maior ou igual ao Produto inicials.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
        }

        // These checks also protect print, which calls intValue on the species bounds whenever
        // this box is ticked. A null bound would fail there instead of producing a message.
        if (chkEspecie.isSelected()) {
            if (txtEspecieInicial.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Especie Inicial é obrigatório!");
                txtEspecieInicial.requestFocus();
                return false;
            } else {
                if (txtEspecieFinal.getLong() == null) {
                    ContatoDialogsHelper.showError("O Campo Especie Final é obrigatório!");
                    txtEspecieFinal.requestFocus();
                    return false;
                } else {
                    if (txtEspecieFinal.getLong() < txtEspecieInicial.getLong()) {
                        ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
                        return false;
                    }
                }
            }
        }

        // Sub-species bounds follow the same rules as the species bounds, and they guard the
        // unboxing of SUBESPE_INICIAL and SUBESPE_FINAL in print.
        if (chkSubEspecie.isSelected()) {
            if (txtSubEspecieInicial.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial é obrigatório!");
                txtSubEspecieInicial.requestFocus();
                return false;
            } else {
                if (txtSubEspecieFinal.getLong() == null) {
                    ContatoDialogsHelper.showError("O Campo Sub-Especie Final é obrigatório!");
                    txtSubEspecieFinal.requestFocus();
                    return false;
                } else {
                    if (txtSubEspecieFinal.getLong() < txtSubEspecieInicial.getLong()) {
                        ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Collects every filter into a raw HashMap keyed by the report parameter names, then exports
     * the report. An ExceptionService from the export is logged and reported with a dialog.
     * Runtime exceptions, such as a null unboxed in one of the intValue calls, are not caught
     * here.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Exactly one mode is filled. The other mode's keys are put explicitly as null, so the
            // map always contains SITUACAO_INICIAL, SITUACAO_FINAL and GRUPO, and TIPO_SITUACAO
            // below carries the chosen mode as a number.
            if (rdbSitPedido.isSelected()) {
                // The report parameters are Integers, so each Long id is narrowed with intValue.
                // The default 9999999 fits easily within int range.
                h.put("SITUACAO_INICIAL", txtSituacaoInicial.getLong().intValue());
                h.put("SITUACAO_FINAL", txtSituacaoFinal.getLong().intValue());
                h.put("GRUPO", null);
            } else {
                if (rdbGrupSit.isSelected()) {
                    h.put("GRUPO", txtIdGrupSit.getLong().intValue());
                    h.put("SITUACAO_INICIAL", null);
                    h.put("SITUACAO_FINAL", null);
                }
            }

            // The dates are sent even when the date filter is off, and either may be null then.
            // FILTRAR_DATA is what carries the checkbox state.
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Client and product bounds are sent whatever the checkbox state. initLongs gives the
            // final fields 9999999 and the initial ones 0; a field the user emptied is sent as
            // null instead of being unboxed.
            h.put("CLIENTE_INICIAL", txtIdClienteInicial.getLong() != null ? txtIdClienteInicial.getLong().intValue() : null);
            h.put("CLIENTE_FINAL", txtIdClienteFinal.getLong() != null ? txtIdClienteFinal.getLong().intValue() : null);
            h.put("PRODUTO_FINAL", txtIdProdutoFinal.getLong() != null ? txtIdProdutoFinal.getLong().intValue() : null);
            h.put("PRODUTO_INICIAL", txtIdProdutoInicial.getLong() != null ? txtIdProdutoInicial.getLong().intValue() : null);
            // Unlike the client and product bounds, the species and sub-species bounds are sent
            // only when their box is ticked and are null otherwise. Nothing here checks for null,
            // so this relies on the validation above.
            h.put("ESPECIE_INICIAL", chkEspecie.isSelected() ? txtEspecieInicial.getLong().intValue() : null);
            h.put("ESPECIE_FINAL", chkEspecie.isSelected() ? txtEspecieFinal.getLong().intValue() : null);
            h.put("SUBESPE_INICIAL", chkSubEspecie.isSelected() ? txtSubEspecieInicial.getLong().intValue() : null);
            h.put("SUBESPE_FINAL", chkSubEspecie.isSelected() ? txtSubEspecieFinal.getLong().intValue() : null);

            // Each checkbox state is sent as the int value of its isSelectedFlag, letting the
            // report see which of the always-sent bounds apply.
            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag().intValue());
            h.put("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag().intValue());
            h.put("FILTRAR_ESPECIE", chkEspecie.isSelectedFlag().intValue());
            h.put("FILTRAR_DATA", chcFiltrarDatas.isSelectedFlag().intValue());
            h.put("FILTRAR_SUBESPE", chkSubEspecie.isSelectedFlag().intValue());
            // This flag is put as isSelectedFlag returns it, without the intValue conversion used
            // for the other flags. The key name is the one the report receives for the
            // conferred-items checkbox.
            h.put("EXIBIR_ITEM_EXCLUIDO", chkExibirItensConferidos.isSelectedFlag());

            // getTipoData gives 0, 1 or 2; for example, selecting Data Prev. Saída Ped. sends
            // TIPO_DATA 1.
            h.put("TIPO_DATA", getTipoData());
            // 1 means the situation range is in use and 2 means the situation group is in use,
            // matching which of the keys above were filled.
            h.put("TIPO_SITUACAO", rdbSitPedido.isSelected() ? 1 : 2);

            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report file name is appended to the listings directory returned by
            // CoreReportUtil. The op argument received from the print panel is passed through
            // unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CONFERENCIA_EXPEDICAO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Maps the date radio to a number: 0 for emissão do pedido, 1 for previsão de saída, 2 for the
     * remaining expedition radio. groupData and initRadio keep exactly one radio selected, so the
     * final branch means the expedition radio.
     */
    private Integer getTipoData() {
        if (rdbDtEmissaoPed.isSelected()) {
            return 0;
        } else if (rdbDtPrevSaiPEd.isSelected()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Gives only the final species bound a default of 9999999; the initial bound is left as
     * initComponents created it. The descriptions get placeholders and are disabled, because only
     * the lookups fill them.
     */
    private void initFieldsSpecies() {

        txtEspecieFinal.setLong(9999999L);

        txtDescricaoEspecieInicial.setText("Espécie inexistente");
        txtDescricaoEspecieInicial.setEnabled(false);

        txtDescricaoEspecieFinal.setText("Espécie inexistente");
        txtDescricaoEspecieFinal.setEnabled(false);

    }

    /**
     * Same setup as initFieldsSpecies, applied to the sub-species fields.
     */
    private void initFieldsSubSpecies() {

        txtSubEspecieFinal.setLong(9999999L);

        txtDescricaoSubEspecieInicial.setText("Sub-Espécie inexistente");
        txtDescricaoSubEspecieInicial.setEnabled(false);

        txtDescricaoSubEspecieFinal.setText("Sub-Espécie inexistente");
        txtDescricaoSubEspecieFinal.setEnabled(false);

    }

    /**
     * The typed id is passed as it is. If the field is empty the id is null, and
     * preencherIdEspecieInicial opens the species finder, so clearing the field and tabbing away
     * brings up a dialog.
     */
    private void txtEspecieInicialFocusLost(FocusEvent evt) {

        preencherIdEspecieInicial(txtEspecieInicial.getLong());

    }

    private void txtEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdEspecieFinal(txtEspecieFinal.getLong());
    }

    /**
     * Receives events only from the two species checkboxes that addEvent registered. The source is
     * compared with equals, and any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(chkEspecie)) {
            habilitarPainelEspecie();
        } else if (e.getSource().equals(chkSubEspecie)) {
            habilitarPainelSubEspecie();
        }
    }

    /**
     * A null id makes preencherIdEspecieInicial open the finder instead of a primary-key lookup.
     */
    private void btnEspecieInicialActionPerformed(ActionEvent evt) {

        preencherIdEspecieInicial(null);

    }

    private void btnEspecieFinalActionPerformed(ActionEvent evt) {

        preencherIdEspecieFinal(null);

    }

    /**
     * Only changes visibility. The species ids stay as they are while hidden, but print sends them
     * only while chkEspecie is ticked, so hidden values do not reach the report.
     */
    private void habilitarPainelEspecie() {

        if (chkEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    private void habilitarPainelSubEspecie() {

        if (chkSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * A non-null id, including 0 or a negative value, is fetched by primary key; unlike the group,
     * client and product handlers, nothing here checks for a positive id. Null opens the finder. A
     * null result leaves the fields unchanged, so a missing id keeps the previous description. A
     * service error is logged and shown in a dialog.
     */
    public void preencherIdEspecieInicial(Long id) {

        try {
            Especie especie = null;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same lookup as preencherIdEspecieInicial, but the result goes to the final-bound species
     * fields.
     */
    public void preencherIdEspecieFinal(Long id) {

        try {
            Especie especie = null;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieFinalToScreen(especie);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Sub-species version of the species lookup: a non-null id is fetched by primary key, null
     * opens the finder, and only a found entity updates the fields.
     */
    public void preencherIdSubEspecieInicial(Long id) {

        try {
            SubEspecie subEspecie = null;
            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieInicialToScreen(subEspecie);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Final-bound sub-species lookup. Its error dialog reuses the species wording.
     */
    public void preencherIdSubEspecieFinal(Long id) {

        try {
            SubEspecie subEspecie = null;
            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieFinalToScreen(subEspecie);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Writes the entity's own identificador into the id field, which replaces whatever was typed,
     * and shows its nome as the description. With null, it clears both fields.
     */
    private void produtoEspecieInicialToScreen(Especie especie) {

        if (especie != null) {
            txtEspecieInicial.setLong(especie.getIdentificador());
            txtDescricaoEspecieInicial.setText(especie.getNome());
        } else {
            clearEspecieInicial();
        }
    }

    /**
     * Clears the id along with the description, so the two fields never show a name without its
     * id.
     */
    private void clearEspecieInicial() {

        txtEspecieInicial.clear();
        txtDescricaoEspecieInicial.clear();
    }

    /**
     * Writes the sub-species identificador and nome into the initial-bound fields, or clears both
     * when given null.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie subEspecie) {

        if (subEspecie != null) {
            txtSubEspecieInicial.setLong(subEspecie.getIdentificador());
            txtDescricaoSubEspecieInicial.setText(subEspecie.getNome());
        } else {
            clearSubEspecieInicial();
        }
    }

    private void clearSubEspecieInicial() {

        txtSubEspecieInicial.clear();
        txtDescricaoSubEspecieInicial.clear();

    }

    /**
     * Final-bound counterpart of produtoSubEspecieInicialToScreen.
     */
    private void produtoSubEspecieFinalToScreen(SubEspecie subEspecie) {

        if (subEspecie != null) {
            txtSubEspecieFinal.setLong(subEspecie.getIdentificador());
            txtDescricaoSubEspecieFinal.setText(subEspecie.getNome());
        } else {
            clearSubEspecieFinal();
        }
    }

    private void clearSubEspecieFinal() {

        txtSubEspecieFinal.clear();
        txtDescricaoSubEspecieFinal.clear();

    }

    /**
     * Final-bound counterpart of produtoEspecieInicialToScreen. It writes the id and name on
     * success and clears both on null.
     */
    private void produtoEspecieFinalToScreen(Especie especie) {

        if (especie != null) {
            txtEspecieFinal.setLong(especie.getIdentificador());
            txtDescricaoEspecieFinal.setText(especie.getNome());
        } else {
            clearEspecieFinal();
        }
    }

    private void clearEspecieFinal() {

        txtEspecieFinal.clear();
        txtDescricaoEspecieFinal.clear();
    }

    /**
     * The species checkboxes use an ActionListener on this panel rather than the ItemListener used
     * by the other filter checkboxes. Their panels therefore change only on user clicks; a
     * programmatic setSelected would leave the panels out of step.
     */
    private void addEvent() {

        chkEspecie.addActionListener(this);
        chkSubEspecie.addActionListener(this);

    }

    /**
     * A null id makes preencherIdSubEspecieInicial open the sub-species finder.
     */
    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {

        preencherIdSubEspecieInicial(null);
    }

    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {

        preencherIdSubEspecieFinal(null);
    }

    /**
     * An empty field yields null here, which opens the sub-species finder instead of a lookup.
     */
    private void txtSubEspecieInicialFocusLost(FocusEvent evt) {
        preencherIdSubEspecieInicial(txtSubEspecieInicial.getLong());
    }

    /**
     * The default 9999999 is non-null, so leaving this field untouched but focused runs a
     * primary-key lookup of that id.
     */
    private void txtSubEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdSubEspecieFinal(txtSubEspecieFinal.getLong());
    }

    // Variables declaration
    private contato.swing.ContatoButton btnEspecieFinal;
    private contato.swing.ContatoButton btnEspecieInicial;
    private contato.swing.ContatoSearchButton btnPesqClienteFinal;
    private contato.swing.ContatoSearchButton btnPesqClienteInicial;
    private contato.swing.ContatoSearchButton btnPesqProdutoFinal;
    private contato.swing.ContatoSearchButton btnPesqProdutoInicial;
    private contato.swing.ContatoSearchButton btnPesquisaGrupSit;
    private contato.swing.ContatoSearchButton btnPesquisarSituacaoFinal;
    private contato.swing.ContatoSearchButton btnPesquisarSituacaoInicial;
    private contato.swing.ContatoButton btnSubEspecieFinal;
    private contato.swing.ContatoButton btnSubEspecieInicial;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcFiltrarDatas;
    private contato.swing.ContatoCheckBox chcFiltrarProduto;
    private contato.swing.ContatoCheckBox chkEspecie;
    private contato.swing.ContatoCheckBox chkExibirItensConferidos;
    private contato.swing.ContatoCheckBox chkSubEspecie;
    /**
     * Supplies the FECHO parameter through getResult when printing.
     */
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    /**
     * Button group for the three date radios; getTipoData reads the one selected.
     */
    private contato.swing.ContatoButtonGroup groupData;
    /**
     * Button group for the situation-range and situation-group radios; HabilitarPainel,
     * isValidBeforePrint and print all branch on which one is selected.
     */
    private contato.swing.ContatoButtonGroup groupSituacao;
    private contato.swing.ContatoButtonGroup groupTipoPedido;
    private contato.swing.ContatoLabel lblCodFinal;
    private contato.swing.ContatoLabel lblCodInicial;
    private contato.swing.ContatoLabel lblDescGrupSitInicial;
    private contato.swing.ContatoLabel lblIdGrupSitInicial;
    private contato.swing.ContatoLabel lblSitFinal;
    private contato.swing.ContatoLabel lblSitInicial;
    private contato.swing.ContatoLabel lblSituacaoFinal;
    private contato.swing.ContatoLabel lblSituacaoInicial;
    private contato.swing.ContatoPanel pnlClientes;
    private contato.swing.ContatoPanel pnlEspecie;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarEspecie;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private contato.swing.ContatoPanel pnlFiltrarSunEspecie;
    private contato.swing.ContatoPanel pnlGrupoDeSituacoes;
    private contato.swing.ContatoPanel pnlProdutos;
    private contato.swing.ContatoPanel pnlSelecaoBusca;
    private contato.swing.ContatoPanel pnlSelecaoDatas;
    private contato.swing.ContatoPanel pnlSituacao;
    private contato.swing.ContatoPanel pnlSubEspecie;
    /**
     * Print panel that receives this frame as its listener in initPropriets.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbDtEmissaoExpedicao;
    private contato.swing.ContatoRadioButton rdbDtEmissaoPed;
    private contato.swing.ContatoRadioButton rdbDtPrevSaiPEd;
    private contato.swing.ContatoRadioButton rdbGrupSit;
    private contato.swing.ContatoRadioButton rdbSitPedido;
    private contato.swing.ContatoTextField txtClienteFinal;
    private contato.swing.ContatoTextField txtClienteInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescGrupSit;
    private contato.swing.ContatoTextField txtDescSituacaoFinal;
    private contato.swing.ContatoTextField txtDescSituacaoInicial;
    private contato.swing.ContatoTextField txtDescricaoEspecieFinal;
    private contato.swing.ContatoTextField txtDescricaoEspecieInicial;
    private contato.swing.ContatoTextField txtDescricaoSubEspecieFinal;
    private contato.swing.ContatoTextField txtDescricaoSubEspecieInicial;
    private contato.swing.ContatoLongTextField txtEspecieFinal;
    private contato.swing.ContatoLongTextField txtEspecieInicial;
    private contato.swing.ContatoLongTextField txtIdClienteFinal;
    private contato.swing.ContatoLongTextField txtIdClienteInicial;
    /**
     * Group id shared by the group lookups, the group-mode validation and the GRUPO parameter;
     * HabilitarPainel resets it to 0.
     */
    private contato.swing.ContatoLongTextField txtIdGrupSit;
    private contato.swing.ContatoLongTextField txtIdProdutoFinal;
    private contato.swing.ContatoLongTextField txtIdProdutoInicial;
    private contato.swing.ContatoTextField txtProdutoFinal;
    private contato.swing.ContatoTextField txtProdutoInicial;
    /**
     * Upper situation bound. It starts at 9999999 and is restored to it whenever situation mode is
     * chosen again.
     */
    private contato.swing.ContatoLongTextField txtSituacaoFinal;
    private contato.swing.ContatoLongTextField txtSituacaoInicial;
    private contato.swing.ContatoLongTextField txtSubEspecieFinal;
    private contato.swing.ContatoLongTextField txtSubEspecieInicial;
    // End of variables declaration

}
