/*
 * A Swing panel that edits one company's financial settings record: which company it belongs to,
 * the chart-of-accounts entries for paid and received advances, GNRE and cheque prescription, the
 * linked value accounts, how title advances are posted, and a flag for changing system-generated
 * management entries. When shown, it loads the record for the logged company through the DAO and
 * pushes it to the widgets. Before saving, screenToCurrentObject builds a fresh object from the
 * widgets, and isValidBeforeSave then requires a company. The company field, search button and
 * lookup helpers share the empresa field, which findEmpresa sets and clearEmpresa resets. Value
 * accounts are added from a finder limited to active accounts, and each removed account is resaved
 * at once without this record's link. The alter-entries checkbox is read-only on screen and is
 * toggled through a password-gated option dialog.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresColumnModel;
import mentor.gui.frame.pessoas.empresa.model.empresafinanceiro.ContaValoresTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.properties.LocalProperties;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements the listener interfaces so one instance dispatches its own button and focus events,
 * the table hooks for adding and removing value-account rows, and OptionMenuClass to expose the
 * extra "Liberar opções" menu entry.
 */
public class EmpresaFinanceiroFrame extends BasePanel implements ActionListener, FocusListener, TableObjectInitializer, TableObjectDeleteAction, OptionMenuClass {

    /**
     * Company the record belongs to. It is set by findEmpresa or currentObjectToScreen, copied
     * into the new object by screenToCurrentObject, and null after clearEmpresa; isValidBeforeSave
     * rejects a save while it is null.
     */
    private Empresa empresa;

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initComponents creates every widget the later init methods touch, and
     * initTable must run after it to replace the placeholder table model.
     */
    public EmpresaFinanceiroFrame() {
        initComponents();
        initProperties();
        initTable();
        initFields();
        // The company name is only filled from a lookup, never typed, so it stays read-only.
        txtNomeEmpresa.setReadOnly();
        // The user can't tick this box directly; alterarOpcoesAvancadas is the path that changes
        // it after a password check.
        chkAlterLancamentoGerencial.setReadOnly();
    }

    /**
     * Builds the widget tree: a header panel with the record id, the company field and the
     * alter-entries checkbox, then a left-tabbed pane with three tabs for accounting accounts,
     * value accounts and advance posting.
     */
    private void initComponents() {

        groupAntecipacoes = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel36 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtIdentificadorEmpresa = new ContatoLongTextField();
        txtNomeEmpresa = new ContatoTextField();
        btnPesquisarEmpresa = new ContatoSearchButton();
        chkAlterLancamentoGerencial = new ContatoCheckBox();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlAntecipacaoPagas = new SearchEntityFrame();
        pnlAntecipacaoRecebidas = new SearchEntityFrame();
        pnlGnre = new SearchEntityFrame();
        pnlContaPrescricaoCheque = new PlanoContaSearchFrame();
        contatoPanel3 = new ContatoPanel();
        pnlContasValores = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane10 = new javax.swing.JScrollPane();
        tblContasValores = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        rdbContaUnica = new ContatoRadioButton();
        rdbContaIndividual = new ContatoRadioButton();
        pnlPlanoGerencialTituloAntecipado = new SearchEntityFrame();

        setAutoscrolls(true);
        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(contatoLabel7, gridBagConstraints);

        txtIdentificadorEmpresa.setToolTipText("Identificador da Empresa");
        // Leaving the company id field triggers a lookup by the typed number through focusLost.
        txtIdentificadorEmpresa.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(txtIdentificadorEmpresa, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Nome da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(txtNomeEmpresa, gridBagConstraints);

        btnPesquisarEmpresa.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel36.add(btnPesquisarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        contatoPanel1.add(contatoPanel36, gridBagConstraints);

        chkAlterLancamentoGerencial.setText("Alterar Lançamentos Gerenciais gerados pelo sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel1.add(chkAlterLancamentoGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane2.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        contatoTabbedPane2.setAutoscrolls(true);
        // Minimum and preferred height are fixed at 2000 pixels, so the tabs keep that height
        // instead of shrinking to their content.
        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(944, 2000));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(944, 2000));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel2.add(pnlAntecipacaoPagas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel2.add(pnlAntecipacaoRecebidas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel2.add(pnlGnre, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(pnlContaPrescricaoCheque, gridBagConstraints);

        contatoTabbedPane2.addTab("Contas Contábeis", contatoPanel2);

        pnlContasValores.setMinimumSize(new java.awt.Dimension(246, 25));

        btnAdicionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 25));
        btnAdicionar.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel8.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new java.awt.Dimension(120, 25));
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 25));
        btnRemover.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 4);
        contatoPanel8.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        pnlContasValores.add(contatoPanel8, gridBagConstraints);

        // This four-row "Title" model is only a placeholder; initTable swaps in
        // ContaValoresTableModel and its column model.
        tblContasValores.setModel(new DefaultTableModel(
            new Object[][] { {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null} },
            new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane10.setViewportView(tblContasValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContasValores.add(jScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlContasValores, gridBagConstraints);

        contatoTabbedPane2.addTab("Contas Valores", contatoPanel3);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Contabilização"));

        // Both radio buttons share one group, so selecting one deselects the other; at start
        // neither is selected, and screenToCurrentObject then treats that as the single-account
        // form.
        groupAntecipacoes.add(rdbContaUnica);
        rdbContaUnica.setText("Conta Única de Antecipação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(rdbContaUnica, gridBagConstraints);

        groupAntecipacoes.add(rdbContaIndividual);
        rdbContaIndividual.setText("Conta de Antecipação Individual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(rdbContaIndividual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlPlanoGerencialTituloAntecipado, gridBagConstraints);

        contatoTabbedPane2.addTab("Antecipação de Títulos", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Routes by the identity of the event source, since this one listener is registered on all
        // three buttons.
        if (evt.getSource() == btnPesquisarEmpresa) {
            btnPesquisarEmpresaActionPerformed(evt);
        } else if (evt.getSource() == btnAdicionar) {
            btnAdicionarActionPerformed(evt);
        } else if (evt.getSource() == btnRemover) {
            btnRemoverActionPerformed(evt);
        }
    }

    @Override
    public void focusGained(FocusEvent evt) {
    }

    @Override
    public void focusLost(FocusEvent evt) {
        // Only the company id field registers this listener, so other sources are ignored.
        if (evt.getSource() == txtIdentificadorEmpresa) {
            txtIdentificadorEmpresaFocusLost(evt);
        }
    }

    private void txtIdentificadorEmpresaFocusLost(FocusEvent evt) {
        txtIdentificadorEmpresaFocusLost();
    }

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {
        btnPesquisarEmpresaActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerContaValor();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        adicionarContaValor();
    }

    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkAlterLancamentoGerencial;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupAntecipacoes;
    private javax.swing.JScrollPane jScrollPane10;
    private SearchEntityFrame pnlAntecipacaoPagas;
    private SearchEntityFrame pnlAntecipacaoRecebidas;
    private PlanoContaSearchFrame pnlContaPrescricaoCheque;
    private ContatoPanel pnlContasValores;
    private SearchEntityFrame pnlGnre;
    private SearchEntityFrame pnlPlanoGerencialTituloAntecipado;
    private ContatoRadioButton rdbContaIndividual;
    private ContatoRadioButton rdbContaUnica;
    private ContatoTable tblContasValores;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorEmpresa;
    private ContatoTextField txtNomeEmpresa;

    /**
     * Copies the loaded record into the widgets; with a null current object nothing is changed.
     */
    @Override
    public void currentObjectToScreen() {
        EmpresaFinanceiro vo = (EmpresaFinanceiro) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Comparing with (short) 0 boxes to Short, so equals can match; a plain int literal
            // would box to Integer and never be equal. Form 0 selects the single-account option
            // and any other value selects the individual one.
            if (vo.getFormaAntecipacaoTitulo().equals((short) 0)) {
                rdbContaUnica.setSelected(true);
            } else {
                rdbContaIndividual.setSelected(true);
            }
            tblContasValores.addRows(vo.getContaValores(), false);
            // The field is set before empresaToScreen because that method reads it, and clears
            // both company fields when it is null.
            empresa = (vo.getEmpresa());
            empresaToScreen();
            chkAlterLancamentoGerencial.setSelectedFlag(vo.getAlterarLancGerGeradoMentor());
            pnlPlanoGerencialTituloAntecipado.setAndShowCurrentObject(vo.getPlanoGerencialTituloAntecipado());
            pnlAntecipacaoPagas.setAndShowCurrentObject(vo.getPcAntecipacaoPag());
            pnlAntecipacaoRecebidas.setAndShowCurrentObject(vo.getPcAntecipacaoRec());
            pnlGnre.setAndShowCurrentObject(vo.getPlanoGNRE());
            pnlContaPrescricaoCheque.setAndShowCurrentObject(vo.getContaPrescricaoCheque());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call instead of editing the loaded one, so the
        // identifier is copied from the screen to keep the result tied to the same stored record.
        EmpresaFinanceiro vo = new EmpresaFinanceiro();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setContaValores(tblContasValores.getObjects());
        // Each value account holds a collection of linked financial records, and the new object
        // has to stand in it in place of the stale instance that was loaded earlier.
        if (vo.getContaValores() != null && !vo.getContaValores().isEmpty()) {
            for (ContaValores conta : vo.getContaValores()) {
                if (vo.getIdentificador() != null) {
                    // Example: an account links record 5; editing record 5 finds that entry,
                    // removes the old instance and adds the new one. The break is needed because
                    // changing the collection inside a for-each loop would make the next step of
                    // the loop fail.
                    for (EmpresaFinanceiro empresaFinanceiro : conta.getEmpresaFinanceiro()) {
                        if (empresaFinanceiro.getIdentificador().equals(vo.getIdentificador())) {
                            conta.getEmpresaFinanceiro().remove(empresaFinanceiro);
                            conta.getEmpresaFinanceiro().add(vo);
                            break;
                        }
                    }
                    // Covers accounts added in this session, which have no entry for this record
                    // yet; after a replacement above, the new object is already present and is not
                    // added twice.
                    if (!conta.getEmpresaFinanceiro().contains(vo)) {
                        conta.getEmpresaFinanceiro().add(vo);
                    }
                } else {
                    // A record with no identifier yet can't match any stored entry, so the new
                    // object is just appended.
                    conta.getEmpresaFinanceiro().add(vo);
                }
            }
        }
        // Individual is stored as 1; single or no selection is stored as 0, matching the test in
        // currentObjectToScreen.
        if (rdbContaIndividual.isSelected()) {
            vo.setFormaAntecipacaoTitulo((short) 1);
        } else {
            vo.setFormaAntecipacaoTitulo((short) 0);
        }
        vo.setPlanoGerencialTituloAntecipado((PlanoContaGerencial) pnlPlanoGerencialTituloAntecipado.getCurrentObject());
        vo.setEmpresa(empresa);
        vo.setAlterarLancGerGeradoMentor(chkAlterLancamentoGerencial.isSelectedFlag());
        vo.setPlanoGNRE((PlanoContaGerencial) pnlGnre.getCurrentObject());
        vo.setPcAntecipacaoPag((PlanoConta) pnlAntecipacaoPagas.getCurrentObject());
        vo.setPcAntecipacaoRec((PlanoConta) pnlAntecipacaoRecebidas.getCurrentObject());
        vo.setContaPrescricaoCheque((PlanoConta) pnlContaPrescricaoCheque.getCurrentObject());

        // Replaces the current object only after every field is copied, so the save works on the
        // full new instance.
        currentObject = vo;
    }

    /**
     * The company is the only required field here; every account field may be left empty.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        EmpresaFinanceiro vo = (EmpresaFinanceiro) currentObject;
        retValue = TextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            // On failure, focus moves back to the company id field so the user can fill it in.
            DialogsHelper.showError("Campo Empresa é Obrigatório!");
            txtIdentificadorEmpresa.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmpresaFinanceiroDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificadorEmpresa.requestFocus();
    }

    /**
     * Passes a null id, unlike the focus-lost path, which passes the typed number.
     */
    private void btnPesquisarEmpresaActionPerformed() {
        findEmpresa(null);
    }

    /**
     * Either failure is logged, shown to the user and ends in clearEmpresa, so the empresa field
     * and the two text fields never keep a stale company.
     */
    private void findEmpresa(Long id) {
        try {
            this.empresa = EmpresaUtilities.findEmpresa(id);
            empresaToScreen();
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        }
    }

    /**
     * A null company clears the fields rather than leaving the previous company's text on screen.
     */
    private void empresaToScreen() {
        if (this.empresa != null) {
            txtIdentificadorEmpresa.setLong(this.empresa.getIdentificador());
            txtNomeEmpresa.setText(this.empresa.getPessoa().getNome());
        } else {
            clearEmpresa();
        }
    }

    private void clearEmpresa() {
        this.empresa = null;
        txtIdentificadorEmpresa.clear();
        txtNomeEmpresa.clear();
    }

    /**
     * Only positive ids trigger a lookup; a blank, zero or negative value clears the company
     * instead.
     */
    private void txtIdentificadorEmpresaFocusLost() {
        if ((txtIdentificadorEmpresa.getLong() != null) && (txtIdentificadorEmpresa.getLong() > 0)) {
            findEmpresa(txtIdentificadorEmpresa.getLong());
        } else {
            clearEmpresa();
        }
    }

    /**
     * After a successful save the user is told to leave the system for the changes to take effect.
     * A failure whose message chain names the unique constraint UNQ1_EMPRESA_FINANCEIRA becomes a
     * readable duplicate-company message; any other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMPRESA_FINANCEIRA")) {
                throw new ExceptionService("Já existe uma empresa Financeira cadastrada para esta empresa.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Loads the record whose company is the logged company. If none exists, currentObjectToScreen
     * receives null and leaves the screen as it is. A lookup failure is wrapped in
     * FrameDependenceException with the service message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa." + ex.getMessage());
        }
    }

    /**
     * Allows at most one record per logged company: if the same lookup used by afterShow finds
     * one, creating a new one is refused before the screen is cleared.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    @Override
    public void print() throws ExceptionService {

    }

    /**
     * Fixed panel size, large enough for the 2000-pixel tabbed pane plus the header.
     */
    private void initProperties() {
        setPreferredSize(new java.awt.Dimension(1160, 1916));
        setSize(new java.awt.Dimension(1160, 1916));
    }

    /**
     * Replaces the placeholder model with the value-account model and enables editing of the
     * table.
     */
    private void initTable() {
        tblContasValores.setModel(new ContaValoresTableModel(null));
        tblContasValores.setColumnModel(new ContaValoresColumnModel());
        tblContasValores.setEnabled(true);
        tblContasValores.setReadWrite();
    }

    /**
     * Rows are added as the finder returned them, with no change to the objects.
     */
    @Override
    public List<Object> initializeTableObjects(java.awt.Component source, List<Object> contas) {
        return contas;
    }

    /**
     * Runs for rows being removed. Each value account drops its link to this record and is saved
     * at once, apart from the main record's save. A failed save is logged and reported, then the
     * loop goes on with the next account; the same list is returned either way.
     */
    @Override
    public List<Object> deleteBeforeAction(List<Object> contas, Object source) {
        for (Object o : contas) {
            try {
                ContaValores cv = (ContaValores) o;
                // Removes only this record's entry from the account's collection, so links held by
                // other records to the same account are kept.
                EmpresaFinanceiro atual = (EmpresaFinanceiro) currentObject;
                // Skipped when the account has no link collection or nothing is loaded, so nothing
                // is stripped in those cases.
                if (cv.getEmpresaFinanceiro() != null && atual != null) {
                    // An explicit iterator is used because removing through it is the only way to
                    // delete entries while looping over the same collection.
                    Iterator<EmpresaFinanceiro> it = cv.getEmpresaFinanceiro().iterator();
                    while (it.hasNext()) {
                        // Objects.equals matches by identifier and treats two null identifiers as
                        // equal, so for an unsaved record (null id) every unsaved entry in the
                        // account is dropped too.
                        if (Objects.equals(it.next().getIdentificador(), atual.getIdentificador())) {
                            it.remove();
                        }
                    }
                }
                Service.simpleSave(DAOFactory.getInstance().getDAOContaValores(), cv);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showInfo("Erro ao retirar Conta Valores da Empresa Financeira");
            }
        }
        return contas;
    }

    /**
     * Limits the four search panels that get a DAO here to active entries (ativo equal to SIM) and
     * sets their captions; the cheque prescription panel only gets its caption.
     */
    private void initFields() {
        pnlPlanoGerencialTituloAntecipado.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoGerencialTituloAntecipado.getLblCustom().setText("Plano Gerencial Título Antecipado");

        pnlAntecipacaoPagas.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlAntecipacaoPagas.getLblCustom().setText("Plano Conta Antecipação Pagas");

        pnlAntecipacaoRecebidas.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlAntecipacaoRecebidas.getLblCustom().setText("Plano Conta Antecipação Recebidas");

        pnlGnre.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlGnre.getLblCustom().setText("Plano Conta Gerencial GNRE");

        pnlContaPrescricaoCheque.getLblCustom().setText("Plano Conta Prescricao Cheque");
    }

    /**
     * Only one option is offered, with id 1, which processOption maps to the advanced-options
     * dialog.
     */
    @Override
    public List getOptions() {
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opções"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        }
    }

    /**
     * Asks for the password in LocalProperties. A cancelled prompt (null) or a wrong password
     * returns with no message and no change. On a match, it opens a modal dialog whose checkbox
     * starts from the current flag; the flag changes only if Confirmar is pressed, so closing the
     * dialog another way keeps the old value.
     */
    private void alterarOpcoesAvancadas() {
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return;
        }
        if (!password.equals(LocalProperties.getInstance().getSenhaOpcoesAvancadas())) {
            return;
        }
        JPanel j = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        j.setLayout(new GridBagLayout());
        /*
        * DEFINO OS CAMPOS A USAR
         */
        ContatoCheckBox chcAlterarLancSistemas = new ContatoCheckBox();
        chcAlterarLancSistemas.setText("Permitir Alterar Lancamentos");
        // Starts from the screen's current value so pressing Confirmar without touching the box
        // keeps the flag as it was.
        chcAlterarLancSistemas.setSelectedFlag(chkAlterLancamentoGerencial.isSelectedFlag());
        /*
        * CONFIGURO SUAS POSICOES
         */
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        j.add(chcAlterarLancSistemas, gb);
        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);
        /*
        * CRIO O DIALOGO
         */
        final ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(j);
        // Copies the dialog choice back to the read-only checkbox, then disposes the dialog, which
        // ends the modal wait.
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                chkAlterLancamentoGerencial.setSelectedFlag(chcAlterarLancSistemas.isSelectedFlag());
                cd.dispose();
            }
        });
        // Modal, so setVisible below blocks until the dialog is disposed.
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);

    }

    /**
     * Opens the value-account finder with an active-only filter plus, when the financial option
     * allows it, a company-group filter, and appends the chosen accounts to the table.
     */
    private void adicionarContaValor() {
        List<BaseFilter> filter = new ArrayList<>();

        BaseFilter filterAtivo = new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue());

        // A null financial option or a flag other than 1 leaves out the group filter, so the
        // finder lists active accounts under the active filter alone.
        if (StaticObjects.getOpcaoFinanceira(false) != null && Objects.equals(StaticObjects.getOpcaoFinanceira(false).getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            // Limits the list to accounts whose agency belongs to a company in the logged
            // company's group.
            BaseFilter filterEmpresa = new BaseFilter("agenciaValor.empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            filter.add(filterEmpresa);
        }

        filter.add(filterAtivo);

        List<ContaValores> contasValores = FinderFrame.find(DAOFactory.getInstance().getDAOContaValores(), filter);

        // Rows only reach the record's links when screenToCurrentObject runs before the save.
        tblContasValores.addRows(contasValores, true);
        tblContasValores.repaint();
    }

    /**
     * Removes the selected rows from the table model; the link cleanup for those accounts is in
     * deleteBeforeAction.
     */
    private void removerContaValor() {
        tblContasValores.deleteSelectedRowsFromStandardTableModel();
    }

}
