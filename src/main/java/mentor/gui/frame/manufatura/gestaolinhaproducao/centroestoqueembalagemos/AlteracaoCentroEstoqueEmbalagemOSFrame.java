/*
 * Changes the destination stock centre of the items of a production-order packaging record and
 * carries the change into the production communiqué items of the same product. Choosing a record
 * in the search panel fires objectFindChanged, which loads one table row per packaging item. Each
 * row is a map holding the item and its current centre. On Salvar, salvarAlteracoes reads each
 * row's centroEstoqueDest and applies it through upateItenEmbProducaoOS, which replaces the
 * matching communiqué items with copies built by createNewItemComunicadoProducao. It then saves
 * the record with a single simpleSave. The standard new, edit and delete actions all throw, so
 * saving is the only write path.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoConfirmButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos.model.AlteracaoItemProdColumModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos.model.AlteracaoItemProdTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class AlteracaoCentroEstoqueEmbalagemOSFrame extends BasePanel implements EntityChangedListener {

    private TLogger logger = TLogger.get(AlteracaoCentroEstoqueEmbalagemOSFrame.class);
    private ContatoConfirmButton btnSalvar;
    private SearchEntityFrame pnlEmbOS;
    private JScrollPane scrollTable;
    private MentorTable tblAlteracaoCentroEst;

    public AlteracaoCentroEstoqueEmbalagemOSFrame() {
        initComponents();
        initFields();
        setDontController();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlEmbOS = new SearchEntityFrame();
        scrollTable = new JScrollPane();
        tblAlteracaoCentroEst = new MentorTable();
        btnSalvar = new ContatoConfirmButton();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlEmbOS, gridBagConstraints);

        scrollTable.setMinimumSize(new java.awt.Dimension(23, 200));
        // This placeholder model is replaced in initFields by the real table and column models,
        // which is why initFields must run after initComponents.
        tblAlteracaoCentroEst.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollTable.setViewportView(tblAlteracaoCentroEst);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        add(scrollTable, gridBagConstraints);

        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(btnSalvar, gridBagConstraints);
    }

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        salvarAlteracoes();
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns null because nothing goes through a DAO from the base panel. salvarAlteracoes
        // saves directly with the packaging DAO instead.
        return null;
    }

    @Override
    public void getFirstFocus() {
        pnlEmbOS.getTxtIdentificadorCodigo().requestFocus();
    }

    private void initFields() {
        pnlEmbOS.setBaseDAO(DAOFactory.getInstance().getDAOEmbalagemProducaoOS());
        pnlEmbOS.addEntityChangedListener(this);

        // Rows are HashMaps keyed by itemEmbalagemOS and centroEstoqueDest, the same keys that
        // perseToHash writes and salvarAlteracoes reads.
        tblAlteracaoCentroEst.setModel(new AlteracaoItemProdTableModel(new ArrayList()));
        tblAlteracaoCentroEst.setColumnModel(new AlteracaoItemProdColumModel());
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only events from the packaging finder are handled; any other source is ignored.
        if (source.equals(pnlEmbOS)) {
            EmbalagemProducaoOS embOs = (EmbalagemProducaoOS) change;
            if (change != null) {
                // Each packaging item of the chosen record becomes one row. Choosing nothing, or
                // clearing the finder, empties the table.
                tblAlteracaoCentroEst.addRowsWithoutValidation(perseToHash(embOs), false);
            } else {
                tblAlteracaoCentroEst.clear();
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // This action and the three below it always throw, so the screen supports only the Salvar
        // flow.
        throw new ExceptionService("Operação inválida para este recurso!");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação inválida para este recurso!");
    }

    /**
     * Builds one map per packaging item, in the record's item order, with the row's destination
     * centre preset to the item's current centre. For example, a record with three items yields
     * three rows, and an empty item list yields no rows.
     */
    private List perseToHash(EmbalagemProducaoOS embOs) {
        List hashList = new ArrayList();
        for (ItemEmbalagemProducaoOS itemEmb : embOs.getItemEmbalagemProducaoOS()) {
            HashMap h = new HashMap();
            h.put("itemEmbalagemOS", itemEmb);
            h.put("centroEstoqueDest", itemEmb.getCentroEstoque());
            hashList.add(h);
        }
        return hashList;
    }

    private void salvarAlteracoes() {
        // Despite its name, this is a list. It collects the row maps so they can be loaded back
        // into the table after saving.
        List<HashMap> hashSet = new ArrayList();
        try {
            List<ItemEmbalagemProducaoOS> itensOs = new ArrayList<>();
            // The rows are processed before the selected record is checked. The in-memory item and
            // communiqué changes therefore happen even when the method then stops with the
            // Selecione error.
            for (Object obj : tblAlteracaoCentroEst.getObjects()) {
                HashMap h = (HashMap) obj;
                ItemEmbalagemProducaoOS itemOs = (ItemEmbalagemProducaoOS) h.get("itemEmbalagemOS");
                CentroEstoque estoqueDestino = (CentroEstoque) h.get("centroEstoqueDest");

                upateItenEmbProducaoOS(itemOs, estoqueDestino);
                h.put("itemEmbalagemOS", itemOs);
                itensOs.add(itemOs);
                hashSet.add(h);
            }
            EmbalagemProducaoOS embalagemOs = (EmbalagemProducaoOS) pnlEmbOS.getCurrentObject();
            if (embalagemOs == null) {
                DialogsHelper.showError("Selecione uma embalagem!");
                return;
            }
            // The record's item list is replaced by exactly the items found in the table, in table
            // order.
            embalagemOs.setItemEmbalagemProducaoOS(itensOs);
            Service.simpleSave(DAOFactory.getInstance().getDAOEmbalagemProducaoOS(), embalagemOs);
            // Reloads the table with the same maps, which now point at the updated items.
            tblAlteracaoCentroEst.addRowsWithoutValidation(hashSet, false);

            DialogsHelper.showInfo("Alterações realizadas com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao realizar alterações de estoque! \n" + ex.getMessage());
        }
    }

    /**
     * Sets the item's centre, then finds its product through gradeCor, produtoGrade and produto.
     * It scans the communiqué of the item's production event. Each communiqué item with the same
     * product but a different centre is moved to the destination and replaced by a copy. For
     * example, moving to centre B with communiqué items P1 at A, P1 at B and P2 at A replaces only
     * P1 at A with a new P1 at B.
     */
    private void upateItenEmbProducaoOS(ItemEmbalagemProducaoOS itemOs, CentroEstoque estoqueDestino) {
        itemOs.setCentroEstoque(estoqueDestino);
        Produto produtoItemOs = itemOs.getGradeCor().getProdutoGrade().getProduto();
        // iterates over a copy because matching items are replaced in the original list
        for (ItemComunicadoProducao itemOld : new ArrayList<>(itemOs.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao())) {
            if (itemOld.getProduto().equals(produtoItemOs) && !itemOld.getCentroEstoque().equals(estoqueDestino)) {
                // The old item gets the destination centre first because
                // createNewItemComunicadoProducao copies getCentroEstoque. The grade copies below
                // then read that centre from itemNew.
                itemOld.setCentroEstoque(estoqueDestino);

                ItemComunicadoProducao itemNew = createNewItemComunicadoProducao(itemOld);
                List grades = new ArrayList<>();
                for (GradeItemComunicadoProducao gradeOld : itemOld.getGradeItemComunicadoProducao()) {
                    // Each grade is copied, not moved. The copy points at itemNew and takes
                    // itemNew's centre and the logged company.
                    GradeItemComunicadoProducao gradeNew = new GradeItemComunicadoProducao();
                    gradeNew.setDataMovimentacao(gradeOld.getDataMovimentacao());
                    gradeNew.setGradeCor(gradeOld.getGradeCor());
                    gradeNew.setItemComunicadoProducao(itemNew);
                    gradeNew.setLoteFabricacao(gradeOld.getLoteFabricacao());
                    gradeNew.setQuantidade(gradeOld.getQuantidade());
                    gradeNew.setQuantidadeReferencia(gradeOld.getQuantidadeReferencia());
                    gradeNew.setValorUnitario(gradeOld.getValorUnitario());
                    gradeNew.setCentroEstoque(itemNew.getCentroEstoque());
                    gradeNew.setEmpresa(StaticObjects.getLogedEmpresa());
                    grades.add(gradeNew);
                }
                itemNew.setGradeItemComunicadoProducao(grades);

                // The old item leaves the list and its replacement is appended at the end, so
                // matched items change position within the communiqué.
                itemOs.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao().remove(itemOld);
                itemOs.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao().add(itemNew);
            }
        }
    }

    /**
     * Copies the scalar fields of the old item one by one, without its identifier, so the result
     * is a new object rather than the stored one. It also rebuilds the cost composition and
     * produced packaging lists, with each copy pointing at itemNew. Grades are not copied here;
     * the caller adds them.
     */
    private ItemComunicadoProducao createNewItemComunicadoProducao(ItemComunicadoProducao itemOld) {
        ItemComunicadoProducao itemNew = new ItemComunicadoProducao();
        itemNew.setGradeFormulaProduto(itemOld.getGradeFormulaProduto());
        itemNew.setCentroCusto(itemOld.getCentroCusto());
        itemNew.setCentroEstoque(itemOld.getCentroEstoque());
        itemNew.setComunicadoProducao(itemOld.getComunicadoProducao());
        itemNew.setContabilizavel(itemOld.getContabilizavel());
        itemNew.setProduto(itemOld.getProduto());
        itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
        itemNew.setQuantidadeTotalRef(itemOld.getQuantidadeTotalRef());
        itemNew.setPesoBruto(itemOld.getPesoBruto());
        itemNew.setPesoLiquido(itemOld.getPesoLiquido());
        itemNew.setTipoProducao(itemOld.getTipoProducao());
        itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
        itemNew.setValorAdCusto(itemOld.getValorAdCusto());

        // Cost composition lines keep their own centre. They are not given the destination centre.
        List<ItemComposicaoCusto> itensCompCusto = new ArrayList<>();
        for (ItemComposicaoCusto i : itemOld.getItemComposicaoCusto()) {
            ItemComposicaoCusto ii = new ItemComposicaoCusto();
            ii.setCentroEstoque(i.getCentroEstoque());
            ii.setColaborador(i.getColaborador());
            ii.setDataReferencia(i.getDataReferencia());
            ii.setFaseProdutiva(i.getFaseProdutiva());
            ii.setGradeCor(i.getGradeCor());
            ii.setQuantidadeRef(i.getQuantidadeRef());
            ii.setValorInicial(i.getValorInicial());
            ii.setValorReal(i.getValorReal());
            ii.setItemComProducao(itemNew);
            itensCompCusto.add(ii);
        }
        itemNew.setItemComposicaoCusto(itensCompCusto);

        List<ItemEmbalagemProducao> itensEmbProd = new ArrayList<>();
        // Produced packaging lines keep their packaging record, date, lot and quantity. Only the
        // owning communiqué item changes to itemNew.
        for (ItemEmbalagemProducao i : itemOld.getItemEmbProduzidas()) {
            ItemEmbalagemProducao ii = new ItemEmbalagemProducao();
            ii.setDataLancamento(i.getDataLancamento());
            ii.setEmbalagemProducao(i.getEmbalagemProducao());
            ii.setGradeCor(i.getGradeCor());
            ii.setItemComProducao(itemNew);
            ii.setLoteFabricacao(i.getLoteFabricacao());
            ii.setQuantidade(i.getQuantidade());
            ii.setItemComProducao(itemNew);
            itensEmbProd.add(ii);
        }
        itemNew.setItemEmbProduzidas(itensEmbProd);

        return itemNew;
    }
}
