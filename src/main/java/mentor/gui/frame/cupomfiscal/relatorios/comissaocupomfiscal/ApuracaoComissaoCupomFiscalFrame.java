/*
 * Backs a Swing screen for a commission assessment record. The record holds an identifier, a
 * registration date, a company, a start and end date, and a table of items. The user enters a
 * period and presses the calculate button. A wait thread then asks AuxApuracaoComissaoCupomFiscal
 * for the items of the logged company in that period, creates a Titulo for each item with a
 * positive commission, links each item to a shared placeholder parent and adds the items to the
 * table. When the screen is saved back to an object, every table item is re-linked to the newly
 * built record. The date fields are locked after a calculation or on edit, and unlocked on new or
 * when the calculation fails.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model.ApuracaoComissaoCupomFiscalColumnModel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model.ApuracaoComissaoCupomFiscalTableModel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.RelatorioApuracaoPorRepresentante;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registers itself as the listener of its own calculate button, so actionPerformed has to tell the
 * event sources apart.
 */
public class ApuracaoComissaoCupomFiscalFrame extends BasePanel implements ActionListener {

    private static final TLogger logger = TLogger.get(ApuracaoComissaoCupomFiscalFrame.class);

    /**
     * Placeholder parent set on freshly calculated items before a real record is built. It is
     * created once and then reused, and its dates are overwritten from the date fields on every
     * access.
     */
    private ApuracaoComissaoCupomFiscal apuracaoComissaoCupomFiscalFake;

    private ContatoButton btnCalcularApuracao;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlApuracoes;
    private ContatoPanel pnlApuracoesOperations;
    private ContatoPanel pnlBody;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlHeader;
    private JScrollPane scrollApuracoes;
    private ContatoTable tblApuracoes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public ApuracaoComissaoCupomFiscalFrame() {
        // The order matters: components must exist before listeners are attached to them, and
        // initTables replaces the temporary model that initComponents installs.
        initComponents();
        initListeners();
        initTables();
    }

    /**
     * Builds a header row holding identifier, registration date and company, each label above its
     * field. The body beneath holds the titled date-range panel and then the table panel, which
     * stretches to fill the remaining space.
     */
    private void initComponents() {

        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        lblEmpresa = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        pnlBody = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlApuracoes = new ContatoPanel();
        scrollApuracoes = new JScrollPane();
        tblApuracoes = new ContatoTable();
        pnlApuracoesOperations = new ContatoPanel();
        btnCalcularApuracao = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 180, 0, 0);
        pnlHeader.add(lblDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 180, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        lblEmpresa.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHeader.add(lblEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(pnlHeader, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder(null, "Data Apuração", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDatas.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBody.add(pnlDatas, gridBagConstraints);

        pnlApuracoes.setBorder(BorderFactory.createTitledBorder(""));

        // Temporary four-by-four model; initTables swaps it for the item table model and column
        // model.
        tblApuracoes.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        scrollApuracoes.setViewportView(tblApuracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlApuracoes.add(scrollApuracoes, gridBagConstraints);

        // The button size is fixed at 180 by 20 through minimum, preferred and maximum, so the
        // layout cannot stretch or shrink it.
        btnCalcularApuracao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCalcularApuracao.setText("Calcular Apuracao");
        btnCalcularApuracao.setMaximumSize(new Dimension(180, 20));
        btnCalcularApuracao.setMinimumSize(new Dimension(180, 20));
        btnCalcularApuracao.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlApuracoesOperations.add(btnCalcularApuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlApuracoes.add(pnlApuracoesOperations, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlBody.add(pnlApuracoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlBody, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // currentObject may be null (for example, when nothing is loaded), in which case the
        // screen is left unchanged.
        ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Shows the loaded record's items using the same table call that calculated items go
            // through.
            tblApuracoes.addRows(vo.getItensApuracaoComissaoCupomFiscal(), false);
            // Keeps the update timestamp so screenToCurrentObject can copy it back into the
            // rebuilt record.
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call instead of mutating currentObject, so every field,
        // including the update timestamp, must be copied here.
        ApuracaoComissaoCupomFiscal vo = new ApuracaoComissaoCupomFiscal();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        // Re-points each table item from the placeholder parent to this new record before it
        // becomes currentObject.
        vo.setItensApuracaoComissaoCupomFiscal(getItensApuracaoComissaoCupomFiscal(vo, tblApuracoes.getObjects()));
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
        // Loads the record and its item collection one level deep, then each item with its payment
        // Titulo and its representative, so the screen and table can read them. Any
        // ExceptionService is only logged, and the loop stops at the first failure.
        ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) o;
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, vo, 1);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getItensApuracaoComissaoCupomFiscal(), 1);
            for (ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal : vo.getItensApuracaoComissaoCupomFiscal()) {
                Service.initialize(BaseDAO.GENERIC_DAO, itemApuracaoComissaoCupomFiscal, 1);
                Service.initialize(BaseDAO.GENERIC_DAO, itemApuracaoComissaoCupomFiscal.getTituloPagamento(), 1);
                Service.initialize(BaseDAO.GENERIC_DAO, itemApuracaoComissaoCupomFiscal.getRepresentante(), 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Unlocks the period before the base new action runs, so a new record can take a fresh
        // period.
        unblockDataFields();
        super.newAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Locks the period of an existing record; getFirstFocus then lands on the calculate button
        // instead of the disabled start date.
        blockDataFields();
        super.editAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoComissaoCupomFiscal();
    }

    @Override
    public void getFirstFocus() {
        // The start date is enabled only while the period is unlocked, so focus follows that lock
        // state.
        if (this.txtDataInicial.isEnabled()) {
            this.txtDataInicial.requestFocus();
        } else {
            this.btnCalcularApuracao.requestFocus();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the calculate button is wired to this listener; any other source is ignored.
        if (e.getSource().equals(btnCalcularApuracao)) {
            executeCalcularApuracao();
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame instance with the per-representative report added as a
        // panel.
        RelatoriosBaseFrame relatorios = RelatoriosBaseFrame.getInstance();
        relatorios.putPanel("Apuracao por Representante", new RelatorioApuracaoPorRepresentante());
        relatorios.setVisible(true);
    }

    private void initListeners() {
        btnCalcularApuracao.addActionListener(this);
    }

    private void initTables() {
        // Starts with an empty item list, and makes the table read-write once the real model and
        // columns are set.
        tblApuracoes.setModel(new ApuracaoComissaoCupomFiscalTableModel(new ArrayList<ItemApuracaoComissaoCupomFiscal>()));
        tblApuracoes.setColumnModel(new ApuracaoComissaoCupomFiscalColumnModel());
        tblApuracoes.setReadWrite();
    }

    /**
     * Validates the period and only then runs the calculation on the wait thread. Both dates must
     * be present and the start must not be after the end: start and end on the same day passes,
     * while a start one day after the end shows the notice and focuses the start date.
     */
    private void executeCalcularApuracao() {
        ExecuteWithWait executeWithWait = new ExecuteWithWait() {

            @Override
            public void execute() {
                calcularApuracoes();
            }
        };
        if (txtDataInicial.getCurrentDate() != null && txtDataFinal.getCurrentDate() != null &&
            (txtDataInicial.getCurrentDate().before(txtDataFinal.getCurrentDate()) || txtDataInicial.getCurrentDate().equals(txtDataFinal.getCurrentDate()))) {
            ThreadExecuteWithWait.execute(executeWithWait);
            ThreadExecuteWithWait.setMessage("Calculando Apurações...");
        } else {
            DialogsHelper.showInfo("Favor informar o periodo da apuração!");
            txtDataInicial.requestFocus();
        }
    }

    /**
     * Locks the period first, because generateTitulo and the placeholder parent re-read the date
     * fields while the items are processed. Titles are generated before the items reach the table,
     * so rows appear with their Titulo already set. On any exception the dates are unlocked, an
     * error is shown, and no rows are added.
     */
    private void calcularApuracoes() {
        try {
            blockDataFields();
            List<ItemApuracaoComissaoCupomFiscal> itensApuracaoComissaoCupomFiscal = AuxApuracaoComissaoCupomFiscal.calcularApuracoesComissaoCupomFiscal(txtDataInicial.getCurrentDate(),
                    txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa());
            generateTitulos(itensApuracaoComissaoCupomFiscal);
            setItensOnTable(itensApuracaoComissaoCupomFiscal);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            unblockDataFields();
            DialogsHelper.showError("Erro ao calcular as apurações!");
        }
    }

    /**
     * Both setReadOnly and setEnabled(false) are applied; getFirstFocus checks only the enabled
     * state.
     */
    private void blockDataFields() {
        txtDataInicial.setReadOnly();
        txtDataInicial.setEnabled(false);
        txtDataFinal.setReadOnly();
        txtDataFinal.setEnabled(false);
    }

    private void unblockDataFields() {
        txtDataInicial.setReadWrite();
        txtDataInicial.setEnabled(true);
        txtDataFinal.setReadWrite();
        txtDataFinal.setEnabled(true);
    }

    private void setItensOnTable(List<ItemApuracaoComissaoCupomFiscal> itensApuracaoComissaoCupomFiscal) {
        // Every calculated item gets the placeholder parent, whose dates are refreshed from the
        // fields on each call.
        for (ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal : itensApuracaoComissaoCupomFiscal) {
            itemApuracaoComissaoCupomFiscal.setApuracaoComissaoCupomFiscal(getApuracaoComissaoCupomFiscalFake());
        }
        tblApuracoes.addRows(itensApuracaoComissaoCupomFiscal, false);
    }

    private void generateTitulos(List<ItemApuracaoComissaoCupomFiscal> itensApuracaoComissaoCupomFiscal) {
        // Only items whose commission is non-null and above zero get a title. An item with 0, a
        // negative value or null keeps whatever title it had.
        for (ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal : itensApuracaoComissaoCupomFiscal) {
            if (itemApuracaoComissaoCupomFiscal.getValorComissao() != null && itemApuracaoComissaoCupomFiscal.getValorComissao() > 0) {
                itemApuracaoComissaoCupomFiscal.setTituloPagamento(generateTitulo(itemApuracaoComissaoCupomFiscal));
            }
        }
    }

    /**
     * Asks the service for a title using the item's representative and commission, the period from
     * the date fields, and the financial document type and collection portfolio (argument 0) from
     * the logged financial options. On ExceptionService it logs the error, shows a dialog and
     * returns null. The item then gets a null title, and generateTitulos moves on, showing one
     * dialog per failing item.
     */
    private Titulo generateTitulo(ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal) {
        try {
            return AuxApuracaoComissaoCupomFiscal.gerarTituloRepresentanteApuracaoCupomFiscal(itemApuracaoComissaoCupomFiscal.getRepresentante(),
                    itemApuracaoComissaoCupomFiscal.getValorComissao(), txtDataInicial.getCurrentDate(),
                    txtDataFinal.getCurrentDate(), StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro(),
                    Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar titulo para o representante!");
        }
        return null;
    }

    /**
     * Creates the placeholder lazily, then overwrites its dates with the current field values on
     * every call, so items calculated earlier share the same instance and see the latest dates.
     */
    public ApuracaoComissaoCupomFiscal getApuracaoComissaoCupomFiscalFake() {
        if (this.apuracaoComissaoCupomFiscalFake == null) {
            this.apuracaoComissaoCupomFiscalFake = new ApuracaoComissaoCupomFiscal();
        }
        this.apuracaoComissaoCupomFiscalFake.setDataInicial(txtDataInicial.getCurrentDate());
        this.apuracaoComissaoCupomFiscalFake.setDataFinal(txtDataFinal.getCurrentDate());
        return apuracaoComissaoCupomFiscalFake;
    }

    /**
     * Sets the given record as parent of each item and returns the same list, changed in place.
     */
    private List<ItemApuracaoComissaoCupomFiscal> getItensApuracaoComissaoCupomFiscal(ApuracaoComissaoCupomFiscal vo, List<ItemApuracaoComissaoCupomFiscal> itensApuracaoComissaoCupomFiscal) {
        for (ItemApuracaoComissaoCupomFiscal itemApuracaoComissaoCupomFiscal : itensApuracaoComissaoCupomFiscal) {
            itemApuracaoComissaoCupomFiscal.setApuracaoComissaoCupomFiscal(vo);
        }
        return itensApuracaoComissaoCupomFiscal;
    }
}
