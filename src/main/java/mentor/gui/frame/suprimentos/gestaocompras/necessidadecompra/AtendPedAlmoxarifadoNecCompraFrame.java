/*
 * Builds a Swing panel for finding, reviewing and saving open purchase needs (NecessidadeCompra)
 * that are tied to warehouse order fulfilment. The user enters a date range and an optional
 * "separate per order" flag, then presses a button. The frame checks the input and starts a
 * background task, which asks the purchase-need service for matching open needs, sorts them and
 * loads them into the upper table. Selecting a row lists that need's fulfilment entries in the
 * lower table. Rows can be dropped from the upper table, and whatever remains is saved in one call
 * behind a wait dialog, after which both tables are emptied.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraAtendPedAlmoxAtendColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraAtendPedAlmoxAtendTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraAtendPedAlmoxColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraAtendPedAlmoxTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Listens for its own three buttons; actionPerformed routes each click by comparing the event
 * source with the button fields.
 */
public class AtendPedAlmoxarifadoNecCompraFrame extends JPanel implements ActionListener{

    /**
     * Shared by the save and search paths to record service exceptions before the user sees an
     * error dialog.
     */
    private static final TLogger logger = TLogger.get(AtendPedAlmoxarifadoNecCompraFrame.class);

    /**
     * initComponents must run first because it creates every component that initFields wires up;
     * initFields then swaps the placeholder table models for the real ones.
     */
    public AtendPedAlmoxarifadoNecCompraFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out the panel. Inside pnlRessuprimentoEstoque the constraints ask for the date panel at
     * row 0, the checkbox at row 1, the button bar at row 2 and the split pane with both tables at
     * row 3. Only the outer panel is given a GridBagLayout here.
     */
    private void initComponents() {

        pnlRessuprimentoEstoque = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlControlsRessuprimentoEstoque = new ContatoPanel();
        btnCriarNecessidadesCompra = new ContatoButton();
        btnSalvarNecessidadesCompra = new ContatoButton();
        btnRemoverNecessidadesCompra = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        scrollNecessidadesCompraRessuprimento = new JScrollPane();
        tblNecessidade = new MentorTable();
        scrollNecessidadesCompraRessuprimento1 = new JScrollPane();
        tblAtendimentos = new MentorTable();
        chkGerarNecCompraSepPedAlmox = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Data Inicial");
        // A default GridBagConstraints uses RELATIVE placement, so the two labels line up in row 0
        // of contatoPanel1, while the explicit gridy 1 puts each date field under its label.
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        pnlRessuprimentoEstoque.add(contatoPanel1, new GridBagConstraints());

        pnlControlsRessuprimentoEstoque.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        btnCriarNecessidadesCompra.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); 
        btnCriarNecessidadesCompra.setText("Criar Necessidades");
        btnCriarNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnCriarNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnCriarNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        // Criar keeps default constraints and lands in column 0. Remover is placed at gridx 1 and
        // Salvar at gridx 2, so the bar reads Criar, Remover, Salvar even though Salvar is added
        // before Remover.
        pnlControlsRessuprimentoEstoque.add(btnCriarNecessidadesCompra, new GridBagConstraints());

        btnSalvarNecessidadesCompra.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())); 
        btnSalvarNecessidadesCompra.setText("Salvar Necessidades");
        btnSalvarNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnSalvarNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnSalvarNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsRessuprimentoEstoque.add(btnSalvarNecessidadesCompra, gridBagConstraints);

        btnRemoverNecessidadesCompra.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); 
        btnRemoverNecessidadesCompra.setText("Remover Necessidades");
        btnRemoverNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnRemoverNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnRemoverNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsRessuprimentoEstoque.add(btnRemoverNecessidadesCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRessuprimentoEstoque.add(pnlControlsRessuprimentoEstoque, gridBagConstraints);

        // With VERTICAL_SPLIT, the "left" component is drawn on top and the "right" one below; the
        // divider starts 200 pixels from the top.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Placeholder four-column model; initFields replaces it with
        // NecessidadeCompraAtendPedAlmoxTableModel before the panel is used.
        tblNecessidade.setModel(new DefaultTableModel(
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
        scrollNecessidadesCompraRessuprimento.setViewportView(tblNecessidade);

        contatoSplitPane1.setLeftComponent(scrollNecessidadesCompraRessuprimento);

        // Gives the lower fulfilment table at least 150 pixels of height so the divider cannot
        // squeeze it out entirely.
        scrollNecessidadesCompraRessuprimento1.setMinimumSize(new Dimension(23, 150));
        scrollNecessidadesCompraRessuprimento1.setPreferredSize(new Dimension(23, 150));

        tblAtendimentos.setModel(new DefaultTableModel(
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
        scrollNecessidadesCompraRessuprimento1.setViewportView(tblAtendimentos);

        contatoSplitPane1.setRightComponent(scrollNecessidadesCompraRessuprimento1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The non-zero weights let the split pane take up any extra space, while the date,
        // checkbox and button rows keep their preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;

        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlRessuprimentoEstoque.add(contatoSplitPane1, gridBagConstraints);

        chkGerarNecCompraSepPedAlmox.setText("Gerar Necessidades de Compra separadas para cada Pedido Almoxarifado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRessuprimentoEstoque.add(chkGerarNecCompraSepPedAlmox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlRessuprimentoEstoque, gridBagConstraints);

    }

    /**
     * Removing rows only changes the upper table's model. The removed needs are simply left out of
     * the collection that salvarNecessidades later sends to the service.
     */
    @Override
    public void actionPerformed(ActionEvent e)  {
        if (e.getSource().equals(btnRemoverNecessidadesCompra)) {
            tblNecessidade.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnSalvarNecessidadesCompra)) {
                salvarNecessidades();
        } else if (e.getSource().equals(btnCriarNecessidadesCompra)) {
                criarNecessidades();
        }
    }    

    /**
     * Registers this panel as listener for the three buttons and installs the real table and
     * column models on both tables.
     */
    private void initFields(){
        btnCriarNecessidadesCompra.addActionListener(this);
        btnRemoverNecessidadesCompra.addActionListener(this);
        btnSalvarNecessidadesCompra.addActionListener(this);
        tblNecessidade.setModel(new NecessidadeCompraAtendPedAlmoxTableModel(new ArrayList()));
        tblNecessidade.setColumnModel(new NecessidadeCompraAtendPedAlmoxColumnModel());
        // Single selection means the lower table always shows the fulfilment entries of at most
        // one need.
        tblNecessidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblNecessidade.setReadWrite();
        // Keeps the lower table tied to the upper selection: each selection change loads the
        // chosen need's getAtendPedAlmoxNecCompra entries.
        tblNecessidade.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                NecessidadeCompra vo = (NecessidadeCompra) tblNecessidade.getSelectedObject();
                // When no row is selected, for example after a delete or clearTable, the lower
                // table is left as it was instead of being reloaded.
                if (vo != null){
                    tblAtendimentos.addRows(vo.getAtendPedAlmoxNecCompra(), false);
                }
            }
        });
        tblAtendimentos.setModel(new NecessidadeCompraAtendPedAlmoxAtendTableModel(new ArrayList()));
        tblAtendimentos.setColumnModel(new NecessidadeCompraAtendPedAlmoxAtendColumnModel());
        // Unlike the upper table, the fulfilment table allows several ranges of rows to be
        // selected at once.
        tblAtendimentos.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tblAtendimentos.setReadWrite();       
    }

    /**
     * Saves every object currently in the upper table with one saveOrUpdateCollection call, run
     * through ThreadExecuteWithWait with a wait message. The tables are cleared only after the
     * call returns without an ExceptionService, so after a failure the rows stay on screen and the
     * user can retry.
     */
    private void salvarNecessidades(){
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    Service.saveOrUpdateCollection(tblNecessidade.getObjects());
                    tblNecessidade.clearTable();
                    tblAtendimentos.clearTable();
                    DialogsHelper.showInfo("Necessidades de Compra salvas com sucesso!");
                } catch (ExceptionService e) {
                    logger.error(e.getClass(), e);
                    DialogsHelper.showError("Erro ao salvar Necessidades de Compra: " + e.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(execute, "Salvando Necessidades de Compra...");
    }

    /**
     * Checks the input before any work starts: both dates are required, and the final date may
     * equal the start date but not come before it. For example, 10th to 10th passes because
     * before() is strict, while 10th to 9th is rejected. Each warning moves focus to the date
     * field that needs fixing.
     */
    private void criarNecessidades() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showWarning("Favor informar a Data inicial!");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showWarning("Favor informar a Data final!");
            txtDataFinal.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showWarning("Data final deve ser maior ou igual a data inicial!");
            txtDataFinal.requestFocus();
            return;
        }
        // read here, on the event thread, which re-formats a date field when the focus reaches it
        final Date dataInicial = txtDataInicial.getCurrentDate();
        final Date dataFinal = txtDataFinal.getCurrentDate();
        // isSelectedFlag yields a Short, which is passed unchanged as the
        // gerarNecCompraSepPedAlmox request attribute.
        final Short separar = chkGerarNecCompraSepPedAlmox.isSelectedFlag();
        // The task is named with this class's canonical name and a progress message, and is handed
        // to MainFrame, which starts it through registerStartMentorRunnable.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando necessidades de compra...") {
            @Override
            public void run() {
                gerarNecessidades(dataInicial, dataFinal, separar);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Sorts the given list in place and returns the same instance. Needs are ordered by
     * tipoNecessidade in descending order, then by product name in ascending order. Each element
     * must have a non-null tipoNecessidade and a full gradeCor, produtoGrade and produto chain,
     * because both keys are dereferenced with no checks.
     */
    private List<NecessidadeCompra> sortNecessidades(List<NecessidadeCompra> necessidades){
        Collections.sort(necessidades, new Comparator<NecessidadeCompra>() {
            @Override
            public int compare(NecessidadeCompra o1, NecessidadeCompra o2) {
                if (!o1.getTipoNecessidade().equals(o2.getTipoNecessidade())){
                    // Flipping the sign turns the natural order into a descending one. For
                    // example, types 1 and 2 compare as -1, which becomes 1, so type 2 is placed
                    // first.
                    return o1.getTipoNecessidade().compareTo(o2.getTipoNecessidade()) * -1;
                }
                // Ties on type fall back to alphabetical comparison of the product name reached
                // through gradeCor, produtoGrade and produto.
                return o1.getGradeCor().getProdutoGrade().getProduto().getNome().compareTo(o2.getGradeCor().getProdutoGrade().getProduto().getNome());
            }
        });
        return necessidades;
    }

    /**
     * Runs inside the MentorRunnable registered by criarNecessidades. The table is filled from
     * this task, with the dates and checkbox as they were when the button was pressed.
     */
    private void gerarNecessidades(Date dataInicial, Date dataFinal, Short separar) {
        try {
            // The service reads its inputs by attribute name. The logged-in user, the company, the
            // purchase options and their centro de custo all come from StaticObjects, while the
            // dates and flag come from the arguments.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("dataInicial", dataInicial);
            request.setAttribute("dataFinal", dataFinal);
            request.setAttribute("centroCustoCompra", StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra());
            request.setAttribute("gerarNecCompraSepPedAlmox", separar);
            request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
            // The service method is chosen by the string name passed to execute; its untyped
            // result is cast to a list of NecessidadeCompra.
            List<NecessidadeCompra> nec = (List<NecessidadeCompra>) ServiceFactory.getServiceNecessidadeCompra().execute(request, "findNecessidadesCompraAtendPedAlmoxAbertas");
            // Sorting happens before the rows reach the table, so the upper table shows the
            // type-then-product order.
            tblNecessidade.addRows(sortNecessidades(nec), false);
            DialogsHelper.showInfo("Necessidades pesquisadas com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Necessidades de Compra abertas!");
            // After a failed search the table is given an empty list, so no results from this
            // search appear.
            tblNecessidade.addRows(new ArrayList(), false);
        }
    }

    /**
     * All component fields below are created in initComponents. tblNecessidade holds the
     * NecessidadeCompra objects that are searched and saved, and tblAtendimentos shows the
     * fulfilment entries of the selected need.
     */
    private ContatoButton btnCriarNecessidadesCompra;
    private ContatoButton btnRemoverNecessidadesCompra;
    private ContatoButton btnSalvarNecessidadesCompra;
    private ContatoCheckBox chkGerarNecCompraSepPedAlmox;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoPanel pnlControlsRessuprimentoEstoque;
    private ContatoPanel pnlRessuprimentoEstoque;
    private JScrollPane scrollNecessidadesCompraRessuprimento;
    private JScrollPane scrollNecessidadesCompraRessuprimento1;
    private MentorTable tblAtendimentos;
    private MentorTable tblNecessidade;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
}
