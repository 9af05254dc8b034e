/*
 * Loads, edits and saves the invoicing options record of the logged company in a single form.
 * afterShow looks the record up through findOpcoes and holds it in currentObject, and
 * currentObjectToScreen fills the widgets from it. On save, screenToCurrentObject copies the
 * widgets back into that same record, and isValidBeforeSave then checks it. newAction refuses to
 * start a record when findOpcoes already finds one, and findOpcoes and the save both reach the
 * database through the DAO from getDAO.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * The invoicing options of the logged company, one record per company: the NF-e environment
 * (production or test) and layout version, the currency of the sales, how orders use the client
 * code and the stock reserve, and the delivery text printed on the invoices.
 */
public class OpcoesFaturamentoFrame extends BasePanel {

    /**
     * Codes written to and read from the record's environment field; a stored value other than
     * these two matches neither comparison in currentObjectToScreen.
     */
    private static final short AMBIENTE_PRODUCAO = 1;
    private static final short AMBIENTE_HOMOLOGACAO = 2;

    private ContatoCheckBox chkAtualizarPedidoManSitPed;
    private ContatoCheckBox chkExibirVlrCustoPedCot;
    private ContatoCheckBox chkUsarCodigoCliente;
    /**
     * Grouping the two environment buttons lets at most one of them be selected at a time.
     */
    private ContatoButtonGroup grupoAmbiente;
    private SearchEntityFrame pnlMoeda;
    private SearchEntityFrame pnlVersaoNFe;
    private ContatoRadioButton rdbHomologacao;
    private ContatoRadioButton rdbProducao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtTextoCompEntrega;

    public OpcoesFaturamentoFrame() {
        initComponents();
        // initComponents must run first, because it creates the two search panels that these lines
        // hand a DAO to; before it they are still null.
        pnlVersaoNFe.setBaseDAO(CoreDAOFactory.getInstance().getDAO(VersaoNFe.class));
        pnlMoeda.setBaseDAO(CoreDAOFactory.getInstance().getDAOMoeda());
    }

    /**
     * Builds the form as one column of a GridBagLayout with one widget per row, from the
     * identifier label at row 0 down to the delivery text at row 10.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        grupoAmbiente = new ContatoButtonGroup();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        pnlVersaoNFe = new SearchEntityFrame();
        pnlMoeda = new SearchEntityFrame();
        chkUsarCodigoCliente = new ContatoCheckBox();
        chkExibirVlrCustoPedCot = new ContatoCheckBox();
        chkAtualizarPedidoManSitPed = new ContatoCheckBox();
        txtTextoCompEntrega = new ContatoTextArea();

        setLayout(new GridBagLayout());

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, new Insets(0, 5, 0, 0)));

        rdbProducao.setText("NF-e em Produção");
        rdbHomologacao.setText("NF-e em Homologação (testes)");
        grupoAmbiente.add(rdbProducao);
        grupoAmbiente.add(rdbHomologacao);
        add(rdbProducao, constraints(0, 2, new Insets(5, 5, 0, 0)));
        add(rdbHomologacao, constraints(0, 3, new Insets(0, 5, 0, 0)));

        pnlVersaoNFe.setBorder(BorderFactory.createTitledBorder("Versão da NF-e"));
        add(pnlVersaoNFe, constraints(0, 4, new Insets(5, 5, 0, 0)));
        pnlMoeda.setBorder(BorderFactory.createTitledBorder("Moeda"));
        add(pnlMoeda, constraints(0, 5, new Insets(5, 5, 0, 0)));

        chkUsarCodigoCliente.setText("Usar o código do cliente nos pedidos");
        add(chkUsarCodigoCliente, constraints(0, 6, new Insets(5, 5, 0, 0)));
        chkExibirVlrCustoPedCot.setText("Exibir o valor de custo no pedido e na cotação");
        add(chkExibirVlrCustoPedCot, constraints(0, 7, new Insets(0, 5, 0, 0)));
        chkAtualizarPedidoManSitPed.setText("Atualizar o pedido na manutenção de situação");
        add(chkAtualizarPedidoManSitPed, constraints(0, 8, new Insets(0, 5, 0, 0)));

        ContatoLabel lblTexto = new ContatoLabel();
        lblTexto.setText("Texto complementar de entrega");
        add(lblTexto, constraints(0, 9, new Insets(5, 5, 0, 0)));
        // Line wrapping inside the scroll pane keeps long delivery text within the 450 pixel width
        // instead of widening the form.
        txtTextoCompEntrega.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtTextoCompEntrega);
        // Setting the minimum as well as the preferred size stops GridBagLayout from shrinking the
        // text area to its small minimum when the window has less room than the preferred layout.
        scroll.setMinimumSize(new Dimension(450, 60));
        scroll.setPreferredSize(new Dimension(450, 60));
        // Only this last cell gets weights, so it takes all spare space and the rows above stay
        // packed at the top-left instead of being centred.
        GridBagConstraints last = constraints(0, 10, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scroll, last);
    }

    /**
     * Shared cell settings: the given column, row and insets, anchored at the top-left, with zero
     * weights and no fill, so each widget keeps its preferred size.
     */
    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Queries the records whose empresa equals the logged company and returns the first, or null
     * when there is none; if several match, the rest are ignored. Query errors reach the caller as
     * ExceptionService.
     */
    private OpcoesFaturamento findOpcoes() throws ExceptionService {
        List<BaseFilter> filters = Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        List found = CoreService.simpleFindByFilters(getDAO(), filters);
        return found.isEmpty() ? null : (OpcoesFaturamento) found.get(0);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // When there is no record, currentObject becomes null, which currentObjectToScreen skips,
        // so the widgets stay as they are until the user creates one. A failed query is logged and
        // rethrown as FrameDependenceException with its message appended.
        try {
            currentObject = findOpcoes();
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Opções de Faturamento: " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every widget untouched.
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // A record with no environment, or with a code other than 1 or 2, makes both
            // comparisons false; 1 selects production, 2 homologation.
            rdbProducao.setSelected(vo.getTipoAmbiente() != null && vo.getTipoAmbiente() == AMBIENTE_PRODUCAO);
            rdbHomologacao.setSelected(vo.getTipoAmbiente() != null && vo.getTipoAmbiente() == AMBIENTE_HOMOLOGACAO);
            // The search panels receive the linked entities themselves, null included, and
            // screenToCurrentObject reads them back from the panels.
            pnlVersaoNFe.setAndShowCurrentObject(vo.getVersaoNFe());
            pnlMoeda.setAndShowCurrentObject(vo.getMoeda());
            chkUsarCodigoCliente.setSelectedFlag(vo.getUsarCodigoCliente());
            chkExibirVlrCustoPedCot.setSelectedFlag(vo.getExibirVlrCustoPedCot());
            chkAtualizarPedidoManSitPed.setSelectedFlag(vo.getAtualizarPedidoManSitPed());
            txtTextoCompEntrega.setText(vo.getTextoCompEntrega());
        }
    }

    /**
     * Writes into the record being shown, so the options this screen does not show are kept.
     */
    @Override
    public void screenToCurrentObject() {
        // A currentObject that is null or of another type starts a fresh record instead.
        OpcoesFaturamento vo = currentObject instanceof OpcoesFaturamento ? (OpcoesFaturamento) currentObject : new OpcoesFaturamento();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is set only on a record that has none, so saving never moves an existing
        // record to another company; new records get the logged company, the same value findOpcoes
        // filters on.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The (Short) cast keeps the whole conditional typed as Short. Without it Java would type
        // it as short and unbox the inner null, throwing NullPointerException when neither button
        // is selected. Production gives 1, homologation alone gives 2, and neither gives null,
        // which isValidBeforeSave rejects.
        vo.setTipoAmbiente(rdbProducao.isSelected() ? (Short) AMBIENTE_PRODUCAO : rdbHomologacao.isSelected() ? AMBIENTE_HOMOLOGACAO : null);
        // An empty search panel stores null here; the NF-e version is checked before saving, the
        // currency is not.
        vo.setVersaoNFe((VersaoNFe) pnlVersaoNFe.getCurrentObject());
        vo.setMoeda((Moeda) pnlMoeda.getCurrentObject());
        vo.setUsarCodigoCliente(chkUsarCodigoCliente.isSelectedFlag());
        vo.setExibirVlrCustoPedCot(chkExibirVlrCustoPedCot.isSelectedFlag());
        vo.setAtualizarPedidoManSitPed(chkAtualizarPedidoManSitPed.isSelectedFlag());
        vo.setTextoCompEntrega(txtTextoCompEntrega.getText());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // Clears what the base class clears, then drops the selection of both search panels.
        super.clearScreen();
        pnlVersaoNFe.clearScreen();
        pnlMoeda.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Throwing here stops the new record when the logged company already has one, so the
        // preselection below is skipped.
        if (findOpcoes() != null) {
            throw new ExceptionService("Só pode haver um registro de Opções de Faturamento por empresa.");
        }
        // Homologation is preselected, so production is saved only when the user picks it.
        rdbHomologacao.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record filled by screenToCurrentObject, not the widgets. A null record fails
        // without a message; then a missing environment and a missing NF-e version each show a
        // message, move the focus to their widget and stop the save, in that order. The currency,
        // flags and text are not required.
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getTipoAmbiente() == null) {
            DialogsHelper.showError("Informe o ambiente da NF-e!");
            rdbProducao.requestFocus();
            return false;
        }
        if (vo.getVersaoNFe() == null) {
            DialogsHelper.showError("Informe a Versão da NF-e!");
            pnlVersaoNFe.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // findOpcoes uses this same DAO, so the lookup and the save go through the
        // OpcoesFaturamento DAO alike.
        return CoreDAOFactory.getInstance().getDAO(OpcoesFaturamento.class);
    }

    @Override
    public void getFirstFocus() {
        rdbProducao.requestFocus();
    }
}
