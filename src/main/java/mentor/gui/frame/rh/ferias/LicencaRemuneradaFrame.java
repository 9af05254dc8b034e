/*
 * Provides the form for a colaborador's paid-leave record and plugs into BasePanel's cycle.
 * currentObjectToScreen copies the entity into the fields, and screenToCurrentObject builds a
 * fresh entity from them. isValidBeforeSave checks that fresh entity, and getDAO supplies the
 * persistence object. The leave-day count is never typed; it is derived from the start and end
 * dates whenever the screen is read back. Cloning and editing throw an exception, while clearing,
 * confirming and deleting fall through to BasePanel.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class LicencaRemuneradaFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the loaded record's update timestamp between reading and writing the screen, because
     * screenToCurrentObject creates a new entity and would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkPeriodoFechado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoIntegerTextField txtDiasLicenca;
    private ContatoDateTextField txtPeriodoFinal;
    private ContatoDateTextField txtPeriodoInicio;

    public LicencaRemuneradaFrame() {
        initComponents();
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoInicio = new ContatoDateTextField();
        txtPeriodoFinal = new ContatoDateTextField();
        chkPeriodoFechado = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        txtDiasLicenca = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlColaborador, gridBagConstraints);

        contatoLabel3.setText("Periodo Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Periodo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel4, gridBagConstraints);

        txtPeriodoInicio.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoInicio, gridBagConstraints);

        txtPeriodoFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtPeriodoFinal, gridBagConstraints);

        chkPeriodoFechado.setText("Periodo Fechado");
        chkPeriodoFechado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkPeriodoFechado, gridBagConstraints);

        contatoLabel5.setText("Dias Licenca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel5, gridBagConstraints);

        // Read-only because its value is computed from the two dates, not entered.
        txtDiasLicenca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDiasLicenca, gridBagConstraints);
        
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LicencaRemuneradaColaborador vo = (LicencaRemuneradaColaborador) currentObject;

            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlColaborador.setCurrentObject(vo.getColaborador());
            // Setting the colaborador alone does not refresh the search panel; its own
            // currentObjectToScreen has to run to display it.
            pnlColaborador.currentObjectToScreen();

            txtDataInicio.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());

            txtDiasLicenca.setInteger(vo.getDiasLicenca());

        }
    }

    @Override
    public void screenToCurrentObject() {
        LicencaRemuneradaColaborador vo = new LicencaRemuneradaColaborador();

        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataInicial(txtDataInicio.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Runs after both dates are set on vo, because getDiasLicenca reads them from vo, not from
        // the text fields.
        vo.setDiasLicenca(getDiasLicenca(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLicencaRemuneradaColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Counts days inclusively. For example, a start of the 10th and an end of the 12th give a
     * difference of 2, plus 1, so 3 days, and equal dates give 1. If either date is missing the
     * result is 0, which isValidBeforeSave then rejects.
     */
    private Integer getDiasLicenca(LicencaRemuneradaColaborador vo) {
        if ((vo.getDataInicial() != null) && (vo.getDataFinal() != null)) {
            return (DateUtil.diferenceDayBetweenDates(vo.getDataInicial(), vo.getDataFinal()).intValue() + 1);
        }
        return 0;
    }

    @Override
    public boolean isValidBeforeSave() {

        LicencaRemuneradaColaborador vo = (LicencaRemuneradaColaborador) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Informe o Colaborador.");
            pnlColaborador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a data Inicial");
            txtDataInicio.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final");
            txtDataFinal.requestFocus();
            return false;
        }

        // Both dates are cleared, so the user has to enter the whole range again rather than fix
        // only one end.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("Data Final está menor que a Data Inicial");
            txtDataInicio.clear();
            txtDataFinal.clear();
            return false;
        }

        // A null or zero count here comes from getDiasLicenca's missing-date branch, because the
        // count is never entered by hand.
        if ((vo.getDiasLicenca() == null) || (vo.getDiasLicenca() == 0)) {
            DialogsHelper.showError("Informe a Quantidade de Dias da Licença");
            return false;
        }
        return true;
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não Permitida");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }
}
