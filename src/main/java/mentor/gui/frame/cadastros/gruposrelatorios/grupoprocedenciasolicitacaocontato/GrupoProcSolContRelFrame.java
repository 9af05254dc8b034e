/*
 * Edits a report group of contact-request origins: a description plus a table whose rows each wrap
 * one ProcedenciaSolicitacaoContato. currentObjectToScreen fills the identifier, description and
 * table from currentObject. screenToCurrentObject builds a fresh group from the widgets and stores
 * it back for isValidBeforeSave to check. The search button appends picked origins not already
 * listed, and the remove button drops selected rows; neither touches currentObject until the
 * screen is read back.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato;

import com.touchcomp.basementor.model.vo.GrupoProcSolicitacaoContatoRel;
import com.touchcomp.basementor.model.vo.GrupoProcSolicitacaoContatoRelProc;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato.model.GrupoProSolContRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoprocedenciasolicitacaocontato.model.GrupoProSolContRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoProcSolContRelFrame extends BasePanel implements ActionListener {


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
     * initFields wires models and listeners onto the widgets, so it must run after initComponents
     * has created them.
     */
    public GrupoProcSolContRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the placeholder DefaultTableModel set in initComponents with this group's table and
     * column models, and routes both buttons to actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoProSolContRelTableModel(null));
        tblDados.setColumnModel(new GrupoProSolContRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }


    /**
     * Lays out one GridBagLayout column: identifier in row 1, description label and field in rows
     * 2 and 3, button panel in row 4 and table in row 5.
     */
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();

        //======== this ========
        setLayout(new GridBagLayout());

        //======== contatoPanel1 ========

        //---- btnPesquisar ----
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        //---- btnRemover ----
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());
        add(contatoPanel1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(3, 4, 0, 0), 0, 0));

        //---- txtIdentificador ----
        txtIdentificador.setText("identificadorTextField1");
        add(txtIdentificador, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0));

        //---- contatoLabel1 ----
        contatoLabel1.setText("Identificador");
        // Both grid coordinates are RELATIVE, so GridBagLayout places this label from the
        // previously added component rather than a fixed cell.
        add(contatoLabel1, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(5, 4, 0, 0), 0, 0));

        //---- contatoLabel2 ----
        contatoLabel2.setText("Descri\u00e7\u00e3o");
        add(contatoLabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(3, 4, 0, 0), 0, 0));

        //---- txtDescricao ----
        txtDescricao.setText("contatoTextField1");
        add(txtDescricao, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0));

        //======== tblDados ========
        tblDados.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // The four-column DefaultTableModel above is only a placeholder; initFields swaps in the
        // real models after this method returns.
        jScrollPane1.setViewportView(tblDados);
        // Only the scroll pane has nonzero weights and BOTH fill, so it takes any extra space when
        // the panel grows.
        add(jScrollPane1, new GridBagConstraints(0, 5, 1, 1, 0.2, 0.2,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 4, 0, 0), 0, 0));
    }

    @Override
    public void currentObjectToScreen() {
        GrupoProcSolicitacaoContatoRel vo = (GrupoProcSolicitacaoContatoRel) currentObject;
        // A null currentObject leaves every widget unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getProcSolContato(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new group is built on each call instead of editing the loaded one, so only what the
        // widgets hold reaches currentObject; the description is stored upper-cased.
        GrupoProcSolicitacaoContatoRel vo = new GrupoProcSolicitacaoContatoRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setProcSolContato(tblDados.getObjects());
        // Every row gets a back-reference to this new group, so rows loaded with an earlier group
        // object point at the one now in currentObject.
        vo.getProcSolContato().forEach(i -> i.setGrupoProcSolContRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoProcSolicitacaoContRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Assumes currentObject is non-null; a null here fails at getDescricao. Checks stop at the
        // first failure, so the origin list is checked only after the description passes.
        GrupoProcSolicitacaoContatoRel vo = (GrupoProcSolicitacaoContatoRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");

        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getProcSolContato(), "Informe ao menos uma Procedencia.");

        if (!ret) {
            return false;
        }

        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Buttons are told apart by event source; any other source is ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    /**
     * Only table rows are deleted; the group changes when screenToCurrentObject next rebuilds it
     * from the table.
     */
    private void remover() {
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Merges origins picked in the finder into the table, skipping any already linked. Example:
     * with rows for origins A and B and a pick of B and C, B is found and only one new row,
     * wrapping C, is added.
     */
    private void pesquisar() {
        List<ProcedenciaSolicitacaoContato> listFind = finderLista(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO());
        List<GrupoProcSolicitacaoContatoRelProc> emps = tblDados.getObjects();
        for (ProcedenciaSolicitacaoContato pr : listFind) {
            // Matching uses equals on each row's linked origin, a linear scan of the current rows
            // for every picked origin.
            Optional<GrupoProcSolicitacaoContatoRelProc> found = emps.stream().filter(e -> e.getProcSolCon().equals(pr)).findFirst();
            if (!found.isPresent()) {
                GrupoProcSolicitacaoContatoRelProc gr = new GrupoProcSolicitacaoContatoRelProc();
                gr.setProcSolCon(pr);
                tblDados.addRow(gr);
            }
        }

    }


}
