/*
 * Modal dialog that lets the user either edit a list of ValorFixoDadoAdicional rows or pick one
 * existing row, and hands the result back to the caller. A caller creates an instance with the
 * public constructor and calls showTipoCalculo or showTipoCalculoBuscarSelecionado. Each of these
 * builds a fresh dialog through a private constructor that sets the mode, then blocks in
 * setVisible(true) because the dialog is modal. After the dialog is disposed, the method reads the
 * outcome field. The button handlers route to salvarDados, cancelarOperacao or buscarSelecionado,
 * and each writes valores or valorFixoSelecionado before calling dispose.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.ValorFixoColumnModel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.ValorFixoTableModel;

public class SelecionarValorFixoPanel extends javax.swing.JDialog {

    /**
     * Result of the editing mode. It starts as a new empty list, salvarDados refills it, and
     * cancelarOperacao replaces it with valoreBackup. If the window is closed without either
     * button, it keeps the empty list created in the constructor.
     */
    List<ValorFixoDadoAdicional> valores;
    /**
     * The list the caller passed in, kept so that cancelling returns that same reference as the
     * result.
     */
    List<ValorFixoDadoAdicional> valoreBackup;
    /**
     * Result of the selection mode. It stays null unless buscarSelecionado finds a selected row,
     * and cancelarOperacao resets it to null.
     */
    ValorFixoDadoAdicional valorFixoSelecionado;

    /**
     * Builds a dialog with no rows; both show methods create a separate dialog rather than
     * displaying this instance.
     */
    public SelecionarValorFixoPanel() {
        initComponents();
        initTable();
    }

    /**
     * Editing mode: loads the caller's rows into an editable table, starts valores empty and hides
     * the selection button. initTable must run after initComponents, because tblValorFixo is
     * created there and rows can only be added once the real model is installed.
     */
    private SelecionarValorFixoPanel(javax.swing.JFrame parent, boolean modal, List valoresInformados) {
        super(parent, modal);
        initComponents();
        initTable();
        tblValorFixo.addRows(valoresInformados, false);
        valores = new ArrayList<>();
        valoreBackup = valoresInformados;
        btnBuscarSelecionado.setVisible(false);
    }

    /**
     * Selection mode: the table model refuses edits, and the add, remove and confirm buttons are
     * hidden. This leaves the selection and cancel buttons as the visible actions.
     */
    private SelecionarValorFixoPanel(javax.swing.JFrame parent, boolean modal, List valoresInformados, Short aSelecionado) {
        super(parent, modal);
        initComponents();
        initTableBuscarSelecionado();
        tblValorFixo.addRows(valoresInformados, false);
        valores = new ArrayList<>();
        valoreBackup = valoresInformados;
        btnBuscarSelecionado.setVisible(true);
        btnConfirmar.setVisible(false);
        btnAdicionar.setVisible(false);
        btnRemover.setVisible(false);
    }

    /**
     * Lays out the add and remove buttons on the top row, and the table in row 1 spanning three
     * grid columns and taking all extra space. The select, confirm and cancel buttons go in
     * columns 0, 1 and 2 of row 2.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblValorFixo = new contato.swing.ContatoTable();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        btnBuscarSelecionado = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnAdicionar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new java.awt.Dimension(140, 20));
        btnAdicionar.setMinimumSize(new java.awt.Dimension(140, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(140, 20));
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new java.awt.Dimension(140, 20));
        btnRemover.setMinimumSize(new java.awt.Dimension(140, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(140, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(btnRemover, gridBagConstraints);

        // Placeholder model with four empty rows; initTable or initTableBuscarSelecionado replaces
        // it right after initComponents returns.
        tblValorFixo.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblValorFixo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(140, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(140, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(140, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(140, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(140, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(140, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(btnCancelar, gridBagConstraints);

        btnBuscarSelecionado.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageClipboard()));
        btnBuscarSelecionado.setText("Buscar Selecionado");
        btnBuscarSelecionado.setMaximumSize(new java.awt.Dimension(147, 20));
        btnBuscarSelecionado.setMinimumSize(new java.awt.Dimension(147, 20));
        btnBuscarSelecionado.setPreferredSize(new java.awt.Dimension(147, 20));
        btnBuscarSelecionado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarSelecionadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(btnBuscarSelecionado, gridBagConstraints);

    }

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        adicionarValorFixo();
    }

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        removerValorFixo();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        salvarDados();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        cancelarOperacao();
    }

    private void btnBuscarSelecionadoActionPerformed(java.awt.event.ActionEvent evt) {
        buscarSelecionado();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnBuscarSelecionado;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnRemover;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblValorFixo;
    // End of variables declaration//GEN-END:variables

    private void initTable() {
        // Installs the value-table model over an empty list. The constructors add the caller's
        // rows only after this call.
        tblValorFixo.setModel(new ValorFixoTableModel(new ArrayList()));
        tblValorFixo.setColumnModel(new ValorFixoColumnModel());
        tblValorFixo.setAutoKeyEventListener(true);
        tblValorFixo.setReadWrite();

    }

    private void initTableBuscarSelecionado() {
        // Same setup as initTable, except this anonymous model returns false for every cell, so in
        // selection mode rows can be selected but not edited.
        tblValorFixo.setModel(new ValorFixoTableModel(new ArrayList()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblValorFixo.setColumnModel(new ValorFixoColumnModel());
        tblValorFixo.setAutoKeyEventListener(true);
        tblValorFixo.setReadWrite();

    }

    private void adicionarValorFixo() {
        // One click appends one blank row through the addRows call below.
        ValorFixoDadoAdicional vo = new ValorFixoDadoAdicional();
        // addRows takes a list, so the single new row is wrapped in one.
        List aux = new ArrayList();
        aux.add(vo);
        tblValorFixo.addRows(aux, true);
    }

    private void removerValorFixo() {
        // Removes the selected rows from the table. Removed rows are absent when salvarDados later
        // reads getObjects on confirm.
        tblValorFixo.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Exibe o dialogo para informar os valores fixos.
     *
     * @param valores valores ja informados
     * @return valores confirmados
     */
    public List showTipoCalculo(List valores) {
        // A new modal dialog is built on each call. setVisible(true) blocks until a handler calls
        // dispose, so the return statement reads that dialog's final valores.
        SelecionarValorFixoPanel dialog = new SelecionarValorFixoPanel(null, true, valores);
        // setBounds fixes the size at 400 by 200, and setLocationRelativeTo(null) then centres the
        // dialog on the screen, replacing the 0,0 position.
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Apuracao Valores Decimo Terceiro");
        dialog.setVisible(true);
        return dialog.valores;
    }

    /**
     * Selection counterpart of showTipoCalculo: shows the given rows read-only and returns the
     * chosen row. It returns null on cancel, or when the window is closed without a choice.
     */
    public ValorFixoDadoAdicional showTipoCalculoBuscarSelecionado(List valores) {
        SelecionarValorFixoPanel dialog = new SelecionarValorFixoPanel(null, true, valores, (short) 1);
        dialog.setBounds(0, 0, 400, 200);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Apuracao Valores Decimo Terceiro");
        dialog.setVisible(true);
        return dialog.valorFixoSelecionado;
    }

    /**
     * Copies every row into valores and closes only if each row has a non-empty description and a
     * non-null value. An empty table shows an error and keeps the dialog open.
     */
    private void salvarDados() {
        if ((tblValorFixo.getObjects() != null)
                && (!tblValorFixo.getObjects().isEmpty())) {
            // Clearing first stops a repeated confirm from duplicating rows. Example: rows ("A",
            // 10) and ("", 5) add A, then the second row raises the description error and returns
            // without dispose. valores holds A until the next confirm clears it and starts over.
            valores.clear();
            for (Object obj : tblValorFixo.getObjects()) {
                ValorFixoDadoAdicional valor = (ValorFixoDadoAdicional) obj;
                // The description is checked before the value, so a row missing both reports the
                // description error.
                if ((valor.getDescricao() != null)
                        && (!valor.getDescricao().isEmpty())) {
                    if (valor.getValor() != null) {
                        valores.add(valor);
                    } else {
                        DialogsHelper.showError("Existem informações sem valor");
                        return;
                    }
                } else {
                    DialogsHelper.showError("Existem informações sem descrição.");
                    return;
                }

            }
            // dispose is reached only after every row passed, which is what lets the blocked
            // setVisible call in showTipoCalculo return.
            dispose();
        } else {
            DialogsHelper.showError("Primeiro, informe os valores para o Parametro");
        }
    }

    /**
     * Restores the caller's original list as the result and clears any selection, so either mode
     * returns what it had before the dialog opened.
     */
    private void cancelarOperacao() {
        valores = valoreBackup;
        valorFixoSelecionado = null;
        dispose();
    }

    /**
     * Requires a non-empty table and a selected row. Only then does it store the row and close;
     * otherwise it shows an error and the dialog stays open.
     */
    private void buscarSelecionado() {
        if ((tblValorFixo.getObjects() != null)
                && (!tblValorFixo.getObjects().isEmpty())) {
            if (tblValorFixo.getSelectedObject() != null) {
                valorFixoSelecionado = (ValorFixoDadoAdicional) tblValorFixo.getSelectedObject();
                dispose();
            } else {
                DialogsHelper.showError("Primeiro, selecione um valor.");
            }

        } else {
            DialogsHelper.showError("Primeiro, informe os valores para o Parametro");
        }
    }

}
