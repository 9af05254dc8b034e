/*
 * Edits a report group of stock centres (CentroEstoque). Each group has an identifier, an
 * upper-cased description and a table of GrupoCentroEstoqueRelSub rows. After the widgets are
 * built, initFields installs the group's table and column models and wires the search and remove
 * buttons to actionPerformed. Searching appends rows for newly picked centres and shows a notice
 * for each one already in the group, while removing deletes the selected rows. The form and
 * currentObject are copied both ways, isValidBeforeSave checks the rebuilt object, and
 * confirmAction turns a duplicate-description save error into a readable message.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GrupoCentroEstoqueRel;
import com.touchcomp.basementor.model.vo.GrupoCentroEstoqueRelSub;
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
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel.model.GrupoCentroEstoqueRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocentroEstoquerel.model.GrupoCentroEstoqueRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class GrupoCentroEstoqueRelFrame extends BasePanel implements ActionListener {

    /**
     * initComponents has to come first, because initFields uses the table and buttons it creates.
     */
    public GrupoCentroEstoqueRelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the designer placeholder model, so the table rows are GrupoCentroEstoqueRelSub
        // objects from here on.
        this.tblDados.setModel(new GrupoCentroEstoqueRelTableModel(null));
        this.tblDados.setColumnModel(new GrupoCentroEstoqueRelColumnModel());
        this.tblDados.setReadWrite();

        // Both buttons share this panel as their listener, and the event source decides which
        // action runs.
        this.btnPesquisar.addActionListener(this);
        this.btnRemover.addActionListener(this);

    }

    /**
     * Builds a single-column GridBagLayout: identifier on row 1, description label and field on
     * rows 2 and 3, the buttons on row 4 and the table on row 5.
     */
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

        // This placeholder model exists only for the designer, and initFields replaces it.
        tblDados.setModel(new DefaultTableModel(
            new Object[][] {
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
        // Only the scroll pane has weight and BOTH fill, so the table grows when the panel is
        // resized.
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
        // currentObject must be a GrupoCentroEstoqueRel or null, and when it is null the form
        // keeps its current contents.
        GrupoCentroEstoqueRel vo = (GrupoCentroEstoqueRel) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDescricao.setText(vo.getDescricao());
            this.tblDados.addRows(vo.getCentroEstoque(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, carrying only the identifier, the upper-cased
        // description and the table rows.
        GrupoCentroEstoqueRel vo = new GrupoCentroEstoqueRel();
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setDescricao(this.txtDescricao.getUpperCaseText());
        vo.setCentroEstoque(this.tblDados.getObjects());
        // Each row points back to the new group, so parent and children match before the save.
        vo.getCentroEstoque().forEach((i) -> {
            i.setGrupoCentroEstoqueRel(vo);
        });
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for GrupoCentroEstoqueRel records from the shared core factory.
        return CoreDAOFactory.getInstance().getDAOGrupoCentroEstoqueRel();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Every ExceptionService from the normal save passes through the check below, and one that
        // does not name the constraint is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // unique constraint on the description: report it in a readable form
            if (ExceptionUtilities.findMessage(ex, "UNQ1_GRUPO_CENTRO_ESTOQUE_REL")) {
                // The message uses the text as typed in the field, not the upper-cased stored
                // value. If the user typed "loja", the message says "loja" even though "LOJA" is
                // what clashed.
                throw new ExceptionService(
                        "Já existe um Grupo Relatório de Centro de Estoque "
                        + "Com a descrição " + this.txtDescricao.getText() + ".");
            }
            throw ex;
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks read currentObject, so they reflect the form only after screenToCurrentObject
        // has run. They stop at the first failure: description first, then the centre list.
        GrupoCentroEstoqueRel vo = (GrupoCentroEstoqueRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getCentroEstoque(), "Informe ao menos um Centro de Estoque.");
        if (!ret) {
            return false;
        }
        // Both checks passed by the time this line runs, so this returns true.
        return ret;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * After initFields, this table holds GrupoCentroEstoqueRelSub rows.
     */
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // pesquisar declares no checked exception, so this branch needs no catch.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Whatever rows are selected are deleted right away, without asking.
        this.tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // Each centre picked in the finder either becomes a new row or, if an equal centre is
        // already listed, triggers an info dialog. For example, if the table holds X and the user
        // picks X and Y, one dialog names X and a row for Y is added.
        List<CentroEstoque> pesq = finderLista(DAOFactory.getInstance().getDAOCentroEstoque());
        // The rows are read once, before the loop, and this same list is used for every check
        // below.
        List<GrupoCentroEstoqueRelSub> emps = this.tblDados.getObjects();
        for (CentroEstoque centro : pesq) {
            Optional<GrupoCentroEstoqueRelSub> found = emps.stream().filter((e) -> e.getCentroEstoque().equals(centro)).findFirst();
            // The row is built before the check, so its centre also supplies the name shown in the
            // duplicate notice.
            GrupoCentroEstoqueRelSub gr = new GrupoCentroEstoqueRelSub();
            gr.setCentroEstoque(centro);
            if (!found.isPresent()) {
                this.tblDados.addRow(gr);
            } else {
                // There is one dialog per duplicate, so picking three centres that are already
                // listed shows three dialogs one after another.
                DialogsHelper.showInfo("Centro de Estoque " + gr.getCentroEstoque().getDescricao() + " já existe no Grupo.");
            }
        }

    }

}
