/*
 * Edits a group made of an identifier, a description and a table of member rows, each row wrapping
 * one Pessoa. The constructor builds the widgets, installs the real table and column models, and
 * wires both buttons to actionPerformed, which sends clicks to pesquisar or remover. Data moves
 * through the inherited currentObject field: currentObjectToScreen fills the fields from it, and
 * screenToCurrentObject replaces it with a fresh object built from the fields. isValidBeforeSave
 * reads whatever object is in currentObject, so it sees the screen's values only after
 * screenToCurrentObject has run.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel;

import com.touchcomp.basementor.model.vo.GrupoPessoasRel;
import com.touchcomp.basementor.model.vo.GrupoPessoasRelSub;
import com.touchcomp.basementor.model.vo.Pessoa;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel.model.GrupoPessoasRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel.model.GrupoPessoasRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoPessoasRelFrame extends BasePanel implements ActionListener {


    /**
     * Order matters: initComponents creates every widget, and initFields then dereferences
     * tblDados and both buttons, which are still null before that call.
     */
    public GrupoPessoasRelFrame() {
        initComponents();
        initFields();

    }

    private void initFields() {
        // Replaces the four-column placeholder model from initComponents; the rows later put in
        // this table are GrupoPessoasRelSub objects, shown through the two-column model set next.
        tblDados.setModel(new GrupoPessoasRelTableModel(null));
        tblDados.setColumnModel(new GrupoPessoasRelColumnModel());
        tblDados.setReadWrite();
        // Both buttons share this panel as listener, so actionPerformed must tell them apart by
        // event source.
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

        setLayout(new GridBagLayout());

        // These initial texts stay only until currentObjectToScreen receives a non-null object and
        // overwrites them.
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

        // Placeholder model with four empty rows; the constructor calls initFields right after
        // this method, which swaps it out before the panel is used.
        tblDados.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDados);

        // The table sits in grid row 5, below the button panel in row 4, and is the only cell with
        // nonzero weights, so with fill BOTH it takes all extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        // The remove button gets a fixed 120 by 25 size as both minimum and preferred.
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
        // A null currentObject leaves every field unchanged; otherwise identifier, description and
        // member rows are copied onto the screen.
        GrupoPessoasRel vo = (GrupoPessoasRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getPessoas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of updating the previous currentObject, so any field of the
        // old object that this method does not set is not carried over.
        GrupoPessoasRel vo = new GrupoPessoasRel();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored upper-cased, whatever case was typed.
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setPessoas(tblDados.getObjects());
        // Each row's parent reference is pointed at the new group, so rows loaded from the
        // previous object now refer to this one.
        vo.getPessoas().forEach(i -> i.setGrupoPessoasRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoPessoasRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject, so this relies on screenToCurrentObject having set it to a
        // GrupoPessoasRel.
        GrupoPessoasRel vo = (GrupoPessoasRel) currentObject;
        // Checks run in order and the method returns false at the first failure, so when the
        // description fails the member list is not checked at all.
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");

        if (!ret) return false;

        ret = validAndShowInfo(vo.getPessoas(), "Informe ao menos um produto.");

        if (!ret) return false;

        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source with each button; an event from any other
        // source does nothing.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Only the table changes here; the group object sees the removal the next time
        // screenToCurrentObject rebuilds it.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // The person DAO is handed to finderLista and its result list is merged into the table;
        // the current rows are read once, before the loop.
        List<Pessoa> pesq = finderLista(CoreDAOFactory.getInstance().getDAOPessoa());
        List<GrupoPessoasRelSub> emps = tblDados.getObjects();
        // only adds people not already in the table
        for (Pessoa prod : pesq) {
            // Linear scan of the existing rows by Pessoa.equals; for example, rows for A and B
            // plus a result of B and C add only a row for C.
            Optional<GrupoPessoasRelSub> found = emps.stream().filter(e -> e.getPessoa().equals(prod)).findFirst();
            if (!found.isPresent()) {
                GrupoPessoasRelSub gr = new GrupoPessoasRelSub();
                gr.setPessoa(prod);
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
    /**
     * Holds the member rows; getObjects and addRow read and change it, and screenToCurrentObject
     * takes its contents as the group's list.
     */
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

}
