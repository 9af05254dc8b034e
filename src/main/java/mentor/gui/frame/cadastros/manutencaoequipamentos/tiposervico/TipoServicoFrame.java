/*
 * Swing form for creating and editing a TipoServico record. initComponents lays out the code,
 * registration date, company, active flag and description, plus two radio groups, one for priority
 * and one for service kind. currentObjectToScreen turns the record's short codes into radio
 * selections. screenToCurrentObject reverses that mapping into a brand-new TipoServico that
 * replaces currentObject, carrying dataAtualizacao across the round trip. Saving goes through
 * confirmAction, which rewrites a unique-constraint failure as a readable message, and
 * isValidBeforeSave, which requires a description.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico;

import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class TipoServicoFrame extends BasePanel implements Edit {

    private final TLogger logger = TLogger.get(TipoServicoFrame.class);
    /**
     * Holds the timestamp read in currentObjectToScreen. No widget shows it, so without this field
     * the new object built in screenToCurrentObject would lose it. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;               //<Att Banco>
    private ContatoCheckBox chcAtivo;
    private ContatoButtonGroup groupPrioridade;
    private ContatoButtonGroup groupTipo;
    private ContatoLabel lblIdTipoDoc;
    private ContatoLabel lblNomeDoc;
    private ContatoPanel pnlPrioridade;
    private ContatoPanel pnlPrioridade1;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMuitoAlta;
    private ContatoRadioButton rdbTipoServicoCorretivo;
    private ContatoRadioButton rdbTipoServicoDetectivo;
    private ContatoRadioButton rdbTipoServicoNaoObrigarValorHFechamento;
    private ContatoRadioButton rdbTipoServicoOutros;
    private ContatoRadioButton rdbTipoServicoPreditivo;
    private ContatoRadioButton rdbTipoServicoPreventivo;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    /**
     * Builds every widget and places it in a GridBagLayout row. Row 1 holds code, date and
     * company, row 4 the active box, rows 5 and 6 the description, row 7 the priority panel and
     * row 10 the service-kind panel.
     */
    private void initComponents() {

        groupPrioridade = new ContatoButtonGroup();
        groupTipo = new ContatoButtonGroup();
        lblIdTipoDoc = new ContatoLabel();
        lblNomeDoc = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        pnlPrioridade = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        rdbMuitoAlta = new ContatoRadioButton();
        chcAtivo = new ContatoCheckBox();
        pnlPrioridade1 = new ContatoPanel();
        rdbTipoServicoCorretivo = new ContatoRadioButton();
        rdbTipoServicoPreventivo = new ContatoRadioButton();
        rdbTipoServicoPreditivo = new ContatoRadioButton();
        rdbTipoServicoDetectivo = new ContatoRadioButton();
        rdbTipoServicoNaoObrigarValorHFechamento = new ContatoRadioButton();
        rdbTipoServicoOutros = new ContatoRadioButton();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        lblIdTipoDoc.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(lblIdTipoDoc, gridBagConstraints);

        lblNomeDoc.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNomeDoc, gridBagConstraints);

        txtDescricao.setToolTipText("Descri\u00e7\u00e3o do Tipo de Servi\u00e7o");
        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // A gridwidth of 100 lets the description span the columns that the date and company
        // fields take in row 1.
        gridBagConstraints.gridwidth = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Tipo de Servi\u00e7o");
        // The code is never typed by the user. Whether it holds text decides in
        // screenToCurrentObject if the identifier is set on the new object.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        pnlPrioridade.setBorder(BorderFactory.createTitledBorder("Prioridade"));
        // Each ButtonGroup allows only one selected button. The priority codes follow the order
        // added here: Baixa 0, Média 1, Alta 2, Muito Alta 3.
        groupPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        pnlPrioridade.add(rdbBaixa, new GridBagConstraints());

        groupPrioridade.add(rdbMedia);
        rdbMedia.setText("M\u00E9dia");
        pnlPrioridade.add(rdbMedia, new GridBagConstraints());

        groupPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        pnlPrioridade.add(rdbAlta, new GridBagConstraints());

        groupPrioridade.add(rdbMuitoAlta);
        rdbMuitoAlta.setText("Muito Alta");
        pnlPrioridade.add(rdbMuitoAlta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlPrioridade, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(chcAtivo, gridBagConstraints);

        pnlPrioridade1.setBorder(BorderFactory.createTitledBorder("Tipo Servi\u00e7o"));
        // Despite its name, pnlPrioridade1 holds the service-kind group. The codes are Corretivo
        // 0, Preventivo 1, Preditivo 2, Detectiva 3 and Outros 4. The "Não Obrigar Valor Hora"
        // option is saved as 5, and it is shown when the stored value is null or any unlisted
        // code.
        groupTipo.add(rdbTipoServicoCorretivo);
        rdbTipoServicoCorretivo.setText("Corretivo");
        pnlPrioridade1.add(rdbTipoServicoCorretivo, new GridBagConstraints());

        groupTipo.add(rdbTipoServicoPreventivo);
        rdbTipoServicoPreventivo.setText("Preventivo");
        pnlPrioridade1.add(rdbTipoServicoPreventivo, new GridBagConstraints());

        groupTipo.add(rdbTipoServicoPreditivo);
        rdbTipoServicoPreditivo.setText("Preditivo");
        pnlPrioridade1.add(rdbTipoServicoPreditivo, new GridBagConstraints());

        groupTipo.add(rdbTipoServicoDetectivo);
        rdbTipoServicoDetectivo.setText("Detectiva");
        pnlPrioridade1.add(rdbTipoServicoDetectivo, new GridBagConstraints());

        groupTipo.add(rdbTipoServicoNaoObrigarValorHFechamento);
        rdbTipoServicoNaoObrigarValorHFechamento.setText("N\u00E3o Obrigar Valor Hora no Fechamento");
        pnlPrioridade1.add(rdbTipoServicoNaoObrigarValorHFechamento, new GridBagConstraints());

        groupTipo.add(rdbTipoServicoOutros);
        rdbTipoServicoOutros.setText("Outros");
        pnlPrioridade1.add(rdbTipoServicoOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only component given weights, so all spare space goes to its cell and the
        // other rows stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlPrioridade1, gridBagConstraints);
    }

    public TipoServicoFrame() {
        initComponents();
        // initFields must run after initComponents because it selects rdbMedia, which only exists
        // once the widgets are built. A fresh panel therefore starts on Média.
        initFields();
    }

    @Override
    public void currentObjectToScreen() {

        // With no current object the widgets are left exactly as they were.
        if (currentObject != null) {

            TipoServico vo = (TipoServico) currentObject;
            // An unsaved record has no identifier, so the code field is left untouched in that
            // case.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao(); //<Att Banco>
            chcAtivo.setSelectedFlag(vo.getAtivo());

            // Priority codes 0, 1 and 2 pick their own buttons. Every other value, such as 3 or 7,
            // falls to Muito Alta.
            Short prioridade = vo.getPrioridade();
            if (prioridade == 0) {
                rdbBaixa.setSelected(true);
            } else if (prioridade == 1) {
                rdbMedia.setSelected(true);
            } else if (prioridade == 2) {
                rdbAlta.setSelected(true);
            } else {
                rdbMuitoAlta.setSelected(true);
            }

            // Null is tested before any numeric comparison, because the later comparisons unbox
            // the Short. For example, 3 selects Detectiva, while null or 9 selects the "Não
            // Obrigar" option.
            if ((vo.getTipoServicoOS() != null) && (vo.getTipoServicoOS() == 0)) {
                rdbTipoServicoCorretivo.setSelected(true);
            } else if (vo.getTipoServicoOS() == null) {
                rdbTipoServicoNaoObrigarValorHFechamento.setSelected(true);
            } else if (vo.getTipoServicoOS() == 2) {
                rdbTipoServicoPreditivo.setSelected(true);
            } else if (vo.getTipoServicoOS() == 1) {
                rdbTipoServicoPreventivo.setSelected(true);
            } else if (vo.getTipoServicoOS() == 3) {
                rdbTipoServicoDetectivo.setSelected(true);
            } else if (vo.getTipoServicoOS() == 4) {
                rdbTipoServicoOutros.setSelected(true);
            } else {
                rdbTipoServicoNaoObrigarValorHFechamento.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any property not set below keeps whatever a
        // fresh TipoServico holds, not the loaded record's value.
        TipoServico vo = new TipoServico();
        // Both branches set the logged-in company, so the company always comes from the current
        // session rather than from the loaded record. Only the identifier depends on the code
        // field being non-blank.
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The description is stored upper-cased, so "Revisão" and "REVISÃO" both save as
        // "REVISÃO".
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao); //<Att Banco>
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // When none of the first three buttons is selected, the priority becomes 3, the same as
        // Muito Alta.
        if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else {
            vo.setPrioridade((short) 3);
        }
        // The checks run in a different order from the codes, but each button still maps to
        // exactly one code. If no button is selected, the value is 5.
        if (rdbTipoServicoCorretivo.isSelected()) {
            vo.setTipoServicoOS((short) 0);
        } else if (rdbTipoServicoPreditivo.isSelected()) {
            vo.setTipoServicoOS((short) 2);
        } else if (rdbTipoServicoPreventivo.isSelected()) {
            vo.setTipoServicoOS((short) 1);
        } else if (rdbTipoServicoDetectivo.isSelected()) {
            vo.setTipoServicoOS((short) 3);
        } else if (rdbTipoServicoOutros.isSelected()) {
            vo.setTipoServicoOS((short) 4);
        } else {
            vo.setTipoServicoOS((short) 5);
        }

        // isValidBeforeSave and getChavePrimaria read the object stored here, so this method has
        // to run before either of them.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets first. The date and company defaults are then filled
        // in on top of that cleared state.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Resetting the timestamp stops a new record from carrying the previously loaded record's
        // value.
        dataAtualizacao = null; //<Att Banco>
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        // The base panel's save, find and load operations use this DAO.
        return DAOFactory.getInstance().getTipoServicoDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Any ExceptionService from the base save is caught. When ExceptionUtilities.findMessage
        // finds "UNQ1_TIPO_SERVICO" in it, a duplicate-description message is thrown instead.
        // Every other failure is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_SERVICO")) {
                throw new ExceptionService("Já existe Tipo de Servico cadastrado com a mesma Descrição!");
            }
            throw ex;
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoServico vo = (TipoServico) currentObject;

        // No object means nothing to save. This path returns false without showing a dialog.
        if (vo == null) {
            return false;
        }

        // A blank description shows an error, moves focus to the description field and blocks the
        // save.
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Reads the key from the object that screenToCurrentObject stored, which is null for a
        // record that was never saved.
        return ((TipoServico) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initFields() {
        // Média is the starting priority. Because screenToCurrentObject reads any unselected group
        // as code 3, this default matters.
        rdbMedia.setSelected(true);
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New records start as active, once the base class has prepared the screen.
        chcAtivo.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService
    {
        super.editAction();
        // After the base class enables editing, focus goes to the description, the first editable
        // field.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean findAction() throws ExceptionService
    {
        // The base find is always called with false, whatever the caller expects.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter argument is ignored, and false is passed on every time.
        super.findFromPrimaryKey(key, false);
    }
}
