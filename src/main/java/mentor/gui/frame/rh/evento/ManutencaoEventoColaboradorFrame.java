/*
 * Runs a screen that builds batches of colaborador event items by opening or closing an event type
 * over a date range. The user picks a TipoCalculoEvento, the Abertura or Encerramento mode, the
 * dates and a value, and can filter by cost center and sindicato. Processar Eventos validates
 * these inputs, locks the main fields, and sends a CoreRequestContext to the colaborador event
 * maintenance service; the returned items fill the table. The user can prune rows with Remover
 * Eventos. screenToCurrentObject then packs the screen and the table rows into a
 * ManutencaoEventoColaborador for the DAO that getDAO returns.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.ManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.evento.model.ManutencaoEventosColumnModel;
import mentor.gui.frame.rh.evento.model.ManutencaoEventosTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Listens to its own radio buttons and buttons; initEvents registers this instance as the single
 * listener, and actionPerformed dispatches by event source.
 */
public class ManutencaoEventoColaboradorFrame extends BasePanel implements ActionListener {

    /**
     * Receives the ExceptionService failures caught in both service calls and in afterShow, before
     * the same message is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnProcessarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoComboBox cmbSindicato;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    /**
     * Groups the two mode radio buttons so at most one is selected; validarDados still checks for
     * the case where neither has been chosen yet.
     */
    private ContatoButtonGroup grupoTipoCAT;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    /**
     * Holds the selected TipoCalculoEvento; validarDados requires it, and both service calls send
     * it as "tpCalculo".
     */
    private AutoCompleteSearchEntityFrame pnlEvento;
    private ContatoRadioButton rdbAbertura;
    private ContatoRadioButton rdbEncerramento;
    /**
     * Rows are ItemManutencaoEventoColaborador objects: service results go in, and
     * screenToCurrentObject reads them back out through getObjects.
     */
    private ContatoTable tblEventos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoDoubleTextField txtValor;

    /**
     * initTable must run after initComponents, because it replaces the placeholder model that
     * initComponents puts on tblEventos. initEvents must also run after initComponents, since it
     * attaches listeners to the components created there.
     */
    public ManutencaoEventoColaboradorFrame() {
        initComponents();
        initTable();
        initEvents();
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        // Configures the event finder with its DAO and "evento.descricao" as the searched
        // property, so the user looks up calculation types by their event's description.
        pnlEvento.build(DAOFactory.getInstance().getTipoCalculoEventoDAO(), new String[]{"evento.descricao"}, "identificador", 1);
    }

    /**
     * Lays the form out in GridBag rows: header, event finder, mode panel, date and value labels,
     * date and value fields, cost center, sindicato label and combo, the two buttons, and the
     * table. The table sits in the last row with both weights at 1.0, so it alone absorbs extra
     * space when the panel is resized.
     */
    private void initComponents() {

        grupoTipoCAT = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        pnlEvento = new AutoCompleteSearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        rdbAbertura = new ContatoRadioButton();
        rdbEncerramento = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        btnProcessarEventos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        txtDataInicio = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        btnRemoverEventos = new ContatoButton();
        txtValor = new ContatoDoubleTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel4 = new ContatoLabel();
        cmbSindicato = new ContatoComboBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        add(pnlEvento, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Manutencao de Eventos"));
        contatoPanel2.setMinimumSize(new Dimension(300, 45));
        contatoPanel2.setPreferredSize(new Dimension(300, 45));

        grupoTipoCAT.add(rdbAbertura);
        rdbAbertura.setText("Abertura ");
        contatoPanel2.add(rdbAbertura, new GridBagConstraints());

        grupoTipoCAT.add(rdbEncerramento);
        rdbEncerramento.setText("Encerramento");
        contatoPanel2.add(rdbEncerramento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        btnProcessarEventos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnProcessarEventos.setText("Processar Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnProcessarEventos, gridBagConstraints);

        // Placeholder four-column model; initTable swaps it for the real table and column models.
        tblEventos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // Spans five columns while the other rows use at most four, so the table stretches under
        // every field above it.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnRemoverEventos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverEventos.setText("Remover Eventos");
        btnRemoverEventos.setMaximumSize(new Dimension(159, 27));
        btnRemoverEventos.setMinimumSize(new Dimension(159, 27));
        btnRemoverEventos.setPreferredSize(new Dimension(159, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemoverEventos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlCentroCusto, gridBagConstraints);
        contatoLabel4.setText("Sindicato");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbSindicato.setMinimumSize(new Dimension(350, 25));
        cmbSindicato.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSindicato, gridBagConstraints);
    }

    /**
     * Copies a loaded ManutencaoEventoColaborador onto the screen. The identifier is pushed to the
     * header only when it is positive, which leaves the header untouched for records that were
     * never saved.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ManutencaoEventoColaborador vo = (ManutencaoEventoColaborador) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            pnlEvento.setCurrentObject(vo.getTpCalculo());
            pnlEvento.currentObjectToScreen();
            txtDataInicio.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtValor.setDouble(vo.getValor());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // 1 = abertura, 2 = encerramento
            if (vo.getAberturaEncerramento().equals((short) 1)) {
                this.rdbAbertura.setSelected(true);
            } else {
                this.rdbEncerramento.setSelected(true);
            }
            // Shows the record's saved items in place of a service result, so a loaded record
            // displays exactly the rows it was saved with.
            tblEventos.addRows(vo.getEventos(), false);
        }
    }

    /**
     * Builds a fresh ManutencaoEventoColaborador on every call instead of editing the previous
     * one. Only a positive header identifier is copied, so a new record reaches the DAO without
     * one.
     */
    @Override
    public void screenToCurrentObject() {
        ManutencaoEventoColaborador vo = new ManutencaoEventoColaborador();
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setTpCalculo((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setDataInicial(txtDataInicio.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // If neither radio button is selected, the record is stored as 2 (Encerramento).
        if (this.rdbAbertura.isSelected()) {
            vo.setAberturaEncerramento((short) 1);
        } else {
            vo.setAberturaEncerramento((short) 2);
        }
        vo.setValor(txtValor.getDouble());
        vo.setEventos(tblEventos.getObjects());
        // Sets the back-reference from each table item to the new parent, so every item points at
        // the object being saved and not at one built earlier.
        for (ItemManutencaoEventoColaborador item : vo.getEventos()) {
            item.setManutencaoEvento(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManutencaoEventoColaborador();
    }

    @Override
    public void getFirstFocus() {
        this.pnlEvento.requestFocus();
    }

    /**
     * Removing the row sorter keeps view row indices equal to model row indices, so selected rows
     * map directly to the stored items.
     */
    private void initTable() {
        tblEventos.setDontController();
        tblEventos.setRowSorter(null);
        tblEventos.setModel(new ManutencaoEventosTableModel(new ArrayList()));
        tblEventos.setColumnModel(new ManutencaoEventosColumnModel());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both radio buttons route to habilitarCampos, so the editable date fields follow the
        // chosen mode as soon as it changes.
        if (e.getSource().equals(this.btnProcessarEventos)) {
            processarEventos();
        } else if (e.getSource().equals(this.rdbAbertura)) {
            habilitarCampos();
        } else if (e.getSource().equals(this.rdbEncerramento)) {
            habilitarCampos();
        } else if (e.getSource().equals(this.btnRemoverEventos)) {
            removerEventos();
        }
    }

    /**
     * The main fields are locked before the service call, whether it then succeeds or fails. Only
     * newAction unlocks them, so one screen runs a single batch per new record. The cost center
     * finder and the sindicato combo are not locked.
     */
    private void processarEventos() {
        if (validarDados()) {
            desabilitarCampos();
            if (rdbAbertura.isSelected()) {
                executarAcaoAbertura();
            } else if (rdbEncerramento.isSelected()) {
                executarAcaoFechamento();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and moves focus to
     * the offending field. Opening requires a start date and closing requires a final date; the
     * other date is optional in each mode.
     */
    private boolean validarDados() {
        if (pnlEvento.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o Evento.");
            pnlEvento.requestFocus();
            return false;
        }
        if (rdbAbertura.isSelected() != true && rdbEncerramento.isSelected() != true) {
            DialogsHelper.showError("Primeiro, informe o tipo de manutenção.");
            rdbAbertura.requestFocus();
            return false;
        }
        if (rdbAbertura.isSelected() == true && txtDataInicio.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data de inicio.");
            txtDataInicio.requestFocus();
            return false;
        }
        if (rdbEncerramento.isSelected() == true && txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opening keeps both dates editable. Closing makes the start date read-only, since
     * executarAcaoFechamento sends only the final date. With no mode selected, nothing changes.
     */
    private void habilitarCampos() {
        if (rdbAbertura.isSelected()) {
            txtDataInicio.setEditable(true);
            txtDataFinal.setEditable(true);
        } else if (rdbEncerramento.isSelected()) {
            txtDataInicio.setEditable(false);
            txtDataFinal.setEditable(true);

        }

    }

    private void initEvents() {
        rdbAbertura.addActionListener(this);
        rdbEncerramento.addActionListener(this);
        btnProcessarEventos.addActionListener(this);
        btnRemoverEventos.addActionListener(this);
    }

    /**
     * Disables the mode, event, dates and value so the inputs match the batch that was produced.
     * manageStateComponents is called right after setEnabled(false) on the event finder so that
     * the finder refreshes its own components for the new state.
     */
    private void desabilitarCampos() {
        rdbAbertura.setEnabled(false);
        rdbEncerramento.setEnabled(false);
        pnlEvento.setEnabled(false);
        pnlEvento.manageStateComponents();
        txtDataInicio.setEnabled(false);
        txtDataFinal.setEnabled(false);
        txtValor.setEnabled(false);
    }

    /**
     * Clears the table first, so a failed call leaves it empty instead of showing stale rows. The
     * optional filters are encoded as numbers: with no cost center, "filtrarCC" is 0 and
     * "centroCusto" is 0L; with a cost center whose identifier is 15, they become 1 and 15L. In
     * the same way, an empty sindicato combo sends 0L.
     */
    private void executarAcaoAbertura() {
        try {
            tblEventos.clearTable();
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("tpCalculo", pnlEvento.getCurrentObject());
            request.setAttribute("dataInicio", txtDataInicio.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            request.setAttribute("valor", txtValor.getDouble());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("sindicato", cmbSindicato.getSelectedItem() != null ? ((Sindicato) cmbSindicato.getSelectedItem()).getIdentificador().longValue() : 0L);
            request.setAttribute("filtrarCC", pnlCentroCusto.getCurrentObject() != null ? (short) 1 : (short) 0);
            request.setAttribute("centroCusto", centroCusto != null ? centroCusto.getIdentificador().longValue() : 0L);
            // The service result is treated as a list of table rows and loaded as returned, with
            // "executarAcaoAberturaEventos" as the operation name.
            List ret = (List) CoreServiceFactory.getServiceManutencaoEventosColaborador().execute(request, "executarAcaoAberturaEventos");
            if (ret == null || ret.isEmpty()) {
                DialogsHelper.showError("Nehum colaborador encontrado!");
            }
            tblEventos.addRows(ret, false);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Closing run: the only date sent is the final date. addRows is not an append, so the returned
     * items replace any rows already shown.
     */
    private void executarAcaoFechamento() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // Uses the same filter encoding as executarAcaoAbertura, but leaves out "dataInicio"
            // and "valor".
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            request.setAttribute("tpCalculo", pnlEvento.getCurrentObject());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("filtrarCC", pnlCentroCusto.getCurrentObject() != null ? (short) 1 : (short) 0);
            request.setAttribute("centroCusto", centroCusto != null ? centroCusto.getIdentificador().longValue() : 0L);
            request.setAttribute("sindicato", cmbSindicato.getSelectedItem() != null ? ((Sindicato) cmbSindicato.getSelectedItem()).getIdentificador().longValue() : 0L);
            List ret = (List) CoreServiceFactory.getServiceManutencaoEventosColaborador().execute(request, "executarAcaoFechamentoEventos");
            if (ret.isEmpty()) {
                // The empty-result message names the chosen event by its description in upper
                // case; the rows are still loaded afterward.
                DialogsHelper.showInfo("Não existem " + ((TipoCalculoEvento) pnlEvento.getCurrentObject()).getEvento().getDescricao().toUpperCase() + "  serem encerrados. ");
            }
            // Each returned item is cast to ItemManutencaoEventoColaborador, and its event's final
            // date is set to the date on screen before display. For example, closing with a final
            // date of the 31st sets that date on every listed item's event.
            for (Object ob : ret) {
                ItemManutencaoEventoColaborador item = (ItemManutencaoEventoColaborador) ob;
                item.getEventoColaborador().setDataFinal(txtDataFinal.getCurrentDate());
            }
            tblEventos.addRows(ret, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Removes only the rows the user has selected in the table; whatever remains is what
     * screenToCurrentObject stores on the record.
     */
    private void removerEventos() {
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);

    }

    /**
     * Re-enables the fields that desabilitarCampos locked after the base class resets the screen,
     * so a new batch can be processed.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbAbertura.setEnabled(true);
        rdbEncerramento.setEnabled(true);
        pnlEvento.setEnabled(true);
        txtDataInicio.setEnabled(true);
        txtDataFinal.setEnabled(true);
        txtValor.setEnabled(true);

    }

    /**
     * Loads every Sindicato into the combo each time the screen is shown, then clears the
     * selection so that no sindicato filter (0L) applies until the user picks one. If the lookup
     * fails, the error is logged and shown, and the combo keeps its previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato());
            cmbSindicato.setModel(new DefaultComboBoxModel(c.toArray()));
            cmbSindicato.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
