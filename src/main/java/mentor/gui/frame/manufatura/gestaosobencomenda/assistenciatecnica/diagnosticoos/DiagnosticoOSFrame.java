/*
 * Edits a technical-assistance diagnosis for a made-to-order service order: header fields, lookups
 * for the service order and the user, a tab of diagnosis items and a tab of required materials.
 * currentObjectToScreen fills the widgets from a DiagnosticoOS. screenToCurrentObject builds a new
 * DiagnosticoOS from the widgets and points every item and material row back at it.
 * isValidBeforeSave reads currentObject, so it checks whatever screenToCurrentObject last stored
 * there. The two material buttons go through actionPerformed, which either adds rows chosen in a
 * color-grade search or deletes the selected rows.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos;

import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemDiagnosticoOS;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.model.NecessidadeProducaoCollumnModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos.model.NecessidadeProducaoTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class DiagnosticoOSFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here and copied
     * into every rebuilt object. clearScreen resets it so a new record does not carry a previous
     * record's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarMateriais;
    private ContatoDeleteButton btnRemoverMateriais;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ItemDiagnosticoOSFrame pnlItemDiagnostico;
    private SearchEntityFrame pnlOSSobEncomenda;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblMateriaisNecessarios;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDiagnostico;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public DiagnosticoOSFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out the header in grid rows 0–1, the diagnosis date in rows 3–4, and the two lookups in
     * rows 6–7. The tabbed pane sits in row 8 and is the only component with fill BOTH and both
     * weights, so it absorbs all extra space.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlOSSobEncomenda = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtDataDiagnostico = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemDiagnostico = new ItemDiagnosticoOSFrame();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarMateriais = new ContatoSearchButton();
        btnRemoverMateriais = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblMateriaisNecessarios = new ContatoTable();
        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 27, 2, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlOSSobEncomenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlUsuario, gridBagConstraints);

        contatoLabel1.setText("Data Diagnóstico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDataDiagnostico, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados do Diagnóstico", pnlItemDiagnostico);

        contatoPanel2.add(btnPesquisarMateriais, new GridBagConstraints());
        contatoPanel2.add(btnRemoverMateriais, new GridBagConstraints());

        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        // This four-column placeholder model only lives until initFields, which the constructor
        // runs right after this method and which replaces both the table and column models.
        tblMateriaisNecessarios.setModel(new DefaultTableModel(new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblMateriaisNecessarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Materiais necessários", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null the widgets are left untouched.
        DiagnosticoOS vo = (DiagnosticoOS) currentObject;
        if (vo != null) {
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            // Each lookup needs setCurrentObject followed by currentObjectToScreen; the first call
            // alone does not refresh what the lookup shows.
            pnlOSSobEncomenda.setCurrentObject(vo.getOrdemServProdSobEnc());
            pnlOSSobEncomenda.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlItemDiagnostico.setList(vo.getItemDiagnosticoOS());
            pnlItemDiagnostico.first();
            txtDataDiagnostico.setCurrentDate(vo.getDataDiagnostico());
            tblMateriaisNecessarios.addRows(vo.getNecessidadeProducao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of editing the loaded one. Identifier and
        // dataAtualizacao are copied in so it keeps the loaded record's values.
        DiagnosticoOS vo = new DiagnosticoOS();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataDiagnostico(txtDataDiagnostico.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // Called before the service order and user are set. This is harmless because the helper
        // only stores the reference to vo.
        vo.setItemDiagnosticoOS(getItensDiagnostico(vo));
        vo.setOrdemServProdSobEnc((OrdemServicoProdSobEnc) pnlOSSobEncomenda.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Material rows get the same back-reference to vo that the diagnosis items receive above.
        vo.setNecessidadeProducao(getNecessidadeProducao(vo));
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAODiagnosticoOS();
    }

    @Override
    public void getFirstFocus() {
        this.txtDataDiagnostico.requestFocus();
    }

    /**
     * Sets each item's parent diagnosis to vo before the list is returned, so the items point at
     * the object that will be saved instead of any earlier instance.
     */
    private List<ItemDiagnosticoOS> getItensDiagnostico(DiagnosticoOS vo) {
        for (Object o : pnlItemDiagnostico.getList()) {
            ((ItemDiagnosticoOS) o).setDiagnosticoOS(vo);
        }
        return pnlItemDiagnostico.getList();
    }

    /**
     * Gives each lookup the DAO it searches with. Registers this frame on both buttons so
     * actionPerformed can tell them apart by source. Swaps the placeholder table model for the
     * NecessidadeProducao table and column models.
     */
    private void initFields() {
        pnlOSSobEncomenda.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.putClientProperty("ACCESS", 0);
        this.btnPesquisarMateriais.addActionListener(this);
        this.btnRemoverMateriais.addActionListener(this);
        this.tblMateriaisNecessarios.setModel(new NecessidadeProducaoTableModel(null));
        this.tblMateriaisNecessarios.setColumnModel(new NecessidadeProducaoCollumnModel());
        this.tblMateriaisNecessarios.setReadWrite();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwards the framework's afterShow to the embedded item panel, which does not receive it
        // by itself; any FrameDependenceException it throws propagates.
        this.pnlItemDiagnostico.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The base clearScreen only knows about the widgets, so this field has to be reset here.
        this.dataAtualizacao = null;
    }

    /**
     * Checks run in a fixed order and stop at the first failure. The order is diagnosis date, then
     * service order, then at least one diagnosis item, then each material's quantity. For the
     * first two failures focus moves to the offending field. With no material rows the loop never
     * runs, so the result stays true from the item check.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        DiagnosticoOS vo = (DiagnosticoOS) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataDiagnostico());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data diagnóstico é obrigatório.");
            this.txtDataDiagnostico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getOrdemServProdSobEnc());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Ordem de Serviço Sob Encomenda é obrigatório.");
            this.pnlOSSobEncomenda.requestFocus();
            return false;
        }
        // A null item list and an empty one are both rejected.
        retValue = vo.getItemDiagnosticoOS() != null && !vo.getItemDiagnosticoOS().isEmpty();
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um item de diagnóstico.");
            return false;
        }
        for (NecessidadeProducao n : vo.getNecessidadeProducao()) {
            // A quantity must be present and greater than zero. For example, 0 or a row added by
            // adicionarMateriais and never filled in fails, while 1 passes.
            retValue = n.getQuantidade() != null && n.getQuantidade() > 0;
            if (!retValue) {
                DialogsHelper.showInfo("Informe a quantidade das necessidades de produção.");
                return false;
            }
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record starts with the user lookup set to the user StaticObjects returns, which
        // the operator can still change.
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    @Override
    public void print() throws ExceptionService {

        // Opens the shared report window with the individual-report panel. That panel prints
        // whichever diagnosis is loaded in the main body panel, not an object passed from here.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualDiagnosticoOSFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides the action; any other
        // source is ignored.
        if (e.getSource().equals(btnRemoverMateriais)) {
            removerMateriais();
        } else if (e.getSource().equals(btnPesquisarMateriais)) {
            adicionarMateriais();
        }
    }

    private void removerMateriais() {
        this.tblMateriaisNecessarios.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each GradeCor picked in the finder becomes a new NecessidadeProducao with only its grade
     * set. Its quantity is left for the user to fill in before isValidBeforeSave accepts it. For
     * example, picking three grades adds three rows.
     */
    private void adicionarMateriais() {
        List grades = finderLista(DAOFactory.getInstance().getDAOGradeCor());
        List toAdd = new ArrayList();
        for (Object o : grades) {
            NecessidadeProducao n = new NecessidadeProducao();
            n.setGradeCor((GradeCor) o);
            toAdd.add(n);
        }
        tblMateriaisNecessarios.addRows(toAdd, false);
    }

    /**
     * Like getItensDiagnostico, this sets the parent diagnosis on every table row and then returns
     * the table's objects.
     */
    private List<NecessidadeProducao> getNecessidadeProducao(DiagnosticoOS vo) {
        for (Object o : tblMateriaisNecessarios.getObjects()) {
            ((NecessidadeProducao) o).setDiagnosticoOS(vo);
        }
        return tblMateriaisNecessarios.getObjects();
    }
}
