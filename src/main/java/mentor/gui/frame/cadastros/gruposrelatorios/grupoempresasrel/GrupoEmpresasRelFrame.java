/*
 * Provides a BasePanel screen for editing a GrupoEmpresasRel: an identifier, a description and a
 * table of GrupoEmpresasRelEmp rows, each pointing at one Empresa. The constructor builds the
 * widgets, then installs the real table models and wires both buttons to actionPerformed.
 * currentObjectToScreen copies the current group into the fields and table. screenToCurrentObject
 * builds a fresh group from them, and isValidBeforeSave then checks that object. It dereferences
 * currentObject without a null check, so it needs screenToCurrentObject to have set it. The search
 * button adds only companies not already in the table, and Remover deletes the selected rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRel;
import com.touchcomp.basementor.model.vo.GrupoEmpresasRelEmp;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel.model.GrupoEmpresaRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoempresasrel.model.GrupoEmpresaRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoEmpresasRelFrame extends BasePanel implements ActionListener {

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
     * initComponents must run first, because initFields uses tblDados and both buttons, which stay
     * null until initComponents creates them.
     */
    public GrupoEmpresasRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the placeholder DefaultTableModel from initComponents with the group table and
     * column models. Registering this panel on both buttons is what routes their clicks to
     * actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoEmpresaRelTableModel(null));
        tblDados.setColumnModel(new GrupoEmpresaRelColumnModel());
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

        // The placeholder texts set on both text fields stay visible until currentObjectToScreen
        // overwrites them, and it does so only when the current object is not null.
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

        // This four-row, four-column placeholder model is never used for data, since initFields
        // swaps it out during construction.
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

        // The scroll pane sits in row 5 and fills both directions. It is the only component here
        // with nonzero weights, so it alone takes the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The button panel goes in row 4, between the description field and the table.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        // Remover gets a fixed 120x25 size and the delete icon from ImageProviderFact.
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
        // A null current object leaves every field untouched. Otherwise the identifier,
        // description and company links are copied out, and the links go to the table through
        // addRows.
        GrupoEmpresasRel vo = (GrupoEmpresasRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getEmpresas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing currentObject. The description is
        // stored upper-cased. Each link from the table gets its group set to this new object, so
        // each link points at the group being saved.
        GrupoEmpresasRel vo = new GrupoEmpresasRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setEmpresas(tblDados.getObjects());
        vo.getEmpresas().forEach(i -> i.setGrupoEmpresasRel(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoEmpresasRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order and return at the first failure. For example, with an empty
        // description and no companies, only the description check runs and the company list is
        // never checked.
        GrupoEmpresasRel vo = (GrupoEmpresasRel) currentObject;
        boolean ret;
        ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getEmpresas(), "Informe ao menos uma empresa.");
        if (!ret) {
            return false;
        }

        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Clicks are told apart by comparing the event source with each button.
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
        // Each company picked in the finder is matched against the current rows by Empresa.equals,
        // and a new link is added only when no row matches. For example, if the table holds A and
        // B and the user picks B and C, only C is added.
        List<Empresa> pesq = finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List<GrupoEmpresasRelEmp> emps = tblDados.getObjects();

        for (Empresa emp : pesq) {
            Optional<GrupoEmpresasRelEmp> found
                    = emps.stream().filter(e -> e.getEmpresa().equals(emp)).findFirst();
            if (!found.isPresent()) {
                // The new link carries only its company here. Its back-reference to the group is
                // filled in later by screenToCurrentObject.
                GrupoEmpresasRelEmp gr = new GrupoEmpresasRelEmp();
                gr.setEmpresa(emp);
                tblDados.addRow(gr);
            }
        }

    }
}
