/*
 * Swing panel for editing a record that allocates employees to a cost center for a period. The
 * constructor builds the widgets, connects both buttons to this panel, then swaps the table's
 * placeholder model for the allocation model. currentObjectToScreen copies a loaded record into
 * the header, period field, cost-center finder and table; screenToCurrentObject builds a new
 * record from those widgets. The search button runs in a wait thread: it checks the inputs, lets
 * the user pick employees, asks a service to build allocation items for them, and adds those items
 * to the table. Edit, clone and multiple delete always throw.
 */
package mentor.gui.frame.rh.tomadorservico;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.movimentocentrocustocolaborador.ValidMovimentoCentroCustoColaborador;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.tomadorservico.model.MovimentoCentroCustoColumnModel;
import mentor.gui.frame.rh.tomadorservico.model.MovimentoCentroCustoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class MovimentoCentroCustoColaboradorFrame extends BasePanel implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * No widget shows this timestamp, so it is kept here. currentObjectToScreen stores it and
     * screenToCurrentObject copies it back, so a save carries the value that was loaded.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnDeleteColaborador;
    private ContatoButton btnPreencherDados;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblColaboradores;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * initTable must run after initComponents because it replaces the model of the table that
     * initComponents creates. initEvents registers this panel as the only listener of the two
     * buttons.
     */
    public MovimentoCentroCustoColaboradorFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        cabecalho = new ContatoCabecalhoPadrao();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        btnPreencherDados = new ContatoButton();
        btnDeleteColaborador = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // This 4x4 model with generic titles is only a placeholder; initTable replaces it before
        // the constructor returns.
        tblColaboradores.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblColaboradores);

        contatoTabbedPane1.addTab("Alocação", jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        btnPreencherDados.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnPreencherDados.setText("Pesquisar");
        btnPreencherDados.setMaximumSize(new Dimension(150, 20));
        btnPreencherDados.setMinimumSize(new Dimension(150, 20));
        btnPreencherDados.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnPreencherDados, gridBagConstraints);

        btnDeleteColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnDeleteColaborador.setText("Remover ");
        btnDeleteColaborador.setMaximumSize(new Dimension(150, 20));
        btnDeleteColaborador.setMinimumSize(new Dimension(150, 20));
        btnDeleteColaborador.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnDeleteColaborador, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtPeriodo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            MovimentoCentroCustoColaborador vo = (MovimentoCentroCustoColaborador) currentObject;
            // The identifier reaches the header only when it is positive, so null or zero leaves
            // the header's identifier unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodoAlocacao());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // The record's item list becomes the table rows, which screenToCurrentObject reads
            // back later.
            tblColaboradores.addRows(vo.getMovsCentroCusto(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call instead of updating currentObject, so any entity
        // field not set below keeps the new instance's default.
        MovimentoCentroCustoColaborador vo = new MovimentoCentroCustoColaborador();
        // The identifier is copied only when positive, matching currentObjectToScreen; with zero
        // or null the new record has no identifier set.
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the start of the period is stored. For a period from the 1st to the 30th, the 1st
        // is saved, and the end date is not kept.
        vo.setPeriodoAlocacao(txtPeriodo.getInitialDate());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setMovsCentroCusto(tblColaboradores.getObjects());
        // Each row item gets its parent reference set to this new instance, including items that
        // pointed to an earlier object.
        for (ItemMovCentroCustoColaborador item : vo.getMovsCentroCusto()) {
            item.setMovimentoCentroCusto(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMovimentoCentroCustoColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is handed to a validator bean looked up by its class; the save goes ahead
        // only if isValidBefore accepts the built record.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidMovimentoCentroCustoColaborador.class));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The handler picks the action from the event source; events from any other source are
        // ignored.
        if (e.getSource().equals(btnPreencherDados)) {
            preencherDados();
        } else if (e.getSource().equals(btnDeleteColaborador)) {
            deleteColaborador();
        }
    }

    private void initEvents() {
        btnPreencherDados.addActionListener(this);
        btnDeleteColaborador.addActionListener(this);
    }

    private void preencherDados() {

        // The checks and the lookup run inside this callback, which ThreadExecuteWithWait runs
        // below with a wait message shown to the user.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // A period and then a cost center are required, in that order; if one is
                    // missing, the user sees an error, focus moves to that field, and nothing is
                    // searched.
                    if (txtPeriodo.getPeriod() == null) {
                        DialogsHelper.showError("Primeiro, informe um periodo.");
                        txtPeriodo.requestFocus();
                        return;
                    }
                    if (pnlCentroCusto.getCurrentObject() == null) {
                        DialogsHelper.showError("Primeiro, informe um centro de custo.");
                        pnlCentroCusto.requestFocus();
                        return;
                    }
                    // The finder opens on the employee DAO and returns the employees the user
                    // picked.
                    List colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
                    // The request carries only the chosen employees under the key "colaboradores";
                    // the service operation is chosen by the name string passed to execute.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("colaboradores", colaboradores);
                    List<ItemMovCentroCustoColaborador> itens = (List<ItemMovCentroCustoColaborador>) CoreServiceFactory.getServiceMovimentoCentroCustoColaborador().execute(request, "movimentacaoColaboradoresCentroCusto");
                    // A non-empty result is added to the table; an empty one adds nothing and
                    // shows a notice that no employees have available days.
                    if (!itens.isEmpty()) {
                        tblColaboradores.addRows(itens, false);
                    } else {
                        DialogsHelper.showInfo("Não existem colaboradores com dias disponiveis.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao criar as movimentações do centro de custo: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando Movimentações do Centro de Custo");
    }

    private void deleteColaborador() {
        // Removes the selected rows from the table, so screenToCurrentObject leaves those items
        // out of the record.
        tblColaboradores.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void initTable() {
        // The model starts with an empty list. It is subclassed so that the whole table repaints
        // after every cell edit, not just the edited cell.
        tblColaboradores.setModel(new MovimentoCentroCustoTableModel(new ArrayList<ItemMovCentroCustoColaborador>()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                tblColaboradores.repaint();
            }
        });
        tblColaboradores.setColumnModel(new MovimentoCentroCustoColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        // Column index 6 renders a "Pesquisar" button. Its clicks go to the table model, which
        // must implement ContatoButtonColumnListener or this cast fails while the panel is being
        // built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblColaboradores, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblColaboradores.getModel());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing an existing record is refused with this exception, as are cloning and multiple
        // delete below.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Declared to throw Exception but always throws ExceptionService, with the same message as
        // the other refused actions.
        throw new ExceptionService("Operação inválida para este recurso.");
    }
}
