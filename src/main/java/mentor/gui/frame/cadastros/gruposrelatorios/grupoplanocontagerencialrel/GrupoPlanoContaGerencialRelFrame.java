/*
 * Edits a group made of an identifier, a description and a table of rows, each row wrapping one
 * PlanoContaGerencial. The constructor builds the widgets first, then installs the table and
 * column models and registers both buttons with actionPerformed, which routes clicks to pesquisar
 * or remover. The inherited currentObject field carries the data: currentObjectToScreen copies it
 * onto the screen, screenToCurrentObject replaces it with a new object read from the screen, and
 * isValidBeforeSave checks whatever it holds at that moment.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel;

import com.touchcomp.basementor.model.vo.GrupoPlanoContaGerencialRel;
import com.touchcomp.basementor.model.vo.GrupoPlanoContaGerencialRelSub;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel.model.GrupoPlanoContaGerencialRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoplanocontagerencialrel.model.GrupoPlanoContaGerencialRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoPlanoContaGerencialRelFrame extends BasePanel implements ActionListener {


    /**
     * initComponents must run first because initFields uses tblDados and the buttons, which it
     * creates.
     */
    public GrupoPlanoContaGerencialRelFrame() {
        initComponents();
        initFields();

    }

    private void initFields() {
        // Swaps out the placeholder model from initComponents; the rows later added are
        // GrupoPlanoContaGerencialRelSub objects, shown through the two-column model set next.
        tblDados.setModel(new GrupoPlanoContaGerencialRelTableModel(null));
        tblDados.setColumnModel(new GrupoPlanoContaGerencialRelColumnModel());
        tblDados.setReadWrite();
        // Both buttons report to this panel, so actionPerformed separates them by source.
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

        // These starting texts remain until currentObjectToScreen is given a non-null group.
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

        // Four empty placeholder rows; initFields, called right after this method in the
        // constructor, replaces this model.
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

        // Grid row 5 under the button panel in row 4; as the only cell with nonzero weights and
        // fill BOTH, the table absorbs all extra space on resize.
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

        // Fixed 120 by 25 size, set as both minimum and preferred.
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
        // With a null currentObject nothing on screen changes; otherwise identifier, description
        // and the account rows are loaded.
        GrupoPlanoContaGerencialRel vo = (GrupoPlanoContaGerencialRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getGrupoPlanoContaGerencialRel(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so fields of the previous currentObject that are
        // not set here are lost.
        GrupoPlanoContaGerencialRel vo = new GrupoPlanoContaGerencialRel();
        vo.setIdentificador(txtIdentificador.getLong());
        // Description is saved upper-cased.
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setGrupoPlanoContaGerencialRel(tblDados.getObjects());
        // Every row's parent reference is repointed to the new group, including rows that came
        // from the previously loaded object.
        vo.getGrupoPlanoContaGerencialRel().forEach(g -> g.setGrupoPlanoContaGerencialRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoPlanoContaGerencialRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The cast assumes screenToCurrentObject has already put a GrupoPlanoContaGerencialRel in
        // currentObject.
        GrupoPlanoContaGerencialRel vo = (GrupoPlanoContaGerencialRel) currentObject;
        // The method returns false at the first failed check, so a missing description stops it
        // before the account list is checked.
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");

        if (!ret) return false;

        ret = validAndShowInfo(vo.getGrupoPlanoContaGerencialRel(), "Informe ao menos um Plano Conta Gerencial.");

        if (!ret) return false;

        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Routes by event source; events from anything other than the two buttons are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Removes the selected rows from the table only; the group's list reflects it after the
        // next screenToCurrentObject.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // The account DAO here comes from DAOFactory, while getDAO uses CoreDAOFactory; the rows
        // already in the table are read once, before the loop.
        List<PlanoContaGerencial> pesq = finderLista(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        List<GrupoPlanoContaGerencialRelSub> data = tblDados.getObjects();
        // only adds accounts not already in the table
        for (PlanoContaGerencial pla : pesq) {
            // Linear scan by PlanoContaGerencial.equals against the rows read before the loop; for
            // example, existing rows X and Y plus a result of Y and Z add only a row for Z.
            Optional<GrupoPlanoContaGerencialRelSub> found = data.stream().filter(e -> e.getPlanoContaGerencial().equals(pla)).findFirst();
            if (!found.isPresent()) {
                GrupoPlanoContaGerencialRelSub gr = new GrupoPlanoContaGerencialRelSub();
                gr.setPlanoContaGerencial(pla);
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
     * Holds the account rows; pesquisar and remover change it, and screenToCurrentObject copies
     * its contents into the group.
     */
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

}
