/*
 * Edits a report group that bundles customer classifications under one description, shown as an
 * identifier field, a description field and a table of linked classifications. The constructor
 * lays out the Swing components, then swaps the table's placeholder model for the group's own
 * table and column models. currentObjectToScreen copies a group from currentObject into the
 * fields, while screenToCurrentObject builds a new group from them and links every table row back
 * to it. The search button appends chosen classifications the table does not yet hold, Remover
 * deletes the selected rows, and isValidBeforeSave demands a description and at least one row.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.GrupoClassClientesRel;
import com.touchcomp.basementor.model.vo.GrupoClassClientesRelSub;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel.model.GrupoClassClientesRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoclientesrel.model.GrupoClassClientesRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoClassClientesRelFrame extends BasePanel implements ActionListener {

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
     * initComponents must come first: initFields works on tblDados and the two buttons, which stay
     * null until initComponents creates them.
     */
    public GrupoClassClientesRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the four-column placeholder model set in initComponents with the group's table
     * model, started with no rows, and its identifier and description columns, then registers this
     * panel as listener of both buttons so their clicks reach actionPerformed.
     */
    @SuppressWarnings("unchecked")
    private void initFields() {
        //Configuração da tabela.
        tblDados.setModel(new GrupoClassClientesRelTableModel(null));
        tblDados.setColumnModel(new GrupoClassClientesRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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

        // Placeholder text; it stays visible until currentObjectToScreen runs with a non-null
        // group.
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

        // Four empty rows under generic titles only fill the table until initFields, which the
        // constructor calls right after, installs the real models.
        tblDados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Fill plus the only non-zero weights on this panel make the table take all extra space
        // when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Minimum and preferred size are both set to 120 by 25 so the button asks its panel for
        // that size.
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 4 places the buttons between the description field in row 3 and the table in row 5.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does nothing when currentObject is null, so the fields then keep whatever they showed
     * before.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoClassClientesRel vo = (GrupoClassClientesRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getClassificacaoClientes(), false);
        }
    }

    /**
     * Always builds a new group instead of editing currentObject, so only identifier, description
     * and the table rows carry over; the description is stored upper-cased.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoClassClientesRel vo = new GrupoClassClientesRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setClassificacaoClientes(tblDados.getObjects());
        // Each row gets the new group as its parent, so rows loaded from an earlier group object
        // point at the one about to be saved; an empty table leaves nothing to link.
        vo.getClassificacaoClientes().forEach(i -> i.setGrupoClassClientesRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoClassClientesRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks run in order and stop at the first failure: a missing description returns false
     * before the classification list is looked at, and reaching the last line means both passed,
     * so ret is true there.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean ret;
        GrupoClassClientesRel vo = (GrupoClassClientesRel) currentObject;
        ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getClassificacaoClientes(), "Informe ao menos uma classificação de cliente.");
        if (!ret) {
            return false;
        }

        return ret;
    }

    /**
     * Dispatches on the event source; events from any other component are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a search over customer classifications through finderLista and appends a new row for
     * each result not already in the table, matched by equals on the classification. For example,
     * with A and B listed and a search returning B and C, only C is added; an empty result adds
     * nothing.
     */
    private void pesquisar() {
        List<ClassificacaoClientes> pesq = finderLista(DAOFactory.getInstance().getClassificacaoClientesDAO());
        List<GrupoClassClientesRelSub> emps = tblDados.getObjects();
        for (ClassificacaoClientes cli : pesq) {
            Optional<GrupoClassClientesRelSub> found = emps.stream().filter(e -> e.getClassificacaoClientes().equals(cli)).findFirst();
            if (!found.isPresent()) {
                GrupoClassClientesRelSub gr = new GrupoClassClientesRelSub();
                gr.setClassificacaoClientes(cli);
                tblDados.addRow(gr);
            }
        }
    }

}
