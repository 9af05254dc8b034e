/*
 * A Swing form edits a record that ties named keys (supplier, quotation, user and product fields)
 * to line and column numbers in an attached spreadsheet file. Construction lays out the widgets,
 * then swaps the table's placeholder model for the item table and column models. A new record gets
 * a fixed default key list through newAction. Loading merges the stored items with that list, so
 * keys the record lacks still show. Saving runs screenToCurrentObject to build a fresh record and
 * link each row to it, then isValidBeforeSave checks it.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confplanilhaexcelcotcompra;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompraItem;

import contato.swing.ContatoFileChooserFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confplanilhaexcelcotcompra.model.ConfPlanExcelItemColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.confplanilhaexcelcotcompra.model.ConfPlanExcelItemTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ConfPlanilhaExcelCotCompraFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoFileChooserFrame pnlArquivoExcel;
    private ContatoTable tblParametros;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run before initTable, because initTable replaces the placeholder model
     * that initComponents puts on the same table.
     */
    public ConfPlanilhaExcelCotCompraFrame() {
        initComponents();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblParametros = new ContatoTable();
        pnlArquivoExcel = new ContatoFileChooserFrame();

        // Grid rows from top: identifier label (row 0), identifier (1), description label (2),
        // description field (3), file chooser (4), then the table from row 5 spanning five rows.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Placeholder four-by-four model, overwritten by initTable once the constructor continues.
        tblParametros.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblParametros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 5;
        // The scroll pane is the only component given weights and fill BOTH, so it alone grows
        // when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlArquivoExcel, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is written, so the fields keep whatever they showed
        // before.
        ConfPlanilhaExcelCotCompra vo = (ConfPlanilhaExcelCotCompra) currentObject;
        if (vo != null) {
            txtDescricao.setText(vo.getDescricao());
            txtIdentificador.setLong(vo.getIdentificador());
            // mergeList appends the missing default keys into the record's own item list, not a
            // copy. For example, a record saved with three of the default keys displays those
            // three followed by the other 37 defaults in getParams order.
            tblParametros.addRows(mergeList(vo.getItensConf()), false);
            pnlArquivoExcel.setBytesArquivo(vo.getArquivoPlanilha());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so any value not read back from these widgets is
        // not carried over from the previous currentObject.
        ConfPlanilhaExcelCotCompra vo = new ConfPlanilhaExcelCotCompra();
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setArquivoPlanilha(pnlArquivoExcel.getBytesArquivo());
        // The items are linked to this new instance before the list is stored, so each row points
        // at the record being saved.
        vo.setItensConf(getParametros(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initTable() {
        tblParametros.setModel(new ConfPlanExcelItemTableModel(null));
        tblParametros.setColumnModel(new ConfPlanExcelItemColumnModel());
        tblParametros.setReadWrite();
    }

    /**
     * Sets the parent on every row object held by the table and returns the table's object list,
     * so the returned items are the same instances shown on screen.
     */
    private List<ConfPlanilhaExcelCotCompraItem> getParametros(ConfPlanilhaExcelCotCompra vo) {
        for (Object o : tblParametros.getObjects()) {
            ((ConfPlanilhaExcelCotCompraItem) o).setConfPlanilhaExcelCotCompra(vo);
        }
        return tblParametros.getObjects();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Fills the table with the default keys. Each key starts as a new item with no positions
        // set.
        tblParametros.addRows(getParams(), false);
    }

    /**
     * Holds 40 keys, each wrapped in a new item. The order here sets both the row order for a new
     * record and the order in which mergeList appends missing keys.
     */
    private List getParams() {
        List to = new LinkedList();
        to.add(new ConfPlanilhaExcelCotCompraItem("nome_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("cnpj_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("codigo_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("email_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("fone_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("cidade_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("uf_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("insc_est_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("endereco_fornecedor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("codigo_cotacao"));
        to.add(new ConfPlanilhaExcelCotCompraItem("data_cotacao"));
        to.add(new ConfPlanilhaExcelCotCompraItem("nome_usuario"));
        to.add(new ConfPlanilhaExcelCotCompraItem("fone_usuario"));
        to.add(new ConfPlanilhaExcelCotCompraItem("email_usuario"));
        to.add(new ConfPlanilhaExcelCotCompraItem("id_produto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("cod_auxiliar_produto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("nome_produto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("quantidade"));
        to.add(new ConfPlanilhaExcelCotCompraItem("valor_unitario"));
        to.add(new ConfPlanilhaExcelCotCompraItem("prazo_entrega"));
        to.add(new ConfPlanilhaExcelCotCompraItem("condicao_pagamento"));
        to.add(new ConfPlanilhaExcelCotCompraItem("tipo_frete"));
        to.add(new ConfPlanilhaExcelCotCompraItem("unidade_med_produto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("perc_desconto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("valor_desconto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("perc_desp_acessorias"));
        to.add(new ConfPlanilhaExcelCotCompraItem("valor_desp_acessorias"));
        to.add(new ConfPlanilhaExcelCotCompraItem("perc_frete"));
        to.add(new ConfPlanilhaExcelCotCompraItem("valor_frete"));
        to.add(new ConfPlanilhaExcelCotCompraItem("perc_seguro"));
        to.add(new ConfPlanilhaExcelCotCompraItem("valor_seguro"));
        to.add(new ConfPlanilhaExcelCotCompraItem("observacao"));
        to.add(new ConfPlanilhaExcelCotCompraItem("observacao_produto"));
        to.add(new ConfPlanilhaExcelCotCompraItem("cod_centro_custo"));
        to.add(new ConfPlanilhaExcelCotCompraItem("centro_custo"));
        to.add(new ConfPlanilhaExcelCotCompraItem("id_fabricante"));
        to.add(new ConfPlanilhaExcelCotCompraItem("nome_fabricante"));
        to.add(new ConfPlanilhaExcelCotCompraItem("id_grade_cor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("nome_grade_cor"));
        to.add(new ConfPlanilhaExcelCotCompraItem("nome_aux_produto"));
        return to;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it relies on screenToCurrentObject having run first. The checks
        // run in order, and the first failure shows its message and returns false without checking
        // the rest.
        boolean retValue = false;
        ConfPlanilhaExcelCotCompra vo = (ConfPlanilhaExcelCotCompra) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // The spreadsheet content must be present. The file chooser takes focus so the user can
        // pick it.
        retValue = TextValidation.validateRequired(vo.getArquivoPlanilha());
        if (!retValue) {
            DialogsHelper.showInfo("Campo arquivo é obrigatório.");
            pnlArquivoExcel.requestFocus();
            return false;
        }

        for (ConfPlanilhaExcelCotCompraItem item : vo.getItensConf()) {
            // Only items whose flag equals 1 are checked. Unused keys may keep zero or negative
            // positions.
            if (item.getUtilizar().shortValue() == (short) 1) {
                if (item.getLinha() <= 0) {
                    DialogsHelper.showInfo("Informe a linha para " + item.getChave());
                    return false;
                }

                if (item.getColuna() <= 0) {
                    DialogsHelper.showInfo("Informe a coluna para " + item.getChave());
                    return false;
                }
            }
        }

        // contains requires the key to be present and also flagged for use. Its line and column
        // were already confirmed positive by the loop above.
        if (!contains("codigo_cotacao", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao codigo da cotação.");
            return false;
        }

        if (!contains("codigo_fornecedor", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao codigo do fornecedor.");
            return false;
        }

        if (!contains("id_produto", vo.getItensConf())) {
            DialogsHelper.showInfo("Informe os dados relativos ao identificador do produto.");
            return false;
        }

        // retValue is true here, since a false value from either required-field check returns
        // early.
        return retValue;
    }

    /**
     * Adds to lista every default key that has no case-insensitive match already in it. Existing
     * entries, including keys not in the defaults, are kept as they are. Cost is defaults times
     * list size, which is about 40 times n comparisons.
     */
    private List mergeList(List lista) {
        List def = getParams();
        for (Object o : def) {
            boolean achou = false;
            ConfPlanilhaExcelCotCompraItem item1 = (ConfPlanilhaExcelCotCompraItem) o;
            for (Object ob : lista) {
                ConfPlanilhaExcelCotCompraItem item2 = (ConfPlanilhaExcelCotCompraItem) ob;
                if (item1.getChave().equalsIgnoreCase(item2.getChave())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                // The appended item is the fresh default instance, so a key that was absent from
                // the saved record comes back blank.
                lista.add(item1);
            }
        }
        return lista;
    }

    /**
     * Returns true on the first item whose key matches codigo, ignoring case, and whose flag is 1.
     * Duplicates of a key are fine as long as one of them is flagged.
     */
    private boolean contains(String codigo, List itens) {
        for (Object o : itens) {
            ConfPlanilhaExcelCotCompraItem item = (ConfPlanilhaExcelCotCompraItem) o;
            if (item.getChave().equalsIgnoreCase(codigo) && item.getUtilizar().shortValue() == (short) 1) {
                return true;
            }
        }
        return false;
    }
}
