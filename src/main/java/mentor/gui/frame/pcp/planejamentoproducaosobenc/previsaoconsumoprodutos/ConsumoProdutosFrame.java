/*
 * Swing panel that computes a forecast of material consumption for a chosen query date and shows
 * it as products in an upper table, with the selected product's items in a lower table. Pressing
 * Atualizar checks the optional listener's validation, then checks the date, then hands gerarDados
 * to the main frame as a named task. gerarDados builds a request context, lets the listener adjust
 * the filters, fixes the remaining attributes, and loads the service's list into the product
 * table. Limpar notifies the listener and empties the product table. A host screen can also push
 * lists in, read them back, and set the date.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos;

import com.touchcomp.basementor.model.vo.PlanejProdSobEncPrevConsProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdSobEncPrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdSobEncPrevConsProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model.PrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model.PrevConsProdTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Both tables and the date field are created in initComponents. initTable then installs their real
 * models, so the constructor has to run the two in that order.
 */
public class ConsumoProdutosFrame extends javax.swing.JPanel {

    TLogger logger = TLogger.get(this.getClass());

    /**
     * The listener is optional, and every use checks it for null. Without one, there is no extra
     * validation, no added filters and no clearing callback.
     */
    private AtualizarConsumosListener listener;

    public ConsumoProdutosFrame() {
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        // The product table comes from getTblProdutos and not from a plain constructor, so its row
        // colouring is active from the start.
        tblProdutos = getTblProdutos();
        contatoPanel1 = new contato.swing.ContatoPanel();
        txtDataConsulta = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        btnAtualizar = new contato.swing.ContatoButton();
        btnLimpar = new contato.swing.ContatoDeleteButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblItemProdutos = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        // Automatic column creation is off, so the placeholder model below never defines the
        // columns. The column model set in initTable does that, and that method also replaces this
        // model.
        tblProdutos.setAutoCreateColumnsFromModel(false);
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(txtDataConsulta, gridBagConstraints);

        contatoLabel1.setText("Data Consulta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnAtualizar, gridBagConstraints);

        btnLimpar.setText("Limpar");
        btnLimpar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnLimpar, gridBagConstraints);

        // The date, label and button strip goes on the panel with default constraints. The two
        // table scroll panes are placed explicitly at rows 1 and 2.
        add(contatoPanel1, new java.awt.GridBagConstraints());

        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 302));

        tblItemProdutos.setAutoCreateColumnsFromModel(false);
        tblItemProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItemProdutos);

        // Only this lower scroll pane has weights, so it takes the extra space when the panel
        // grows. The product table above keeps its preferred height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.ABOVE_BASELINE_LEADING;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane3, gridBagConstraints);
    }

    private void btnAtualizarActionPerformed(ActionEvent evt) {
        atualizarValores();
    }

    private void btnLimparActionPerformed(ActionEvent evt) {
        limparValores();
    }

    /**
     * For the product table, the column model is installed before the data model; for the item
     * table, the data model comes first. The item table starts with an empty list, so it shows no
     * rows until a product is selected.
     */
    private void initTable() {
        tblProdutos.setColumnModel(new PrevConsProdColumnModel());
        tblProdutos.setModel(new PrevConsProdTableModel(null));
        // Each selection change copies the selected product's items into the lower table. When
        // nothing is selected, getSelectedObject yields null and the lower table keeps whatever it
        // showed before.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblProdutos.getSelectedObject() != null) {
                    PlanejProdSobEncPrevConsProd aux = (PlanejProdSobEncPrevConsProd) tblProdutos.getSelectedObject();
                    if (aux != null) {
                        tblItemProdutos.addRows(aux.getItemPlanejProdSobEncPrevConsProd(), false);
                    }
                }
            }
        });
        tblProdutos.setReadWrite();
        tblItemProdutos.setModel(new ItemPlanejProdSobEncPrevConsProdTableModel(new ArrayList<>()));
        tblItemProdutos.setColumnModel(new ItemPlanejProdSobEncPrevConsProdColumnModel());
        tblItemProdutos.setReadWrite();
    }

    /**
     * The listener's check runs before the date check. If the listener rejects the request, this
     * method returns without a message of its own, and any feedback is up to the listener.
     */
    private void atualizarValores() {
        if (listener != null) {
            if (!listener.isValidAtualizaValores()) {
                return;
            }
        }
        // An empty date field stops the request here, so gerarDados can rely on DATA_CONSULTA
        // being non-null when it runs from this path.
        if (txtDataConsulta.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data da consulta.");
            txtDataConsulta.requestFocus();
            return;
        }
        // The task is registered under this class's canonical name with a progress label. The
        // calculation is carried out by the main frame's task handling and not inside this click
        // handler.
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Analisando materiais necessários") {
            @Override
            public void run() {
                gerarDados();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * This method builds the request context for the "calcularConsumoMateriaisTemp" service call
     * and loads the returned list into the product table. Only ExceptionService is caught and
     * reported. Any other exception leaves this method.
     */
    private void gerarDados() {
        try {
            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("DATA_CONSULTA", txtDataConsulta.getCurrentDate());
            contexto.setAttribute("TIPO_RELATORIO", (short) 1);
            contexto.setAttribute("FILTRAR_PRODUTO", (short) 0);
            contexto.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            contexto.setAttribute("FILTRAR_PRODUTO", (short) 0);
            contexto.setAttribute("FILTRAR_ESPECIE", (short) 0);
            contexto.setAttribute("FILTRAR_SUBESPECIE", (short) 0);
            contexto.setAttribute("FILTRAR_FABRICANTE", (short) 0);

            // The listener is called after the base filters are set, so it can override them or
            // add its own. The attributes set after this call are fixed and cannot be overridden
            // by the listener.
            if (listener != null) {
                listener.atualizarConsumos(contexto);
            }
            contexto.setAttribute("FILTRAR_CENTRO_ESTOQUE", (short) 1);
            contexto.setAttribute("TIPO_ANALISE_COMPRA", StaticObjects.getOpcoesPCP().getTipoAnalNecCompraSE());
            contexto.setAttribute("OPCOES_PCP", StaticObjects.getOpcoesPCP());
            List dados = (List) ServiceFactory.getServiceFormulacaoFases().execute(contexto, "calcularConsumoMateriaisTemp");
            // The raw list from the service is loaded as it is. Each element is later cast to
            // PlanejProdSobEncPrevConsProd by the renderer and the selection listener.
            tblProdutos.addRows(dados, false);

            // The success message appears only after the rows have been loaded. A service failure
            // skips it and falls through to the error dialog below.
            DialogsHelper.showInfo("Dados calculados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as quantidades.\n" + ex.getMessage());
        }
    }

    public ConsumoProdutosFrame.AtualizarConsumosListener getListener() {
        return listener;
    }

    public void setListener(ConsumoProdutosFrame.AtualizarConsumosListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whatever the date field currently holds, which can be null when the field is empty.
     */
    public Date getDataConsultaEstoque() {
        return txtDataConsulta.getCurrentDate();
    }

    public void setDataConsulta(Date dataConsultaEstoque) {
        txtDataConsulta.setCurrentDate(dataConsultaEstoque);
    }

    /**
     * Loads a list computed elsewhere straight into the product table, with no service call and no
     * listener involvement.
     */
    public void showItens(List<PlanejProdSobEncPrevConsProd> previsaoConsProdutos) {
        tblProdutos.addRows(previsaoConsProdutos, false);
    }

    /**
     * A new record defaults the query date to the current moment.
     */
    public void newAction() {
        txtDataConsulta.setCurrentDate(new Date());
    }

    /**
     * Unlike the Limpar button, this only empties the product table and does not call the
     * listener's limparDados.
     */
    public void clearDados() {
        tblProdutos.clear();
    }

    /**
     * The host implements this to take part in the three user actions. isValidAtualizaValores
     * gates Atualizar, atualizarConsumos receives the context after the base filters are set, and
     * limparDados runs on Limpar.
     */
    public interface AtualizarConsumosListener {

        void atualizarConsumos(CoreRequestContext contexto);

        boolean isValidAtualizaValores();

        void limparDados();
    }

    /**
     * The listener is notified before the product table is emptied. The item table is not cleared
     * here, so it keeps its rows.
     */
    private void limparValores() {
        if (listener != null) {
            listener.limparDados();
        }
        tblProdutos.clear();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoTable tblProdutos;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoTable tblItemProdutos;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoDateTextField txtDataConsulta;
    private contato.swing.ContatoButton btnAtualizar;
    private contato.swing.ContatoDeleteButton btnLimpar;

    /**
     * Colours each cell by its row's product. An unselected row with a positive shortage is
     * yellow, for example qtdeFalta 3.5. An unselected row with zero or no shortage is white. A
     * selected row, or one without a product object, is blue with white text.
     */
    private ContatoTable getTblProdutos() {
        ContatoTable tabela = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                PlanejProdSobEncPrevConsProd produto = (PlanejProdSobEncPrevConsProd) getObject(row);
                Number qtd = produto != null ? produto.getQtdeFalta() : null;
                // A missing shortage counts as 0, so such rows render white instead of failing on
                // doubleValue.
                qtd = qtd == null ? 0 : qtd;
                Component comp = super.prepareRenderer(renderer, row, column);
                if ((produto != null) && (!isLineSelected(row))) {
                    if (qtd.doubleValue() > 0) {
                        comp.setBackground(Color.YELLOW);
                        comp.setForeground(Color.BLACK);
                    } else {
                        comp.setBackground(Color.WHITE);
                        comp.setForeground(Color.BLACK);
                    }
                } else {
                    comp.setBackground(Color.BLUE);
                    comp.setForeground(Color.WHITE);
                }
                return comp;
            }

            // Reads the selection from the tblProdutos field. That field holds this same table
            // once initComponents has assigned it, which happens before any cell is painted.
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
     * Returns the rows currently in the product table, whether they came from the service or from
     * showItens.
     */
    public List getItens() {
        return tblProdutos.getObjects();
    }

}
