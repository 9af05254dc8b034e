/*
 * Loads, edits and saves the freight invoicing options record of the logged company. afterShow
 * reads it through findOpcoes, currentObjectToScreen fills the widgets, screenToCurrentObject
 * writes them back into the loaded record and isValidBeforeSave checks it. newAction refuses to
 * start a record when the company already has one. confirmAction reloads the copy held by
 * StaticObjects after the base save. Besides the CT-e environment and version, the record links a
 * BI and five financial entities for advances, each picked through its own search panel.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * The freight invoicing options of the logged company, one record per company: the CT-e
 * environment and layout version, and the financial data of the advances paid to aggregated
 * carriers (collection portfolio, cost centre, accounting and management accounts, financial
 * document type) that the advance and payment screens of aggregated carriers require, and the BI
 * that prints the DACTE (ImpressaoDacteBIFrame).
 */
public class OpcoesFaturamentoTranspFrame extends BasePanel {

    /**
     * Codes written to and read from the environment field; a stored value other than these two
     * matches neither radio button comparison.
     */
    private static final short AMBIENTE_PRODUCAO = 1;
    private static final short AMBIENTE_HOMOLOGACAO = 2;

    private ContatoButtonGroup grupoAmbiente;
    private SearchEntityFrame pnlBIDacte;
    /**
     * The five panels ending in Ad sit together in a titled sub-panel built in initComponents, not
     * directly on this panel.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaAd;
    private CentroCustoSearchFrame pnlCentroCustoAd;
    private PlanoContaSearchFrame pnlPlanoContaAd;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialAd;
    private SearchEntityFrame pnlTipoDocAd;
    private SearchEntityFrame pnlVersaoCTe;
    private ContatoRadioButton rdbHomologacao;
    private ContatoRadioButton rdbProducao;
    private IdentificadorTextField txtIdentificador;

    public OpcoesFaturamentoTranspFrame() {
        initComponents();
        // Only the three generic search panels get a DAO here, and only after initComponents has
        // created them; the carteira, centro de custo and plano de contas panels are used as their
        // own constructors leave them.
        pnlVersaoCTe.setBaseDAO(CoreDAOFactory.getInstance().getDAO(VersaoCTe.class));
        pnlTipoDocAd.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        pnlBIDacte.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
    }

    /**
     * Lays out one column on the outer grid: identifier, environment buttons, CT-e version and BI
     * at rows 0 to 5, then the advance sub-panel at row 6.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        grupoAmbiente = new ContatoButtonGroup();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        pnlVersaoCTe = new SearchEntityFrame();
        pnlCarteiraCobrancaAd = new SearchCarteiraCobrancaFrame();
        pnlCentroCustoAd = new CentroCustoSearchFrame();
        pnlPlanoContaAd = new PlanoContaSearchFrame();
        pnlPlanoContaGerencialAd = new PlanoContaGerencialSearchFrame();
        pnlTipoDocAd = new SearchEntityFrame();
        pnlBIDacte = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(1, new Insets(0, 5, 0, 0)));

        rdbProducao.setText("CT-e em Produção");
        rdbHomologacao.setText("CT-e em Homologação (testes)");
        grupoAmbiente.add(rdbProducao);
        grupoAmbiente.add(rdbHomologacao);
        add(rdbProducao, constraints(2, new Insets(5, 5, 0, 0)));
        add(rdbHomologacao, constraints(3, new Insets(0, 5, 0, 0)));

        pnlVersaoCTe.setBorder(BorderFactory.createTitledBorder("Versão do CT-e"));
        add(pnlVersaoCTe, constraints(4, new Insets(5, 5, 0, 0)));

        pnlBIDacte.setBorder(BorderFactory.createTitledBorder("BI Impressão DACTE"));
        add(pnlBIDacte, constraints(5, new Insets(5, 5, 0, 0)));

        ContatoPanel pnlAdiantamento = new ContatoPanel();
        pnlAdiantamento.setLayout(new GridBagLayout());
        pnlAdiantamento.setBorder(BorderFactory.createTitledBorder("Adiantamento a Transportador Agregado"));
        // Row counter for the sub-panel's own grid, separate from the rows of the outer panel.
        int y = 0;
        // Each pair is a panel and its border title. The panels go down rows 0 to 4 of the
        // sub-panel in table order, so reordering the pairs reorders the form.
        for (Object[] p : new Object[][]{{pnlCarteiraCobrancaAd, "Carteira de Cobrança"}, {pnlCentroCustoAd, "Centro de Custo"},
            {pnlPlanoContaAd, "Plano de Contas"}, {pnlPlanoContaGerencialAd, "Plano de Contas Gerencial"}, {pnlTipoDocAd, "Tipo de Documento Financeiro"}}) {
            // The cast requires every panel listed above to be a SearchEntityFrame; any other type
            // makes building the screen fail with ClassCastException.
            SearchEntityFrame pnl = (SearchEntityFrame) p[0];
            pnl.setBorder(BorderFactory.createTitledBorder((String) p[1]));
            pnlAdiantamento.add(pnl, constraints(y++, new Insets(3, 5, 0, 5)));
        }
        // Only the sub-panel takes weights, absorbing the spare space so everything above stays at
        // the top-left.
        GridBagConstraints last = constraints(6, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlAdiantamento, last);
    }

    /**
     * Cell settings for a single-column layout: column 0, the given row and insets, a top-left
     * anchor and zero weights.
     */
    private GridBagConstraints constraints(int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Returns the first record whose empresa equals the logged company, or null when there is
     * none; further matches are ignored.
     */
    private OpcoesFaturamentoTransp findOpcoes() throws ExceptionService {
        List<BaseFilter> filters = Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        List found = CoreService.simpleFindByFilters(getDAO(), filters);
        return found.isEmpty() ? null : (OpcoesFaturamentoTransp) found.get(0);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // When there is no record, currentObject becomes null, which currentObjectToScreen skips.
        // A failed query is logged and surfaces as FrameDependenceException carrying the original
        // message.
        try {
            currentObject = findOpcoes();
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Opções de Faturamento de Transporte: " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves the widgets unchanged; otherwise each search panel receives its
        // linked entity as stored, null included.
        OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Both comparisons are false for a missing environment or for any code other than 1
            // and 2.
            rdbProducao.setSelected(vo.getTipoAmbiente() != null && vo.getTipoAmbiente() == AMBIENTE_PRODUCAO);
            rdbHomologacao.setSelected(vo.getTipoAmbiente() != null && vo.getTipoAmbiente() == AMBIENTE_HOMOLOGACAO);
            pnlVersaoCTe.setAndShowCurrentObject(vo.getVersaoCTe());
            pnlBIDacte.setAndShowCurrentObject(vo.getBiDacte());
            pnlCarteiraCobrancaAd.setAndShowCurrentObject(vo.getCarteiraCobrancaAdTranspAgregado());
            pnlCentroCustoAd.setAndShowCurrentObject(vo.getCentroCustoAdTransAgregado());
            pnlPlanoContaAd.setAndShowCurrentObject(vo.getPlanoContaAdTransAgregado());
            pnlPlanoContaGerencialAd.setAndShowCurrentObject(vo.getPlanoContaGerencialAdTranspAgregado());
            pnlTipoDocAd.setAndShowCurrentObject(vo.getTipoDocAdTransAgregado());
        }
    }

    /**
     * Writes into the record being shown, so the options this screen does not show are kept.
     */
    @Override
    public void screenToCurrentObject() {
        // A currentObject that is null or of another type starts a fresh record.
        OpcoesFaturamentoTransp vo = currentObject instanceof OpcoesFaturamentoTransp ? (OpcoesFaturamentoTransp) currentObject : new OpcoesFaturamentoTransp();
        vo.setIdentificador(txtIdentificador.getLong());
        // An existing company is kept; only a record without one is bound to the logged company,
        // the value findOpcoes searches by.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The cast keeps the result typed as Short, so with neither button selected the null is
        // stored instead of being unboxed into a NullPointerException. Production gives 1,
        // homologation 2.
        vo.setTipoAmbiente(rdbProducao.isSelected() ? (Short) AMBIENTE_PRODUCAO : rdbHomologacao.isSelected() ? AMBIENTE_HOMOLOGACAO : null);
        // Empty panels store null. Only the CT-e version is checked before saving; the BI and all
        // the advance fields may stay empty.
        vo.setVersaoCTe((VersaoCTe) pnlVersaoCTe.getCurrentObject());
        vo.setBiDacte((BusinessIntelligence) pnlBIDacte.getCurrentObject());
        vo.setCarteiraCobrancaAdTranspAgregado((CarteiraCobranca) pnlCarteiraCobrancaAd.getCurrentObject());
        vo.setCentroCustoAdTransAgregado((CentroCusto) pnlCentroCustoAd.getCurrentObject());
        vo.setPlanoContaAdTransAgregado((PlanoConta) pnlPlanoContaAd.getCurrentObject());
        vo.setPlanoContaGerencialAdTranspAgregado((PlanoContaGerencial) pnlPlanoContaGerencialAd.getCurrentObject());
        vo.setTipoDocAdTransAgregado((TipoDoc) pnlTipoDocAd.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, each of the seven search panels drops its current selection.
        super.clearScreen();
        pnlVersaoCTe.clearScreen();
        pnlBIDacte.clearScreen();
        pnlCarteiraCobrancaAd.clearScreen();
        pnlCentroCustoAd.clearScreen();
        pnlPlanoContaAd.clearScreen();
        pnlPlanoContaGerencialAd.clearScreen();
        pnlTipoDocAd.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Throws when the logged company already has a record, which stops the new one. Otherwise
        // the form starts in homologation, so production is saved only when the user selects it.
        if (findOpcoes() != null) {
            throw new ExceptionService("Só pode haver um registro de Opções de Faturamento de Transporte por empresa.");
        }
        rdbHomologacao.setSelected(true);
    }

    /**
     * The saved options replace the ones the other screens read (the DACTE's BI, the version).
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The reload runs only after the base save returns; if the save throws, the shared copy is
        // left as it was.
        super.confirmAction();
        StaticObjects.reloadOpcoesFaturamentoTransp();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on the record from screenToCurrentObject. A null record fails without a message;
        // then the environment and the CT-e version are required, in that order, and each failure
        // shows a message and moves the focus to its widget.
        OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getTipoAmbiente() == null) {
            DialogsHelper.showError("Informe o ambiente do CT-e!");
            rdbProducao.requestFocus();
            return false;
        }
        if (vo.getVersaoCTe() == null) {
            DialogsHelper.showError("Informe a Versão do CT-e!");
            pnlVersaoCTe.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // findOpcoes uses this same DAO, so the lookup and the save go through one
        // OpcoesFaturamentoTransp DAO.
        return CoreDAOFactory.getInstance().getDAO(OpcoesFaturamentoTransp.class);
    }

    @Override
    public void getFirstFocus() {
        rdbProducao.requestFocus();
    }
}
