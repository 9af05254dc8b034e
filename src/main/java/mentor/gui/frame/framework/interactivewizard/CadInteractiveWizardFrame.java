/*
 * Edits an InteractiveWizard: an identifier, a required description and an ordered list of
 * ComponentesIntWizard, each wrapping a Nodo picked through the inherited finder and carrying HTML
 * instructions. The constructor builds the generated widgets, then swaps in the wizard table
 * models, then attaches the editor listener, each step using widgets made by the one before.
 * currentObjectToScreen and screenToCurrentObject move data between currentObject and the widgets,
 * and isValidBeforeSave checks the object the latter builds. The selection and caret listeners
 * share the atualizandoEditor flag so that filling the editor from a row is not mistaken for
 * typing.
 */
package mentor.gui.frame.framework.interactivewizard;

import com.touchcomp.basementor.model.vo.ComponentesIntWizard;
import com.touchcomp.basementor.model.vo.InteractiveWizard;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.interactivewizard.model.CompInteractWizColumnModel;
import mentor.gui.frame.framework.interactivewizard.model.CompInteractWizTableModel;
import mentor.validation.text.TextValidation;

/**
 * Between load and save the component rows live only in tblComponentes; the InteractiveWizard is
 * rebuilt from the table on every screenToCurrentObject.
 */
public class CadInteractiveWizardFrame extends BasePanel {

    public CadInteractiveWizardFrame() {
        super();
        initComponents();
        initTableComponentes();
        initEvents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        btnParaCima = new contato.swing.ContatoButton();
        btnParaBaixo = new contato.swing.ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblComponentes = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        txtBodyModelo = new contato.swing.ContatoHtmlEditorPane();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoPanel2.setMinimumSize(new java.awt.Dimension(488, 200));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(488, 200));

        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnParaCima.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setText("Para Cima");
        btnParaCima.setMinimumSize(new java.awt.Dimension(120, 20));
        btnParaCima.setPreferredSize(new java.awt.Dimension(120, 20));
        btnParaCima.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaCimaActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnParaCima, new java.awt.GridBagConstraints());

        btnParaBaixo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setText("Para Baixo");
        btnParaBaixo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new java.awt.Dimension(120, 20));
        btnParaBaixo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnParaBaixoActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnParaBaixo, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Placeholder model only; initTableComponentes replaces it with the wizard models right
        // after construction.
        tblComponentes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblComponentes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(txtBodyModelo, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnParaCimaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnParaCimaActionPerformed
        btnParaCimaActionPerformed();
    }//GEN-LAST:event_btnParaCimaActionPerformed

    private void btnParaBaixoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnParaBaixoActionPerformed
        btnParaBaixoActionPerformed();
    }//GEN-LAST:event_btnParaBaixoActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject nothing is written, so the widgets keep whatever they were
        // showing.
        InteractiveWizard vo = (InteractiveWizard) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblComponentes.addRows(vo.getComponentesInWizard(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh InteractiveWizard is built on every call, so only the identifier, description
        // and components come from the screen; any other property the previously loaded object
        // held is not carried over.
        InteractiveWizard vo = new InteractiveWizard();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // getComponentesWizards also points each row back at this new object, so the components
        // reference the object being saved rather than the one that was loaded.
        vo.setComponentesInWizard(getComponentesWizards(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getInteractiveWizardDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Walks the rows in display order, setting the back reference and a zero-based index. Example:
     * rows A, B, C with C moved up twice become C=0, A=1, B=2, so the order arranged with the
     * up/down buttons is what ends up in indice.
     */
    private List<ComponentesIntWizard> getComponentesWizards(InteractiveWizard vo) {
        int i = 0;
        for (Object o : tblComponentes.getObjects()) {
            ((ComponentesIntWizard) o).setInteractiveWizard(vo);
            ((ComponentesIntWizard) o).setIndice(i);
            i++;
        }
        return tblComponentes.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks the values last copied by screenToCurrentObject, not
        // the widgets directly.
        InteractiveWizard vo = (InteractiveWizard) currentObject;
        boolean retValue = false;
        // Checks run in a fixed order and stop at the first failure with its own dialog:
        // description, then at least one component, then the record ids.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = !vo.getComponentesInWizard().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um componente.");
            return false;
        }
        // Only components whose carregarRegistro equals 1 need an idRegistro above zero; a null
        // flag or any other value skips the check. Example: flag 1 with id null or 0 fails, flag 1
        // with id 15 passes, flag 0 with id null passes.
        for (ComponentesIntWizard c : vo.getComponentesInWizard()) {
            if (c.getCarregarRegistro() != null && c.getCarregarRegistro().shortValue() == (short) 1) {
                retValue = c.getIdRegistro() != null && c.getIdRegistro() > 0;
                if (!retValue) {
                    DialogsHelper.showError("Informe o identificador do registro.");
                    return false;
                }
            }
        }
        // Reaching this line retValue is true, set by the non-empty check and kept true by every
        // flagged component that passed.
        return retValue;
    }

    private void btnAdicionarActionPerformed() {
        // Each node returned by the finder is examined; only nodes with a non-blank frame class
        // become new components, and every other one shows its own info dialog and is left out.
        // Selecting three nodes of which one has no frame class adds two rows and shows one
        // dialog.
        List nodos = finderLista(DAOFactory.getInstance().getDAONodo());
        List toAdd = new ArrayList();
        for (Object o : nodos) {
            Nodo n = (Nodo) o;
            if ((n.getFrameClass() != null) && (n.getFrameClass().trim().length() > 0)) {
                ComponentesIntWizard c = new ComponentesIntWizard();
                c.setNodo(n);
                toAdd.add(c);
            } else {
                DialogsHelper.showInfo("Não foi possível adicionar o Nodo " + n.getDescricao() + " pois o mesmo não é um recurso.");
            }
        }
        // Accepted components are added in one call after the loop, in the finder's order; their
        // indices are only assigned later, in screenToCurrentObject.
        tblComponentes.addRows(toAdd, true);
    }

    /**
     * Removal and the up/down moves change only the table; the wizard object picks them up at the
     * next screenToCurrentObject, where row positions become indices.
     */
    private void btnRemoverActionPerformed() {
        tblComponentes.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnParaCimaActionPerformed() {
        tblComponentes.moveUpSelectedRow();
    }

    private void btnParaBaixoActionPerformed() {
        tblComponentes.moveDownSelectedRow();
    }

    /**
     * True only while the selection listener is writing a row's instructions into the editor; the
     * caret listener reads it to tell those programmatic edits from typing.
     */
    private boolean atualizandoEditor = false;

    private void initTableComponentes() {
        tblComponentes.setReadWrite();
        // Replaces the generated placeholder with the wizard's own table and column models,
        // starting from a null list.
        tblComponentes.setModel(new CompInteractWizTableModel(null));
        tblComponentes.setColumnModel(new CompInteractWizColumnModel());

        tblComponentes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // On every selection change the editor shows the selected component's
                // instructions, or is emptied when nothing is selected or the component has none.
                ComponentesIntWizard comp = (ComponentesIntWizard) tblComponentes.getSelectedObject();
                // The flag is set before setText and reset in finally, so an exception from the
                // editor cannot leave it stuck at true and silence the caret listener's dialog for
                // the rest of the session.
                atualizandoEditor = true;
                try {
                    if ((comp != null) && (comp.getInstrucoes() != null)) {
                        txtBodyModelo.setText(comp.getInstrucoes());
                    } else {
                        txtBodyModelo.setText("");
                    }
                } finally {
                    atualizandoEditor = false;
                }
            }
        });
    }

    private void initEvents() {
        // Writes the editor text back into the selected component on every caret move, so edits
        // are saved without an explicit action. With no row selected, each caret move opens an
        // info dialog, except moves caused by the programmatic setText of the selection listener.
        txtBodyModelo.getWysEditor().addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent e) {
                // Uses the row selected at the moment of the caret event and copies the whole
                // editor text into it, so that component's instructions always equal the latest
                // editor content.
                ComponentesIntWizard comp = (ComponentesIntWizard) tblComponentes.getSelectedObject();
                if (comp != null) {
                    comp.setInstrucoes(txtBodyModelo.getText());
                } else if (!atualizandoEditor) {
                    DialogsHelper.showInfo("Selecione um componente do wizard para informar as instruções.");
                }

            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnParaBaixo;
    private contato.swing.ContatoButton btnParaCima;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblComponentes;
    private contato.swing.ContatoHtmlEditorPane txtBodyModelo;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
}
