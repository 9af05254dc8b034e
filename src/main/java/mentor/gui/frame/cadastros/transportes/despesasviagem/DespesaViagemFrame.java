/*
 * Provides an edit panel for a travel expense record: a description, an active flag, an accounting
 * account looked up by its five-character short code, and a managerial account looked up by
 * numeric identifier. initComponents builds the GridBag layout and wires focus and button
 * listeners, which run the lookups and keep the fields pc and planoContaGerencial in step with
 * what the screen shows. currentObjectToScreen and screenToCurrentObject copy between
 * currentObject and the widgets. The save path reads those two fields, not the text boxes, so an
 * account reaches the record only after a lookup succeeds. isValidBeforeSave checks the object
 * built by screenToCurrentObject, so that copy has to run first.
 */
package mentor.gui.frame.cadastros.transportes.despesasviagem;

import com.touchcomp.basementor.model.vo.DespesaViagem;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * The Confirm contract is met through confirmAction, which wraps the inherited save so that a
 * duplicate description comes back as a readable message.
 */
public class DespesaViagemFrame extends BasePanel implements Confirm {

    /**
     * Taken from the loaded record and written back unchanged by screenToCurrentObject.
     * clearScreen resets it to null, so a new record carries no update timestamp from an earlier
     * one.
     */
    private Timestamp dataAtualizacao;
    /**
     * The accounting account currently chosen. Only preencherPlanoConta and currentObjectToScreen
     * set it, and clearPlanoConta resets it. Text typed into txtPlanoConta without a successful
     * lookup never reaches the saved record.
     */
    private PlanoConta pc = null;
    /**
     * The managerial account currently chosen. findPlanoContaGerencial and currentObjectToScreen
     * set it, and clearPlanoContaGerencial resets it. screenToCurrentObject copies it into the
     * record as it stands.
     */
    private PlanoContaGerencial planoContaGerencial;
    /**
     * Used only by pesquisarPlanoConta. The other error handlers log through java.util.logging
     * instead.
     */
    private static TLogger logger = TLogger.get(DespesaViagemFrame.class);

    private ContatoSearchButton btnPesquisarConta;
    private ContatoSearchButton btnPesquisarPCG;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblContaContabil;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricaoConta;
    private ContatoLabel lblDescricaoContaGerencial;
    private ContatoLabel lblIdContaGerencial;
    private ContatoLabel lblReduzida;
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

    public DespesaViagemFrame() {
        initComponents();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Other failures are rethrown unchanged. When ExceptionUtilities.findMessage finds the
        // text "UNQ1_DESPESA_VIAGEM" in the failure, focus moves to the description box and a new
        // ExceptionService with a user message replaces the original.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_DESPESA_VIAGEM")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Despesa de Viagem cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    /**
     * Builds the whole form on GridBagLayout. The header row (gridy 1) holds the identifier,
     * active flag, registration date and company. Rows 2 and 3 hold the description label and box,
     * and rows 4 and 5 hold the two titled account panels. Every box that can change an account is
     * tied to a focus or action listener that runs the matching lookup.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        this.lblDescricao = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.contatoPanel1 = new ContatoPanel();
        this.lblReduzida = new ContatoLabel();
        this.lblContaContabil = new ContatoLabel();
        this.txtPlanoConta = new ContatoTextField();
        this.txtConta = new ContatoMaskTextField();
        this.lblDescricaoConta = new ContatoLabel();
        this.txtDescricaoConta = new ContatoTextField();
        this.btnPesquisarConta = new ContatoSearchButton();
        this.contatoPanel2 = new ContatoPanel();
        this.lblIdContaGerencial = new ContatoLabel();
        this.lblCodigo = new ContatoLabel();
        this.lblDescricaoContaGerencial = new ContatoLabel();
        this.txtIdContaGerencial = new ContatoLongTextField();
        this.txtContaGerencial = new ContatoMaskTextField();
        this.txtDescContaGerencial = new ContatoTextField();
        this.btnPesquisarPCG = new ContatoSearchButton();
        this.txtEmpresa = new ContatoTextField();
        this.txtDataCadastro = new ContatoDateTextField();
        this.chcAtivo = new ContatoCheckBox();
        this.txtIdentificador = new ContatoLongTextField();
        this.contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        this.lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.lblDescricao, gridBagConstraints);
        this.txtDescricao.setMinimumSize(new Dimension(300, 18));
        this.txtDescricao.setPreferredSize(new Dimension(300, 18));
        this.txtDescricao.putClientProperty("ACCESS", 1);
        this.txtDescricao.setDocument(new FixedLengthDocument(150));
        // On focus loss the typed description is upper-cased in place.
        this.txtDescricao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDescricao, gridBagConstraints);

        // The accounting account panel: an editable short code, then the masked full code, the
        // description and a search button.
        this.contatoPanel1.setBorder(BorderFactory.createTitledBorder("Conta Contábil"));
        this.contatoPanel1.setMinimumSize(new Dimension(570, 65));
        this.contatoPanel1.setPreferredSize(new Dimension(570, 65));

        this.lblReduzida.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.lblReduzida, gridBagConstraints);

        this.lblContaContabil.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.lblContaContabil, gridBagConstraints);
        this.txtPlanoConta.setMinimumSize(new Dimension(70, 18));
        this.txtPlanoConta.setPreferredSize(new Dimension(70, 18));
        // The same width 5 is passed to FormatUtil.completaZerosEsquerda in focusPlanoConta when
        // the short code is completed.
        this.txtPlanoConta.setDocument(new FixedLengthDocument(5));
        this.txtPlanoConta.putClientProperty("ACCESS", 1);
        // Leaving the short-code box runs the lookup, so a typed code is resolved before the user
        // moves on.
        this.txtPlanoConta.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPlanoContaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel1.add(this.txtPlanoConta, gridBagConstraints);
        this.txtConta.setMinimumSize(new Dimension(85, 18));
        this.txtConta.setPreferredSize(new Dimension(85, 18));
        this.txtConta.putClientProperty("ACCESS", 0);
        try {
            // The mask has 1+1+1+2+5 = 10 digit slots. With
            // setValueContainsLiteralCharacters(false), the dots are not part of the field's
            // value.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is given as default, display and edit formatter, so the code
            // looks the same whether or not the box has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            this.txtConta.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtConta, gridBagConstraints);

        this.lblDescricaoConta.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.lblDescricaoConta, gridBagConstraints);
        this.txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtDescricaoConta, gridBagConstraints);

        // The search button opens a lookup with no code given, handled by botaoPesquisaPlanoConta.
        this.btnPesquisarConta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.btnPesquisarConta, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.contatoPanel1, gridBagConstraints);

        // The managerial account panel: an editable identifier, the masked code, a read-only
        // description and a search button.
        this.contatoPanel2.setBorder(BorderFactory.createTitledBorder("Conta Gerencial"));
        this.contatoPanel2.setMinimumSize(new Dimension(615, 65));
        this.contatoPanel2.setPreferredSize(new Dimension(615, 65));

        this.lblIdContaGerencial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel2.add(this.lblIdContaGerencial, gridBagConstraints);
        this.lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.lblCodigo, gridBagConstraints);
        this.lblDescricaoContaGerencial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.lblDescricaoContaGerencial, gridBagConstraints);

        this.txtIdContaGerencial.setText("");
        // Leaving the identifier box resolves the managerial account by that number.
        this.txtIdContaGerencial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.contatoPanel2.add(this.txtIdContaGerencial, gridBagConstraints);
        this.txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        this.txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        this.txtContaGerencial.putClientProperty("ACCESS", 0);
        this.txtContaGerencial.setQtdCaracteres(16);
        // As with the accounting code, the formatter is built in a try block only because
        // MaskFormatter declares ParseException.
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.######");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            this.txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.txtContaGerencial, gridBagConstraints);
        // Read-only because only a managerial account lookup fills it.
        this.txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.txtDescContaGerencial, gridBagConstraints);
        // The button runs findPlanoContaGerencial with a null identifier, so it shares that
        // method's result and error handling.
        this.btnPesquisarPCG.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.btnPesquisarPCG, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.contatoPanel2, gridBagConstraints);

        // The company name is display only. clearScreen fills it from the logged-in company, and
        // currentObjectToScreen fills it from the record.
        this.txtEmpresa.setMargin(new Insets(2, 2, 2, 6));
        this.txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(this.txtEmpresa, gridBagConstraints);
        // The registration date is display only. clearScreen sets it to today, and
        // screenToCurrentObject parses it back from its text.
        this.txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDataCadastro, gridBagConstraints);
        this.chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chcAtivo, gridBagConstraints);
        // The identifier box is read-only. screenToCurrentObject treats blank text as a record
        // without an identifier.
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(this.txtIdentificador, gridBagConstraints);
        this.contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(this.contatoLabel1, gridBagConstraints);

        getAccessibleContext().setAccessibleDescription("");
    }

    /**
     * Each of these four event handlers ignores its event and forwards to a no-argument method
     * that holds the logic.
     */
    private void txtPlanoContaFocusLost(FocusEvent evt) {
        focusPlanoConta();
    }

    private void btnPesquisarContaActionPerformed(ActionEvent evt) {
        botaoPesquisaPlanoConta();
    }

    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        txtIdContaGerencialFocusLost();
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    private void txtDescricaoFocusLost(FocusEvent evt) {
        // The field shows the text in upper case, as screenToCurrentObject stores it.
        txtDescricao.setText(txtDescricao.getText().toUpperCase());
    }

    /**
     * Does nothing when currentObject is null. The identifier is written only when the record has
     * one. The record is expected to carry a company with a person, because the name is read
     * through both without a null check. A null accounting account leaves the accounting boxes
     * untouched, while a null managerial account clears its boxes through
     * planoContaGerencialToScreen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            DespesaViagem vo = (DespesaViagem) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            pc = vo.getPlanoConta();
            if (pc != null) {
                preencherPlanoConta(pc);
            }
            planoContaGerencial = vo.getPlanoContaGerencial();
            planoContaGerencialToScreen();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Builds a fresh DespesaViagem on each call and replaces currentObject with it. Both branches
     * assign the logged-in company; only the branch with non-blank identifier text also copies the
     * identifier. With blank identifier text the identifier stays unset, so the record is treated
     * as new. The description is upper-cased, matching what txtDescricaoFocusLost shows.
     */
    @Override
    public void screenToCurrentObject() {
        DespesaViagem vo = new DespesaViagem();
        if ((this.txtIdentificador.getText() != null) && (this.txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setPlanoConta(pc);
        vo.setPlanoContaGerencial(planoContaGerencial);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * A new record starts marked active.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    /**
     * Printing is not supported here, so the override is empty.
     */
    @Override
    public void print()
            throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDespesaViagemDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Expects currentObject to hold a DespesaViagem. For a record never saved this returns the
     * unset identifier.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((DespesaViagem) currentObject).getIdentificador();
    }

    /**
     * After the inherited clear, both account selections are reset together with their fields. The
     * date is set to today and the company to the logged-in one, so a blank form is ready for a
     * new record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPlanoConta();
        clearPlanoContaGerencial();
        this.txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * For a non-null account, fills the short code, full code and description, then records the
     * account in pc. A null account clears the section, shows an error and returns focus to the
     * short-code box. currentObjectToScreen calls this only with a non-null account, so the error
     * path comes from lookups.
     */
    private void preencherPlanoConta(PlanoConta conta) {

        if (conta != null) {
            txtPlanoConta.setText(conta.getReduzida());
            txtConta.setText(conta.getCodigo());
            txtDescricaoConta.setText(conta.getDescricao());
            pc = conta;
        } else {
            clearPlanoConta();
            ContatoDialogsHelper.showError("Plano de Conta Inexistente ou Inativo");
            txtPlanoConta.requestFocus();
        }
    }

    /**
     * Empties the three shown boxes and pc together, so the screen never shows an account that the
     * save would drop, or the reverse.
     */
    private void clearPlanoConta() {

        txtPlanoConta.setText(Constants.EMPTY);
        txtDescricaoConta.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        pc = null;
    }

    /**
     * Blank or whitespace-only input clears the selection without a lookup. Otherwise the text is
     * completed to width 5 and written back before the search, so the box shows the completed code
     * that is looked up.
     */
    private void focusPlanoConta() {

        if ((txtPlanoConta.getText() != null) && (txtPlanoConta.getText().trim().length() > 0)) {
            txtPlanoConta.setText(FormatUtil.completaZerosEsquerda(txtPlanoConta.getText(), 5));
            lookupPlanoContaReduz(txtPlanoConta.getText());
        } else {
            clearPlanoConta();
        }
    }

    //procurar a partir da digitacao do campo reduzido do plano de conta.
    private void lookupPlanoContaReduz(String pcReduz) {
        pesquisarPlanoConta(pcReduz);
    }

    /**
     * An account that is not found, a synthetic account and any other ExceptionService are handled
     * the same way: the error is logged, its message is shown and the section is cleared. A null
     * result without an exception reaches preencherPlanoConta, which shows its own error.
     */
    private void pesquisarPlanoConta(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoConta(conta);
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
    }

    /**
     * Acts only while the short-code box is enabled. The finder is called without a code. Its
     * result goes through preencherPlanoConta, so a null result shows the error there. Only
     * ContaSinteticaException is caught here, and it clears the section and refocuses the
     * short-code box.
     */
    private void botaoPesquisaPlanoConta() {

        if (txtPlanoConta.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoConta(conta);
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(DespesaViagemFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoConta();
                txtPlanoConta.requestFocus();
            }
        }
    }

    /**
     * Shows the code with setValue, so it goes through the mask. The identifier and description
     * come straight from the selected account. A null selection clears the section.
     */
    private void planoContaGerencialToScreen() {

        if (planoContaGerencial != null) {
            // At most the first 16 characters of the code are shown. That matches
            // setQtdCaracteres(16) and the 16 digit slots of the mask "##.##.##.##.##.######"
            // (2+2+2+2+2+6 = 16 slots, with literals excluded from the value). A shorter code is
            // shown whole.
            txtContaGerencial.setValue(ToolString.subString(planoContaGerencial.getCodigo(), 16));
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
            txtIdContaGerencial.setLong(planoContaGerencial.getIdentificador());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Clears the three boxes and the selected account together, for the same reason as
     * clearPlanoConta.
     */
    private void clearPlanoContaGerencial() {

        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
        txtIdContaGerencial.clear();
        planoContaGerencial = null;
    }

    /**
     * Only a positive identifier starts a lookup. A null, zero or negative value clears the
     * managerial section.
     */
    private void txtIdContaGerencialFocusLost() {
        if ((txtIdContaGerencial.getLong() != null) && (txtIdContaGerencial.getLong() > 0)) {
            Long cod = txtIdContaGerencial.getLong();
            findPlanoContaGerencial(cod);
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * The field is assigned only when the finder returns normally. A null result then reaches
     * planoContaGerencialToScreen, which clears the section with no message. Each of the three
     * caught failures is logged, its message is shown, the section is cleared and focus goes back
     * to the identifier box.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador);
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            Logger.getLogger(DespesaViagemFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            Logger.getLogger(DespesaViagemFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            Logger.getLogger(DespesaViagemFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * Passes no identifier, so the finder runs without a code and its result or failure is handled
     * exactly as for a typed identifier.
     */
    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    /**
     * Checks the object built by screenToCurrentObject, not the widgets, so that copy must run
     * first. A null object fails with no message. The checks run in order, description, accounting
     * account, then managerial account, and stop at the first failure, showing a message and
     * focusing the box that sets that value.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        DespesaViagem vo = (DespesaViagem) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoConta());

        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Conta Contábil!");
            txtPlanoConta.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());

        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma Conta Gerencial!");
            txtIdContaGerencial.requestFocus();
            return false;
        }


        return retValue;
    }
}
