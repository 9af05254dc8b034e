/*
 * Edits one collaborator's FGTS accounts in a panel that pairs a form with a table of the
 * inherited list. Picking a table row while the toolbar state is 0 loads that account into the
 * form through currentObjectToScreen. screenToCurrentObject builds a fresh value object from the
 * fields plus the held dataAtualizacao, contaValor and colaborador. The bank account is looked up
 * on focus loss of the code field or from the search button, kept in contaValor and shown by
 * contaToScreen. Confirm, cancel and delete refill the table from the list afterwards, while
 * newAction needs setColaborador to have been called first.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaFGTSColaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.ContaFgtsColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.ContaFgtsTableModel;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Form for one FGTS account. It implements the toolbar's new, confirm, cancel and delete
 * contracts, and the collaborator it edits is supplied from outside through setColaborador.
 */
public class ContaFGTSColaboradorFrame extends BasePanel implements New, Confirm, Cancel, Delete {

    private TLogger logger = TLogger.get(this.getClass());
    private ColaboradorFrame colaboradorFrame;

    /**
     * Not shown in any field. It is kept here so that screenToCurrentObject can copy the loaded
     * update timestamp back unchanged.
     */
    private Timestamp dataAtualizacao;
    private Colaborador colaborador;
    /**
     * Selected bank account. currentObjectToScreen or findContaCarteira sets it,
     * screenToCurrentObject copies it into the value object, and isValidBeforeSave requires it
     * before a save.
     */
    private ContaValores contaValor;

    public ContaFGTSColaboradorFrame() {

        // Must run first, because the lines below use the toolbar, table and text field that
        // initComponents creates.
        initComponents();

        toolbarItensBasicButtons1.setBasePanel(this);
        // Replaces the placeholder DefaultTableModel that initComponents installs with the FGTS
        // table and column models.
        initTableContas();
        txtContaFGTS.setColuns(12);
    }

    private void initTableContas() {

        tblContas.setDontController();
        // With no sorter, view row numbers match model rows. This lets getSelectedRow be passed
        // directly as the current index.
        tblContas.setRowSorter(null);
        tblContas.setModel(new ContaFgtsTableModel(new ArrayList<>()));
        tblContas.setColumnModel(new ContaFgtsColumnModel());

        tblContas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {

                ContaFGTSColaborador selected = (ContaFGTSColaborador) tblContas.getSelectedObject();
                // Selection events also fire while the table is cleared and refilled, and a null
                // selection is ignored. Outside toolbar state 0, a click does not overwrite the
                // form.
                if ((selected != null) && (toolbarItensBasicButtons1.getState() == 0)) {
                    setCurrentObject(selected);
                    setCurrentIndex(tblContas.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    public void updateTableContas() {

        // Clearing first keeps a refill from stacking a second copy of the rows under the old
        // ones.
        tblContas.clear();
        tblContas.addRows(super.getList(), false);
    }

    /**
     * Layout: toolbar in row 0, identifier and registration date in rows 1–2, bank panel in row 4,
     * account field and Ativa box in rows 5–6. The table sits at column 18 and spans 14 rows.
     */
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel5 = new ContatoPanel();
        lblBanco = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        txtNomeAgencia = new ContatoTextField();
        txtIdAgencia = new ContatoLongTextField();
        btnPesquisarAgencia = new ContatoSearchButton();
        lblCodigo1 = new ContatoLabel();
        txtContaFGTS = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblContas = new ContatoTable();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 106, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(450, 34));
        contatoPanel5.setPreferredSize(new Dimension(450, 34));

        lblBanco.setText("Instituição financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblBanco, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblCodigo, gridBagConstraints);

        txtNomeAgencia.setReadOnly();
        txtNomeAgencia.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtNomeAgencia, gridBagConstraints);

        // Leaving the code field runs a lookup with the typed code.
        txtIdAgencia.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdAgenciaFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtIdAgencia, gridBagConstraints);

        // The search button runs the lookup with null instead of a code.
        btnPesquisarAgencia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarAgenciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel5.add(btnPesquisarAgencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        lblCodigo1.setText("Conta Corrente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        add(lblCodigo1, gridBagConstraints);

        txtContaFGTS.setMinimumSize(new Dimension(100, 18));
        txtContaFGTS.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtContaFGTS, gridBagConstraints);

        chcAtivo.setText("Ativa");
        chcAtivo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chcAtivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcAtivo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 292));
        jScrollPane1.setPreferredSize(new Dimension(450, 292));

        // Placeholder model only. The constructor swaps it out in initTableContas.
        tblContas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));

        tblContas.setMaximumSize(new Dimension(300, 64));
        tblContas.setMinimumSize(new Dimension(300, 64));
        tblContas.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblContas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    private void txtIdAgenciaFocusLost(FocusEvent evt) {
        // getLong gives null for an empty field. An empty field therefore takes the same path as
        // the search button, while 0 is ignored by findContaCarteira.
        findContaCarteira(txtIdAgencia.getLong());
    }

    private void btnPesquisarAgenciaActionPerformed(ActionEvent evt) {
        findContaCarteira(null);
    }

    private void chcAtivoActionPerformed(ActionEvent evt) {
        chkAtivoActionPerformed();
    }

    private ContatoCheckBox chcAtivo;
    private ContatoSearchButton btnPesquisarAgencia;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblBanco;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoTable tblContas;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtContaFGTS;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdAgencia;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeAgencia;

    /**
     * Copies the current account into the fields and does nothing when currentObject is null. A
     * null identifier leaves txtIdentificador as it was. The collaborator held by the panel is
     * replaced with the account's own.
     */
    public void currentObjectToScreen() {

        ContaFGTSColaborador vo = (ContaFGTSColaborador) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            contaValor = vo.getContaValor();
            // Must follow the contaValor assignment. A null account clears both bank fields
            // instead of showing stale ones.
            contaToScreen();
            txtContaFGTS.setText(vo.getContaFGTS());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            setColaborador(vo.getColaborador());
        }
    }

    /**
     * Always builds a new object instead of mutating the loaded one. An empty identifier field or
     * one holding 0 leaves the identifier unset.
     */
    public void screenToCurrentObject() {

        ContaFGTSColaborador vo = new ContaFGTSColaborador();

        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContaValor(contaValor);
        vo.setContaFGTS(txtContaFGTS.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setColaborador(getColaborador());
        currentObject = vo;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getContaFGTSColaboradorDAO();
    }

    public void getFirstFocus() {
        txtIdAgencia.requestFocus();
    }

    @Override
    public void clearScreen() {

        // After the inherited clear, the registration date is reset to now and the table is
        // rebuilt from the list.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        updateTableContas();
    }

    @Override
    public void setList(List list) {
        // An empty list also wipes the form, so the form does not keep showing an account that is
        // no longer in the list.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    public ColaboradorFrame getColaboradorFrame() {
        return colaboradorFrame;
    }

    public void setColaboradorFrame(ColaboradorFrame colaboradorFrame) {
        this.colaboradorFrame = colaboradorFrame;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;

        ContaFGTSColaborador vo = (ContaFGTSColaborador) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getContaValor());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Instituição Financeira!");
            txtIdAgencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getContaFGTS());
        if (!retValue) {
            DialogsHelper.showError("Informe a Conta Corrente!");
            txtContaFGTS.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Ticking "Ativa" is refused while another account in the list is already active; the account
     * being edited does not count, so its own active flag does not block re-ticking. Unticking is
     * always allowed. getAtivo() must not be null for any listed account. Returns whether the box
     * ended up ticked.
     */
    private boolean chkAtivoActionPerformed() {

        if (!chcAtivo.isSelected()) {
            return false;
        }
        if (!getList().isEmpty()) {
            for (Object x : getList()) {
                ContaFGTSColaborador conta = (ContaFGTSColaborador) x;
                if (!conta.equals(currentObject) && conta.getAtivo().equals((short) 1)) {
                    DialogsHelper.showError("Esse Colaborador já tem uma Conta FGTS Ativa!");
                    chcAtivo.setSelected(false);
                    return false;
                }
            }
        }
        // Reached only when the click ticked the box, so it stays on.
        chcAtivo.setSelected(true);
        return true;
    }

    /**
     * Throws before anything is cleared, so the fields stay untouched when no collaborator is set.
     * On success, only the two bank fields are cleared here.
     */
    public void newAction() throws ExceptionService {

        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }

        clearConta();
    }

    public void cancelAction() {
        updateTableContas();
    }

    public void confirmAction() throws ExceptionService {
        // If the inherited save throws, the exception skips the table refresh.
        super.confirmAction();
        updateTableContas();
    }

    public void deleteAction() throws ExceptionService {
        // As with confirm, a failing delete leaves the table as it was.
        super.deleteAction();
        updateTableContas();
    }

    /**
     * Runs for null or a positive code. For example, 0 or -5 does nothing and contaValor keeps its
     * value. When either exception is caught, the assignment never happens, so contaValor also
     * keeps its previous account.
     */
    private void findContaCarteira(Long idConta) {
        if ((idConta == null) || (idConta > 0)) {
            try {

                contaValor = AgenciaValorUtilities.findContaValor(idConta);
                contaToScreen();

            } catch (ExceptionService ex) {

                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");

            } catch (ContaValorNotFoundException ex) {

                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }

    /**
     * Shows the account's identifier and its toString text. When no account is held, both bank
     * fields are cleared.
     */
    private void contaToScreen() {
        if (contaValor != null) {
            txtIdAgencia.setLong(contaValor.getIdentificador());
            txtNomeAgencia.setText(contaValor.toString());
        } else {
            clearConta();
        }
    }

    private void clearConta() {
        txtIdAgencia.clear();
        txtNomeAgencia.clear();
    }
}
