/*
 * Swing panel that turns selected production plans into purchase needs and lets the user review,
 * switch off and save them. The Planejamentos button fills the left table from a service query.
 * Selecting a plan fills the needs table, with each NecessidadeCompra wrapped in a HashMap under
 * the key "necessidade", and shows the plan's observation. Selecting a need fills the details
 * table. A right-click menu flips the activation flag on the need objects in memory. Criar sends
 * the selected plans to the needs service in a background runnable, and Salvar validates and
 * persists every plan still in the table.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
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
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraPlanejSobEncColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraPlanejSobEncTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraProdutoDetalhesGeometriaColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraProdutoDetalhesGeometriaTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraSobEncColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model.NecessidadeCompraSobEncTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own ActionListener, so one actionPerformed handles all four buttons by
 * comparing the event source.
 */
public class NecCompraPlanejamentoSobEncFrame extends JPanel implements ActionListener {

    /**
     * Shared by the three catch blocks that handle ExceptionService from the service calls.
     */
    private final static TLogger logger = TLogger.get(NecCompraPlanejamentoSobEncFrame.class);
    private ContatoButton btnCriarNecessidadesCompra;
    private ContatoButton btnPesquisarPlanejamentos;
    private ContatoDeleteButton btnRemoverPlanejamentos;
    private ContatoButton btnSalvarNecessidadesCompra;
    private ContatoCheckBox chkExibirDetalhesGeometriaProduto;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoButtonGroup groupTipoProduto;
    private ContatoPanel pnlControlsRessuprimentoEstoque;
    private ContatoPanel pnlRessuprimentoEstoque;
    private JScrollPane scrollNecessidadesCompraRessuprimento;
    private JScrollPane scrollNecessidadesCompraRessuprimento1;
    private JScrollPane scrollNecessidadesCompraRessuprimento2;
    /**
     * Rows here are HashMaps holding a NecessidadeCompra under "necessidade", not the entities
     * themselves. The detail listener, the popup actions and both activation methods all unwrap
     * them through that key.
     */
    private MentorTable tblNecessidadesCompra;
    /**
     * Rows are the PlanejamentoProdSobEnc objects returned by the search. initTables limits it to
     * single selection, so the selection listener always reads one plan.
     */
    private MentorTable tblPlanejamentos;
    private MentorTable tblProdutoDetalhesGeometria;
    /**
     * Read-only; it mirrors the observation of the selected plan and is cleared when nothing is
     * selected.
     */
    private ContatoTextField txtObservacao;

    /**
     * Creates new form NecCompraPlanejamentoSobEncFrame
     */
    public NecCompraPlanejamentoSobEncFrame() {
        // initComponents must run first because every later init step uses the fields it creates.
        initComponents();
        initFields();
        initListeners();
        initDaos();
        // initTables runs last and replaces the placeholder DefaultTableModels set in
        // initComponents with the real models and column models.
        initTables();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoProduto = new ContatoButtonGroup();
        pnlRessuprimentoEstoque = new ContatoPanel();
        pnlControlsRessuprimentoEstoque = new ContatoPanel();
        btnCriarNecessidadesCompra = new ContatoButton();
        btnSalvarNecessidadesCompra = new ContatoButton();
        btnPesquisarPlanejamentos = new ContatoButton();
        btnRemoverPlanejamentos = new ContatoDeleteButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        scrollNecessidadesCompraRessuprimento1 = new JScrollPane();
        tblNecessidadesCompra = new MentorTable();
        contatoLabel1 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        scrollNecessidadesCompraRessuprimento2 = new JScrollPane();
        tblProdutoDetalhesGeometria = new MentorTable();
        chkExibirDetalhesGeometriaProduto = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        scrollNecessidadesCompraRessuprimento = new JScrollPane();
        tblPlanejamentos = new MentorTable();

        setLayout(new GridBagLayout());

        pnlControlsRessuprimentoEstoque.setBorder(BorderFactory.createTitledBorder(""));

        btnCriarNecessidadesCompra.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCriarNecessidadesCompra.setText("Criar Necessidades");
        btnCriarNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnCriarNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnCriarNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        pnlControlsRessuprimentoEstoque.add(btnCriarNecessidadesCompra, gridBagConstraints);

        btnSalvarNecessidadesCompra.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarNecessidadesCompra.setText("Salvar Necessidades");
        btnSalvarNecessidadesCompra.setMaximumSize(new Dimension(200, 20));
        btnSalvarNecessidadesCompra.setMinimumSize(new Dimension(200, 20));
        btnSalvarNecessidadesCompra.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlControlsRessuprimentoEstoque.add(btnSalvarNecessidadesCompra, gridBagConstraints);

        btnPesquisarPlanejamentos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPlanejamentos.setText("Planejamentos");
        btnPesquisarPlanejamentos.setMaximumSize(new Dimension(200, 20));
        btnPesquisarPlanejamentos.setMinimumSize(new Dimension(150, 25));
        btnPesquisarPlanejamentos.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        pnlControlsRessuprimentoEstoque.add(btnPesquisarPlanejamentos, gridBagConstraints);

        btnRemoverPlanejamentos.setText("Planejamentos");
        btnRemoverPlanejamentos.setMinimumSize(new Dimension(150, 25));
        btnRemoverPlanejamentos.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlControlsRessuprimentoEstoque.add(btnRemoverPlanejamentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        pnlRessuprimentoEstoque.add(pnlControlsRessuprimentoEstoque, gridBagConstraints);

        contatoSplitPane1.setDividerLocation(300);

        // The placeholder model with four empty rows is replaced by initTables, so it is never
        // seen at runtime.
        tblNecessidadesCompra.setModel(new DefaultTableModel(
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
        scrollNecessidadesCompraRessuprimento1.setViewportView(tblNecessidadesCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(scrollNecessidadesCompraRessuprimento1, gridBagConstraints);

        contatoLabel1.setText("Observação");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        // Read-only because the text only reflects the selected plan's observation and is never
        // written back.
        txtObservacao.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtObservacao, gridBagConstraints);

        tblProdutoDetalhesGeometria.setModel(new DefaultTableModel(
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
        scrollNecessidadesCompraRessuprimento2.setViewportView(tblProdutoDetalhesGeometria);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(scrollNecessidadesCompraRessuprimento2, gridBagConstraints);

        chkExibirDetalhesGeometriaProduto.setText("Exibir Detalhes/Geometria do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(chkExibirDetalhesGeometriaProduto, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel1);

        tblPlanejamentos.setModel(new DefaultTableModel(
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
        scrollNecessidadesCompraRessuprimento.setViewportView(tblPlanejamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(scrollNecessidadesCompraRessuprimento, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlRessuprimentoEstoque.add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlRessuprimentoEstoque, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void initFields() {
        pnlRessuprimentoEstoque.setDontController();
        putClientProperty("ACCESS", -10);

        // Ties the details scroll pane to the checkbox, so the geometry table is linked to whether
        // the user asks to show it.
        chkExibirDetalhesGeometriaProduto.addComponentToControlVisibility(scrollNecessidadesCompraRessuprimento2, true);
    }

    private void initListeners() {
        btnCriarNecessidadesCompra.addActionListener(this);
        btnSalvarNecessidadesCompra.addActionListener(this);
        btnPesquisarPlanejamentos.addActionListener(this);
        btnRemoverPlanejamentos.addActionListener(this);
    }

    private void initDaos() {
    }

    private void initTables() {
        // Starts empty; rows arrive only from pesquisarPlanejamentos.
        tblPlanejamentos.setModel(new NecessidadeCompraPlanejSobEncTableModel(new ArrayList()));
        tblPlanejamentos.setColumnModel(new NecessidadeCompraPlanejSobEncColumnModel());
        tblPlanejamentos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblPlanejamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // This returns null when the selection is cleared, for example after
                // clearSelection in createNecessidadesCompraRessuprimento or clearTable after a
                // save. In that case both the needs table and the observation field are emptied.
                PlanejamentoProdSobEnc pl = (PlanejamentoProdSobEnc) tblPlanejamentos.getSelectedObject();
                // A plan with no needs group yet, because needs have not been created for it,
                // shows an empty needs table but still shows its observation.
                if (pl != null && pl.getGrupoNecCompra() != null) {
                    tblNecessidadesCompra.addRows(converterToHash(pl.getGrupoNecCompra().getNecessidadesCompra()), false);
                } else {
                    tblNecessidadesCompra.clear();
                }
                if (pl != null) {
                    txtObservacao.setText(pl.getObservacao());
                } else {
                    txtObservacao.clear();
                }
            }

            // Each need gets its own single-entry map, so 3 needs give a list of 3 maps. An empty
            // list gives an empty list. The group's list must not be null, or the for-each loop
            // throws.
            private List converterToHash(List<NecessidadeCompra> necessidadesCompra) {
                List aux = new LinkedList();
                for (NecessidadeCompra necessidadeCompra : necessidadesCompra) {
                    HashMap h = new HashMap();
                    h.put("necessidade", necessidadeCompra);
                    aux.add(h);
                }
                return aux;
            }
        });

        // Every click on the needs table is passed to processMouseEventTable, which only reacts to
        // the right button.
        tblNecessidadesCompra.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                processMouseEventTable(e);
            }
        });
        // Built with no rows; the plan selection listener supplies them.
        tblNecessidadesCompra.setModel(new NecessidadeCompraSobEncTableModel(null));
        tblNecessidadesCompra.setColumnModel(new NecessidadeCompraSobEncColumnModel());
        tblNecessidadesCompra.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Pegar detalhes
                tblProdutoDetalhesGeometria.clear();
                HashMap h = (HashMap) tblNecessidadesCompra.getSelectedObject();
                if (h != null && h.get("necessidade") != null) {
                    // The details come straight from the selected need's getItemNecCompraDetalhes
                    // list.
                    tblProdutoDetalhesGeometria.addRows(((NecessidadeCompra) h.get("necessidade")).getItemNecCompraDetalhes(), false);
                }
            }
        });
        tblProdutoDetalhesGeometria.setModel(new NecessidadeCompraProdutoDetalhesGeometriaTableModel(new ArrayList()));
        tblProdutoDetalhesGeometria.setColumnModel(new NecessidadeCompraProdutoDetalhesGeometriaColumnModel());
    }

    /**
     * A popup opens only for the right button (BUTTON3) and only while a plan is selected, so the
     * needs table has content. A new menu is built on every such click. The two "todas" items act
     * on every row of the needs table, and the two "selecionadas" items act only on the rows the
     * user highlighted.
     */
    private void processMouseEventTable(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3 && tblPlanejamentos.getSelectedObjects().size() > 0) {
            JMenuItem itemAtiva = new JMenuItem("Ativar todas necessidades");
            itemAtiva.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    ativarNecessidades(tblNecessidadesCompra.getObjects());
                }
            });
            JMenuItem itemDesativa = new JMenuItem("Desativar todas necessidades");
            itemDesativa.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    desativarNecessidades(tblNecessidadesCompra.getObjects());
                }
            });
            JMenuItem itemAtivaSel = new JMenuItem("Ativar necessidades selecionadas");
            itemAtivaSel.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    ativarNecessidades(tblNecessidadesCompra.getSelectedObjects());
                }
            });
            JMenuItem itemDesativaSel = new JMenuItem("Desativar necessidades selecionadas");
            itemDesativaSel.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    desativarNecessidades(tblNecessidadesCompra.getSelectedObjects());
                }
            });
            JPopupMenu pop = new JPopupMenu();
            pop.add(itemAtivaSel);
            pop.add(itemDesativaSel);
            pop.add(itemAtiva);
            pop.add(itemDesativa);
            // The coordinates come from the event, which is relative to the needs table, so the
            // menu opens where the user clicked.
            pop.show(tblNecessidadesCompra, evt.getX(), evt.getY());
        }
    }

    /**
     * Asks for one reason and writes it, with flag 1, onto every need in the list. Only the
     * in-memory objects held by the selected plan's group change, and nothing reaches the service
     * until Salvar. A blank reason is accepted here but later blocks the save in
     * isValidBeforeSave.
     */
    private void desativarNecessidades(List pla) {
        String motivo = DialogsHelper.showInputDialog("Informe o motivo", null);
        for (Object o : pla) {
            NecessidadeCompra n = (NecessidadeCompra) ((HashMap) o).get("necessidade");
            n.setDesativarNecessidade((short) 1);
            n.setMotivoDesativacao(motivo);
        }
        // The entities change behind the table model, so a repaint is needed for the table to show
        // the new flag and reason.
        tblNecessidadesCompra.repaint();
    }

    /**
     * Mirrors desativarNecessidades: it sets the flag to 0 and nulls the reason, so a reactivated
     * need never fails the missing-reason check at save time.
     */
    private void ativarNecessidades(List pla) {
        for (Object o : pla) {
            NecessidadeCompra n = (NecessidadeCompra) ((HashMap) o).get("necessidade");
            n.setDesativarNecessidade((short) 0);
            n.setMotivoDesativacao(null);
        }
        tblNecessidadesCompra.repaint();
    }

    /**
     * Validation and creation both run inside run(), on the runnable registered with MainFrame, so
     * the checks happen when the task executes and not when the button is pressed.
     */
    private void executeCreateNecessidadesCompraRessuprimento() {
        MentorRunnable execute = new MentorRunnable(getClass().getCanonicalName(), "Gerando necessidades de compra...") {
            @Override
            public void run() {
                if (isValidBeforeCreateNecessidadesCompraRessuprinento()) {
                    createNecessidadesCompraRessuprimento();
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(execute);
    }

    /**
     * The checks run in order: the logged-in user's identifier, then the purchase options, then
     * their cost center for needs. The first missing item shows a warning and returns false, and
     * the later checks are skipped. The cost-center check relies on the options check before it to
     * avoid dereferencing null.
     */
    private Boolean isValidBeforeCreateNecessidadesCompraRessuprinento() {
        // Usuario do Mentor
        if (StaticObjects.getUsuario().getIdentificador() == null) {
            DialogsHelper.showWarning("Primeiro, faça login com um Usuario no Sistema Mentor!");
            return false;
        }
        // Op. de Compra
        if (StaticObjects.getOpcoesCompraSuprimentos() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre as Opções de Compra no recurso 804!");
            return false;
        }
        // Centro de Custo Necessidade de Compra
        if (StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra() == null) {
            DialogsHelper.showWarning("Primeiro, cadastre o Centro de Custo para as Necessidades de Compra no recurso 804!");
            return false;
        }
        return true;
    }

    /**
     * *
     * Cria as necessidades de compra para controle de ressuprimento de estoque
     * *
     */
    @SuppressWarnings(value = "static-access")
    private void createNecessidadesCompraRessuprimento() {
        // With no plan selected, the user is told so and the service is never called.
        if (tblPlanejamentos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Nenhum planejamento selecionado.");
            return;
        }
        CoreRequestContext request = new CoreRequestContext();
        // Only the selected plans are sent, together with the current purchase options. The
        // service reads these two attribute names.
        request.setAttribute("planejamentos", tblPlanejamentos.getSelectedObjects());
        request.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());

        try {
            // Clearing the selection afterwards fires the plan selection listener, which empties
            // the needs table and the observation. The user must reselect a plan to see the
            // generated needs.
            CoreServiceFactory.getServiceNecessidadeCompra().execute(request, "geraNecCompraPlanejamentoProdSobEnc");
            tblPlanejamentos.clearSelection();
            DialogsHelper.showInfo("Necessidades carregados com sucesso.");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criar as necessidades de compra para ressuprimento de estoque!");
        }
    }

    /**
     * *
     * Salva as necessidades de compra para controle de ressuprimento de estoque
     * *
     */
    private void saveNecessidadesCompraRessuprimento() {
        // Saves every plan in the table, not just the selected one, so changes made under any plan
        // are included.
        List<PlanejamentoProdLinhaProd> planejamentos = tblPlanejamentos.getObjects();
        // An empty table does nothing and shows no message.
        if (planejamentos != null && !planejamentos.isEmpty()) {
            executeSaveNecessidadesCompraRessuprimento(planejamentos);
        }
    }

    /**
     * The work runs through ThreadExecuteWithWait with a waiting message. Validation happens
     * inside execute, so a failed check stops the save before any service call.
     */
    private void executeSaveNecessidadesCompraRessuprimento(final List<PlanejamentoProdLinhaProd> planejamentos) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    if (isValidBeforeSave()) {
                        Service.saveOrUpdateCollection(planejamentos);
                        // After a successful save the whole plan table is cleared, so further work
                        // needs a new search.
                        tblPlanejamentos.clearTable();
                        DialogsHelper.showInfo("Necessidades de Compra salvas com sucesso!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar Necessidades de Compra: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(execute, "Salvando Necessidades de Compra...");
    }

    /**
     * Walks every plan and every need in its group; plans without a group are skipped. The first
     * need that fails stops the walk with an error and returns false. The reason check comes
     * first, and the quantity check applies even to deactivated needs. Example: a need with flag 1
     * and reason "   " trims to length 0 and is rejected. A need with flag 1, a reason, and
     * quantity 0.0 still fails the second check.
     */
    private boolean isValidBeforeSave() {
        for (Object o : tblPlanejamentos.getObjects()) {
            PlanejamentoProdSobEnc p = (PlanejamentoProdSobEnc) o;
            if (p.getGrupoNecCompra() != null) {
                for (NecessidadeCompra nec : p.getGrupoNecCompra().getNecessidadesCompra()) {
                    if (nec.getDesativarNecessidade() == 1 && (nec.getMotivoDesativacao() == null || nec.getMotivoDesativacao().trim().length() == 0)) {
                        DialogsHelper.showError("Informe o motivo da desativação da necessidade de compra.");
                        return false;
                    }
                    if (nec.getQuantidadeNecessidade() <= 0.0) {
                        DialogsHelper.showError("Quantidade da necessidade deve ser maior que 0.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are compared against each button field; an event from any other source is
        // ignored.
        if (e.getSource().equals(btnCriarNecessidadesCompra)) {
            executeCreateNecessidadesCompraRessuprimento();
        } else if (e.getSource().equals(btnSalvarNecessidadesCompra)) {
            saveNecessidadesCompraRessuprimento();
        } else if (e.getSource().equals(btnPesquisarPlanejamentos)) {
            pesquisarPlanejamentos();
        } else if (e.getSource().equals(btnRemoverPlanejamentos)) {
            removerPlanejamentos();
        }
    }

    private void pesquisarPlanejamentos() {
        try {
            // Each search uses a fresh request context with no attributes, so the query takes no
            // filter from this screen.
            List ret = (List) ServiceFactory.getServiceNecessidadeCompra().execute(CoreRequestContext.newInstance(), "pesqPlanejProdSobEncParaGerarNecCompra");
            // The message is shown after the call to addRows, so an empty result still passes
            // through the table before the user is told nothing was found.
            tblPlanejamentos.addRows(ret, false);
            if (ret.isEmpty()) {
                DialogsHelper.showInfo("Nenhum planejamento encontrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os planejamentos.");
        }
    }

    private void removerPlanejamentos() {
        // Only the table rows are removed; no service call is made here. Removed plans are then
        // left out of a later Salvar, because saving reads the table's rows.
        tblPlanejamentos.deleteSelectedRowsFromStandardTableModel();
    }
}
