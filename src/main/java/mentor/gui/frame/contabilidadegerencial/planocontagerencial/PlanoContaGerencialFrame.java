/*
 * Edits one management chart-of-accounts record in a Swing form built on BasePanel. The record has
 * a ten-digit group code made of five two-digit levels, a fifteen-digit account code, a synthetic
 * or analytic type, a description and an active flag. Leaving the group field or picking a type
 * looks the group up through the plan-of-accounts service, and once both are set the account code
 * is derived. Analytic accounts take the next code the service returns for a fully filled group,
 * while synthetic ones append 00000 to a new group whose parent level is already on record.
 * currentObjectToScreen and screenToCurrentObject move data between the record and the fields,
 * carrying the registration and update dates in fields between the two calls.
 */
package mentor.gui.frame.contabilidadegerencial.planocontagerencial;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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

import javax.swing.BorderFactory;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.relatorios.ListagemPlanoContaGerencialFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Form panel whose currentObject is a PlanoContaGerencial; the group field and the type buttons
 * drive code generation through the validation methods below.
 */
public class PlanoContaGerencialFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, written back unchanged by screenToCurrentObject;
     * clearScreen sets it to null, so a new record is saved without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Registration date of the loaded record; clearScreen sets it to null, which makes
     * screenToCurrentObject stamp the current time instead.
     */
    private Date dataCadastro;
    /**
     * Company of the loaded record, used only to show its name; screenToCurrentObject always sets
     * the logged company on the object it builds.
     */
    private Empresa empresa;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Group record last found by the no-argument validarGrupo; currentObjectToScreen and
     * screenToCurrentObject declare their own local pc instead of using this one.
     */
    private PlanoContaGerencial pc;
    private ContatoButtonGroup btnCaracteristicaConta;
    private ContatoButtonGroup btnTipoConta;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel pnlContaGerencial;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlGrupoConta;
    private ContatoPanel pnlTipoConta;
    private ContatoRadioButton rdbAnalitica;
    private ContatoRadioButton rdbSintetica;
    /**
     * Fifteen-digit account code: the ten group digits followed by five account digits.
     */
    private ContatoMaskTextField txtContaGerencial;
    private ContatoDateTextField txtDataCadstro;
    private ContatoTextField txtDescGrupoConta;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    /**
     * Ten-digit group code, entered as five two-digit levels separated by dots.
     */
    private ContatoMaskTextField txtGrupo;
    private ContatoLongTextField txtIdentificador;

    public PlanoContaGerencialFrame() {
        initComponents();

    }

    /**
     * Builds the layout as four stacked panels: identifier, active flag, date and company at grid
     * row 0, the group at row 1, code and description at row 2, and the type panel at row 3.
     */
    private void initComponents() {

        btnTipoConta = new ContatoButtonGroup();
        btnCaracteristicaConta = new ContatoButtonGroup();
        pnlTipoConta = new ContatoPanel();
        rdbSintetica = new ContatoRadioButton();
        rdbAnalitica = new ContatoRadioButton();
        pnlEmpresa = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadstro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        pnlGrupoConta = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtGrupo = new ContatoMaskTextField();
        txtDescGrupoConta = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        pnlContaGerencial = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        pnlTipoConta.setBorder(BorderFactory.createTitledBorder("Tipo de Conta"));
        pnlTipoConta.setMinimumSize(new Dimension(150, 73));
        pnlTipoConta.setPreferredSize(new Dimension(150, 73));

        // Both radio buttons share one group, so at most one type is selected, and clearSelection
        // resets both at once.
        btnTipoConta.add(rdbSintetica);
        rdbSintetica.setText("Sintetica");
        rdbSintetica.putClientProperty("ACCESS", 2);

        // Choosing a type re-runs validarConta, so the account code is derived whichever of group
        // and type the user sets last.
        rdbSintetica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoConta.add(rdbSintetica, gridBagConstraints);

        btnTipoConta.add(rdbAnalitica);
        rdbAnalitica.setText("Analitica");
        rdbAnalitica.putClientProperty("ACCESS", 2);

        rdbAnalitica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlTipoConta.add(rdbAnalitica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // weighty 1.0 on the bottom panel takes all spare vertical space, which keeps the upper
        // rows packed at the top.
        add(pnlTipoConta, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEmpresa.add(contatoLabel1, gridBagConstraints);

        // Identifier, registration date and company are display-only; currentObjectToScreen or
        // clearScreen fills them.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        txtDataCadstro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadstro, gridBagConstraints);

        txtEmpresa.setPreferredSize(new Dimension(253, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlEmpresa.add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel2.setText("Grupo Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoConta.add(contatoLabel2, gridBagConstraints);

        txtGrupo.setMinimumSize(new Dimension(105, 18));
        txtGrupo.setPreferredSize(new Dimension(105, 18));
        txtGrupo.putClientProperty("ACCESS", 2);
        txtGrupo.setCompletaZerosDireita(true);
        txtGrupo.setQtdCaracteres(10);
        try {
            // Five two-digit levels. Because literals are excluded from the value, the formatter's
            // value holds only digits, e.g. typed 01.02.03.04.05 gives 0102030405.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtGrupo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the field pads and looks up the group, then tries to derive the account code
        // from the selected type.
        txtGrupo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtGrupoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        pnlGrupoConta.add(txtGrupo, gridBagConstraints);

        txtDescGrupoConta.setMinimumSize(new Dimension(310, 18));
        txtDescGrupoConta.setPreferredSize(new Dimension(310, 18));
        // Read-only; filled with the description of the group that the validarGrupo lookups find.
        txtDescGrupoConta.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoConta.add(txtDescGrupoConta, gridBagConstraints);

        contatoLabel5.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoConta.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlGrupoConta, gridBagConstraints);

        contatoLabel3.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(contatoLabel4, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(150, 18));
        txtContaGerencial.setPreferredSize(new Dimension(150, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        txtContaGerencial.setQtdCaracteres(15);

        try {
            // The same five group levels plus a five-digit account number; the value again
            // excludes the dots, matching the dot-free codes that tirarPonto produces for saving.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtContaGerencial, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(263, 18));
        txtDescricao.setPreferredSize(new Dimension(263, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlContaGerencial, gridBagConstraints);

    }

    /**
     * Returns whether the group is on record, using the lookup in validarGrupo(String), which also
     * fills the group description on a hit.
     */
    protected boolean isPlanoContaValidoInBD(String grupo, int tipoConta) {

        boolean grupoValido = false;
        grupoValido = validarGrupo(grupo);

        if (!grupoValido) {
            return false;
        }

        return grupoValido;
    }

    /**
     * Order matters: validarGrupo pads the value to ten digits before validarConta checks its
     * length and derives the code.
     */
    private void txtGrupoFocusLost(FocusEvent evt) {

        validarGrupo();
        validarConta();
    }

    private void rdbAnaliticaActionPerformed(ActionEvent evt) {

        validarConta();
    }

    private void rdbSinteticaActionPerformed(ActionEvent evt) {

        validarConta();
    }

    /**
     * Fills the form from the loaded record. The stored code is dot-free, so its first fifteen
     * characters fill the account field and its first ten fill the group field; e.g. code
     * 010203040500001 shows group 0102030405. The code must be at least fifteen characters long. A
     * type is selected only when marca matches one of the two enum values.
     */
    public void currentObjectToScreen() {

        if (currentObject != null) {
            PlanoContaGerencial pc = (PlanoContaGerencial) currentObject;
            txtIdentificador.setText(pc.getIdentificador().toString());
            txtContaGerencial.setValue(pc.getCodigo().substring(0, 15));
            txtGrupo.setValue(pc.getCodigo().substring(0, 10));

            if (pc.getMarca() != null) {
                if (pc.getMarca().equals(EnumConstSinteticoAnalitico.SINTETICO.getValueInt())) {
                    rdbSintetica.setSelected(Boolean.TRUE);
                } else if (pc.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValueInt())) {
                    rdbAnalitica.setSelected(Boolean.TRUE);
                }
            }

            txtDescricao.setText(pc.getDescricao());
            // The company is kept for display; dataCadastro and dataAtualizacao below are kept so
            // screenToCurrentObject can write them back.
            empresa = pc.getEmpresa();

            if (empresa != null) {
                txtEmpresa.setText(pc.getEmpresa().getPessoa().getNome());
            }

            txtDataCadstro.setCurrentDate(pc.getDataCadastro());
            dataCadastro = pc.getDataCadastro();
            // Looks the group up again only to show its description; the boolean result is not
            // used here.
            this.validarGrupo(pc.getCodigo().substring(0, 10));
            dataAtualizacao = pc.getDataAtualizacao();
            chkAtivo.setSelectedFlag(pc.getAtivo());

        }
    }

    /**
     * Builds a new object from the screen on every call, of the logged company. The registration
     * date of a loaded record is kept; a new record gets the current time.
     */
    public void screenToCurrentObject() {

        PlanoContaGerencial pc = new PlanoContaGerencial();

        // A blank identifier field leaves the identifier unset, as on a new record.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            pc.setIdentificador(new Long(txtIdentificador.getText()));
        }
        pc.setEmpresa(StaticObjects.getLogedEmpresa());
        pc.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());
        // Stored without dots, e.g. 01.02.03.04.05.00001 becomes 010203040500001, the form that
        // currentObjectToScreen slices back.
        String gerencial = this.tirarPonto(txtContaGerencial.getText());
        pc.setCodigo(gerencial);

        // If neither type is selected, marca stays unset; isValidBeforeSave rejects that case by
        // checking the radio buttons.
        if (rdbSintetica.isSelected()) {
            pc.setMarca(EnumConstSinteticoAnalitico.SINTETICO.getValueInt());
        } else if (rdbAnalitica.isSelected()) {
            pc.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        }

        pc.setDescricao(txtDescricao.getText());
        pc.setDataAtualizacao(dataAtualizacao);
        pc.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = pc;

    }
    
    @Override
    public BaseDAO getDAO(){
        return DAOFactory.getInstance().getPlanoContaGerencialDAO();
    }

    /**
     * Moves focus to the group field only when the base panel reports state 2.
     */
    @Override
    public void getFirstFocus() {

        if (this.getCurrentState() == 2) {
            txtGrupo.requestFocus();
        }
    }

    /**
     * Derives the account code once a type is chosen and the group text is longer than nine
     * characters; otherwise it does nothing and returns true. It returns false only when
     * validarTipoConta does. A service error is logged and shown, and the method still returns
     * true.
     */
    public boolean validarConta() {

        if (((rdbAnalitica.isSelected()) || (rdbSintetica.isSelected())) && ((txtGrupo.getText() != null) && (txtGrupo.getText().trim().length() > 9))) {
            try {
                if (this.validarTipoConta()) {
                    return true;
                }

                return false;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao validar conta!");
                return true;
            }
        }

        return true;
    }

    /**
     * Normalizes the group field and shows its description. An empty value clears the field and
     * returns false. Otherwise the value is padded with zeros to ten digits and looked up with
     * findByGrupo; on a hit the description and tooltip are filled and pc is set. It returns true
     * whether or not the group is found, and a service error is only logged.
     */
    private boolean validarGrupo() {

        char[] grupoArray = txtGrupo.getValue().toString().toCharArray();

        if (grupoArray.length < 1) {
            txtGrupo.setValue(Constants.EMPTY);
            return false;
        }

        if ((txtGrupo.getValue().toString() != null)
                && (txtGrupo.getValue().toString().trim().length() > 0)) {
            // Padding lets a short entry be stored and looked up as a full ten-digit group before
            // validarConta tests its length.
            txtGrupo.setValue(ToolString.completaZeros(txtGrupo.getValue().toString(),
                    10));
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("grupo", txtGrupo.getValue().toString());
            PlanoContaGerencial pcg = null;

            try {
                pcg = (PlanoContaGerencial) ServiceFactory.getPlanoContaGerencialService().execute(request, "findByGrupo");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }

            if (pcg != null) {
                txtDescGrupoConta.setText(pcg.getDescricao());
                txtDescGrupoConta.setToolTipText(pcg.getDescricao());
                pc = pcg;
                return true;
            }
        }
        return true;
    }

    /**
     * Builds the account code for the selected type. Analytic: the group must fill all five levels
     * and be on record, and then the service supplies the next code. Synthetic: the group must be
     * new and its parent level must be on record, and then the code is the group plus 00000. Each
     * rejection shows an error, clears the group and the type choice, and refocuses the group.
     * With no type selected nothing happens. Only the synthetic rejections return false.
     */
    private boolean validarTipoConta() throws ExceptionService {

        int tpConta = -1;

        if (rdbAnalitica.isSelected()) {
            tpConta = 1;

            if (isContaAnaliticaValida(txtGrupo.getValue().toString()) && (isPlanoContaValidoInBD(txtGrupo.getValue().toString(),
                    tpConta))) {

                try {
                    CoreRequestContext request = new CoreRequestContext();
                    String teste = txtGrupo.getValue().toString();
                    request.setAttribute("grupo", teste);
                    // The service returns the next code for this group; past the last account
                    // (99999) the sum carries into the group digits, so the code no longer starts
                    // with the group.
                    String gerencial = (String) ServiceFactory.getPlanoContaGerencialService().execute(request, "findNextGerencial");

                    if (gerencial.startsWith(teste)) {
                        txtContaGerencial.setText(gerencial);
                    } else {
                        DialogsHelper.showError("Ultima conta Analitica cadastrada!");
                        // The returned code lies outside this group, so the whole form is reset
                        // instead of being filled with it.
                        this.clearScreen();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Conta Analítica!");
                }
            } else {
                // Reached when any level is 00 or the group is not on record, e.g. group
                // 0102030400.
                DialogsHelper.showError("Impossível criar conta analítica neste grupo!");
                txtContaGerencial.setText(Constants.EMPTY);
                txtGrupo.clear();
                txtGrupo.requestFocus();
                btnTipoConta.clearSelection();
            }
        } else if (rdbSintetica.isSelected()) {
            tpConta = 0;

            // Checked first so an existing group cannot be registered a second time as synthetic.
            if (existeGrupo(txtGrupo.getValue().toString())) {
                DialogsHelper.showError("Grupo já cadastrado!");
                txtGrupo.clear();
                txtGrupo.requestFocus();
                txtDescGrupoConta.setText(Constants.EMPTY);
                btnTipoConta.clearSelection();
                return false;
            }
            // Dots are stripped before the parent check, which reads ten digits by position.
            if (!this.verificarSintetica(this.tirarPonto(txtGrupo.getValue().toString()))) {
                DialogsHelper.showError("Grupo de Conta anterior não cadastrado!");
                txtGrupo.clear();
                txtGrupo.requestFocus();
                btnTipoConta.clearSelection();
                return false;
            }

            if (txtGrupo.getText() == null) {
                DialogsHelper.showError("Primeiro, informe um Grupo de Contas");
                txtGrupo.requestFocus();
                return false;
            }

            // Group 01.02.00.00.00 becomes 0102000000 and then, with 00000 appended, the
            // fifteen-digit code 010200000000000.
            String gerencial = txtGrupo.getText();
            gerencial = this.tirarPonto(gerencial);
            gerencial = gerencial + "00000";
            txtContaGerencial.setText(gerencial);
            txtDescricao.requestFocus();

        }

        return true;
    }

    /**
     * Copies every character except '.', e.g. 01.02.03.04.05 gives 0102030405; input without dots
     * comes back unchanged. Expects a non-null string.
     */
    public String tirarPonto(String account) {
        char[] grupo = account.toCharArray();
        String teste = "";
        for (int i = 0; i < grupo.length; i++) {
            if (grupo[i] == '.') {
            } else {
                teste = teste + grupo[i];
            }
        }
        return teste;
    }

    /**
     * Decides whether a new synthetic group may be created by checking that its parent group is on
     * record. The group is read as five two-digit levels at indexes 0-1, 2-3, 4-5, 6-7 and 8-9, so
     * it needs at least ten characters. A first level of 00 is refused, and a group with only its
     * first level set needs no parent. Otherwise the parent is the set of levels before the last
     * non-zero one, padded to ten digits and checked with validarGrupo(String).
     */
    public boolean verificarSintetica(String grupo) {
        char[] grupoArray = grupo.toCharArray();
        String teste = "";

        if (grupoArray != null) {
            teste = teste + grupoArray[0];
            teste = teste + grupoArray[1];

            // e.g. 0001000000 has its first level at 00 and is refused.
            if ((grupoArray[0] == '0')
                    && (grupoArray[1] == '0')) {
                return false;
            } else if ((grupoArray[2] == '0')
                    && (grupoArray[3] == '0')
                    && (grupoArray[4] == '0')
                    && (grupoArray[5] == '0')
                    && (grupoArray[6] == '0')
                    && (grupoArray[7] == '0')
                    && (grupoArray[8] == '0')
                    && (grupoArray[9] == '0')) {
                // e.g. 0100000000 is a top-level group and is allowed without a parent lookup.
                return true;
            } else if (((grupoArray[2] != '0')
                    || (grupoArray[3] != '0'))
                    && (grupoArray[4] == '0')
                    && (grupoArray[5] == '0')
                    && (grupoArray[6] == '0')
                    && (grupoArray[7] == '0')
                    && (grupoArray[8] == '0')
                    && (grupoArray[9] == '0')) {
                // e.g. 0102000000: only level 2 is set beyond the first, so the parent looked up
                // is 01, padded with zeros to ten digits.
                return this.validarGrupo((ToolString.completaZeros(teste, 10)));
            } else {
                teste = teste + grupoArray[2];
                teste = teste + grupoArray[3];

                if ((grupoArray[4] == '0')
                        && (grupoArray[5] == '0')
                        && (grupoArray[6] == '0')
                        && (grupoArray[7] == '0')
                        && (grupoArray[8] == '0')
                        && (grupoArray[9] == '0')
                        && ((grupoArray[2] != '0')
                        || (grupoArray[3] != '0'))) {
                    return this.validarGrupo((ToolString.completaZeros(teste, 10)));
                } else if ((grupoArray[6] == '0')
                        && (grupoArray[7] == '0')
                        && (grupoArray[8] == '0')
                        && (grupoArray[9] == '0')
                        && ((grupoArray[2] != '0')
                        || (grupoArray[3] != '0'))
                        && ((grupoArray[4] != '0')
                        || (grupoArray[5] != '0'))) {
                    // e.g. 0102030000: the parent is 0102, the first two levels, padded to ten
                    // digits.
                    return this.validarGrupo((ToolString.completaZeros(teste, 10)));
                } else {
                    teste = teste + grupoArray[4];
                    teste = teste + grupoArray[5];

                    if ((grupoArray[6] == '0')
                            && (grupoArray[7] == '0')
                            && (grupoArray[8] == '0')
                            && (grupoArray[9] == '0')
                            && ((grupoArray[2] != '0')
                            || (grupoArray[3] != '0'))
                            && ((grupoArray[4] != '0')
                            || (grupoArray[5] != '0'))) {
                        return this.validarGrupo((ToolString.completaZeros(teste, 10)));
                    } else if ((grupoArray[8] == '0')
                            && (grupoArray[9] == '0')
                            && ((grupoArray[2] != '0')
                            || (grupoArray[3] != '0'))
                            && ((grupoArray[4] != '0')
                            || (grupoArray[5] != '0'))
                            && ((grupoArray[6] != '0')
                            || (grupoArray[7] != '0'))) {
                        // e.g. 0102030400: the parent is 010203, padded to ten digits.
                        return this.validarGrupo((ToolString.completaZeros(teste, 10)));
                    } else {
                        teste = teste + grupoArray[6];
                        teste = teste + grupoArray[7];

                        if ((grupoArray[8] == '0')
                                && (grupoArray[9] == '0')
                                && ((grupoArray[2] != '0')
                                || (grupoArray[3] != '0'))
                                && ((grupoArray[4] != '0')
                                || (grupoArray[5] != '0'))
                                && ((grupoArray[6] != '0')
                                || (grupoArray[7] != '0'))) {
                            return this.validarGrupo((ToolString.completaZeros(teste, 10)));
                        } else if (((grupoArray[2] != '0')
                                || (grupoArray[3] != '0'))
                                && ((grupoArray[4] != '0')
                                || (grupoArray[5] != '0'))
                                && ((grupoArray[6] != '0')
                                || (grupoArray[7] != '0'))
                                && ((grupoArray[8] != '0')
                                || (grupoArray[9] != '0'))) {
                            // e.g. 0102030405: all five levels are set, so the parent is 01020304,
                            // padded to ten digits.
                            return this.validarGrupo((ToolString.completaZeros(teste, 10)));
                        }
                    }
                }
            }
        }
        // A zero level before a non-zero one matches no branch and ends here, e.g. 0100030000
        // returns false.
        return false;
    }

    /**
     * Looks the group up with findByGrupo. On a hit it fills the description field and a tooltip
     * showing code and description, and returns true; otherwise it returns false. A service error
     * is logged and counts as not found. Unlike the no-argument version, it neither changes the
     * group field nor pads the value.
     */
    protected boolean validarGrupo(String grupo) {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupo", grupo);
        PlanoContaGerencial pcg = null;

        try {
            pcg = (PlanoContaGerencial) ServiceFactory.getPlanoContaGerencialService().execute(request, "findByGrupo");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        if (pcg != null) {
            txtDescGrupoConta.setText(pcg.getDescricao());
            txtDescGrupoConta.setToolTipText("Grupo da conta: " + pcg.getCodigo() + " - " + pcg.getDescricao());
            return true;
        }

        return false;
    }

    /**
     * Returns true when the service finds a record for the group. The service reports a group not
     * on record with ExceptionDatabase; any other service error is thrown.
     */
    private boolean existeGrupo(String grupo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupo", grupo);
        try {
            return ServiceFactory.getPlanoContaGerencialService().execute(request, "findByGrupo") != null;
        } catch (ExceptionService ex) {
            if (ex.getCause() instanceof ExceptionDatabase) {
                return false;
            }
            throw ex;
        }
    }

    /**
     * Accepts only a group of at least ten characters whose five two-digit levels are all
     * non-zero, e.g. 0102030405 passes and 0102030400 fails on its last level, so analytic
     * accounts sit only under fully specified groups.
     */
    private boolean isContaAnaliticaValida(String grupo) {
        
        char[] grupoArray = grupo.toCharArray();
        if (grupoArray.length < 10) {
            return false;
        } else if ((grupoArray[0] == '0')
                && (grupoArray[1] == '0')) {
            return false;
        } else if ((grupoArray[2] == '0')
                && (grupoArray[3] == '0')) {
            return false;
        } else if ((grupoArray[4] == '0')
                && (grupoArray[5] == '0')) {
            return false;
        } else if ((grupoArray[6] == '0')
                && (grupoArray[7] == '0')) {
            return false;
        } else if ((grupoArray[8] == '0')
                && (grupoArray[9] == '0')) {
            return false;
        }

        return true;
    }

    /**
     * Checks the object built by screenToCurrentObject in this order: it must exist, a type must
     * be selected, and both the code and the description must be filled. The first failure shows
     * its message, focuses the matching field and returns false.
     */
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        PlanoContaGerencial vo = (PlanoContaGerencial) currentObject;
        if (vo == null) {
            return false;
        }


        // Read from the radio buttons rather than from vo, because marca is left unset when
        // neither button is selected.
        retValue = (rdbAnalitica.isSelected()) || (rdbSintetica.isSelected());

        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Conta é Obrigatorio!");
            rdbSintetica.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());

        if (!retValue) {
            DialogsHelper.showError("Campo Grupo de Conta é Obrigatório!");
            txtGrupo.requestFocus();
            return false;
        }


        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Prepares a blank record after the base reset: today's date and the logged company name are
     * shown, the held dates are cleared so the next save stamps a new registration date, and the
     * type, group, code and description fields are emptied.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadstro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        dataCadastro = null;
        btnTipoConta.clearSelection();
        txtGrupo.clear();
        txtContaGerencial.clear();
        txtDescGrupoConta.clear();
        txtDescricao.clear();
    }

    /**
     * Opens the report window with the chart listing panel under the name Listagem.
     */
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Listagem", new ListagemPlanoContaGerencialFrame());
        relatorio.setVisible(true);
    }

    /**
     * Copying a record is refused with an error message.
     */
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida.");
    }

    /**
     * The radio buttons and the group field use their own listeners registered in initComponents,
     * so this handler is empty.
     */
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * New records start as active.
     */
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
    }
}
