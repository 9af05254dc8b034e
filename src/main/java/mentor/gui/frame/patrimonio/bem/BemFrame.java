package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.Equipamento;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import mentor.gui.components.swing.entityfinder.especificos.ativo.AtivoSearchFrame;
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
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Fixed asset (bem) of the logged company: code, description, purchase date, the asset of the
 * maintenance module it is, and the ICMS credit instalments (CIAP) it is entitled to; it lists the
 * assets it is the main asset of and its depreciations.
 */
public class BemFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoDateTextField txtDataCompra;
    private AtivoSearchFrame pnlEquipamento;
    private ContatoIntegerTextField txtNrParcelasIcms;
    private ContatoIntegerTextField txtNrParcelaIcmsInicial;
    private ContatoTable tblComponentes;
    private ContatoTable tblDepreciacoes;

    public BemFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        txtCodigo = new ContatoTextField();
        txtCodigo.setDocument(new FixedLengthDocument(100));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(250));
        txtDataCompra = new ContatoDateTextField();
        pnlEquipamento = new AtivoSearchFrame();
        pnlEquipamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Ativo"));
        txtNrParcelasIcms = new ContatoIntegerTextField();
        txtNrParcelaIcmsInicial = new ContatoIntegerTextField();
        tblComponentes = new ContatoTable();
        tblComponentes.setModel(new BemTableModel(null));
        tblComponentes.setColumnModel(new BemColumnModel());
        tblComponentes.setReadOnly();
        tblDepreciacoes = new ContatoTable();
        tblDepreciacoes.setModel(new BemDepreciacoesTableModel(null));
        tblDepreciacoes.setColumnModel(new BemDepreciacoesColumnModel());
        tblDepreciacoes.setReadOnly();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 150);
        addField("Código", txtCodigo, 2, 150);
        addField("Descrição", txtDescricao, 4, 400);
        addField("Data Compra", txtDataCompra, 6, 100);
        addComponent(pnlEquipamento, 8, 0);
        addField("Nr. Parcelas ICMS (CIAP)", txtNrParcelasIcms, 9, 80);
        addField("Parcela ICMS Inicial", txtNrParcelaIcmsInicial, 11, 80);
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Componentes", new JScrollPane(tblComponentes));
        abas.addTab("Depreciações", new JScrollPane(tblDepreciacoes));
        abas.setMinimumSize(new Dimension(600, 180));
        abas.setPreferredSize(new Dimension(600, 180));
        addComponent(abas, 13, 1);
    }

    private void addField(String label, JComponent field, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, y + 1, 0);
    }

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
        if (currentObject != null) {
            Bem vo = (Bem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtDataCompra.setCurrentDate(vo.getDataCompra());
            pnlEquipamento.setAndShowCurrentObject(vo.getEquipamento());
            txtNrParcelasIcms.setInteger(vo.getNrParcelasIcms());
            txtNrParcelaIcmsInicial.setInteger(vo.getNrParcelaIcmsInicial());
            tblComponentes.addRows(componentes(vo), false);
            tblDepreciacoes.addRows(depreciacoes(vo), false);
        }
    }

    /**
     * The assets whose main asset is the one shown (none for a new one).
     */
    private List componentes(Bem vo) {
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Bem b where b.bemPrincipal = :bem order by b.identificador", Bem.class)
                .setParameter("bem", vo).list();
    }

    /**
     * The depreciations of the asset shown, by period, as the write-off screen lists them.
     */
    private List depreciacoes(Bem vo) {
        if (vo.getIdentificador() == null) {
            return new ArrayList();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from DepreciacaoBem d where d.itemCiapDepreciacaoBaixaBem.bem = :bem order by d.itemCiapDepreciacaoBaixaBem.depreciacaoCiap.periodo", DepreciacaoBem.class)
                .setParameter("bem", vo).list();
    }

    @Override
    public void screenToCurrentObject() {
        Bem vo = currentObject instanceof Bem ? (Bem) currentObject : new Bem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setDataCompra(txtDataCompra.getCurrentDate());
        vo.setEquipamento((Equipamento) pnlEquipamento.getCurrentObject());
        vo.setNrParcelasIcms(txtNrParcelasIcms.getInteger());
        vo.setNrParcelaIcmsInicial(txtNrParcelaIcmsInicial.getInteger());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBem();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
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
        if (vo.getNrParcelaIcmsInicial() != null && vo.getNrParcelasIcms() != null && vo.getNrParcelaIcmsInicial() > vo.getNrParcelasIcms()) {
            DialogsHelper.showError("A Parcela ICMS Inicial não pode ser maior que o Nr. de Parcelas!");
            txtNrParcelaIcmsInicial.requestFocus();
            return false;
        }
        return true;
    }
}
