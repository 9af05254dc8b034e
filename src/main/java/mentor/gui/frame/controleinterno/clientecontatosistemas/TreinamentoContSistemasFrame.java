/*
 * Swing panel that edits one training record (TreinamentoContSistemas) and lists the loaded
 * records in a table below the form. The form has three tabs: basic data (identifier, module,
 * date, status), linked contact records wrapped as RelPessoaContatoTreinamento, and graded
 * evaluations. Selecting a row in the list copies that record into the inherited current object
 * and onto the form. screenToCurrentObject builds a fresh record from the form and links its
 * children back to it, and isValidBeforeSave then checks that record. afterShow fills the module
 * and status combos, and every list change, save, clear or delete refreshes the list table from
 * getList().
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.constants.enums.clientetouchcomp.EnumStatTreinamentoUsuario;
import com.touchcomp.basementor.constants.enums.procedenciasolicitacao.EnumProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;
import com.touchcomp.basementor.model.vo.TreinamentoAvaliacoes;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.modulosistema.ServiceModuloSistemaImpl;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TblTreinamentoColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TblTreinamentoTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TreinamentoAvaliacaoColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TreinamentoAvaliacaoTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TreinamentoRelPessColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TreinamentoRelPessTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * Holds the edited record in the inherited currentObject and the loaded records in the inherited
 * list. The stateChanged method required by ChangeListener has an empty body.
 */
public class TreinamentoContSistemasFrame
        extends BasePanel
        implements ContatoControllerSubResourceInterface, ChangeListener {

    /**
     * Used only in afterShow, to log a failure while loading the modules.
     */
    private static TLogger logger = TLogger.get(TreinamentoContSistemasFrame.class);

    private ContatoSearchButton btnAdicionar;
    private ContatoSearchButton btnAdicionarAvaliacao;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverAvaliacao;
    /**
     * Items are ModuloSistema objects loaded in afterShow. screenToCurrentObject casts the
     * selection to that type.
     */
    private ContatoComboBox cmbModuloSistema;
    /**
     * Items are EnumStatTreinamentoUsuario constants. The record itself stores the numeric value
     * from getValue().
     */
    private ContatoComboBox cmbStatus;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificador;
    /**
     * Evaluations of the current record, edited in place once initTable sets the table read-write.
     */
    private ContatoTable tblAvaliacoes;
    /**
     * Linked contact records of the current record, each wrapped in a RelPessoaContatoTreinamento.
     */
    private ContatoTable tblRelacionamentos;
    /**
     * List of all loaded records. Selecting a row here loads that record into the form.
     */
    private ContatoTable tblTreinamentos;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataTreinamento;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initTable replaces the placeholder models that initComponents installs, so it
     * must run second. The toolbar is then bound to this panel.
     */
    public TreinamentoContSistemasFrame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Builds the component tree and layout only. The three tables get throwaway four-column models
     * here, which initTable overwrites.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataTreinamento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbStatus = new ContatoComboBox();
        cmbModuloSistema = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblRelacionamentos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnAdicionar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblAvaliacoes = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnAdicionarAvaliacao = new ContatoSearchButton();
        btnRemoverAvaliacao = new ContatoDeleteButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTreinamentos = new ContatoTable();

        setLayout(new GridBagLayout());

        // The toolbar spans 12 columns and 2 rows at the top of contatoPanel1, above the tabbed
        // pane, which sits at gridy 3.
        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Data Treinamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataTreinamento, gridBagConstraints);

        contatoLabel3.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel4.add(cmbStatus, gridBagConstraints);

        // The minimum size is fixed as well as the preferred size, so GridBagLayout keeps the
        // combo 500 pixels wide instead of collapsing it when space is short.
        cmbModuloSistema.setMinimumSize(new Dimension(500, 25));
        cmbModuloSistema.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbModuloSistema, gridBagConstraints);

        contatoLabel10.setText("Modulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        // The identifier is never typed by the user. It is shown from the stored record and copied
        // back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        contatoPanel4.add(lblIdentificador, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel4);

        // Placeholder model, replaced by TreinamentoRelPessTableModel in initTable.
        tblRelacionamentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblRelacionamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        // Opens a finder and appends the chosen contact records. The work is done in the
        // no-argument overload.
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnAdicionar, new GridBagConstraints());

        // Only removes rows from the table. The record changes when screenToCurrentObject next
        // reads the table.
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemover, new GridBagConstraints());

        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        contatoTabbedPane1.addTab("Relacionamentos", contatoPanel3);

        // Placeholder model, replaced by TreinamentoAvaliacaoTableModel in initTable.
        tblAvaliacoes.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblAvaliacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        // Appends an empty evaluation row that the user fills in inside the table.
        btnAdicionarAvaliacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarAvaliacaoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAdicionarAvaliacao, new GridBagConstraints());

        btnRemoverAvaliacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverAvaliacaoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemoverAvaliacao, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        // The unicode escapes spell the accented tab title.
        contatoTabbedPane1.addTab("Avalia\u00e7\u00f5es", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The form panel gets weights above 1.0, while the list panel gets 1.0. This gives the
        // form the larger share of extra space.
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        add(contatoPanel1, gridBagConstraints);

        // Placeholder model, replaced by TblTreinamentoTableModel in initTable.
        tblTreinamentos.setModel(new DefaultTableModel(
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
        // Keeps at least 300x120 pixels for the list table.
        tblTreinamentos.setMinimumSize(new Dimension(300, 120));
        tblTreinamentos.setName("");
        jScrollPane1.setViewportView(tblTreinamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        tblRelacionamentos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The ActionEvent is ignored and the call is passed to the overload that holds the logic.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnAdicionarAvaliacaoActionPerformed(ActionEvent evt) {
        btnAdicionarAvaliacaoActionPerformed();
    }

    private void btnRemoverAvaliacaoActionPerformed(ActionEvent evt) {
        tblAvaliacoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Copies every field of the current record onto the form. When there is no current object, the
     * form is left as it is. The stored numeric status is turned back into its enum constant by
     * EnumStatTreinamentoUsuario.get, so the combo selects the matching item.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TreinamentoContSistemas vo = ((TreinamentoContSistemas) currentObject);
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataTreinamento.setCurrentDate(vo.getDataTreinamento());
            cmbModuloSistema.setSelectedItem(vo.getModulo());
            tblRelacionamentos.addRows(vo.getRelacionamentos(), false);
            cmbStatus.setSelectedItem(EnumStatTreinamentoUsuario.get(vo.getStatus()));
            tblAvaliacoes.addRows(vo.getAvaliacoes(), false);
        }
    }

    /**
     * The base class stores the list first, so the refresh below sees the new contents.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        uptadeTableItens();
    }

    /**
     * Reloads the list table from getList() and re-enables it. setList, confirmAction, clearScreen
     * and deleteAction all call this, so the list follows every change.
     */
    public void uptadeTableItens() {
        tblTreinamentos.addRows(getList(), false);
        tblTreinamentos.setEnabled(true);
    }

    public ContatoTable getTblListTerinamento() {
        return tblTreinamentos;
    }

    /**
     * Always builds a new record instead of changing the one being shown, and then replaces
     * currentObject with it.
     */
    @Override
    public void screenToCurrentObject() {
        TreinamentoContSistemas vo = new TreinamentoContSistemas();

        // A null or zero identifier is left unset, so the record counts as new. This matters in
        // isValidBeforeSave, where a null identifier triggers the exam-contact check.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataTreinamento(txtDataTreinamento.getCurrentDate());
        vo.setModulo((ModuloSistema) cmbModuloSistema.getSelectedItem());
        vo.setRelacionamentos(tblRelacionamentos.getObjects());
        // Each child must point back to the new record, or the link to its parent would be lost.
        // The same applies to the evaluations below.
        vo.getRelacionamentos().forEach(i -> i.setTreinamento(vo));
        EnumStatTreinamentoUsuario e = (EnumStatTreinamentoUsuario) cmbStatus.getSelectedItem();
        // With no status selected, the status field stays unset.
        if (e != null) {
            vo.setStatus(e.getValue());
        }
        vo.setAvaliacoes(tblAvaliacoes.getObjects());
        vo.getAvaliacoes().forEach(i -> i.setTreinamentoContSistemas(vo));
        currentObject = vo;
    }

    /**
     * Data access for training records, used by the base panel for persistence.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTreinamentoContSistemas();
    }

    /**
     * The module is the first field validated, so focus starts there.
     */
    @Override
    public void getFirstFocus() {
        cmbModuloSistema.requestFocus();
    }

    /**
     * Reads currentObject as the record built by screenToCurrentObject. Checks run in order; the
     * first failure shows a message, sometimes moves focus, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        TreinamentoContSistemas vo = (TreinamentoContSistemas) currentObject;
        retValue = TextValidation.validateRequired(vo.getModulo());
        if (!retValue) {
            DialogsHelper.showError("Informe o módulo do treinamento.");
            cmbModuloSistema.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataTreinamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a data do treinamento.");
            txtDataTreinamento.requestFocus();
            return false;
        }
        // Every linked contact must have a procedence type of TREINAMENTO or PROVA_AVALIACAO. The
        // enum values are compared as Short against the stored type. A contact of any other type
        // fails, and the message includes that row.
        for (RelPessoaContatoTreinamento r : vo.getRelacionamentos()) {
            if ((!TMethods.isEquals(r.getRelPessoa().getProcedenciaSolicitacaoContato().getTipoProcedencia(), Short.valueOf(EnumProcedenciaSolicitacao.TREINAMENTO.getValue())))
                    && (!TMethods.isEquals(r.getRelPessoa().getProcedenciaSolicitacaoContato().getTipoProcedencia(), Short.valueOf(EnumProcedenciaSolicitacao.PROVA_AVALIACAO.getValue())))) {
                DialogsHelper.showError("Somente podem ser vinculados atendimentos com procedencia do tipo treinamento: " + r);
                return false;
            }
        }

        // The remaining checks apply only to statuses that EnumStatTreinamentoUsuario.isStatFinal
        // reports as final.
        if (EnumStatTreinamentoUsuario.isStatFinal(vo.getStatus())) {
            if (!TMethods.isWithData(vo.getRelacionamentos())) {
                DialogsHelper.showError("Vincule os atendimentos, que comprovem o treinamento/avaliação");
                return false;
            }
            // Only for a record with no identifier yet: at least one linked contact must be of
            // type PROVA_AVALIACAO.
            if (vo.getIdentificador() == null) {
                Optional found = vo.getRelacionamentos().stream().filter(i -> TMethods.isEquals(i.getRelPessoa().getProcedenciaSolicitacaoContato().getTipoProcedencia(), Short.valueOf(EnumProcedenciaSolicitacao.PROVA_AVALIACAO.getValue()))).findFirst();
                if (!found.isPresent()) {
                    DialogsHelper.showError("Vincule o atendimento com procedencia de aplicação de prova.");
                    return false;
                }
            }
            // This null check must come before the streams below, which unbox getNota and read
            // limits from the classification. A null in either would throw there.
            for (TreinamentoAvaliacoes a : vo.getAvaliacoes()) {
                if (a.getNota() == null || a.getClassificacaoPergResp() == null) {
                    DialogsHelper.showError("Informe a nota e a classificação de todas as avaliações.");
                    return false;
                }
            }
            // Minimum grade rule. With nota 5 and notaMinima 7, a match is found and
            // TREINADO_APROVADO is rejected. If every grade is at or above its minimum, for
            // example nota 8 with minimum 7, and evaluations exist, TREINADO_REPROVADO is rejected
            // instead. With no evaluations, neither branch fires.
            Optional<TreinamentoAvaliacoes> found = vo.getAvaliacoes().stream().filter(i -> i.getNota() < i.getClassificacaoPergResp().getNotaMinima()).findFirst();
            if (found.isPresent()) {
                if (isEquals(EnumStatTreinamentoUsuario.TREINADO_APROVADO.getValue(), vo.getStatus())) {
                    DialogsHelper.showError("Existem notas menores que o permitido para considerar como aprovado: " + found.get().getClassificacaoPergResp());
                    return false;
                }
            } else if (TMethods.isWithData(vo.getAvaliacoes())
                    && isEquals(EnumStatTreinamentoUsuario.TREINADO_REPROVADO.getValue(), vo.getStatus())) {
                DialogsHelper.showError("Treinamento com status reprovado é invalido, uma vez que as notas sao maiores que a minima. ");
                return false;
            }
            // Maximum grade rule, applied whatever the status. With nota 11 and notaMaxima 10, the
            // save is refused.
            found = vo.getAvaliacoes().stream().filter(i -> i.getNota() > i.getClassificacaoPergResp().getNotaMaxima()).findFirst();
            if (found.isPresent()) {
                DialogsHelper.showError("Existem notas maiores que o permitido para: " + found.get().getClassificacaoPergResp());
                return false;
            }
        }
        // Both earlier checks returned as soon as they failed, so retValue is true when this line
        // is reached.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Refreshes the list after the confirm action.
        uptadeTableItens();
    }

    @Override
    public void clearScreen() {
        // After the base clear, refreshes the list so it matches the inherited list.
        super.clearScreen();
        uptadeTableItens();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Refreshes the list after a delete.
        uptadeTableItens();
    }

    /**
     * Fills the combos once the panel is shown. The modules come from the service's
     * getModulosAtivos. Any failure is logged and rethrown as FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List mod = getBean(ServiceModuloSistemaImpl.class).getModulosAtivos();
            cmbModuloSistema.setModel(new DefaultComboBoxModel(mod.toArray()));
            // The status combo offers every EnumStatTreinamentoUsuario constant.
            cmbStatus.setModel(new DefaultComboBoxModel(EnumStatTreinamentoUsuario.values()));
            // Adds type-ahead completion to the module combo. It comes after setModel so that the
            // new items are searchable.
            AutoCompleteDecorator.decorate(cmbModuloSistema);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modulos sistema.");
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
    }

    /**
     * Installs the real table and column models on all three tables, and wires list selection to
     * loading the record.
     */
    private void initTable() {
        tblTreinamentos.setModel(new TblTreinamentoTableModel(null));
        tblTreinamentos.setColumnModel(new TblTreinamentoColumnModel());
        // Loads the selected record only when it is not null and the toolbar state is 0. The row
        // index is stored as the current index, the navigation buttons are updated, and the form
        // is refilled.
        tblTreinamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                TreinamentoContSistemas i = (TreinamentoContSistemas) tblTreinamentos.getSelectedObject();
                if ((i != null) && (toolbarItensBasicButtons1.getState() == 0)) {
                    setCurrentObject(i);
                    setCurrentIndex(tblTreinamentos.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();

                }
            }
        });
        // The list table is excluded from the table controller handling set by setDontController,
        // and it cannot take focus.
        tblTreinamentos.setDontController();
        tblTreinamentos.setFocusable(false);

        tblRelacionamentos.setModel(new TreinamentoRelPessTableModel(null));
        tblRelacionamentos.setColumnModel(new TreinamentoRelPessColumnModel());
        // Read-write so that linked contacts can be edited in the table. The evaluation table
        // below is set the same way, so nota and classification can be typed.
        tblRelacionamentos.setReadWrite();

        tblAvaliacoes.setModel(new TreinamentoAvaliacaoTableModel(null));
        tblAvaliacoes.setColumnModel(new TreinamentoAvaliacaoColumnModel());
        tblAvaliacoes.setReadWrite();
    }

    /**
     * Adds the contact records picked in the finder, skipping any whose relPessoa already appears
     * in the table by TMethods.isEquals. Example: the table has A and the finder returns A and B,
     * so only B is wrapped in a new RelPessoaContatoTreinamento and added.
     */
    private void btnAdicionarActionPerformed() {
        List<RelPessoaContato> rels = FinderFrame.find(DAOFactory.getInstance().getDAORelPessoaContato());
        List<RelPessoaContatoTreinamento> relsAdd = tblRelacionamentos.getObjects();
        for (RelPessoaContato rel : rels) {
            Optional<RelPessoaContatoTreinamento> found = relsAdd.stream().filter(i -> TMethods.isEquals(i.getRelPessoa(), rel)).findFirst();
            if (!found.isPresent()) {
                RelPessoaContatoTreinamento r = new RelPessoaContatoTreinamento();
                r.setRelPessoa(rel);
                tblRelacionamentos.addRow(r);
            }
        }

    }

    /**
     * The new evaluation starts empty. For a final status, isValidBeforeSave refuses the save
     * until its nota and classification are filled in.
     */
    private void btnAdicionarAvaliacaoActionPerformed() {
        TreinamentoAvaliacoes t = new TreinamentoAvaliacoes();
        tblAvaliacoes.addRow(t);
    }

}
