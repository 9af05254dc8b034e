/*
 * Edits one purchase need in the first tab and hosts five more tabs that list and generate needs.
 * currentObjectToScreen and screenToCurrentObject copy values between the fields and the
 * NecessidadeCompra held in currentObject. isValidBeforeSave checks that object, not the fields,
 * so the screen has to be read into it before validation. newAction prefills the company and the
 * date, and the constructor limits the grade search to active grades and links the quotation tab
 * back to this panel.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Purchase need (necessidade de compra): what grade color is needed, how much and by when. The
 * other tabs list the open needs for quotation and generate needs from warehouse orders, made to
 * order planning and reorder points.
 */
public class NecessidadeCompraFrame extends BasePanel {

    /**
     * All fields are created in initComponents, which the constructor calls before anything else
     * uses them.
     */
    private IdentificadorTextField txtIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoDateTextField txtDataNecessidade;
    private ContatoDoubleTextField txtQuantidade;
    private GradeCorSearchFrame pnlGradeCor;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtObservacao;
    private ContatoTabbedPane tabMain;
    /**
     * The quotation tab is kept in a field so the constructor can hand it this panel.
     */
    private NecessidadeCompraCotacaoFrame pnlNecessidadeCompraCotacao;

    public NecessidadeCompraFrame() {
        initComponents();
        // The filter passes only grades whose ativo equals SIM's value, so inactive grades cannot
        // be chosen for a need.
        pnlGradeCor.setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        // This must run after initComponents, because the tab panel only exists once it has been
        // built.
        pnlNecessidadeCompraCotacao.setPnlNecessidadeCompra(this);
    }

    /**
     * Builds the data tab as a GridBagLayout grid and places the tab pane so it fills the whole
     * panel.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataNecessidade = new ContatoDateTextField();
        txtQuantidade = new ContatoDoubleTextField(4);
        pnlGradeCor = new GradeCorSearchFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        txtDescricao = new ContatoTextField();
        txtObservacao = new ContatoTextArea();
        tabMain = new ContatoTabbedPane();
        pnlNecessidadeCompraCotacao = new NecessidadeCompraCotacaoFrame();

        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        // addCampo puts the label at row y and the field at y + 1, so fields step by two rows:
        // 0/1, 2/3, and so on up to 10/11 for the observation.
        addCampo(pnlDados, "Identificador", txtIdentificador, 0, 0, 1);
        addCampo(pnlDados, "Data Cadastro", txtDataCadastro, 1, 0, 1);
        // A width of 2 lets the company field span columns 2 and 3.
        addCampo(pnlDados, "Empresa", txtEmpresa, 2, 0, 2);
        addCampo(pnlDados, "Data Necessidade", txtDataNecessidade, 0, 2, 1);
        addCampo(pnlDados, "Quantidade", txtQuantidade, 1, 2, 1);
        pnlGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto / Grade"));
        // With a null label only the component is added, at row 5, and the titled border names it;
        // a width of 4 spans all four columns.
        addCampo(pnlDados, null, pnlGradeCor, 0, 4, 4);
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo"));
        addCampo(pnlDados, null, pnlCentroCusto, 0, 6, 4);
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        addCampo(pnlDados, "Descrição", txtDescricao, 0, 8, 4);
        txtObservacao.setColumns(60);
        txtObservacao.setRows(5);
        ContatoScrollPane scrollObservacao = new ContatoScrollPane();
        scrollObservacao.setViewportView(txtObservacao);
        scrollObservacao.setMinimumSize(new Dimension(450, 90));
        scrollObservacao.setPreferredSize(new Dimension(450, 90));
        addCampo(pnlDados, "Observação", scrollObservacao, 0, 10, 4);
        // An empty label at column 4, row 12, with both weights set to 1 takes up all spare space
        // and keeps the fields in the top-left corner; without it GridBagLayout would centre them.
        GridBagConstraints filler = constraints(4, 12, 1);
        filler.weightx = 1;
        filler.weighty = 1;
        pnlDados.add(new ContatoLabel(), filler);

        // The order of the tabs here is the order the user sees; only the first tab holds the
        // fields this class saves.
        tabMain.addTab("Necessidade", pnlDados);
        tabMain.addTab("Necessidades x Cotação", pnlNecessidadeCompraCotacao);
        tabMain.addTab("Pedidos Almoxarifado", new AtendPedAlmoxarifadoNecCompraFrame());
        tabMain.addTab("Planejamento Sob Encomenda", new NecCompraPlanejamentoSobEncFrame());
        tabMain.addTab("Ponto Ressuprimento Produto", new PontoRessProdutoNecCompraFrame());
        tabMain.addTab("Ponto Ressuprimento Análise Estoque", new PontoRessGrAnalEstoqueNecCompraFrame());

        setLayout(new GridBagLayout());
        // fill BOTH together with weights of 1 lets the tab pane grow with the panel.
        GridBagConstraints c = constraints(0, 0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(tabMain, c);
    }

    /**
     * When label is null nothing is placed at row y, so the component alone sits at y + 1.
     */
    private void addCampo(ContatoPanel panel, String label, java.awt.Component comp, int x, int y, int width) {
        if (label != null) {
            panel.add(new ContatoLabel(label), constraints(x, y, width));
        }
        panel.add(comp, constraints(x, y + 1, width));
    }

    /**
     * Every cell is anchored at its top-left with 3 pixels above and 5 to the left, which gives
     * the form even spacing.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    public ContatoTabbedPane getTabMain() {
        return tabMain;
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the fields unchanged rather than clearing them.
        NecessidadeCompra vo = (NecessidadeCompra) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataNecessidade.setCurrentDate(vo.getDataNecessidade());
        txtQuantidade.setDouble(vo.getQuantidadeNecessidade());
        pnlGradeCor.setAndShowCurrentObject(vo.getGradeCor());
        pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
        txtDescricao.setText(vo.getDescricao());
        txtObservacao.setText(vo.getObservacao());
    }

    /**
     * Keeps the loaded need (its links to quotation, release and generation stay as they are) and
     * writes the screen's fields over it; a new need gets the company and requesting user logged
     * in, the registration situation of the purchase options, the normal type (0, as the tabs that
     * generate needs give one not urgent; the open needs' list sorts by it) and the operation
     * nature of the product's SPED item type.
     */
    @Override
    public void screenToCurrentObject() {
        // Anything other than a NecessidadeCompra, null included, starts a fresh need. A null
        // identifier marks a need that was never saved, and only then are the requester, situation
        // and type set.
        NecessidadeCompra vo = currentObject instanceof NecessidadeCompra ? (NecessidadeCompra) currentObject : new NecessidadeCompra();
        if (vo.getIdentificador() == null) {
            vo.setUsuarioSolicitante(StaticObjects.getUsuario());
            // Without purchase options the situation stays null here; isValidBeforeSave then
            // blocks saving a new need.
            vo.setSituacaoNecessidadeCompra(StaticObjects.getOpcoesCompraSuprimentos() != null
                    ? StaticObjects.getOpcoesCompraSuprimentos().getSituacaoNecessidadeCadastro() : null);
            vo.setTipoNecessidade((short) 0);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // An empty company field falls back to the logged company, so a cleared field still saves
        // with the logged company.
        vo.setEmpresa(txtEmpresa.getEmpresa() != null ? txtEmpresa.getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataNecessidade(txtDataNecessidade.getCurrentDate());
        vo.setQuantidadeNecessidade(txtQuantidade.getDouble());
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        // The nature is only filled while it is unset, so changing the grade of a need that
        // already has a nature keeps the old one; the product's SPED type must also be present.
        if (vo.getNaturezaOperacao() == null && vo.getGradeCor() != null
                && vo.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped() != null) {
            vo.setNaturezaOperacao(vo.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped().getNaturezaOperacaoNecCompra());
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacao(txtObservacao.getText());
        // Needed when a new object was created above, so that validation and saving see it.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONecessidadeCompra();
    }

    /**
     * The need date gets the focus first, skipping the identifier, registration date and company.
     */
    @Override
    public void getFirstFocus() {
        txtDataNecessidade.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Company and date are set after the superclass's new action, prefilling the form with the
        // logged company and today's date.
        super.newAction();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataNecessidade.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object built by screenToCurrentObject, not the fields; a null object
        // passes.
        NecessidadeCompra vo = (NecessidadeCompra) currentObject;
        if (vo == null) {
            return true;
        }
        // as the need generation tabs do: a new need takes its situation from the purchase options
        if (vo.getIdentificador() == null && StaticObjects.getOpcoesCompraSuprimentos() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre as Opções de Compra no recurso 804!");
            return false;
        }
        // The checks run in the order grade, date, quantity and stop at the first failure, putting
        // the focus on the field to correct.
        if (!TextValidation.validateRequired(vo.getGradeCor())) {
            DialogsHelper.showError("Informe o produto/grade da necessidade.");
            pnlGradeCor.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataNecessidade())) {
            DialogsHelper.showError("Informe a data da necessidade.");
            txtDataNecessidade.requestFocus();
            return false;
        }
        // A quantity of 0 or -2 is refused and 0.5 passes; a null quantity is refused too.
        if (vo.getQuantidadeNecessidade() == null || vo.getQuantidadeNecessidade() <= 0) {
            DialogsHelper.showError("Informe a quantidade necessária, maior que zero.");
            txtQuantidade.requestFocus();
            return false;
        }
        return true;
    }
}
