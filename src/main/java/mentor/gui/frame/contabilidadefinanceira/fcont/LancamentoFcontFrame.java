/*
 * Edits one LancamentoFcont entry: a debit account, a credit account, a value and a history text.
 * currentObjectToScreen copies a stored entry into the pcDebito/pcCredito fields and the widgets.
 * The user can then change an account in two ways: with a search button (actionPerformed to
 * findPlanoConta), or by typing a reduced code and leaving the field (focusLost to
 * findPlanoContaDebito/findPlanoContaCredito to lookupPlanoConta). Both paths refuse the account
 * already chosen on the other side, and refuse an account without a linked sped fcont plan.
 * screenToCurrentObject then builds a new entry from pcDebito, pcCredito and the widgets, and
 * isValidBeforeSave checks that entry before saving.
 */
package mentor.gui.frame.contabilidadefinanceira.fcont;

import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.Constants;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the base panel, the button listener for both search buttons and the focus listener for
 * both reduced-code fields, so each handler tells the widgets apart by comparing the event source.
 */
public class LancamentoFcontFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener {

    private static final TLogger logger = TLogger.get(LancamentoFcontFrame.class);

    /**
     * Debit account currently chosen; screenToCurrentObject reads it, not the text fields. Input
     * paths set it only after the other-side and sped fcont checks pass, and clearFieldsDebito
     * nulls it together with its three text fields.
     */
    private PlanoConta pcDebito;
    /**
     * Credit counterpart of pcDebito, kept by the same rules and compared against it to stop both
     * sides holding the same account.
     */
    private PlanoConta pcCredito;
    private LoteFcontFrame loteFcontFrame;

    private ContatoButton btnPesquisaContaCredito;
    private ContatoButton btnPesquisaContaDebito;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel4;
    private ContatoLabel lblContaCredito;
    private ContatoLabel lblDescricaoConta;
    private ContatoLabel lblDescricaoCredito;
    private ContatoLabel lblValorLancamento;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtContaCredito;
    private ContatoTextField txtContaDebito;
    private ContatoTextField txtDescricaoCredito;
    private ContatoTextField txtDescricaoDebito;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtPlanoContaCredito;
    private ContatoTextField txtPlanoContaDebito;
    private ContatoDoubleTextField txtValorLancamento;

    /**
     * initComponents must run first because the toolbar and the widgets initEvents attaches
     * listeners to are null until it builds them.
     */
    public LancamentoFcontFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initEvents();
    }

    /**
     * Only the two reduced-code fields get focus listeners; the account code and description
     * fields are filled by the lookups, never edited through a listener.
     */
    private void initEvents() {
        btnPesquisaContaCredito.addActionListener(this);
        btnPesquisaContaDebito.addActionListener(this);
        txtPlanoContaDebito.addFocusListener(this);
        txtPlanoContaCredito.addFocusListener(this);
    }

    /**
     * Builds the layout: toolbar, read-only identifier, then a nested panel with the debit row on
     * grid rows 2 and 3 and the credit row on rows 4 and 5, then value and history panel. Input
     * fields get client property ACCESS 1, and the lookup-filled code and description fields get
     * 0.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel4 = new ContatoPanel();
        lblDescricaoConta = new ContatoLabel();
        txtContaCredito = new ContatoTextField();
        txtPlanoContaCredito = new ContatoTextField();
        lblContaCredito = new ContatoLabel();
        txtPlanoContaDebito = new ContatoTextField();
        txtContaDebito = new ContatoTextField();
        lblDescricaoCredito = new ContatoLabel();
        txtDescricaoDebito = new ContatoTextField();
        btnPesquisaContaDebito = new ContatoButton();
        btnPesquisaContaCredito = new ContatoButton();
        txtDescricaoCredito = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        lblValorLancamento = new ContatoLabel();
        txtValorLancamento = new ContatoDoubleTextField();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is shown read-only; screenToCurrentObject only copies it back when it is
        // a positive number.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoPanel4.setMinimumSize(new java.awt.Dimension(540, 100));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(540, 100));

        lblDescricaoConta.setText("Descrição");
        lblDescricaoConta.setMinimumSize(new java.awt.Dimension(85, 14));
        lblDescricaoConta.setPreferredSize(new java.awt.Dimension(85, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(lblDescricaoConta, gridBagConstraints);

        txtContaCredito.setToolTipText("Código da Conta");
        txtContaCredito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtContaCredito.setPreferredSize(new java.awt.Dimension(70, 18));
        txtContaCredito.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(txtContaCredito, gridBagConstraints);

        txtPlanoContaCredito.setToolTipText("Informe a Conta à Crédito");
        txtPlanoContaCredito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlanoContaCredito.setPreferredSize(new java.awt.Dimension(70, 18));
        txtPlanoContaCredito.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel4.add(txtPlanoContaCredito, gridBagConstraints);

        lblContaCredito.setText("Conta Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(lblContaCredito, gridBagConstraints);

        txtPlanoContaDebito.setToolTipText("Informe a Conta à Débito");
        txtPlanoContaDebito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlanoContaDebito.setPreferredSize(new java.awt.Dimension(70, 18));
        txtPlanoContaDebito.putClientProperty("ACCESS", 1);
        // Caps the debit reduced code at 5 characters, the same length findPlanoContaDebito
        // normalises the text to with completaZeros before the lookup.
        txtPlanoContaDebito.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel4.add(txtPlanoContaDebito, gridBagConstraints);

        txtContaDebito.setToolTipText("Código da Conta");
        txtContaDebito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtContaDebito.setPreferredSize(new java.awt.Dimension(70, 18));
        txtContaDebito.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(txtContaDebito, gridBagConstraints);

        lblDescricaoCredito.setText("Descrição");
        lblDescricaoCredito.setMinimumSize(new java.awt.Dimension(85, 14));
        lblDescricaoCredito.setPreferredSize(new java.awt.Dimension(85, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(lblDescricaoCredito, gridBagConstraints);

        txtDescricaoDebito.setToolTipText("Descrição da Conta");
        txtDescricaoDebito.setMinimumSize(new java.awt.Dimension(240, 18));
        txtDescricaoDebito.setPreferredSize(new java.awt.Dimension(240, 18));
        txtDescricaoDebito.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(txtDescricaoDebito, gridBagConstraints);

        btnPesquisaContaDebito.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaContaDebito.setText("Pesquisar");
        btnPesquisaContaDebito.setToolTipText("");
        btnPesquisaContaDebito.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaDebito.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaDebito.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(btnPesquisaContaDebito, gridBagConstraints);

        btnPesquisaContaCredito.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaContaCredito.setText("Pesquisar");
        btnPesquisaContaCredito.setToolTipText("");
        btnPesquisaContaCredito.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaCredito.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaCredito.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(btnPesquisaContaCredito, gridBagConstraints);

        txtDescricaoCredito.setToolTipText("Descrição da Conta");
        txtDescricaoCredito.setMinimumSize(new java.awt.Dimension(240, 18));
        txtDescricaoCredito.setPreferredSize(new java.awt.Dimension(240, 18));
        txtDescricaoCredito.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(txtDescricaoCredito, gridBagConstraints);

        contatoLabel1.setText("Conta Débito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoPanel4, gridBagConstraints);

        // The history panel holds both the standard history and the final history text.
        // currentObjectToScreen and screenToCurrentObject move these in and out, and
        // isValidBeforeSave requires the final text.
        pnlHistoricoPadraoFrame.setMinimumSize(new java.awt.Dimension(520, 100));
        pnlHistoricoPadraoFrame.setPreferredSize(new java.awt.Dimension(520, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlHistoricoPadraoFrame, gridBagConstraints);

        lblValorLancamento.setText("Valor Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblValorLancamento, gridBagConstraints);

        txtValorLancamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtValorLancamento, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does nothing when currentObject is null. A stored entry with no debit or credit account
     * still goes through planoContaDebToScreen or planoContaCredToScreen, which then clears that
     * side's fields. The standard history is applied before the final text, so the stored final
     * text is the last value written to the panel.
     */
    @Override
    public void currentObjectToScreen() {
        LancamentoFcont vo = (LancamentoFcont) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pcDebito = vo.getPlanoContaDeb();
            planoContaDebToScreen();
            pcCredito = vo.getPlanoContaCred();
            planoContaCredToScreen();
            if (vo.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            }
            if (vo.getHistorico() != null) {
                pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            }
            txtValorLancamento.setValue(vo.getValor());
        }
    }

    /**
     * Builds a fresh LancamentoFcont on every call instead of changing currentObject. Anything not
     * set here is left at the value the new object starts with. For example, a blank or zero
     * identifier leaves the identifier unset. A null pcDebito or pcCredito leaves that account
     * unset.
     */
    @Override
    public void screenToCurrentObject() {
        LancamentoFcont vo = new LancamentoFcont();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        if (pcDebito != null) {
            vo.setPlanoContaDeb(pcDebito);
        }
        if (pcCredito != null) {
            vo.setPlanoContaCred(pcCredito);
        }
        // The value is copied without checks; isValidBeforeSave is where a zero or negative value
        // is refused.
        vo.setValor(txtValorLancamento.getDouble());
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLancamentoFcontDAO();
    }

    @Override
    public void getFirstFocus() {
        txtPlanoContaDebito.requestFocus();
    }

    /**
     * Credit button runs the search with false and debit button with true; the flag picks which
     * side findPlanoConta fills.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisaContaCredito)) {
            findPlanoConta(false);
        } else if (e.getSource().equals(btnPesquisaContaDebito)) {
            findPlanoConta(true);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Leaving a reduced-code field is the typed-entry path: it runs the lookup for that side, with
     * the same other-side and sped fcont checks as the search buttons.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPlanoContaCredito)) {
            findPlanoContaCredito();
        } else if (e.getSource().equals(txtPlanoContaDebito)) {
            findPlanoContaDebito();
        }
    }

    /**
     * Does nothing while the main body panel reports state 0. Otherwise it opens the analytic
     * account search. A synthetic pick shows an error and leaves conta null, so nothing changes. A
     * pick equal to the other side's account (by PlanoConta.equals) shows an error and keeps the
     * current selection and fields. A pick without a sped fcont plan clears that side. Example:
     * debit holds account A and the user picks A for credit, so an error is shown and credit stays
     * as it was.
     */
    private void findPlanoConta(boolean isContaDebito) {
        if ((MainFrame.getInstance().getBodyPanel().getCurrentState() != 0)) {
            PlanoConta conta = null;
            try {
                conta = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("A conta selecionada não pode ser sintética.");
                logger.error(ex.getClass(), ex);
            }
            if (conta != null) {
                if (isContaDebito) {
                    if (pcCredito != null && pcCredito.equals(conta)) {
                        ContatoDialogsHelper.showError("Conta a Débito não pode ser igual a Conta Crédito!");
                    } else {
                        if (validarPlanoContaSped(conta)) {
                            pcDebito = conta;
                            planoContaDebToScreen();
                        } else {
                            clearFieldsDebito();
                        }
                    }
                } else {
                    if (pcDebito != null && pcDebito.equals(conta)) {
                        ContatoDialogsHelper.showError("Conta Crédito não pode ser igual a Conta Débito!");
                    } else {
                        if (validarPlanoContaSped(conta)) {
                            pcCredito = conta;
                            planoContaCredToScreen();
                        } else {
                            clearFieldsCredito();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows pcDebito's reduced code, code and description; when pcDebito is null it clears the
     * three fields instead, so the widgets never keep an old account.
     */
    private void planoContaDebToScreen() {
        if (pcDebito != null) {
            txtPlanoContaDebito.setText(pcDebito.getReduzida());
            txtContaDebito.setText(pcDebito.getCodigo());
            txtDescricaoDebito.setText(pcDebito.getDescricao());
        } else {
            clearFieldsDebito();
        }
    }

    /**
     * Credit counterpart of planoContaDebToScreen, driven by pcCredito.
     */
    private void planoContaCredToScreen() {
        if (pcCredito != null) {
            txtPlanoContaCredito.setText(pcCredito.getReduzida());
            txtContaCredito.setText(pcCredito.getCodigo());
            txtDescricaoCredito.setText(pcCredito.getDescricao());
        } else {
            clearFieldsCredito();
        }
    }

    /**
     * Blank or whitespace-only text clears the credit side. Otherwise the text is normalised with
     * ToolString.completaZeros to length 5 and written back, so the lookup and the field use the
     * same string. lookupPlanoConta fills the code and description before the checks run, which is
     * why each rejection calls clearFieldsCredito again.
     */
    private void findPlanoContaCredito() {
        if (txtPlanoContaCredito.getText() != null && txtPlanoContaCredito.getText().trim().length() > 0) {
            try {
                txtPlanoContaCredito.setText(ToolString.completaZeros(txtPlanoContaCredito.getText(), 5, true));
                PlanoConta pc = lookupPlanoConta(txtPlanoContaCredito.getText(), txtContaCredito, txtDescricaoCredito);
                // If pcDebito is null, equals returns false by the Object.equals contract, so the
                // first credit account entered is never rejected here.
                if (pc.equals(pcDebito)) {
                    ContatoDialogsHelper.showError("Conta Débito não pode ser igual a Conta Crédito");
                    clearFieldsCredito();
                } else {
                    if (validarPlanoContaSped(pc)) {
                        pcCredito = pc;
                    } else {
                        // Focus goes back to the field only on a sped fcont failure or a lookup
                        // failure, not on the equal-account case. Because the field is cleared
                        // first, leaving it again finds blank text and only clears, so the focus
                        // request does not start a repeating lookup.
                        clearFieldsCredito();
                        txtPlanoContaCredito.requestFocus();
                    }
                }
            } catch (ExceptionService e1) {
                logger.error(e1.getClass(), e1);
                clearFieldsCredito();
                txtPlanoContaCredito.requestFocus();
            }
        } else {
            clearFieldsCredito();
        }
    }

    /**
     * Looks up an analytic account by reduced code. On success it writes the account's code and
     * description into the two given fields and returns the account. Every failure shows one
     * dialog and then ends in ExceptionService, so callers need only one catch. A null result is
     * thrown as ExceptionService inside the same try, so the ExceptionService clause below catches
     * it, shows the "not found" message with the reduced code and rethrows it.
     */
    private PlanoConta lookupPlanoConta(String pcReduz, ContatoTextField vTxtNrConta, ContatoTextField vTxtDescConta) throws ExceptionService {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);

            if (conta == null) {
                throw new ExceptionService("Plano conta vazio");
            }

            vTxtNrConta.setText(conta.getCodigo());
            vTxtDescConta.setText(conta.getDescricao());
            return conta;
        } catch (ContaSinteticaException e) {
            logger.error(e.getMessage(), e);
            ContatoDialogsHelper.showError("A conta selecionada não pode ser sintética.");
            throw new ExceptionService();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            ContatoDialogsHelper.showError("Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            throw e;
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            throw new ExceptionService();
        }
    }

    /**
     * Clears the three debit fields and pcDebito together, so the text shown and the value saved
     * by screenToCurrentObject stay in step.
     */
    private void clearFieldsDebito() {
        txtPlanoContaDebito.setText(Constants.EMPTY);
        txtContaDebito.setText(Constants.EMPTY);
        txtDescricaoDebito.setText(Constants.EMPTY);
        pcDebito = null;
    }

    /**
     * Clears the three credit fields and pcCredito together, mirroring clearFieldsDebito.
     */
    private void clearFieldsCredito() {
        txtPlanoContaCredito.setText(Constants.EMPTY);
        txtContaCredito.setText(Constants.EMPTY);
        txtDescricaoCredito.setText(Constants.EMPTY);
        pcCredito = null;
    }

    /**
     * Debit mirror of findPlanoContaCredito: blank text clears the debit side, the text is
     * normalised to length 5, and the account is refused if it equals pcCredito or has no sped
     * fcont plan. Failures clear the fields and, except for the equal-account case, return focus
     * to the field.
     */
    private void findPlanoContaDebito() {
        if (txtPlanoContaDebito.getText() != null && txtPlanoContaDebito.getText().trim().length() > 0) {
            try {
                txtPlanoContaDebito.setText(ToolString.completaZeros(txtPlanoContaDebito.getText(), 5, true));
                PlanoConta pd = lookupPlanoConta(txtPlanoContaDebito.getText(), txtContaDebito, txtDescricaoDebito);
                if (pd.equals(pcCredito)) {
                    ContatoDialogsHelper.showError("Conta Débito não pode ser igual a Conta Crédito");
                    clearFieldsDebito();
                } else {
                    if (validarPlanoContaSped(pd)) {
                        pcDebito = pd;
                    } else {
                        clearFieldsDebito();
                        txtPlanoContaDebito.requestFocus();
                    }
                }
            } catch (ExceptionService e1) {
                logger.error(e1.getClass(), e1);
                clearFieldsDebito();
                txtPlanoContaDebito.requestFocus();
            }
        } else {
            clearFieldsDebito();
        }
    }

    public LoteFcontFrame getLoteFcontFrame() {
        return loteFcontFrame;
    }

    public void setLoteFcontFrame(LoteFcontFrame loteFcontFrame) {
        this.loteFcontFrame = loteFcontFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Besides the base class reset, this nulls both account selections and clears the history
     * panel, so a later screenToCurrentObject does not carry accounts from the previous entry.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pcCredito = null;
        pcDebito = null;
        pnlHistoricoPadraoFrame.clearHistorico();
    }

    /**
     * Checks currentObject, so screenToCurrentObject must have run first. Checks run in this
     * order, and the first failure shows a message, moves focus to the field and returns false: no
     * entry, value not above zero, neither account set, blank final history. Example: value 150.0,
     * only a debit account and a filled history passes, because one account is enough. A value of
     * 0.0 fails at the second check.
     */
    @Override
    public boolean isValidBeforeSave() {
        LancamentoFcont vo = (LancamentoFcont) currentObject;

        boolean retValue = true;

        if (vo == null) {
            DialogsHelper.showError("Informe um Lançamento!");
            return false;
        }

        if(vo.getValor()<= 0.0){
            DialogsHelper.showError("Informe o valor para o lançamento!");
            txtValorLancamento.requestFocus();
            return false;
        }
        
        if (vo.getPlanoContaCred()== null && vo.getPlanoContaDeb() == null) {
            DialogsHelper.showError("Informe ao menos um plano de contas!");
            txtPlanoContaDebito.requestFocus();
            return false;
        }

        // TextValidation.validateRequired checks the final history text; the standard history is
        // not required.
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            DialogsHelper.showError("Informe o histórico!");
            pnlHistoricoPadraoFrame.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Passes the entry, then its credit account, debit account and standard history, to the base
     * initializeObject with this panel's DAO and level 1.
     */
    @Override
    public void initializeObject(Object o) {
        LancamentoFcont l = (LancamentoFcont) o;
        initializeObject(getDAO(), l, 1);
        initializeObject(getDAO(), l.getPlanoContaCred(), 1);
        initializeObject(getDAO(), l.getPlanoContaDeb(), 1);
        initializeObject(getDAO(), l.getHistoricoPadrao(), 1);
    }
    
    /**
     * Returns false and shows an error naming the account's description when the account has no
     * linked sped fcont plan. On false, each caller clears the side it was filling, so such an
     * account is never kept in pcDebito or pcCredito.
     */
    private boolean validarPlanoContaSped(PlanoConta conta) {
        if (conta.getPlanoContaSpedFCont() == null) {
            DialogsHelper.showError("O plano de contas " + conta.getDescricao() + " está sem plano conta sped fcont. \n Informe esse plano de contas primeiro!");
            return false;
        }
        return true;
    }
}
