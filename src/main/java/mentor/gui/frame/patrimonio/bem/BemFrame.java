/*
 * Edits one fixed asset (Bem) and the collections it owns. The constructor builds a single-column
 * GridBagLayout form, gives DAOs to the type and main-asset finders, and registers the frame for
 * type changes, so choosing a type is passed on to the depreciation-type panel.
 * currentObjectToScreen fills the fields, the two sub panels and two read-only tables that HQL
 * queries load. screenToCurrentObject writes the fields back to the asset. It also rebuilds the
 * depreciation-type and construction-value collections with back-references to the asset, and
 * gives an asset with no company the logged one. isValidBeforeSave then checks the asset built
 * this way.
 */
package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.ValoresConstrucaoObra;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.ativo.AtivoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.bem.model.BemColumnModel;
import mentor.gui.frame.patrimonio.bem.model.BemDepreciacoesColumnModel;
import mentor.gui.frame.patrimonio.bem.model.BemDepreciacoesTableModel;
import mentor.gui.frame.patrimonio.bem.model.BemTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Fixed asset (bem) of the logged company: code, description, purchase date, the asset of the
 * maintenance module it is, and the ICMS credit instalments (CIAP) it is entitled to; its type, cost
 * centre, purchase value and main asset, which the asset listings filter on; the depreciation types
 * (BemTipoDeprFrame, which takes the asset's type) and construction values of the asset, saved with
 * it; it lists the assets it is the main asset of and its depreciations.
 */
public class BemFrame extends BasePanel implements EntityChangedListener {

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoDateTextField txtDataCompra;
    private AtivoSearchFrame pnlEquipamento;
    private ContatoIntegerTextField txtNrParcelasIcms;
    private ContatoIntegerTextField txtNrParcelaIcmsInicial;
    private SearchEntityFrame pnlTipoBem;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoDoubleTextField txtValorCompra;
    private SearchEntityFrame pnlBemPrincipal;
    private BemTipoDeprFrame pnlBemTipoDepr;
    private ValoresContrucaoObraFrame pnlValoresConstrucaoObra;
    /**
     * Lists the assets whose main asset is the one shown. The table is read only and componentes
     * fills it each time an asset is shown.
     */
    private ContatoTable tblComponentes;
    /**
     * Lists the depreciations of the asset shown. The table is read only and depreciacoes fills it
     * each time an asset is shown.
     */
    private ContatoTable tblDepreciacoes;

    /**
     * Only the type and main-asset finders get a DAO here. The type finder also reports its
     * changes to objectChanged, which keeps the depreciation-type panel in step with the chosen
     * type.
     */
    public BemFrame() {
        initComponents();
        pnlTipoBem.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoBem.class));
        pnlTipoBem.addEntityChangedListener(this);
        pnlBemPrincipal.setBaseDAO(DAOFactory.getInstance().getDAOBem());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtCodigo = new ContatoTextField();
        txtCodigo.setDocument(new FixedLengthDocument(100));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(250));
        txtDataCompra = new ContatoDateTextField();
        pnlEquipamento = new AtivoSearchFrame();
        pnlEquipamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Ativo"));
        txtNrParcelasIcms = new ContatoIntegerTextField();
        txtNrParcelaIcmsInicial = new ContatoIntegerTextField();
        pnlTipoBem = new SearchEntityFrame();
        pnlTipoBem.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Bem"));
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo"));
        txtValorCompra = new ContatoDoubleTextField();
        pnlBemPrincipal = new SearchEntityFrame();
        pnlBemPrincipal.setBorder(javax.swing.BorderFactory.createTitledBorder("Bem Principal"));
        pnlBemTipoDepr = new BemTipoDeprFrame();
        pnlValoresConstrucaoObra = new ValoresContrucaoObraFrame();
        tblComponentes = new ContatoTable();
        // Both tables start on a model with a null list and get rows only in
        // currentObjectToScreen. Their models also report every cell as not editable.
        tblComponentes.setModel(new BemTableModel(null));
        tblComponentes.setColumnModel(new BemColumnModel());
        tblComponentes.setReadOnly();
        tblDepreciacoes = new ContatoTable();
        tblDepreciacoes.setModel(new BemDepreciacoesTableModel(null));
        tblDepreciacoes.setColumnModel(new BemDepreciacoesColumnModel());
        tblDepreciacoes.setReadOnly();

        // Every component sits in column 0. addField takes two rows (label at y, field at y + 1),
        // so fields step by two while each titled panel takes one row: identifier 0-1, code 2-3,
        // description 4-5, date 6-7, asset 8, instalments 9-10 and 11-12, type 13, cost centre 14,
        // value 15-16, main asset 17, tabs 18.
        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 150);
        addField("Código", txtCodigo, 2, 150);
        addField("Descrição", txtDescricao, 4, 400);
        addField("Data Compra", txtDataCompra, 6, 100);
        addComponent(pnlEquipamento, 8, 0);
        addField("Nr. Parcelas ICMS (CIAP)", txtNrParcelasIcms, 9, 80);
        addField("Parcela ICMS Inicial", txtNrParcelaIcmsInicial, 11, 80);
        addComponent(pnlTipoBem, 13, 0);
        addComponent(pnlCentroCusto, 14, 0);
        addField("Valor Compra", txtValorCompra, 15, 120);
        addComponent(pnlBemPrincipal, 17, 0);
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Tipos de Depreciação", pnlBemTipoDepr);
        abas.addTab("Valores Construção/Obra", pnlValoresConstrucaoObra);
        abas.addTab("Componentes", new JScrollPane(tblComponentes));
        abas.addTab("Depreciações", new JScrollPane(tblDepreciacoes));
        abas.setMinimumSize(new Dimension(600, 260));
        abas.setPreferredSize(new Dimension(600, 260));
        // The tabs are the only row with weighty 1, so they take all spare vertical space. Every
        // other row has 0 and keeps its preferred height.
        addComponent(abas, 18, 1);
    }

    /**
     * Fixes the field's minimum and preferred size to the given width and 18 pixels high so
     * GridBagLayout keeps it at that size. The label goes on row y and the field on row y + 1, so
     * the caller must leave row y + 1 free.
     */
    private void addField(String label, JComponent field, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, y + 1, 0);
    }

    /**
     * Every component is anchored north-west in column 0 with weightx 1, so spare width falls to
     * the right of the form. weighty decides whether the row grows vertically.
     */
    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            Bem vo = (Bem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtDataCompra.setCurrentDate(vo.getDataCompra());
            pnlEquipamento.setAndShowCurrentObject(vo.getEquipamento());
            txtNrParcelasIcms.setInteger(vo.getNrParcelasIcms());
            txtNrParcelaIcmsInicial.setInteger(vo.getNrParcelaIcmsInicial());
            pnlTipoBem.setAndShowCurrentObject(vo.getTipoBem());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            txtValorCompra.setDouble(vo.getValorCompra());
            pnlBemPrincipal.setAndShowCurrentObject(vo.getBemPrincipal());
            // Each sub panel receives the asset's own collection and is moved to its first entry
            // so that entry is on screen.
            pnlBemTipoDepr.setList(vo.getBensTipoDepreciacao());
            pnlBemTipoDepr.first();
            pnlValoresConstrucaoObra.setList(vo.getValoresConstrucaoObra());
            pnlValoresConstrucaoObra.first();
            // The two tables are not fields of the asset. They come from a query each time an
            // asset is shown.
            tblComponentes.addRows(componentes(vo), false);
            tblDepreciacoes.addRows(depreciacoes(vo), false);
        }
    }

    /**
     * The assets whose main asset is the one shown (none for a new one).
     */
    private List componentes(Bem vo) {
        // With no identifier the asset has never been stored, so no stored asset can point at it.
        // The query is skipped and an empty list is returned.
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        // HQL runs through the current Hibernate session, binding the asset itself as the
        // parameter. Results are ordered by identifier.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Bem b where b.bemPrincipal = :bem order by b.identificador", Bem.class)
                .setParameter("bem", vo).list();
    }

    /**
     * The depreciations of the asset shown, by period, as the write-off screen lists them.
     */
    private List depreciacoes(Bem vo) {
        // An unsaved asset has no depreciations stored, so no query runs.
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        // Each depreciation reaches the asset through its item of depreciation/write-off. Results
        // are ordered by the period of that item's CIAP depreciation, earliest first.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from DepreciacaoBem d where d.itemCiapDepreciacaoBaixaBem.bem = :bem order by d.itemCiapDepreciacaoBaixaBem.depreciacaoCiap.periodo", DepreciacaoBem.class)
                .setParameter("bem", vo).list();
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the asset on screen, so properties not edited here keep their values. A new Bem
        // is built only when nothing is loaded.
        Bem vo = currentObject instanceof Bem ? (Bem) currentObject : new Bem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        // The description is stored in upper case; a null text stays null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setDataCompra(txtDataCompra.getCurrentDate());
        vo.setEquipamento((Equipamento) pnlEquipamento.getCurrentObject());
        vo.setNrParcelasIcms(txtNrParcelasIcms.getInteger());
        vo.setNrParcelaIcmsInicial(txtNrParcelaIcmsInicial.getInteger());
        vo.setTipoBem((TipoBem) pnlTipoBem.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setValorCompra(txtValorCompra.getDouble());
        vo.setBemPrincipal((Bem) pnlBemPrincipal.getCurrentObject());
        // The panel's list is copied before the asset's collection is cleared. If the panel holds
        // the same instance it was given in currentObjectToScreen, clearing first would empty the
        // source too, and the loop would add nothing back.
        List tipos = new ArrayList(pnlBemTipoDepr.getList());
        vo.getBensTipoDepreciacao().clear();
        for (Object o : tipos) {
            ((BemTipoDepreciacao) o).setBem(vo);
            vo.getBensTipoDepreciacao().add((BemTipoDepreciacao) o);
        }
        // Uses the same copy-then-clear order as the depreciation types, for the same reason.
        List valores = new ArrayList(pnlValoresConstrucaoObra.getList());
        vo.getValoresConstrucaoObra().clear();
        for (Object o : valores) {
            ((ValoresConstrucaoObra) o).setBem(vo);
            vo.getValoresConstrucaoObra().add((ValoresConstrucaoObra) o);
        }
        // The company is set only when the asset has none. An existing asset keeps its company and
        // a new one takes the logged company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBem();
    }

    /**
     * The depreciation types take the combo of the kinds registered.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlBemTipoDepr.afterShow();
    }

    /**
     * The depreciation types of the asset depend on its type (only a type that depreciates takes
     * them).
     */
    @Override
    public void objectChanged(Object change, Object source) {
        // Changes from any other source are ignored. The value is cast and passed on even when it
        // is null.
        if (source == pnlTipoBem) {
            pnlBemTipoDepr.setTipoBem((TipoBem) change);
        }
    }

    /**
     * Find events need no handling here.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code, skipping the identifier.
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs on the asset built by screenToCurrentObject. It stops at the first rule that fails,
        // shows that rule's message and focuses its field.
        Bem vo = (Bem) currentObject;
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            DialogsHelper.showError("Informe o Código do Bem!");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a Descrição do Bem!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataCompra())) {
            DialogsHelper.showError("Informe a Data de Compra!");
            txtDataCompra.requestFocus();
            return false;
        }
        // This rule is checked only when both numbers are filled, and equal values pass. Example:
        // with 48 instalments an initial instalment of 48 passes and 49 is rejected.
        if (vo.getNrParcelaIcmsInicial() != null && vo.getNrParcelasIcms() != null && vo.getNrParcelaIcmsInicial() > vo.getNrParcelasIcms()) {
            DialogsHelper.showError("A Parcela ICMS Inicial não pode ser maior que o Nr. de Parcelas!");
            txtNrParcelaIcmsInicial.requestFocus();
            return false;
        }
        return true;
    }
}
