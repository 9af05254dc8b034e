/*
 * Edits a payment-condition group used by reports, made of a description and a table of
 * payment-condition entries. Loading copies a group into the fields and table. Saving builds a new
 * group from the screen, attaches every row to it and checks the description and the list before
 * the group's DAO stores it. The search button appends unlisted conditions and the remove button
 * deletes the selected rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRelCond;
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
import mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento.model.GrupoCondicoesPagamentoRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento.model.GrupoCondicoesPagamentoRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The panel handles both button events itself and picks the action by comparing the event source.
 */
public class GrupoCondicoesPagamentoRelFrame extends BasePanel implements ActionListener {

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
     * The widgets are created first. initFields then replaces the table's models and attaches
     * listeners, which needs non-null fields.
     */
    public GrupoCondicoesPagamentoRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Installs the group-specific table and column models in place of the placeholder, lets the
     * table be edited, and wires both buttons to actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoCondicoesPagamentoRelTableModel(null));
        tblDados.setColumnModel(new GrupoCondicoesPagamentoRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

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

        setLayout(new GridBagLayout());

        // The button panel is added before the other widgets, but its explicit gridy of 4 still
        // places it between the description field and the table.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 25));
        // Minimum and preferred size are both 120 by 25, which keeps the remove button from
        // shrinking below that.
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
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

        // The placeholder model with four null rows lasts only until initFields installs the real
        // model.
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

        // Row 5, the table, is the only cell with nonzero weights, so with fill BOTH it absorbs
        // all the extra space as the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

    }

    /**
     * A null current group leaves the screen unchanged. Otherwise the identifier, description and
     * condition entries are shown, with the entries appended to the table.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoCondicoesPagamentoRel vo = (GrupoCondicoesPagamentoRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getCondicoesPagamento(), false);
        }
    }

    /**
     * Creates a new group on every call instead of changing the loaded one. It copies the
     * identifier, the upper-cased description and the table's rows, then sets each row's parent to
     * this new group before storing it as the current object.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoCondicoesPagamentoRel vo = new GrupoCondicoesPagamentoRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setCondicoesPagamento(tblDados.getObjects());
        vo.getCondicoesPagamento().forEach(i -> i.setGrupoCondicoesPagamentoRel(vo));
        currentObject = vo;
    }

    /**
     * Saving goes through CoreDAOFactory, while pesquisar gets its candidates through DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoCondicoesPagamentoRel();
    }

    /**
     * Focus starts on the description field.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Only the two buttons trigger work, and other sources fall through without effect.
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
     * Shows the payment-condition finder and adds a row for each chosen condition that no row
     * already holds, matched with equals. If the table has conditions X and Y and the finder
     * returns Y and Z, only Z gets a new row. Nothing is added when the finder returns an empty
     * list.
     */
    private void pesquisar() {
        List<CondicoesPagamento> listFind = finderLista(DAOFactory.getInstance().getDAOCondicoesPagamento());
        List<GrupoCondicoesPagamentoRelCond> emps = tblDados.getObjects();
        for (CondicoesPagamento c : listFind) {
            // The check runs against the table's rows as they were before this search started.
            Optional<GrupoCondicoesPagamentoRelCond> found = emps.stream().filter(e -> e.getCondicoesPagamento().equals(c)).findFirst();
            if (!found.isPresent()) {
                GrupoCondicoesPagamentoRelCond gr = new GrupoCondicoesPagamentoRelCond();
                gr.setCondicoesPagamento(c);
                tblDados.addRow(gr);
            }
        }
    }

    /**
     * Checks the description and then the condition list on the object from screenToCurrentObject.
     * The first failing check returns false, so only its message is shown, and reaching the end
     * means both checks passed.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoCondicoesPagamentoRel vo = (GrupoCondicoesPagamentoRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getCondicoesPagamento(), "Informe ao menos uma Condição de Pagamento.");
        if (!ret) {
            return false;
        }

        return ret;
    }

}
