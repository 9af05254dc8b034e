/*
 * Shows a table of person-to-training links with buttons to add and remove rows. The constructor
 * first builds the widgets and wires the button listeners, then replaces the table's placeholder
 * model with the training table and column models. The add button opens a finder over
 * TreinamentoContSistemas records and appends a new RelPessoaContatoTreinamento for each chosen
 * training not yet in the table, while the remove button deletes the selected rows. Callers load
 * and read the rows through setTreinamentos and getTreinamentos, and the table is the panel's only
 * data state.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TreinamentoRelPessColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.TreinamentoRelPessTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class RelPessoaTreinamentoFrame extends JPanel {


    /**
     * initComponents must run first, because initFields calls methods on tblRelacionamentos, which
     * stays null until initComponents creates it.
     */
    public RelPessoaTreinamentoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the four-row placeholder model set in initComponents, so the table starts from
        // the training model instead of blank rows.
        tblRelacionamentos.setModel(new TreinamentoRelPessTableModel(null));
        tblRelacionamentos.setColumnModel(new TreinamentoRelPessColumnModel());
        tblRelacionamentos.setReadWrite();
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblRelacionamentos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnAdicionar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();

        setLayout(new GridBagLayout());


        // Placeholder model with four empty rows and generic titles; it is only in place until
        // initFields installs the real model.
        tblRelacionamentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblRelacionamentos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Nonzero weights with fill BOTH let the scroll pane stretch into the spare space of
        // contatoPanel3 when the panel grows.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnAdicionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnAdicionar, new GridBagConstraints());

        btnRemover.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemover, new GridBagConstraints());

        // The button panel gets default constraints, so it takes no extra space and keeps its
        // preferred size.
        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel3, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    /**
     * Removal runs without any access check and acts on whatever rows are selected at the time of
     * the click.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        tblRelacionamentos.deleteSelectedRowsFromStandardTableModel();
    }

    private ContatoSearchButton btnAdicionar;
    private ContatoDeleteButton btnRemover;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane2;
    private ContatoTable tblRelacionamentos;

    /**
     * Each training returned by the finder is matched against the rows already in the table with
     * TMethods.isEquals on the row's training. Only unmatched trainings get a new link row, so
     * choosing A and B when A is already listed adds just B. The new row carries only the
     * training; an empty finder result leaves the table unchanged.
     */
    private void btnAdicionarActionPerformed() {
        List<TreinamentoContSistemas> rels = FinderFrame.find(DAOFactory.getInstance().getDAOTreinamentoContSistemas());
        List<RelPessoaContatoTreinamento> relsAdd = tblRelacionamentos.getObjects();
        for (TreinamentoContSistemas treinamento : rels) {
            Optional<RelPessoaContatoTreinamento> found = relsAdd.stream().filter(i -> TMethods.isEquals(i.getTreinamento(), treinamento)).findFirst();
            if (!found.isPresent()) {
                RelPessoaContatoTreinamento r = new RelPessoaContatoTreinamento();
                r.setTreinamento(treinamento);
                tblRelacionamentos.addRow(r);
            }
        }
    }

    /**
     * Returns the table's current rows, including rows added through the button that hold only a
     * training.
     */
    public List<RelPessoaContatoTreinamento> getTreinamentos() {
        return tblRelacionamentos.getObjects();
    }

    /**
     * Rows go in through addRows with false as second argument; no comparison with existing rows
     * is made here, unlike the add button path.
     */
    public void setTreinamentos(List<RelPessoaContatoTreinamento> data) {
        tblRelacionamentos.addRows(data, false);
    }
}
