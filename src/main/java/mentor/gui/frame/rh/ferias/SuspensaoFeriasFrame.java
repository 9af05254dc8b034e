/*
 * Edits a suspension of an employee's vacation and sends it to the eSocial services. The user
 * picks a vacation in pnlFerias, which fills the read-only start and end dates. The user then
 * types the suspension dates and the reason. On save, screenToCurrentObject builds a new
 * SuspensaoFerias and shortens the chosen vacation to end on the suspension date.
 * isValidBeforeSave then checks the required fields and works out the remaining vacation days.
 * Once a record is loaded and idle, the option menu can open its eSocial pre-events or generate
 * the start and end events through the suspension service, and then reload the record.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.SuspensaoFerias;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class SuspensaoFeriasFrame extends BasePanel implements OptionMenuClass, EntityChangedListener {

    /**
     * Used by the event-generation methods to log ExceptionService failures before showing the
     * message.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * No widget shows the last-update timestamp, so it is kept here from currentObjectToScreen and
     * written back in screenToCurrentObject; without it every save would clear the value.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlFerias;
    private ContatoDateTextField txtDataFimSuspensao;
    private ContatoDateTextField txtDataSuspensao;
    private ContatoLongTextField txtDiasRestanteFerias;
    private ContatoDateTextField txtFinalFerias;
    private ContatoDateTextField txtInicioFerias;
    private ContatoTextArea txtMotivo;

    /**
     * Builds the widgets first, because pnlFerias must exist before it gets its DAO and listener.
     * It is bound to the FeriasColaborador DAO so its search returns vacations. This frame
     * registers as its listener so that picking a vacation triggers preencherDataFerias.
     */
    public SuspensaoFeriasFrame() {
        initComponents();
        pnlFerias.setBaseDAO(CoreDAOFactory.getInstance().getDAOFeriasColaborador());
        pnlFerias.addEntityChangedListener(this);
    }

    /**
     * Lays out the header on row 0 and the vacation search on row 1. Rows 2 and 3 hold label/field
     * pairs in columns 0 to 4. Only the reason area on row 5 has weight, so it absorbs extra width
     * and height.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlFerias = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataSuspensao = new ContatoDateTextField();
        txtDataFimSuspensao = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtInicioFerias = new ContatoDateTextField();
        txtFinalFerias = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtDiasRestanteFerias = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlFerias, gridBagConstraints);

        contatoLabel1.setText("Data Suspensão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Fim da Suspensão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Checks the suspension date against the vacation period as soon as the user leaves the
        // field, instead of waiting for save.
        txtDataSuspensao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataSuspensaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataSuspensao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFimSuspensao, gridBagConstraints);

        contatoLabel7.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Gives the reason area the same minimum and preferred size, so GridBagLayout does not
        // collapse it to a single line when space is short.
        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        txtMotivo.putClientProperty("ACCESS", 1);
        // The text area's document is replaced with a FixedLengthDocument sized 300. Any later
        // setDocument call would drop that limit.
        txtMotivo.setDocument(new FixedLengthDocument(300));
        jScrollPane1.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Inicio Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // The vacation start date, end date and remaining days are read-only because they come
        // from the chosen vacation or from calcularDiasRestanteFerias, not from typing.
        txtInicioFerias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicioFerias, gridBagConstraints);

        txtFinalFerias.setReadOnly();
        txtFinalFerias.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtFinalFeriasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFinalFerias, gridBagConstraints);

        contatoLabel5.setText("Dias Restante de Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtDiasRestanteFerias.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDiasRestanteFerias, gridBagConstraints);
    }

    /**
     * Bridges the focus event to the range check. The event itself is not used.
     */
    private void txtDataSuspensaoFocusLost(FocusEvent evt) {
        verificarDataInicioSuspensao();
    }

    /**
     * Bridges the focus event to verificarDataFinalSuspensao. The event is not used.
     */
    private void txtFinalFeriasFocusLost(FocusEvent evt) {
        verificarDataFinalSuspensao();
    }

    /**
     * Copies a loaded SuspensaoFerias into the widgets and does nothing when no record is current.
     * The identifier is only shown when it is positive, so a new record keeps the header's own
     * empty value. The vacation is pushed into pnlFerias and redrawn with currentObjectToScreen.
     * txtInicioFerias and txtFinalFerias are not set directly here.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SuspensaoFerias vo = (SuspensaoFerias) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlFerias.setCurrentObject(vo.getFerias());
            pnlFerias.currentObjectToScreen();
            txtDataSuspensao.setCurrentDate(vo.getDataSuspensao());
            txtDataFimSuspensao.setCurrentDate(vo.getDataFimSuspensao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtMotivo.setText(vo.getMotivo());
            txtDiasRestanteFerias.setLong(vo.getDiasRestanteFerias());
        }
    }

    /**
     * Always builds a fresh SuspensaoFerias rather than editing the loaded one, so every persisted
     * value must be copied over. This includes the header data and the kept dataAtualizacao.
     */
    @Override
    public void screenToCurrentObject() {
        SuspensaoFerias vo = new SuspensaoFerias();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFerias((FeriasColaborador) pnlFerias.getCurrentObject());
        // This writes into the FeriasColaborador held by pnlFerias. The vacation now ends on the
        // suspension date and returns the next day, so the selected vacation object itself is
        // changed. If no vacation is selected, getFerias() is null and isValidBeforeSave reports
        // the missing field.
        if (vo.getFerias() != null) {
            vo.getFerias().setDataGozoFinal(txtDataSuspensao.getCurrentDate());
            // With a suspension on the 10th, the vacation's final enjoyment date becomes the 10th
            // and the return date becomes the 11th. If the suspension date is null, the vacation's
            // final date is also set to null before validation rejects the record.
            vo.getFerias().setDataRetorno(DateUtil.nextDays(txtDataSuspensao.getCurrentDate(), 1));
        }
        vo.setDataSuspensao(txtDataSuspensao.getCurrentDate());
        vo.setDataFimSuspensao(txtDataFimSuspensao.getCurrentDate());
        vo.setMotivo(txtMotivo.getText());
        // This value comes from the read-only field. isValidBeforeSave overwrites it with a
        // freshly computed count.
        vo.setDiasRestanteFerias(txtDiasRestanteFerias.getLong());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSuspensaoFerias();
    }

    @Override
    public void getFirstFocus() {
        pnlFerias.requestFocus();
    }

    /**
     * Reads currentObject, so it relies on screenToCurrentObject having filled it with a
     * SuspensaoFerias. The checks stop at the first missing value, in order: vacation, suspension
     * date, reason. Each failure shows a message and focuses the matching field. The end date of
     * the suspension is not required here.
     */
    @Override
    public boolean isValidBeforeSave() {
        SuspensaoFerias vo = (SuspensaoFerias) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getFerias());
        if (!retValue) {
            DialogsHelper.showError("Ferias não informadas");
            pnlFerias.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataSuspensao());
        if (!retValue) {
            DialogsHelper.showError("Data de Suspensão não informada");
            txtDataSuspensao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Motivo");
            txtMotivo.requestFocus();
            return retValue;
        }
        // Runs only after the vacation and suspension date passed the checks, so
        // calcularDiasRestanteFerias can dereference both without a null check.
        calcularDiasRestanteFerias(vo);
        return retValue;
    }

    /**
     * The option ids 1, 2 and 3 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Inicio Suspenção");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Fim da Suspenção");
        return Arrays.asList(op1, op2, op3);

    }

    /**
     * Sends each menu id to its action. An id outside 1 to 3 does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosESocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoInicioSuspensao();
        } else if (option.getIdOption() == 3) {
            gerarEventoFimSuspensao();
        }
    }
    
    /**
     * Runs only in screen states 1 or 2 and only when a suspension date is typed; otherwise it
     * returns silently. before and after are strict, so dates equal to the vacation's first or
     * last day pass. For a vacation from the 1st to the 30th, the 31st clears the field and
     * refocuses it. The upper bound is read from the vacation object, which screenToCurrentObject
     * may already have shortened to a previous suspension date.
     */
    private void verificarDataInicioSuspensao() {
        if (((getCurrentState() == 1) || (getCurrentState() == 2)) 
                && 
                (txtDataSuspensao.getCurrentDate() != null)) {
            if (pnlFerias.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro informe as ferias.");
                pnlFerias.requestFocus();
                return;
            }
            Date dataSuspensao = txtDataSuspensao.getCurrentDate();
            FeriasColaborador ferias = (FeriasColaborador) pnlFerias.getCurrentObject();
            if ((dataSuspensao.before(ferias.getDataGozoInicial())) || (dataSuspensao.after(ferias.getDataGozoFinal()))) {
                DialogsHelper.showError("Data do Inicio da Suspensão não esta entre o intervalo das Ferias");
                txtDataSuspensao.clear();
                txtDataSuspensao.requestFocus();
            }
        }
    }

    /**
     * Both listener callbacks only react to pnlFerias. A change from any other search panel is
     * ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlFerias)) {
            preencherDataFerias();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlFerias)) {
            preencherDataFerias();
        }
    }
    
    /**
     * When the selection becomes null, the date fields are not cleared and keep the previous
     * vacation's dates.
     */
    private void preencherDataFerias() {
        if (pnlFerias.getCurrentObject() != null) {
            FeriasColaborador ferias = (FeriasColaborador) pnlFerias.getCurrentObject();
            txtInicioFerias.setCurrentDate(ferias.getDataGozoInicial());
            txtFinalFerias.setCurrentDate(ferias.getDataGozoFinal());
        }
    }
    
    /**
     * Called when txtFinalFerias loses focus. It has no effect: the branch body is empty.
     */
    private void verificarDataFinalSuspensao() {
        if ((getCurrentState() == 1) && (getCurrentState() == 2) && 
                (txtDataFimSuspensao.getCurrentDate() == null)) {
            
        } 
    }
    
    /**
     * Remaining days = days in the whole vacation (inclusive count from the first enjoyment day to
     * the date shown in txtFinalFerias) minus the days from the first day to the suspension. If
     * the helper returns plain day differences, a vacation from the 1st to the 30th gives 29 + 1 =
     * 30 days; a suspension on the 10th subtracts 9, leaving 21. The end comes from the screen
     * field, not from the vacation object, because screenToCurrentObject has already moved that
     * object's final date to the suspension date.
     */
    private void calcularDiasRestanteFerias(SuspensaoFerias vo) {
        Integer dias = DateUtil.diferenceDayBetweenDates(vo.getFerias().getDataGozoInicial(), vo.getDataSuspensao());
        Integer diasTotalFerias = DateUtil.diferenceDayBetweenDates(vo.getFerias().getDataGozoInicial(), txtFinalFerias.getCurrentDate()).intValue() + 1;
        vo.setDiasRestanteFerias(diasTotalFerias.longValue() - dias.longValue());
    }
    
    /**
     * Only allowed in screen state 0 with a record loaded. The record is passed as
     * InterfaceVOEsocial to the pre-events dialog.
     */
    private void showEventosESocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }
    
    /**
     * Requires screen state 0, a loaded record and an empty pre-event list, so the start event is
     * generated once per suspension. The request carries the record, the logged user, the company
     * and the start event type. After the service runs, the record is reloaded by primary key so
     * the screen shows the stored state, including the new pre-events. Only ExceptionService is
     * caught; it is logged and its message shown.
     */
    private void gerarEventoInicioSuspensao() {        
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }          
            if (!vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Evento já gerado para esta suspenção");
                return;
            }
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("vo", currentObject);
            requestContext.setAttribute("usuario", StaticObjects.getUsuario());
            requestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            requestContext.setAttribute("tipo", ConstantsESocial.SUSPENSAO_FERIAS_INICIO);
            CoreServiceFactory.getServiceSuspensaoFerias().execute(requestContext, "gerarEventoInicioSuspensaoFerias");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOSuspensaoFerias(), ((SuspensaoFerias) currentObject).getIdentificador());
            currentObjectToScreen();
            DialogsHelper.showInfo("Evento criado com sucesso");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
    }
    
    /**
     * Same flow as the start action, but it checks for a suspension end date instead of existing
     * pre-events. It sends the end event type to the same service method name used for the start,
     * so the tipo attribute is what tells the two requests apart. It reloads and redisplays the
     * record on success.
     */
    private void gerarEventoFimSuspensao() {        
       try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            SuspensaoFerias vo = (SuspensaoFerias) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            if (vo.getDataFimSuspensao() == null) {
                DialogsHelper.showError("Data Fim de suspensão não informada.");
                return;
            }
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("vo", currentObject);
            requestContext.setAttribute("usuario", StaticObjects.getUsuario());
            requestContext.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            requestContext.setAttribute("tipo", ConstantsESocial.SUSPENSAO_FERIAS_FIM);
            CoreServiceFactory.getServiceSuspensaoFerias().execute(requestContext, "gerarEventoInicioSuspensaoFerias");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOSuspensaoFerias(), ((SuspensaoFerias) currentObject).getIdentificador());
            currentObjectToScreen();
            DialogsHelper.showInfo("Evento criado com sucesso");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
    }

}
