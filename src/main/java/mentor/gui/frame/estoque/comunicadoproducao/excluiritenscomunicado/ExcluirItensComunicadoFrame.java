/*
 * Modal dialog that lists the items of a production notice, each with an "excluir" flag, and sends
 * the flagged items to the notice service for deletion. showDialog stores the notice in a static
 * field, wraps each item in a row map whose flag starts false, and fills the table before showing
 * the dialog. On confirm, excluirDesvincularItens collects the flagged items and calls the service
 * operation "apagarItensComunicadoProducao" with the notice and that list. It then stores the
 * returned notice back in the static field and closes. After showDialog returns, getComunicado
 * gives the updated notice only if the deletion succeeded; otherwise it still holds the notice
 * that was passed in.
 */
package mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.model.ExcluirItensComunicadoColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.model.ExcluirItensComunicadoTableModel;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ExcluirItensComunicadoFrame extends JDialog {

    private static final TLogger logger = TLogger.get(ExcluirItensComunicadoFrame.class);
    /**
     * Static, so it is shared by all instances. It is also how the result reaches the caller once
     * the modal dialog returns.
     */
    private static ComunicadoProducao comunicado;

    public static ComunicadoProducao getComunicado() {
        return comunicado;
    }

    public static void setComunicado(ComunicadoProducao comunicado) {
        ExcluirItensComunicadoFrame.comunicado = comunicado;
    }

    /**
     * Each row is a map with "item" set to the item and "excluir" set to false, so every row
     * starts unchecked. A notice with three items gives three maps, all false. An empty list gives
     * an empty table, and a null list throws NullPointerException in the for-each.
     */
    private static List getItensComunicado(List<ItemComunicadoProducao> itemComunicadoProducao) {
        List<HashMap> lista = new ArrayList();
        for (ItemComunicadoProducao i : itemComunicadoProducao) {
            HashMap h = new HashMap();
            h.put("item", i);
            h.put("excluir", false);
            lista.add(h);
        }
        return lista;
    }

    /**
     * Creates new form ExcluirItensComunicadoFrame
     *
     */
    public ExcluirItensComunicadoFrame() {
        // initTable must come after initComponents so it replaces the placeholder model created
        // there.
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensComunicado = new contato.swing.ContatoTable();
        btnExcluirDesvincular = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        tblItensComunicado.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensComunicado);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExcluirDesvincular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnExcluirDesvincular.setText("Excluir/Desvincular");
        btnExcluirDesvincular.setPreferredSize(new java.awt.Dimension(120, 20));
        btnExcluirDesvincular.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirDesvincularActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 10);
        add(btnExcluirDesvincular, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(btnCancelar, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnExcluirDesvincularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcluirDesvincularActionPerformed
        excluirDesvincularItens();
    }//GEN-LAST:event_btnExcluirDesvincularActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The notice is stored before the rows are added and before the dialog is shown. The modal
     * setVisible blocks until dispose, so callers read the outcome through getComunicado
     * afterwards. A null notice fails at getItemComunicadoProducao.
     */
    public static void showDialog(ComunicadoProducao comunicado) {
        ExcluirItensComunicadoFrame i = new ExcluirItensComunicadoFrame();
        i.setSize(750, 600);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        setComunicado(comunicado);
        i.tblItensComunicado.addRows(getItensComunicado(comunicado.getItemComunicadoProducao()), true);
        i.setVisible(true);
    }

    /**
     * The table and column models define the columns over the row maps and replace the generated
     * 4x4 placeholder model.
     */
    private void initTable() {
        tblItensComunicado.setModel(new ExcluirItensComunicadoTableModel(new ArrayList()));
        tblItensComunicado.setColumnModel(new ExcluirItensComunicadoColumnModel());
        tblItensComunicado.setReadOnly();
    }

    private void excluirDesvincularItens() {
        try {
            List<ItemComunicadoProducao> itensParaExcluir = new ArrayList<>();
            for (Object o : tblItensComunicado.getObjects()) {
                HashMap h = (HashMap) o;
                ItemComunicadoProducao i = (ItemComunicadoProducao) h.get("item");
                // The flag is unboxed in the if, so a row whose "excluir" value is null would
                // throw NullPointerException. Rows built by getItensComunicado always start with a
                // non-null false.
                Boolean excluir = (Boolean) h.get("excluir");
                if (excluir) {
                    itensParaExcluir.add(i);
                }
            }
            // With nothing flagged, no service call is made and the dialog stays open.
            if (itensParaExcluir.isEmpty()) {
                DialogsHelper.showError("Nenhum item selecionado para exclusão!");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("comunicado", comunicado);
            r.setAttribute("itensParaExcluir", itensParaExcluir);
            // The service returns the updated notice, which replaces the static field so the
            // caller sees the result after showDialog.
            ComunicadoProducao c = (ComunicadoProducao) ServiceFactory.getComunicadoProducaoService().execute(r, "apagarItensComunicadoProducao");
            setComunicado(c);
            DialogsHelper.showInfo("Itens excluidos com sucesso!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnExcluirDesvincular;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblItensComunicado;
    // End of variables declaration//GEN-END:variables
}
