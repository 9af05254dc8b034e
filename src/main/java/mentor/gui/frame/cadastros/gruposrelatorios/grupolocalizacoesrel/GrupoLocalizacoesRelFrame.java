/*
 * Edits a report group of locations, made of a description and a table of GrupoLocalizacoesRelLoc
 * rows that each wrap one Localizacao. After laying out the Swing components, the constructor
 * installs the group's table and column models and sends both button clicks to actionPerformed.
 * Searching appends locations not yet in the table, and removing deletes the selected rows.
 * currentObjectToScreen copies the held group onto the screen, screenToCurrentObject builds a new
 * group from the screen, isValidBeforeSave checks it, and getDAO returns the DAO for this entity.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel;

import com.touchcomp.basementor.model.vo.GrupoLocalizacoesRel;
import com.touchcomp.basementor.model.vo.GrupoLocalizacoesRelLoc;
import com.touchcomp.basementor.model.vo.Localizacao;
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

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.model.GrupoLocalizacoesRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupolocalizacoesrel.model.GrupoLocalizacoesRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoLocalizacoesRelFrame extends BasePanel implements ActionListener {

    /**
     * initComponents must come first, because initFields uses tblDados and the buttons it creates
     * and would otherwise hit null fields.
     */
    public GrupoLocalizacoesRelFrame() {
        initComponents();
        initFields();
    }
    
    private void initFields() {
        // Swaps out the four-column model from initComponents for the location group's table
        // model, paired with the two-column Identificador and Descrição column model.
        tblDados.setModel(new GrupoLocalizacoesRelTableModel(null));
        tblDados.setColumnModel(new GrupoLocalizacoesRelColumnModel());
        tblDados.setReadWrite();

        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }    

    @Override
    public void currentObjectToScreen() {
        GrupoLocalizacoesRel vo = (GrupoLocalizacoesRel) currentObject;
        // A null current object leaves the fields and table untouched.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getLocalizacoes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new group on each call rather than changing currentObject, so only what is
        // copied here from the screen ends up in it.
        GrupoLocalizacoesRel vo = new GrupoLocalizacoesRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setLocalizacoes(tblDados.getObjects());
        // Sets each location row's back reference to the new group. Rows created in pesquisar have
        // none until this line runs.
        vo.getLocalizacoes().forEach(i -> i.setGrupoLocalizacoesRel(vo));
        currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoLocalizacoesRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on currentObject, so it checks screen values only once screenToCurrentObject has
        // placed them there.
        GrupoLocalizacoesRel vo = (GrupoLocalizacoesRel) currentObject;
        // Validation stops at the first failed check. For example, an empty description returns
        // false before the location list is looked at.
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret)
            return false;
        ret = validAndShowInfo(vo.getLocalizacoes(), "Informe ao menos uma localizações.");
        if (!ret)
            return false;
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two wired buttons trigger work, and any other source does nothing.
        if (e.getSource().equals(btnPesquisar))
            pesquisar();
        else
            if (e.getSource().equals(btnRemover))
                remover();
    }

    private void remover() {
        // Deletes just the selected rows, and the group picks up the change when
        // screenToCurrentObject next runs.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // The locations returned by finderLista for the location DAO are the candidates to append.
        List<Localizacao> pesq = finderLista(DAOFactory.getInstance().getLocalizacaoDAO());
        // Current table rows, used to skip locations already present.
        List<GrupoLocalizacoesRelLoc> emps = tblDados.getObjects();
        for(Localizacao loc : pesq) {
            // Compares with Localizacao.equals. If the table holds L1 and the search returns L1
            // and L2, only L2 gets a new row.
            Optional<GrupoLocalizacoesRelLoc> found = emps.stream().filter(e -> e.getLocalizacao().equals(loc)).findFirst();
            if (!found.isPresent()) {
                // The row holds only its location, and its group link is filled in by
                // screenToCurrentObject.
                GrupoLocalizacoesRelLoc gr = new GrupoLocalizacoesRelLoc();
                gr.setLocalizacao(loc);
                tblDados.addRow(gr);
            }
        }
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

        // Components stack in column 0: the identifier field in row 1, the description label in
        // row 2, the description field in row 3, the buttons in row 4 and the table in row 5.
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

        // Temporary model that initFields replaces once construction continues.
        tblDados.setModel(new DefaultTableModel(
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The table's scroll pane alone has nonzero weights, so it absorbs all extra width and
        // height when the panel is resized.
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

    
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Holds the GrupoLocalizacoesRelLoc rows. getObjects on it drives both the duplicate check in
     * pesquisar and the list saved in screenToCurrentObject.
     */
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
}
