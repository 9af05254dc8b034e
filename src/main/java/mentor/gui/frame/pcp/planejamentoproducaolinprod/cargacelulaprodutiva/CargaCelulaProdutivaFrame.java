/*
 * Swing panel that calculates the load of productive cells for the logged company, shows it in a
 * table and prints it as a report. The refresh button asks the optional listener whether the
 * current state is valid. It then queues a background task that builds a request with the company
 * and lets the listener update machine load. The task then calls the cell service and appends the
 * returned rows to the table. The print button exports the rows currently in the table to a
 * compiled report file. Rows whose available hours are negative are highlighted in yellow.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model.CargaCelProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model.CargaCelProdTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class CargaCelulaProdutivaFrame extends JPanel {

    TLogger logger = TLogger.get(this.getClass());
    /**
     * Optional hook. When null the panel works on its own, as it does when opened from the menu.
     */
    private AtualizarCelulaProdListener listener;
    private ContatoButton btnAtualizar;
    private ContatoButton btnImprimir;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;

    public CargaCelulaProdutivaFrame() {
        initComponents();

        // Must run after initComponents. It replaces the placeholder model and columns that
        // initComponents installed.
        initTable();
        // The menu opens the panel in view mode: its buttons work in any state.
        btnAtualizar.setDontController();
        btnImprimir.setDontController();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        // Built by getTblCargaCelula so that its renderer can paint overloaded rows.
        tblProdutos = getTblCargaCelula();
        contatoPanel1 = new ContatoPanel();
        btnAtualizar = new ContatoButton();
        btnImprimir = new ContatoButton();

        setLayout(new GridBagLayout());

        // Turning off automatic column creation keeps the column model set in initTable. Without
        // this, the later setModel call would rebuild the columns from the model.
        tblProdutos.setAutoCreateColumnsFromModel(false);
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The nonzero weights let the scroll pane take up the panel's spare space, while the
        // button panel keeps its preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new Dimension(110, 20));
        btnAtualizar.setPreferredSize(new Dimension(110, 20));
        btnAtualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAtualizar, new GridBagConstraints());

        btnImprimir.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setText("Imprimir");
        btnImprimir.setMinimumSize(new Dimension(93, 20));
        btnImprimir.setPreferredSize(new Dimension(93, 20));
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnImprimir, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        atualizarValores();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {
        btnImprimirActionPerformed();
    }

    private void initTable() {

        // The column model is set before the data model. With automatic column creation off,
        // setting the model leaves these columns in place.
        tblProdutos.setColumnModel(new CargaCelProdColumnModel());
        tblProdutos.setModel(new CargaCelProdTableModel(null));
        tblProdutos.setReadWrite();
    }

    /**
     * Stops early if the listener rejects the current state. Opened from the menu, the panel has
     * no listener and calculates for every cell of the company.
     */
    private void atualizarValores() {

        if (listener != null && !listener.isValidBeforeCargaCelula()) {
            return;
        }

        // The calculation runs as a task registered with the main frame, under the label
        // "Analisando carga de celulas". The button handler therefore returns without waiting for
        // the service.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Analisando carga de celulas") {
            @Override
            public void run() {
                gerarDados();
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * The request carries the company under "EMPRESA". The listener, if present, receives the same
     * request before the service call and may update machine load first. Any ExceptionService,
     * whether from the listener or from the service, ends in an error dialog, and then no rows are
     * added.
     */
    private void gerarDados() {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            if (getListener() != null) {
                getListener().atualizarCargaMaquina(requestContext);
            }
            // The result is a raw list. The table's renderer reads each row as a HashMap keyed by
            // column name, such as "HORAS_DISPONIVEIS".
            List linhas = (List) ServiceFactory.getServiceCelulaProdutiva().execute(requestContext, "calcularCelulaProdutiva");
            tblProdutos.addRows(linhas, false);
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular a carga máquina.\n" + ex.getMessage());
        }
    }

    public AtualizarCelulaProdListener getListener() {
        return listener;
    }

    public void setListener(AtualizarCelulaProdListener listener) {
        this.listener = listener;
    }

    /**
     * The user first chooses an output option. A fixed observation is then placed in the
     * parameters, and the report-options service fills in further parameters for the menu node
     * currently selected. Finally the table's current rows are exported as the data source, so
     * printing before a refresh exports whatever rows the table holds.
     */
    private void btnImprimirActionPerformed() {
        try {
            int op = EscolherOpcaoImpressaoFrame.getOption();
            HashMap params = new HashMap();
            params.put("OBSERVACAO", "DADOS GERADOS DE ACORDO COM O PLANEJAMENTO DE PRODUÇÃO EM MODO DE SIMULAÇÃO.");
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getReport(), params, op, tblProdutos.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil is initialised for the logged company before its report directory is read.
     * The result is that directory followed by
     * manufatura/linhaproducao/listagens/listagemcargamaquina/LISTAGEM_CARGA_MAQUINA.jasper.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemcargamaquina" + File.separator + "LISTAGEM_CARGA_MAQUINA" + ".jasper";
    }

    /**
     * Empties the table. The next refresh then starts from no rows, which matters because
     * refreshing appends rows.
     */
    public void clearDados() {
        tblProdutos.clear();
    }

    /**
     * The renderer reads the row object for each cell. When its "HORAS_DISPONIVEIS" value is below
     * zero and the row is not selected, the cell is painted yellow. For example, -2.5 turns the
     * row yellow and 0 leaves it with its normal colours. Selected rows keep the selection colour.
     */
    private ContatoTable getTblCargaCelula() {
        ContatoTable tabela = new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

                HashMap linha = (HashMap) getObject(row);
                Double horasDisponiveis = (Double) linha.get("HORAS_DISPONIVEIS");

                // The default renderer runs first, so the yellow background set afterwards
                // overrides it.
                Component comp = super.prepareRenderer(renderer, row, column);

                if (linha != null) {
                    if (!isLineSelected(row)) { // Row if not selected
                        if (horasDisponiveis < 0) {
                            comp.setBackground(Color.YELLOW);
                        }
                    }
                }

                return comp;
            }

            // Scans the selected rows of tblProdutos, the field that holds this same table, and
            // reports whether the given row is among them.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblProdutos.getSelectedRows().length; i++) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return tabela;
    }

    /**
     * The hosting screen's contract. isValidBeforeCargaCelula is checked on the event thread
     * before any task is queued, and returning false cancels the refresh. atualizarCargaMaquina
     * runs later inside the background task, before the cell calculation, and may throw
     * ExceptionService to abort it.
     */
    public interface AtualizarCelulaProdListener {

        public void atualizarCargaMaquina(CoreRequestContext request) throws ExceptionService;

        public boolean isValidBeforeCargaCelula();
    }
}
