/*
 * Swing panel for editing a ParametrizacaoCnab record. The record links a ConfiguracaoCnab and a
 * TipoCnab to lists of CarteiraCobranca and TipoDoc entries. currentObjectToScreen copies a loaded
 * record into the header fields, the search field, the combo and two tables. screenToCurrentObject
 * builds a new record from those widgets, wrapping each table row in a link entity that points
 * back to it. isValidBeforeSave checks that record step by step, ending with a service call that
 * looks for existing parametrizations with the same combination. The CNAB type combo is filled in
 * afterShow, and the dataAtualizacao field carries the loaded timestamp from screen load to the
 * rebuilt object.
 */
package mentor.gui.frame.cnabnovo.parametrizacao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ParamCnabCartCobranca;
import com.touchcomp.basementor.model.vo.ParamCnabTipoDocFinanceiro;
import com.touchcomp.basementor.model.vo.ParametrizacaoCnab;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.parametrizacao.model.carteirafinanceira.CarteiraFinanceiraColumnModel;
import mentor.gui.frame.cnabnovo.parametrizacao.model.carteirafinanceira.CarteiraFinanceiraTableModel;
import mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro.TipoDocFinanceiroColumnModel;
import mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro.TipoDocFinanceiroTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * BasePanel subclass that is also the single ActionListener for its four add/remove buttons; the
 * rest of its behavior comes from overriding the base panel's screen, clear and save-check hooks.
 */
public class ParametrizacaoCnabFrame extends BasePanel implements ActionListener {

    /**
     * Order matters: initComponents must create the widgets before addEvent, setBaseDAO and
     * initTable touch them, or those calls would hit null fields; initTable runs last so its typed
     * models replace the placeholder models set during layout.
     */
    public ParametrizacaoCnabFrame() {
        initComponents();
        addEvent();
        setBaseDAO();
        initTable();
    }
    /**
     * Instance field initializers such as this run before the constructor body, so the logger
     * exists before any method is called even though it is declared below the constructor.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the update timestamp of the record last loaded by currentObjectToScreen, so
     * screenToCurrentObject can copy it onto the freshly built object; no widget displays it.
     */
    private java.sql.Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarCartFinanceira;
    private ContatoButton btnAdicionarDocFinanceiro;
    private ContatoButton btnRemoverCartFinanceira;
    private ContatoButton btnRemoverDocFinanceiro;
    protected ContatoComboBox cmbTipoCnab;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoLabel jLabel1;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlTableCartFinanceira;
    private ContatoPanel pnlTableDocFinanceiro;
    private JScrollPane scrollCarteiraFinanceira;
    private JScrollPane scrollTipoDocFinanceiro;
    private SearchEntityFrame searchConfiguracoesCnab;
    private MentorTable tblCartFinanceira;
    private MentorTable tblDocFinanceiro;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeEmpresa;

    /**
     * Lays out with GridBagLayout: row 0 is the header (identifier, registration date, company
     * name), row 1 holds the configuration search at column 0 and the CNAB type panel at column 1,
     * row 2 the document-type table panel and row 3 the carteira table panel, each table panel
     * spanning three columns.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtNomeEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        searchConfiguracoesCnab = new SearchEntityFrame();
        pnlTableDocFinanceiro = new ContatoPanel();
        btnRemoverDocFinanceiro = new ContatoButton();
        btnAdicionarDocFinanceiro = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        scrollTipoDocFinanceiro = new JScrollPane();
        tblDocFinanceiro = new MentorTable();
        pnlTableCartFinanceira = new ContatoPanel();
        btnAdicionarCartFinanceira = new ContatoButton();
        btnRemoverCartFinanceira = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        scrollCarteiraFinanceira = new JScrollPane();
        tblCartFinanceira = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        cmbTipoCnab = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCabecalho.add(jLabel1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtNomeEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtNomeEmpresa, gridBagConstraints);

        // Read-only, so the identifier shown only ever comes from a loaded record through
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(searchConfiguracoesCnab, gridBagConstraints);

        pnlTableDocFinanceiro.setMinimumSize(new java.awt.Dimension(200, 200));
        pnlTableDocFinanceiro.setPreferredSize(new java.awt.Dimension(200, 200));

        btnRemoverDocFinanceiro.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDocFinanceiro.setText("Remover");
        btnRemoverDocFinanceiro.setMaximumSize(new java.awt.Dimension(73, 20));
        btnRemoverDocFinanceiro.setMinimumSize(new java.awt.Dimension(100, 20));
        btnRemoverDocFinanceiro.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTableDocFinanceiro.add(btnRemoverDocFinanceiro, gridBagConstraints);

        btnAdicionarDocFinanceiro.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarDocFinanceiro.setText("Adicionar");
        btnAdicionarDocFinanceiro.setMinimumSize(new java.awt.Dimension(100, 20));
        btnAdicionarDocFinanceiro.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTableDocFinanceiro.add(btnAdicionarDocFinanceiro, gridBagConstraints);

        contatoLabel1.setText("Tipo Doc. Financeiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTableDocFinanceiro.add(contatoLabel1, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with TipoDocFinanceiroTableModel
        // and its column model.
        tblDocFinanceiro.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollTipoDocFinanceiro.setViewportView(tblDocFinanceiro);

        // The scroll pane spans rows 1 and 2 (gridheight 2), so it sits beside both the Adicionar
        // button in row 1 and the Remover button in row 2, and weight 1.0 lets it take the free
        // space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTableDocFinanceiro.add(scrollTipoDocFinanceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlTableDocFinanceiro, gridBagConstraints);

        pnlTableCartFinanceira.setMinimumSize(new java.awt.Dimension(149, 200));
        pnlTableCartFinanceira.setPreferredSize(new java.awt.Dimension(19, 200));

        btnAdicionarCartFinanceira.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarCartFinanceira.setText("Adicionar");
        btnAdicionarCartFinanceira.setMinimumSize(new java.awt.Dimension(100, 20));
        btnAdicionarCartFinanceira.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlTableCartFinanceira.add(btnAdicionarCartFinanceira, gridBagConstraints);

        btnRemoverCartFinanceira.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCartFinanceira.setText("Remover");
        btnRemoverCartFinanceira.setMaximumSize(new java.awt.Dimension(73, 20));
        btnRemoverCartFinanceira.setMinimumSize(new java.awt.Dimension(100, 20));
        btnRemoverCartFinanceira.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        pnlTableCartFinanceira.add(btnRemoverCartFinanceira, gridBagConstraints);

        contatoLabel2.setText("Carteira Financeira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTableCartFinanceira.add(contatoLabel2, gridBagConstraints);

        // Same placeholder as the document table; initTable swaps in CarteiraFinanceiraTableModel.
        tblCartFinanceira.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollCarteiraFinanceira.setViewportView(tblCartFinanceira);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTableCartFinanceira.add(scrollCarteiraFinanceira, gridBagConstraints);

        // Weighty 1.0 on this last row lets the carteira panel absorb extra vertical space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlTableCartFinanceira, gridBagConstraints);

        // The combo goes in row 1 under its label in row 0; the panel itself shares row 1 of the
        // frame with the configuration search.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(cmbTipoCnab, gridBagConstraints);

        contatoLabel3.setText("Tipo Cnab");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Does nothing when currentObject is null. A null identificador leaves txtIdentificador as it
     * was, so it keeps its previous contents. The company name is read through
     * getEmpresa().getPessoa().getNome(), so the record must carry an empresa with a pessoa.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ParametrizacaoCnab vo = (ParametrizacaoCnab) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtNomeEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Both tables are rebuilt from the record's link lists and show the linked
            // CarteiraCobranca and TipoDoc, not the link entities themselves.
            setCarteirasTable(vo);
            setDocsFinanceirosTable(vo);
            searchConfiguracoesCnab.setCurrentObject(vo.getConfiguracaoCnab());
            searchConfiguracoesCnab.currentObjectToScreen();
            cmbTipoCnab.setSelectedItem(vo.getTipoCnab());
            // Kept only in the field; screenToCurrentObject writes it back so the rebuilt object
            // keeps the loaded timestamp.
            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    /**
     * Clears the table first so rows from a previously shown record do not remain; a null list
     * leaves the table empty.
     */
    private void setCarteirasTable(ParametrizacaoCnab vo) {
        tblCartFinanceira.clear();
        if (vo.getCarteirasFinanceiras() != null) {
            for (ParamCnabCartCobranca c : vo.getCarteirasFinanceiras()) {
                tblCartFinanceira.addRow(c.getCarteiraCobranca());
            }
        }
    }

    /**
     * Works like setCarteirasTable: clears the table, then adds one row per
     * ParamCnabTipoDocFinanceiro holding its TipoDoc; a null list leaves the table empty.
     */
    private void setDocsFinanceirosTable(ParametrizacaoCnab vo) {
        tblDocFinanceiro.clear();
        if (vo.getDocsFinanceiros() != null) {
            for (ParamCnabTipoDocFinanceiro c : vo.getDocsFinanceiros()) {
                tblDocFinanceiro.addRow(c.getTipoDoc());
            }
        }
    }

    /**
     * Always creates a new ParametrizacaoCnab instead of editing the loaded one, and assigns it to
     * currentObject, which isValidBeforeSave then reads. The identificador is set only when the
     * field holds a positive value, so 0 or an empty field leaves it null. The empresa always
     * comes from the logged-in company, not from the screen.
     */
    @Override
    public void screenToCurrentObject() {
        ParametrizacaoCnab vo = new ParametrizacaoCnab();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setConfiguracaoCnab((ConfiguracaoCnab) searchConfiguracoesCnab.getCurrentObject());
        // The child lists are built after vo exists because each link entity gets a back reference
        // to it.
        vo.setCarteirasFinanceiras(getCarteirasInf(vo));
        vo.setDocsFinanceiros(getDocsFinanceirosInf(vo));
        vo.setTipoCnab((TipoCnab) cmbTipoCnab.getSelectedItem());
        this.currentObject = vo;
    }

    /**
     * Wraps each table row in a new ParamCnabCartCobranca pointing to vo; rows are cast to
     * CarteiraCobranca, so the table must hold only those. An empty table yields an empty list,
     * which isValidBeforeSave rejects.
     */
    private List<ParamCnabCartCobranca> getCarteirasInf(ParametrizacaoCnab vo) {
        List<ParamCnabCartCobranca> ret = new ArrayList<ParamCnabCartCobranca>();
        for (Object o : tblCartFinanceira.getObjects()) {
            ParamCnabCartCobranca c = new ParamCnabCartCobranca();
            c.setCarteiraCobranca((CarteiraCobranca) o);
            c.setParametrizacaoCnab(vo);
            ret.add(c);
        }
        return ret;
    }

    /**
     * Same as getCarteirasInf for document types: one new ParamCnabTipoDocFinanceiro per TipoDoc
     * row, each linked back to vo.
     */
    private List<ParamCnabTipoDocFinanceiro> getDocsFinanceirosInf(ParametrizacaoCnab vo) {
        List<ParamCnabTipoDocFinanceiro> ret = new ArrayList<ParamCnabTipoDocFinanceiro>();
        for (Object o : tblDocFinanceiro.getObjects()) {
            ParamCnabTipoDocFinanceiro c = new ParamCnabTipoDocFinanceiro();
            c.setTipoDoc((TipoDoc) o);
            c.setParametrizacaoCnab(vo);
            ret.add(c);
        }
        return ret;
    }

    /**
     * DAO for the ParametrizacaoCnab records this panel edits.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCnab();
    }

    /**
     * Initial focus goes to the configuration search, the first field that isValidBeforeSave
     * requires.
     */
    @Override
    public void getFirstFocus() {
        searchConfiguracoesCnab.requestFocus();
    }

    /**
     * Loads every TipoCnab through the service into the combo each time this hook runs. A null
     * result leaves the previous model in place, and a service failure shows an error and logs it
     * without throwing.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<TipoCnab> tiposCnab = (List<TipoCnab>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCnab());
            if (tiposCnab != null) {
                cmbTipoCnab.setModel(new DefaultComboBoxModel(tiposCnab.toArray()));
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao carregar os Tipos CNAB!");
            logger.error(ex, ex.getCause());
        }
    }

    /**
     * After the base clear, sets the registration date to now and the company field to the logged
     * company's toString, whereas currentObjectToScreen uses the pessoa's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtNomeEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * The checks run in order and stop at the first failure, each showing a message and focusing
     * the related control: configuration present, at least one carteira, at least one document
     * type, a CNAB type chosen, the configuration's CNAB type equal to the chosen one, carteira
     * banks matching, and finally the service-side duplicate check. Example: carteiras filled but
     * document table empty shows the document-type message and focuses btnAdicionarDocFinanceiro.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoCnab vo = (ParametrizacaoCnab) currentObject;
        if (vo.getConfiguracaoCnab() == null) {
            DialogsHelper.showInfo("Configuração Cnab é obrigatório.");
            searchConfiguracoesCnab.requestFocus();
            return false;
        }
        if (vo.getCarteirasFinanceiras() != null && !vo.getCarteirasFinanceiras().isEmpty()) {
            if (vo.getDocsFinanceiros() != null && !vo.getDocsFinanceiros().isEmpty()) {
                if (vo.getTipoCnab() == null) {
                    DialogsHelper.showInfo("É obrigatório informar o Tipo CNAB.");
                    cmbTipoCnab.requestFocus();
                    return false;
                }
                if (!validaTipoCnab(vo)) {
                    DialogsHelper.showInfo("O Tipo CNAB da Configuração deve ser o mesmo da Parametrização.");
                    cmbTipoCnab.requestFocus();
                    return false;
                }
                // Runs before the service call, so a bank mismatch is reported without contacting
                // the service.
                Boolean isCarteirasValid = isCarteirasValid(vo);
                if (!isCarteirasValid) {
                    return false;
                }
                return isValidObjectsFromTables(vo);
            } else {
                DialogsHelper.showInfo("É obrigatório informar pelo menos uma Tipo de Doc. Financeiro.");
                btnAdicionarDocFinanceiro.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showInfo("É obrigatório informar pelo menos uma Carteira de Cobrança.");
            btnAdicionarCartFinanceira.requestFocus();
            return false;
        }
    }

    /**
     * Dispatches on the event source; events from any other component fall through every branch
     * and are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnAdicionarCartFinanceira)) {
            addCarteiraFinanceira();
        } else if (ae.getSource().equals(btnAdicionarDocFinanceiro)) {
            addTipoDocFinanceiro();
        } else if (ae.getSource().equals(btnRemoverCartFinanceira)) {
            rmCarteiraFinanceira();
        } else if (ae.getSource().equals(btnRemoverDocFinanceiro)) {
            rmTipoDocFinanceiro();
        }
    }

    /**
     * Opens the finder over CarteiraCobranca and appends the returned selection to the carteira
     * table.
     */
    private void addCarteiraFinanceira() {
        List carteirasFinanceira = FinderFrame.find(DAOFactory.getInstance().getDAOCarteiraCobranca());
        tblCartFinanceira.addRows(carteirasFinanceira, true);
    }

    /**
     * The finder is restricted by a BaseFilter on "ativo" equal to the SIM constant, so only
     * TipoDoc entries marked active can be picked.
     */
    private void addTipoDocFinanceiro() {
        List tipoDocsFinanceiro = FinderFrame.find(
                CoreDAOFactory.getInstance().getDAOTipoDoc(),
                Arrays.asList(new BaseFilter[]{
                    new BaseFilter(
                            "ativo",
                            EnumConstantsCriteria.EQUAL,
                            Short.valueOf(EnumConstantsMentorSimNao.SIM.value)
                    )
                }));
        tblDocFinanceiro.addRows(tipoDocsFinanceiro, true);
    }

    /**
     * Removes the selected rows; the saved object reflects this only once screenToCurrentObject
     * rebuilds the lists from the table.
     */
    private void rmCarteiraFinanceira() {
        tblCartFinanceira.deleteSelectedRowsFromStandardTableModel();
    }

    private void rmTipoDocFinanceiro() {
        tblDocFinanceiro.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Installs the typed table and column models, turns on each table's duplicate-object check and
     * go-to-resource option, gives each table the DAO of its row type, and makes both editable.
     */
    private void initTable() {
        tblDocFinanceiro.setModel(new TipoDocFinanceiroTableModel(new ArrayList()));
        tblDocFinanceiro.setColumnModel(new TipoDocFinanceiroColumnModel());
        tblDocFinanceiro.setCheckDuplicateObjects(true);
        tblDocFinanceiro.setShowGoToResourceOption(true);
        tblDocFinanceiro.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoDoc());
        tblDocFinanceiro.setReadWrite();

        tblCartFinanceira.setModel(new CarteiraFinanceiraTableModel(new ArrayList()));
        tblCartFinanceira.setColumnModel(new CarteiraFinanceiraColumnModel());
        tblCartFinanceira.setCheckDuplicateObjects(true);
        tblCartFinanceira.setShowGoToResourceOption(true);
        tblCartFinanceira.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        tblCartFinanceira.setReadWrite();
    }

    /**
     * The configuration search field looks up ConfiguracaoCnab records through this DAO.
     */
    private void setBaseDAO() {
        searchConfiguracoesCnab.setBaseDAO(
                CoreDAOFactory
                        .getInstance()
                        .getDAOConfiguracaoCnab()
        );
    }

    /**
     * The panel itself handles all four buttons; actionPerformed tells them apart.
     */
    private void addEvent() {
        btnAdicionarCartFinanceira.addActionListener(this);
        btnAdicionarDocFinanceiro.addActionListener(this);
        btnRemoverCartFinanceira.addActionListener(this);
        btnRemoverDocFinanceiro.addActionListener(this);
    }

    /**
     * Sends the raw table objects (CarteiraCobranca and TipoDoc, not the link entities) plus the
     * parametrization to the service operation "existeCarteiraTipoDocFinanParaConfiguracaoCnab".
     * Each returned map describes one conflicting combination, and an empty list means there are
     * none. Example: one map with carteira X, docFinanceiro Y and tipoCnab Z produces the single
     * line "A Carteira: X, Tipo Doc. Financeiro: Y e Tipo Cnab: Z". A service exception is logged,
     * shown as an error, and counts as invalid.
     */
    private Boolean isValidObjectsFromTables(ParametrizacaoCnab vo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("carteiras", tblCartFinanceira.getObjects());
            request.setAttribute("docsFinanceiro", tblDocFinanceiro.getObjects());
            request.setAttribute("parametrizacao", vo);

            List<HashMap> result = (List<HashMap>) CoreServiceFactory
                    .getServiceParametrizacaoCnab()
                    .execute(request, "existeCarteiraTipoDocFinanParaConfiguracaoCnab");
            if (result.isEmpty()) {
                return true;
            } else {
                StringBuilder string = new StringBuilder();
                for (HashMap hashMap : result) {
                    string.append("A Carteira: ")
                            .append(hashMap.get("carteira"))
                            .append(", Tipo Doc. Financeiro: ")
                            .append(hashMap.get("docFinanceiro"))
                            .append(" e Tipo Cnab: ")
                            .append(hashMap.get("tipoCnab"))
                            .append("\n");
                }
                DialogsHelper.showBigInfo(
                        string.toString(),
                        "Já existe uma Parametrização Cnab com:"
                );
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao validar os itens das tabelas");
            return false;
        }
    }

    // Lists the carteiras whose bank differs from the bank of the selected configuration.
    private Boolean isCarteirasValid(ParametrizacaoCnab vo) {
        // The configuration is non-null here because isValidBeforeSave checks it before calling
        // this. Rows with a null carteira are skipped; every other carteira is compared by equals
        // on the institution of its account's agency. Example: two carteiras, one at another bank,
        // produce one line "identificador - nome", and the method returns false.
        InstituicaoValores instValor = vo.getConfiguracaoCnab().getInstituicaoValores();
        StringBuilder string = new StringBuilder();
        for (ParamCnabCartCobranca pc : vo.getCarteirasFinanceiras()) {
            CarteiraCobranca carteira = pc.getCarteiraCobranca();
            if (carteira != null && !carteira.getContaValor().getAgenciaValor().getInstituicaoValor().equals(instValor)) {
                string
                        .append(carteira.getIdentificador())
                        .append(" - ")
                        .append(carteira.getNome())
                        .append("\n");
            }
        }
        if (string != null && !string.toString().isEmpty()) {
            DialogsHelper.showBigInfo(
                    string.toString(),
                    "O Banco das Carteiras abaixo não coicide com o Banco da Configuração Cnab informada"
            );
            return false;
        }
        return true;
    }

    /**
     * Calls equals on the configuration's TipoCnab with the chosen one and returns true only when
     * they match; isValidBeforeSave calls it after confirming the chosen type is not null.
     */
    private boolean validaTipoCnab(ParametrizacaoCnab vo) {
        if (!vo.getConfiguracaoCnab().getTipoCnab().equals(vo.getTipoCnab())) {
            return false;
        }
        return true;
    }

}
