/*
 * Edit screen for one production-period record, built on BasePanel, which supplies currentObject
 * and the base new and find actions. currentObjectToScreen copies a loaded record into the fields,
 * and screenToCurrentObject builds a fresh record from them. isValidBeforeSave then reads
 * currentObject, so the screen must already have been copied into it. The order-search date type
 * is stored as a short code matched to three radio buttons: 0 for emission date, 1 for expected
 * shipment date and 2 for expected billing date. Records are read and written through the DAO from
 * getDAO, and both find paths pass true as the class filter.
 */
package mentor.gui.frame.manufatura.periodoproducaopcp;

import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class PeriodoProducaoFrame extends BasePanel {

    /**
     * The description column count is set after initComponents, because txtDescricao does not
     * exist before that call.
     */
    public PeriodoProducaoFrame() {
        initComponents();
        txtDescricao.setColuns(100);
    }
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    /**
     * Grouping the three radio buttons lets only one order-search date type be selected at a time.
     */
    private ContatoButtonGroup groupPesquisaData;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataFinalPesqPedido;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoDateTimeTextField txtDataInicialPesqPedido;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Rows from top to bottom: identifier, registration date and company, the Ativo box,
     * description, the order-search type buttons, the order-search date range, then the period
     * date range. Columns 0 and 1 hold the start and end of each date pair.
     */
    private void initComponents() {

        groupPesquisaData = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        contatoPanel1 = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataPrevFaturamento = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalPesqPedido = new ContatoDateTimeTextField();
        txtDataInicialPesqPedido = new ContatoDateTimeTextField();
        contatoLabel6 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Spans all four columns, so the wide description field does not stretch column 0 and push
        // the identifier and date columns apart.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only weighted cell, at the bottom right, takes the extra space so the rest of the
        // form stays anchored at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 1, 0);
        add(txtDataFinal, gridBagConstraints);

        groupPesquisaData.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data emissão");
        contatoPanel1.add(rdbDataEmissao, new GridBagConstraints());

        groupPesquisaData.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saída");
        contatoPanel1.add(rdbDataPrevSaida, new GridBagConstraints());

        groupPesquisaData.add(rdbDataPrevFaturamento);
        rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        contatoPanel1.add(rdbDataPrevFaturamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel5.setText("Data Final Pesquisa Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 1, 0);
        add(txtDataFinalPesqPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicialPesqPedido, gridBagConstraints);

        contatoLabel6.setText("Data Inicial Pesquisa Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);
    }

    /**
     * A null currentObject leaves every field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        PeriodoProducao vo = (PeriodoProducao) currentObject;

        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            // Any code other than 0 or 2, including null, selects the shipment-date button. For
            // example, a stored 1 or 5 shows shipment, and a null shows shipment and is saved back
            // as 1.
            if ((vo.getTipoPesquisaDataPed() != null) && (vo.getTipoPesquisaDataPed() == 0)) {
                rdbDataEmissao.setSelected(true);
            } else if ((vo.getTipoPesquisaDataPed() != null) && (vo.getTipoPesquisaDataPed() == 2)) {
                rdbDataPrevFaturamento.setSelected(true);
            } else {
                rdbDataPrevSaida.setSelected(true);
            }
            txtDataFinalPesqPedido.setCurrentDate(vo.getDataFinalPesqPed());
            txtDataInicialPesqPedido.setCurrentDate(vo.getDataInicialPesqPed());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so values of the previous currentObject that have
        // no field on this screen are not carried over.
        PeriodoProducao vo = new PeriodoProducao();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // Reverse of the load mapping. When no button is selected, as on a fresh screen, the else
        // branch stores 1, so the saved code is always 0, 1 or 2.
        if (rdbDataEmissao.isSelected()) {
            vo.setTipoPesquisaDataPed((short) 0);
        } else if (rdbDataPrevFaturamento.isSelected()) {
            vo.setTipoPesquisaDataPed((short) 2);
        } else {
            vo.setTipoPesquisaDataPed((short) 1);
        }
        vo.setDataFinalPesqPed(txtDataFinalPesqPedido.getCurrentDate());
        vo.setDataInicialPesqPed(txtDataInicialPesqPedido.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPeriodoProducao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks run in a fixed order: description, initial date, final date, then the two dates
     * together. The first failure shows its message, focuses the matching field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {

        PeriodoProducao vo = (PeriodoProducao) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicial());

        if (!retValue) {
            DialogsHelper.showError("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // A false result from the two-date check is reported as the final date being before the
        // initial one, and focus goes to the initial date field.
        retValue = TextValidation.validateRequired(vo.getDataInicial(), vo.getDataFinal());

        if (!retValue) {
            DialogsHelper.showError("Campo data final deve ser maior ou igual a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        // Reached only when all four checks passed, so retValue is true here.
        return retValue;
    }

    /**
     * After the base class resets the screen, the Ativo box is set to flag 1, so a new period
     * starts checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcAtivo.setSelectedFlag((short) 1);
    }

    /**
     * Uses the base find with the class filter set to true.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(true);
    }

    /**
     * The useClassFilter argument is ignored, and true is always passed to the base lookup.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, true);
    }
}
