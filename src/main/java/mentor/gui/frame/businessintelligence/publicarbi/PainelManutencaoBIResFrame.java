/*
 * Swing panel that lists BI imports (ImportacaoBi) in one table, filled one of three ways: by the
 * node picked in a search field, by unpublished entries with a fixed count of 99, or by
 * unpublished entries with a count the user types. A double-click on a row hands that import to
 * the companion PainelManutencaoBIFrame, which copies it to its screen. The main body panel then
 * enters edit through EditAction, and tabPrincipal selects the companion's import panel. Neither
 * companion is set by the constructor, so callers must supply both through setPnlManutencaoBi and
 * setTabPrincipal before a double-click. initComponents builds the layout first, then initFields
 * swaps in the real table model and attaches listeners.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.importacaobi.ServiceImportacaoBiImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.action.EditAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.publicarbi.model.ImportacaoBIColumnModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.ImportacaoBITableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class PainelManutencaoBIResFrame extends javax.swing.JPanel implements ActionListener, EntityChangedListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Receives the double-clicked import; stays null until setPnlManutencaoBi is called, so a
     * double-click before then throws NullPointerException.
     */
    private PainelManutencaoBIFrame pnlManutencaoBi;
    /**
     * Tab pane that is switched to the companion's import panel after a double-click; set through
     * setTabPrincipal.
     */
    private JTabbedPane tabPrincipal;

    public PainelManutencaoBIResFrame() {
        // Must run before initFields, which uses the finder, the table and the buttons created
        // here.
        initComponents();
        initFields();
    }

    private void initFields() {
        putClientProperty("ACCESS", -10);

        // The node finder needs its DAO to search, and registering this panel makes objectChanged
        // reload the table whenever a node is picked.
        pnlNodo.setBaseDAO(DAOFactory.getInstance().getDAONodo());
        pnlNodo.addEntityChangedListener(this);

        // Replaces the four-row placeholder model from initComponents with an empty
        // ImportacaoBITableModel and its matching column model.
        tblImportacoes.setModel(new ImportacaoBITableModel(new ArrayList()));
        tblImportacoes.setColumnModel(new ImportacaoBIColumnModel());
        // Selection changes start no action; an import is opened only by a double-click handled in
        // tblRepositoriosMouseClick.
        tblImportacoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
            }
        });

        // btnBuscarVersao is handled by this panel's actionPerformed, while the two
        // unpublished-search buttons use their own anonymous listeners set in initComponents.
        btnBuscarVersao.addActionListener(this);
        btnSalvar.addActionListener(this);

    }

    /**
     * Nests the panels: contatoPanel2 holds contatoPanel1 (the node finder above the button row in
     * contatoPanel3), and below it the scrolled table, which takes the spare space.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlNodo = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnBuscarVersao = new contato.swing.ContatoButton();
        btnSalvar = new contato.swing.ContatoButton();
        btnBuscarNaoPublicaos = new contato.swing.ContatoButton();
        btnBuscarNaoPublicadosPrimeiro = new contato.swing.ContatoButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblImportacoes = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 5, 0, 0);
        contatoPanel1.add(pnlNodo, gridBagConstraints);

        btnBuscarVersao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarVersao.setText("Buscar");
        btnBuscarVersao.setMaximumSize(new java.awt.Dimension(130, 20));
        btnBuscarVersao.setMinimumSize(new java.awt.Dimension(130, 20));
        btnBuscarVersao.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        contatoPanel3.add(btnBuscarVersao, gridBagConstraints);

        btnSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new java.awt.Dimension(130, 20));
        btnSalvar.setMinimumSize(new java.awt.Dimension(130, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Buttons share row 1 of contatoPanel3 at grid columns 0, 1, 3 and 6, so from left to
        // right they are Buscar, paged unpublished, all unpublished, then Salvar.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        contatoPanel3.add(btnSalvar, gridBagConstraints);

        btnBuscarNaoPublicaos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarNaoPublicaos.setText("Não Publicados(Todos)");
        btnBuscarNaoPublicaos.setMaximumSize(new java.awt.Dimension(130, 20));
        btnBuscarNaoPublicaos.setMinimumSize(new java.awt.Dimension(230, 20));
        btnBuscarNaoPublicaos.setPreferredSize(new java.awt.Dimension(230, 20));
        btnBuscarNaoPublicaos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarNaoPublicaosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        contatoPanel3.add(btnBuscarNaoPublicaos, gridBagConstraints);

        btnBuscarNaoPublicadosPrimeiro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarNaoPublicadosPrimeiro.setText("Não Publicados Pag.");
        btnBuscarNaoPublicadosPrimeiro.setMaximumSize(new java.awt.Dimension(130, 20));
        btnBuscarNaoPublicadosPrimeiro.setMinimumSize(new java.awt.Dimension(230, 20));
        btnBuscarNaoPublicadosPrimeiro.setPreferredSize(new java.awt.Dimension(230, 20));
        btnBuscarNaoPublicadosPrimeiro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarNaoPublicadosPrimeiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        contatoPanel3.add(btnBuscarNaoPublicadosPrimeiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Placeholder model; initFields replaces it as soon as the constructor continues.
        tblImportacoes.setModel(new javax.swing.table.DefaultTableModel(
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
        // Every click is forwarded, and tblRepositoriosMouseClick filters out anything below a
        // double-click.
        tblImportacoes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblImportacoesMouseClicked(evt);
            }
        });
        jScrollPane6.setViewportView(tblImportacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 on both axes let the table's scroll pane absorb extra width and height,
        // while the button area keeps its natural size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel2.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnBuscarNaoPublicaosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarNaoPublicaosActionPerformed
        carregarImportacoesLiberacao();
    }//GEN-LAST:event_btnBuscarNaoPublicaosActionPerformed

    private void tblImportacoesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblImportacoesMouseClicked
        tblRepositoriosMouseClick(evt);
    }//GEN-LAST:event_tblImportacoesMouseClicked

    private void btnBuscarNaoPublicadosPrimeiroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarNaoPublicadosPrimeiroActionPerformed
        // Delegates to the no-argument overload, which asks the user for the record count.
        btnBuscarNaoPublicadosPrimeiroActionPerformed();
    }//GEN-LAST:event_btnBuscarNaoPublicadosPrimeiroActionPerformed

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Buscar button is handled here, and any other source falls through with no
        // action.
        if (e.getSource().equals(btnBuscarVersao)) {
            buscarVersoes();
        }
    }

    /**
     * Looks up imports for the picked node through the business-intelligence service operation
     * findImportacoesBIPorNodo, passing the node as request attribute nodo; with no node picked it
     * returns at once and the table stays as it was.
     */
    private void buscarVersoes() {
        try {
            if (pnlNodo.getCurrentObject() == null) {
                return;
            }
            Nodo nodo = (Nodo) pnlNodo.getCurrentObject();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("nodo", nodo);
            List listVersoes = (List) CoreServiceFactory.getServiceBusinessIntelligence().execute(request, "findImportacoesBIPorNodo");
            tblImportacoes.addRows(listVersoes, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Fetches ServiceImportacaoBiImpl from the Spring context and asks for unpublished imports
     * with a fixed count of 99, the same flow carregarDados follows with a user-chosen count.
     */
    private void carregarImportacoesLiberacao() {
        try {
            List<ImportacaoBi> versoes = Context.get(ServiceImportacaoBiImpl.class).getImportacaoBILiberacao(99);
            tblImportacoes.addRows(versoes, false);
            // When ToolMethods.isWithData finds no data, the table is cleared and an info dialog
            // says no BI awaits publishing.
            if (!ToolMethods.isWithData(versoes)) {
                tblImportacoes.clear();
                DialogsHelper.showInfo("Nenhum BI encontrado para ser publicado!");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Each change in the node finder reloads the table; if the finder holds no node,
        // buscarVersoes returns without touching the table.
        buscarVersoes();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    private void tblRepositoriosMouseClick(java.awt.event.MouseEvent evt) {
        // A single click returns here; a click count of 2 or more opens the selected import.
        if (evt.getClickCount() < 2) {
            return;
        }
        // Nothing happens if no row is selected.
        ImportacaoBi i = (ImportacaoBi) tblImportacoes.getSelectedObject();
        if (i == null) {
            return;
        }
        // The order matters: the companion first gets the object, then copies it to its fields;
        // only then does the body panel enter edit and the import tab come to the front.
        pnlManutencaoBi.setCurrentObject(i);
        pnlManutencaoBi.currentObjectToScreen();
        new EditAction().edit(MainFrame.getInstance().getBodyPanel());
        tabPrincipal.setSelectedComponent(pnlManutencaoBi.getPnlImportacao());
    }

    private contato.swing.ContatoButton btnBuscarNaoPublicaos;
    private contato.swing.ContatoButton btnBuscarNaoPublicadosPrimeiro;
    private contato.swing.ContatoButton btnBuscarVersao;
    private contato.swing.ContatoButton btnSalvar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private javax.swing.JScrollPane jScrollPane6;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlNodo;
    private contato.swing.ContatoTable tblImportacoes;
    // End of variables declaration//GEN-END:variables

    public PainelManutencaoBIFrame getPnlManutencaoBi() {
        return pnlManutencaoBi;
    }

    /**
     * Must be called before the first double-click on the table, which writes to this panel.
     */
    public void setPnlManutencaoBi(PainelManutencaoBIFrame pnlManutencaoBi) {
        this.pnlManutencaoBi = pnlManutencaoBi;
    }

    public JTabbedPane getTabPrincipal() {
        return tabPrincipal;
    }

    /**
     * Must be called before the first double-click on the table, which selects a tab in this pane.
     */
    public void setTabPrincipal(JTabbedPane tabPrincipal) {
        this.tabPrincipal = tabPrincipal;
    }

    private void btnBuscarNaoPublicadosPrimeiroActionPerformed() {
        // Reads a whole number from an input dialog and passes it as the record count to
        // carregarDados.
        carregarDados(DialogsHelper.showInputInt("Informe a quantidade de registros", 1));
    }

    /**
     * Follows the same flow as carregarImportacoesLiberacao but with the caller's count; for
     * example, entering 10 passes 10 to getImportacaoBILiberacao, and an empty result clears the
     * table and shows the info dialog.
     */
    private void carregarDados(int qtdRegistros) {
        try {
            List<ImportacaoBi> versoes = Context.get(ServiceImportacaoBiImpl.class).getImportacaoBILiberacao(qtdRegistros);
            tblImportacoes.addRows(versoes, false);
            if (!ToolMethods.isWithData(versoes)) {
                tblImportacoes.clear();
                DialogsHelper.showInfo("Nenhum BI encontrado para ser publicado!");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
