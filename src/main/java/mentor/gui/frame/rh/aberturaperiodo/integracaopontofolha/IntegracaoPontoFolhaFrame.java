/*
 * Provides the edit screen for point-to-payroll integration records, which tie a period opening to
 * a start and end date plus registration date, company and user. currentObjectToScreen copies a
 * record into the fields. screenToCurrentObject builds a fresh record from the fields and the
 * logged session. The dataAtualizacao field carries the update timestamp between those two calls
 * because it has no on-screen field. newAction asks the integration service for the company's
 * latest integrated date to suggest a start date. isValidBeforeSave checks the dates, asks the
 * same service whether the interval is already taken, and then checks the period opening.
 */
package mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoPontoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class IntegracaoPontoFolhaFrame extends BasePanel implements OptionMenuClass {

    /**
     * Used by validarIntervaloDatas to log a failed service call before it returns null.
     */
    private static final TLogger logger = TLogger.get(IntegracaoPontoFolha.class);

    /**
     * The period opening search needs its DAO set before use, so its lookups read AberturaPeriodo
     * records.
     */
    public IntegracaoPontoFolhaFrame() {
        initComponents();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());

    }

    /**
     * A header panel holding identifier, registration date and company sits in row 0 of the main
     * layout. Below it come the period search in row 4, date labels in row 5, date fields in row
     * 6, the user label in row 7 and the user field in row 8.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlAberturaPeriodo = new SearchEntityFrame();
        txtUsuario = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();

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

        txtIdentificador.setToolTipText("Equipamento");
        // The identifier is never typed by the user. It is set only from a loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlAberturaPeriodo.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on the last row take up all extra space, keeping the other components packed at
        // the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUsuario, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(48, 5, 0, 0);
        add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 27, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 27, 0, 0);
        add(lblDataFinal, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            IntegracaoPontoFolha vo = (IntegracaoPontoFolha) currentObject;
            // A null identifier leaves the field holding whatever value it already had.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The company's person and the user are dereferenced without checks, so a loaded
            // record must have both set.
            this.txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept in a field, not shown on screen, so the next screenToCurrentObject can write
            // the same timestamp back.
            dataAtualizacao = vo.getDataAtualizacao();
            this.txtUsuario.setText(vo.getUsuario().toString());
            this.pnlAberturaPeriodo.setAndShowCurrentObject(vo.getAberturaPeriodo());
            this.txtDataInicial.setCurrentDate(vo.getDataInicial());
            this.txtDataFinal.setCurrentDate(vo.getDataFinal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call instead of updating the loaded one. Company and user
        // always come from the logged session, so saving a loaded record assigns it to the current
        // company and user. The identifier is copied only when present.
        IntegracaoPontoFolha vo = new IntegracaoPontoFolha();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setAberturaPeriodo((AberturaPeriodo) this.pnlAberturaPeriodo.getCurrentObject());
        vo.setDataInicial(this.txtDataInicial.getCurrentDate());
        vo.setDataFinal(this.txtDataFinal.getCurrentDate());
        // Replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIntegracaoPontoFolha();
    }

    @Override
    public void getFirstFocus() {
        this.pnlAberturaPeriodo.requestFocus();
    }

    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * After the base clear, it prefills the registration date with now and the logged company
     * name. It resets the timestamp so a new record does not inherit the previous record's update
     * time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        new IntegracaoPontoFolha();
        CoreRequestContext request = new CoreRequestContext();
        // The service operation receives only the company and returns a Date, or null when there
        // is nothing to suggest. An ExceptionService from it propagates out of newAction.
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        // sugere como data inicial a última data já integrada da empresa
        Date newDateExec = (Date) CoreServiceFactory.getServiceIntegracaoPontoFolha().execute(request, "verificarDataIntegracaoMax");

        // The suggested start date is written only when the service returned one.
        if (newDateExec != null) {
            this.txtDataInicial.setCurrentDate(newDateExec);
        }
        super.newAction();

        // The user field shows the logged user, matching what screenToCurrentObject will store.
        txtUsuario.setText(StaticObjects.getUsuario().toString());

    }

    @Override
    public void afterShow() throws FrameDependenceException {

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a message and focus: start
     * date, end date, interval availability, then period opening. For example, with both dates
     * filled, a null from validarIntervaloDatas gives the generic error, while false gives the
     * overlap message.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoPontoFolha vo = (IntegracaoPontoFolha) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro inoforme a data inicial");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a data final");
            txtDataFinal.requestFocus();
            return false;
        }

        // Null here means the service call failed, not that the interval is free, so it is handled
        // before the unboxing on the next step.
        Boolean intervaloLivre = validarIntervaloDatas(vo);
        if (intervaloLivre == null) {
            DialogsHelper.showError("Erro ao verificar o intervalo de datas da integração do ponto com a folha de pagamento.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = intervaloLivre;
        if (!retValue) {
            DialogsHelper.showError("Já existe uma integração do ponto com a folha de pagamento neste intervalo de data.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getAberturaPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a abertura de período.");
            pnlAberturaPeriodo.requestFocus();
            return false;
        }
        return true;

    }

    @Override
    public List getOptions() {
        // Offers a single menu option, "Importar Arquivo", with id 0.
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Importar Arquivo").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Sends the logged company and the record's two dates to the integration service. It returns
     * the service's Boolean answer, which isValidBeforeSave treats as true when the interval is
     * free. It returns null when the service throws ExceptionService, after logging it, or when
     * the service itself returns null.
     */
    public Boolean validarIntervaloDatas(IntegracaoPontoFolha vo) {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        request.setAttribute("dataInicial", vo.getDataInicial());
        request.setAttribute("dataFinal", vo.getDataFinal());

        Boolean ultimaData1 = null;
        try {
            ultimaData1 = (Boolean) CoreServiceFactory.getServiceIntegracaoPontoFolha().execute(request, "verificarIntegracaoPorIntervaloDeDatas");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return ultimaData1;

    }

    private ContatoLabel contatoLabel19;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAberturaPeriodo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtUsuario;
    /**
     * Update timestamp of the loaded record. clearScreen resets it to null and it is copied
     * unchanged into the object that gets saved.
     */
    Timestamp dataAtualizacao;

}
