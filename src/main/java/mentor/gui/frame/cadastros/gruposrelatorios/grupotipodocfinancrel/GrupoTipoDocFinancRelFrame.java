/*
 * Edits a group record made of an identifier, a description and a table of sub-rows, each wrapping
 * one TipoDoc. The constructor builds the Swing layout, then swaps in the group's own table and
 * column models and wires both buttons to actionPerformed. The search button adds rows for active
 * TipoDoc records picked in a finder, skipping any already listed, and the remove button drops the
 * selected rows. currentObjectToScreen and screenToCurrentObject copy data between the form and
 * the inherited currentObject. isValidBeforeSave checks that object, and getDAO names the DAO for
 * this record type.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GrupoTipoDocFinancRel;
import com.touchcomp.basementor.model.vo.GrupoTipoDocFinancRelSub;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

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
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel.model.GrupoTipoDocFinancRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupotipodocfinancrel.model.GrupoTipoDocFinancRelTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * The panel is its own listener for both buttons, so actionPerformed has to tell them apart by
 * event source.
 */
public class GrupoTipoDocFinancRelFrame extends BasePanel implements ActionListener {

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
     * initComponents must run first because initFields configures the table and buttons it
     * creates.
     */
    public GrupoTipoDocFinancRelFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the DefaultTableModel installed by initComponents, so its four titled columns
        // are never shown. The column model set next defines the two visible columns.
        tblDados.setModel(new GrupoTipoDocFinancRelTableModel(null));
        tblDados.setColumnModel(new GrupoTipoDocFinancRelColumnModel());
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

        // This four-column model lasts only until initFields, called later in the constructor,
        // replaces it.
        tblDados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblDados);

        // The table is in row 5, below the button panel in row 4. It is the only component here
        // with weights and fill BOTH, so it takes the extra space when the panel grows.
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

        // The delete icon comes from ImageProviderFact, not from a classpath path.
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

    /**
     * Fills the form only when currentObject is set; a null object leaves fields and table as they
     * are. The group's sub-rows reach the table through addRows.
     */
    public void currentObjectToScreen() {
        GrupoTipoDocFinancRel vo = (GrupoTipoDocFinancRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getTiposDocFin(), false);
        }
    }

    /**
     * Builds a new object from the form each time rather than editing the one that was shown. Only
     * the identifier, the description and the table rows carry over.
     */
    public void screenToCurrentObject() {
        GrupoTipoDocFinancRel vo = new GrupoTipoDocFinancRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setTiposDocFin(tblDados.getObjects());
        // Gives each row a back-reference to the new parent. Rows added by pesquisar have no
        // parent until this runs, and rows loaded earlier would otherwise still point at the
        // previous object.
        vo.getTiposDocFin().forEach((i) -> {
            i.setGrupoTipoDocFinanc(vo);
        });
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoTipoDocFinancRel();
    }

    /**
     * Puts the cursor in the description, the first field isValidBeforeSave requires.
     */
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Reads currentObject, so it must hold a non-null object built from the form, as
     * screenToCurrentObject leaves it. Checks run in order, description first and then the sub-row
     * list, and return false at the first one validAndShowInfo rejects, so later checks are
     * skipped.
     */
    public boolean isValidBeforeSave() {
        boolean ret;
        GrupoTipoDocFinancRel vo = (GrupoTipoDocFinancRel) currentObject;
        ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getTiposDocFin(), "Informe ao menos um Tipo de Documento Financeiro.");
        if (!ret) {
            return false;
        }
        return ret;
    }

    /**
     * The source is compared against the two button fields; events from any other source do
     * nothing.
     */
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

    private void pesquisar() {
        // The finder only offers TipoDoc records whose ativo field equals the SIM value, passed as
        // a Short, so inactive document types cannot be picked.
        List<TipoDoc> pesq = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoDoc(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        // The rows already in the table, read once before any row is added.
        List<GrupoTipoDocFinancRelSub> emps = tblDados.getObjects();

        // A picked TipoDoc gets a row only if no existing row holds one equal to it. With rows for
        // A and picks A and B, only B is added. The new sub-row has no parent yet;
        // screenToCurrentObject sets it.
        for (TipoDoc uf : pesq) {
            Optional<GrupoTipoDocFinancRelSub> found = emps.stream().filter(e -> e.getTipoDocFinanc().equals(uf)).findFirst();
            if (!found.isPresent()) {
                GrupoTipoDocFinancRelSub gr = new GrupoTipoDocFinancRelSub();
                gr.setTipoDocFinanc(uf);
                tblDados.addRow(gr);
            }
        }

    }

}
