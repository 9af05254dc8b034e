/*
 * Edit screen for a GrupoNatOperacaoRel record, which holds an identifier, an upper-cased
 * description and a table of GrupoNatOperacaoRelNat rows, each wrapping one NaturezaOperacao. The
 * constructor builds the widgets, then swaps in the real table and column models and routes both
 * buttons to actionPerformed. Loading and saving go through the inherited currentObject.
 * currentObjectToScreen copies a record onto the fields and the table. screenToCurrentObject
 * builds a fresh record from them and links every row back to it, and isValidBeforeSave then
 * checks that record. The search button appends chosen natures that are not yet in the table, and
 * the remove button deletes the selected rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruponatoperacao;

import com.touchcomp.basementor.model.vo.GrupoNatOperacaoRel;
import com.touchcomp.basementor.model.vo.GrupoNatOperacaoRelNat;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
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
import mentor.gui.frame.cadastros.gruposrelatorios.gruponatoperacao.model.GrupoNatOperacaoRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruponatoperacao.model.GrupoNatOperacaoRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoNatOperacaoRelFrame extends BasePanel implements ActionListener {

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
     * Order matters: initFields works on the components created in initComponents, so calling it
     * first would dereference null fields.
     */
    public GrupoNatOperacaoRelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the four-column DefaultTableModel set in initComponents. Rows reach this model
        // later through addRows in currentObjectToScreen or addRow in pesquisar.
        tblDados.setModel(new GrupoNatOperacaoRelTableModel(null));
        tblDados.setColumnModel(new GrupoNatOperacaoRelColumnModel());
        tblDados.setReadWrite();

        // Both buttons share this panel as their listener, and actionPerformed tells them apart by
        // the event source.
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Lays every component out in a single GridBagLayout column at gridx 0: the identifier field
     * in row 1, the description label and field in rows 2 and 3, the button panel in row 4 and the
     * scrollable table in row 5.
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

        // This model lasts only until initFields, which runs right after this method, replaces
        // both the model and the column model.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The scroll pane is the only component with nonzero weights and BOTH fill, so it takes
        // all extra width and height when the panel grows, while the fields and labels keep their
        // preferred size.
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
        // When currentObject is null nothing is touched, so the fields and the table keep whatever
        // they showed before.
        GrupoNatOperacaoRel vo = ((GrupoNatOperacaoRel) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            this.tblDados.addRows(vo.getNaturezasOperacao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record instead of updating the loaded one, so only the identifier, the
        // description and the rows are carried into currentObject; any other value of the loaded
        // record is not copied.
        GrupoNatOperacaoRel vo = new GrupoNatOperacaoRel();
        vo.setIdentificador(this.txtIdentificador.getLong());
        // The description is stored upper-cased, so typing "vendas sp" saves "VENDAS SP".
        vo.setDescricao(this.txtDescricao.getUpperCaseText());
        vo.setNaturezasOperacao(this.tblDados.getObjects());
        // Each row gets the new record as its parent, so both rows loaded from the earlier
        // instance and rows added by pesquisar point at the record being saved.
        vo.getNaturezasOperacao().forEach((i) -> {
            i.setGrupoNatOperacaoRel(vo);
        });
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoNaturezasOperacaoRel();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description, the first field that isValidBeforeSave requires, and not
        // to the identifier.
        this.txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject as screenToCurrentObject left it, cast to GrupoNatOperacaoRel. If
        // the description check fails, it returns false before the list is checked, and the result
        // is true only when both checks pass.
        GrupoNatOperacaoRel vo = (GrupoNatOperacaoRel) this.currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) return false;
        ret = validAndShowInfo(vo.getNaturezasOperacao(), "Informe ao menos uma natureza operação.");
        if (!ret) return false;
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(this.btnPesquisar)) pesquisar();
        else if (e.getSource().equals(this.btnRemover)) remover();
    }

    private void remover() {
        // Only the table is changed here; the record itself picks up the removal on the next
        // screenToCurrentObject.
        this.tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // finderLista opens a search over the NaturezaOperacao DAO and returns the chosen records.
        // Each one becomes a new row unless a row already holds an equal nature; for example, with
        // A and B in the table and a search returning B and C, only a row for C is added.
        List<NaturezaOperacao> pesq = finderLista(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        List<GrupoNatOperacaoRelNat> emps = this.tblDados.getObjects();
        for (NaturezaOperacao nat : pesq) {
            // Matching compares the wrapped NaturezaOperacao objects with equals against the row
            // list read once before the loop.
            Optional<GrupoNatOperacaoRelNat> found = emps.stream().filter((e) -> e.getNaturezaOperacao().equals(nat)).findFirst();
            if (!found.isPresent()) {
                GrupoNatOperacaoRelNat gr = new GrupoNatOperacaoRelNat();
                gr.setNaturezaOperacao(nat);
                this.tblDados.addRow(gr);
            }
        }
    }
}
