/*
 * Records a meter rollover ("Virada") or meter replacement ("Troca") for an asset's control point,
 * pairing a final reading of the old meter with a first reading of the new one. The user picks an
 * asset, then a control point type from the asset's active types. Each time the asset or type
 * changes, the last stored collection for that pair is looked up and used to prefill the final
 * reading, while the new-meter reading defaults to now and zero. Before saving, the form checks
 * required fields, rejects future dates and compares both readings against that last collection.
 * Saving is delegated to ColetaUtilities; editing, cloning and deleting are refused.
 */
package mentor.gui.frame.manutencequipamentos.viradatrocamedidor;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Acts as the form panel, as the validator for the asset search panel and as the listener for both
 * the asset search and the control point type combo, so all three flows end up in this class.
 */
public class ViradaTrocaMedidorFrame extends BasePanel implements ValidateEntityInterface, EntityChangedListener, ItemListener {

    private Coleta coletaFinal;
    private Coleta coletaNovoMedidor;

    private java.util.List<Coleta> coletasToSave = new ArrayList<Coleta>();

    private Usuario usuario;

    /**
     * Shared by every instance; records lookup and validation failures after the user has been
     * shown a short error dialog.
     */
    private final static TLogger logger = TLogger.get(ViradaTrocaMedidorFrame.class);

    /**
     * initComponents must run first, because initFields and initListeners configure and attach to
     * the widgets it creates.
     */
    public ViradaTrocaMedidorFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Builds the layout. The header panel holds the identifier, registration date and company; the
     * panel then stacks the Virada/Troca radio panel in row 1, the asset search in row 2, the type
     * label and combo in rows 3 and 4, and in row 5 a grid with the two date/time fields in column
     * 0 and the two value fields in column 1.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        pnlAtivo = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        txtValorNovoMedidor = new ContatoIntegerTextField();
        tblValorColetaFinal = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        lblValorColetaNovoMedidor = new ContatoLabel();
        txtValorColetaFinal = new ContatoIntegerTextField();
        contatoPanel1 = new ContatoPanel();
        txtDataHoraColetaFinal = new ContatoDateTimeTextField();
        lblDataHoraColetaFinal = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataHoraColetaNovoMedidor = new ContatoDateTimeTextField();
        contatoPanel7 = new ContatoPanel();
        rdbVirada = new ContatoRadioButton();
        rdbTroca = new ContatoRadioButton();
        cmbTipoPontoControle = new ContatoComboBox();
        lblTipoPontoControle = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 5);
        add(pnlAtivo, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(txtValorNovoMedidor, gridBagConstraints);

        tblValorColetaFinal.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(tblValorColetaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(contatoPanel5, gridBagConstraints);

        lblValorColetaNovoMedidor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(lblValorColetaNovoMedidor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtValorColetaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataHoraColetaFinal, gridBagConstraints);

        lblDataHoraColetaFinal.setText("Data/Hora Coleta Final");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblDataHoraColetaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data/Hora Coleta Novo Medidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataHoraColetaNovoMedidor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(""));

        // Both radio buttons share groupTipo, so selecting one clears the other;
        // screenToCurrentObject reads only rdbVirada to decide the type.
        groupTipo.add(rdbVirada);
        rdbVirada.setText("Virada");
        contatoPanel7.add(rdbVirada, new GridBagConstraints());

        groupTipo.add(rdbTroca);
        rdbTroca.setText("Troca");
        contatoPanel7.add(rdbTroca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 10, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoPontoControle, gridBagConstraints);

        lblTipoPontoControle.setText("Tipo Ponto de Controle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(lblTipoPontoControle, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject == null) {
            return;
        }
        ViradaTrocaMedidor vo = (ViradaTrocaMedidor) currentObject;
        // A record that has not been saved has no identifier, so the code field is left as it is
        // rather than being cleared.
        if (vo.getIdentificador() != null) {
            txtCodigo.setLong(vo.getIdentificador());
        }
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        cmbTipoPontoControle.setSelectedItem(vo.getTipoPontoControle());
        // The asset panel needs both calls: setCurrentObject stores the entity and
        // currentObjectToScreen shows it.
        pnlAtivo.setCurrentObject(vo.getAtivo());
        pnlAtivo.currentObjectToScreen();
        usuario = vo.getUsuario();
        txtDataHoraColetaFinal.setCurrentDate(vo.getDataHoraColetaFinal());
        txtDataHoraColetaNovoMedidor.setCurrentDate(vo.getDataHoraNovoMedidor());
        txtValorNovoMedidor.setInteger(vo.getValorColetaNovoMedidor());
        txtValorColetaFinal.setInteger(vo.getValorColetaFinal());

        // Type 0 selects Virada; any other value, not only 1, selects Troca.
        if (vo.getTipo() == (short) 0) {
            rdbVirada.setSelected(true);
        } else {
            rdbTroca.setSelected(true);
        }
    }

    @Override
    public void screenToCurrentObject() {
        ViradaTrocaMedidor vo = new ViradaTrocaMedidor();
        // An empty code field leaves the identifier null, which marks the record as new.
        if (txtCodigo.getText() != null && txtCodigo.getText().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // A blank registration date falls back to the current moment.
        if (txtDataCadastro.getCurrentDate() != null) {
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        } else {
            vo.setDataCadastro(new Date());
        }
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setTipoPontoControle((TipoPontoControle) cmbTipoPontoControle.getSelectedItem());
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setDataHoraColetaFinal(DateUtil.toTimestamp(txtDataHoraColetaFinal.getCurrentDate()));
        vo.setDataHoraNovoMedidor(DateUtil.toTimestamp(txtDataHoraColetaNovoMedidor.getCurrentDate()));
        vo.setValorColetaNovoMedidor(txtValorNovoMedidor.getInteger());
        vo.setValorColetaFinal(txtValorColetaFinal.getInteger());
        // Stores 0 for Virada and 1 for Troca, the same encoding currentObjectToScreen reads back.
        vo.setTipo((short) (rdbVirada.isSelected() ? 0 : 1));
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOViradaTrocaMedidor();
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar uma Virada/Troca Medidor!");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Clone não disponível para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        ViradaTrocaMedidor vo = (ViradaTrocaMedidor) currentObject;
        Boolean retValue;

        //Tipo Ponto de Controle
        retValue = TextValidation.validateRequired(vo.getTipoPontoControle());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo Ponto de Controle é Obrigatório!");
            return false;
        }

        //Ativo
        retValue = TextValidation.validateRequired(vo.getAtivo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Ativo é Obrigatório!");
            return false;
        }

        //Data Hora Final
        retValue = TextValidation.validateRequired(vo.getDataHoraColetaFinal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data/Hora da Coleta Final é Obrigatória!");
            txtDataHoraColetaFinal.requestFocus();
            return false;
        }

        //Nenhuma das datas de coleta pode estar no futuro
        if (vo.getDataHoraColetaFinal().after(ContatoDateUtil.toTimestamp(new Date())) ||
                (vo.getDataHoraNovoMedidor() != null
                && vo.getDataHoraNovoMedidor().after(ContatoDateUtil.toTimestamp(new Date())))) {
            // The new-meter date is tested only when present because its required check comes
            // later. For example, a final date one minute after now fails here even when the
            // new-meter date is blank.
            ContatoDialogsHelper.showError("Data/Hora das Coletas não podem ser maiores do que a data Atual!");
            return false;
        }

        // A value passes when it is non-null and not negative, so a reading of 0 is accepted and
        // -1 is rejected.
        retValue = ((vo.getValorColetaFinal() != null && vo.getValorColetaFinal() >= 0));
        if (!retValue) {
            ContatoDialogsHelper.showError("Valor da Coleta Final é Obrigadtório!");
            txtValorNovoMedidor.requestFocus();
            return false;
        }

        // This required check comes after the future-date test, which is why that test had to
        // guard against a null new-meter date.
        retValue = TextValidation.validateRequired(vo.getDataHoraNovoMedidor());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data/Hora da Coleta do Novo Medidor é Obrigatória!");
            txtDataHoraColetaNovoMedidor.requestFocus();
            return false;
        }

        retValue = ((vo.getValorColetaNovoMedidor() != null && vo.getValorColetaNovoMedidor() >= 0));
        if (!retValue) {
            ContatoDialogsHelper.showError("Valor da Coleta do Novo Medidor é Obrigatório!");
            txtValorColetaFinal.requestFocus();
            return false;
        }

        // Returns the combined result of the comparisons against the last stored collection.
        return validarColetaAnterior(vo);
    }

    @Override
    public void getFirstFocus() {
    }

    private void initFields() {
        // Points the asset search at the equipment DAO and labels it "Ativo". Virada is the
        // default choice, so the group never starts with neither type chosen.
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlAtivo.getLblCustom().setText("Ativo");
        rdbVirada.setSelected(true);
    }

    private void initListeners() {
        // Registers this panel as the asset validator, so isValidEntity can reject a chosen asset
        // before it is accepted, and as the listener that reacts once an asset is found.
        pnlAtivo.setValidadeEntity(this);
        pnlAtivo.addEntityChangedListener(this);
        cmbTipoPontoControle.addItemListener(this);
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        if (e.getSource().equals(cmbTipoPontoControle)) {
            if (getCurrentState() != 0) {
                sugerirColeta();
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlAtivo)) {
            popularComboTipoPontoControle();
        }

        if (source.equals(pnlAtivo)) {
            if (cmbTipoPontoControle.getItemCount() > 0) {
                sugerirColeta();
            }
        }
    }

    /**
     * Loads the last stored collection for the chosen asset and type and checks the new readings
     * against it. Failing lookups, including any exception, show an error and return false, so the
     * save never goes ahead on an unverified record.
     */
    private Boolean validarColetaAnterior(ViradaTrocaMedidor vo) {
        try {
            ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
            Coleta coletaAnterior = service.findColetaAnterior(vo.getAtivo(), vo.getTipoPontoControle());
            // An asset and type pair with no previous collection cannot be rolled over or
            // replaced, so the save is blocked.
            if (coletaAnterior == null) {
                ContatoDialogsHelper.showError("Não existem coletas para este Tipo Ponto de Controle e Ativo!");
                return false;
            }

            //Se a data hora da coleta anterior não for menor que a data hora do bean não pode ser feita a virada
            Date dataHoraColetaAnterior = dateTrim(coletaAnterior.getDataHoraColeta());
            // The previous collection's time is truncated to the minute before it is compared, so
            // only a previous time in a later minute fails. For example, a previous time of
            // 10:15:42 becomes 10:15:00, which is not after a final time of 10:15:00, so that
            // final time passes.
            if (dataHoraColetaAnterior.after(vo.getDataHoraColetaFinal())) {
                ContatoDialogsHelper.showError("Data da Coleta Final não pode ser menor que a da última coleta realizada para este Ponto de Controle!");
                txtDataHoraColetaFinal.requestFocus();
                return false;
            }

            // The new-meter time must be strictly later than the final time; equal times are
            // rejected as well as earlier ones.
            if (txtDataHoraColetaFinal.getCurrentDate().equals(vo.getDataHoraNovoMedidor()) ||
                    txtDataHoraColetaFinal.getCurrentDate().after(vo.getDataHoraNovoMedidor())) {
                ContatoDialogsHelper.showError("Data da Coleta do Novo Medidor não pode ser menor ou igual do que a da Coleta Final!");
                txtDataHoraColetaFinal.requestFocus();
                return false;
            }

            // The old meter's final value may equal the previous reading but not fall below it;
            // with a previous value of 1200, a final value of 1200 passes and 1199 fails. The
            // new-meter value is not compared with the previous reading, because a new or
            // rolled-over meter starts again from a lower count.
            if (vo.getValorColetaFinal() < coletaAnterior.getValorColeta()) {
                ContatoDialogsHelper.showError("Valor da Coleta Final não pode ser menor ao da última coleta realizada para este Ponto de Controle!");
                txtValorNovoMedidor.requestFocus();
                return false;
            }

            return true;
        } catch (Exception ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar Coleta Anterior!");
            logger.error(ex.getMessage(), ex);
            return false;
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = ColetaUtilities.saveViradaTrocaMedidor((ViradaTrocaMedidor) currentObject);
    }

    @Override
    public boolean isValidEntity(Object o, Object source) {
        if (o instanceof Equipamento) {
            Equipamento equipamento = (Equipamento) o;
            if (equipamento.getAtivo() != null && equipamento.getAtivo() == 0) {
                ContatoDialogsHelper.showError("Ativo não pode estar Inativo!");
                return false;
            }

            if (!ColetaUtilities.validaTipoPontoControle(equipamento)) {
                ContatoDialogsHelper.showError("Ativo não possui nenhum Tipo Ponto de Controle Ativo!");
                return false;
            }

            // If the parent lookup throws, the asset is rejected and the error logged, rather than
            // being accepted unchecked.
            try {
                Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(equipamento);
                if (!hasPai) {
                    return true;
                } else {
                    ContatoDialogsHelper.showError("Ativo não pode ser um Sub-Componente!");
                    return false;
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao validar Ativo!");
                logger.error(ex.getMessage(), ex);
                return false;
            }
        }

        return true;
    }

    /**
     * Loads an asset into the form from outside the search flow, then runs the same steps as a
     * search: rebuild the combo, and when the asset has control point entries, select the type of
     * the first entry in its list and prefill the readings. The equipment argument must not be
     * null, since its list is read directly.
     */
    public void setEquipamento(Equipamento equipamento) {
        pnlAtivo.setCurrentObject(equipamento);
        pnlAtivo.currentObjectToScreen();
        popularComboTipoPontoControle();
        if (equipamento.getTipoPontoControleAtivo().size() > 0) {
            cmbTipoPontoControle.setSelectedItem(equipamento.getTipoPontoControleAtivo().get(0).getTipoPontoControle());
            sugerirColeta();
        }
    }

    private void initalizeEquipamento(List<Equipamento> ativos) throws ExceptionService {
        for (Equipamento ativo : ativos) {
            Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), ativo, 1);
        }
    }

    private void popularComboTipoPontoControle() {
        // Only control point entries whose ativo flag is 1 reach the combo. With no asset, the
        // combo is given an empty model, which leaves no type selected.
        List<TipoPontoControle> tiposToSet = new ArrayList<TipoPontoControle>();
        Equipamento ativo = (Equipamento) pnlAtivo.getCurrentObject();
        if (ativo != null) {
            for (TipoPontoControleAtivo tipoPontoControleAtivo : ativo.getTipoPontoControleAtivo()) {
                if (tipoPontoControleAtivo.getAtivo() == (short) 1) {
                    tiposToSet.add(tipoPontoControleAtivo.getTipoPontoControle());
                }
            }
        }
        cmbTipoPontoControle.setModel(new DefaultComboBoxModel(tiposToSet.toArray()));
    }

    private void sugerirColeta() {
        // Runs only when both an asset and a type are selected. It copies the last collection's
        // date and value into the final-reading fields, sets the new-meter time to now and its
        // value to 0, and any exception from the lookup or from filling the fields ends in a
        // dialog and a log entry instead of propagating.
        try {
            if (pnlAtivo.getCurrentObject() != null && cmbTipoPontoControle.getSelectedItem() != null) {
                ServiceColetaImpl service = Context.get(ServiceColetaImpl.class);
                Coleta coletaSugestao = service.findColetaAnterior((Equipamento) pnlAtivo.getCurrentObject(), (TipoPontoControle) cmbTipoPontoControle.getSelectedItem());
                txtDataHoraColetaFinal.setCurrentDate(coletaSugestao.getDataHoraColeta());
                txtValorColetaFinal.setInteger(coletaSugestao.getValorColeta());
                txtDataHoraColetaNovoMedidor.setCurrentDate(new Date());
                txtValorNovoMedidor.setInteger(0);
            }
        } catch (Exception ex) {
            ContatoDialogsHelper.showError("Erro ao sugerir Coleta!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Returns a copy of the date with seconds and milliseconds set to zero, in the default time
     * zone; for example 10:15:42.500 becomes 10:15:00.000. The date passed in is not changed.
     */
    private Date dateTrim(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida");
    }

    private ContatoComboBox cmbTipoPontoControle;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoButtonGroup groupTipo;
    private ContatoLabel lblDataHoraColetaFinal;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoPontoControle;
    private ContatoLabel lblValorColetaNovoMedidor;
    private SearchEntityFrame pnlAtivo;
    private ContatoRadioButton rdbTroca;
    private ContatoRadioButton rdbVirada;
    private ContatoLabel tblValorColetaFinal;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataHoraColetaFinal;
    private ContatoDateTimeTextField txtDataHoraColetaNovoMedidor;
    private ContatoTextField txtEmpresa;
    private ContatoIntegerTextField txtValorColetaFinal;
    private ContatoIntegerTextField txtValorNovoMedidor;

}
