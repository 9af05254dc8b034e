/*
 * Swing form for creating and editing TipoOperacao records: description, active flag, one
 * accounting account, one managerial account and the set of companies the record applies to.
 * currentObjectToScreen copies a loaded record into the fields, and screenToCurrentObject builds a
 * fresh TipoOperacao from them. The chosen accounts are taken from the planoConta and
 * planoContaGerencial fields, not from the text boxes, and the companies from the right-hand list.
 * Account lookups run when their fields lose focus or their search buttons are pressed, and each
 * lookup either fills or clears both the field group and the matching entity field. The two
 * company lists are driven by a shared ContatoListBehavior fed from a full company list loaded
 * through the service layer.
 */
package mentor.gui.frame.cadastros.transportes.tipooperacaofrete;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.tipooperacao.ValidTipoOperacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Registers itself as both action and focus listener, so actionPerformed and focusLost tell apart
 * the event origins by comparing the event source against specific components.
 */
public class TipoOperacaoFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Update timestamp read from the loaded record and handed back unchanged when the screen is
     * turned into a new object; cleared to null by clearScreen.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Accounting account currently selected; this field, not the text in txtPlanoConta, is what
     * screenToCurrentObject stores on the record.
     */
    private PlanoConta planoConta;
    /**
     * Managerial account currently selected; set by lookups and reset to null whenever the
     * managerial fields are cleared.
     */
    private PlanoContaGerencial planoContaGerencial;
    /**
     * Created in initEvents over the available and registered company lists; every list rebuild
     * and transfer goes through it.
     */
    private ContatoListBehavior contatoListBehavior;
    /**
     * Copy of all companies from the last successful preencheEmpresas call; used as the left-hand
     * source when the lists are built.
     */
    private List listEmpresa;
    /**
     * Raw result of the last company lookup, kept as package-visible state and reassigned on each
     * preencheEmpresas call.
     */
    Collection<Empresa> lista = null;

    /**
     * initComponents must run first because initEvents attaches listeners to, and builds list
     * behavior over, the components it creates.
     */
    public TipoOperacaoFrame() {
        initComponents();
        initEvents();
    }

    /**
     * Wires the two account fields for focus-loss lookups and the four buttons for actions; the
     * list behavior binds the available list as the first list and the registered list as the
     * second.
     */
    private void initEvents() {
        contatoListBehavior = ContatoListBehavior.initBehavior(listaEmpresaDisponiveis, listaEmpresasCadastradas);

        txtPlanoConta.addFocusListener(this);
        txtIdContaGerencial.addFocusListener(this);
        btnPesquisarConta.addActionListener(this);
        btnPesquisarPCG.addActionListener(this);
        btnAdicionarEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
    }

    /**
     * Builds the layout on a GridBagLayout: identifier, active flag, date and company name on row
     * 1, description on rows 2 and 3, then the accounting panel, the managerial panel and the
     * company panel on rows 4, 5 and 6, each spanning four columns.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlContaContabil = new ContatoPanel();
        lblReduzida = new ContatoLabel();
        lblContaContabil = new ContatoLabel();
        lblDescricaoConta = new ContatoLabel();
        txtPlanoConta = new ContatoTextField();
        txtConta = new ContatoMaskTextField();
        txtDescricaoConta = new ContatoTextField();
        btnPesquisarConta = new ContatoSearchButton();
        pnlContaGerencial = new ContatoPanel();
        lblIdContaGerencial = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        lblDescricaoContaGerencial = new ContatoLabel();
        txtIdContaGerencial = new ContatoLongTextField();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoSearchButton();
        pnlEmpresas = new ContatoPanel();
        lblEmpresasDisponivel = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaEmpresaDisponiveis = new ContatoList();
        btnAdicionarEmpresa = new ContatoButton();
        btnRemoverEmpresa = new ContatoButton();
        lblEmpresasCadastradas = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        listaEmpresasCadastradas = new ContatoList();
        chkAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset pushes the date field away from the active checkbox placed in
        // column 1 of the same row.
        gridBagConstraints.insets = new Insets(0, 100, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        // Spans four columns at a fixed 300-pixel preferred width; the text is upper-cased when
        // copied into the record.
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        pnlContaContabil.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Conta Contábil")));
        pnlContaContabil.setMinimumSize(new Dimension(615, 70));
        pnlContaContabil.setPreferredSize(new Dimension(615, 70));

        lblReduzida.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabil.add(lblReduzida, gridBagConstraints);

        lblContaContabil.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(lblContaContabil, gridBagConstraints);

        lblDescricaoConta.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(lblDescricaoConta, gridBagConstraints);

        txtPlanoConta.setMinimumSize(new Dimension(70, 18));
        txtPlanoConta.setPreferredSize(new Dimension(70, 18));
        txtPlanoConta.setDocument(new FixedLengthDocument(5));
        txtPlanoConta.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabil.add(txtPlanoConta, gridBagConstraints);

        txtConta.setMinimumSize(new Dimension(85, 18));
        txtConta.setPreferredSize(new Dimension(85, 18));
        txtConta.putClientProperty("ACCESS", 0);
        try {
            // With setValueContainsLiteralCharacters(false) the stored value holds only the ten
            // digits, and the mask adds the dots: a value of 1234567890 shows as 1.2.3.45.67890.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);
        } catch (ParseException e) {
            // A ParseException here only prints a stack trace, leaving the field without a
            // formatter factory.
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(txtConta, gridBagConstraints);

        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(txtDescricaoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(btnPesquisarConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContaContabil, gridBagConstraints);

        pnlContaGerencial.setBorder(BorderFactory.createTitledBorder("Conta Gerencial"));
        pnlContaGerencial.setMinimumSize(new Dimension(615, 70));
        pnlContaGerencial.setPreferredSize(new Dimension(615, 70));

        lblIdContaGerencial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblIdContaGerencial, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblCodigo, gridBagConstraints);

        lblDescricaoContaGerencial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblDescricaoContaGerencial, gridBagConstraints);

        // The identifier field starts empty with no Long value, so focusLost on it takes the
        // clearing branch until a number is typed.
        txtIdContaGerencial.setText("");
        txtIdContaGerencial.setLong(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtIdContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        txtContaGerencial.setQtdCaracteres(15);
        try {
            // Same scheme as the accounting mask, with sixteen digits: a value of 1234567890123456
            // shows as 12.34.56.78.90.123456.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.######");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtContaGerencial, gridBagConstraints);

        // Description is read-only because it is only ever filled from the looked-up managerial
        // account.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContaGerencial, gridBagConstraints);

        pnlEmpresas.setBorder(BorderFactory.createTitledBorder("Empresas"));
        pnlEmpresas.setMinimumSize(new Dimension(530, 230));
        pnlEmpresas.setPreferredSize(new Dimension(530, 230));

        lblEmpresasDisponivel.setText("Empresas Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEmpresas.add(lblEmpresasDisponivel, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));

        listaEmpresaDisponiveis.setReadWrite();
        jScrollPane1.setViewportView(listaEmpresaDisponiveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Inside the company panel the available list occupies columns 0 to 14, the two buttons
        // columns 15 to 17 on rows 1 and 2, and the registered list columns 18 to 37, both lists
        // spanning rows 1 to 20.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresas.add(jScrollPane1, gridBagConstraints);

        btnAdicionarEmpresa.setText("Adicionar>>");
        btnAdicionarEmpresa.setToolTipText("Clique para adicionar uma UF");
        btnAdicionarEmpresa.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlEmpresas.add(btnAdicionarEmpresa, gridBagConstraints);

        btnRemoverEmpresa.setText("<< Remover");
        btnRemoverEmpresa.setToolTipText("Clique para remover uma UF");
        btnRemoverEmpresa.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlEmpresas.add(btnRemoverEmpresa, gridBagConstraints);

        lblEmpresasCadastradas.setText("Empresas Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEmpresas.add(lblEmpresasCadastradas, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));

        listaEmpresasCadastradas.setReadWrite();
        jScrollPane2.setViewportView(listaEmpresasCadastradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEmpresas.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // GridBagLayout gives each row the largest weighty of its components, so spare height is
        // split 1 to 11 between the managerial panel row and the company panel row: 120 extra
        // pixels give 10 and 110.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        add(pnlEmpresas, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        // Placed in column 1 of row 1, between the identifier and the registration date.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);
    }// </editor-fold>

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded; the record must carry a company with a person,
        // since its name is read without checks.
        if (currentObject != null) {
            TipoOperacao vo = (TipoOperacao) currentObject;
            // A null identifier leaves whatever txtIdentificador already holds.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            // The field is assigned first and then rendered; preencherPlanoConta assigns it again,
            // or clears it to null when the record has no account.
            planoConta = vo.getPlanoConta();
            preencherPlanoConta(planoConta);
            // preencherPlanoContaGerencial takes no argument and reads this field, so the
            // assignment must come before the call.
            planoContaGerencial = vo.getPlanoContaGerencial();
            preencherPlanoContaGerencial();
            dataAtualizacao = vo.getDataAtualizacao();
            // Reloads every company before the lists are built, so the available side reflects the
            // current company table and the record's companies go to the registered side.
            preencheEmpresas();
            contatoListBehavior.constructLists(listEmpresa, vo.getEmpresas(), true, 2);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object rather than updating the loaded one; the result replaces
        // currentObject at the end.
        TipoOperacao vo = new TipoOperacao();

        // The identifier is set only when the field holds non-blank text; the company is the
        // logged-in company in both branches.
        if (txtIdentificador.getText() != null
                && txtIdentificador.getText().trim().length() > 0) {

            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // Date of registration is parsed from the field text; the update timestamp is the one kept
        // since the record was loaded, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPlanoConta(planoConta);
        vo.setPlanoContaGerencial(planoContaGerencial);
        // Companies are read straight from the registered list's model, so whatever sits on the
        // right-hand side at save time becomes the record's company set.
        vo.setEmpresas(((ContatoListModel) listaEmpresasCadastradas.getModel()).getObjects());

        currentObject = vo;
    }

    /**
     * After the base clearing, the date defaults to today, the update timestamp is dropped and the
     * company name shows the logged-in company, matching the company screenToCurrentObject will
     * assign.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOperacao();
    }

    /**
     * No report exists for this record type; printing only shows an error dialog.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Validates whatever currentObject holds, so screen values must already have been copied into
     * it; every collected error is shown in one dialog and the save is refused.
     */
    @Override
    public boolean isValidBeforeSave() {
        TipoOperacao vo = (TipoOperacao) currentObject;
        ValidTipoOperacao val = new ValidTipoOperacao();
        val.isValidData(vo);
        if (val.hasErrors()) {
            ContatoDialogsHelper.showError(val.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns the identifier of the current record, which is null for a record not yet saved.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((TipoOperacao) currentObject).getIdentificador();
    }

    /**
     * Initial focus goes to the description, the first editable field.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Wraps the base save: when ExceptionUtilities.findMessage matches the text
     * UNQ1_TIPO_OPERACAO, focus moves to the description and a message about a duplicate
     * description replaces the original; any other ExceptionService is rethrown as is.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_OPERACAO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Tipo de Operação cadastrado com mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Routes each button by comparing the event source; sources other than the four registered
     * buttons are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarConta)) {
            pesquisarBotaoPlanoConta();
        } else if (e.getSource().equals(btnPesquisarPCG)) {
            // The managerial search button passes a null id, whereas the focus path passes the
            // typed identifier.
            pesquisarPlanoContaGerencial(null);
        } else if (e.getSource().equals(btnAdicionarEmpresa)) {
            adicionarEmpresas();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresas();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The accounting field triggers a lookup on every focus loss; the managerial identifier
     * triggers one only for values above zero, so an empty field or 0 clears the managerial
     * selection instead.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPlanoConta)) {
            pesquisarPlanoConta(txtPlanoConta.getText());
        } else if (e.getSource().equals(txtIdContaGerencial)) {
            if (txtIdContaGerencial.getLong() != null
                    && txtIdContaGerencial.getLong() > 0) {
                pesquisarPlanoContaGerencial(txtIdContaGerencial.getLong());
            } else {
                clearPlanoContaGerencial();
            }
        }
    }

    /**
     * Blank input clears the accounting selection; otherwise the code goes through
     * FormatUtil.completaZerosEsquerda with width 5, is written back into the field, and the field
     * text is what gets looked up.
     */
    private void pesquisarPlanoConta(String codigo) {
        if (codigo != null & codigo.trim().length() > 0) {
            txtPlanoConta.setText(FormatUtil.completaZerosEsquerda(codigo, 5));
            try {
                PlanoConta pc = PlanoContaUtilities.findPlanoContaAnalitico(txtPlanoConta.getText());
                preencherPlanoConta(pc);
            } catch (ContaNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPlanoConta();
            } catch (ContaSinteticaException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPlanoConta();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPlanoConta();
            }
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Lookup without a typed code; only ContaSinteticaException is caught here, and a null result
     * reaches preencherPlanoConta, which clears the selection.
     */
    private void pesquisarBotaoPlanoConta() {
        try {
            PlanoConta pc = PlanoContaUtilities.findPlanoContaAnalitico();
            preencherPlanoConta(pc);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
            clearPlanoConta();
        }
    }

    /**
     * Fills the reduced code, full code and description from the account and makes it the current
     * selection; null clears everything instead.
     */
    private void preencherPlanoConta(PlanoConta pc) {
        if (pc != null) {
            txtPlanoConta.setText(pc.getReduzida());
            txtConta.setText(pc.getCodigo());
            txtDescricaoConta.setText(pc.getDescricao());
            planoConta = pc;
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Empties the three accounting fields and drops the selection, so the next save stores no
     * accounting account.
     */
    private void clearPlanoConta() {
        txtPlanoConta.setText(Constants.EMPTY);
        txtDescricaoConta.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);

        planoConta = null;
    }

    /**
     * The finder's result is stored directly in planoContaGerencial before rendering; a null
     * result is cleared by preencherPlanoContaGerencial.
     */
    private void pesquisarPlanoContaGerencial(Long id) {
        try {
            planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(id);
            preencherPlanoContaGerencial();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Plano de Conta Gerencial não encontrado!");
            clearPlanoContaGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Plano de Conta Gerencial Sintético!");
            clearPlanoContaGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar Plano de Contas Gerencial!");
            clearPlanoContaGerencial();
        }
    }

    /**
     * Renders the managerial account held in the field into code, description and identifier; a
     * null field clears them.
     */
    private void preencherPlanoContaGerencial() {
        if (planoContaGerencial != null) {
            // The managerial code is cut to at most its first 16 characters, which matches the 16
            // mask digits of txtContaGerencial.
            txtContaGerencial.setValue(ToolString.subString(planoContaGerencial.getCodigo(), 16));
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
            txtIdContaGerencial.setLong(planoContaGerencial.getIdentificador());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Clears the three managerial fields and drops the selection, so the next save stores no
     * managerial account.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
        txtIdContaGerencial.clear();

        planoContaGerencial = null;
    }

    /**
     * Moves the selected available companies to the registered list, but only when
     * getCurrentState() is not 0.
     */
    private void adicionarEmpresas() {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    /**
     * Moves the selected registered companies back to the available list, under the same
     * getCurrentState() check as adding.
     */
    private void removerEmpresas() {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    /**
     * A new record starts with every company on the available side and the active flag ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        constructLists();
        chkAtivo.setSelected(true);
    }

    /**
     * Rebuilds both lists from listEmpresa and the loaded record's companies; listEmpresa is not
     * reloaded here, so it holds whatever the last preencheEmpresas call left.
     */
    @Override
    public void editAction() throws ExceptionService {
        TipoOperacao vo = (TipoOperacao) currentObject;
        contatoListBehavior.constructLists(listEmpresa, vo.getEmpresas(), true, 2);
    }

    /**
     * Builds the lists from the full company list only, with no companies registered yet.
     */
    private void constructLists() {
        contatoListBehavior.constructLists(getEmpresas(), 1);
    }

    /**
     * Reloads companies and returns the shared list; if the lookup found none, this is the
     * previous list, or null before any successful load.
     */
    private List getEmpresas() {
        preencheEmpresas();
        return listEmpresa;
    }

    /**
     * Loads every company through the service; listEmpresa is replaced only when the result is
     * non-empty, and an empty result or a service error shows the same dialog and leaves the
     * previous list in place.
     */
    public void preencheEmpresas() {
        try {
            lista = (Collection<Empresa>) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
            if (lista == null || lista.isEmpty()) {
                ContatoDialogsHelper.showError("Primeiro cadastre as Empresas!");
            } else {
                // Copies the result into a new ArrayList so listEmpresa is its own list, separate
                // from the collection the service returned.
                listEmpresa = new ArrayList<>();
                listEmpresa.addAll(lista);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            ContatoDialogsHelper.showError("Primeiro cadastre as Empresas!");
        }
    }    // Variables declaration - do not modify
    /**
     * Components created and laid out by initComponents; the account fields and list fields are
     * also read by the lookup, fill and save methods above.
     */
    private ContatoButton btnAdicionarEmpresa;
    private ContatoSearchButton btnPesquisarConta;
    private ContatoSearchButton btnPesquisarPCG;
    private ContatoButton btnRemoverEmpresa;
    private ContatoCheckBox chkAtivo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblContaContabil;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricaoConta;
    private ContatoLabel lblDescricaoContaGerencial;
    private ContatoLabel lblEmpresasCadastradas;
    private ContatoLabel lblEmpresasDisponivel;
    private ContatoLabel lblIdContaGerencial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblReduzida;
    private ContatoList listaEmpresaDisponiveis;
    private ContatoList listaEmpresasCadastradas;
    private ContatoPanel pnlContaContabil;
    private ContatoPanel pnlContaGerencial;
    private ContatoPanel pnlEmpresas;
    private ContatoMaskTextField txtConta;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtPlanoConta;
    // End of variables declaration
}
