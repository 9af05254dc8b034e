/*
 * Edits the single EmpresaRh record of the logged company. afterShow loads that record with
 * findEmpresaRh. currentObjectToScreen and screenToCurrentObject move its values between the
 * record and the widgets. newAction refuses to start a second record.
 * StaticObjects.getLogedEmpresa() supplies the company for the lookup, for new records and for the
 * name shown. isValidBeforeSave reads currentObject, so it checks what the last
 * screenToCurrentObject wrote, not the widgets directly.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * The payroll settings of the logged company, one record per company: social security codes
 * (FPAS, GPS, third parties), CNAE, the RAT and FAP rates, the company and third-party
 * percentages, the hour divisor, the collective agreement's base date, the default cost centre
 * and how monthly workers and weekly rest are calculated.
 */
public class EmpresaRHFrame extends BasePanel {

    private ContatoCheckBox chkCalcularDsrComFaltas;
    private ContatoCheckBox chkCalcularMensalistasTrintaDias;
    private ContatoCheckBox chkPossuiDesoneracao;
    private CentroCustoSearchFrame pnlCentroCustoPadrao;
    private ContatoTextField txtCodCNAE;
    private ContatoTextField txtCodFPAS;
    private ContatoTextField txtCodGPS;
    private ContatoTextField txtCodTerceiros;
    private ContatoDateTextField txtDataBase;
    /**
     * Display only: it shows the company's name, and screenToCurrentObject never reads it back.
     */
    private ContatoTextField txtEmpresa;
    /**
     * newAction pre-fills 220.0, and isValidBeforeSave refuses null or any value at or below zero.
     */
    private ContatoDoubleTextField txtFatorDivisor;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtIndiceFAP;
    private ContatoDoubleTextField txtPercEmpresa;
    private ContatoDoubleTextField txtPercRat;
    private ContatoDoubleTextField txtPercTerceiros;

    public EmpresaRHFrame() {
        initComponents();
    }

    /**
     * Lays out a four-column grid where each labelled field takes two rows, label at y and field
     * at y+1. The field groups land at rows 0-1, 2-3, 4-5 and 6-7, the three checkboxes at rows
     * 8-10 and the cost centre panel at row 11.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new ContatoTextField();
        txtCodFPAS = new ContatoTextField();
        txtCodGPS = new ContatoTextField();
        txtCodTerceiros = new ContatoTextField();
        txtCodCNAE = new ContatoTextField();
        txtPercRat = new ContatoDoubleTextField();
        txtIndiceFAP = new ContatoDoubleTextField();
        txtPercEmpresa = new ContatoDoubleTextField();
        txtPercTerceiros = new ContatoDoubleTextField();
        txtFatorDivisor = new ContatoDoubleTextField();
        txtDataBase = new ContatoDateTextField();
        chkPossuiDesoneracao = new ContatoCheckBox();
        chkCalcularMensalistasTrintaDias = new ContatoCheckBox();
        chkCalcularDsrComFaltas = new ContatoCheckBox();
        pnlCentroCustoPadrao = new CentroCustoSearchFrame();

        setLayout(new GridBagLayout());

        addField("Identificador", txtIdentificador, 0, 0, 1);
        txtEmpresa.putClientProperty("ACCESS", 0);
        // Sized to 300 wide and spanning columns 1-3, unlike the 110-wide fields that addField
        // sizes.
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        addField("Empresa", txtEmpresa, 1, 0, 3);

        addField("Código FPAS", txtCodFPAS, 0, 2, 1);
        addField("Código GPS", txtCodGPS, 1, 2, 1);
        addField("Código Terceiros", txtCodTerceiros, 2, 2, 1);
        addField("CNAE", txtCodCNAE, 3, 2, 1);

        addField("% RAT", txtPercRat, 0, 4, 1);
        addField("Índice FAP", txtIndiceFAP, 1, 4, 1);
        addField("% Empresa", txtPercEmpresa, 2, 4, 1);
        addField("% Terceiros", txtPercTerceiros, 3, 4, 1);

        addField("Fator Divisor (horas)", txtFatorDivisor, 0, 6, 1);
        addField("Data-base", txtDataBase, 1, 6, 1);

        chkPossuiDesoneracao.setText("Possui desoneração da folha");
        // Each checkbox spans all four columns and sits on its own row.
        add(chkPossuiDesoneracao, constraints(0, 8, 4, new Insets(5, 5, 0, 0)));
        chkCalcularMensalistasTrintaDias.setText("Calcular mensalistas com 30 dias");
        add(chkCalcularMensalistasTrintaDias, constraints(0, 9, 4, new Insets(0, 5, 0, 0)));
        chkCalcularDsrComFaltas.setText("Descontar DSR nas faltas");
        add(chkCalcularDsrComFaltas, constraints(0, 10, 4, new Insets(0, 5, 0, 0)));

        pnlCentroCustoPadrao.setBorder(BorderFactory.createTitledBorder("Centro de Custo Padrão"));
        // Only the last row gets weightx and weighty 1.0, so it absorbs all spare space and the
        // rows above stay packed at the top-left.
        GridBagConstraints last = constraints(0, 11, 4, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlCentroCustoPadrao, last);
    }

    /**
     * The label gets a 3-pixel top inset and the field none, so each field sits right under its
     * label.
     */
    private void addField(String label, Component field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, constraints(x, y, width, new Insets(3, 5, 0, 0)));
        // Only ContatoTextField components are sized to 110x18. txtEmpresa is excluded so that the
        // 300 width set before the call survives.
        if (field instanceof ContatoTextField && field != txtEmpresa) {
            field.setMinimumSize(new Dimension(110, 18));
            field.setPreferredSize(new Dimension(110, 18));
        }
        add(field, constraints(x, y + 1, width, new Insets(0, 5, 0, 0)));
    }

    /**
     * Builds new constraints each time; the caller's Insets object is stored as given.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Filters by equality on the "empresa" property with the logged company. It returns the first
     * result, or null when the list is empty. If several records matched, only the first would be
     * used.
     */
    private EmpresaRh findEmpresaRh() throws ExceptionService {
        List<BaseFilter> filters = Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        List found = CoreService.simpleFindByFilters(getDAO(), filters);
        return found.isEmpty() ? null : (EmpresaRh) found.get(0);
    }

    /**
     * Shows the settings of the logged company when it has them.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // currentObject becomes null when the company has no record yet.
            currentObject = findEmpresaRh();
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // A lookup failure is logged and rethrown as FrameDependenceException, with the
            // service message appended to a fixed text.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os dados de RH da empresa: " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        EmpresaRh vo = (EmpresaRh) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // A record without a company leaves the name field null rather than failing.
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().getNome() : null);
            txtCodFPAS.setText(vo.getCodFPAS());
            txtCodGPS.setText(vo.getCodGPS());
            txtCodTerceiros.setText(vo.getCodTerceiros());
            txtCodCNAE.setText(vo.getCodCNAE());
            txtPercRat.setDouble(vo.getPercRat());
            txtIndiceFAP.setDouble(vo.getIndiceFAP());
            txtPercEmpresa.setDouble(vo.getPercEmpresa());
            txtPercTerceiros.setDouble(vo.getPercTerceiros());
            txtFatorDivisor.setDouble(vo.getFatorDivisor());
            txtDataBase.setCurrentDate(vo.getDataBase());
            chkPossuiDesoneracao.setSelectedFlag(vo.getPossuiDesoneracao());
            chkCalcularMensalistasTrintaDias.setSelectedFlag(vo.getCalcularMensalistasTrintaDias());
            chkCalcularDsrComFaltas.setSelectedFlag(vo.getCalcularDsrComFaltas());
            // The search panel both stores and displays the cost centre; a null value is passed
            // through as is.
            pnlCentroCustoPadrao.setAndShowCurrentObject(vo.getCentroCustoPadrao());
        }
    }

    /**
     * Writes into the record being shown, so the settings this screen does not show are kept.
     */
    @Override
    public void screenToCurrentObject() {
        EmpresaRh vo = currentObject instanceof EmpresaRh ? (EmpresaRh) currentObject : new EmpresaRh();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is set only when the record has none. An existing record therefore keeps its
        // company even if another company is logged.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setCodFPAS(txtCodFPAS.getText());
        vo.setCodGPS(txtCodGPS.getText());
        vo.setCodTerceiros(txtCodTerceiros.getText());
        vo.setCodCNAE(txtCodCNAE.getText());
        vo.setPercRat(txtPercRat.getDouble());
        vo.setIndiceFAP(txtIndiceFAP.getDouble());
        vo.setPercEmpresa(txtPercEmpresa.getDouble());
        vo.setPercTerceiros(txtPercTerceiros.getDouble());
        vo.setFatorDivisor(txtFatorDivisor.getDouble());
        vo.setDataBase(txtDataBase.getCurrentDate());
        vo.setPossuiDesoneracao(chkPossuiDesoneracao.isSelectedFlag());
        vo.setCalcularMensalistasTrintaDias(chkCalcularMensalistasTrintaDias.isSelectedFlag());
        vo.setCalcularDsrComFaltas(chkCalcularDsrComFaltas.isSelectedFlag());
        // The search panel's current object is cast, so it has to be a CentroCusto or null.
        vo.setCentroCustoPadrao((CentroCusto) pnlCentroCustoPadrao.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlCentroCustoPadrao.clearScreen();
    }

    /**
     * The company has one payroll settings record; a second one is refused.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Checked against the database for the logged company, so a record saved earlier blocks
        // this even when the screen is empty. The exception message is what refuses the action.
        if (findEmpresaRh() != null) {
            throw new ExceptionService("Só pode haver um registro de dados de RH por empresa.");
        }
        // Pre-fills the company name and a divisor of 220.0, which passes the divisor check in
        // isValidBeforeSave.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtFatorDivisor.setDouble(220.0);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Returns false without a message when no record is current. Only two rules are checked.
        // For example, a divisor of 0 shows the divisor error and moves focus to that field before
        // the cost centre is looked at.
        EmpresaRh vo = (EmpresaRh) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getFatorDivisor() == null || vo.getFatorDivisor() <= 0) {
            DialogsHelper.showError("Informe o Fator Divisor de horas!");
            txtFatorDivisor.requestFocus();
            return false;
        }
        if (vo.getCentroCustoPadrao() == null) {
            DialogsHelper.showError("Informe o Centro de Custo Padrão!");
            pnlCentroCustoPadrao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Unlike the other screens, which use CoreDAOFactory, this one takes its DAO from the
        // mentor DAOFactory.
        return DAOFactory.getInstance().getEmpresaRhDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodFPAS.requestFocus();
    }
}
