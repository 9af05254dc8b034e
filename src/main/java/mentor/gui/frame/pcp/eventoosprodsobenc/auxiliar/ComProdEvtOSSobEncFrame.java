/*
 * Builds a ComunicadoProducao for a SubdivisaoOSProdSobEnc from an embedded
 * ItemComunicadoProducaoFrame editor. setSubdivisao fills a table with the subdivision's
 * ItemPerdaFormFasesProd rows. Double-clicking a row asks for a quantity, turns the row into an
 * ItemComunicadoProducao and appends it to the editor's list. setComunicadoProducao loads an
 * existing record into the editor. getComunicadoProducao either returns that record, or creates a
 * new one from subdivisao when none is set and the editor holds items, and links every editor item
 * back to it. subdivisao is read by both the double-click and the creation path, so it has to be
 * set before either runs.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.ItemSobraPerdaEvtSobEncColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.ItemSobraPerdaEvtSobEncTableModel;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.exceptions.ExceptionService;

public class ComProdEvtOSSobEncFrame extends JPanel implements AfterShow {

    /**
     * Its list is the only source of items that getComunicadoProducao attaches to the record.
     */
    private ItemComunicadoProducaoFrame pnlItemComunicadoProdFrame;
    /**
     * Null until setComunicadoProducao is called, or until getComunicadoProducao creates and
     * stores a new record.
     */
    private ComunicadoProducao comunicadoProducao;
    private SubdivisaoOSProdSobEnc subdivisao;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The editor can only be created after initComponents, because scrollItens must exist to host
     * it. The id field is read-only since its value comes only from setComunicadoProducao.
     */
    public ComProdEvtOSSobEncFrame() {
        initComponents();
        pnlItemComunicadoProdFrame = new ItemComunicadoProducaoFrame();
        scrollItens.setViewportView(pnlItemComunicadoProdFrame);
        txtIdComunicadoProducao.setReadOnly();
        initTable();
    }

    /**
     * Grid rows: label 0, id field 1, hint label 2, loss table 3 to 7, editor 8 to 13. The editor
     * fills both directions with weights of 0.1, so it takes the spare space.
     */
    private void initComponents() {

        scrollItens = new ContatoScrollPane();
        contatoLabel1 = new ContatoLabel();
        txtIdComunicadoProducao = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        tblItensPerda = new ContatoTable();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(scrollItens, gridBagConstraints);

        contatoLabel1.setText("Id. Comunicado Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdComunicadoProducao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(22, 150));
        jScrollPane1.setPreferredSize(new Dimension(375, 150));
        // Placeholder model; initTable replaces it in the constructor.
        tblItensPerda.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
            new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItensPerda.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblItensPerdaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblItensPerda);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Clique duas vezes para adicionar ao item do comunicado de produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void tblItensPerdaMouseClicked(MouseEvent evt) {
        // Single clicks are ignored; any click count of two or more adds the selected row.
        if (evt.getClickCount() >= 2) {
            tblItensFormulacaoMouseClicked();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwarded so the embedded editor runs its own post-show setup.
        getPnlItemComunicadoProdFrame().afterShow();
    }

    /**
     * Takes one of three paths. With no record and an empty editor list, it returns null. With no
     * record and, say, two items in the editor, it builds an empty record from subdivisao and the
     * CelulaProdutiva of its FaseProdutiva, stores it, and attaches both items. With a record
     * already set, it re-attaches the current items, so items added since the last call are
     * included.
     */
    public ComunicadoProducao getComunicadoProducao() {
        if (comunicadoProducao == null && !pnlItemComunicadoProdFrame.getList().isEmpty()) {
            comunicadoProducao = OrdemServicoProdSobEncUtilities.getComunicadoProducaoVazio(subdivisao, subdivisao.getFaseProdutiva().getCelulaProdutiva());
            comunicadoProducao.setItemComunicadoProducao(getItensComunicado(comunicadoProducao));
        } else if (comunicadoProducao != null) {
            comunicadoProducao.setItemComunicadoProducao(getItensComunicado(comunicadoProducao));
        }
        return comunicadoProducao;

    }

    /**
     * Sets each item's back-reference to the given record and returns the editor's list as getList
     * supplies it.
     */
    private List<ItemComunicadoProducao> getItensComunicado(final ComunicadoProducao comunicado) {
        for (Object obj : pnlItemComunicadoProdFrame.getList()) {
            ItemComunicadoProducao item = (ItemComunicadoProducao) obj;
            item.setComunicadoProducao(comunicado);
        }
        return pnlItemComunicadoProdFrame.getList();
    }

    /**
     * With null, the id field, the item list, the current object and the editor screen are all
     * cleared. Otherwise the record's id and items are shown and the editor moves to the first
     * item.
     */
    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        if (comunicadoProducao != null) {
            txtIdComunicadoProducao.setLong(comunicadoProducao.getIdentificador());
            getPnlItemComunicadoProdFrame().setList(comunicadoProducao.getItemComunicadoProducao());
            getPnlItemComunicadoProdFrame().first();
        } else {
            txtIdComunicadoProducao.clear();
            getPnlItemComunicadoProdFrame().setList(new ArrayList<ItemComunicadoProducao>());
            getPnlItemComunicadoProdFrame().setCurrentObject(null);
            getPnlItemComunicadoProdFrame().clearScreen();
        }
    }

    public ItemComunicadoProducaoFrame getPnlItemComunicadoProdFrame() {
        return pnlItemComunicadoProdFrame;
    }

    /**
     * The item is built from subdivisao, the quantity and the selected row before the quantity is
     * checked. If the prompt returns null, zero or a negative value, that item is dropped and
     * nothing is added.
     */
    private void tblItensFormulacaoMouseClicked() {
        ItemPerdaFormFasesProd itemPerda = (ItemPerdaFormFasesProd) tblItensPerda.getSelectedObject();
        if (itemPerda != null) {
            try {
                Double qtd = DialogsHelper.showInputDouble("Quantidade a comunicar", 0.0, 6);
                ItemComunicadoProducao itemComunicado = OrdemServicoProdSobEncUtilities.criarItensPerdaSobraSobEncomenda(subdivisao, qtd, itemPerda);
                if (qtd != null && qtd > 0) {
                    // The entered quantity goes into the first grade entry, and totals are then
                    // recalculated from it. For example, 2.5 sets grade 0 to 2.5 before
                    // calcularTotais runs.
                    itemComunicado.getGradeItemComunicadoProducao().get(0).setQuantidade(qtd);
                    Context.get(HelperItemComunicadoProducao.class).calcularTotais(itemComunicado);

                    pnlItemComunicadoProdFrame.updateTable();
                    pnlItemComunicadoProdFrame.getList().add(itemComunicado);
                    // Moves the editor to the new item at the end of the list, then refreshes the
                    // navigation buttons for the larger list.
                    pnlItemComunicadoProdFrame.last();
                    pnlItemComunicadoProdFrame.getContatoToolbar().manageItemNavigationButtons();
                }
            } catch (ExceptionService ex) {
                // Logged with the exception's class as the message; the editor list is left
                // unchanged.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o item do comunicado de produção.");
            }
        }
    }

    public SubdivisaoOSProdSobEnc getSubdivisao() {
        return subdivisao;
    }

    /**
     * Table rows are added from getItemFormulacaoFases().getItemPerdaFormFaseProd(). The table is
     * cleared when the subdivision or its ItemFormulacaoFases is null.
     */
    public void setSubdivisao(SubdivisaoOSProdSobEnc subdivisao) {
        this.subdivisao = subdivisao;
        if (subdivisao != null && subdivisao.getItemFormulacaoFases() != null) {
            tblItensPerda.addRows(subdivisao.getItemFormulacaoFases().getItemPerdaFormFaseProd(), false);
        } else {
            tblItensPerda.clear();
        }
    }

    /**
     * The model starts from null; rows arrive only through setSubdivisao.
     */
    private void initTable() {
        tblItensPerda.setModel(new ItemSobraPerdaEvtSobEncTableModel(null));
        tblItensPerda.setColumnModel(new ItemSobraPerdaEvtSobEncColumnModel());
        tblItensPerda.setReadWrite();
    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scrollItens;
    private ContatoTable tblItensPerda;
    private ContatoLongTextField txtIdComunicadoProducao;

}
