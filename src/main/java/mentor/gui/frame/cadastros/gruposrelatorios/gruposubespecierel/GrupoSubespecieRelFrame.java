/*
 * Edits a subspecies report group, made of a description plus a table of GrupoSubespecieRelSub
 * rows that each wrap one SubEspecie. The constructor builds the widgets, then installs the real
 * table and column models and wires both buttons to actionPerformed. actionPerformed sends a click
 * to pesquisar, which adds picked subspecies without duplicates, or to remover, which deletes the
 * selected rows. currentObjectToScreen copies the inherited currentObject into the fields.
 * screenToCurrentObject builds a fresh group from the fields, links every row back to it and
 * stores it in currentObject, which isValidBeforeSave then checks.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruposubespecierel;

import com.touchcomp.basementor.model.vo.GrupoSubespecieRel;
import com.touchcomp.basementor.model.vo.GrupoSubespecieRelSub;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruposubespecierel.model.GrupoSubespecieRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruposubespecierel.model.GrupoSubespecieRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoSubespecieRelFrame extends BasePanel implements ActionListener {

    /**
     * initComponents must run first, because initFields calls methods on tblDados and both
     * buttons, which stay null until initComponents assigns them.
     */
    public GrupoSubespecieRelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the four-column placeholder model set in initComponents with the group's own
        // table model and column model.
        tblDados.setModel(new GrupoSubespecieRelTableModel(null));
        tblDados.setColumnModel(new GrupoSubespecieRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();

        // Components stack in one column: identifier field at row 1, description label at row 2,
        // description field at row 3, button panel at row 4 and table at row 5.
        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        tblDados.setModel(new DefaultTableModel(
                new Object[][]{
                    { null, null, null, null},
                    { null, null, null, null},
                    { null, null, null, null},
                    { null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Only the table gets fill and nonzero weights, so it takes up the extra space when the
        // panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        GrupoSubespecieRel vo = (GrupoSubespecieRel) currentObject;
        // With no current object, the fields and the table keep whatever they already show.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getSubespecies(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new instance on each call rather than updating the existing one, copying the
        // identifier, the upper-cased description and the table's row objects.
        GrupoSubespecieRel vo = new GrupoSubespecieRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setSubespecies(tblDados.getObjects());
        // Points each row back at the new group, so the rows reference the object stored in
        // currentObject and not an earlier instance.
        vo.getSubespecies().forEach(i -> i.setGrupoSubespecieRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoSubespecieRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it must already hold a GrupoSubespecieRel, as
        // screenToCurrentObject leaves it.
        GrupoSubespecieRel vo = (GrupoSubespecieRel) currentObject;

        boolean ret;

        // The checks run in order and return at the first failure, so with an empty description
        // the subspecies list is never examined.
        ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getSubespecies(), "Informe ao menos uma especie.");
        if (!ret) {
            return false;
        }

        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Only the table changes here; the group sees the removal when screenToCurrentObject next
        // reads the table's objects.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // Gets the picked SubEspecie list from finderLista using the subspecies DAO.
        List<SubEspecie> pesq = finderLista(CoreDAOFactory.getInstance().getDAOSubEspecie());
        // Rows present before this search; each picked item is compared by equals against these.
        List<GrupoSubespecieRelSub> emps = tblDados.getObjects();
        for (SubEspecie prod : pesq) {
            // Example: the table holds A and the picked list is A and B; A matches an existing row
            // and is skipped, so only a new row for B is added.
            Optional<GrupoSubespecieRelSub> found = emps.stream().filter(e -> e.getSubespecie().equals(prod)).findFirst();
            if (!found.isPresent()) {
                GrupoSubespecieRelSub gr = new GrupoSubespecieRelSub();
                gr.setSubespecie(prod);
                tblDados.addRow(gr);
            }
        }
    }

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
}
