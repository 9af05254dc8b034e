/*
 * Edits an ApuracaoLocacao built from one ContratoLocacao. The user picks the contract and the
 * dates, Apurar hands them to ApuracaoLocacaoUtilities, and the resulting ApuracaoLocacaoContrato
 * rows go into the upper table. Selecting a row loads its ApuracaoLocacaoContratoBem rows into the
 * BensEventosEditFrame below, and the popup trigger on a selected row opens
 * ApuracaoLocacaoContratoPopup. On save, screenToCurrentObject copies the dates and table rows
 * into the entity, and isValidBeforeSave then checks that entity. The period, initial date, final
 * date and days only feed the calculation and are not written to the entity.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.locacao.apuracaolocacao.PesquisarApuracaoPorContratoAuxFrame;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.apuracaolocacao.ApuracaoLocacaoUtilities;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Apuracao de locacao de um unico contrato: o contrato e apurado no periodo e ate a data de
 * apuracao (o mesmo calculo da apuracao geral), com seus bens e eventos; a apuracao e salva com as
 * datas de emissao e vencimento informadas. A opcao Pesquisar por Contrato traz as apuracoes de um
 * identificador ou do numero de um contrato (PesquisarApuracaoPorContratoAuxFrame).
 */
public class ApuracaoLocacaoIndividualFrame extends BasePanel implements OptionMenuClass {

    /**
     * Static, so all instances share it; apurar uses it to log calculation failures.
     */
    private static final TLogger logger = TLogger.get(ApuracaoLocacaoIndividualFrame.class);

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlContratoLocacao;
    private ContatoDateTextField txtPeriodo;
    private ContatoDateTextField txtDataApuracao;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    /**
     * Passed to the calculation as read from the field; unlike the four dates, apurar does not
     * require it.
     */
    private ContatoIntegerTextField txtDiasApurado;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoButton btnApurar;
    private ContatoTable tblApuracaoLocacaoContrato;
    /**
     * Holds the bens and eventos tables of the selected calculation row; the selection listener
     * refills it.
     */
    private BensEventosEditFrame pnlBensEventos;

    public ApuracaoLocacaoIndividualFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
        pnlContratoLocacao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(ContratoLocacao.class));
        tblApuracaoLocacaoContrato.setModel(new ApuracaoLocacaoContratoTableModel(null));
        tblApuracaoLocacaoContrato.setColumnModel(new ApuracaoLocacaoContratoColumnModel());
        tblApuracaoLocacaoContrato.setReadWrite();
        // Runs on every selection change: the events table is emptied and the bens table receives
        // the selected row's ApuracaoLocacaoContratoBem list, or an empty list when the selection
        // is cleared.
        tblApuracaoLocacaoContrato.getSelectionModel().addListSelectionListener(e -> {
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) tblApuracaoLocacaoContrato.getSelectedObject();
            pnlBensEventos.getEventosTable().clear();
            pnlBensEventos.getBensTable().addRows(a != null ? a.getApuracaoLocacaoContratoBem() : new ArrayList(), false);
        });
        tblApuracaoLocacaoContrato.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // Checked on release: the popup opens only when this release is the platform's
                // popup trigger and a row is selected, so the popup always has a row to act on.
                if (e.isPopupTrigger() && tblApuracaoLocacaoContrato.getSelectedObject() != null) {
                    new ApuracaoLocacaoContratoPopup(tblApuracaoLocacaoContrato).show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
        btnApurar.addActionListener(e -> apurar());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlContratoLocacao = new SearchEntityFrame();
        txtPeriodo = new ContatoDateTextField();
        txtDataApuracao = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDiasApurado = new ContatoIntegerTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        btnApurar = new ContatoButton();
        btnApurar.setText("Apurar");
        tblApuracaoLocacaoContrato = new ContatoTable();
        pnlBensEventos = new BensEventosEditFrame();

        // Each addField pair takes two grid rows. The first fields use rows 0 and 1, the contract
        // search uses row 2, emission, due date and the button use rows 3 and 4, the calculation
        // table uses row 5 and the bens/eventos panel row 6.
        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0);
        addField("Data Apuração", txtDataApuracao, 1, 0);
        addField("Período", txtPeriodo, 2, 0);
        addField("Data Inicial", txtDataInicial, 3, 0);
        addField("Data Final", txtDataFinal, 4, 0);
        addField("Dias Apurados", txtDiasApurado, 5, 0);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 7;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(pnlContratoLocacao, c);
        addField("Data Emissão", txtDataEmissao, 0, 3);
        addField("Data Vencimento", txtDataVencimento, 1, 3);
        addField("", btnApurar, 2, 3);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 7;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // Extra height is split 40/60 between the calculation table and the bens/eventos panel
        // below it.
        c.weighty = 0.4;
        c.insets = new Insets(5, 5, 0, 5);
        add(new JScrollPane(tblApuracaoLocacaoContrato), c);
        // Cloned so the panel below keeps the table's fill, column span and full horizontal
        // weight; only the row, weight and insets change.
        c = (GridBagConstraints) c.clone();
        c.gridy = 6;
        c.weighty = 0.6;
        c.insets = new Insets(5, 5, 5, 5);
        add(pnlBensEventos, c);
    }

    /**
     * Places the label at (x, y) and the field right below it at (x, y + 1), both anchored
     * top-left; an empty label still takes its cell, so the button lines up with the fields beside
     * it.
     */
    private void addField(String label, JComponent field, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        // Buttons keep their natural size, while every other field is pinned to 100 by 18 pixels
        // so the columns line up.
        if (!(field instanceof ContatoButton)) {
            field.setMinimumSize(new Dimension(100, 18));
            field.setPreferredSize(new Dimension(100, 18));
        }
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataApuracao.setCurrentDate(vo.getDataApuracao());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            tblApuracaoLocacaoContrato.addRows(vo.getApuracaoLocacaoContrato(), false);
            // The contract panel shows the contract of the first row, since apurar only ever
            // builds rows for one contract; a record with no rows leaves the panel as it was.
            if (!vo.getApuracaoLocacaoContrato().isEmpty()) {
                pnlContratoLocacao.setAndShowCurrentObject(vo.getApuracaoLocacaoContrato().get(0).getContratoLocacao());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded entity so its identifier and other data survive; a fresh
        // ApuracaoLocacao is made only when nothing, or another type, is loaded.
        ApuracaoLocacao vo = currentObject instanceof ApuracaoLocacao ? (ApuracaoLocacao) currentObject : new ApuracaoLocacao();
        vo.setDataApuracao(txtDataApuracao.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        // The logged company is set only for new records, so editing keeps the original company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Each table row is pointed back at this entity as its parent. Rows are gathered into a
        // separate list first, so clearing the entity's list below cannot lose them even if the
        // table holds that same list.
        List<ApuracaoLocacaoContrato> contratos = new ArrayList<>();
        for (Object o : tblApuracaoLocacaoContrato.getObjects()) {
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) o;
            a.setApuracaoLocacao(vo);
            contratos.add(a);
        }
        // Clearing and refilling keeps the same list object on the entity instead of replacing it.
        vo.getApuracaoLocacaoContrato().clear();
        vo.getApuracaoLocacaoContrato().addAll(contratos);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoLocacao();
    }

    @Override
    public void getFirstFocus() {
        txtDataApuracao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the calculation table and both bens/eventos tables are emptied
        // so no rows from the previous record remain.
        super.clearScreen();
        tblApuracaoLocacaoContrato.clear();
        pnlBensEventos.getBensTable().clear();
        pnlBensEventos.getEventosTable().clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New records start with today as the calculation date.
        txtDataApuracao.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the entity, not the fields, so it sees what screenToCurrentObject last copied; it
        // stops at the first failure and focuses the field to fix, in the order calculation date,
        // emission and due dates, then at least one calculated row.
        ApuracaoLocacao vo = (ApuracaoLocacao) currentObject;
        if (vo.getDataApuracao() == null) {
            DialogsHelper.showError("Primeiro, informe a Data de Apuração.");
            txtDataApuracao.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null || vo.getDataVencimento() == null) {
            DialogsHelper.showError("Primeiro, informe as Datas de Emissão e Vencimento.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getApuracaoLocacaoContrato().isEmpty()) {
            DialogsHelper.showError("Primeiro, apure o contrato.");
            btnApurar.requestFocus();
            return false;
        }
        return true;
    }

    private void apurar() {
        if (!isAllowAction()) {
            return;
        }
        ContratoLocacao contrato = (ContratoLocacao) pnlContratoLocacao.getCurrentObject();
        if (contrato == null) {
            DialogsHelper.showError("Primeiro, informe o Contrato de Locação.");
            pnlContratoLocacao.requestFocus();
            return;
        }
        // All four dates are required: for example, a filled calculation date and period with an
        // empty final date stops here with one message and focus on the calculation date.
        if (txtDataApuracao.getCurrentDate() == null || txtPeriodo.getCurrentDate() == null
                || txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data de apuração, o período e as datas inicial e final.");
            txtDataApuracao.requestFocus();
            return;
        }
        try {
            // The utility takes a list, so the single contract is wrapped in a one-element list;
            // the arguments follow in the order period, calculation date, initial date, final date
            // and days.
            List<ApuracaoLocacaoContrato> apurados = ApuracaoLocacaoUtilities.buildApuracaoLocacaoContrato(Arrays.asList(contrato),
                    txtPeriodo.getCurrentDate(), txtDataApuracao.getCurrentDate(), txtDataInicial.getCurrentDate(),
                    txtDataFinal.getCurrentDate(), txtDiasApurado.getInteger());
            tblApuracaoLocacaoContrato.addRows(apurados, false);
            // An empty result is not treated as an error; the user only gets an informational
            // message.
            if (apurados.isEmpty()) {
                DialogsHelper.showInfo("Nada a apurar para o contrato no período.");
            }
        } catch (ExceptionService | ExceptionValidacaoContratoLocacao | ExceptionAvaliadorExpressoes ex) {
            // Failures from the calculation, contract validation or expression evaluation are
            // logged and shown with their message; the table is untouched because addRows is never
            // reached.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao apurar o contrato. " + ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        // Option id 1 is the only one offered, and processOption matches on the same id.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Contrato"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // Opens the search dialog without passing anything from this screen.
            PesquisarApuracaoPorContratoAuxFrame.showDialog();
        }
    }
}
