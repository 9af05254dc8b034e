/*
 * Swing panel that loads, for one supplier and a date range, a map from string keys to item lists
 * through the third-party note conference service and shows it in two linked tables. The supplier
 * is chosen by typing a positive identifier and leaving the field, or through the search button,
 * and is kept in unidadeFatFornecedor. The Carregar button checks the dates and the supplier,
 * calls the service and stores the result in hash, whose keys fill the left table. Selecting a key
 * in the left table reads hash again and adds that key's items to the right table.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ItemModeloFichaTecnicaColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ItemModeloFichaTecnicaTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ModeloFichaTecnicaColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model.ModeloFichaTecnicaTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The panel is its own listener: one actionPerformed serves both buttons and one focusLost serves
 * the identifier field, each telling them apart by event source.
 */
public class AnaliseFornecedorFrame extends JPanel implements ActionListener, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Supplier unit currently chosen; null means none, which makes the load step stop with an
     * error. It is set by findFornecedor and cleared by clearUnidadeFatFornecedor.
     */
    private UnidadeFatFornecedor unidadeFatFornecedor;
    /**
     * Last result of the load step, keyed by the strings shown in tblModeloFicha, each key mapping
     * to the List of rows for tblItemModeloFicha. A service call that throws leaves the previous
     * map in place, because the assignment never completes.
     */
    private HashMap hash;
    private ContatoButton btnCarregar;
    protected ContatoSearchButton btnPesquisarFornecedor;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblIdentificadorFornecedor;
    private ContatoRangeDateField pnlData;
    protected ContatoPanel pnlPessoa;
    private ContatoTable tblItemModeloFicha;
    private ContatoTable tblModeloFicha;
    protected IdentificadorTextField txtIdentificadorFornecedor;
    protected ContatoTextField txtNomeFornecedor;

    /**
     * Order matters: initComponents creates every widget that initFields and initTables then use,
     * so calling either of them first would hit null fields.
     */
    public AnaliseFornecedorFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Builds the widget tree with GridBagLayout: the date range on row 0, the supplier panel on
     * rows 1 to 2, the load button on row 3 and both tables side by side on row 5.
     */
    private void initComponents() {

        pnlData = new ContatoRangeDateField();
        jScrollPane1 = new JScrollPane();
        tblItemModeloFicha = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblModeloFicha = new ContatoTable();
        btnCarregar = new ContatoButton();
        pnlPessoa = new ContatoPanel();
        btnPesquisarFornecedor = new ContatoSearchButton();
        txtNomeFornecedor = new ContatoTextField();
        lblIdentificadorFornecedor = new ContatoLabel();
        lblFornecedor = new ContatoLabel();
        txtIdentificadorFornecedor = new IdentificadorTextField();

        setLayout(new GridBagLayout());

        pnlData.setMinimumSize(new Dimension(652, 80));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlData, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));
        jScrollPane1.setPreferredSize(new Dimension(452, 402));

        // This generic four-column model is replaced in initTables, which the constructor calls
        // after this method.
        tblItemModeloFicha.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItemModeloFicha);

        gridBagConstraints = new GridBagConstraints();
        // The item table starts at column 13, to the right of the key table's eleven columns from
        // 0, and its weights give it all spare width and height.
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(252, 402));
        jScrollPane2.setPreferredSize(new Dimension(252, 402));

        tblModeloFicha.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblModeloFicha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new Dimension(120, 20));
        btnCarregar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnCarregar, gridBagConstraints);

        // Inner panel holding the identifier label and field in columns 0 to 2, the supplier label
        // and name field from column 3, and the search button at column 13.
        pnlPessoa.setMinimumSize(new Dimension(460, 37));
        pnlPessoa.setPreferredSize(new Dimension(460, 37));

        btnPesquisarFornecedor.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnPesquisarFornecedor, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorFornecedor, gridBagConstraints);

        lblFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    private void initFields() {
        putClientProperty("ACCESS", -10);
        // Both buttons and the identifier field report to this panel, so the handlers below must
        // check the event source.
        btnPesquisarFornecedor.addActionListener(this);
        btnCarregar.addActionListener(this);

        txtIdentificadorFornecedor.addFocusListener(this);
        // Disabled so the supplier name only comes from a lookup through
        // unidadeFatFornecedorToScreen.
        txtNomeFornecedor.setEnabled(false);

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search button calls findFornecedor with null rather than a typed identifier.
        if (e.getSource().equals(btnCarregar)) {
            findItensModelosFichaTecnica();
        } else if (e.getSource().equals(btnPesquisarFornecedor)) {
            findFornecedor(null);
        }
    }

    /**
     * Checks inputs in a fixed order: start date, end date, then supplier. On the first one
     * missing it shows an error, moves focus to that field and returns without calling the
     * service; for example, with both dates set but no supplier chosen, only the supplier message
     * appears.
     */
    private void findItensModelosFichaTecnica() {
        try {
            if (pnlData.getDataInicial() == null) {
                DialogsHelper.showError("Informe a Data Inicial!");
                pnlData.requestFocus();
                return;
            } else if (pnlData.getDataFinal() == null) {
                DialogsHelper.showError("Informe a Data Final!");
                pnlData.requestFocus();
                return;
            } else if (unidadeFatFornecedor == null) {
                DialogsHelper.showError("Informe o Fornecedor!");
                txtIdentificadorFornecedor.requestFocus();
                return;
            }
            // The service receives the supplier and both dates under these attribute names and
            // runs the findItensModeloFichaTecnicaConfNFTerceiros operation; its result must be a
            // HashMap for the cast to succeed.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("fornecedor", unidadeFatFornecedor);
            r.setAttribute("dataInicial", pnlData.getDataInicial());
            r.setAttribute("dataFinal", pnlData.getDataFinal());
            hash = (HashMap) ServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "findItensModeloFichaTecnicaConfNFTerceiros");

            if ((hash != null) && (!hash.isEmpty())) {
                // Only the keys go to the left table, in the HashMap's iteration order, which is
                // unspecified; the item lists stay in hash until a key is selected, and the right
                // table is not cleared on this path.
                Set chaves = hash.keySet();
                tblModeloFicha.addRows(new ArrayList(chaves), false);
            } else {
                // A null or empty map clears both tables so no rows from an earlier load remain on
                // screen.
                DialogsHelper.showError("Não foram encontradas Conferências de Notas nesta data com esse fornecedor!");
                tblModeloFicha.clearTable();
                tblModeloFicha.repaint();

                tblItemModeloFicha.clearTable();
                tblItemModeloFicha.repaint();
            }

        } catch (ExceptionService ex) {
            // Service errors are logged, shown to the user and both tables are cleared.
            Logger.getLogger(AnaliseFornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Ficha Técnica!");
            tblModeloFicha.clearTable();
            tblModeloFicha.repaint();

            tblItemModeloFicha.clearTable();
            tblItemModeloFicha.repaint();
        }
    }

    /**
     * Looks up the supplier unit by identifier, or with null when called from the search button.
     * On a result, the supplier and its person are initialized before unidadeFatFornecedorToScreen
     * reads the identifier and name; a null result sets unidadeFatFornecedor to null and leaves
     * the fields as they were.
     */
    private void findFornecedor(Long identificador) {
        try {
            unidadeFatFornecedor = FornecedorUtilities.findUnidadeFatFornecedor(identificador);
            if (unidadeFatFornecedor != null) {
                Service.initialize(BaseDAO.GENERIC_DAO, unidadeFatFornecedor.getFornecedor(), 1);
                Service.initialize(BaseDAO.GENERIC_DAO, unidadeFatFornecedor.getFornecedor().getPessoa(), 1);
                unidadeFatFornecedorToScreen();
            }
        } catch (FornecedorNotFoundException ex) {
            // Each failure logs the exception, resets the chosen supplier and both fields, and
            // shows a message for its case: not found, service error or inactive supplier.
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Fornecedor não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        } catch (FornecedorNotActiveException ex) {
            clearUnidadeFatFornecedor();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo!");
        }
    }

    /**
     * Fills the identifier field and a name text of the form person name, " / ", then the unit's
     * own string form, so a person named Ana with a unit printing as X shows "Ana / X".
     */
    private void unidadeFatFornecedorToScreen() {
        if (unidadeFatFornecedor != null) {
            txtIdentificadorFornecedor.setLong(unidadeFatFornecedor.getFornecedor().getIdentificador());
            txtNomeFornecedor.setText(unidadeFatFornecedor.getFornecedor().getPessoa().getNome() + " / " + unidadeFatFornecedor);
        } else {
            // Taken when no supplier is set; clears the fields the same way a failed lookup does.
            clearUnidadeFatFornecedor();
        }

    }

    /**
     * Resets the stored supplier and both text fields together, so the state and the screen stay
     * in step.
     */
    private void clearUnidadeFatFornecedor() {
        unidadeFatFornecedor = null;
        txtIdentificadorFornecedor.clear();
        txtNomeFornecedor.clear();
    }

    /**
     * Nothing happens on focus gain; the method exists only because FocusListener requires it.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Looks up only when the identifier field loses focus holding a positive value: an empty
        // field, 0 or a negative number is ignored, so leaving the field blank keeps the current
        // supplier.
        if ((e.getSource().equals(txtIdentificadorFornecedor)) &&
                ((txtIdentificadorFornecedor.getLong() != null) &&
                (txtIdentificadorFornecedor.getLong() > 0L))) {
            findFornecedor(txtIdentificadorFornecedor.getLong());
        }
    }
    
    /**
     * Installs the real table and column models; the key table is set read-write and the item
     * table read-only.
     */
    private void initTables(){
        tblModeloFicha.setModel(new ModeloFichaTecnicaTableModel(new ArrayList()));
        tblModeloFicha.setColumnModel(new ModeloFichaTecnicaColumnModel());
        tblModeloFicha.setReadWrite();
        tblModeloFicha.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The cast requires the selected row object to be a String, matching the hash keys
                // added by the load step; a null selection or a null hash does nothing.
                String chave = (String) tblModeloFicha.getSelectedObject();
                if (chave != null) {
                    if (hash != null) {
                        // The selected key's List goes to the item table; a key absent from hash
                        // would yield null here.
                        List itens = (List) hash.get(chave);
                        tblItemModeloFicha.addRows(itens, false);
                    }
                }
            }
        });
        
        tblItemModeloFicha.setModel(new ItemModeloFichaTecnicaTableModel(new ArrayList()));
        tblItemModeloFicha.setColumnModel(new ItemModeloFichaTecnicaColumnModel());
        tblItemModeloFicha.setReadOnly();
    }
}
