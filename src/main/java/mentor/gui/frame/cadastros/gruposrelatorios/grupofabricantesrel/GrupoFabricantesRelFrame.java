/*
 * Edit panel for a named group of manufacturers used by reports, showing the group's identifier,
 * its description and a table of manufacturer link rows. The base panel drives it through
 * currentObjectToScreen, which loads a group into the fields and table, and screenToCurrentObject,
 * which builds a new group from them. isValidBeforeSave then checks that group before it is saved
 * through the DAO returned by getDAO. The search button adds chosen manufacturers to the table,
 * skipping any already listed, and the remove button deletes the selected rows. All editing state
 * lives in the Swing components and in the inherited currentObject.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupofabricantesrel;

import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GrupoFabricantesRel;
import com.touchcomp.basementor.model.vo.GrupoFabricantesRelFab;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupofabricantesrel.model.GrupoFabricantesRelTableModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.model.GrupoLocalizacoesRelColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoFabricantesRelFrame extends BasePanel implements ActionListener {

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents has to run first because initFields uses the table and buttons it creates; in
     * the other order those fields would still be null.
     */
    public GrupoFabricantesRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the placeholder table model from initComponents with the group's own model, which
     * starts with no rows. It also registers this panel as the listener of both buttons so their
     * clicks reach actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoFabricantesRelTableModel(null));
        tblDados.setColumnModel(new GrupoLocalizacoesRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDados = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnRemover = new contato.swing.ContatoButton();

        // The layout is one column: the identifier field in row 1, the description label in row 2,
        // the description field in row 3, the button bar in row 4 and the table in row 5.
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        tblDados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The scroll pane is the only component given nonzero weights, so it takes all spare space
        // when the panel grows, and fill BOTH stretches the table across it.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Minimum and preferred size are both fixed at 120 by 25 so the button keeps its width
        // inside the button bar.
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With a null current object the fields and table are left as they are.
        GrupoFabricantesRel vo = (GrupoFabricantesRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getFabricantes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh group object is built on every call instead of editing the current one in place.
        // The description is stored upper-cased and the link list is taken directly from the table
        // rows.
        GrupoFabricantesRel vo = new GrupoFabricantesRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setFabricantes(tblDados.getObjects());
        // Points each link row back at this new group so that rows and parent refer to each other
        // when saved; otherwise a row would keep whatever group it referred to before.
        vo.getFabricantes().forEach(i -> i.setGrupoFabricantesRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return (CoreDAOFactory.getInstance()).getDAOGrupoFabricantesRel();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description field rather than on the identifier.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. The checks stop at
        // the first failure, so only one message is shown: an empty description reports the
        // description message and the manufacturer list is never checked.
        GrupoFabricantesRel vo = (GrupoFabricantesRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getFabricantes(), "Informe ao menos um fabricante.");
        if (!ret) {
            return false;
        }
        // Both checks have passed by this point, so ret is true.
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source with each button; an event from any other source does nothing.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Only the table changes here; the group object sees the removal when
        // screenToCurrentObject next reads the rows.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // The manufacturers picked through finderLista are compared against a snapshot of the rows
        // already in the table.
        List<Fabricante> pesq = finderLista(DAOFactory.getInstance().getDAOFabricante());
        List<GrupoFabricantesRelFab> emps = tblDados.getObjects();
        for (Fabricante loc : pesq) {
            // A manufacturer already in a row is skipped, matched with equals. For example, if the
            // table holds A and B and the search returns B and C, only a row for C is added.
            Optional<GrupoFabricantesRelFab> found = emps.stream().filter(e -> e.getFabricante().equals(loc)).findFirst();
            if (!found.isPresent()) {
                // The new link row carries only its manufacturer; its parent group is set later by
                // screenToCurrentObject.
                GrupoFabricantesRelFab gr = new GrupoFabricantesRelFab();
                gr.setFabricante(loc);
                tblDados.addRow(gr);
            }
        }
    }

}
