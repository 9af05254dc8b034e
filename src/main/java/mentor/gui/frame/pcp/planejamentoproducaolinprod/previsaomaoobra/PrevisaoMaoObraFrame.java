/*
 * Swing panel that calculates, lists and prints needed materials for a consultation date, one row
 * per product grade and colour with its computed shortage. Atualizar checks the date, lets an
 * optional host listener veto the run and add request attributes, then runs the grade-formula
 * service as a background task and loads the returned rows into the upper table. Selecting a row
 * shows its observation and fills the lower table with its item rows. A host screen can also load
 * or read rows through showItens and getItens, lock the date and button through disableFields, and
 * take part in clearing through the listener.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaomaoobra;

import com.touchcomp.basementor.model.vo.PlanejProdLinProdPrevConsProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPrevConsProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.model.PrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.model.PrevConsProdTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class PrevisaoMaoObraFrame extends javax.swing.JPanel {

    TLogger logger = TLogger.get(this.getClass());
    /**
     * Optional hook to the hosting screen; while it is null the panel runs alone, with no veto, no
     * extra attributes and no extra clearing.
     */
    private AtualizarConsumosListener listener;

    private ContatoButton btnAtualizar;
    private ContatoButton btnImprimir;
    private ContatoDeleteButton btnLimparDados;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoTable tblItemProdutos;
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtDataConsulta;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first because initTable replaces the placeholder models it creates
     * on the two tables.
     */
    public PrevisaoMaoObraFrame() {
        initComponents();
        initTable();
        btnImprimir.setDontController();
        // The menu opens the panel in view mode: the date and the calculation work in any state.
        btnAtualizar.setDontController();
        txtDataConsulta.setDontController();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        // Built by getTblProdutos so the product table gets the shortage highlighting renderer
        // instead of a plain ContatoTable.
        tblProdutos = getTblProdutos();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnImprimir = new contato.swing.ContatoButton();
        btnAtualizar = new contato.swing.ContatoButton();
        btnLimparDados = new contato.swing.ContatoDeleteButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataConsulta = new contato.swing.ContatoDateTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblItemProdutos = new contato.swing.ContatoTable();

        setMinimumSize(new java.awt.Dimension(452, 693));
        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 302));

        // Automatic column creation is off so the placeholder model below adds no columns;
        // initTable installs PrevConsProdColumnModel and the real model afterwards.
        tblProdutos.setAutoCreateColumnsFromModel(false);
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        // Rows of the panel's grid: 0 holds the button panel, 1 the observation, 2 the product
        // table and 3 the item table, which alone has weights and so takes any extra space.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        btnImprimir.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimir.setText("Imprimir");
        btnImprimir.setDisabledSelectedIcon(null);
        btnImprimir.setMinimumSize(new java.awt.Dimension(110, 20));
        btnImprimir.setPreferredSize(new java.awt.Dimension(110, 20));
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Inside the button panel the date field sits in column 0 under its label, followed by
        // Atualizar, Limpar and Imprimir in columns 1 to 3.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnImprimir, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setDisabledSelectedIcon(null);
        btnAtualizar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnAtualizar, gridBagConstraints);

        btnLimparDados.setText("Limpar");
        btnLimparDados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnLimparDados, gridBagConstraints);

        contatoLabel1.setText("Data Consulta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(23, 50));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(166, 50));

        // The observation box only shows the text of the selected product row.
        txtObservacao.setEditable(false);
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 302));

        tblItemProdutos.setAutoCreateColumnsFromModel(false);
        tblItemProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItemProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane3, gridBagConstraints);
    }

    /**
     * The three button handlers delegate to private methods so the same actions can be reached
     * without an event.
     */
    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {
        atualizarValores();
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        btnImprimirActionPerformed();
    }

    private void btnLimparDadosActionPerformed(java.awt.event.ActionEvent evt) {
        btnLimparDadosActionPerformed();
    }

    /**
     * Wires the two tables: the upper one shows calculated rows and drives the lower one, which
     * lists the items of the selected row.
     */
    private void initTable(){
        tblProdutos.setColumnModel(new PrevConsProdColumnModel());
        tblProdutos.setModel(new PrevConsProdTableModel(null));
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Nothing is selected after a clear or before any data is loaded, and then the
                // observation and item table are left as they were.
                if (tblProdutos.getSelectedObject() != null) {
                    PlanejProdLinProdPrevConsProd aux = (PlanejProdLinProdPrevConsProd) tblProdutos.getSelectedObject();
                    if (aux != null){
                        txtObservacao.setText(aux.getObservacao());
                        // The lower table is refilled from the selected row's own item list, so no
                        // service call happens on selection.
                        tblItemProdutos.addRows(aux.getItemPlanejProdLinProdPrevConsProd(), false);
                    }
                }
            }
        });
        tblProdutos.setReadWrite();

        tblItemProdutos.setModel(new ItemPrevConsProdTableModel(new ArrayList<>()));
        tblItemProdutos.setColumnModel(new ItemPrevConsProdColumnModel());
        tblItemProdutos.setReadWrite();
    }

    /**
     * Opened from the menu, the panel has no listener and calculates for the whole company.
     */
    private void atualizarValores(){
        if (listener != null && !listener.isValidAtualizaValores()) {
            return;
        }

        if (txtDataConsulta.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data da consulta.");
            txtDataConsulta.requestFocus();
            return;
        }

        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Analisando materiais necessários") {
            @Override
            public void run() {
                gerarDados();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Builds the request for the grade-formula service and loads its result into the product
     * table. The listener is called after the date, company and zeroed filter flags are set, so it
     * can override or add any of them, while the analysis type and PCP options are set after it
     * and always come from StaticObjects. On an ExceptionService the error is logged and shown,
     * and the table is not touched because addRows is never reached.
     */
    private void gerarDados() {
        try {
            CoreRequestContext ctx = new CoreRequestContext();
            ctx.setAttribute("DATA_CONSULTA", txtDataConsulta.getCurrentDate());
            ctx.setAttribute("TIPO_RELATORIO", (short) 1);
            ctx.setAttribute("FILTRAR_PRODUTO", (short) 0);
            ctx.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            ctx.setAttribute("FILTRAR_PRODUTO", (short) 0);
            ctx.setAttribute("FILTRAR_ESPECIE", (short) 0);
            ctx.setAttribute("FILTRAR_SUBESPECIE", (short) 0);
            ctx.setAttribute("FILTRAR_FABRICANTE", (short) 0);
            if (getListener() != null) {
                getListener().atualizarConsumos(ctx);
            }
            ctx.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraLP());
            ctx.setAttribute("OPCOES_PCP", StaticObjects.getOpcoesPCP());

            // The service returns a List of PlanejProdLinProdPrevConsProd rows, the type the table
            // model and renderer cast each row to.
            List dados = (List) ServiceFactory.getServiceGradeFormulaProduto().execute(ctx, "calcularMaterialNecessarioSubOsAbertas");
            tblProdutos.addRows(dados, false);
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as quantidades.\n" + ex.getMessage());
        }
    }

    public AtualizarConsumosListener getListener() {
        return listener;
    }

    public void setListener(AtualizarConsumosListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the output option, fills report parameters through the options service using the
     * menu node currently selected, and exports the rows now in the product table, including any
     * flags or quantities the user edited. The fixed OBSERVACAO text marks the printout as
     * simulation data.
     */
    private void btnImprimirActionPerformed() {
        try {
            int op = EscolherOpcaoImpressaoFrame.getOption();
            HashMap params = new HashMap<>();
            params.put("OBSERVACAO", "DADOS GERADOS DE ACORDO COM O PLANEJAMENTO DE PRODUÇÃO EM MODO DE SIMULAÇÃO.");
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportDataSource(getReport(), params, op, tblProdutos.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private String getReport() {
        // The company must be set on CoreReportUtil before getPathReports is read, since the
        // reports folder is asked for right after.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator +
                "listagens" + File.separator + "listagemformulacaoprodutos" + File.separator + "LISTAGEM_PREVISAO_CONSUMO_PRODUTOS.jasper";
    }

    /**
     * Lets the host load forecast rows it already holds, bypassing the calculation.
     */
    public void showItens(List<PlanejProdLinProdPrevConsProd> previsaoConsProdutos) {
        tblProdutos.addRows(previsaoConsProdutos, false);
    }

    /**
     * Returns the product table's row objects, with the user's edits to flags and quantities
     * already applied to them.
     */
    public List getItens() {
        return tblProdutos.getObjects();
    }

    /**
     * A true argument locks the date field and Atualizar button and a false one unlocks them;
     * printing and clearing are not affected either way.
     */
    public void disableFields(boolean habilitar) {
        if (habilitar) {
            btnAtualizar.setEnabled(false);
            btnAtualizar.setReadOnly();
            txtDataConsulta.setEnabled(false);
            txtDataConsulta.setReadOnly();

        } else {
            btnAtualizar.setEnabled(true);
            btnAtualizar.setReadWrite();
            txtDataConsulta.setEnabled(true);
            txtDataConsulta.setReadWrite();

        }
    }

    /**
     * Starts a new record with today's date as the consultation date.
     */
    public void newAction() {
        txtDataConsulta.setCurrentDate(new Date());
    }

    /**
     * The listener clears its own data first, then the product table is emptied.
     */
    private void btnLimparDadosActionPerformed() {
        if (listener != null) listener.limparDados();
        tblProdutos.clear();
    }

    /**
     * Empties the product table without calling the listener, for hosts that clear their own data
     * themselves.
     */
    public void clearDados() {
        tblProdutos.clear();
    }

    /**
     * Product table whose rows show the shortage at a glance: an unselected row with a shortage
     * above zero is yellow, otherwise white with black text, and a selected row is blue with white
     * text. A null shortage counts as zero, so a row with 3.5 missing turns yellow while a row
     * with 0 or null stays white.
     */
    private ContatoTable getTblProdutos() {
        ContatoTable tabela = new ContatoTable() {
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                PlanejProdLinProdPrevConsProd m = (PlanejProdLinProdPrevConsProd) getObject(row);
                Number qtd = m.getQtdeFalta();
                qtd = qtd == null ? Double.valueOf(0.0) : qtd;
                Component comp = super.prepareRenderer(renderer, row, column);
                // The background is reset on every call because Swing reuses the same renderer
                // component for all cells.
                comp.setBackground(Color.WHITE);
                if (!(this.isLineSelected(row))) {
                    if (qtd.doubleValue() > 0.0) {
                        comp.setBackground(Color.YELLOW);
                    }
                    comp.setForeground(Color.BLACK);
                } else {
                    comp.setForeground(Color.WHITE);
                    comp.setBackground(Color.BLUE);
                }
                return comp;
            }

            // Scans the selected rows of tblProdutos, the field this table is assigned to, to see
            // whether the given row is one of them.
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
     * Contract for a hosting screen: isValidAtualizaValores can veto a calculation,
     * atualizarConsumos can add or override request attributes before the service call, and
     * limparDados runs when the user presses Limpar.
     */
    public static interface AtualizarConsumosListener {
        public void atualizarConsumos(CoreRequestContext ctx) throws ExceptionService;
        public boolean isValidAtualizaValores();
        public void limparDados();
    }

}
