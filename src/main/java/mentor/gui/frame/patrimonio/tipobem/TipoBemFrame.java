/*
 * Edits an asset type (TipoBem) in a Swing form. The form holds a description, the company, the
 * registration date, whether the asset depreciates and at what yearly rate, flags for shift work
 * and construction use, and two chart-of-accounts links. The overridden hooks move data both ways:
 * currentObjectToScreen fills the widgets from the loaded object, screenToCurrentObject builds a
 * fresh TipoBem from them, isValidBeforeSave checks that object, and confirmAction delegates
 * saving to the superclass. The two account links are kept in fields rather than read from text
 * boxes. Leaving a reduced-code field, or pressing a search button, looks up an analytic account
 * through PlanoContaUtilities, stores it and copies its codes and description to display fields;
 * any lookup error clears the account and its fields. Widget events reach the handlers through two
 * listeners, the inner FormListener and the frame itself.
 */
package mentor.gui.frame.patrimonio.tipobem;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements Edit and New so that editAction and newAction can match the rate field to the
 * depreciation checkbox. It also implements ActionListener and FocusListener because it is the
 * listener for the Sped account widgets wired in initListeners.
 */
public class TipoBemFrame extends BasePanel implements Edit, New, ActionListener, FocusListener {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so it is kept here and
     * copied into each TipoBem that screenToCurrentObject builds; without it the rebuilt object
     * would lose the value.
     */
    private Timestamp dataAtualizacao;
    /**
     * Account chosen in the normal / especial panel. It is set by currentObjectToScreen or
     * findPlanoConta, nulled by clearPlanoConta on any lookup failure, and saved as planoContaBem;
     * isValidBeforeSave rejects the record while it is null.
     */
    private PlanoConta planoConta;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Account chosen in the Sped panel and saved as contaContabil. Unlike planoConta it is
     * optional, since isValidBeforeSave never checks it.
     */
    private PlanoConta planoContaContabil;
    private ContatoButton btnPesquisarContaContabil;
    private ContatoSearchButton btnProcurarPCNormal;
    private ContatoCheckBox chcDepreciar;
    private ContatoCheckBox chcTrabalhaTurnos;
    private ContatoCheckBox chkUtilizadoConstrucaoObra;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoLabel jLabel80;
    private ContatoLabel jLabel81;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblReduzida;
    private ContatoMaskTextField txtCodigoNormal;
    private ContatoMaskTextField txtContaContabil;
    private ContatoMaskTextField txtContabilReduzida;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoContabil;
    private ContatoTextField txtDescricaoNormal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoMaskTextField txtReduzidaNormal;
    private ContatoDoubleTextField txtTaxaAnualDep;

    /**
     * initComponents must run first, because initFields and initListeners dereference the widgets
     * it creates and would throw NullPointerException on null fields.
     */
    public TipoBemFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    // <editor-fold defaultstate="collapsed" desc="Initiliaze components">
    private void initComponents() {

        chcDepreciar = new ContatoCheckBox();
        chcTrabalhaTurnos = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        txtTaxaAnualDep = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        txtCodigoNormal = new ContatoMaskTextField();
        txtDescricaoNormal = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        txtReduzidaNormal = new ContatoMaskTextField();
        lblReduzida = new ContatoLabel();
        btnProcurarPCNormal = new ContatoSearchButton();
        contatoPanel6 = new ContatoPanel();
        txtContabilReduzida = new ContatoMaskTextField();
        jLabel80 = new ContatoLabel();
        jLabel81 = new ContatoLabel();
        txtContaContabil = new ContatoMaskTextField();
        txtDescricaoContabil = new ContatoTextField();
        btnPesquisarContaContabil = new ContatoButton();
        chkUtilizadoConstrucaoObra = new ContatoCheckBox();

        // One FormListener instance serves every widget wired to it in this method; it picks the
        // handler by event source.
        FormListener formListener = new FormListener();

        // The main grid uses rows 0 to 5 for the header, the description and the two account
        // panels, and rows 9 to 13 for the flags and the rate. GridBagLayout gives the empty rows
        // 6 to 8 no height.
        setLayout(new java.awt.GridBagLayout());

        chcDepreciar.setText("Depreciar");
        chcDepreciar.addActionListener(formListener);
        // A fresh GridBagConstraints is made before each add, so settings such as gridwidth or
        // weightx from one component start from defaults again for the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcDepreciar, gridBagConstraints);

        chcTrabalhaTurnos.setText("Trabalha em Turnos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcTrabalhaTurnos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // In row 1 only the company field has weightx 1.0, so extra width goes to the columns it
        // spans instead of stretching the identifier or the date.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtTaxaAnualDep, gridBagConstraints);

        contatoLabel2.setText("Taxa anual depreciação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Both account panels get the same 600 by 90 minimum and preferred size, so rows 4 and 5
        // keep the same width whatever text the fields hold.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Plano de Conta normal / especial"));
        contatoPanel4.setMinimumSize(new Dimension(600, 90));
        contatoPanel4.setPreferredSize(new Dimension(600, 90));

        txtCodigoNormal.setToolTipText("Código da Conta Contábil");
        txtCodigoNormal.setMinimumSize(new Dimension(110, 18));
        txtCodigoNormal.setPreferredSize(new Dimension(110, 18));
        txtCodigoNormal.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtCodigoNormal, gridBagConstraints);

        txtDescricaoNormal.setToolTipText("Descrição da Conta Contábill");
        txtDescricaoNormal.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtDescricaoNormal, gridBagConstraints);

        lblDescricao.setText("Descrição da Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblDescricao, gridBagConstraints);

        lblCodigo.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblCodigo, gridBagConstraints);

        txtReduzidaNormal.setToolTipText("Código Reduzido da Conta Contábil");
        // Leaving this field calls findPlanoConta with its text. The lookup therefore runs each
        // time focus moves away, even if the text did not change.
        txtReduzidaNormal.addFocusListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtReduzidaNormal, gridBagConstraints);

        lblReduzida.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblReduzida, gridBagConstraints);

        btnProcurarPCNormal.setMinimumSize(new Dimension(110, 20));
        btnProcurarPCNormal.setPreferredSize(new Dimension(110, 20));
        // FormListener routes this button to findPlanoConta(null), a lookup without the typed
        // code.
        btnProcurarPCNormal.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel4.add(btnProcurarPCNormal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // gridwidth 23 lets the panel reach past every column the rows above it use.
        add(contatoPanel4, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Conta Bem - Sped"));
        contatoPanel6.setMinimumSize(new Dimension(600, 90));
        contatoPanel6.setPreferredSize(new Dimension(600, 90));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtContabilReduzida, gridBagConstraints);

        jLabel80.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jLabel80, gridBagConstraints);

        jLabel81.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(jLabel81, gridBagConstraints);

        txtContaContabil.setMaximumSize(new Dimension(90, 18));
        txtContaContabil.setMinimumSize(new Dimension(90, 18));
        txtContaContabil.setPreferredSize(new Dimension(90, 18));
        txtContaContabil.putClientProperty("ACCESS", 0);

        try {
            // In MaskFormatter each # takes one digit and the dots are literals, so ten digits
            // fill the mask. With literals excluded from the value, typing 1110100001 shows
            // 1.1.1.01.00001 while the value holds only the ten digits.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is the default, display and edit formatter, so the field looks
            // the same whether or not it has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaContabil.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtContaContabil, gridBagConstraints);

        txtDescricaoContabil.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtDescricaoContabil, gridBagConstraints);

        // getResource returns null when the image is not on the classpath, and building the
        // ImageIcon from a null URL would then fail, so the panel could not be constructed.
        btnPesquisarContaContabil.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarContaContabil.setText("Pesquisa");
        btnPesquisarContaContabil.setToolTipText("Pesquisa da Conta Reduzida de Despesas Bancarias Recebidas");
        btnPesquisarContaContabil.setMinimumSize(new Dimension(110, 19));
        btnPesquisarContaContabil.setPreferredSize(new Dimension(110, 19));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(btnPesquisarContaContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        chkUtilizadoConstrucaoObra.setText("Utilizado em Construçao/Obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row takes all leftover vertical space, which keeps every row
        // above packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkUtilizadoConstrucaoObra, gridBagConstraints);
    }

    /**
     * Routes events by comparing the event source with each widget by identity; sources it does
     * not recognise are ignored. Only the depreciation checkbox, the normal-account search button
     * and the normal reduced-code field are registered with it.
     */
    private class FormListener implements ActionListener, FocusListener {

        FormListener() {
        }

        @Override
        @SuppressWarnings("static-access")
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == TipoBemFrame.this.chcDepreciar) {
                TipoBemFrame.this.chcDepreciarActionPerformed(evt);
            } else if (evt.getSource() == TipoBemFrame.this.btnProcurarPCNormal) {
                TipoBemFrame.this.btnProcurarPCNormalActionPerformed(evt);
            }

        }

        @Override
        @SuppressWarnings("static-access")
        public void focusGained(FocusEvent evt) {
        }

        @Override
        @SuppressWarnings("static-access")
        public void focusLost(FocusEvent evt) {
            if (evt.getSource() == TipoBemFrame.this.txtReduzidaNormal) {
                TipoBemFrame.this.txtReduzidaNormalFocusLost(evt);
            }

        }
    }

    /**
     * Adapter that drops the event, so the same enable and clear logic can also be called from
     * newAction and editAction.
     */
    private void chcDepreciarActionPerformed(ActionEvent evt) {
        chcDepreciarActionPerformed();
    }

    private void txtReduzidaNormalFocusLost(FocusEvent evt) {
        findPlanoConta(txtReduzidaNormal.getText());
    }

    private void btnProcurarPCNormalActionPerformed(ActionEvent evt) {
        // Passes null rather than the typed text; how a null code is resolved is left to
        // PlanoContaUtilities.findPlanoContaAnalitico.
        findPlanoConta(null);
    }
    // </editor-fold>

    private void initFields() {
        // Only the code and description of the normal account are read-only. They are filled from
        // the looked-up PlanoConta, so the reduced code and the search button are the ways to
        // choose that account.
        txtDescricaoNormal.setReadOnly();
        txtCodigoNormal.setReadOnly();
    }

    private void initListeners() {
        // The Sped panel's button and reduced-code field are wired to the frame itself, not to
        // FormListener, so their events arrive in actionPerformed and focusLost further down.
        btnPesquisarContaContabil.addActionListener(this);
        txtContabilReduzida.addFocusListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        TipoBem vo = ((TipoBem) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            txtTaxaAnualDep.setDouble(vo.getTaxaAnualDepreciacao());
            chcDepreciar.setSelectedFlag(vo.getDepreciar());
            chcTrabalhaTurnos.setSelectedFlag(vo.getTrabalhaTurnos());
            // The field is assigned before planoContaToScreen because that method reads it. A
            // record without an account clears the three normal-account fields.
            planoConta = vo.getPlanoContaBem();
            planoContaToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            // Same pattern for the Sped account: the field is assigned first, and
            // contaContabilToScreen then shows it or clears the panel when it is null.
            planoContaContabil = vo.getContaContabil();
            chkUtilizadoConstrucaoObra.setSelectedFlag(vo.getUtilizadoConstrucaoObra());
            contaContabilToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new TipoBem is built on every call, so any property not copied here is missing from
        // the object that is validated and saved.
        TipoBem vo = new TipoBem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // No widget holds this value. It comes from the field loaded in currentObjectToScreen, or
        // is null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setTaxaAnualDepreciacao(txtTaxaAnualDep.getDouble());
        vo.setTrabalhaTurnos(chcTrabalhaTurnos.isSelectedFlag());
        vo.setDepreciar(chcDepreciar.isSelectedFlag());
        // Both accounts come from the fields, not from the text boxes. Text typed without a
        // successful lookup is therefore not saved, because a failed lookup nulls the field.
        vo.setPlanoContaBem(planoConta);
        vo.setContaContabil(planoContaContabil);
        vo.setUtilizadoConstrucaoObra(chkUtilizadoConstrucaoObra.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only a failure in which ExceptionUtilities.findMessage finds the unique-constraint name
        // UNQ1_TIPO_BEM is replaced, with a readable duplicate-description message. Any other
        // ExceptionService is rethrown unchanged. The replacement does not carry the original
        // exception as its cause.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_BEM")) {
                throw (new ExceptionService("Já existe um Tipo de Bem cadastrado com esta descrição."));
            } else {
                throw (ex);
            }
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Shows an error dialog on every call and returns normally, so this screen produces no
        // report.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * dataAtualizacao, planoConta and planoContaContabil are reset here so values from a previously
     * shown record do not leak into the next save.
     */
    @Override
    public void clearScreen() {
        // super.clearScreen runs first, then the defaults are set. A new record starts with
        // today's date and with the logged-in company's person name as the company text.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        planoContaContabil = null;
        planoConta = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoBemDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks the object screenToCurrentObject last built, not the
        // widgets. The checks run in order and stop at the first failure; each one shows a message
        // and moves focus to the field that needs correcting.
        TipoBem vo = (TipoBem) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A rate is required only when depreciation is on. With the flag at 1, a rate of 0.0 or
        // -2.0 fails and 10.0 passes; with the flag off, any rate, including 0, is accepted.
        if (vo.getDepreciar().shortValue() == 1 && vo.getTaxaAnualDepreciacao() <= 0) {
            DialogsHelper.showError("Campo Taxa de Depreciação Anual é obrigatório.");
            txtTaxaAnualDep.requestFocus();
            return false;
        }
        // The normal / especial account is mandatory; the Sped account is not checked anywhere in
        // this method.
        retValue = TextValidation.validateRequired(vo.getPlanoContaBem());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Normal/Especial é obrigatório.");
            txtReduzidaNormal.requestFocus();
            return false;
        }
        // retValue is true whenever execution reaches this line, because every false result has
        // already returned.
        return retValue;
    }

    /**
     * Unchecking also clears the rate, so a rate typed earlier does not stay on screen while
     * depreciation is off.
     */
    private void chcDepreciarActionPerformed() {
        if (chcDepreciar.isSelected()) {
            txtTaxaAnualDep.setEnabled(true);
        } else {
            txtTaxaAnualDep.setEnabled(false);
            txtTaxaAnualDep.clear();
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Brings the rate field in line with the checkbox when editing starts. For example, a
        // loaded record whose depreciation flag is off gets the rate field disabled and cleared.
        chcDepreciarActionPerformed();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Same sync for a new record: after the screen is cleared, the checkbox state decides
        // whether a rate can be typed.
        chcDepreciarActionPerformed();
    }

    /**
     * Resolves a code, or null, to an analytic account and shows it. Each of the three failures is
     * logged, its own message is shown, and clearPlanoConta nulls planoConta and empties its
     * fields, so a failed lookup never leaves the previous account selected.
     */
    public void findPlanoConta(String codigo) {
        try {
            planoConta = PlanoContaUtilities.findPlanoContaAnalitico(codigo);
            planoContaToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * Copies the reduced code, full code and description. A null account clears the fields
     * instead, so callers can pass on the result of a load or lookup without checking it first.
     */
    private void planoContaToScreen() {
        if (planoConta != null) {
            txtReduzidaNormal.setText(planoConta.getReduzida());
            txtCodigoNormal.setText(planoConta.getCodigo());
            txtDescricaoNormal.setText(planoConta.getDescricao());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Nulls the field together with the three text boxes, so what is shown and what
     * screenToCurrentObject will save stay in step.
     */
    private void clearPlanoConta() {
        planoConta = null;
        txtReduzidaNormal.clear();
        txtCodigoNormal.clear();
        txtDescricaoNormal.clear();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Sped search button is registered with the frame as an action listener, and it
        // searches with no typed text.
        if (e.getSource().equals(btnPesquisarContaContabil)) {
            pesquisarContaContabil(null);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the Sped reduced-code field looks up its text. An empty field still takes the
        // text branch of pesquisarContaContabil, because only null selects the no-argument search.
        if (e.getSource().equals(txtContabilReduzida)) {
            pesquisarContaContabil(txtContabilReduzida.getText());
        }
    }

    /**
     * A null argument, passed by the search button, calls the no-argument findPlanoContaAnalitico;
     * any string, even an empty one, calls the overload that takes a code. Unlike findPlanoConta,
     * service and synthetic-account errors show fixed messages instead of the exception text.
     * Every failure clears the Sped account.
     */
    private void pesquisarContaContabil(String text) {
        try {
            if (text == null) {
                planoContaContabil = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoContaContabil = PlanoContaUtilities.findPlanoContaAnalitico(text);
            }
            contaContabilToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearContaContabil();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearContaContabil();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearContaContabil();
        }
    }

    /**
     * Mirror of planoContaToScreen for the Sped panel: a null account clears the three fields
     * through clearContaContabil.
     */
    private void contaContabilToScreen() {
        if (planoContaContabil != null) {
            txtContabilReduzida.setText(planoContaContabil.getReduzida());
            txtContaContabil.setText(planoContaContabil.getCodigo());
            txtDescricaoContabil.setText(planoContaContabil.getDescricao());
        } else {
            clearContaContabil();
        }
    }

    /**
     * Empties the three Sped text boxes and nulls the field, so a cleared panel also means no
     * contaContabil on the next save.
     */
    private void clearContaContabil() {
        txtContabilReduzida.clear();
        txtContaContabil.clear();
        txtDescricaoContabil.clear();
        planoContaContabil = null;
    }
}
