/*
 * Provides a BasePanel screen for editing a GrupoEspecieRel: an identifier, a description and a
 * table of GrupoEspecieRelEsp rows, each linking one Especie. The constructor creates the widgets,
 * then installs the group table models and registers the panel as listener of the search and
 * Remover buttons. currentObjectToScreen loads the current group into the screen.
 * screenToCurrentObject assembles a new group from the screen, and isValidBeforeSave validates it.
 * That validation reads currentObject without a null check, so it needs screenToCurrentObject to
 * have run before it. Searching adds only species not yet listed, and Remover drops the selected
 * rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GrupoEspecieRel;
import com.touchcomp.basementor.model.vo.GrupoEspecieRelEsp;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel.model.GrupoEspecieRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoespecierel.model.GrupoEspecieRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoEspecieRelFrame extends BasePanel implements ActionListener {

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
     * The order matters: initFields configures tblDados and the buttons, which exist only after
     * initComponents has created them.
     */
    public GrupoEspecieRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Swaps the placeholder model set in initComponents for the species-group table and column
     * models. The listeners added here are what make button clicks reach actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoEspecieRelTableModel(null));
        tblDados.setColumnModel(new GrupoEspecieRelColumnModel());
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

        setLayout(new GridBagLayout());

        // These placeholder texts remain on screen when currentObjectToScreen gets a null object,
        // because only a non-null object overwrites them.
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

        // This four-row placeholder model holds no real data and is replaced by initFields before
        // the panel is used.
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

        // The table's scroll pane occupies row 5 with fill BOTH. Every other component has zero
        // weight, so resizing the panel only stretches this one.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The button panel sits in row 4, just above the table.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        // Remover has a fixed 120x25 size and uses the delete image from ImageProviderFact.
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
        // With no current object nothing changes. Otherwise the identifier and description fill
        // the text fields, and the species links are handed to the table through addRows.
        GrupoEspecieRel vo = (GrupoEspecieRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getEspecies(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh group on every call. It takes the identifier from its field, stores the
        // description upper-cased and takes the links from the table. Setting each link's group to
        // this object keeps the links consistent with the group that will be saved.
        GrupoEspecieRel vo = new GrupoEspecieRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setEspecies(tblDados.getObjects());
        vo.getEspecies().forEach(i -> i.setGrupoEspeciesRel(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoEspecieRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation returns at the first failed check. If the description is empty, the species
        // list is not examined and only the description message is shown.
        GrupoEspecieRel vo = (GrupoEspecieRel) currentObject;
        boolean ret;
        ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getEspecies(), "Informe ao menos uma especie.");
        if (!ret) {
            return false;
        }

        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Tells the two buttons apart by comparing each with the event source.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }

    }

    private void remover() {
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        List<Especie> pesq = finderLista(CoreDAOFactory.getInstance().getDAOEspecie());
        // Compares each species picked in the finder with the species of every existing row, using
        // Especie.equals, and creates a link only when none matches. For example, if the table
        // holds X and the user picks X and Y, only Y becomes a new row.
        List<GrupoEspecieRelEsp> emps = tblDados.getObjects();

        for (Especie prod : pesq) {
            Optional<GrupoEspecieRelEsp> found
                    = emps.stream().filter(e -> e.getEspecie().equals(prod)).findFirst();
            if (!found.isPresent()) {
                // The new row holds just the species, and screenToCurrentObject later sets its
                // group reference.
                GrupoEspecieRelEsp gr = new GrupoEspecieRelEsp();
                gr.setEspecie(prod);
                tblDados.addRow(gr);
            }
        }

    }
}
