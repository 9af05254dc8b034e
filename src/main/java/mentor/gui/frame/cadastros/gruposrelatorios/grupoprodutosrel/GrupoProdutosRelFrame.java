/*
 * Edits a report group of products: a description plus a table whose rows each wrap one Produto.
 * currentObjectToScreen fills the widgets from currentObject and keeps its update date in a field.
 * screenToCurrentObject builds a new group from the widgets, copies that date back and stores it
 * as currentObject for isValidBeforeSave to check. The search button adds picked products not yet
 * listed and the remove button deletes selected rows. clearScreen also drops the kept date so a
 * later record does not inherit it.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel;

import com.touchcomp.basementor.model.vo.GrupoProdutosRel;
import com.touchcomp.basementor.model.vo.GrupoProdutosRelProd;
import com.touchcomp.basementor.model.vo.Produto;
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
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel.model.GrupoProdutosRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoprodutosrel.model.GrupoProdutosRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoProdutosRelFrame extends BasePanel implements ActionListener {


    /**
     * Update date of the group last shown; the rebuilt group receives only this value, so it is
     * kept between load and read-back and reset in clearScreen.
     */
    private Date dataAtualizacao;

    /**
     * initFields configures the widgets, so it must run after initComponents has created them.
     */
    public GrupoProdutosRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the placeholder DefaultTableModel with the product group's table and column models
     * and routes both buttons to actionPerformed.
     */
    private void initFields() {
        tblDados.setModel(new GrupoProdutosRelTableModel(null));
        tblDados.setColumnModel(new GrupoProdutosRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }


    /**
     * Creates every widget before configuring any, then lays out one column: identifier row 1,
     * description label and field rows 2 and 3, button panel row 4, table row 5, though the panel
     * is added last.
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
        add(txtIdentificador, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0));


        contatoLabel1.setText("Identificador");
        // With both coordinates RELATIVE, GridBagLayout places this label from the previously
        // added component, not a fixed cell.
        add(contatoLabel1, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(5, 4, 0, 0), 0, 0));


        contatoLabel2.setText("Descri\u00e7\u00e3o");
        add(contatoLabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(3, 4, 0, 0), 0, 0));


        txtDescricao.setText("contatoTextField1");
        add(txtDescricao, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0));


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
        // The four-column model above is a placeholder that initFields replaces.
        jScrollPane1.setViewportView(tblDados);
        // Only the table gets nonzero weights and BOTH fill, so it absorbs extra space.
        add(jScrollPane1, new GridBagConstraints(0, 5, 1, 1, 0.2, 0.2,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 4, 0, 0), 0, 0));


        contatoPanel1.add(btnPesquisar, new GridBagConstraints());


        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());
        add(contatoPanel1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(3, 4, 0, 0), 0, 0));

    }

    @Override
    public void currentObjectToScreen() {
        GrupoProdutosRel vo = (GrupoProdutosRel) currentObject;
        // A null currentObject leaves the widgets and the kept date unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getProdutos(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new group is built on each call, so fields without a widget are lost unless copied, as
        // the update date is below; the description is stored upper-cased.
        GrupoProdutosRel vo = new GrupoProdutosRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setProdutos(tblDados.getObjects());
        // Points every row at this new group so rows loaded with an earlier object belong to the
        // one saved.
        vo.getProdutos().forEach(i -> i.setGrupoProdutosRel(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoProdutosRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();

    }

    @Override
    public boolean isValidBeforeSave() {
        // Assumes currentObject is non-null; the product list is checked only after the
        // description passes.
        GrupoProdutosRel vo = (GrupoProdutosRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");

        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getProdutos(), "Informe ao menos um produto.");

        if (!ret) {
            return false;
        }
        // Reaching here means both checks passed, so ret is true.
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; other sources are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    /**
     * Only table rows change; the group is rebuilt from them in screenToCurrentObject.
     */
    private void remover() {
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds picked products that no row links yet. Example: rows for products P1 and P2 and a pick
     * of P2 and P3 add a single row wrapping P3.
     */
    private void pesquisar() {
        List<Produto> pesq = finderLista(CoreDAOFactory.getInstance().getDAOProduto());
        List<GrupoProdutosRelProd> emps = tblDados.getObjects();
        for (Produto prod : pesq) {
            // Each picked product is matched with equals against every current row's product.
            Optional<GrupoProdutosRelProd> found = emps.stream().filter(e -> e.getProduto().equals(prod)).findFirst();
            if (!found.isPresent()) {
                GrupoProdutosRelProd gr = new GrupoProdutosRelProd();
                gr.setProduto(prod);
                tblDados.addRow(gr);
            }
        }
    }

    @Override
    public void clearScreen() {
        // The date is not a widget, so it is reset here after super.clearScreen.
        super.clearScreen();
        dataAtualizacao = null;
    }

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
}
