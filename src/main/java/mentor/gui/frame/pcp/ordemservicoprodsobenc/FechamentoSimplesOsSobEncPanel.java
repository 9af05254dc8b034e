/*
 * Runs a modal dialog where the user picks a date range, loads the open subdivisions of
 * made-to-order service orders from the service layer into an editable table, removes unwanted
 * rows and saves the rest. Saving persists the table rows first. It then gathers their distinct
 * parent orders, and each parent whose subdivisions all carry a closing date is given the latest
 * of those dates and saved as well. The table is the state shared by the actions: filtering
 * appends to it while skipping identifiers already present, removing deletes the selected rows,
 * and saving reads every row.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.SubDivisaoOSSobEncColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.SubDivisaoOSSobEncTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Opened through showDialog; the button handlers only forward to the private methods below, so the
 * behaviour lives in those methods and not in the listeners.
 */
public class FechamentoSimplesOsSobEncPanel extends JDialog {

    /**
     * Used by both catch blocks to record the service exception before a generic error message is
     * shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnCancelar;
    private ContatoButton btnFiltrarOS;
    private ContatoButton btnRemoverOS;
    private ContatoButton btnSalvarItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    /**
     * Its rows are SubdivisaoOSProdSobEnc objects; filtering appends to them, the Remover button
     * deletes the selected ones and saving persists all of them.
     */
    private ContatoTable tblOsProdSobEnc;
    /**
     * Together with txtDataFinal it bounds the search; validarDatas requires both dates and a
     * start that is not after the end before any query runs.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form FechamentoSimplesOsSobEncPanel
     */
    public FechamentoSimplesOsSobEncPanel() {
        // Must run before initTable, because initComponents installs a placeholder table model
        // that initTable then replaces; reversing the calls would leave the placeholder model in
        // place.
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblOsProdSobEnc = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnFiltrarOS = new ContatoButton();
        btnRemoverOS = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();

        // Rows of the content pane from top to bottom: the date filter at gridy 2, the
        // Filtrar/Remover buttons at gridy 4, the table at gridy 5 and Salvar/Cancelar at gridy 7.
        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // The large vertical weight gives the bottom button row all the spare height, which keeps
        // the rows above it packed toward the top when the dialog is taller than its contents.
        gridBagConstraints.weighty = 10.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 284));
        jScrollPane1.setPreferredSize(new Dimension(452, 284));

        // Four empty placeholder columns only; initTable swaps in the real model and column model.
        tblOsProdSobEnc.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblOsProdSobEnc);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnFiltrarOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrarOS.setText("Filtrar");
        btnFiltrarOS.setMinimumSize(new Dimension(120, 20));
        btnFiltrarOS.setPreferredSize(new Dimension(120, 20));
        btnFiltrarOS.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnFiltrarOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnFiltrarOS, gridBagConstraints);

        btnRemoverOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverOS.setText("Remover");
        btnRemoverOS.setMinimumSize(new Dimension(120, 20));
        btnRemoverOS.setPreferredSize(new Dimension(120, 20));
        btnRemoverOS.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Filtrar por Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel7.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnSalvarItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarItemActionPerformed
        salvarOSProdSobEnc();
    }//GEN-LAST:event_btnSalvarItemActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Closes without saving, so table rows and edits made in this dialog are not persisted.
        this.dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnFiltrarOSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFiltrarOSActionPerformed
        filtrarOSSobEncPorData();
    }//GEN-LAST:event_btnFiltrarOSActionPerformed

    private void btnRemoverOSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverOSActionPerformed
        removerSubDivisaoOSSobEnc();
    }//GEN-LAST:event_btnRemoverOSActionPerformed

    /**
     * Because the dialog is modal, setVisible blocks until it is disposed by Salvar or Cancelar;
     * the method returns true in both cases, so callers cannot tell a save from a cancel.
     */
    public static boolean showDialog() {
        FechamentoSimplesOsSobEncPanel i = new FechamentoSimplesOsSobEncPanel();
        i.setSize(810, 600);
        i.setLocationRelativeTo(null);
        i.setModal(true);
        i.setVisible(true);
        return true;
    }

    private void salvarOSProdSobEnc() {
        // Stops with an error when the table has no rows, so no service call is made for an empty
        // save.
        if ((tblOsProdSobEnc.getObjects() == null) || (tblOsProdSobEnc.getObjects().isEmpty())) {
            DialogsHelper.showError("Nenhuma OS encontrada para ser salva!");
            return;
        }

        try {
            // The list returned by the service is used from here on instead of the table rows, so
            // later steps work on the instances the save hands back.
            List<SubdivisaoOSProdSobEnc> lista = (List<SubdivisaoOSProdSobEnc>) Service.saveOrUpdateCollection(tblOsProdSobEnc.getObjects());
            // Collects distinct parent orders, compared by identifier, with a nested linear scan;
            // subdivisions of orders 10, 10 and 11 give [10, 11], and the first instance seen for
            // each identifier is the one kept.
            List<OrdemServicoProdSobEnc> ordens = new ArrayList<>();
            for (SubdivisaoOSProdSobEnc s : lista) {
                boolean achou = false;
                for (OrdemServicoProdSobEnc o : ordens) {
                    if (o.getIdentificador().equals(s.getOrdemServicoProdSobEnc().getIdentificador())) {
                        achou = true;
                    }
                }
                if (!achou) {
                    ordens.add(s.getOrdemServicoProdSobEnc());
                }
            }

            // Only parents found to be fully closed go into this list and are saved a second time;
            // parents with any open subdivision are left untouched.
            List<OrdemServicoProdSobEnc> ordensFechadas = new ArrayList<OrdemServicoProdSobEnc>();
            for (OrdemServicoProdSobEnc o : ordens) {
                Boolean fechada = true;
                Date dataFechamento = null;
                // Checks the parent's whole subdivision list and not just the rows in the table,
                // so one open subdivision that was never loaded here keeps the order open.
                for (SubdivisaoOSProdSobEnc s : o.getSubDivisoesOS()) {
                    // A single missing date ends the scan and marks the order open; otherwise
                    // dataFechamento tracks the maximum, so closing dates d1 and a later d2 give
                    // d2.
                    if (s.getDataFechamento() == null) {
                        fechada = false;
                        break;
                    } else if ((dataFechamento == null) || (s.getDataFechamento().after(dataFechamento))) {
                        dataFechamento = s.getDataFechamento();
                    }
                }

                // If a parent has no subdivisions at all, the loop never runs, fechada stays true
                // and the order is saved with a null closing date.
                if (fechada) {
                    o.setDataFechamento(dataFechamento);
                    ordensFechadas.add(o);
                }

            }

            ordensFechadas = (List<OrdemServicoProdSobEnc>) Service.saveOrUpdateCollection(ordensFechadas);

            DialogsHelper.showInfo("Ordens de Serviço Sob Encomenda salvas com sucesso!");
            // The dialog closes only after both saves succeed; when an ExceptionService is caught,
            // it stays open with its rows so the user can try again.
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar as OS Sob Encomenda!");
        }

    }

    private void initTable() {
        // The table model starts with a null list and takes rows later through addRow.
        tblOsProdSobEnc.setModel(new SubDivisaoOSSobEncTableModel(null));
        tblOsProdSobEnc.setColumnModel(new SubDivisaoOSSobEncColumnModel());
        tblOsProdSobEnc.setReadWrite();
    }

    private void filtrarOSSobEncPorData() {
        // Validation failures show their own message and focus the offending field, so nothing
        // else needs to happen here when it returns false.
        if (validarDatas()) {
            List<SubdivisaoOSProdSobEnc> subDivisoes = getSubDivisoesOSSobEncAbertas();
            // An exception during the lookup also yields an empty list, so in that case the user
            // sees the search error followed by the "no OS found" message.
            if (!subDivisoes.isEmpty()) {
                addOsToTable(subDivisoes);
            } else {
                DialogsHelper.showError("Nenhuma OS encontrada!");
            }
        }
    }

    private void removerSubDivisaoOSSobEnc() {
        // Affects only the table; the removed subdivisions are not deleted from storage, they are
        // simply left out of the next save.
        tblOsProdSobEnc.deleteSelectedRowsFromStandardTableModel(true);
    }

    private List<SubdivisaoOSProdSobEnc> getSubDivisoesOSSobEncAbertas() {
        try {
            // Both dates travel to the service as request attributes under the keys "dataInicial"
            // and "dataFinal", and the operation is chosen by the name passed to execute; the
            // result is cast to a list of subdivisions.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());

            return (List<SubdivisaoOSProdSobEnc>) ServiceFactory.getOrdemServicoProdSobEncService()
                    .execute(r, "findSubdivisaoOSProdSobEncAbertas");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as OS abertas!");
            // Returning an empty list instead of rethrowing lets filtrarOSSobEncPorData continue
            // normally after the error dialog.
            return new ArrayList<>();
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. Equal start
     * and end dates pass because Date.after is false for equal values.
     */
    private boolean validarDatas() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            // Only the end date is cleared and focused when the range is inverted; the start date
            // is kept.
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Adds each fetched subdivision whose identifier is not already in the table and shows one
     * combined warning if any were skipped. Example: table holds ids 1 and 2, fetched list holds 2
     * and 3, so 3 is added, 2 is skipped and the message appears once.
     */
    private void addOsToTable(List<SubdivisaoOSProdSobEnc> subDivisoes) {

        // Set when any fetched item matches an existing row, so the warning is shown at most once
        // per filter and not once per duplicate.
        Boolean show = false;
        for (SubdivisaoOSProdSobEnc subNew : subDivisoes) {
            Boolean exists = false;
            // Every table row is cast to SubdivisaoOSProdSobEnc, which holds because the only rows
            // added come from the subdivision lookup.
            for (Object o : (List<Object>) tblOsProdSobEnc.getObjects()) {
                SubdivisaoOSProdSobEnc subOld = (SubdivisaoOSProdSobEnc) o;
                if (subOld.getIdentificador().equals(subNew.getIdentificador())) {
                    show = true;
                    exists = true;
                }
            }

            if (!exists) {
                tblOsProdSobEnc.addRow(subNew);
            }
        }

        if (show) {
            DialogsHelper.showError("Algumas ordens de serviço não foram adicionadas pois já existem na tabela!");
        }

    }

}
