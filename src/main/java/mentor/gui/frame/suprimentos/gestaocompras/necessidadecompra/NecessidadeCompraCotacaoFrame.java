/*
 * A Swing panel that searches the logged-in user's open purchase needs and lists them in a table,
 * sorted by type and then by product name. Picking a need shows its supplier lead times in a
 * second table, and picking a lead time shows that supplier's evaluations in a third. Each need
 * row is a HashMap whose "necessidade" key holds the NecessidadeCompra and whose "lead" key holds
 * its lead-time maps. From a right-click menu the selected rows can be turned into a quotation,
 * deleted or deactivated, and the long-running actions run behind a wait dialog. A double-click
 * hands the selection to the owning NecessidadeCompraFrame, which must be injected first through
 * setPnlNecessidadeCompra.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.necessidadecompra.ServiceNecessidadeCompraImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLeadTimeFornecedorAval;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeAvalColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeAvalTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraCotColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraCotTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraLeadTimeColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraLeadTimeTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own listener for the search button, the needs table's mouse clicks and the
 * seven column checkboxes, and each handler tells them apart by comparing the event source.
 */
public class NecessidadeCompraCotacaoFrame extends JPanel implements ActionListener, MouseListener, ItemListener {

    private static final TLogger logger = TLogger.get(NecessidadeCompraCotacaoFrame.class);

    /**
     * Owning need frame. It stays null until setPnlNecessidadeCompra is called, and
     * loadSelectedNecessidadeCompra dereferences it, so a double-click works only once it is set.
     */
    private NecessidadeCompraFrame pnlNecessidadeCompra;
    private ContatoButton btnPesquisarNecessidades;
    private ContatoCheckBox chkExibirCentroCusto;
    private ContatoCheckBox chkExibirComprador;
    private ContatoCheckBox chkExibirDataCadastro;
    private ContatoCheckBox chkExibirDataNecessidade;
    private ContatoCheckBox chkExibirGrupoNecessidade;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoCheckBox chkExibirTipo;
    private ContatoPanel contatoPanel1;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoSplitPane contatoSplitPane4;
    private ContatoPanel pnlNecessidades;
    private JScrollPane scrollAvaliacoes;
    private JScrollPane scrollLeadTime;
    private JScrollPane scrollNecessidades;
    private ContatoTable tblAvaliacoes;
    private ContatoTable tblLeadTime;
    private ContatoTable tblNecessidades;

    /**
     * The order matters: initFields and initTables use the components that initComponents creates,
     * and initTables replaces the placeholder models built there.
     */
    public NecessidadeCompraCotacaoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * The 4x4 "Title" DefaultTableModels set here are only placeholders, because initTables
     * installs the real table and column models right after.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlNecessidades = new ContatoPanel();
        btnPesquisarNecessidades = new ContatoButton();
        contatoSplitPane3 = new ContatoSplitPane();
        scrollNecessidades = new JScrollPane();
        tblNecessidades = new ContatoTable();
        contatoSplitPane4 = new ContatoSplitPane();
        scrollLeadTime = new JScrollPane();
        tblLeadTime = new ContatoTable();
        scrollAvaliacoes = new JScrollPane();
        tblAvaliacoes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        chkExibirDataCadastro = new ContatoCheckBox();
        chkExibirDataNecessidade = new ContatoCheckBox();
        chkExibirTipo = new ContatoCheckBox();
        chkExibirComprador = new ContatoCheckBox();
        chkExibirCentroCusto = new ContatoCheckBox();
        chkExibirGrupoNecessidade = new ContatoCheckBox();
        chkExibirObservacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        btnPesquisarNecessidades.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarNecessidades.setText("Pesquisar Necessidades");
        btnPesquisarNecessidades.setMaximumSize(new Dimension(200, 20));
        btnPesquisarNecessidades.setMinimumSize(new Dimension(200, 20));
        btnPesquisarNecessidades.setPreferredSize(new Dimension(200, 20));
        pnlNecessidades.add(btnPesquisarNecessidades, new GridBagConstraints());

        // The needs table gets the top 400 pixels, and a nested vertical split below it puts the
        // lead-time table (200 pixels) above the evaluations table.
        contatoSplitPane3.setDividerLocation(400);
        contatoSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);

        tblNecessidades.setModel(new DefaultTableModel(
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
        scrollNecessidades.setViewportView(tblNecessidades);

        contatoSplitPane3.setLeftComponent(scrollNecessidades);

        contatoSplitPane4.setDividerLocation(200);
        contatoSplitPane4.setOrientation(JSplitPane.VERTICAL_SPLIT);

        tblLeadTime.setModel(new DefaultTableModel(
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
        scrollLeadTime.setViewportView(tblLeadTime);

        contatoSplitPane4.setLeftComponent(scrollLeadTime);

        tblAvaliacoes.setModel(new DefaultTableModel(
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
        scrollAvaliacoes.setViewportView(tblAvaliacoes);

        contatoSplitPane4.setRightComponent(scrollAvaliacoes);

        contatoSplitPane3.setRightComponent(contatoSplitPane4);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 2 puts the tables under the checkbox row (row 1), and the non-zero weights with BOTH
        // fill let the split pane take all the extra space when the panel resizes.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNecessidades.add(contatoSplitPane3, gridBagConstraints);

        chkExibirDataCadastro.setText("Exibir Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(chkExibirDataCadastro, gridBagConstraints);

        chkExibirDataNecessidade.setText("Exibir Data Necessidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirDataNecessidade, gridBagConstraints);

        chkExibirTipo.setText("Exibir Tipo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirTipo, gridBagConstraints);

        chkExibirComprador.setText("Exibir Comprador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirComprador, gridBagConstraints);

        chkExibirCentroCusto.setText("Exibir Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirCentroCusto, gridBagConstraints);

        chkExibirGrupoNecessidade.setText("Exibir Grupo Necessidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(chkExibirGrupoNecessidade, gridBagConstraints);

        chkExibirObservacao.setText("Exibir Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(chkExibirObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlNecessidades.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The inner panel fills this panel, so resizing the host window resizes the tables too.
        add(pnlNecessidades, gridBagConstraints);
    }//GEN-END:initComponents

    private void initFields(){

        btnPesquisarNecessidades.addActionListener(this);
        tblNecessidades.addMouseListener(this);
        tblNecessidades.setReadWrite();

        pnlNecessidades.setDontController();

        chkExibirDataCadastro.addItemListener(this);
        chkExibirDataNecessidade.addItemListener(this);
        chkExibirTipo.addItemListener(this);
        chkExibirComprador.addItemListener(this);
        chkExibirCentroCusto.addItemListener(this);
        chkExibirGrupoNecessidade.addItemListener(this);
        chkExibirObservacao.addItemListener(this);
    }

    private void initTables() {

        // The needs table starts empty and uses the default column model, and ocultarExibirColunas
        // later swaps that column model to show or hide optional columns.
        tblNecessidades.setModel(new NecessidadeCompraCotTableModel(new ArrayList()));
        tblNecessidades.setColumnModel(new NecessidadeCompraCotColumnModel());
        tblNecessidades.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject yields the map of one selected row even when several are
                // selected, and its "lead" list (built in convertToHash) feeds the lead-time
                // table. When nothing is selected h is null and the lead rows are left unchanged.
                HashMap h = (HashMap) tblNecessidades.getSelectedObject();
                if (h != null) {
                    tblLeadTime.addRows((List) h.get("lead"), false);
                }
            }
        });
        // Multiple selection lets the popup actions and deletion work on several needs at once.
        tblNecessidades.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Starts with a null list, and rows arrive only through the needs-table selection
        // listener.
        tblLeadTime.setModel(new NecessidadeCompraLeadTimeTableModel(null));
        tblLeadTime.setColumnModel(new NecessidadeCompraLeadTimeColumnModel());
        tblLeadTime.setDontController();
        tblLeadTime.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblLeadTime.getSelectedObject();
                if (h != null) {
                    // Each lead row is a map whose "lead" key holds a LeadTimeFornProduto. The
                    // evaluations are fetched again on every selection change, from the Spring
                    // bean and keyed by the lead time's supplier billing unit.
                    LeadTimeFornProduto vo = (LeadTimeFornProduto) h.get("lead");
                    ServiceLeadTimeFornecedorAval service = ConfApplicationContext.getBean(ServiceLeadTimeFornecedorAval.class);
                    tblAvaliacoes.addRows(service.getAll(vo.getLeadTimeFornecedor().getUnidadeFatFornecedor()), false);
                }

            }
        });

        tblAvaliacoes.setModel(new LeadTimeAvalTableModel(null));
        tblAvaliacoes.setColumnModel(new LeadTimeAvalColumnModel());
        tblAvaliacoes.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is registered as an action source, so other events are ignored.
        if (e.getSource().equals(btnPesquisarNecessidades)) {
            executeFindNecessidadesCompraAbertas();
        }
    }

    /**
     * The view row is converted to a model index so the right map is read after sorting or
     * filtering. The selected row keeps the renderer's own colors. Otherwise a need whose stock is
     * below its minimum is painted yellow and any other need white, so stock 3 with minimum 5
     * turns yellow while 5 with 5 stays white. A map without a "necessidade" entry leaves the
     * component untouched.
     */
    private Component colorirCelulasPorUrgencia(final TableCellRenderer renderer, final int row, final int column, final Component component, MentorTable table) {
        int index = table.convertRowIndexToModel(row);
        HashMap h = (HashMap) table.getObject(index);
        NecessidadeCompra necessidadeCompra = (NecessidadeCompra) h.get("necessidade");
        if (table.getSelectedRow() == row) {
            return component;
        }
        if (necessidadeCompra != null) {
            if (necessidadeCompra.getEstoque() < necessidadeCompra.getEstoqueMinimo()) {
                component.setBackground(Color.YELLOW);
                component.setForeground(Color.BLACK);
            } else {
                component.setBackground(Color.WHITE);
                component.setForeground(Color.BLACK);
            }
        }
        return component;
    }

    private void loadSelectedNecessidadeCompra() {
        if ((tblNecessidades.getSelectedObjects() != null)) {
            // Loading happens only while the owning frame's current state is 0, so in any other
            // state a double-click does nothing.
            if (getPnlNecessidadeCompra().getCurrentState() == 0) {
                HashMap h = (HashMap) tblNecessidades.getSelectedObject();
                // The owner's list gets the selected row maps, but its current object is the
                // NecessidadeCompra taken out of the clicked map, not the map itself.
                getPnlNecessidadeCompra().setList(tblNecessidades.getSelectedObjects());
                // The current index is the position of the selected need in the list of selected
                // objects.
                getPnlNecessidadeCompra().setCurrentIndex(tblNecessidades.getSelectedObjects().indexOf(h));
                getPnlNecessidadeCompra().setCurrentObject(h.get("necessidade"));
                getPnlNecessidadeCompra().callCurrentObjectToScreen();
                // Switches the owner to its first tab so the loaded need is shown.
                getPnlNecessidadeCompra().getTabMain().setSelectedIndex(0);
            }
        }
    }

    /**
     * The menu is built anew on each right-click and shown at the click point, in the needs
     * table's coordinates.
     */
    private void buildPopUPNecessidadeCompra(int x, int y) {
        JPopupMenu jPopupMenu1 = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem("Gerar Cotação");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                executeGerarCotacaoCompraFromNecessidades();
            }
        });
        jPopupMenu1.add(jMenuItem);

        jMenuItem = new JMenuItem("Exluir Necessidades Selecionadas");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A service failure raised while asking for or starting the deletion is logged and
                // shown as a warning instead of reaching the Swing event thread.
                try {
                    confirmarExcluirNecessidadeCompra();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showWarning(ex.getMessage());
                }
            }
        });

        jPopupMenu1.add(jMenuItem);

        jMenuItem = new JMenuItem("Desativar Necessidades");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                desativarNecessidadeCompra();
            }
        });

        jPopupMenu1.add(jMenuItem);
        jPopupMenu1.show(tblNecessidades, x, y);
    }

    private void desativarNecessidadeCompra() {
        // A reason is required: when the text fails ToolMethods.isStrWithData, the method returns
        // before reading the selection or calling the service.
        String motivoDesativacao = DialogsHelper.showInputDialogBig("Motivo da Desativação");
        if (!ToolMethods.isStrWithData(motivoDesativacao)) {
            return;
        }
        List<NecessidadeCompra> listNecessidadeCompra = new ArrayList<>();
        for (HashMap h : (List<HashMap>) tblNecessidades.getSelectedObjects()) {
            listNecessidadeCompra.add((NecessidadeCompra) h.get("necessidade"));
        }
        // The deactivation runs on the calling thread with no wait dialog, and the reload
        // afterwards runs in the background through executeFindNecessidadesCompraAbertas.
        ConfApplicationContext.getBean(ServiceNecessidadeCompraImpl.class).
                desativarNecessidadesCompras(listNecessidadeCompra, motivoDesativacao);
        executeFindNecessidadesCompraAbertas();
    }

    /**
     * Deletion goes ahead only on answer 0; any other answer aborts it.
     */
    private void confirmarExcluirNecessidadeCompra() throws ExceptionService {

        int sim = 0;
        int nao = 1;
        int delete = ContatoDialogsHelper.showQuestion("Confirmar Exclusão?");
        if (!ToolMethods.isEquals(delete, sim)) {
            return;
        }

        // The work itself happens asynchronously, so this method returns before any row is
        // deleted.
        deletarNecessidadesCompra();
    }

    private void deletarNecessidadesCompra() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {

                // The selection is read inside the background task, so it reflects the rows
                // selected when the task starts.
                List<HashMap> itensToRemove = tblNecessidades.getSelectedObjects();

                List<NecessidadeCompra> necessidadesAExcluir = new ArrayList<>();
                for (HashMap h : itensToRemove) {
                    NecessidadeCompra n = (NecessidadeCompra) h.get("necessidade");
                    necessidadesAExcluir.add(n);
                }

                // Permission is checked against the NecessidadeCompraFrame resource, whatever
                // screen hosts this panel.
                Boolean podeExcluir = MenuDispatcher.canDelete(NecessidadeCompraFrame.class.getCanonicalName());

                // Any non-empty selection without delete permission gets the error dialog, and the
                // podeExcluir check below then skips the deletion.
                if ((necessidadesAExcluir.size() >= 1) && (!podeExcluir)) {
                    try {
                        // The exception is thrown and caught at once so it goes through the same
                        // logging and error dialog as real service failures.
                        throw new ExceptionService("Usuário não tem permissão para exluir multiplas Necessidades de Compra!");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }

                if (podeExcluir) {
                    try {
                        // All selected needs are deleted in one collection call. On success the
                        // table is reloaded inside this same background task, before the success
                        // message appears.
                        Service.simpleDeleteCollection(
                                CoreDAOFactory.getInstance().getDAONecessidadeCompra(),
                                necessidadesAExcluir
                        );
                        findNecessidadesCompraAbertas();
                        DialogsHelper.showInfo("Necessidades Deletadas com sucesso.");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }

            }

        };

        ThreadExecuteWithWait.execute(e);

    }

    private void executeGerarCotacaoCompraFromNecessidades() {
        // The empty-selection guard runs first, so no background thread is started when there is
        // nothing to quote.
        if ((tblNecessidades.getSelectedObjects() != null) && (!tblNecessidades.getSelectedObjects().isEmpty())) {
            ExecuteWithWait execute = new ExecuteWithWait() {

                @Override
                public void execute() {
                    gerarCotacaoCompraFromNecessidades();
                }
            };
            ThreadExecuteWithWait.execute(execute, "Gerando Cotação a partir das necessidades de compra selecionadas...");
        } else {
            DialogsHelper.showWarning("Primeiro, selecione as Necessidades de Compra!");
        }
    }

    private void gerarCotacaoCompraFromNecessidades() {
        try {
            List<HashMap> necessidades = tblNecessidades.getSelectedObjects();
            // The service receives the session objects and the selected row maps themselves, each
            // carrying its "lead" list of lead-time maps with their "cotar" flags.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("user", StaticObjects.getUsuario());
            cq.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
            cq.setAttribute("necessidadesCompra", necessidades);
            cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
            cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            cq.setAttribute("opcoesEstoque", StaticObjects.getOpcoesEstoque(false));

            CotacaoCompra cotacaoCompra = (CotacaoCompra) CoreServiceFactory.getServiceCotacaoCompra()
                    .execute(cq, "gerarCotacaoNecessidadeCompra");

            // The quotation returned by the service is saved, and the saved instance is what later
            // supplies the identifier and feeds the navigation link.
            cotacaoCompra = (CotacaoCompra) Service.simpleSave(CoreDAOFactory.getInstance().getDAOCotacaoCompra(), cotacaoCompra);
            // Both tables are cleared once the save succeeds. The evaluations table keeps its
            // rows.
            tblNecessidades.clearTable();
            tblLeadTime.clearTable();
            int op = DialogsHelper.showQuestion("Cotação gerada com sucesso: " + cotacaoCompra.getIdentificador() + ". Deseja ir para cotação?");
            // Only a YES answer opens CotacaoCompraFrame on the new quotation (state 0), and any
            // other answer just stays on this screen.
            if(op == JOptionPane.YES_OPTION){
                LinkClass link = new LinkClass();
                link.setClassGoTo(CotacaoCompraFrame.class);
                link.setCurrentObject(cotacaoCompra);
                link.setState(0);
                MenuDispatcher.processLinkGoToResource(link);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public void mouseClicked(MouseEvent e) {

        if (e.getSource().equals(tblNecessidades)) {
            // A right-click opens the menu only when something is selected, and a left
            // double-click loads the selection into the owning frame. Any other click does
            // nothing.
            if ((e.getButton() == MouseEvent.BUTTON3) && (tblNecessidades.getSelectedObjects() != null) && (!tblNecessidades.getSelectedObjects().isEmpty())) {
                buildPopUPNecessidadeCompra(e.getX(), e.getY());
            } else if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() > 1) {
                loadSelectedNecessidadeCompra();
            }
        }
    }

    /**
     * The remaining MouseListener methods are empty, since only completed clicks are handled.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    private void executeFindNecessidadesCompraAbertas() {
        ExecuteWithWait execute = new ExecuteWithWait() {

            @Override
            public void execute() {
                findNecessidadesCompraAbertas();
            }
        };
        // The search runs in the background behind a wait dialog with this message.
        ThreadExecuteWithWait.execute(execute, "Pesquisando necessidades de compra em aberto...");
    }

    private void findNecessidadesCompraAbertas() {
        try {
            // The search always uses the session user. The result replaces the needs rows, and the
            // lead-time table is cleared so it no longer shows lead times of a need from the
            // previous search.
            List<HashMap> necessidades = findNecessidadesCompraAbertas(StaticObjects.getUsuario());
            tblNecessidades.addRows(sortNecessidades(necessidades), false);
            tblLeadTime.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Necessidades de Compra abertas!");
            // On failure the needs table is given an empty list, so old results are not left on
            // screen after the error.
            tblNecessidades.addRows(new ArrayList(), false);
        }
    }

    private List<HashMap> sortNecessidades(List<HashMap> necessidades) {
        // Sorts in place and returns the same list. Needs of different types are ordered by type
        // descending (the compareTo result is negated), so type 2 comes before type 1. Needs of
        // the same type are ordered by product name ascending, so "Arruela" comes before
        // "Parafuso".
        Collections.sort(necessidades, new Comparator<HashMap>() {

            @Override
            public int compare(HashMap o1, HashMap o2) {
                NecessidadeCompra n1 = (NecessidadeCompra) o1.get("necessidade");
                NecessidadeCompra n2 = (NecessidadeCompra) o2.get("necessidade");
                if (!n1.getTipoNecessidade().equals(n2.getTipoNecessidade())) {
                    return n1.getTipoNecessidade().compareTo(n2.getTipoNecessidade()) * -1;
                } else {
                    return n1.getGradeCor().getProdutoGrade().getProduto().getNome().compareTo(n2.getGradeCor().getProdutoGrade().getProduto().getNome());
                }
            }
        });
        return necessidades;
    }

    public NecessidadeCompraFrame getPnlNecessidadeCompra() {
        return pnlNecessidadeCompra;
    }

    public void setPnlNecessidadeCompra(NecessidadeCompraFrame pnlNecessidadeCompra) {
        this.pnlNecessidadeCompra = pnlNecessidadeCompra;
    }

    private List<HashMap> findNecessidadesCompraAbertas(Usuario usuario) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("usuario", usuario);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opcoesComprasSup", StaticObjects.getOpcoesCompraSuprimentos());
        List<NecessidadeCompra> nec = null;
        // When the purchasing options set the release flag to 1, only released open needs are
        // fetched. A null or any other value fetches all open needs.
        if (StaticObjects.getOpcoesCompraSuprimentos().getUsarLibNecessidadeCompra() != null && StaticObjects.getOpcoesCompraSuprimentos().getUsarLibNecessidadeCompra() == 1) {
            nec = (List<NecessidadeCompra>) ServiceFactory.getServiceNecessidadeCompra().execute(cq, "findNecessidadesCompraAbertasLiberadas");
        } else {
            nec = (List<NecessidadeCompra>) ServiceFactory.getServiceNecessidadeCompra().execute(cq, "findNecessidadesCompraAbertas");
        }
        return convertToHash(nec);
    }

    // Wraps each necessidade in a map together with its lead times, each lead time marked to be quoted
    private List convertToHash(List<NecessidadeCompra> necessidades) throws ExceptionService {
        List toRet = new ArrayList();
        for (NecessidadeCompra n : necessidades) {
            HashMap h = new HashMap();
            List leads = new ArrayList();
            // One lead-time lookup runs per need, so a search makes one service call for the needs
            // plus one for each need found.
            List l = getLeadTime(n.getGradeCor());
            for (Object o : l) {
                HashMap h1 = new HashMap();
                h1.put("lead", o);
                h1.put("cotar", true);
                leads.add(h1);
            }
            // These two keys are the ones read by the selection listener, the renderer, deletion,
            // deactivation and loading into the owner frame.
            h.put("necessidade", n);
            h.put("lead", leads);
            toRet.add(h);
        }
        return toRet;
    }

    private List getLeadTime(GradeCor gc) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        // Lead times are looked up by the need's grade/color within the logged-in company.
        cq.setAttribute("gradeCor", gc);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (List) ServiceFactory.getServiceLeadTimeFornecedor().execute(cq, "findLeadTimeGradeCor");
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Fires on both checking and unchecking, and any of the seven checkboxes rebuilds the
        // whole column model.
        if (e.getSource().equals(chkExibirDataCadastro) || e.getSource().equals(chkExibirDataNecessidade)
                || e.getSource().equals(chkExibirTipo) || e.getSource().equals(chkExibirComprador)
                || e.getSource().equals(chkExibirCentroCusto) || e.getSource().equals(chkExibirGrupoNecessidade)
                || e.getSource().equals(chkExibirObservacao)) {
            ocultarExibirColunas();
        }
    }

    private void ocultarExibirColunas() {
        // The seven flags are passed in the checkbox order that NecessidadeCompraCotColumnModel's
        // constructor expects, and a new column model replaces the old one, so columns appear or
        // vanish without reloading rows.
        tblNecessidades.setColumnModel(
                new NecessidadeCompraCotColumnModel(
                        chkExibirDataCadastro.isSelected(),
                        chkExibirDataNecessidade.isSelected(),
                        chkExibirTipo.isSelected(),
                        chkExibirComprador.isSelected(),
                        chkExibirCentroCusto.isSelected(),
                        chkExibirGrupoNecessidade.isSelected(),
                        chkExibirObservacao.isSelected())
        );
    }

    /**
     * Forces a fixed layout with every optional column shown except the observation. Each
     * setSelected that changes a checkbox fires itemStateChanged and rebuilds the columns in
     * between, and the explicit column model at the end installs the same final set.
     */
    public void ocultarExibirColunasFixo() {
        chkExibirDataCadastro.setSelected(true);
        chkExibirDataNecessidade.setSelected(true);
        chkExibirTipo.setSelected(true);
        chkExibirComprador.setSelected(true);
        chkExibirCentroCusto.setSelected(true);
        chkExibirGrupoNecessidade.setSelected(true);
        chkExibirObservacao.setSelected(false);
        tblNecessidades.setColumnModel(
                new NecessidadeCompraCotColumnModel(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        false)
        );
    }
}
