/*
 * Panel for tracing managerial accounting entries. The search button opens a finder for entries.
 * In a background task with a wait indicator, each chosen entry is wrapped in a map together with
 * extra data fetched from the managerial-entry service, and the maps are appended to the table.
 * The remove button deletes the selected rows. Column 6 holds an "Ir Para" button whose clicks go
 * to the table model.
 */
package mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.model.RastLancGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.rastreabilidadelancgerencial.model.RastLancGerencialTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class RastreabilidadeLancGerencialFrame extends JPanel {

    private TLogger logger = TLogger.get(RastreabilidadeLancGerencialFrame.class);
    private ContatoSearchButton btnPesqLancamentos;
    private ContatoDeleteButton btnRemoverLanc;
    private JScrollPane jScrollPane1;
    private ContatoTable tblLancamentosGerencias;

    /**
     * Creates new form RastreabilidadeLancGerencialFrame
     */
    public RastreabilidadeLancGerencialFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        // The table model replaces the placeholder model set in initComponents, and it must be set
        // before the column model and before the button column.
        tblLancamentosGerencias.setModel(new RastLancGerencialTableModel(null));
        tblLancamentosGerencias.setColumnModel(new RastLancGerencialColumnModel());
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancamentosGerencias, 6, "Ir Para");
        // The button column's listener is the current table model, cast to
        // ContatoButtonColumnListener. This works only because the model has just been set to
        // RastLancGerencialTableModel, and the cast fails if that model stops implementing the
        // interface.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentosGerencias.getModel());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblLancamentosGerencias = new ContatoTable();
        btnPesqLancamentos = new ContatoSearchButton();
        btnRemoverLanc = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(600, 300));

        // Placeholder four-column model; the constructor swaps it out right after this method
        // returns.
        tblLancamentosGerencias.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblLancamentosGerencias);

        // The table sits in row 1 and spans both grid columns, filling and taking all extra space,
        // so the buttons stay above it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        btnPesqLancamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqLancamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        add(btnPesqLancamentos, gridBagConstraints);

        btnRemoverLanc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLancActionPerformed(evt);
            }
        });
        // The remove button is pinned at grid column 1, row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(btnRemoverLanc, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesqLancamentosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqLancamentosActionPerformed
        btnPesqLancamentosActionPerformed();
    }//GEN-LAST:event_btnPesqLancamentosActionPerformed

    private void btnRemoverLancActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverLancActionPerformed
        btnRemoverLancActionPerformed();
    }//GEN-LAST:event_btnRemoverLancActionPerformed

    private void btnPesqLancamentosActionPerformed() {
        // Whatever the user picks in the finder is handed to process, which loads the extra data
        // and fills the table.
        List l = FinderFrame.find(DAOFactory.getInstance().getLancamentoCtbGerencialDAO());
        process(l);
    }

    /**
     * Asks the managerial-entry service to run "findDadosLancGerencial" with the entry under the
     * "lanc" attribute. The result is cast to HashMap, and process merges it into the row map.
     */
    private HashMap completarInfoLanc(LancamentoCtbGerencial lanc) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lanc", lanc);
        return (HashMap) CoreServiceFactory.getServiceLancamentoCtbGerencial().execute(r, "findDadosLancGerencial");
    }

    private void btnRemoverLancActionPerformed() {
        // Removes only the selected rows, from the StandardTableModel behind the table.
        tblLancamentosGerencias.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Runs the loading in ExecuteWithWait through ThreadExecuteWithWait, so the service calls for
     * each entry happen while a wait indicator is shown.
     */
    private void process(final List l) {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    List lu = new ArrayList();
                    for (Object o : l) {
                        LancamentoCtbGerencial la = (LancamentoCtbGerencial) o;
                        HashMap h = new HashMap();
                        h.put("lanc", o);
                        // putAll runs after put, so a "lanc" key in the service result would
                        // replace the entry object placed there first.
                        h.putAll(completarInfoLanc(la));
                        lu.add(h);
                    }
                    // Rows are added only after every entry has loaded. If the second of three
                    // entries throws, the loop stops, the catch below runs and none of the three
                    // rows is added.
                    tblLancamentosGerencias.addRows(lu, true);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os lançamentos gerenciais.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }
}
