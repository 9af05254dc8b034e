/*
 * Swing panel that lets the user pick a collaborator by id and edit a table of
 * DependenteColaborador rows. The constructor builds the GridBag layout and then swaps the table's
 * placeholder model for DependenteTableModel with DependenteColumnModel. Leaving the id field runs
 * the lookup through ColaboradorUtilities, which stores the result in the colaborador field and
 * shows its name, or on failure shows an error and clears both. The add and remove buttons, each
 * gated by isAllowAction(), append blank DependenteColaborador rows or delete the selected ones,
 * and getDAO hands the base panel the DAO for dependents.
 */
package mentor.gui.frame.rh.dependente;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.dependente.model.DependenteColumnModel;
import mentor.gui.frame.rh.dependente.model.DependenteTableModel;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class DependenteFrame extends mentor.gui.frame.BasePanel {

    /**
     * Collaborator currently chosen on screen; set by findColaborador, shown by
     * colaboradorToScreen and reset to null by clearColaborador.
     */
    Colaborador colaborador;
    private final TLogger logger = TLogger.get(DependenteFrame.class);
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnPesquisarColaborador;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblDependentes;
    private contato.swing.ContatoTextField txtColaborador;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdColaborador;
    private contato.swing.ContatoLongTextField txtIdentificador;

    /**
     * initTable must run after initComponents, because it replaces the placeholder model that
     * initComponents installs on tblDependentes.
     */
    public DependenteFrame() {
        initComponents();
        initTable();
    }

    /**
     * Lays out the identifier, registration date and company fields on grid row 1, the
     * collaborator id, name and search button on row 3, and the dependents table from row 5 down
     * with the add and remove buttons to its right on rows 5 and 6.
     */
    private void initComponents() {
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtIdColaborador = new contato.swing.ContatoLongTextField();
        txtColaborador = new contato.swing.ContatoTextField();
        btnAdicionar = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDependentes = new contato.swing.ContatoTable();
        btnPesquisarColaborador = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        // These first constraints keep gridx and gridy at their RELATIVE default, so the label
        // lands in the top-left cell.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // This is the only horizontal weight in the panel, so any extra width goes to the company
        // field's columns.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Leaving the collaborator id field starts the lookup through txtIdColaboradorFocusLost().
        txtIdColaborador.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdColaboradorFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtColaborador, gridBagConstraints);

        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 18));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 18));
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 275));

        // Placeholder four-by-four model; initTable replaces it with DependenteTableModel right
        // after construction.
        tblDependentes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDependentes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The scroll pane is the only component with vertical weight, so it takes any extra
        // height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnPesquisarColaborador.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMinimumSize(new java.awt.Dimension(120, 18));
        btnPesquisarColaborador.setPreferredSize(new java.awt.Dimension(120, 18));
        btnPesquisarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        add(btnPesquisarColaborador, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 18));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 18));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(btnRemover, gridBagConstraints);
    }

    /**
     * The event-typed handlers here only drop the event and call the no-argument versions that
     * hold the logic.
     */
    private void txtIdColaboradorFocusLost(java.awt.event.FocusEvent evt) {
        txtIdColaboradorFocusLost();
    }

    private void btnPesquisarColaboradorActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarColaboradorActionPerformed();
    }

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void screenToCurrentObject() {
        new DependenteColaborador();

    }

    /**
     * Returns the DAO for DependenteColaborador records from the shared DAOFactory instance.
     */
    @Override
    public mentor.dao.BaseDAO getDAO() {
        return DAOFactory.getInstance().getDependenteColaboradorDAO();
    }

    /**
     * Focus starts on the collaborator id, whose focus-lost handler performs the lookup.
     */
    @Override
    public void getFirstFocus() {
        txtIdColaborador.requestFocus();
    }

    /**
     * Looks up only for a positive id; an empty field or 0 leaves the current collaborator and the
     * name field unchanged.
     */
    private void txtIdColaboradorFocusLost() {
        if ((txtIdColaborador.getLong() != null) && (txtIdColaborador.getLong() > 0)) {
            findColaborador(txtIdColaborador.getLong());
        }
    }

    /**
     * Both failure kinds end the same way: the error is logged, a message is shown, the id and
     * name fields and the colaborador field are cleared, and focus returns to the id field so the
     * user can type again.
     */
    private void findColaborador(Long aLong) {
        try {
            colaborador = ColaboradorUtilities.findColaborador(aLong);
            colaboradorToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Colaborador!");
            clearColaborador();
            txtIdColaborador.requestFocus();
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Colaborador não encontrado!");
            clearColaborador();
            txtIdColaborador.requestFocus();
        }
    }

    /**
     * A null result from the lookup is handled like a failed search and clears the fields.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtIdColaborador.setLong(colaborador.getIdentificador());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }

    /**
     * Clears both text fields and drops the reference, so colaborador is null whenever the fields
     * are empty after a failure.
     */
    private void clearColaborador() {
        txtIdColaborador.clear();
        txtColaborador.clear();
        colaborador = null;
    }

    /**
     * Passes null as the id, unlike the focus-lost path, which filters out empty and non-positive
     * ids; what happens with null is decided inside ColaboradorUtilities.findColaborador.
     */
    private void btnPesquisarColaboradorActionPerformed() {
        findColaborador(null);
    }

    /**
     * Starts from an empty ArrayList; in this class rows are only added by
     * btnAdicionarActionPerformed.
     */
    private void initTable() {
        tblDependentes.setModel(new DependenteTableModel(new ArrayList()));
        tblDependentes.setColumnModel(new DependenteColumnModel());
        tblDependentes.setAutoKeyEventListener(true);
        tblDependentes.setReadWrite();
    }

    /**
     * Each press appends one new, empty DependenteColaborador row for the user to fill in the
     * table; nothing happens when isAllowAction() returns false.
     */
    private void btnAdicionarActionPerformed() {
        if (isAllowAction()) {
            DependenteColaborador d = new DependenteColaborador();
            tblDependentes.addRow(d);
        }
    }

    /**
     * Deletes every selected row from the table model, with the same isAllowAction() check as
     * adding.
     */
    private void btnRemoverActionPerformed() {
        if (isAllowAction()) {
            tblDependentes.deleteSelectedRowsFromStandardTableModel();
        }
    }
}
