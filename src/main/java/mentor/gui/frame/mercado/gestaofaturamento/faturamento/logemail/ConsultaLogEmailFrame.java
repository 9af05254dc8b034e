/*
 * Shows a read-only table of e-mail log records that the user fills by clicking a search button.
 * initComponents builds the layout with a placeholder table model. initTable then swaps in the log
 * table and column models. initFields makes this panel the button's action listener. A click opens
 * a finder over the log e-mail DAO, and the records it returns are added to the table.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.model.ConsultaLogEmailColumnModel;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.model.ConsultaLogEmailTableModel;

import mentorcore.dao.CoreDAOFactory;

public class ConsultaLogEmailFrame extends JPanel implements ActionListener{
    
    private ContatoButton btnPesquisarLogEmail;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlLogEmail;
    private ContatoTable tblLogEmail;
    
    /**
     * initTable must follow initComponents, because it replaces the placeholder model that
     * initComponents sets on the table created there.
     */
    public ConsultaLogEmailFrame() {
        initComponents();
        initTable();
        initScreen();
        initFields();
    }
    
    private void initComponents() {
        pnlLogEmail = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLogEmail = new ContatoTable();
        btnPesquisarLogEmail = new ContatoButton();
        setLayout(new GridBagLayout());
        pnlLogEmail.setPreferredSize(new Dimension(513, 435));
        // Four empty rows and generic titles exist only until initTable installs the real models.
        tblLogEmail.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblLogEmail);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The scroll pane fills all spare space in its row, so the table grows with the panel.
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLogEmail.add(jScrollPane1, gridBagConstraints);
        btnPesquisarLogEmail.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarLogEmail.setText("Pesquisar Logs");
        btnPesquisarLogEmail.setMinimumSize(new Dimension(137, 20));
        btnPesquisarLogEmail.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLogEmail.add(btnPesquisarLogEmail, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The log panel stretches only horizontally within this panel, keeping its preferred
        // height of 435.
        add(pnlLogEmail, gridBagConstraints);
    }
    
    private void initScreen() {
        putClientProperty("ACCESS", -10);
    }
    
    private void initFields() {
        btnPesquisarLogEmail.addActionListener(this);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button triggers a search; events from other sources are ignored.
        if (e.getSource().equals(btnPesquisarLogEmail)) {
            addLogEmails();
        }
    }
    
    private void initTable() {
        // The table starts empty, and the column model is set after the table model so that the
        // headers come from ConsultaLogEmailColumnModel.
        tblLogEmail.setModel(new ConsultaLogEmailTableModel(new ArrayList<>()));
        tblLogEmail.setColumnModel(new ConsultaLogEmailColumnModel());
        tblLogEmail.setReadOnly();
    }
    
    private void addLogEmails() {
        // If the finder returns null or an empty list, the table is left exactly as it was.
        List logs = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLogEmail());
        if (logs != null && !logs.isEmpty()) {
            tblLogEmail.addRows(logs, true);
        }
    }
}
