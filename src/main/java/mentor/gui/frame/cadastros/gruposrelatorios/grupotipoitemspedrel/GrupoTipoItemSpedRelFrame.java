/*
 * Edits a group record made of an identifier, a description and a table of sub-rows that each wrap
 * one TipoItemSped. The constructor builds the layout, wires both buttons to actionPerformed, then
 * installs the table and column models. The search button opens a finder over TipoItemSped and
 * adds a row for each pick not already listed, and the remove button drops the selected rows.
 * currentObjectToScreen and screenToCurrentObject move data between the form and the inherited
 * currentObject. isValidBeforeSave checks that object before saving, and getDAO supplies its DAO.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel;

import com.touchcomp.basementor.model.vo.GrupoTipoItemSpedRel;
import com.touchcomp.basementor.model.vo.GrupoTipoItemSpedRelSub;
import com.touchcomp.basementor.model.vo.TipoItemSped;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel.model.GrupoTipoItemSpedRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupotipoitemspedrel.model.GrupoTipoItemSpedRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The panel handles its own button events, so actionPerformed tells the search and remove buttons
 * apart by event source.
 */
public class GrupoTipoItemSpedRelFrame extends BasePanel implements ActionListener {

    private ContatoSearchButton btnPesquisarTipoItemSped;
    private ContatoButton btnRemoverTipoItemSped;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlPesquisarRemover;
    private ContatoTable tblTipoItemSped;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must come first, since both later steps use the components it creates.
     * initTable runs last and overwrites the DefaultTableModel set during layout.
     */
    public GrupoTipoItemSpedRelFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnPesquisarTipoItemSped.addActionListener(this);
        btnRemoverTipoItemSped.addActionListener(this);
    }

    private void initTable() {
        // Supplies an empty starting list. The column model that follows defines the visible
        // columns, replacing the four titled columns of the DefaultTableModel built in
        // initComponents.
        tblTipoItemSped.setModel(new GrupoTipoItemSpedRelTableModel(new ArrayList<>()));
        tblTipoItemSped.setColumnModel(new GrupoTipoItemSpedRelColumnModel());
        tblTipoItemSped.setReadWrite();
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPesquisarRemover = new ContatoPanel();
        btnPesquisarTipoItemSped = new ContatoSearchButton();
        btnRemoverTipoItemSped = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTipoItemSped = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // The search button's right inset and the remove button's left inset, 3 pixels each, leave
        // a 6-pixel gap between the two buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemover.add(btnPesquisarTipoItemSped, gridBagConstraints);

        // The icon is loaded from the classpath resource /images/delete.png, so that file must be
        // packaged at that path.
        btnRemoverTipoItemSped.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); 
        btnRemoverTipoItemSped.setText("Remover");
        btnRemoverTipoItemSped.setMinimumSize(new Dimension(120, 25));
        btnRemoverTipoItemSped.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemover.add(btnRemoverTipoItemSped, gridBagConstraints);

        // The button panel sits in row 4, directly above the table in row 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPesquisarRemover, gridBagConstraints);

        // This model lasts only until initTable, called later in the constructor, swaps in the
        // group's own model.
        tblTipoItemSped.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTipoItemSped);

        // Weights of 1.0 and fill BOTH make the table the only component that grows with the
        // panel, with a 5-pixel margin on every side.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Loads the form only when currentObject is set; a null object leaves the fields and table
     * unchanged. The object's TipoItemSped sub-rows reach the table through addRows.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoTipoItemSpedRel vo = (GrupoTipoItemSpedRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblTipoItemSped.addRows(vo.getTipoItemSped(), false);
        }
    }

    /**
     * Always builds a new object from the form. Only the identifier, the description and the table
     * rows carry over, so other data on the object that was shown is not copied.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoTipoItemSpedRel vo = new GrupoTipoItemSpedRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setTipoItemSped(tblTipoItemSped.getObjects());
        // Points every row at the new parent, including rows added by pesquisarTipoItemSped, which
        // are created without one.
        vo.getTipoItemSped().forEach(i -> i.setGrupoTipoItemSpedRel(vo));
        currentObject = vo;
    }
  
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoTipoItemSpedRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Depends on currentObject holding a non-null object built from the form, as
     * screenToCurrentObject leaves it. Returns false at the first check validAndShowInfo rejects,
     * description before sub-rows, so later checks are skipped once one fails.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoTipoItemSpedRel vo = (GrupoTipoItemSpedRel) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Descrição é obrigatório!")) {
            return false;
        }
        if (!validAndShowInfo(vo.getTipoItemSped(), "Informe ao menos um Tipo Item Sped!")) {
            return false;
        }
        return true;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoItemSped)) {
            pesquisarTipoItemSped();
        } else if (e.getSource().equals(btnRemoverTipoItemSped)) {
            removerTipoItemSped();
        }
    }

    /**
     * finderLista is given only the DAO and no filter, so any TipoItemSped it lists can be picked.
     * Each pick is compared with equals against the rows read before the loop. With rows for X and
     * picks X and Y, only Y gets a new row, and that row has no parent until screenToCurrentObject
     * sets it.
     */
    @SuppressWarnings("unchecked")
    private void pesquisarTipoItemSped() {
        List<TipoItemSped> listTipoItemSped = finderLista(DAOFactory.getInstance().getTipoItemSpedDAO());
        List<GrupoTipoItemSpedRelSub> emps = tblTipoItemSped.getObjects();
        for (TipoItemSped tipoItemSped : listTipoItemSped) {
            Optional<GrupoTipoItemSpedRelSub> found = emps.stream().filter(e -> e.getTipoItemSped().equals(tipoItemSped)).findFirst();
            if (!found.isPresent()) {
                GrupoTipoItemSpedRelSub gr = new GrupoTipoItemSpedRelSub();
                gr.setTipoItemSped(tipoItemSped);
                tblTipoItemSped.addRow(gr);
            }
        }
    }
    
    /**
     * Removes only the rows currently selected in the table.
     */
    private void removerTipoItemSped() {
        tblTipoItemSped.deleteSelectedRowsFromStandardTableModel();
    }    
}
