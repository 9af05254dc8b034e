/*
 * Swing form for editing a group of fiscal-receipt payment forms: header fields, a tab of payment
 * forms limited to the chosen payment type, and a tab of linked companies. afterShow fills the
 * payment-type combo from the database, and addFormasPag cannot proceed until a type from it is
 * selected. currentObjectToScreen copies the current object into the widgets, while
 * screenToCurrentObject builds a new object from them and points every table row back at it;
 * isValidBeforeSave then checks that built object. Button clicks reach the add and remove helpers
 * through actionPerformed. The dataAtualizacao field carries the update timestamp from load to
 * save and is reset by clearScreen.
 */
package mentor.gui.frame.cadastros.pdv.grupoformapagamento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GrupoFormaPagamentoCPFiscal;
import com.touchcomp.basementor.model.vo.GrupoFormaPagamentoCPFiscalEmpresas;
import com.touchcomp.basementor.model.vo.TipoPagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.pdv.grupoformapagamento.model.CPFiscalEmpresasColumnModel;
import mentor.gui.frame.cadastros.pdv.grupoformapagamento.model.CPFiscalEmpresasTableModel;
import mentor.gui.frame.cadastros.pdv.grupoformapagamento.model.FormaPagamentoCPFiscalColumnModel;
import mentor.gui.frame.cadastros.pdv.grupoformapagamento.model.FormaPagamentoCPFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class GrupoFormaPagamentoCPFiscalFrame extends BasePanel implements ActionListener {

    private static final TLogger logger = TLogger.get(GrupoFormaPagamentoCPFiscalFrame.class);
    /**
     * No widget shows this timestamp, so it is kept here between currentObjectToScreen and
     * screenToCurrentObject; without it the fresh object built on save would lose the loaded
     * value.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarEmpresas;
    private ContatoSearchButton btnPesquisarFormaPag;
    private ContatoDeleteButton btnRemoverEmpresas;
    private ContatoDeleteButton btnRemoverFormaPag;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbTipoFormaPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblEmpresas;
    private ContatoTable tblFormasPagamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public GrupoFormaPagamentoCPFiscalFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and lays out the GridBag grid: identifier and registration date in row
     * 1, description in rows 2-3 with the active check box beside it in column 7, the type combo
     * in rows 4-5, and the tabbed pane in row 6. The DefaultTableModel instances given to both
     * tables here are replaced in initFields, so real column changes belong in the model classes.
     */
    private void initComponents() {
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbTipoFormaPagamento = new ContatoComboBox();
        chkAtivo = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarFormaPag = new ContatoSearchButton();
        btnRemoverFormaPag = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblFormasPagamentos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarEmpresas = new ContatoSearchButton();
        btnRemoverEmpresas = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblEmpresas = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 27, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Tipo de forma de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbTipoFormaPagamento, gridBagConstraints);

        // Minimum, maximum and preferred size are all set to 51x18, so the check box keeps that
        // size wherever the layout places it.
        chkAtivo.setText("Ativo");
        chkAtivo.setMaximumSize(new Dimension(51, 18));
        chkAtivo.setMinimumSize(new Dimension(51, 18));
        chkAtivo.setPreferredSize(new Dimension(51, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);

        // A 300x300 minimum keeps both tables visible when the panel shrinks; the row-6
        // constraints below let the pane take any extra space.
        contatoTabbedPane1.setMinimumSize(new Dimension(300, 300));
        contatoTabbedPane1.setPreferredSize(new Dimension(300, 300));

        contatoPanel1.add(btnPesquisarFormaPag, new GridBagConstraints());
        contatoPanel1.add(btnRemoverFormaPag, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Overwritten in initFields by FormaPagamentoCPFiscalTableModel.
        tblFormasPagamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblFormasPagamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Weights of 0.1 with fill BOTH let the scroll pane grow inside its tab, while the button
        // bar in row 8 stays at its natural size.
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Formas de Pagamento", contatoPanel2);

        contatoPanel4.add(btnPesquisarEmpresas, new GridBagConstraints());
        contatoPanel4.add(btnRemoverEmpresas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Overwritten in initFields by CPFiscalEmpresasTableModel.
        tblEmpresas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel3);

        // Weights of 1.0 on both axes give the tabbed pane all space left over by the fixed-height
        // header rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * A null current object leaves every widget unchanged. The combo can only show the stored type
     * if an equal TipoPagamento is in the model loaded by afterShow. Both tables receive the
     * object's child lists as their rows, and the timestamp goes into the field rather than a
     * widget.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoFormaPagamentoCPFiscal vo = (GrupoFormaPagamentoCPFiscal) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTipoFormaPagamento.setSelectedItem(vo.getTipoPagamento());
            tblFormasPagamentos.addRows(vo.getFormaPagCupomFiscal(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            tblEmpresas.addRows(vo.getCpFiscalEmpresas(), false);
        }
    }

    /**
     * Builds a brand-new object on every call instead of editing the loaded one, so identifier,
     * registration date and update timestamp must all be copied back here or the save would treat
     * them as empty. The object is created before the child lists are gathered because both
     * helpers need it to set the rows' back-reference.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoFormaPagamentoCPFiscal vo = new GrupoFormaPagamentoCPFiscal();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        // Uppercases only when the text is not null, avoiding a NullPointerException; for example
        // "cartao credito" is stored as "CARTAO CREDITO".
        if (vo.getDescricao() != null)
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTipoPagamento((TipoPagamento) cmbTipoFormaPagamento.getSelectedItem());
        vo.setFormaPagCupomFiscal(this.getFormasPagamento(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setCpFiscalEmpresas(this.getCPFiscalEmpresas(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoFormaPagamentoCPFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Sets each payment-form row's link to the group being saved, so rows loaded earlier or added
     * by search all point at the new object, then returns the table's getObjects result.
     */
    private List<FormasPagCupomFiscal> getFormasPagamento(GrupoFormaPagamentoCPFiscal vo) {
        for (Object item : tblFormasPagamentos.getObjects())
            ((FormasPagCupomFiscal) item).setGrupoFormaPagamentoCPFiscal(vo);
        return tblFormasPagamentos.getObjects();
    }

    /**
     * Same back-linking as getFormasPagamento, applied to the company link rows.
     */
    private List<GrupoFormaPagamentoCPFiscalEmpresas> getCPFiscalEmpresas(GrupoFormaPagamentoCPFiscal vo) {
        for (Object item : tblEmpresas.getObjects())
            ((GrupoFormaPagamentoCPFiscalEmpresas) item).setGrupoFormaPagamentoCPFiscal(vo);
        return tblEmpresas.getObjects();
    }

    /**
     * Dispatches by comparing the event source with the four buttons that initFields registers
     * this panel on; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarFormaPag)) {
            addFormasPag();
        } else if (e.getSource().equals(btnRemoverFormaPag)) {
            removerFormaPag();
        } else if (e.getSource().equals(btnPesquisarEmpresas)) {
            addEmpresas();
        } else if (e.getSource().equals(btnRemoverEmpresas)) {
            removerEmpresas();
        }
    }

    /**
     * Runs after initComponents because it replaces the table models set there and registers
     * listeners on the buttons it created. Both table models are built with null, so the tables
     * start with no rows.
     */
    private void initFields() {

        btnPesquisarFormaPag.addActionListener(this);
        btnRemoverFormaPag.addActionListener(this);
        cmbTipoFormaPagamento.setReadWriteDontUpdate();
        tblFormasPagamentos.setModel(new FormaPagamentoCPFiscalTableModel(null));
        tblFormasPagamentos.setColumnModel(new FormaPagamentoCPFiscalColumnModel());
        tblFormasPagamentos.setReadWrite();

        btnPesquisarEmpresas.addActionListener(this);
        btnRemoverEmpresas.addActionListener(this);
        tblEmpresas.setModel(new CPFiscalEmpresasTableModel(null));
        tblEmpresas.setColumnModel(new CPFiscalEmpresasColumnModel());
        tblEmpresas.setReadWrite();
    }

    /**
     * Deletes whatever rows are selected; with no selection the table is left as is. The type
     * combo disabled by addFormasPag is not re-enabled here.
     */
    private void removerFormaPag() {
        tblFormasPagamentos.deleteSelectedRowsFromStandardTableModel();
    }
    
    
    /**
     * Requires a payment type first and shows an error with focus on the combo if none is chosen.
     * Once past that check the combo is disabled, so later searches keep using the same type. The
     * finder is limited to payment forms whose tipoPagamento equals that type, and each result
     * already present in the table, compared with equals, is skipped. Example: table holds A and
     * B, finder returns B and C, so only C is added.
     */
    private void addFormasPag() {
        TipoPagamento tp = (TipoPagamento) cmbTipoFormaPagamento.getSelectedItem();
        if (tp == null) {
            DialogsHelper.showError("Primeiro selecione um tipo de pagamento.");
            cmbTipoFormaPagamento.requestFocus();
            return;
        }
        this.cmbTipoFormaPagamento.setEnabled(false);
        List<FormasPagCupomFiscal> formas = FinderFrame.find(DAOFactory.getInstance().getDAOFormasPagCupomFiscal(), 
                Arrays.asList(new BaseFilter("tipoPagamento", EnumConstantsCriteria.EQUAL, tp)));
        for (Object o : formas) {
            boolean achou = false;
            for (Object ob : tblFormasPagamentos.getObjects()) {
                if (ob.equals(o)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblFormasPagamentos.addRow(o);
            }
        }
    }
    
    /**
     * Loads every payment type into the combo. A null or empty result throws
     * FrameDependenceException naming the missing data, and a service failure is logged and
     * rethrown as FrameDependenceException with the original message appended.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List formas = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoPagamento());
            if ((formas == null) || (formas.isEmpty()))
                throw new FrameDependenceException("Nenhum Tipo de Pagamento cadastrado.");
            cmbTipoFormaPagamento.setModel(new DefaultComboBoxModel(formas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento." + ex.getMessage());
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have filled it first. Checks run in this
     * order and stop at the first failure: description, payment type, at least one payment form,
     * at least one company. Each failure shows its own message and returns false, and the first
     * two also move focus to the offending field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoFormaPagamentoCPFiscal vo = (GrupoFormaPagamentoCPFiscal) currentObject;
        //Obrigatorios
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo de pagamento é obrigatório.");
            cmbTipoFormaPagamento.requestFocus();
            return false;
        }
        // size() is called without a null check, so this depends on the table returning a list,
        // even an empty one, through getFormasPagamento.
        retValue = vo.getFormaPagCupomFiscal().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe as formas de pagamento.");
            return false;
        }
        retValue = vo.getCpFiscalEmpresas().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe pelo menos uma Empresa.");
            return false;
        }
        return retValue;
    }

    /**
     * Clears the timestamp besides the widgets, otherwise a new record saved after clearing would
     * carry the update time of the last one loaded.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }
    
    /**
     * Companies picked in the finder are wrapped in new link rows that hold only the company; the
     * back-reference to the group is set later by getCPFiscalEmpresas. A company already linked in
     * any row, compared with getEmpresa().equals, is skipped. Example: rows for companies 1 and 2,
     * picks 2 and 3, so one row for company 3 is added. New rows are collected first and appended
     * with a single addRows call.
     */
    private void addEmpresas() {
        List<Empresa> emp = this.finderLista(DAOFactory.getInstance().getEmpresaDAO());
        List toAdd = new ArrayList();
        for (Object o : emp) {
            boolean achou = false;
            for (Object ob : tblEmpresas.getObjects()) {
                if (((GrupoFormaPagamentoCPFiscalEmpresas) ob).getEmpresa().equals(o)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                GrupoFormaPagamentoCPFiscalEmpresas grupoEmp = new GrupoFormaPagamentoCPFiscalEmpresas();
                grupoEmp.setEmpresa((Empresa) o);
                toAdd.add(grupoEmp);
            }
        }
        tblEmpresas.addRows(toAdd, true);
    }
    
    private void removerEmpresas() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Both lookups call the superclass with the flag fixed to false, so the useClassFilter
     * argument passed to findFromPrimaryKey never has an effect.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
}
