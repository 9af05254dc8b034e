/*
 * Builds a Swing panel with five tabs for exchanging agronomic prescription data with a remote
 * service: products, crops, pests/targets, agricultural technicians and client units. On the
 * product, crop and pest tabs, Sincronizar fetches records through a CliWebReceita* client bean
 * taken from the Spring context and adds them to that tab's table. On the same tabs, Salvar passes
 * the table's objects to the matching local Service*Impl and clears the table once that returns.
 * On the products tab, selecting a remote entry in the left table lists its linked local products
 * on the right, and Adicionar links more products in memory until Salvar persists them. Most
 * remote and save work is wrapped in MentorRunnable tasks handed to MainFrame, where failures are
 * logged and shown in a dialog rather than rethrown.
 */
package mentor.gui.frame.agronegocio.webreceita;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.agronomo.CliWebReceitaAgronomoImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.culturas.CliWebReceitaCulturasImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.pragasalvos.CliWebReceitaPragaAlvosImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor.CliWebReceitaProdutorRuralImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos.CliWebReceitaProdutosImpl;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos.model.DTOIntegRepoProduto;
import com.touchcomp.basementorservice.service.impl.cultura.ServiceCulturaImpl;
import com.touchcomp.basementorservice.service.impl.pragaalvo.ServicePragaAlvoImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorservice.service.impl.tecnicoagricola.ServiceTecnicoAgricolaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.agronegocio.cultura.model.CulturaColunmModel;
import mentor.gui.frame.agronegocio.cultura.model.CulturaTableModel;
import mentor.gui.frame.agronegocio.pragaalvo.model.PragaAlvoColunmModel;
import mentor.gui.frame.agronegocio.pragaalvo.model.PragaAlvoTableModel;
import mentor.gui.frame.agronegocio.webreceita.model.TecnicoAgricolaColumnModel;
import mentor.gui.frame.agronegocio.webreceita.model.TecnicoAgricolaTableModel;
import mentor.gui.frame.agronegocio.webreceita.model.WebReceitaProdutoColumnModel;
import mentor.gui.frame.agronegocio.webreceita.model.WebReceitaProdutoTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

/**
 * The shared state is the five tables and the client search field. The handlers read and clear
 * these components inside the tasks, so what gets sent or saved is what a table holds when its
 * task reads it.
 */
public class WebReceitaFrame extends JPanel {

    /**
     * Each catch block in the tasks writes the exception and its stack trace here before showing a
     * dialog.
     */
    private static final TLogger logger = TLogger.get(WebReceitaFrame.class);

    private ContatoSearchButton btnAdicionarProdutos;
    private ContatoSearchButton btnCarregarTecnicosEngAgricolas;
    private ContatoSearchButton btnConsultarAgronomo;
    private ContatoSearchButton btnConsultarCliente;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoDeleteButton btnRemoverTecAgricola;
    private ContatoConfirmButton btnSalvarCulturas;
    private ContatoConfirmButton btnSalvarPragasAlvos;
    private ContatoConfirmButton btnSalvarProdutos;
    private ContatoSearchButton btnSincronizarCulturas;
    private ContatoSearchButton btnSincronizarPragasAlvos;
    private ContatoSearchButton btnSincronizarProdutos;
    private ContatoSearchButton btnSincronizarTecnicosEngAgricolas;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Client-unit search field. Its DAO is set in initFields, and the Clientes/Unidades task reads
     * its current object as the unit to look up remotely.
     */
    private SearchEntityFrame pnlUnidadeFatCliente;
    private ContatoTable tblCulturas;
    private ContatoTable tblPragasAlvos;
    /**
     * Left table of the products tab. Its rows are DTOIntegRepoProduto entries from the remote
     * product sync, and each entry carries a remote product plus a list of linked local Produto
     * objects.
     */
    private ContatoTable tblProdutos;
    /**
     * Right table of the products tab. It receives the local Produto list of the entry selected in
     * tblProdutos.
     */
    private ContatoTable tblProdutos1;
    /**
     * Technicians table. Carregar loads it from the local database, and the remote technician
     * client reads it as the list to send or look up.
     */
    private ContatoTable tblTecnicosEngAgricolas;

    /**
     * initComponents must run first, because initFields replaces models on tables that
     * initComponents creates; reversing the calls would dereference null fields.
     */
    public WebReceitaFrame() {
        initComponents();
        initFields();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component first. It then lays out each tab in order (Produtos, Culturas,
        // Pragas/Alvos, Técnicos/Engenheiros Agrícolas, Clientes/Unidades) and finally adds the
        // tabbed pane to this panel.
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnSincronizarProdutos = new ContatoSearchButton();
        btnSalvarProdutos = new ContatoConfirmButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblProdutos1 = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnAdicionarProdutos = new ContatoSearchButton();
        btnRemoverProduto = new ContatoDeleteButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCulturas = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnSalvarCulturas = new ContatoConfirmButton();
        btnSincronizarCulturas = new ContatoSearchButton();
        contatoPanel9 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblPragasAlvos = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        btnSalvarPragasAlvos = new ContatoConfirmButton();
        btnSincronizarPragasAlvos = new ContatoSearchButton();
        contatoPanel11 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblTecnicosEngAgricolas = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnCarregarTecnicosEngAgricolas = new ContatoSearchButton();
        btnSincronizarTecnicosEngAgricolas = new ContatoSearchButton();
        btnRemoverTecAgricola = new ContatoDeleteButton();
        btnConsultarAgronomo = new ContatoSearchButton();
        contatoPanel13 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        pnlUnidadeFatCliente = new SearchEntityFrame();
        btnConsultarCliente = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        btnSincronizarProdutos.setText("Sincronizar");
        btnSincronizarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSincronizarProdutosActionPerformed(evt);
            }
        });
        // The one constraints variable is reassigned with a fresh GridBagConstraints before each
        // add, so no component inherits settings meant for an earlier one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnSincronizarProdutos, gridBagConstraints);

        btnSalvarProdutos.setText("Salvar");
        btnSalvarProdutos.setMinimumSize(new Dimension(120, 25));
        btnSalvarProdutos.setPreferredSize(new Dimension(120, 25));
        btnSalvarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarProdutosActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnSalvarProdutos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        // The left pane of the product split starts 350 pixels wide.
        contatoSplitPane1.setDividerLocation(350);

        // Four-column placeholder model. initFields swaps it for the product DTO model and its
        // column model during construction.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // fill 1 is GridBagConstraints.BOTH, and the 0.1 weights let the scroll pane take spare
        // space in both directions.
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        tblProdutos1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblProdutos1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 1;
        // anchor 23 is GridBagConstraints.FIRST_LINE_START. The split pane sits in row 1 spanning
        // two columns, so it lies under both button groups of row 0.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        btnAdicionarProdutos.setText("Adicionar");
        btnAdicionarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(btnAdicionarProdutos, gridBagConstraints);

        btnRemoverProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProdutoActionPerformed(evt);
            }
        });
        contatoPanel8.add(btnRemoverProduto, new GridBagConstraints());

        // The Adicionar/remove group sits at column 1 of row 0, beside the Sincronizar/Salvar
        // group at column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel8, gridBagConstraints);

        // The first tab holds the button row and the split between remote entries and their linked
        // local products.
        contatoTabbedPane1.addTab("Produtos", contatoPanel1);

        tblCulturas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblCulturas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnSalvarCulturas.setText("Salvar");
        btnSalvarCulturas.setMinimumSize(new Dimension(120, 25));
        btnSalvarCulturas.setPreferredSize(new Dimension(120, 25));
        btnSalvarCulturas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarCulturasActionPerformed(evt);
            }
        });
        // Salvar sits to the right of Sincronizar (gridx 1 versus 0) in the crop button row, and
        // the pests tab repeats this arrangement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnSalvarCulturas, gridBagConstraints);

        btnSincronizarCulturas.setText("Sincronizar");
        btnSincronizarCulturas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSincronizarCulturasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnSincronizarCulturas, gridBagConstraints);

        contatoPanel2.add(contatoPanel5, new GridBagConstraints());

        contatoTabbedPane1.addTab("Culturas", contatoPanel2);

        tblPragasAlvos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblPragasAlvos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane4, gridBagConstraints);

        btnSalvarPragasAlvos.setText("Salvar");
        btnSalvarPragasAlvos.setMinimumSize(new Dimension(120, 25));
        btnSalvarPragasAlvos.setPreferredSize(new Dimension(120, 25));
        btnSalvarPragasAlvos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarPragasAlvosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnSalvarPragasAlvos, gridBagConstraints);

        btnSincronizarPragasAlvos.setText("Sincronizar");
        btnSincronizarPragasAlvos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSincronizarPragasAlvosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnSincronizarPragasAlvos, gridBagConstraints);

        contatoPanel9.add(contatoPanel10, new GridBagConstraints());

        contatoTabbedPane1.addTab("Pragas/Alvos", contatoPanel9);

        tblTecnicosEngAgricolas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblTecnicosEngAgricolas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane5, gridBagConstraints);

        btnCarregarTecnicosEngAgricolas.setText("Carregar");
        btnCarregarTecnicosEngAgricolas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarTecnicosEngAgricolasActionPerformed(evt);
            }
        });
        // The technician buttons share row 1 and run left to right by gridx, not by the order they
        // are added: Carregar (0), Sincronizar (1), Cons. Agro. (2), then the remove button (3).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel12.add(btnCarregarTecnicosEngAgricolas, gridBagConstraints);

        btnSincronizarTecnicosEngAgricolas.setText("Sincronizar");
        btnSincronizarTecnicosEngAgricolas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSincronizarTecnicosEngAgricolasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel12.add(btnSincronizarTecnicosEngAgricolas, gridBagConstraints);

        btnRemoverTecAgricola.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTecAgricolaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel12.add(btnRemoverTecAgricola, gridBagConstraints);

        btnConsultarAgronomo.setText("Cons. Agro.");
        // Cons. Agro. gets the same 125 by 25 pixel minimum and preferred size.
        btnConsultarAgronomo.setMinimumSize(new Dimension(125, 25));
        btnConsultarAgronomo.setPreferredSize(new Dimension(125, 25));
        btnConsultarAgronomo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConsultarAgronomoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel12.add(btnConsultarAgronomo, gridBagConstraints);

        contatoPanel11.add(contatoPanel12, new GridBagConstraints());

        contatoTabbedPane1.addTab("Técnicos/Engenheiros Agrícolas", contatoPanel11);

        // The HTML label says this tab should only be used when a problem arises with an existing
        // registration, because issuing a prescription already registers or updates the client
        // remotely.
        contatoLabel1.setText("<html>\nDeve ser utilizado este recurso Cliente/Unidades somente caso ocorra algum problema relacionado a cadastro já existente ao emitir a receita. Isso porque, ao emitir a receita, o sistema<br> automaticamente registra/atualiza o cliente junto ao sistema emissor de receita.\n</html>");
        gridBagConstraints = new GridBagConstraints();
        // fill 2 is GridBagConstraints.HORIZONTAL. The label keeps the default relative grid
        // position and is added first, so it takes the top cell above the button (row 1) and the
        // search field (row 2).
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        contatoPanel13.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        // Only the search field carries vertical weight in this tab, so extra height collects in
        // row 2. With anchor 23 (FIRST_LINE_START) the field stays at the top-left of that space.
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(pnlUnidadeFatCliente, gridBagConstraints);

        btnConsultarCliente.setText("Cons. Cliente");
        btnConsultarCliente.setMinimumSize(new Dimension(150, 25));
        btnConsultarCliente.setPreferredSize(new Dimension(150, 25));
        btnConsultarCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConsultarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel13.add(btnConsultarCliente, gridBagConstraints);

        contatoTabbedPane1.addTab("Clientes/Unidades", contatoPanel13);

        // The tabbed pane fills this panel in both directions. Without the weights, GridBagLayout
        // would keep it at its preferred size in the middle.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Like the other generated handlers below, this ignores the event and delegates to the
     * matching private method.
     */
    private void btnSincronizarProdutosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSincronizarProdutosActionPerformed
        sincronizarProdutos();
    }//GEN-LAST:event_btnSincronizarProdutosActionPerformed

    private void btnSincronizarCulturasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSincronizarCulturasActionPerformed
        sincronizarCulturas();
    }//GEN-LAST:event_btnSincronizarCulturasActionPerformed

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarProdutosActionPerformed
        adicionarProdutos();
    }//GEN-LAST:event_btnAdicionarProdutosActionPerformed

    private void btnSalvarCulturasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarCulturasActionPerformed
        salvarCulturas();
    }//GEN-LAST:event_btnSalvarCulturasActionPerformed

    private void btnSalvarProdutosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarProdutosActionPerformed
        salvarProdutos();
    }//GEN-LAST:event_btnSalvarProdutosActionPerformed

    private void btnRemoverProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverProdutoActionPerformed
        removerProdutos();
    }//GEN-LAST:event_btnRemoverProdutoActionPerformed

    private void btnSalvarPragasAlvosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarPragasAlvosActionPerformed
        salvarPragasAlvos();
    }//GEN-LAST:event_btnSalvarPragasAlvosActionPerformed

    private void btnSincronizarPragasAlvosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSincronizarPragasAlvosActionPerformed
        sincronizarPragasAlvos();
    }//GEN-LAST:event_btnSincronizarPragasAlvosActionPerformed

    private void btnCarregarTecnicosEngAgricolasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCarregarTecnicosEngAgricolasActionPerformed
        carregarTecAgricolas();
    }//GEN-LAST:event_btnCarregarTecnicosEngAgricolasActionPerformed

    private void btnSincronizarTecnicosEngAgricolasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSincronizarTecnicosEngAgricolasActionPerformed
        sincronizarTecAgricolas();
    }//GEN-LAST:event_btnSincronizarTecnicosEngAgricolasActionPerformed

    private void btnRemoverTecAgricolaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTecAgricolaActionPerformed
        removerTecnicoAgricola();
    }//GEN-LAST:event_btnRemoverTecAgricolaActionPerformed

    private void btnConsultarAgronomoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConsultarAgronomoActionPerformed
        consultarAgronomo();
    }//GEN-LAST:event_btnConsultarAgronomoActionPerformed

    private void btnConsultarClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConsultarClienteActionPerformed
        // Delegates to the no-argument overload of the same name, which holds the client lookup
        // task.
        btnConsultarClienteActionPerformed();
    }//GEN-LAST:event_btnConsultarClienteActionPerformed

    private void initFields() {
        // Stores -10 under the ACCESS client property; nothing in this class reads it back.
        this.putClientProperty("ACCESS", -10);

        // Each table gets its model and column model as a pair. The tasks below cast
        // getSelectedObject and getObjects results to the row type of that model, here
        // DTOIntegRepoProduto.
        tblProdutos.setModel(new WebReceitaProdutoTableModel(null));
        tblProdutos.setColumnModel(new WebReceitaProdutoColumnModel());
        // On each selection change, the selected entry's linked products are passed to the right
        // table. When the selection is cleared, sel is null and the right table keeps what it
        // already had.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                DTOIntegRepoProduto sel = ((DTOIntegRepoProduto) tblProdutos.getSelectedObject());
                if (sel != null) {
                    tblProdutos1.addRows(sel.getProdutos(), false);
                }
            }
        });

        tblProdutos1.setModel(new ProdutoTableModel(null));
        tblProdutos1.setColumnModel(new ProdutoColumnModel());

        tblCulturas.setModel(new CulturaTableModel(null));
        tblCulturas.setColumnModel(new CulturaColunmModel());

        tblPragasAlvos.setModel(new PragaAlvoTableModel(null));
        tblPragasAlvos.setColumnModel(new PragaAlvoColunmModel());

        tblTecnicosEngAgricolas.setModel(new TecnicoAgricolaTableModel(null));
        tblTecnicosEngAgricolas.setColumnModel(new TecnicoAgricolaColumnModel());

        // Binds the client search field to the UnidadeFatCliente DAO. The field uses it to find
        // the object that the client lookup reads later.
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
    }

    /**
     * Fetches the remote product catalogue and adds the returned DTOs to the left table. Each DTO
     * comes with whatever local Produto list the client service attached, and nothing is persisted
     * until Salvar.
     */
    private void sincronizarProdutos() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Sincronizando Culturas") {

            @Override
            public void run() {
                try {
                    CliWebReceitaProdutosImpl service = ConfApplicationContext.getBean(CliWebReceitaProdutosImpl.class);
                    List<DTOIntegRepoProduto> ret = service.sincronizarProdutos();
                    tblProdutos.addRows(ret, false);
                    DialogsHelper.showInfo("Produtos carregados com sucesso.");
                } catch (ExceptionBase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Same flow as the product sync: the remote crop list is added to tblCulturas and stays
     * unsaved until Salvar on this tab.
     */
    private void sincronizarCulturas() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Sincronizando Culturas") {

            @Override
            public void run() {
                try {
                    CliWebReceitaCulturasImpl service = ConfApplicationContext.getBean(CliWebReceitaCulturasImpl.class);
                    tblCulturas.addRows(service.sincronizarCulturas(), false);
                    DialogsHelper.showInfo("Culturas carregadas com sucesso.");
                } catch (ExceptionBase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Saves the whole crop table in one saveOrUpdate call. The table is cleared only after that
     * call returns; on any exception the rows stay in the table.
     */
    private void salvarCulturas() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Salvando Culturas") {

            @Override
            public void run() {
                try {
                    ServiceCulturaImpl serviceCultura = ConfApplicationContext.getBean(ServiceCulturaImpl.class);
                    serviceCultura.saveOrUpdate(tblCulturas.getObjects());
                    DialogsHelper.showInfo("Dados Salvos.");
                    tblCulturas.clear();
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * For each remote entry in the left table, persists its linked local Produto list with one
     * saveOrUpdate call per entry. This is where links made by Adicionar reach the database.
     */
    private void salvarProdutos() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Salvando Produtos") {

            @Override
            public void run() {
                try {
                    ServiceProdutoImpl serviceCultura = ConfApplicationContext.getBean(ServiceProdutoImpl.class);
                    List<DTOIntegRepoProduto> aux = tblProdutos.getObjects();
                    // Example with three entries where the second throws: the first entry's call
                    // has already returned, the third is never attempted, and the table is not
                    // cleared.
                    for (DTOIntegRepoProduto produtoWebRecProdutos : aux) {
                        serviceCultura.saveOrUpdate(produtoWebRecProdutos.getProdutos());
                    }
                    DialogsHelper.showInfo("Dados Salvos.");
                    tblProdutos.clear();
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Links local products, picked in a search dialog, to the remote entry selected in the left
     * table. Only in-memory objects change here; Salvar persists them.
     */
    private void adicionarProdutos() {
        // The dialog opens before the selection check. With no remote entry selected, the user
        // picks products first, then sees the notice, and the picks go unused.
        List<Produto> produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        DTOIntegRepoProduto sel = (DTOIntegRepoProduto) tblProdutos.getSelectedObject();
        if (sel == null) {
            DialogsHelper.showInfo("Selecione um produto Web Receita para vincular.");
            return;
        }
        List<Produto> add = new LinkedList<Produto>();
        // Example: the selected entry has idProduto 42 and registroMapa M, and the user picks A
        // (not in the list) and B (already in it). A gets codSincronizacao "42", the provider code
        // and codigoMapa M, and is appended. B is collected in add and named in the dialog
        // afterwards.
        for (Produto produto : produtos) {
            // contains relies on Produto.equals, so what counts as already linked depends on that
            // method.
            if (!sel.getProdutos().contains(produto)) {
                produto.setCodSincronizacao(String.valueOf(sel.getRecAgroProduto().getIdProduto()));
                produto.setCodProvServicoRec(EnumConstProvedorRecAgro.WEB_RECEITA.getValue());
                produto.setCodigoMapa(sel.getRecAgroProduto().getRegistroMapa());
                sel.getProdutos().add(produto);
            } else {
                add.add(produto);
            }
        }
        // Only a repaint is requested; no rows are passed to the right table again.
        tblProdutos1.repaint();
        // A non-empty add list means some picks were already linked. Those are listed, while the
        // others were linked in the loop above.
        if (add.size() > 0) {
            DialogsHelper.showBigInfo("Alguns produtos já foram vinculados:\n" + ToolMethods.toString(add));
        }
    }

    /**
     * Unlinks every local product of the selected remote entry by clearing its codSincronizacao
     * and saving it at once. This runs directly on the calling thread, not in a MentorRunnable.
     */
    private void removerProdutos() {
        DTOIntegRepoProduto sel = (DTOIntegRepoProduto) tblProdutos.getSelectedObject();
        if (sel == null) {
            DialogsHelper.showInfo("Selecione um produto Web Receita para vincular.");
            return;
        }
        // The notice is only informational. No answer is read from it, and the loop follows
        // unconditionally.
        DialogsHelper.showInfo("Será excluído os itens do item do serviço.");
        // The products stay in sel.getProdutos(), so the right table still lists them after they
        // are unlinked in the database.
        for (Produto produto : sel.getProdutos()) {
            produto.setCodSincronizacao(null);
            produto.setCodProvServicoRec(EnumConstProvedorRecAgro.WEB_RECEITA.getValue());
            // The service bean is looked up once per product. An exception from saveOrUpdate is
            // not caught here; it stops the loop and leaves the later products linked.
            ServiceProdutoImpl serviceCultura = ConfApplicationContext.getBean(ServiceProdutoImpl.class);
            serviceCultura.saveOrUpdate(produto);
        }
    }

    /**
     * Same fetch-then-add flow as crops, for pests/targets. The rows stay unsaved until Salvar on
     * this tab.
     */
    private void sincronizarPragasAlvos() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Sincronizando Pragas") {

            @Override
            public void run() {
                try {
                    CliWebReceitaPragaAlvosImpl service = ConfApplicationContext.getBean(CliWebReceitaPragaAlvosImpl.class);
                    List ret = service.sincronizarPragasAlvos();
                    tblPragasAlvos.addRows(ret, false);
                    DialogsHelper.showInfo("Culturas carregadas com sucesso.");
                } catch (ExceptionBase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Saves the whole pests/targets table in one call and clears it only after that call returns.
     */
    private void salvarPragasAlvos() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Salvando Pragas/Alvos") {

            @Override
            public void run() {
                try {
                    ServicePragaAlvoImpl serviceCultura = ConfApplicationContext.getBean(ServicePragaAlvoImpl.class);
                    serviceCultura.saveOrUpdate(tblPragasAlvos.getObjects());
                    DialogsHelper.showInfo("Dados Salvos.");
                    tblPragasAlvos.clear();
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Loads all technicians from the local database into the table. It runs directly on Carregar
     * and again after the try blocks of the technician tasks and the client lookup.
     */
    private void carregarTecAgricolas() {
        ServiceTecnicoAgricolaImpl service = ConfApplicationContext.getBean(ServiceTecnicoAgricolaImpl.class);
        List<TecnicoAgricola> tecnicos = service.findAll();
        tblTecnicosEngAgricolas.addRows(tecnicos, false);
    }

    /**
     * Removes the selected rows from the table only. No database or remote call is made, so those
     * technicians are simply absent from the next send or lookup.
     */
    private void removerTecnicoAgricola() {
        tblTecnicosEngAgricolas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sends each technician in the table to the remote service to register or update it, then
     * reloads the table from the local database.
     */
    private void sincronizarTecAgricolas() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Sincronizando/Salvando Tecnicos Agrícolas") {

            @Override
            public void run() {
                try {
                    List<TecnicoAgricola> tecnicos = tblTecnicosEngAgricolas.getObjects();
                    CliWebReceitaAgronomoImpl service = ConfApplicationContext.getBean(CliWebReceitaAgronomoImpl.class);
                    // The calls are made one at a time. If the third of five throws, the first two
                    // were already sent, the last two are not, and the table is not cleared before
                    // the reload.
                    for (TecnicoAgricola vo : tecnicos) {
                        service.registrarAtualizar(vo);
                    }
                    DialogsHelper.showInfo("Dados Salvos.");
                    tblTecnicosEngAgricolas.clear();
                } catch (ExceptionBase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
                // This call sits outside the try, so the reload follows both a success and a
                // caught failure.
                carregarTecAgricolas();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Same shape as the technician sync, but calls consultarTecnico for each listed technician
     * instead of registering it. It shares the sync's task title and its success message.
     */
    private void consultarAgronomo() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Sincronizando/Salvando Tecnicos Agrícolas") {

            @Override
            public void run() {
                try {
                    List<TecnicoAgricola> aux = tblTecnicosEngAgricolas.getObjects();
                    CliWebReceitaAgronomoImpl service = ConfApplicationContext.getBean(CliWebReceitaAgronomoImpl.class);
                    for (TecnicoAgricola vo : aux) {
                        service.consultarTecnico(vo);
                    }
                    DialogsHelper.showInfo("Dados Salvos.");
                    tblTecnicosEngAgricolas.clear();
                } catch (ExceptionBase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
                carregarTecAgricolas();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Looks up the unit chosen in the client search field on the remote service and shows the
     * result back in the field.
     */
    private void btnConsultarClienteActionPerformed() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Sincronizando/Salvando Clientes") {

            @Override
            public void run() {
                try {
                    UnidadeFatCliente unidade = (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
                    // With no unit chosen, the task returns from inside the try, so neither the
                    // dialogs nor the technician reload after the try run.
                    if (unidade == null) {
                        return;
                    }
                    CliWebReceitaProdutorRuralImpl service = ConfApplicationContext.getBean(CliWebReceitaProdutorRuralImpl.class);
                    // consultarProdutor returns a unit or null, and the message below treats null
                    // as a client missing from the remote base.
                    unidade = service.consultarProdutor(unidade);
                    if (unidade != null) {
                        DialogsHelper.showInfo("Dados Salvos.");
                    } else {
                        DialogsHelper.showInfo("Cliente não existe na base de dados remota.");
                    }
                    // The returned value goes back to the field even when it is null.
                    pnlUnidadeFatCliente.setAndShowCurrentObject(unidade);
                    // The technician table is cleared here and then refilled by the
                    // carregarTecAgricolas call after the try.
                    tblTecnicosEngAgricolas.clear();
                } catch (ExceptionBase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getFormattedMessage());
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
                carregarTecAgricolas();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }
}
