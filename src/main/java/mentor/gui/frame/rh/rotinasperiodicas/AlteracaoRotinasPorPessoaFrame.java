/*
 * Lets a user look up the maintenance item of one periodic routine for a given person and due
 * date, edit its due date in a table, and save the table back through the periodic-routines
 * maintenance service. At construction the person finder is bound to the person DAO, the routine
 * combo is filled from all ExamePeriodo records, and the real table model replaces the
 * placeholder. Pesquisar validates person, routine and date, calls findManutencaoPorPessoa and
 * adds the found item to the table. Salvar stamps an observation on every row, sends the whole
 * list to atualizarRotinasPeriodicas and clears the table. The table's rows are the only state
 * linking search and save.
 */
package mentor.gui.frame.rh.rotinasperiodicas;

import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.rotinasperiodicas.model.ItemTreinamentoColumnModel;
import mentor.gui.frame.rh.rotinasperiodicas.model.ItemTreinamentoTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class AlteracaoRotinasPorPessoaFrame extends JPanel {

    /**
     * Shared by the three service-calling methods; each logs the caught exception before showing
     * its message.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoComboBox cmbRotinasPeriodicas;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private AutoCompleteSearchEntityFrame pnlPessoa;
    private ContatoTable tblItemManutencao;
    private ContatoDateTextField txtDataVencimento;

    /**
     * Order matters: initComponents creates the widgets the following lines configure, and
     * initTable must follow it so its model replaces the placeholder model set there.
     */
    public AlteracaoRotinasPorPessoaFrame() {
        initComponents();
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        // build receives the same person DAO again, with "nome" as the only searched field; the
        // remaining two arguments are passed as they stand.
        pnlPessoa.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 2);
        carregarCombo();
        initTable();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        pnlPessoa = new AutoCompleteSearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbRotinasPeriodicas = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItemManutencao = new ContatoTable();
        contatoButton2 = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoButton1 = new ContatoButton();

        setMinimumSize(new java.awt.Dimension(800, 50));
        setPreferredSize(new java.awt.Dimension(800, 50));
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoLabel1.setText("Rotinas Periodicas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(cmbRotinasPeriodicas, gridBagConstraints);

        // Placeholder four-row model; initTable, called from the constructor right after, swaps it
        // for ItemTreinamentoTableModel, so these empty rows are replaced before the panel is
        // handed out.
        tblItemManutencao.setModel(new DefaultTableModel(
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
        tblItemManutencao.setPreferredScrollableViewportSize(new java.awt.Dimension(500, 150));
        // The table itself keeps no fixed preferred size, so rows past 150 pixels can be reached
        // by scrolling inside the scroll pane.
        tblItemManutencao.setPreferredSize(null);
        jScrollPane1.setViewportView(tblItemManutencao);

        // The table sits at row 6 under both buttons, spans two columns and carries both weights,
        // so it absorbs any extra width and height of the panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton2.setText("Salvar");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        // Salvar shares row 5 with Pesquisar, which sits in column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoButton2, gridBagConstraints);

        contatoLabel2.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataVencimento, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Pesquisar");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Each button handler only delegates; the work and its input checks live in
     * salvarRotinasPeriodicas and pesquisarRotinaPorPessoa.
     */
    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton2ActionPerformed
        salvarRotinasPeriodicas();
    }//GEN-LAST:event_contatoButton2ActionPerformed

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        pesquisarRotinaPorPessoa();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Loads every ExamePeriodo record and hands the entities themselves to the combo, so the
     * selected item later sent as "exame" is an entity object, not its text. On a service failure
     * the error is logged and shown, and the combo keeps the model it already had.
     */
    private void carregarCombo() {
        try {
            Collection c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExamePeriodo());
            cmbRotinasPeriodicas.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Installs an anonymous ItemTreinamentoTableModel whose setValueAt, after the normal update,
     * copies a column 3 edit into the entity: the cell text is parsed with DateUtil.strToDate and
     * stored as the item's due date. Edits in other columns reach only the superclass. The value
     * is cast to String, so column 3 has to supply text.
     */
    private void initTable() {

        tblItemManutencao.setModel(new ItemTreinamentoTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);

                ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) tblItemManutencao.getSelectedObject();

                switch (column) {
                    case 3:
                        item.setDataVencimento(DateUtil.strToDate((String) aValue));
                        break;
                    default:
                        break;
                }
            }
        });
        tblItemManutencao.setAutoKeyEventListener(true);
        tblItemManutencao.setReadWrite();
        tblItemManutencao.setColumnModel(new ItemTreinamentoColumnModel());

    }

    /**
     * An empty table stops with a notice and no service call. Otherwise each row's observation is
     * overwritten with a fixed text plus its due date formatted as dd/MM/yyyy, the rows go to the
     * service as "list", and the table is cleared only after success; on ExceptionService the rows
     * stay so the user can try again.
     */
    private void salvarRotinasPeriodicas() {
        try {
            if (tblItemManutencao.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Primeiro, selecione uma rotina!");
                return;
            }

            // The observation is rebuilt from the current due date on every save, so a date edited
            // in column 3 shows up in the saved text.
            for (Object object : tblItemManutencao.getObjects()) {
                ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) object;
                item.setObservacao("Antecipação do vencimento para a data: " + DateUtil.dateToStr(item.getDataVencimento(), "dd/MM/yyyy"));
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("list", tblItemManutencao.getObjects());
            CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(request, "atualizarRotinasPeriodicas");
            DialogsHelper.showInfo("Manutenções Salvas");
            tblItemManutencao.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Validates person, then routine, then due date; the first missing one gets an error and
     * keyboard focus, and the search stops there. The service gets all three under "pessoa",
     * "dataVencimento" and "exame" and returns a single item or null; null is reported as no
     * maintenance found and leaves the table untouched.
     */
    private void pesquisarRotinaPorPessoa() {
        try {

            if (pnlPessoa.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe uma pessoa.");
                pnlPessoa.requestFocus();
                return;
            }

            if (cmbRotinasPeriodicas.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe uma Rotina.");
                cmbRotinasPeriodicas.requestFocus();
                return;
            }

            if (txtDataVencimento.getCurrentDate() == null) {
                DialogsHelper.showError("Primeiro, informe uma data de vencimento.");
                txtDataVencimento.requestFocus();
                return;
            }

            CoreRequestContext request = new CoreRequestContext();

            request.setAttribute("pessoa", pnlPessoa.getCurrentObject());
            request.setAttribute("dataVencimento", txtDataVencimento.getCurrentDate());
            request.setAttribute("exame", cmbRotinasPeriodicas.getSelectedItem());

            ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) CoreServiceFactory.getServiceManutencaoRotinasPeriodicas().execute(request, "findManutencaoPorPessoa");

            if (item == null) {
                DialogsHelper.showError("Nenhuma manutenção encontrada com estes parametros.");
                return;
            }

            // addRows takes a list, so the single found item is wrapped in a one-element list
            // before being added to the table.
            List aux = new ArrayList();
            aux.add(item);

            tblItemManutencao.addRows(aux, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }
}
