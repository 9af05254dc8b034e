/*
 * Shows a modal dialog with two tables side by side: the left one lists the titles passed in, the
 * right one lists the collection-log entries of the title selected on the left. A selection
 * listener refills the right table from the selected title's own log list. The add-log button
 * appends a new entry, dated now and owned by the current user, to the right table. Saving first
 * checks every log of every title in the left table for a collection date and a non-empty note,
 * then saves all those titles in one call and closes the dialog.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrLogCobrancaTituloColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrLogCobrancaTituloTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.model.TituloLogCobrancaColumnModel;
import mentor.gui.frame.marketing.relacionamentopessoa.model.TituloLogCobrancaTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Acts as its own listener for both buttons; actionPerformed tells them apart by event source, and
 * the focus callbacks do nothing.
 */
public class TituloLodCobrancaPanel extends JDialog implements ActionListener, FocusListener {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the list given to the constructor; saving reads the titles back from the table
     * instead.
     */
    private List<Titulo> titulos = null;

    /**
     * initComponents must run first because it creates the buttons and tables the next lines use.
     * initTable then swaps in the real models before the titles are added, so the rows land in the
     * title model rather than the designer placeholder.
     */
    public TituloLodCobrancaPanel(Frame parent, boolean modal, List<Titulo> titulos) {
        super(parent, modal);
        initComponents();
        btnConfirmar.addActionListener(this);
        btnAdicionarLog.addActionListener(this);
        this.initTable();
        tblTitulos.addRows(titulos, false);
        this.titulos = titulos;
    }

    /**
     * Replaces the designer placeholder models and links the two tables: selecting a title shows
     * its logs, and losing the selection empties the log table.
     */
    private void initTable() {
        tblTitulos.setModel(new TituloLogCobrancaTableModel(null));
        tblTitulos.setColumnModel(new TituloLogCobrancaColumnModel());
        tblTitulos.setReadWrite();
        tblTitulos.setGetOutTableLastCell(false);
        tblTitulos.setProcessFocusFirstCell(false);
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow gives -1 when no row is selected, which sends control to the
                // clear branch.
                int index = tblTitulos.getSelectedRow();
                if (index > -1) {
                    Titulo inf = (Titulo) tblTitulos.getSelectedObject();
                    // Rows come from the selected title's own log list, so switching titles
                    // switches the log rows with it.
                    List dados = inf.getLogCobrancaTitulos();
                    tblLogCobrancaTitulo.addRows(dados, false);
                } else {
                    tblLogCobrancaTitulo.clear();
                }
            }
        });

        // Starts from a fresh empty list, so the log table shows nothing until a title is
        // selected.
        tblLogCobrancaTitulo.setModel(new CentralCobrLogCobrancaTituloTableModel(new ArrayList<LogCobrancaTitulos>()));
        tblLogCobrancaTitulo.setColumnModel(new CentralCobrLogCobrancaTituloColumnModel());
        tblLogCobrancaTitulo.setReadWrite();
    }

    /**
     * Builds the dialog modal and owned by the main frame, 800 by 600, centred on screen because
     * the relative component is null. Since it is modal, setVisible blocks the caller until the
     * dialog is disposed.
     */
    public static void openDialog(List<Titulo> titulos) throws FrameDependenceException {
        TituloLodCobrancaPanel d = new TituloLodCobrancaPanel(MainFrame.getInstance(), true, titulos);
        d.setSize(800, 600);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    public void initFields() {
        btnConfirmar.addActionListener(this);
    }

    /**
     * Designer-generated layout. The titles sit in grid column 0 and the logs in column 1; each
     * spans rows 1 to 4 and takes equal extra space through weight 1.0. The add-log button sits
     * above the log table in row 0 and the save button below both in row 5. The placeholder
     * four-column models set here are replaced in initTable.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnConfirmar = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblLogCobrancaTitulo = new ContatoTable();
        btnAdicionarLog = new ContatoButton();

        setMinimumSize(new Dimension(452, 309));
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(452, 309));
        jScrollPane1.setPreferredSize(new Dimension(452, 309));

        tblTitulos.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTitulos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Salvar");
        btnConfirmar.setMinimumSize(new Dimension(120, 30));
        btnConfirmar.setPreferredSize(new Dimension(120, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 309));
        jScrollPane2.setPreferredSize(new Dimension(452, 309));

        tblLogCobrancaTitulo.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblLogCobrancaTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnAdicionarLog.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarLog.setText("Adicionar Log");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnAdicionarLog, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the source with the two button instances; events from any other source are
        // ignored.
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnAdicionarLog)) {
            adicionarLog();
        }
    }

    /**
     * Saves only if validation passes. On success it shows a message and disposes the dialog. On
     * ExceptionService it logs and shows the error and leaves the dialog open, so the user can
     * correct and retry.
     */
    private void confirmar() {
        if (isValidBefore()) {
            // Takes the titles from the table rather than from the titulos field, so what is saved
            // is exactly what the table holds.
            List<Titulo> titulos = tblTitulos.getObjects();
            try {
                CoreService.saveOrUpdateCollection(titulos);
                DialogsHelper.showInfo("Os títulos foram vinculados com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao salvar os Títulos! " + ex.getMessage());
            }
        }
    }

    /**
     * Stops at the first log with no collection date, or with a null or empty note, and shows that
     * log's title identifier. For example, logs [dated, note "ok"] and [dated, note ""] fail on
     * the second. Titles without logs pass, and a note of only spaces passes because only isEmpty
     * is checked.
     */
    private boolean isValidBefore() {
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            for (LogCobrancaTitulos log : t.getLogCobrancaTitulos()) {
                if (log.getDataCobranca() == null) {
                    DialogsHelper.showError("Informe a data de cobrança para todas as cobranças do titulo: " + log.getTitulo().getIdentificador());
                    return false;
                } else {
                    if (log.getObservacao() == null || log.getObservacao().isEmpty()) {
                        DialogsHelper.showError("Informe a observação de cobrança para todas as cobranças do titulo: " + log.getTitulo().getIdentificador());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    /**
     * Does nothing when no title is selected. Otherwise it links the new log to the selected
     * title, stamps it with the logged-in user and the current date and time, and adds it to the
     * log table with its note still unset.
     */
    private void adicionarLog() {
        Titulo titulo = (Titulo) tblTitulos.getSelectedObject();
        if (titulo != null) {
            LogCobrancaTitulos l = new LogCobrancaTitulos();
            l.setTitulo(titulo);
            l.setUsuario(StaticObjects.getUsuario());
            l.setDataCobranca(new Date());
            tblLogCobrancaTitulo.addRow(l);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarLog;
    private ContatoButton btnConfirmar;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblLogCobrancaTitulo;
    private ContatoTable tblTitulos;
    // End of variables declaration//GEN-END:variables

}
