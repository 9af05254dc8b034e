/*
 * Provides a Swing form for service requests: it lays out the widgets, fills the service-type
 * combo with active types, and copies a SolicitacaoServico to and from the screen. The constructor
 * builds the widgets, wires the finders and registers listeners, in that order.
 * currentObjectToScreen fills the widgets from currentObject, screenToCurrentObject builds a new
 * value object from them, and isValidBeforeSave checks that object. Priority is a short from 0 to
 * 3 shown on four radio buttons. It can come from a saved request, from the chosen service type,
 * or from a chosen previous request, whose fields are then copied and locked. Choosing a location
 * narrows the asset finder, and only open requests may be edited or deleted.
 */
package mentor.gui.frame.manutencequipamentos.solicitacaoservicos;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.SolicitacaoAnterior;
import com.touchcomp.basementor.model.vo.SolicitacaoServico;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

public class SolicitacaoServicoFrame extends BasePanel implements EntityChangedListener, ItemListener, ValidateEntityInterface {

    /**
     * Update timestamp read from the loaded request and written back unchanged by
     * screenToCurrentObject, since no widget shows it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Link to a previous request, kept between load and save so getSolicitacaoAnterior reuses the
     * loaded link object instead of creating a new one; null when there is no link.
     */
    private SolicitacaoAnterior solicitacaoAnterior;
    private ContatoCheckBox chcAtivoParado;
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupPrioridade;
    private ContatoButtonGroup groupStatus;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricaoServico;
    private ContatoLabel lblIdentificador;
    /**
     * Asset finder whose DAO filter is rewritten by changeRestrictionsAtivo each time the location
     * changes.
     */
    private SearchEntityFrame pnlAtivo;
    private SearchEntityFrame pnlLocalizacaoAtivo;
    private ContatoPanel pnlPrioridade;
    /**
     * Previous-request finder, limited in initFields to requests with status FECHADA;
     * isValidEntity answers false for this source.
     */
    private SearchEntityFrame pnlSolicitacaoAnterior;
    private ContatoPanel pnlStatus;
    private ContatoRadioButton rdbAberta;
    private ContatoRadioButton rdbAceita;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMuitoAlta;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataParada;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtEmpresa;

    @SuppressWarnings("unchecked")
    public SolicitacaoServicoFrame() {
        // initFields and initListeners both use widgets created by initComponents, so this order
        // is required.
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Places the widgets with GridBagLayout: header panel (code, date, company, status) in row 0,
     * previous request in row 1, type and priority panel in row 2, stop-date label in row 3, stop
     * date and stopped-asset box in row 4, description in rows 5–6, location in row 7 and asset in
     * row 8.
     */
    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        groupPrioridade = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlStatus = new ContatoPanel();
        rdbAberta = new ContatoRadioButton();
        rdbAceita = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        pnlAtivo = new SearchEntityFrame();
        lblDescricaoServico = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        txtDataParada = new ContatoDateTimeTextField();
        contatoLabel6 = new ContatoLabel();
        pnlLocalizacaoAtivo = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        pnlPrioridade = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        rdbMuitoAlta = new ContatoRadioButton();
        cmbTipoServico = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        pnlSolicitacaoAnterior = new SearchEntityFrame();
        chcAtivoParado = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status"));
        pnlStatus.setToolTipText("");

        // Putting the three status buttons in one group keeps at most one selected;
        // screenToCurrentObject relies on this when it treats "neither Aberta nor Aceita" as
        // cancelled.
        groupStatus.add(rdbAberta);
        rdbAberta.setText("Aberta");
        pnlStatus.add(rdbAberta, new GridBagConstraints());

        groupStatus.add(rdbAceita);
        rdbAceita.setText("Aceita");
        pnlStatus.add(rdbAceita, new GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        pnlStatus.add(rdbCancelada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel3.add(pnlStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // pnlAtivo is the only child given non-zero weights, so all spare space in the form goes
        // to its cell.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlAtivo, gridBagConstraints);

        lblDescricaoServico.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricaoServico, gridBagConstraints);

        // A fixed minimum and preferred size of 500x96 keeps GridBagLayout from shrinking the
        // description area to nothing when space is short.
        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataParada, gridBagConstraints);

        contatoLabel6.setText("Data/Hora Parada/Intervençao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlLocalizacaoAtivo, gridBagConstraints);

        pnlPrioridade.setBorder(BorderFactory.createTitledBorder("Prioridade"));

        // One group for the four priority buttons keeps a single priority selected, which the
        // priority mappings assume.
        groupPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        pnlPrioridade.add(rdbBaixa, new GridBagConstraints());

        groupPrioridade.add(rdbMedia);
        rdbMedia.setText("Média");
        pnlPrioridade.add(rdbMedia, new GridBagConstraints());

        groupPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        pnlPrioridade.add(rdbAlta, new GridBagConstraints());

        groupPrioridade.add(rdbMuitoAlta);
        rdbMuitoAlta.setText("Muito Alta");
        pnlPrioridade.add(rdbMuitoAlta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlPrioridade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoServico, gridBagConstraints);

        contatoLabel4.setText("Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlSolicitacaoAnterior, gridBagConstraints);

        chcAtivoParado.setText("Serviço executado com o Ativo parado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcAtivoParado, gridBagConstraints);
    }

    private void initFields() {
        // The previous-request finder searches through this form's own DAO, filtered to status
        // FECHADA, the value this form shows as "Aceita".
        pnlSolicitacaoAnterior.setBaseDAO(getDAO(), Arrays.asList(new BaseFilter("status", EnumConstantsCriteria.EQUAL, EnumConstStatusOrdemServico.FECHADA.getValue())));
        pnlSolicitacaoAnterior.getLblCustom().setText("Solicitacao Anterior");

        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        pnlAtivo.getLblCustom().setText("Ativo");

        pnlLocalizacaoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());

        // Status is never edited by hand: it is set only by newAction (Aberta) or by a loaded
        // request.
        pnlStatus.setReadOnly();

        // Seta prioridade média por padrão
        rdbMedia.setSelected(true);
    }

    /**
     * All three finders report to objectChanged, but only location and previous-request changes
     * are acted on. The combo listener drives sugerirPrioridade.
     */
    private void initListeners() {
        pnlAtivo.addEntityChangedListener(this);
        pnlLocalizacaoAtivo.addEntityChangedListener(this);
        pnlSolicitacaoAnterior.addEntityChangedListener(this);
        cmbTipoServico.addItemListener(this);
    }

    /**
     * Does nothing when currentObject is null. A status or priority outside the known values
     * leaves the radio selection as it was.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SolicitacaoServico vo = (SolicitacaoServico) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            // Requires the request's empresa and its pessoa to be non-null.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Selecting the type can fire itemStateChanged, which suggests that type's priority;
            // the saved priority is applied after it, so it wins.
            cmbTipoServico.setSelectedItem(vo.getTipoServico());
            if (vo.getStatus() == EnumConstStatusOrdemServico.ABERTO.getValue()) {
                rdbAberta.setSelected(true);
            } else if (vo.getStatus() == EnumConstStatusOrdemServico.FECHADA.getValue()) {
                rdbAceita.setSelected(true);
            } else if (vo.getStatus() == EnumConstStatusOrdemServico.CANCELADO.getValue()) {
                rdbCancelada.setSelected(true);
            }
            if (vo.getPrioridade() == 0) {
                rdbBaixa.setSelected(true);
            } else if (vo.getPrioridade() == 1) {
                rdbMedia.setSelected(true);
            } else if (vo.getPrioridade() == 2) {
                rdbAlta.setSelected(true);
            } else if (vo.getPrioridade() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
            txtDataParada.setCurrentDate(vo.getDataHoraParada());
            txtDescricao.setText(vo.getDescricao());
            pnlLocalizacaoAtivo.setCurrentObject(vo.getLocalizacaoAtivo());
            pnlLocalizacaoAtivo.currentObjectToScreen();
            pnlAtivo.setCurrentObject(vo.getAtivo());
            pnlAtivo.currentObjectToScreen();
            // Without a link, the held solicitacaoAnterior is not touched here; clearScreen is
            // what resets it.
            if (vo.getSolicitacaoAnterior() != null) {
                pnlSolicitacaoAnterior.setCurrentObject(vo.getSolicitacaoAnterior().getSolicitacaoServico());
                pnlSolicitacaoAnterior.currentObjectToScreen();
                solicitacaoAnterior = vo.getSolicitacaoAnterior();
            }

            chcAtivoParado.setSelectedFlag(vo.getAtivoParado());
        }
    }

    /**
     * Builds a new SolicitacaoServico on each call instead of updating the loaded one. Values with
     * no editable widget must therefore be carried in: dataAtualizacao from the field, empresa and
     * usuario from StaticObjects, and the link from getSolicitacaoAnterior.
     */
    public void screenToCurrentObject() {
        SolicitacaoServico vo = new SolicitacaoServico();
        // The identifier is set only when the code field has text, so a new request keeps a null
        // identifier.
        if (txtCodigo.getText() != null && txtCodigo.getText().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTipoServico((TipoServico) cmbTipoServico.getSelectedItem());
        // Any selection other than Aberta or Aceita, including no selection at all, is saved as
        // CANCELADO.
        if (rdbAberta.isSelected()) {
            vo.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        } else if (rdbAceita.isSelected()) {
            vo.setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
        } else {
            vo.setStatus(EnumConstStatusOrdemServico.CANCELADO.getValue());
        }
        // Maps the buttons to 0–3 (for example, Alta gives 2); when none of the first three is
        // selected the value is 3.
        if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else {
            vo.setPrioridade((short) 3);
        }
        vo.setDataHoraParada(DateUtil.toTimestamp(txtDataParada.getCurrentDate()));
        vo.setDescricao(txtDescricao.getText());
        vo.setLocalizacaoAtivo((LocalizacaoAtivo) pnlLocalizacaoAtivo.getCurrentObject());
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setSolicitacaoAnterior(getSolicitacaoAnterior());
        vo.setAtivoParado(chcAtivoParado.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Returns the link to a previous request. If the finder is empty, any held link is dropped and
     * null is returned. Otherwise the held link, or a new one when none is
     * held, is pointed at the request currently in the finder.
     */
    private SolicitacaoAnterior getSolicitacaoAnterior() {
        if (pnlSolicitacaoAnterior.getCurrentObject() == null) {
            solicitacaoAnterior = null;
            return null;
        } else if (this.solicitacaoAnterior == null) {
            solicitacaoAnterior = new SolicitacaoAnterior();
        }
        // Reusing the held link keeps the link object loaded in currentObjectToScreen; only the
        // request it points to changes.
        solicitacaoAnterior.setSolicitacaoServico((SolicitacaoServico) pnlSolicitacaoAnterior.getCurrentObject());
        return solicitacaoAnterior;
    }

    /**
     * Loads every service type, keeps the active ones and sets them as the combo model. With no
     * active types it throws FrameDependenceException with a link to TipoServicoFrame and a
     * message asking the user to register types. Service errors are logged and rethrown as
     * FrameDependenceException with the error text appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Carrega os tipos de serviço

        Collection lista = null;
        String msgTipoServico = "Primeiro cadastre os Tipos de Serviço!";

        try {
            lista = (ArrayList) Service.simpleFindAll(DAOFactory.getInstance().getTipoServicoDAO());
            List tipoServicos = new ArrayList();
            for (Object o : lista) {
                TipoServico t = (TipoServico) o;
                // Only types whose ativo equals short 1 are offered; for example, a type flagged 0
                // never reaches the combo.
                if (t.getAtivo().equals((short) 1)) {
                    tipoServicos.add(t);
                }
            }
            if (tipoServicos.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoServicoFrame.class).setTexto(msgTipoServico));
            }
            // A new model is set each time the form is shown, so types added since the last show
            // appear.
            cmbTipoServico.setModel(new DefaultComboBoxModel(tipoServicos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de serviço." + ex.getMessage());
        }
    }

    /**
     * After the base clearing, it sets the registration date to now and the company to the logged
     * company. It drops the update timestamp and the held link, then locks the request fields
     * until newAction or editAction unlocks them.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        solicitacaoAnterior = null;
        enableDisableFieldsSolicitacao(false);
    }

    /**
     * A new request starts as Aberta with priority Média, has its request fields unlocked and has
     * the stopped-asset box ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbAberta.setSelected(true);
        rdbMedia.setSelected(true);

        enableDisableFieldsSolicitacao(true);
        chcAtivoParado.setSelected(true);
    }

    /**
     * Rejects requests that are not open. A request linked to a previous one keeps its fields
     * locked because they were copied from that request. The checks run before super.editAction,
     * so a rejected request never reaches it.
     */
    @Override
    public void editAction() throws ExceptionService {
        SolicitacaoServico vo = (SolicitacaoServico) currentObject;
        if (vo.getStatus() != EnumConstStatusOrdemServico.ABERTO.getValue()) {
            throw new ExceptionService("Não é possível editar uma Solicitação de Serviço Aceita/Cancelada!");
        }
        if (vo.getSolicitacaoAnterior() == null) {
            enableDisableFieldsSolicitacao(true);
        } else {
            enableDisableFieldsSolicitacao(false);
        }
        super.editAction();
    }

    /**
     * Sets the status of currentObject, not of toClone, to ABERTO before delegating.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ((SolicitacaoServico) currentObject).setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        return super.cloneObject(toClone);
    }

    /**
     * Applies the same open-only rule as editAction before calling the base delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (((SolicitacaoServico) currentObject).getStatus() != EnumConstStatusOrdemServico.ABERTO.getValue()) {
            throw new ExceptionService("Não é possível deletar uma Solicitação de Serviço Aceita/Cancelada!");
        }
        super.deleteAction();
    }

    /**
     * This DAO also backs the previous-request finder set up in initFields.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSolicitacaoServico();
    }

    /**
     * Focus starts on the stop date and time.
     */
    public void getFirstFocus() {
        txtDataParada.requestFocus();
    }

    /**
     * Dispatches by source: a location change re-filters the asset finder, and a previous-request
     * change copies or unlocks fields. Asset changes are ignored.
     */
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlLocalizacaoAtivo)) {
            changeRestrictionsAtivo((LocalizacaoAtivo) change);
        } else if (source.equals(pnlSolicitacaoAnterior)) {
            manageFieldsSolicitacaoAnterior((SolicitacaoServico) change);
        }
    }

    /**
     * Find-changed events are ignored.
     */
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Reads the state of the panel shown in the main frame's body. When that state is 0 the fields
     * are only locked. Otherwise an empty selection unlocks them, and a chosen request has its
     * type, priority, stop date, description, location and asset copied and locked.
     */
    private void manageFieldsSolicitacaoAnterior(SolicitacaoServico solicitacaoServico) {
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        if (basePanel.getCurrentState() == 0) {
            enableDisableFieldsSolicitacao(false);
        } else if (solicitacaoServico == null) {
            enableDisableFieldsSolicitacao(true);
        } else {
            enableDisableFieldsSolicitacao(false);
            // Setting the type can trigger sugerirPrioridade; the copied priority is applied right
            // after, so the previous request's priority is the one kept.
            cmbTipoServico.setSelectedItem(solicitacaoServico.getTipoServico());
            if (solicitacaoServico.getPrioridade() == 0) {
                rdbBaixa.setSelected(true);
            } else if (solicitacaoServico.getPrioridade() == 1) {
                rdbMedia.setSelected(true);
            } else if (solicitacaoServico.getPrioridade() == 2) {
                rdbAlta.setSelected(true);
            } else if (solicitacaoServico.getPrioridade() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
            txtDataParada.setCurrentDate(solicitacaoServico.getDataHoraParada());
            txtDescricao.setText(solicitacaoServico.getDescricao());
            pnlLocalizacaoAtivo.setCurrentObject(solicitacaoServico.getLocalizacaoAtivo());
            pnlLocalizacaoAtivo.currentObjectToScreen();
            pnlAtivo.setCurrentObject(solicitacaoServico.getAtivo());
            pnlAtivo.currentObjectToScreen();
        }
    }

    /**
     * Toggles the type combo, priority panel, stop date, description, location and asset together.
     * Status, the stopped-asset box and the previous-request finder are left as they are.
     */
    private void enableDisableFieldsSolicitacao(Boolean op) {
        cmbTipoServico.setEnabled(op);
        pnlPrioridade.setEnabled(op);
        txtDataParada.setEnabled(op);
        txtDescricao.setEnabled(op);
        pnlLocalizacaoAtivo.setEnabled(op);
        pnlAtivo.setEnabled(op);
    }

    /**
     * For a non-null location, clears the asset code when the current asset is missing, has no
     * location, or is at a different location. It then limits the asset finder to equipment at
     * that location. A null location removes the filter.
     */
    private void changeRestrictionsAtivo(LocalizacaoAtivo localizacaoAtivo) {
        if (localizacaoAtivo != null) {
            //limpa o ativo atual
            if (pnlAtivo.getCurrentObject() == null || ((Equipamento) pnlAtivo.getCurrentObject()).getLocalizacaoAtivo() == null || !((Equipamento) pnlAtivo.getCurrentObject()).getLocalizacaoAtivo().equals(localizacaoAtivo)) {
                // Example: the asset is at location A and the user picks B, so the code is
                // cleared; picking A again keeps the asset.
                pnlAtivo.getTxtIdentificadorCodigo().requestFocus();
                pnlAtivo.getTxtIdentificadorCodigo().transferFocus();
                pnlAtivo.getTxtIdentificadorCodigo().setText("");
            }
            //seta no search entity os ativos vinculados a localização passada
            pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento(),
                    Arrays.asList(
                            new BaseFilter[]{
                                new BaseFilter("localizacaoAtivo", EnumConstantsCriteria.EQUAL, localizacaoAtivo)
                            }));
        } else {
            pnlAtivo.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento(), null);
        }
        // The label is set again after each setBaseDAO call, as initFields does after its own.
        pnlAtivo.getLblCustom().setText("Ativo");
    }

    /**
     * Returns false only when the source is the previous-request finder; every other source gives
     * true.
     */
    public boolean isValidEntity(Object o, Object source) {
        if (source.equals(pnlSolicitacaoAnterior)) {
            return false;
        }
        return true;
    }

    /**
     * A combo change raises both deselect and select events, so sugerirPrioridade can run twice.
     * Both runs read the current selection, so the result is the same.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoServico)) {
            sugerirPrioridade((TipoServico) cmbTipoServico.getSelectedItem());
        }
    }

    /**
     * Maps the type's priority 0–3 onto the radio buttons. A null type or any other value leaves
     * the current priority.
     */
    private void sugerirPrioridade(TipoServico tipoServico) {
        if (tipoServico != null) {
            if (tipoServico.getPrioridade() == 0) {
                rdbBaixa.setSelected(true);
            } else if (tipoServico.getPrioridade() == 1) {
                rdbMedia.setSelected(true);
            } else if (tipoServico.getPrioridade() == 2) {
                rdbAlta.setSelected(true);
            } else if (tipoServico.getPrioridade() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
        }
    }

    /**
     * Checks the object built by screenToCurrentObject, in order: type, stop date, stop date not
     * after now, description. The first failure shows an error, focuses its widget and returns
     * false. Example: a stop time one hour ahead makes after() true and is rejected, while a time
     * equal to now passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        SolicitacaoServico vo = (SolicitacaoServico) currentObject;
        retValue = TextValidation.validateRequired(vo.getTipoServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Serviço é obrigatório!");
            cmbTipoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataHoraParada());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data/Hora de Parada é obrigatório!");
            txtDataParada.requestFocus();
            return false;
        }
        // This step depends on the null check above, since it calls a method on the stop date.
        retValue = vo.getDataHoraParada().after(new Date());
        if (retValue) {
            ContatoDialogsHelper.showError("Data/Hora de Parada não pode ser maior do que a data atual!");
            txtDataParada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // Only reached when the description check passed, so this returns true.
        return retValue;
    }
}
